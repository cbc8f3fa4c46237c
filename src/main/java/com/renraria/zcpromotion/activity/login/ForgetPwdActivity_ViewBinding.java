/*
 * The constructor must run once the layout holding every listed id is in place, because
 * findRequiredView throws for a missing id; unbind reverses the work exactly once. The five
 * clickable views are also kept in fields, so unbind can detach their listeners. The other five
 * bound fields are plain lookups with no listener.
 */
package com.renraria.zcpromotion.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renraria.zcpromotion.R;

/**
 * Fills the activity's view fields from the layout and sends clicks on the back arrow, the code
 * button, both eye icons and the confirm button to onViewClicked.
 */
public class ForgetPwdActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; the check on it makes a second unbind throw.
     */
    public ForgetPwdActivity target;

    public View ivBackView;
    public View btnCodeView;
    public View btnSeeView;
    public View btnSeeAgainView;
    public View btnOkView;

    public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found, cast into the target field,
        // remembered in its own field, then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        // castView throws if the view found under this id is not an ImageView.
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener turns rapid repeat clicks into a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same onViewClicked, so it must tell the views apart
                // by v's id.
                target.onViewClicked(v);
            }
        });
        // Finds and casts in one step; this field needs no listener, so no view is remembered for
        // it.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etCoded = Utils.findRequiredViewAsType(source, R.id.etCoded, "field 'etCoded'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnCode, "field 'btnCode' and method 'onViewClicked'");
        target.btnCode = Utils.castView(view, R.id.btnCode, "field 'btnCode'", TextView.class);
        btnCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnSee, "field 'btnSee' and method 'onViewClicked'");
        target.btnSee = Utils.castView(view, R.id.btnSee, "field 'btnSee'", ImageView.class);
        btnSeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.etPwdAgain, "field 'etPwdAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnSeeAgain, "field 'btnSeeAgain' and method 'onViewClicked'");
        target.btnSeeAgain = Utils.castView(view, R.id.btnSeeAgain, "field 'btnSeeAgain'", ImageView.class);
        btnSeeAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", TextView.class);
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPwdActivity target = this.target;
        // Fails loudly on a repeated call instead of running on with the listener fields already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the guard above trips on any later call.
        this.target = null;

        // Dropping these references lets the activity's views be collected once the binding is
        // gone.
        target.ivBack = null;
        target.etPhone = null;
        target.etCoded = null;
        target.btnCode = null;
        target.layout = null;
        target.etPwd = null;
        target.btnSee = null;
        target.etPwdAgain = null;
        target.btnSeeAgain = null;
        target.btnOk = null;

        // Each anonymous listener captures target, so leaving it on the view would keep the
        // activity reachable from its views.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnCodeView.setOnClickListener(null);
        btnCodeView = null;
        btnSeeView.setOnClickListener(null);
        btnSeeView = null;
        btnSeeAgainView.setOnClickListener(null);
        btnSeeAgainView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
