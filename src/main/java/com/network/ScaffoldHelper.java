/*
 * Builds a full-size RelativeLayout root and manages an optional title view plus one inflated view
 * per Page inside it. Setting a title or a page replaces the previous view in that slot, adds the
 * new one and reapplies the layout rules. The title spans the top, and every page fills the space
 * below it, so all pages overlap in the same area. showPageLayout then makes one page visible and
 * hides the others.
 */
package com.network;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ScaffoldHelper {
    public LayoutInflater layoutInflater;

    public RelativeLayout scaffoldLayout;
    public View scaffoldTitleLayout;
    /**
     * Holds at most one view per Page. These views are the children of the scaffold layout besides
     * the title.
     */
    public HashMap<Page, View> pageMap;

    public ScaffoldHelper(Context context, LayoutInflater layoutInflater) {
        this.pageMap = new HashMap<>();
        this.layoutInflater = layoutInflater;
        this.scaffoldLayout = new RelativeLayout(context);
        ViewGroup.LayoutParams scaffoldLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.scaffoldLayout.setLayoutParams(scaffoldLayoutParams);
    }

    public enum Page {
        BLANK,
        LOADING,
        CONTENT,
        EXCEPTION
    }

    /**
     * Runs after each addView, so the views already carry the RelativeLayout params that the casts
     * below need.
     */
    private void updateRule() {
        if (scaffoldTitleLayout != null) {
            RelativeLayout.LayoutParams scaffoldTitleLayoutParams =
                    (RelativeLayout.LayoutParams)scaffoldTitleLayout.getLayoutParams();
            scaffoldTitleLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            scaffoldTitleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        }

        Iterator<Map.Entry<Page, View>> iterator = pageMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Page, View> pageEntry = iterator.next();
            View value = pageEntry.getValue();
            if (value != null) {
                RelativeLayout.LayoutParams valueLayoutParams =
                        (RelativeLayout.LayoutParams) value.getLayoutParams();
                valueLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                valueLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                // The BELOW rule points at the id given to the title. It is applied to every page
                // whenever a title is set, even if the pages were set first.
                if (scaffoldTitleLayout != null) {
                    valueLayoutParams.addRule(RelativeLayout.BELOW, R.id.scaffoldTitleLayout);
                }
            }
        }
    }

    public void setScaffoldTitleVisibility(int visibility) {
        if (scaffoldTitleLayout != null) {
            scaffoldTitleLayout.setVisibility(visibility);
        }
    }

    public void setScaffoldPage(Page page, @LayoutRes int layoutResID) {
        View oldPageView = pageMap.get(page);
        if (oldPageView != null) {
            scaffoldLayout.removeView(oldPageView);
        }

        // Inflating with the scaffold as parent, but not attached, gives the view RelativeLayout
        // params from its layout XML; addView follows.
        View newPageView = layoutInflater.inflate(layoutResID, scaffoldLayout, false);
        // Visibility is not changed here, so the new page shows as its layout declares until
        // showPageLayout runs.
        pageMap.put(page, newPageView);
        scaffoldLayout.addView(newPageView);
        updateRule();
    }

    public void setScaffoldTitle(@LayoutRes int layoutResID) {
        if (scaffoldTitleLayout != null) {
            scaffoldLayout.removeView(scaffoldTitleLayout);
        }
        scaffoldTitleLayout = layoutInflater.inflate(layoutResID, scaffoldLayout, false);
        // The fixed id lets the page rules refer to the title through BELOW.
        scaffoldTitleLayout.setId(R.id.scaffoldTitleLayout);
        scaffoldLayout.addView(scaffoldTitleLayout);
        updateRule();
    }

    public void setScaffoldTitle(View title) {
        if (scaffoldTitleLayout != null) {
            scaffoldLayout.removeView(scaffoldTitleLayout);
        }
        scaffoldTitleLayout = title;
        scaffoldTitleLayout.setId(R.id.scaffoldTitleLayout);
        scaffoldLayout.addView(scaffoldTitleLayout);
        updateRule();
    }

    /**
     * INVISIBLE keeps hidden pages in the layout, and Pages with no view are skipped. Example:
     * with LOADING and CONTENT set, showing CONTENT hides LOADING and leaves BLANK untouched.
     */
    public void showPageLayout(Page page) {
        Iterator<Map.Entry<Page, View>> iterator = pageMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Page, View> pageEntry = iterator.next();
            Page key = pageEntry.getKey();
            View value = pageEntry.getValue();
            if (value != null) {
                if (key == page) {
                    value.setVisibility(View.VISIBLE);
                } else {
                    value.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
