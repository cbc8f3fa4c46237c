/*
 * Shows one row per CommonAnswerBean from the list passed in. BaseQuickAdapter inflates
 * item_common_answer for each row and calls convert, which puts the bean's title, synopsis and
 * createDateStr into three text views.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.bean.CommonAnswerBean;

import java.util.List;

/**
 * The common answers list: title, summary and date of each answer.
 */
public class AnswerAdapter extends BaseQuickAdapter<CommonAnswerBean, BaseViewHolder> {

    public AnswerAdapter(List<CommonAnswerBean> data) {
        super(R.layout.item_common_answer, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommonAnswerBean item) {
        holder.setText(R.id.tv_title, item.title);
        holder.setText(R.id.tv_content, item.synopsis);
        holder.setText(R.id.tv_date, item.createDateStr);
    }
}
