// Stand-in for com.lxj.xpopup.interfaces.XPopupCallback (XPopup, not served by Maven Central):
// told of a popup's creation, showing and dismissal; onBackPressed returns true to keep it open.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void onCreated(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    boolean onBackPressed(BasePopupView popupView);
}
