/*
 * Shows six fixed entry titles, each with its icon tinted by a colour chosen by position.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renraria.zcpromotion.R;

import java.util.Arrays;

/**
 * 首页的六个入口：每日打卡、章节练习、历年真题、模拟考试、我的收藏、我的错题
 */
public class HomeCardAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private static final int[] COLORS = {0xFFFF9800, 0xFF2F7DF6, 0xFF4CAF50, 0xFF9C27B0, 0xFFFFC107, 0xFFF44336};

    public HomeCardAdapter() {
        super(R.layout.item_home_cards, Arrays.asList("每日打卡", "章节练习", "历年真题", "模拟考试", "我的收藏", "我的错题"));
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        ImageView icon = helper.getView(R.id.iv_icon);
        // COLORS has six entries that match the titles in order, so position 0 (每日打卡) gets the
        // first colour. A seventh title would index past the array.
        icon.setColorFilter(COLORS[helper.getAdapterPosition()]);
    }
}
