/*
 * Binds each TextBean to one item_text row. Its content goes into tv_name, and that view is marked
 * selected when isSelect is true.
 */
package unnamed;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.bean.TextBean;

import java.util.List;

/**
 * List of lines of text; the one marked isSelect is shown selected.
 */
public class TextAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {

    public TextAdapter(List<TextBean> data, Context context) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextBean item) {
        helper.setText(R.id.tv_name, item.content);
        // This is set on every bind, to false as well as true, so a recycled row does not keep the
        // selected look of its previous item.
        helper.getView(R.id.tv_name).setSelected(item.isSelect);
    }
}
