// Stand-in for com.lxj.xpopup.core.AttachPopupView (XPopup, not served by Maven Central): its
// implementation layout shown just below the view given to XPopup.Builder.atView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(LayoutParams params) {
        params.gravity = Gravity.TOP | Gravity.START;
        params.topMargin = atViewBottom();
        if (popupInfo.atView != null) {
            int[] location = new int[2];
            popupInfo.atView.getLocationInWindow(location);
            params.leftMargin = location[0];
        }
    }
}
