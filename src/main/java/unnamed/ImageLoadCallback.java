package unnamed;

import android.widget.ImageView;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

/**
 * Loads the picture of an image viewer popup through ImageLoaderManager.
 */
public class ImageLoadCallback implements XPopupImageLoader {

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        ImageLoaderManager.getInstance().loadImage(imageView.getContext(), String.valueOf(uri), imageView);
    }
}
