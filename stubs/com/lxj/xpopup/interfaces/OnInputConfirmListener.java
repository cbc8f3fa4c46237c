// Stand-in for com.lxj.xpopup.interfaces.OnInputConfirmListener (XPopup, not served by Maven Central).
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
