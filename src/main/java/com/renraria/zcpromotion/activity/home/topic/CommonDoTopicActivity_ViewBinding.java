/*
 * Wires CommonDoTopicActivity to its layout. The constructor looks up text, progress and layout
 * views and assigns them to the activity's fields. It also routes six clickable views through
 * debouncing listeners to the activity's single onViewClicked. unbind nulls those fields and
 * detaches every listener. Each binding can be unbound once: target is cleared first, so a second
 * call throws IllegalStateException.
 */
package com.renraria.zcpromotion.activity.home.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.enjoytoday.shadow.ShadowLayout;

import com.youth.banner.Banner;
import com.renraria.zcpromotion.R;


public class CommonDoTopicActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; the null is how a repeated unbind is detected.
     */
    public CommonDoTopicActivity target;

    /**
     * The six clickable views are kept here so that unbind can remove their listeners, including
     * the three that have no field on the activity.
     */
    public View btnTimeView;
    public View btnAnswerSheetView;
    public View btnCollectView;
    public View btnAbandonView;
    public View btnPauseView;
    public View btnNextView;

    public CommonDoTopicActivity_ViewBinding(final CommonDoTopicActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is of another type. The
        // quoted text names the field in that error.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        View view;
        // The view is looked up once and reused for both the typed field and the listener.
        view = Utils.findRequiredView(source, R.id.btn_time, "field 'btnTime' and method 'onViewClicked'");
        // castView checks that the view is a LinearLayout before it is assigned to btnTime.
        target.btnTime = Utils.castView(view, R.id.btn_time, "field 'btnTime'", LinearLayout.class);
        btnTimeView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same method, so onViewClicked must tell the buttons
                // apart by v's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_answer_sheet, "field 'btnAnswerSheet' and method 'onViewClicked'");
        target.btnAnswerSheet = Utils.castView(view, R.id.btn_answer_sheet, "field 'btnAnswerSheet'", TextView.class);
        btnAnswerSheetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        // The collect button is bound both as a field and as a click source; ivCollect and
        // tvCollect inside it are display-only.
        view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'onViewClicked'");
        target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", RelativeLayout.class);
        btnCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        // banner has no listener here; the activity wires page changes itself.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", ShadowLayout.class);
        // Abandon, pause and next have no field on the activity. btnAbandonView, btnPauseView
        // and btnNextView hold them only so unbind can reach them.
        view = Utils.findRequiredView(source, R.id.btn_abandon, "method 'onViewClicked'");
        btnAbandonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pause, "method 'onViewClicked'");
        btnPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CommonDoTopicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind fails instead of nulling fields
        // twice.
        this.target = null;

        target.tvName = null;
        target.tvNum = null;
        target.progress = null;
        target.btnTime = null;
        target.btnAnswerSheet = null;
        target.tvTime = null;
        target.ivCollect = null;
        target.tvCollect = null;
        target.btnCollect = null;
        target.layoutBottom = null;
        target.banner = null;
        target.layoutHead = null;

        // Listeners are removed through the stored views, because abandon, pause and next can only
        // be reached this way.
        btnTimeView.setOnClickListener(null);
        btnTimeView = null;
        btnAnswerSheetView.setOnClickListener(null);
        btnAnswerSheetView = null;
        btnCollectView.setOnClickListener(null);
        btnCollectView = null;
        btnAbandonView.setOnClickListener(null);
        btnAbandonView = null;
        btnPauseView.setOnClickListener(null);
        btnPauseView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
