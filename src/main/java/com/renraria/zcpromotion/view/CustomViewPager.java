/*
 * A ViewPager that ignores swipes unless setScroll turns scrolling on, and whose one-argument
 * setCurrentItem jumps to a page without animation.
 */
package com.renraria.zcpromotion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    /**
     * Defaults to false, so a new pager takes no touch events until setScroll(true); the &&
     * short-circuit then skips the superclass handlers entirely.
     */
    public boolean scrollEnabled = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return this.scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return this.scrollEnabled && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item,false);
    }

    public void setScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
