/*
 * Attaches the R.id.layout FrameLayout from the source view to CourseActivity2.layout, and clears
 * it on unbind.
 */
package com.renraria.zcpromotion.activity.home.course;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.renraria.zcpromotion.R;

import butterknife.internal.Utils;

public class CourseActivity2_ViewBinding implements Unbinder {
  private CourseActivity2 target;

  public CourseActivity2_ViewBinding(CourseActivity2 target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CourseActivity2 target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}
