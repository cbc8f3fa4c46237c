/*
 * Lets the user drag one child image up and down, and moves the boundary between a header and a
 * scroll view with it. onFinishInflate looks up the three children by id, and onSizeChanged
 * records the dragged image's height. A ViewDragHelper turns touches into a clamped top position
 * for the image. Each position change adds the step to the header's height and takes the same
 * amount from the scroll view, so their combined height stays the same.
 */
package com.renraria.zcpromotion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.customview.widget.ViewDragHelper;

import com.common.R;

import unnamed.SystemUtils;

public class VDHLinearLayout extends LinearLayout {

    public ViewDragHelper dragHelper;
    public RelativeLayout headerLayout;
    public ImageView dragView;
    public ScrollView scrollView;
    public int dragViewHeight;
    /**
     * Smallest top the dragged image may reach, set from SystemUtils.dpToPx(105.0f) in each
     * constructor.
     */
    public int minTop;

    public VDHLinearLayout(Context context) {
        super(context);
        minTop = SystemUtils.dpToPx(105.0f);
        setupDragHelper();
    }

    public VDHLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        minTop = SystemUtils.dpToPx(105.0f);
        setupDragHelper();
    }

    public VDHLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        minTop = SystemUtils.dpToPx(105.0f);
        setupDragHelper();
    }

    public void setupDragHelper() {
        // A sensitivity of 1.0f keeps the helper's default touch slop.
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the image can be captured, so drags that start on other children are not
                // moved.
                return child == dragView;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // A positive range lets the helper treat vertical motion over the image as a drag.
                return getMeasuredHeight() - child.getMeasuredHeight();
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Keeps the image's bottom inside the layout first. minTop is checked after that,
                // so it wins if the two conflict.
                if (top > getHeight() - dragViewHeight) {
                    top = getHeight() - dragViewHeight;
                }
                if (top < minTop) {
                    top = minTop;
                } else if (top > (SystemUtils.getScreenHeight(getContext()) * 0.5)) {
                    top = (int) (SystemUtils.getScreenHeight(getContext()) * 0.5);
                }
                return top;
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);

                LayoutParams layoutParams = (LayoutParams) scrollView.getLayoutParams();
                // Dragging down by dy shrinks the scroll view by dy while the header below grows
                // by dy.
                layoutParams.height += dy * -1;
                scrollView.setLayoutParams(layoutParams);

                layoutParams = (LayoutParams) headerLayout.getLayoutParams();
                layoutParams.height += dy;
                headerLayout.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        headerLayout = findViewById(com.renraria.zcpromotion.R.id.header_layout);
        dragView = findViewById(com.renraria.zcpromotion.R.id.drag_img);
        scrollView = findViewById(R.id.scrollView);
    }

    @Override
    public void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);
        // Read here because the image has a measured height only once layout has run.
        dragViewHeight = dragView.getMeasuredHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Children keep their touches until the helper decides a drag of the image has begun.
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the helper sees every move.
        return true;
    }
}
