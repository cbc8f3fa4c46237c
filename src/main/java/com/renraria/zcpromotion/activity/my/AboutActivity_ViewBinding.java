/*
 * ButterKnife view binding for AboutActivity: the constructor looks up the two text views in the
 * source view and stores them on the activity, and unbind nulls them again.
 */
package com.renraria.zcpromotion.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renraria.zcpromotion.R;

import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind call throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersion = null;
        target.tvPhone = null;
    }
}
