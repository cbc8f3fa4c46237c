package unnamed;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.activity.common.ImagePreviewActivity;
import com.renraria.zcpromotion.bean.OpinionBean;
import com.renraria.zcpromotion.util.GridLayoutManagerV;

import java.util.List;

/**
 * Binds feedback items to rows that show their text fields with greyed values and a three-column
 * image grid. The grid is built from a comma-separated URL string, and tapping an image opens a
 * preview screen with the whole image list and the tapped position.
 */
public class OpinionAdapter extends BaseQuickAdapter<OpinionBean.DatasBean, BaseViewHolder> {
    public OpinionAdapter(List<OpinionBean.DatasBean> datas) {
        super(R.layout.adapter_opinion, datas);
    }

    @Override
    public void convert(final BaseViewHolder helper, final OpinionBean.DatasBean item) {
        // Status, submit date and reply are set only when the item has content.
        if (!TextUtils.isEmpty(item.content)) {
            helper.setText(R.id.tv_content, item.content);
            // A have_read value of -1 shows "not replied"; any other value shows "replied".
            helper.setText(R.id.tv_status, formatLabel("答复状态：" + (item.have_read == -1 ? "未回复" : "已回复")));
            helper.setText(R.id.tv_tj_date, formatLabel("提交时间：" + item.fa_create_date));
            helper.setText(R.id.tv_hf_content, formatLabel("回复内容：" + item.result));
        }
        RecyclerView recyclerView = helper.getView(R.id.rv);
        if (!TextUtils.isEmpty(item.url)) {

            recyclerView.setVisibility(View.VISIBLE);

            // For example, "a.jpg,b.jpg" gives two media entries, each with both path and real
            // path set to its URL.
            String[] urls = item.url.split(",");
            // The item's image list is emptied first, so binding the same item again does not
            // duplicate its images.
            item.images.clear();
            for (int i = 0; i < urls.length; i++) {
                LocalMedia media = new LocalMedia();
                media.setRealPath(urls[i]);
                media.setPath(urls[i]);
                item.images.add(media);

            }

            BaseQuickAdapter<LocalMedia, BaseViewHolder> adapter = new ImageAdapter(item.images);
            recyclerView.setLayoutManager(new GridLayoutManagerV(getContext(), 3));
            recyclerView.setAdapter(adapter);

            // The listener captures this item, so it passes that item's full image list and the
            // tapped position to the preview.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
                    intent.putParcelableArrayListExtra("data", item.images);
                    intent.putExtra("pos", position);
                    getContext().startActivity(intent);
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Each label passed in, such as "提交时间：", is exactly 5 characters, so only the value after it
     * gets color_777. Text shorter than 5 characters would make setSpan throw.
     */
    public final SpannableStringBuilder formatLabel(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        //跳过前5个字符的标签，为其余部分着色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_777));
        builder.setSpan(colorSpan, 5, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }
}
