/*
 * Binds HomePageActivity's views from the inflated layout: each field is looked up by id and cast
 * to its type, and the three tab buttons and the dismiss icon also forward clicks to onViewClicked
 * through DebouncingOnClickListener. The four clickable views are kept in fields so unbind can
 * remove their listeners after nulling every bound field on the activity.
 */
package com.renraria.zcpromotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.navigation.NavigationView;
import com.renraria.zcpromotion.view.CustomViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomePageActivity_ViewBinding implements Unbinder {
  private HomePageActivity target;

  private View btnDoExerciseView;

  private View btnCourseView;

  private View btnMyView;

  private View btnDismissView;

  /**
   * Each lookup uses findRequiredView, so a missing id throws during binding rather than leaving a
   * null field; the description string names the field and method for that error message.
   */
  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnExercise, "field 'btnDoExercise' and method 'onViewClicked'");
    target.btnDoExercise = Utils.castView(view, R.id.btnExercise, "field 'btnDoExercise'", RadioButton.class);
    btnDoExerciseView = view;
    // The debouncing listener ignores clicks arriving too soon after another click, so fast double
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCourse, "field 'btnCourse' and method 'onViewClicked'");
    target.btnCourse = Utils.castView(view, R.id.btnCourse, "field 'btnCourse'", RadioButton.class);
    btnCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMy, "field 'btnMy' and method 'onViewClicked'");
    target.btnMy = Utils.castView(view, R.id.btnMy, "field 'btnMy'", RadioButton.class);
    btnMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views take no clicks, so only the typed lookup is needed and no view reference is
    // kept.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.btnDismiss, "field 'btnDismiss' and method 'onViewClicked'");
    target.btnDismiss = Utils.castView(view, R.id.btnDismiss, "field 'btnDismiss'", ImageView.class);
    btnDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Clears the activity's view fields and detaches the click listeners so the views no longer
   * point back at the activity.
   */
  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    // A second unbind finds target already null and throws instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDoExercise = null;
    target.btnCourse = null;
    target.btnMy = null;
    target.rg = null;
    target.viewPager = null;
    target.navigationView = null;
    target.drawerLayout = null;
    target.btnDismiss = null;
    target.recyclerView = null;

    btnDoExerciseView.setOnClickListener(null);
    btnDoExerciseView = null;
    btnCourseView.setOnClickListener(null);
    btnCourseView = null;
    btnMyView.setOnClickListener(null);
    btnMyView = null;
    btnDismissView.setOnClickListener(null);
    btnDismissView = null;
  }
}
