/*
 * Binds TeachFragment's views to its layout and sends taps on the button to onViewClicked through
 * a debouncing listener. The constructor writes each required view into the fragment's fields and
 * keeps the button in btnView so that unbind can detach its listener. unbind works once: it clears
 * target, nulls the six fragment fields and the listener, and throws IllegalStateException if
 * called again.
 */
package com.renraria.zcpromotion.fragment.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renraria.zcpromotion.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TeachFragment_ViewBinding implements Unbinder {
  public TeachFragment target;

  public View btnView;

  public TeachFragment_ViewBinding(final TeachFragment target, View source) {
    this.target = target;

    View view;
    target.ivGif0 = Utils.findRequiredViewAsType(source, R.id.iv_gif_0, "field 'ivGif0'", ImageView.class);
    target.layoutGif0 = Utils.findRequiredViewAsType(source, R.id.layout_gif_0, "field 'layoutGif0'", LinearLayout.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
    target.tvGifHint = Utils.findRequiredViewAsType(source, R.id.tv_gif_hint, "field 'tvGifHint'", TextView.class);
    target.layoutGif = Utils.findRequiredViewAsType(source, R.id.layout_gif, "field 'layoutGif'", LinearLayout.class);
    // Fetched as a plain View, so the same object can be cast into btn and also kept in btnView
    // for removing its listener.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    btnView = view;

    // The clicked view is not passed on, because onViewClicked only needs the fragment's own
    // index.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TeachFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGif0 = null;
    target.layoutGif0 = null;
    target.ivGif = null;
    target.tvGifHint = null;
    target.layoutGif = null;
    target.btn = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
