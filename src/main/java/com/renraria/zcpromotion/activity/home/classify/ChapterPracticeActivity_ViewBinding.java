/*
 * Connects a ChapterPracticeActivity to the views in its layout when constructed and detaches them
 * on unbind, so the activity's recyclerView and smart fields are filled only between those two
 * calls.
 */
package com.renraria.zcpromotion.activity.home.classify;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renraria.zcpromotion.R;


public class ChapterPracticeActivity_ViewBinding implements Unbinder {
  public ChapterPracticeActivity target;

  public ChapterPracticeActivity_ViewBinding(ChapterPracticeActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.activity_chapter_practice_refresh, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChapterPracticeActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smart = null;
  }
}
