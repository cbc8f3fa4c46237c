/*
 * Looks up the banner view in the source view and assigns it to ClockInTopicActivity. unbind
 * clears it and nulls its own target, so a second unbind throws IllegalStateException.
 */
package com.renraria.zcpromotion.activity.home.topic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.renraria.zcpromotion.R;


public class ClockInTopicActivity_ViewBinding implements Unbinder {

    public ClockInTopicActivity target;

    public ClockInTopicActivity_ViewBinding(ClockInTopicActivity target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    }

    @Override
    public void unbind() {
        ClockInTopicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
    }
}
