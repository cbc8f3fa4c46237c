/*
 * ButterKnife binding for ChangeActivity. The constructor finds each required view in the source
 * layout, casts it onto the matching activity field, and wires the five clickable rows to
 * onViewClicked through debouncing listeners. It also keeps its own reference to each clicked
 * view. unbind clears the activity fields, detaches those listeners, and may run only once.
 */
package com.renraria.zcpromotion.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renraria.zcpromotion.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangeActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    public ChangeActivity target;

    /**
     * Kept apart from the activity fields so that unbind can still remove the click listeners
     * after those fields are nulled.
     */
    public View btnManView;
    public View btnWomanView;
    public View secretView;
    public View btnCommitView;
    public View btnClearView;

    /**
     * A missing id, or a view of the wrong class, makes the Utils lookup throw, so the layout must
     * contain every id used here.
     */
    public ChangeActivity_ViewBinding(final ChangeActivity target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv0, "field 'iv0'", ImageView.class);
        View view;
        // findRequiredView followed by castView is used here instead of findRequiredViewAsType,
        // because the raw view is also needed to attach the listener and to keep for unbind.
        view = Utils.findRequiredView(source, R.id.btn_man, "field 'btnMan' and method 'onViewClicked'");
        target.btnMan = Utils.castView(view, R.id.btn_man, "field 'btnMan'", LinearLayout.class);
        btnManView = view;
        // The listener forwards the clicked view, so onViewClicked picks its branch by view id;
        // the debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_woman, "field 'btnWoman' and method 'onViewClicked'");
        target.btnWoman = Utils.castView(view, R.id.btn_woman, "field 'btnWoman'", LinearLayout.class);
        btnWomanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.secret, "field 'secret' and method 'onViewClicked'");
        target.secret = Utils.castView(view, R.id.secret, "field 'secret'", LinearLayout.class);
        secretView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
        btnCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two containers take no clicks; the activity only switches them between visible and
        // gone.
        target.layoutSex = Utils.findRequiredViewAsType(source, R.id.layout_sex, "field 'layoutSex'", LinearLayout.class);
        target.layoutEt = Utils.findRequiredViewAsType(source, R.id.layout_et, "field 'layoutEt'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
        target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageView.class);
        btnClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.iv0 = null;
        target.btnMan = null;
        target.iv1 = null;
        target.btnWoman = null;
        target.iv2 = null;
        target.secret = null;
        target.btnCommit = null;
        target.layoutSex = null;
        target.layoutEt = null;
        target.btnClear = null;

        // Listeners are removed through the stored views because the target's fields were set to
        // null just above.
        btnManView.setOnClickListener(null);
        btnManView = null;
        btnWomanView.setOnClickListener(null);
        btnWomanView = null;
        secretView.setOnClickListener(null);
        secretView = null;
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
        btnClearView.setOnClickListener(null);
        btnClearView = null;
    }
}
