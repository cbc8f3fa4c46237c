/*
 * Wires SetActivity's views and clicks to the inflated layout and later releases them. The
 * constructor looks up each required view by id, stores it in the matching target field and gives
 * each of the five clickable views a debounced listener that forwards to target.onViewClicked.
 * Those five views are also kept here so unbind can detach their listeners, after clearing every
 * target field it set.
 */
package com.renraria.zcpromotion.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renraria.zcpromotion.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    public SetActivity target;

    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    public View viewBtnClearCache;

    public View viewBtnOut;

    public View viewBtnVersion;

    public View viewBtnYh;

    public View viewBtnYs;

    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when the id is missing or has the wrong type, using the
        // quoted description in the error message.
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnClearCache, "field 'btnClearCache' and method 'onViewClicked'");
        target.btnClearCache = Utils.castView(view, R.id.btnClearCache, "field 'btnClearCache'", LinearLayout.class);
        viewBtnClearCache = view;
        // The debouncing listener filters out rapid repeat clicks before forwarding the click to
        // the shared onViewClicked switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnVersion, "field 'btnVersion' and method 'onViewClicked'");
        target.btnVersion = Utils.castView(view, R.id.btnVersion, "field 'btnVersion'", LinearLayout.class);
        viewBtnVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnYh, "field 'btnYh' and method 'onViewClicked'");
        target.btnYh = Utils.castView(view, R.id.btnYh, "field 'btnYh'", TextView.class);
        viewBtnYh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnYs, "field 'btnYs' and method 'onViewClicked'");
        target.btnYs = Utils.castView(view, R.id.btnYs, "field 'btnYs'", TextView.class);
        viewBtnYs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // layoutSex is bound as a field only, with no click handler.
        target.layoutSex = Utils.findRequiredViewAsType(source, R.id.layoutSex, "field 'layoutSex'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnOut, "field 'btnOut' and method 'onViewClicked'");
        target.btnOut = Utils.castView(view, R.id.btnOut, "field 'btnOut'", TextView.class);
        viewBtnOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SetActivity target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvCache = null;
        target.btnClearCache = null;
        target.tvVersion = null;
        target.btnVersion = null;
        target.btnYh = null;
        target.btnYs = null;
        target.layoutSex = null;
        target.btnOut = null;

        // Listeners are detached before the references are dropped, so these views no longer call
        // back into the activity.
        viewBtnClearCache.setOnClickListener(null);
        viewBtnClearCache = null;
        viewBtnVersion.setOnClickListener(null);
        viewBtnVersion = null;
        viewBtnYh.setOnClickListener(null);
        viewBtnYh = null;
        viewBtnYs.setOnClickListener(null);
        viewBtnYs = null;
        viewBtnOut.setOnClickListener(null);
        viewBtnOut = null;
    }
}
