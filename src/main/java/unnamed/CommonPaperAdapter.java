package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.bean.CommonPaperBean;

import java.util.List;

/**
 * The paper grid: year, title, progress and the start button, whose label follows the paper's
 * state (0 not started, 1 done, 2 doing). In a favourites or error list (display type > 0) the
 * button reads 查看 and a delete button shows.
 */
public class CommonPaperAdapter extends BaseQuickAdapter<CommonPaperBean.DatasBean, BaseViewHolder> {
    public int displayType = 0;

    public CommonPaperAdapter(List<CommonPaperBean.DatasBean> data) {
        super(R.layout.item_common_paper, data);
        addChildClickViewIds(R.id.tv_start_finish, R.id.btn_delete);
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
        notifyDataSetChanged();
    }

    public void setDatas(List<CommonPaperBean.DatasBean> datas) {
        setNewInstance(datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommonPaperBean.DatasBean item) {
        holder.setText(R.id.tv_year, item.year);
        holder.setText(R.id.tv_title, item.title);
        holder.setText(R.id.tv_num, "已做" + item.finishNum + "/" + item.topicNum + "题");
        String label;
        if (displayType > 0) {
            label = "查看";
        } else if (item.topicBankState == 1) {
            label = "已完成";
        } else if (item.topicBankState == 2) {
            label = "继续做题";
        } else {
            label = "开始做题";
        }
        holder.setText(R.id.tv_start_finish, label);
        holder.setGone(R.id.btn_delete, displayType == 0);
    }
}
