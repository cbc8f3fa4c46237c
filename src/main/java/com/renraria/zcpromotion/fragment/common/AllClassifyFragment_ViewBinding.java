/*
 * Connects AllClassifyFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's public fields, and sends taps on the four entry buttons to
 * onViewClicked through debouncing listeners. It also keeps its own reference to each clickable
 * view so that unbind can remove the listeners later. unbind works once: it clears target first,
 * then nulls the fragment's fields and the four listeners, and a second call throws
 * IllegalStateException.
 */
package com.renraria.zcpromotion.fragment.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.enjoytoday.shadow.ShadowLayout;

import com.renraria.zcpromotion.R;


public class AllClassifyFragment_ViewBinding implements Unbinder {
  public AllClassifyFragment target;

  public View viewZj;

  public View viewZt;

  public View viewMn;

  public View viewDay;

  /**
   * The findRequired... helpers throw with a message naming the field when an id is missing or has
   * the wrong type, so the layout must contain all sixteen views.
   */
  public AllClassifyFragment_ViewBinding(final AllClassifyFragment target, View source) {
    this.target = target;

    View view;
    target.ivIcon0 = Utils.findRequiredViewAsType(source, R.id.iv_icon_0, "field 'ivIcon0'", ImageView.class);
    target.tvTitle0 = Utils.findRequiredViewAsType(source, R.id.tv_title_0, "field 'tvTitle0'", TextView.class);
    // The button is fetched as a plain View first, so the same object can be cast into btnZj and
    // also kept in viewZj for removing its listener.
    view = Utils.findRequiredView(source, R.id.btn_zj, "field 'btnZj' and method 'onViewClicked'");
    target.btnZj = Utils.castView(view, R.id.btn_zj, "field 'btnZj'", ShadowLayout.class);
    viewZj = view;

    // The debouncing listener ignores repeated taps in quick succession, so a double tap starts
    // one screen. It passes the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon_1, "field 'ivIcon1'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_zt, "field 'btnZt' and method 'onViewClicked'");
    target.btnZt = Utils.castView(view, R.id.btn_zt, "field 'btnZt'", ShadowLayout.class);
    viewZt = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon_2, "field 'ivIcon2'", ImageView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_mn, "field 'btnMn' and method 'onViewClicked'");
    target.btnMn = Utils.castView(view, R.id.btn_mn, "field 'btnMn'", ShadowLayout.class);
    viewMn = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ivIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_icon_3, "field 'ivIcon3'", ImageView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'tvTitle3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_day, "field 'btnDay' and method 'onViewClicked'");
    target.btnDay = Utils.castView(view, R.id.btn_day, "field 'btnDay'", ShadowLayout.class);
    viewDay = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // These are the labels that loadCounts writes, so they must be bound before its response
    // arrives.
    target.tvZjNum = Utils.findRequiredViewAsType(source, R.id.tv_zj_num, "field 'tvZjNum'", TextView.class);
    target.tvNlNum = Utils.findRequiredViewAsType(source, R.id.tv_nl_num, "field 'tvNlNum'", TextView.class);
    target.tvMnNum = Utils.findRequiredViewAsType(source, R.id.tv_mn_num, "field 'tvMnNum'", TextView.class);
    target.tvDayNum = Utils.findRequiredViewAsType(source, R.id.tv_day_num, "field 'tvDayNum'", TextView.class);
  }

  @Override
  public void unbind() {
    AllClassifyFragment target = this.target;
    // Guards against a second unbind; target is cleared before the fields so that any repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon0 = null;
    target.tvTitle0 = null;
    target.btnZj = null;
    target.ivIcon1 = null;
    target.tvTitle1 = null;
    target.btnZt = null;
    target.ivIcon2 = null;
    target.tvTitle2 = null;
    target.btnMn = null;
    target.ivIcon3 = null;
    target.tvTitle3 = null;
    target.btnDay = null;
    target.tvZjNum = null;
    target.tvNlNum = null;
    target.tvMnNum = null;
    target.tvDayNum = null;

    // Removing each listener drops its reference to the fragment, so the views no longer keep the
    // fragment reachable.
    viewZj.setOnClickListener(null);
    viewZj = null;
    viewZt.setOnClickListener(null);
    viewZt = null;
    viewMn.setOnClickListener(null);
    viewMn = null;
    viewDay.setOnClickListener(null);
    viewDay = null;
  }
}
