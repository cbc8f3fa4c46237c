/*
 * Binds the views of a paper-cover fragment layout into the fragment's fields, sends clicks on its
 * start and look buttons to the fragment's onViewClicked, and undoes all of this in unbind. The
 * constructor looks up every view by id under the given source view. A missing id or a view of the
 * wrong type makes the Utils lookup throw while binding, so the failure does not surface later.
 * The two clickable views are also kept in fields of their own, so unbind can detach their
 * listeners after the fragment's fields are cleared. unbind may run only once per binding.
 */
package com.renraria.zcpromotion.fragment.home.topicclassify;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.enjoytoday.shadow.ShadowLayout;

import com.willy.ratingbar.BaseRatingBar;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.view.TextViewVertical;


public class PaperCoverFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind then finds null here and throws.
   */
  public PaperCoverFragment target;

  /**
   * Kept apart from target.btnStart so its listener can still be removed after unbind has nulled
   * the fragment's field.
   */
  public View viewBtnStart;

  public View viewBtnLook;

  public PaperCoverFragment_ViewBinding(final PaperCoverFragment target, View source) {
    this.target = target;

    View view;
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPagerHint0 = Utils.findRequiredViewAsType(source, R.id.tv_pager_hint_0, "field 'tvPagerHint0'", TextView.class);
    target.tvPagerHint1 = Utils.findRequiredViewAsType(source, R.id.tv_pager_hint_1, "field 'tvPagerHint1'", TextView.class);
    target.tvPagerHint2 = Utils.findRequiredViewAsType(source, R.id.tv_pager_hint_2, "field 'tvPagerHint2'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", BaseRatingBar.class);
    target.tvPagerHintTotalPoint = Utils.findRequiredViewAsType(source, R.id.tv_pager_hint_total_point, "field 'tvPagerHintTotalPoint'", TextView.class);
    target.tvPagerHintPoint = Utils.findRequiredViewAsType(source, R.id.tv_pager_hint_point, "field 'tvPagerHintPoint'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ShadowLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextViewVertical.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", TextView.class);
    viewBtnStart = view;
    // The debouncing listener ignores a repeat click that comes in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View v) {
        target.onViewClicked(v);
      }
    });
    // Both buttons share one handler. onViewClicked tells them apart by the id of the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.btn_look, "field 'btnLook' and method 'onViewClicked'");
    target.btnLook = Utils.castView(view, R.id.btn_look, "field 'btnLook'", TextView.class);
    viewBtnLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutLabel = Utils.findRequiredViewAsType(source, R.id.layout_label, "field 'layoutLabel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local first so the binding is marked cleared before the views are
    // released, and the fragment can still be reached for clearing.
    PaperCoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.tvTitle = null;
    target.tvPagerHint0 = null;
    target.tvPagerHint1 = null;
    target.tvPagerHint2 = null;
    target.star = null;
    target.tvPagerHintTotalPoint = null;
    target.tvPagerHintPoint = null;
    target.layout = null;
    target.tvLabel = null;
    target.btnStart = null;
    target.btnLook = null;
    target.layoutLabel = null;

    // Clearing the listeners drops the anonymous classes' hold on the fragment, which the views
    // would otherwise keep alive.
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
    viewBtnLook.setOnClickListener(null);
    viewBtnLook = null;
  }
}
