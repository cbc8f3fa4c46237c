/*
 * Wires ChangePhoneActivity to its layout: the constructor looks up the phone and code fields and
 * both buttons by id and sends clicks on the code and sure buttons to onViewClicked, and unbind
 * clears all of it.
 */
package com.renraria.zcpromotion.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renraria.zcpromotion.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind finds it null and throws IllegalStateException.
     */
    public ChangePhoneActivity target;

    /**
     * Kept separately so their listeners can be removed even after the activity fields are nulled.
     */
    public View btnCodeView;
    public View btnSureView;

    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        // findRequiredView fails with an error naming both the field and the method when btnCode
        // is missing from the layout.
        view = Utils.findRequiredView(source, R.id.btnCode, "field 'btnCode' and method 'onViewClicked'");
        target.btnCode = Utils.castView(view, R.id.btnCode, "field 'btnCode'", TextView.class);
        btnCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", TextView.class);
        btnSureView = view;
        // Debouncing means a fast double tap on sure starts one change or bind request, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.btnCode = null;
        target.btnSure = null;

        btnCodeView.setOnClickListener(null);
        btnCodeView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}
