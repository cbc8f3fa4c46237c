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
     * U is assigned after super.s() returns, so the value set here is the one left in place.
     */
    @Override
    public void s() {
        super.s();
        U = getResources().getColor(R.color.background);
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void u() {
        super.u();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.image_view_single_pop;
    }

}
