/*
 * Wires each view field of HomeFragment to its view in the inflated layout and routes clicks on
 * the change-days and more-course buttons to the fragment's onViewClicked. The constructor does
 * all lookups and listener setup at once. unbind reverses it: it nulls the fragment's fields and
 * detaches both click listeners, and it may run only once per binding.
 */
package com.renraria.zcpromotion.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.enjoytoday.shadow.ShadowLayout;

import com.youth.banner.Banner;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.view.circleprogress.CircleProgress;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public HomeFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still reach the view and detach its
   * listener after the field has been nulled.
   */
  public View viewBtnMoreCourse;

  public View viewBtnChangeDays;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_day_2, "field 'tvDay2'", TextView.class);
    target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day_1, "field 'tvDay1'", TextView.class);
    target.tvDay0 = Utils.findRequiredViewAsType(source, R.id.tv_day_0, "field 'tvDay0'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.ivChange = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'ivChange'", ImageView.class);
    // The description string names both the field and the click method, so the error raised when
    // the id is absent from the layout points to both uses.
    view = Utils.findRequiredView(source, R.id.btn_change_days, "field 'btnChangeDays' and method 'onViewClicked'");
    target.btnChangeDays = Utils.castView(view, R.id.btn_change_days, "field 'btnChangeDays'", RelativeLayout.class);
    viewBtnChangeDays = view;
    // Both buttons share onViewClicked, and the clicked view is passed through, so the fragment
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'circleProgressBar'", CircleProgress.class);
    target.tvDoNum = Utils.findRequiredViewAsType(source, R.id.tv_do_num, "field 'tvDoNum'", TextView.class);
    target.tvDoTrueNum = Utils.findRequiredViewAsType(source, R.id.tv_do_true_num, "field 'tvDoTrueNum'", TextView.class);
    target.layoutCard = Utils.findRequiredViewAsType(source, R.id.layout_card, "field 'layoutCard'", ShadowLayout.class);
    target.recyclerViewCards = Utils.findRequiredViewAsType(source, R.id.recyclerView_cards, "field 'recyclerViewCards'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.btn_more_course, "field 'btnMoreCourse' and method 'onViewClicked'");
    target.btnMoreCourse = Utils.castView(view, R.id.btn_more_course, "field 'btnMoreCourse'", TextView.class);
    viewBtnMoreCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTruePoint = Utils.findRequiredViewAsType(source, R.id.tv_true_point, "field 'tvTruePoint'", TextView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call fails here instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay2 = null;
    target.tvDay1 = null;
    target.tvDay0 = null;
    target.tvChange = null;
    target.ivChange = null;
    target.btnChangeDays = null;
    target.layoutHead = null;
    target.circleProgressBar = null;
    target.tvDoNum = null;
    target.tvDoTrueNum = null;
    target.layoutCard = null;
    target.recyclerViewCards = null;
    target.banner = null;
    target.btnMoreCourse = null;
    target.recyclerView = null;
    target.tvTruePoint = null;
    target.layoutProgress = null;

    // Uses the kept view references, because the fragment's fields for these buttons were nulled
    // just above.
    viewBtnChangeDays.setOnClickListener(null);
    viewBtnChangeDays = null;
    viewBtnMoreCourse.setOnClickListener(null);
    viewBtnMoreCourse = null;
  }
}
