/*
 * Wires CommonPaperCoverActivity to its layout. Ten display views are looked up and typed into the
 * activity's fields, and two buttons, start and look, are bound both as fields and as click
 * sources. Both buttons call the activity's onViewClicked through debouncing listeners. The
 * activity binds this against its content page only, so every lookup searches that subtree. unbind
 * clears the twelve fields and detaches both listeners, and it can run once.
 */
package com.renraria.zcpromotion.activity.home.topic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.enjoytoday.shadow.ShadowLayout;

import com.willy.ratingbar.BaseRatingBar;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.view.TextViewVertical;


public class CommonPaperCoverActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null here makes a repeated unbind throw IllegalStateException.
     */
    public CommonPaperCoverActivity target;

    /**
     * The button views are kept here so unbind can remove their listeners after the activity's
     * fields are nulled.
     */
    public View btnStartView;
    public View btnLookView;

    public CommonPaperCoverActivity_ViewBinding(final CommonPaperCoverActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing or the view has the wrong type. The
        // quoted text names the field in that error.
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPagerHint0 = Utils.findRequiredViewAsType(source, R.id.tv_pager_hint0, "field 'tvPagerHint0'", TextView.class);
        target.tvPagerHint1 = Utils.findRequiredViewAsType(source, R.id.tv_pager_hint1, "field 'tvPagerHint1'", TextView.class);
        target.tvPagerHint2 = Utils.findRequiredViewAsType(source, R.id.tv_pager_hint2, "field 'tvPagerHint2'", TextView.class);
        // The layout id ratingbar is assigned to the field star.
        target.star = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'star'", BaseRatingBar.class);
        target.tvPagerHintTotalPoint = Utils.findRequiredViewAsType(source, R.id.tv_pager_hint_total_point, "field 'tvPagerHintTotalPoint'", TextView.class);
        target.tvPagerHintPoint = Utils.findRequiredViewAsType(source, R.id.tv_pager_hint_point, "field 'tvPagerHintPoint'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ShadowLayout.class);
        // tvLabel must be a TextViewVertical, the custom vertical text view that
        // resolveTypeLabel's text goes into.
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextViewVertical.class);
        View view;
        // One lookup serves both the typed field and the listener.
        view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
        target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", TextView.class);
        btnStartView = view;
        // The debouncing listener drops rapid repeat taps, so start cannot launch the next screen
        // twice from one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both buttons call the same method, which tells them apart with view.getId().
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_look, "field 'btnLook' and method 'onViewClicked'");
        target.btnLook = Utils.castView(view, R.id.btn_look, "field 'btnLook'", TextView.class);
        btnLookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CommonPaperCoverActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so the check above fails on any second
        // call.
        this.target = null;

        target.tvHint = null;
        target.tvTitle = null;
        target.tvPagerHint0 = null;
        target.tvPagerHint1 = null;
        target.tvPagerHint2 = null;
        target.star = null;
        target.tvPagerHintTotalPoint = null;
        target.tvPagerHintPoint = null;
        target.layout = null;
        target.tvLabel = null;
        target.btnStart = null;
        target.btnLook = null;

        // Detaching the listeners drops their references to the activity once the binding is
        // cleared.
        btnStartView.setOnClickListener(null);
        btnStartView = null;
        btnLookView.setOnClickListener(null);
        btnLookView = null;
    }
}
