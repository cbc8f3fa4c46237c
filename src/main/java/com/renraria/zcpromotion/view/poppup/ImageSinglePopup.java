package com.renraria.zcpromotion.view.poppup;

import android.content.Context;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.renraria.zcpromotion.R;

/**
 * 图片查看弹窗
 */

public class ImageSinglePopup extends ImageViewerPopupView {

    public ImageSinglePopup(Context context) {
        super(context);
    }

    /**
     * bgColor is assigned after super.onCreate() returns, so the value set here is the one left in place.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        bgColor = getResources().getColor(R.color.background);
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.image_view_single_pop;
    }

}
