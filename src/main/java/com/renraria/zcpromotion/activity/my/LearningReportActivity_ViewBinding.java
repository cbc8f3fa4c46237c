/*
 * Fills the pager and tab layout fields of LearningReportActivity from the layout, throwing if
 * either id is missing or has another type, and nulls them again in unbind.
 */
package com.renraria.zcpromotion.activity.my;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.view.tablayout.SlidingTabLayout2;

import butterknife.internal.Utils;

public class LearningReportActivity_ViewBinding implements Unbinder {
  private LearningReportActivity target;

  public LearningReportActivity_ViewBinding(LearningReportActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout2.class);
  }

  @Override
  public void unbind() {
    LearningReportActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
