package unnamed;

import android.app.Activity;
import android.widget.TextView;

import com.bokecc.common.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renraria.zcpromotion.bean.RandomRecordBean;

import java.util.List;

/**
 * Row colors are resolved once here, so convert only applies them to each row.
 */
public class RandomRecordAdapter extends BaseQuickAdapter<RandomRecordBean, BaseViewHolder> {

    public int warnColor, passColor;

    public RandomRecordAdapter(List<RandomRecordBean> data, Activity context) {
        super(2131493025, data);
        warnColor = context.getResources().getColor(R.color.red);
        passColor = context.getResources().getColor(2131099709);
    }


    @Override
    public void convert(BaseViewHolder helper, RandomRecordBean item) {
        helper.setText(2131297290, item.createDate);
        helper.setText(2131297381, "满分" + item.allPoints);
        helper.setText(2131297343, "及格" + item.passThePoints);
        helper.setText(2131297345, ScoreFormatter.format(item.points));
        TextView line = helper.getView(2131297318);
        TextView textView01 = helper.getView(2131297345);
        TextView textView02 = helper.getView(2131297385);
        // Only a score strictly below the pass mark gets the warning color. A score equal to the
        // pass mark counts as passing.
        if (item.points < item.passThePoints) {
            line.setBackgroundColor(warnColor);
            textView01.setTextColor(warnColor);
            textView02.setTextColor(warnColor);
        } else {
            line.setBackgroundColor(passColor);
            textView01.setTextColor(passColor);
            textView02.setTextColor(passColor);
        }
    }
}
