// Stand-in for com.lxj.xpopup.core.PopupInfo (XPopup, not served by Maven Central): the settings
// XPopup.Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public View atView;
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    public boolean isViewMode;
    public XPopupCallback xPopupCallback;
}
