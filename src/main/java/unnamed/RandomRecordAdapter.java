/*
 * Binds each test record to the record item layout. It sets the date, the full and pass marks and
 * the formatted score. It then tints the line, score and unit views with the warning colour when
 * the score is below the pass mark, and with the pass colour otherwise. Both colours are resolved
 * once, in the constructor.
 */
package unnamed;

import android.app.Activity;
import android.widget.TextView;

import com.renraria.zcpromotion.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renraria.zcpromotion.bean.RandomRecordBean;

import java.util.List;

public class RandomRecordAdapter extends BaseQuickAdapter<RandomRecordBean, BaseViewHolder> {

    public int warnColor, passColor;

    public RandomRecordAdapter(List<RandomRecordBean> data, Activity context) {
        super(R.layout.item_random_test_record, data);
        warnColor = context.getResources().getColor(R.color.red);
        passColor = context.getResources().getColor(R.color.color_pass);
    }


    @Override
    public void convert(BaseViewHolder helper, RandomRecordBean item) {
        helper.setText(R.id.tv_date, item.createDate);
        helper.setText(R.id.tv_total_points, "满分" + item.allPoints);
        helper.setText(R.id.tv_pass_points, "及格" + item.passThePoints);
        helper.setText(R.id.tv_points, ScoreFormatter.format(item.points));
        TextView line = helper.getView(R.id.tv_line);
        TextView pointsText = helper.getView(R.id.tv_points);
        TextView unitText = helper.getView(R.id.tv_unit);
        // A score equal to the pass mark counts as passing: 60 against a pass mark of 60 uses
        // passColor, while 59 uses warnColor.
        if (item.points < item.passThePoints) {
            line.setBackgroundColor(warnColor);
            pointsText.setTextColor(warnColor);
            unitText.setTextColor(warnColor);
        } else {
            line.setBackgroundColor(passColor);
            pointsText.setTextColor(passColor);
            unitText.setTextColor(passColor);
        }
    }
}
