/*
 * Shows each picked LocalMedia as a tile. The placeholder entry shows the add-photo icon, and any
 * other entry is loaded from its path with Glide, cropped to fill.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.renraria.zcpromotion.R;

import java.util.List;

/**
 * Picture tiles. An entry whose real path is "imageDefault" is the add-a-picture tile.
 */
public class ImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public ImageAdapter(List<LocalMedia> data) {
        super(R.layout.item_image_select, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        // Putting the constant first keeps a null real path from throwing; such an entry goes to
        // Glide.
        if ("imageDefault".equals(item.getRealPath())) {
            imageView.setImageResource(R.drawable.ic_add_photo);
        } else {
            Glide.with(imageView).load(item.getPath()).centerCrop().into(imageView);
        }
    }
}
