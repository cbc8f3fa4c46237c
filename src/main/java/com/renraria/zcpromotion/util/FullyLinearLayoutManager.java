/*
 * Measures a RecyclerView as the total size of its items, replacing automatic measurement.
 * onMeasure asks measureChild for each position in turn. measureChild gets the item view from the
 * recycler, measures it with its margins into the shared childSizes array, and hands the view back
 * to the recycler. Sizes are summed along the orientation axis, while the cross-axis size comes
 * from item 0. An EXACTLY spec replaces either result.
 */
package com.renraria.zcpromotion.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 高度自适应的线性布局
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    //记录测量出的item的宽和高
    public int[] childSizes = new int[2];

   //关闭自动测量，使用自定义的onMeasure
    @Override
    public boolean isAutoMeasureEnabled() {
        // Returning false makes RecyclerView call the onMeasure below instead of measuring through
        // a layout pass.
        return false;
    }

    //设置wrap_content
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // With no items the loop is skipped and both sizes stay 0. For example, in vertical layout
        // with 3 items 50 tall with 5 top and 5 bottom margin, where item 0 is 120 wide,
        // height is 3 × 60 = 180 and width is 120.
        for (int i = 0; i < getItemCount(); i++) {
            // The UNSPECIFIED mode lets a wrap_content item report its own wanted size instead of
            // one limited by this RecyclerView. childSizes is overwritten on every iteration.
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSizes);
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                width = width + childSizes[0];
                // Only item 0 sets the cross-axis size, so a later, larger item does not widen or
                // heighten the result.
                if (i == 0) {
                    height = childSizes[1];
                }
            } else {
                height = height + childSizes[1];
                if (i == 0) {
                    width = childSizes[0];
                }
            }
        }
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            // Under AT_MOST or UNSPECIFIED the summed value is kept unchanged. For example, a sum
            // of 180 under AT_MOST 100 is measured as 180.
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:

        }
        setMeasuredDimension(width, height);
    }

    /**
     * 测量position处item的宽和高
     */
    public final void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions) {
        try {
            // Fetching a view per position may create or bind it, so every measure pass costs one
            // bind per item.
            final View view = recycler.getViewForPosition(position);
            if (view != null ) {
                // A view whose params are not RecyclerView.LayoutParams throws a
                // ClassCastException here, which the catch below absorbs.
                final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                dimensions[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                dimensions[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // Returns the measured view to the recycler's pool so that the real layout can
                // reuse it.
                recycler.recycleView(view);
            }
        } catch (Exception ex) {
            // After a failure, dimensions keeps its previous values, so onMeasure adds the prior
            // item's size again for this position.
            ex.printStackTrace();
        }
    }

    /**
     * Passing null uses LinearLayoutManager's context constructor, which gives vertical
     * orientation without reversed layout.
     */
    protected FullyLinearLayoutManager() {
        super(null);
    }
}
