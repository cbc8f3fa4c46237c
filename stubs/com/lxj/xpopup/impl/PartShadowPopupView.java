// Stand-in for com.lxj.xpopup.impl.PartShadowPopupView (XPopup, not served by Maven Central): its
// implementation layout shown across the screen just below the view given to XPopup.Builder.atView.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(LayoutParams params) {
        params.width = LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.TOP;
        params.topMargin = atViewBottom();
    }
}
