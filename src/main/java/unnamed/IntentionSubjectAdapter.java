/*
 * Binds each intention to a side-list row, showing its name and using isSelect as the row's
 * selected state.
 */
package unnamed;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.bean.IntentionSubjectBean;

import java.util.List;

/**
 * 侧边栏的意向列表，选中的意向显示为选中状态
 */
public class IntentionSubjectAdapter extends BaseQuickAdapter<IntentionSubjectBean, BaseViewHolder> {

    public IntentionSubjectAdapter(List<IntentionSubjectBean> data, Context context) {
        super(R.layout.item_intention, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntentionSubjectBean item) {
        helper.setText(R.id.tv_name, item.name);
        // The state is read on each bind, so the adapter must be notified after isSelect changes.
        helper.getView(R.id.tv_name).setSelected(item.isSelect);
    }
}
