/*
 * Binds MockTestActivity's tab strip and ViewPager2 from the layout when constructed and clears
 * both on unbind. Both views are required, so a layout lacking either id fails at bind time,
 * before initView uses them.
 */
package com.renraria.zcpromotion.activity.home.classify;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.view.tablayout.SlidingTabLayout2;


public class MockTestActivity_ViewBinding implements Unbinder {
  public MockTestActivity target;

  public MockTestActivity_ViewBinding(MockTestActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout2.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    MockTestActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
