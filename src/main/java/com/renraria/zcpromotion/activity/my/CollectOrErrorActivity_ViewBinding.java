/*
 * ButterKnife binding for CollectOrErrorActivity: it finds the pager and tab layout in the source
 * view and stores them on the activity; unbind nulls both and refuses a second call.
 */
package com.renraria.zcpromotion.activity.my;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.view.tablayout.SlidingTabLayout2;


public class CollectOrErrorActivity_ViewBinding implements Unbinder {
    public CollectOrErrorActivity target;

    public CollectOrErrorActivity_ViewBinding(CollectOrErrorActivity target, View source) {
        this.target = target;

        // Both views are required, so the lookup throws if either id is missing from the layout,
        // before setupTabs could ever use them.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout2.class);
    }

    @Override
    public void unbind() {
        CollectOrErrorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
