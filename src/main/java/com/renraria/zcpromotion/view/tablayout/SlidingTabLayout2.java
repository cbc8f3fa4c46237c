/*
 * Builds one TextView tab per title inside tabsContainer, the scroll view's only child, and keeps
 * the tabs in step with a ViewPager2. A tab tap asks the pager to change page. The pager's
 * onPageSelected then reaches setCurrentTab, which recolours the tabs, scrolls the chosen one to
 * the centre and invalidates so that onDraw paints the underline under currentTab.
 * setTabSpaceEqual can be called before or after setViewPager, because it re-applies tabParams to
 * tabs that already exist.
 */
package com.renraria.zcpromotion.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

/**
 * Tab strip for a ViewPager2: one tab per title, a tap turns the page, a page change marks its
 * tab (colour and an underline) and scrolls it into view. With equal spacing the tabs share the
 * width; otherwise each is as wide as its title and the strip scrolls.
 */
public class SlidingTabLayout2 extends HorizontalScrollView {

    /**
     * Tabs are added in title order, so child index i is page i; setCurrentTab and onDraw both
     * rely on that.
     */
    public LinearLayout tabsContainer;
    public ViewPager2 viewPager;
    public boolean tabSpaceEqual;
    public int currentTab;
    public int selectedColor = 0xFF2F7DF6;
    public int normalColor = 0xFF666666;
    /**
     * The colour is copied from selectedColor once, in the constructor, so changing selectedColor
     * later recolours the text but not the underline.
     */
    public Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float density;

    /**
     * Kept in a field so the same instance can be unregistered from the old pager when
     * setViewPager is called again.
     */
    public ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            setCurrentTab(position);
        }
    };

    public SlidingTabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Stretches the container to at least the view's width, which the weight-based
        // equal-spacing tabs need in order to have width to share.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Ensures onDraw runs, since that is where the underline is painted.
        setWillNotDraw(false);
        indicatorPaint.setColor(selectedColor);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    public void setViewPager(ViewPager2 viewPager, ArrayList<String> titles) {
        // Drops the callback from the previous pager so that it no longer moves this strip.
        if (this.viewPager != null) {
            this.viewPager.unregisterOnPageChangeCallback(pageCallback);
        }
        this.viewPager = viewPager;
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // 15dp in pixels; for example, density 3 gives 45px on each side.
            int padding = (int) (15 * density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does not recolour the tab itself; the pager's onPageSelected comes back
                    // through pageCallback to setCurrentTab.
                    SlidingTabLayout2.this.viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, tabParams());
        }
        viewPager.registerOnPageChangeCallback(pageCallback);
        // Registering a callback does not report the current page, so the strip is synced by hand
        // here.
        setCurrentTab(viewPager.getCurrentItem());
    }

    public LinearLayout.LayoutParams tabParams() {
        // In equal mode width 0 with weight 1 gives each of n tabs 1/n of the container width;
        // otherwise each tab wraps its title and the strip scrolls.
        return tabSpaceEqual
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position ? selectedColor : normalColor);
        }
        // getChildAt returns null for a position with no tab, which skips the scroll.
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab: with left 600, tab width 200 and view width 1000 it scrolls to 600
            // − 400 = 200. HorizontalScrollView clamps results that fall outside its scroll range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            // The underline covers the middle half of the tab (a 200px tab gets 50px cut from each
            // side) and is 2dp tall at the bottom. It uses the container's coordinates, so it
            // scrolls with the tabs.
            float inset = tab.getWidth() / 4f;
            canvas.drawRect(tab.getLeft() + inset, getHeight() - 2 * density, tab.getRight() - inset, getHeight(), indicatorPaint);
        }
    }
}
