/*
 * Binds each clock-in entry to a ranking row. The place shown comes from the entry's position in
 * the adapter's own list. The avatar is loaded through ImageLoaderManager, using the stored
 * activity as the Glide context.
 */
package unnamed;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.bean.ClockBean;

import java.util.List;

/**
 * The clock-in ranking: place, avatar, name and days clocked in.
 */
public class ClockInAdapter extends BaseQuickAdapter<ClockBean.ClockListBean, BaseViewHolder> {
    public Activity activity;

    public ClockInAdapter(List<ClockBean.ClockListBean> data, Activity activity) {
        super(R.layout.item_clock_in, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, ClockBean.ClockListBean item) {
        // indexOf returns the first equal entry, so list order is the ranking: the third entry
        // shows 3. If two entries are equal, the later one shows the earlier one's place.
        holder.setText(R.id.tv_rank, String.valueOf(getData().indexOf(item) + 1));
        holder.setText(R.id.tv_name, item.trueName);
        holder.setText(R.id.tv_days, "已打卡" + item.daysAll + "天");
        ImageView avatar = holder.getView(R.id.iv_avatar);
        ImageLoaderManager.getInstance().loadImage(activity, item.headPortrait, avatar);
    }
}
