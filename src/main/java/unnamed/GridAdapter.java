/*
 * Binds either IntentionSubjectBean or its ChildsBean to a grid cell, chosen by runtime type. The
 * name goes into tv_name, and isSelect sets that view's selected state.
 */
package unnamed;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.bean.IntentionSubjectBean;

import java.util.List;

/**
 * Grid of intentions or subjects by name; the one marked isSelect is shown selected.
 */
public class GridAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public GridAdapter(List<T> data, Context context) {
        super(R.layout.recycleview_grid_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Items of any other type get a null name and an unselected cell rather than an error.
        String name = null;
        boolean selected = false;
        if (item instanceof IntentionSubjectBean) {
            name = ((IntentionSubjectBean) item).name;
            selected = ((IntentionSubjectBean) item).isSelect;
        } else if (item instanceof IntentionSubjectBean.ChildsBean) {
            name = ((IntentionSubjectBean.ChildsBean) item).name;
            selected = ((IntentionSubjectBean.ChildsBean) item).isSelect;
        }
        helper.setText(R.id.tv_name, name);
        helper.getView(R.id.tv_name).setSelected(selected);
    }
}
