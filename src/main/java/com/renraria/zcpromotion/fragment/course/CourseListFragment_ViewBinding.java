/*
 * Finds the recycler view by id in the inflated view and stores it in CourseListFragment's
 * recyclerView field. unbind clears that field once.
 */
package com.renraria.zcpromotion.fragment.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.renraria.zcpromotion.R;

public class CourseListFragment_ViewBinding implements Unbinder {
    public CourseListFragment target;

    public CourseListFragment_ViewBinding(CourseListFragment target, View source) {
        this.target = target;

        // This throws if recycler_view is missing from the layout, so onCreateContent never gets a
        // null grid.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CourseListFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
