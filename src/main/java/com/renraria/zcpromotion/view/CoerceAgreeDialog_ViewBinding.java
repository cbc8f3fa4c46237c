/*
 * Finds each required view of CoerceAgreeDialog in the source view, casts it and stores it on the
 * dialog, and sends clicks on the confirm and cancel views to onViewClicked through debouncing
 * listeners. The two clickable views are kept here so that unbind can detach their listeners.
 * unbind clears this state, nulls the dialog's view fields and may run only once.
 */
package com.renraria.zcpromotion.view;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renraria.zcpromotion.R;

public class CoerceAgreeDialog_ViewBinding implements Unbinder {
  public CoerceAgreeDialog target;

  public View sureView;
  public View cancelView;

  public CoerceAgreeDialog_ViewBinding(CoerceAgreeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.sure_text, "field 'sureText' and method 'onViewClicked'");
    target.sureText = Utils.castView(view, R.id.sure_text, "field 'sureText'", TextView.class);
    sureView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.content0 = Utils.findRequiredViewAsType(source, R.id.tv_content0, "field 'content0'", TextView.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'content1'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'content2'", TextView.class);
    target.content3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'content3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_text, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.cancel_text, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.scroll_layout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scroll_layout'", ScrollView.class);
  }

  @Override
  public void unbind() {
    CoerceAgreeDialog target = this.target;
    // A second unbind fails fast here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sureText = null;
    target.content0 = null;
    target.content1 = null;
    target.content2 = null;
    target.content3 = null;
    target.tvCancel = null;
    target.scroll_layout = null;

    // Removing the listeners stops these views from holding a reference back to the dialog.
    sureView.setOnClickListener(null);
    sureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
