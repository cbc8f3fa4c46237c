/*
 * Binds ClockInActivity's recyclerView from the layout when constructed and clears it on unbind;
 * the header views are found separately by the activity.
 */
package com.renraria.zcpromotion.activity.home.classify;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renraria.zcpromotion.R;


public class ClockInActivity_ViewBinding implements Unbinder {
  public ClockInActivity target;

  public ClockInActivity_ViewBinding(ClockInActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClockInActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
