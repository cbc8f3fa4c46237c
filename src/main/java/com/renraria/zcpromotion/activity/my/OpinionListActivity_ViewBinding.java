/*
 * Looks up the recycler view and the refresh layout in OpinionListActivity's layout by id and
 * assigns them to its fields. unbind sets them back to null and throws if called twice.
 */
package com.renraria.zcpromotion.activity.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renraria.zcpromotion.R;

import butterknife.internal.Utils;

public class OpinionListActivity_ViewBinding implements Unbinder {
  public OpinionListActivity target;

  public OpinionListActivity_ViewBinding(OpinionListActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or has the wrong type, so the list layout must
    // contain recycler_view and smart.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OpinionListActivity target = this.target;
    // Guards against a second unbind, when target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smart = null;
  }
}
