/*
 * Wires AnswerSheetActivity's @BindView fields and its commit click handler to the views in the
 * inflated layout. ButterKnife.bind(this) in initContent creates it, finding the class by its
 * name. The constructor looks up each id in source, checks its type and assigns it to the target
 * field. unbind clears all of them and the click listener.
 */
package com.renraria.zcpromotion.activity.home.topic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.view.circleprogress.CircleProgress;


public class AnswerSheetActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private AnswerSheetActivity target;

  /**
   * Kept apart from the target's field so that unbind can still detach the click listener after it
   * has nulled btnCommit.
   */
  private View btnCommitView;

  @UiThread
  public AnswerSheetActivity_ViewBinding(final AnswerSheetActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is missing from the layout; the text names both the
    // field and the click method tied to the view.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    btnCommitView = view;
    // Repeat taps that arrive before the debounce resets are dropped, so one quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each lookup throws if the id is missing or the view is not the expected class, so the layout
    // must hold every one of these ids.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'circleProgressBar'", CircleProgress.class);
    target.tvTruePoint = Utils.findRequiredViewAsType(source, R.id.tv_true_title, "field 'tvTruePoint'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvHint1'", TextView.class);
    target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvHint2'", TextView.class);
    target.tvHint3 = Utils.findRequiredViewAsType(source, R.id.tv_hint3, "field 'tvHint3'", TextView.class);
    target.tvTrueNum = Utils.findRequiredViewAsType(source, R.id.tv_true_num, "field 'tvTrueNum'", TextView.class);
    target.tvErrorNum = Utils.findRequiredViewAsType(source, R.id.tv_error_num, "field 'tvErrorNum'", TextView.class);
    target.tvDoNum = Utils.findRequiredViewAsType(source, R.id.tv_do_num, "field 'tvDoNum'", TextView.class);
    target.tvNoDoNum = Utils.findRequiredViewAsType(source, R.id.tv_nodo_num, "field 'tvNoDoNum'", TextView.class);
    target.tvCoverName = Utils.findRequiredViewAsType(source, R.id.tv_cover_name, "field 'tvCoverName'", TextView.class);
    target.btnShowNum = Utils.findRequiredViewAsType(source, R.id.btn_show_num, "field 'btnShowNum'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerSheetActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCommit = null;
    target.layout = null;
    target.circleProgressBar = null;
    target.tvTruePoint = null;
    target.tvTime = null;
    target.layoutProgress = null;
    target.tvHint = null;
    target.tvHint1 = null;
    target.tvHint2 = null;
    target.tvHint3 = null;
    target.tvTrueNum = null;
    target.tvErrorNum = null;
    target.tvDoNum = null;
    target.tvNoDoNum = null;
    target.tvCoverName = null;
    target.btnShowNum = null;
    target.layoutHead = null;
    target.layout1 = null;
    target.recyclerView = null;

    // Detaching the listener stops a late click from calling into an activity whose views are
    // already null.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
