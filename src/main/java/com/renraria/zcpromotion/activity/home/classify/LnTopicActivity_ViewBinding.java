/*
 * Binds LnTopicActivity's layout field to layout_content when constructed and clears it on unbind;
 * this is the container its paper fragment is added to.
 */
package com.renraria.zcpromotion.activity.home.classify;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renraria.zcpromotion.R;


public class LnTopicActivity_ViewBinding implements Unbinder {
  public LnTopicActivity target;

  public LnTopicActivity_ViewBinding(LnTopicActivity target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LnTopicActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}
