// Stand-in for com.lxj.xpopup.core.ImageViewerPopupView (XPopup, not served by Maven Central):
// shows one picture over the screen on a bgColor background; a tap on it closes the viewer. The
// implementation layout holds the ImageView with id photo_view; the XPopupImageLoader fills it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class ImageViewerPopupView extends BasePopupView {

    protected int bgColor = Color.BLACK;
    protected ImageView srcView;
    protected Object url;
    protected XPopupImageLoader imageLoader;

    public ImageViewerPopupView(Context context) {
        super(context);
    }

    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        this.srcView = srcView;
        this.url = url;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** This viewer has no save button; the call is accepted and changes nothing. */
    public ImageViewerPopupView isShowSaveButton(boolean isShowSaveButton) {
        return this;
    }

    @Override
    protected void placeContent(LayoutParams params) {
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void onShow() {
        setBackgroundColor(bgColor);
        int id = getResources().getIdentifier("photo_view", "id", getContext().getPackageName());
        ImageView photoView = findViewById(id);
        if (photoView == null) {
            return;
        }
        if (imageLoader != null && url != null) {
            imageLoader.loadImage(0, url, photoView);
        } else if (srcView != null) {
            photoView.setImageDrawable(srcView.getDrawable());
        }
        photoView.setOnClickListener(v -> dismiss());
    }
}
