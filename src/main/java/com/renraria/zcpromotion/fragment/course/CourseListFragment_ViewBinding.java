package com.renraria.zcpromotion.fragment.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Binds recyclerView from the inflated layout. unbind clears both the field and the target.
 */
public class CourseListFragment_ViewBinding implements Unbinder {
    public CourseListFragment target;

    public CourseListFragment_ViewBinding(CourseListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, 2131297027, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CourseListFragment target = this.target;
        // Guards against a second unbind. A repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
