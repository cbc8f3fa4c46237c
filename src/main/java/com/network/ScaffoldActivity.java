/*
 * Activity whose content view is a scaffold root built by ScaffoldHelper. The root holds an
 * optional title and one swappable page for each state: blank, loading, content and exception.
 * Subclasses fill it in onCreateScaffold by setting a layout for each page, then switch between
 * pages with the show methods, which pass straight to the helper.
 */
package com.network;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;

public class ScaffoldActivity extends HttpActivity {
    public ScaffoldHelper scaffoldHelper;

    public View getContentView() {
        return scaffoldHelper.scaffoldLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first, so the disposable helper exists before subclasses start requests.
        super.onCreate(savedInstanceState);
        scaffoldHelper = new ScaffoldHelper(this, getLayoutInflater());
        setContentView(scaffoldHelper.scaffoldLayout);
        // Runs after setContentView, so subclasses set pages and titles on a root that is already
        // attached.
        onCreateScaffold(savedInstanceState);
    }

    public void onCreateScaffold(Bundle savedInstanceState) {

    }

    public void setBackgroundColor(@ColorRes int color) {
        // Takes a color resource id and resolves it here to the actual color value.
        scaffoldHelper.scaffoldLayout.setBackgroundColor(getResources().getColor(color));
    }

    public void setScaffoldBlank(@LayoutRes int layout) {
        scaffoldHelper.setScaffoldPage(ScaffoldHelper.Page.BLANK, layout);
    }

    public void setScaffoldContent(@LayoutRes int layout) {
        scaffoldHelper.setScaffoldPage(ScaffoldHelper.Page.CONTENT, layout);
    }

    public void setScaffoldException(@LayoutRes int layout) {
        scaffoldHelper.setScaffoldPage(ScaffoldHelper.Page.EXCEPTION, layout);
    }

    public void setScaffoldLoading(@LayoutRes int layout) {
        scaffoldHelper.setScaffoldPage(ScaffoldHelper.Page.LOADING, layout);
    }

    public void setScaffoldTitle(@LayoutRes int layout) {
        scaffoldHelper.setScaffoldTitle(layout);
    }

    public void setScaffoldTitle(View title) {
        scaffoldHelper.setScaffoldTitle(title);
    }

    public void setScaffoldTitleVisibility(int visibility) {
        scaffoldHelper.setScaffoldTitleVisibility(visibility);
    }

    /**
     * Only pages with a layout set change visibility; the others are hidden, not removed.
     */
    public void showScaffoldBlank() {
        scaffoldHelper.showPageLayout(ScaffoldHelper.Page.BLANK);
    }

    public void showScaffoldContent() {
        scaffoldHelper.showPageLayout(ScaffoldHelper.Page.CONTENT);
    }

    public void showScaffoldException() {
        scaffoldHelper.showPageLayout(ScaffoldHelper.Page.EXCEPTION);
    }

    public void showScaffoldLoading() {
        scaffoldHelper.showPageLayout(ScaffoldHelper.Page.LOADING);
    }
}
