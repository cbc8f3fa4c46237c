/*
 * Binds the views of a fragment's inflated layout into MyFragment's fields and wires clicks on
 * nine of them to target.onViewClicked. The constructor finds each view by id under the source
 * root, casts it to the field's type, and stores it on the fragment. For each clickable view, it
 * also keeps a reference here and attaches a debouncing listener. unbind() reverses both steps: it
 * nulls the fragment's view fields, then detaches the listeners using the references kept here. It
 * may run once per binding.
 */
package com.renraria.zcpromotion.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renraria.zcpromotion.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the bound fragment and the nine clickable views from construction until unbind.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null to detect a second call.
   */
  public MyFragment target;

  /**
   * Kept separately from target.btnMyMsg so that unbind can still reach the view to remove its
   * listener after the fragment's fields are nulled; the other eight *View fields serve the same
   * purpose.
   */
  public View btnMyMsgView;

  public View btnPersonView;

  public View btnCollectView;

  public View btnErrorExerciseView;

  public View btnReportView;

  public View btnIssueView;

  public View btnOpinionView;

  public View btnAboutView;

  public View btnSetView;

  /**
   * Every id must exist under source. The Utils.findRequired* calls throw when a view is missing,
   * or when castView finds a view of the wrong type. The quoted field description is used in that
   * error message.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so each one can be cast into the fragment field and also
    // kept in this class's field.
    View view;
    target.ivBgTop = Utils.findRequiredViewAsType(source, R.id.iv_bg_top, "field 'ivBgTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_my_msg, "field 'btnMyMsg' and method 'onViewClicked'");
    target.btnMyMsg = Utils.castView(view, R.id.btn_my_msg, "field 'btnMyMsg'", ImageView.class);
    btnMyMsgView = view;
    // The debouncing listener ignores further clicks until the handled one is processed, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same handler, so onViewClicked must tell the source apart
        // from v, for example by its id.
        target.onViewClicked(v);
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_person, "field 'btnPerson' and method 'onViewClicked'");
    target.btnPerson = Utils.castView(view, R.id.btn_person, "field 'btnPerson'", RelativeLayout.class);
    btnPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'onViewClicked'");
    target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", TextView.class);
    btnCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_error_exercise, "field 'btnErrorExercise' and method 'onViewClicked'");
    target.btnErrorExercise = Utils.castView(view, R.id.btn_error_exercise, "field 'btnErrorExercise'", TextView.class);
    btnErrorExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'onViewClicked'");
    target.btnReport = Utils.castView(view, R.id.btn_report, "field 'btnReport'", TextView.class);
    btnReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutFunction = Utils.findRequiredViewAsType(source, R.id.layout_function, "field 'layoutFunction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_issue, "field 'btnIssue' and method 'onViewClicked'");
    target.btnIssue = Utils.castView(view, R.id.btn_issue, "field 'btnIssue'", TextView.class);
    btnIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_opinion, "field 'btnOpinion' and method 'onViewClicked'");
    target.btnOpinion = Utils.castView(view, R.id.btn_opinion, "field 'btnOpinion'", TextView.class);
    btnOpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about, "field 'btnAbout' and method 'onViewClicked'");
    target.btnAbout = Utils.castView(view, R.id.btn_about, "field 'btnAbout'", TextView.class);
    btnAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set, "field 'btnSet' and method 'onViewClicked'");
    target.btnSet = Utils.castView(view, R.id.btn_set, "field 'btnSet'", TextView.class);
    btnSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind, or an unbind after this one, fails here instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references lets a discarded view hierarchy be collected while the
    // fragment object itself lives on.
    target.ivBgTop = null;
    target.btnMyMsg = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvPhone = null;
    target.btnPerson = null;
    target.btnCollect = null;
    target.btnErrorExercise = null;
    target.btnReport = null;
    target.layoutFunction = null;
    target.btnIssue = null;
    target.btnOpinion = null;
    target.btnAbout = null;
    target.btnSet = null;
    target.smart = null;
    target.layout = null;

    // The anonymous listeners capture target, so leaving them on the views would keep the fragment
    // reachable from its old views.
    btnMyMsgView.setOnClickListener(null);
    btnMyMsgView = null;
    btnPersonView.setOnClickListener(null);
    btnPersonView = null;
    btnCollectView.setOnClickListener(null);
    btnCollectView = null;
    btnErrorExerciseView.setOnClickListener(null);
    btnErrorExerciseView = null;
    btnReportView.setOnClickListener(null);
    btnReportView = null;
    btnIssueView.setOnClickListener(null);
    btnIssueView = null;
    btnOpinionView.setOnClickListener(null);
    btnOpinionView = null;
    btnAboutView.setOnClickListener(null);
    btnAboutView = null;
    btnSetView.setOnClickListener(null);
    btnSetView = null;
  }
}
