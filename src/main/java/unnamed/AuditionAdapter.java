package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.bean.HomeAuditionBean;

import java.util.List;

public class AuditionAdapter extends BaseQuickAdapter<HomeAuditionBean, BaseViewHolder> {

    public boolean showIntention = true; //是否显示意向

    /**
     * The activity argument is not used.
     */
    public AuditionAdapter(List<HomeAuditionBean> homeAuditionBeans, Activity activity) {
        super(R.layout.item_home_audition, homeAuditionBeans);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeAuditionBean item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        imageView.setImageURI(Uri.parse(item.vedioEnclosure));
        ImageLoaderUtil.getInstance().loadRounded(item.vedioEnclosure, imageView,15);

        // With intention shown, the title is intentionName and vedioName moves to tv_name2.
        // Otherwise the title is vedioName and tv_name2 is hidden.
        helper.setText(R.id.tv_title, showIntention ? item.intentionName : item.vedioName);
        // For example, viewers 120 shows "120已看".
        helper.setText(R.id.tv_name, item.viewers + "已看");

        //意向
        TextView vIntention = helper.getView(R.id.tv_intention);
        vIntention.setVisibility(showIntention ? View.VISIBLE : View.GONE);

        TextView vName = helper.getView(R.id.tv_name2);
        if (showIntention) {
            vName.setText(item.vedioName);
            vName.setVisibility(View.VISIBLE);
        } else {
            vName.setVisibility(View.GONE);
        }
    }


    /**
     * Only rows bound after this call use the new value, since nothing here refreshes the list.
     */
    public void setShowIntention(boolean showIntention) {
        this.showIntention = showIntention;
    }
}
