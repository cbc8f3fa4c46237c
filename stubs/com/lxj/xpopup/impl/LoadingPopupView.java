// Stand-in for com.lxj.xpopup.impl.LoadingPopupView (XPopup, not served by Maven Central): a small
// spinning progress mark in the middle of the screen.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {

    public LoadingPopupView(Context context) {
        super(context);
        ProgressBar progressBar = new ProgressBar(context);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        progressBar.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xcc333333);
        background.setCornerRadius(padding / 2f);
        progressBar.setBackground(background);
        setContentView(progressBar);
    }
}
