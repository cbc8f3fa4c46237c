/*
 * Behaves as a GridLayoutManager with the given span count, except that it reports that it cannot
 * scroll vertically.
 */
package com.renraria.zcpromotion.util;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 禁止垂直滚动的GridLayoutManager
 */
public class GridLayoutManagerV extends GridLayoutManager {
    public GridLayoutManagerV(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
