/*
 * Fills CommonAnswerActivity's view fields from the inflated layout and sends clicks on the three
 * type buttons and the support row to its onViewClicked. The constructor looks up each view by id
 * and fails with a message naming the field if the id is missing or the type is wrong. It keeps
 * the clickable views so that unbind can detach their listeners. unbind nulls every field and may
 * run only once.
 */
package com.renraria.zcpromotion.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renraria.zcpromotion.R;


public class CommonAnswerActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null there, which marks the
   * binding as used up.
   */
  private CommonAnswerActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  private View stView;

  private View kcView;

  private View jsView;

  private View layoutBtnView;

  public CommonAnswerActivity_ViewBinding(CommonAnswerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_st, "field 'btnSt' and method 'onViewClicked'");
    target.btnSt = Utils.castView(view, R.id.btn_st, "field 'btnSt'", TextView.class);
    stView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and passes the rest to doClick, which
    // forwards the view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kc, "field 'btnKc' and method 'onViewClicked'");
    target.btnKc = Utils.castView(view, R.id.btn_kc, "field 'btnKc'", TextView.class);
    kcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_js, "field 'btnJs' and method 'onViewClicked'");
    target.btnJs = Utils.castView(view, R.id.btn_js, "field 'btnJs'", TextView.class);
    jsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layout has no click handler, so it is found and cast in one step and not kept.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_btn, "field 'layoutBtn' and method 'onViewClicked'");
    target.layoutBtn = Utils.castView(view, R.id.layout_btn, "field 'layoutBtn'", RelativeLayout.class);
    layoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommonAnswerActivity target = this.target;
    // A second call fails here instead of working on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSt = null;
    target.btnKc = null;
    target.btnJs = null;
    target.layout = null;
    target.layoutBtn = null;
    target.recyclerView = null;
    target.smart = null;
    target.ivEmpty = null;
    target.layoutEmpty = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // classes.
    stView.setOnClickListener(null);
    stView = null;
    kcView.setOnClickListener(null);
    kcView = null;
    jsView.setOnClickListener(null);
    jsView = null;
    layoutBtnView.setOnClickListener(null);
    layoutBtnView = null;
  }
}
