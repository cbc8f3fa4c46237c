package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture from its address into an ImageView with Glide.
 */
public class ImageLoaderManager {

    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
