/*
 * Attaches the R.id.rv RecyclerView from the source view to RandomTestRecordActivity.recyclerView,
 * and clears that field on unbind.
 */
package com.renraria.zcpromotion.activity.home.classify;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renraria.zcpromotion.R;


public class RandomTestRecordActivity_ViewBinding implements Unbinder {
  private RandomTestRecordActivity target;

  public RandomTestRecordActivity_ViewBinding(RandomTestRecordActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RandomTestRecordActivity target = this.target;
    // target is nulled below, so a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
