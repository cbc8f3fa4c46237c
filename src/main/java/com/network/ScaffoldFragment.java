/*
 * Fragment whose view is a scaffold root from ScaffoldHelper, with an optional title and one page
 * for each state: blank, loading, content and exception. The helper is created in onCreateView, so
 * the setters, the show methods and findViewById work only from onCreateScaffoldView onward. Each
 * of them passes straight to the helper.
 */
package com.network;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScaffoldFragment extends HttpFragment {
    public ScaffoldHelper scaffoldHelper;

    /**
     * Searches the scaffold root, so it finds views in the title and in every page set so far.
     */
    public final <T extends View> T findViewById(@IdRes int id) {
        return scaffoldHelper.scaffoldLayout.findViewById(id);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fresh helper is built for each view creation, so pages set on an earlier view are not
        // carried over.
        scaffoldHelper = new ScaffoldHelper(getContext(), inflater);
        RelativeLayout scaffoldLayout = scaffoldHelper.scaffoldLayout;
        // Subclasses set pages and the title here, before the root is returned as the fragment's
        // view.
        onCreateScaffoldView(inflater, scaffoldLayout, savedInstanceState);
        return scaffoldLayout;
    }

    public void onCreateScaffoldView(LayoutInflater inflater, View scaffoldLayout, Bundle savedInstanceState) {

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
     * Pages set earlier are hidden as INVISIBLE; pages never set stay absent.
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
