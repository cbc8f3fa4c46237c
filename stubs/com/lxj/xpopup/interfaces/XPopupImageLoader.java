// Stand-in for com.lxj.xpopup.interfaces.XPopupImageLoader (XPopup, not served by Maven Central):
// loads an image viewer's picture into its ImageView.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
