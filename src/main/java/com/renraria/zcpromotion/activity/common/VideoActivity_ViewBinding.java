/*
 * Fills six view fields of VideoActivity from a root view: a SlidingTabLayout2, a ViewPager2, two
 * TextViews, a RelativeLayout and an ImageView. unbind sets each of the six back to null and drops
 * the activity reference, so a second unbind throws IllegalStateException.
 */
package com.renraria.zcpromotion.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.view.tablayout.SlidingTabLayout2;

import butterknife.internal.Utils;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    // Each lookup casts to the class given, so the view with each id in VideoActivity's layout
    // must be of that class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout2.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.tv_video_name = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tv_video_name'", TextView.class);
    target.btn_kf = Utils.findRequiredViewAsType(source, R.id.btn_kf, "field 'btn_kf'", RelativeLayout.class);
    target.img_volume = Utils.findRequiredViewAsType(source, R.id.img_volume, "field 'img_volume'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails the check above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tv_teacher_name = null;
    target.tv_video_name = null;
    target.btn_kf = null;
    target.img_volume = null;
  }
}
