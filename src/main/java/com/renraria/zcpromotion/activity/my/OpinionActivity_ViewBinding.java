/*
 * Connects OpinionActivity's view fields to the views of its layout by id and routes taps on
 * btn_input to onViewClicked. unbind reverses all of it.
 */
package com.renraria.zcpromotion.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.view.ContainsEmojiEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OpinionActivity_ViewBinding implements Unbinder {
  public OpinionActivity target;

  public View btnInputView;

  /**
   * The required lookups throw if an id is missing or has the wrong type, so the layout must
   * contain all five views.
   */
  public OpinionActivity_ViewBinding(final OpinionActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ContainsEmojiEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.layout =  Utils.findRequiredViewAsType(source, R.id.layout,"field 'layout'",LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_input, "field 'btnInput' and method 'onViewClicked'");
    target.btnInput=Utils.castView(view, R.id.btn_input,"field 'btnInput'",TextView.class);
    btnInputView = view;
    // The debouncing listener ignores further taps until the first one has been handled, so a
    // quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OpinionActivity target = this.target;
    // A second unbind call fails fast instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.recyclerView = null;
    target.tvNum = null;
    target.layout=null;
    target.btnInput=null;

    // The listener captures target, so it is removed as well; otherwise the button would keep the
    // activity reachable.
    btnInputView.setOnClickListener(null);
    btnInputView = null;
  }
}
