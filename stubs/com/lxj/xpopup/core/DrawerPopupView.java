// Stand-in for com.lxj.xpopup.core.DrawerPopupView (XPopup, not served by Maven Central): its
// implementation layout shown as a full-height panel at the left edge.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class DrawerPopupView extends BasePopupView {

    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(LayoutParams params) {
        params.height = LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.START;
    }
}
