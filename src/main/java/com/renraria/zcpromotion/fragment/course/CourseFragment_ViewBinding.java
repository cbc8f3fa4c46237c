/*
 * Finds the view pager and tab layout by id in the inflated view and stores them in the
 * CourseFragment fields that buildTabs uses. unbind sets those fields and its own target to null.
 */
package com.renraria.zcpromotion.fragment.course;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.view.tablayout.SlidingTabLayout2;

import butterknife.internal.Utils;

public class CourseFragment_ViewBinding implements Unbinder {
    public CourseFragment target;

    public CourseFragment_ViewBinding(CourseFragment target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is missing, so the layout must
        // contain both views.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout2.class);
    }

    @Override
    public void unbind() {
        CourseFragment target = this.target;
        // Clearing target first means a second call to unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
