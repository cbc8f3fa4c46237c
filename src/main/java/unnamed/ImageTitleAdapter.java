package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.ImageTitleBean;

import java.util.List;

/**
 * The pieces of a question text in order: a text piece as text, a picture piece loaded from the
 * question's image domain (a tap on it is a child click on iv_image).
 */
public class ImageTitleAdapter extends BaseQuickAdapter<ImageTitleBean, BaseViewHolder> {
    public String imageDomain;
    public BaseActivity activity;

    public ImageTitleAdapter(List<ImageTitleBean> data, String imageDomain, BaseActivity activity) {
        super(R.layout.item_image_title, data);
        this.imageDomain = imageDomain;
        this.activity = activity;
        addChildClickViewIds(R.id.iv_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageTitleBean item) {
        boolean image = !TextUtils.isEmpty(item.img);
        holder.setGone(R.id.iv_image, !image);
        holder.setGone(R.id.tv_title, image);
        if (image) {
            ImageView imageView = holder.getView(R.id.iv_image);
            ImageLoaderManager.getInstance().loadImage(activity, (imageDomain == null ? "" : imageDomain) + item.img, imageView);
        } else {
            holder.setText(R.id.tv_title, item.title);
        }
    }
}
