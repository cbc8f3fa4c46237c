/*
 * Looks up ImagePreviewActivity's pager and counter views by id in the given root view and stores
 * them in its fields. unbind nulls them again and may run only once.
 */
package com.renraria.zcpromotion.activity.common;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.renraria.zcpromotion.R;

import butterknife.internal.Utils;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
    private ImagePreviewActivity target;

    public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    @Override
    public void unbind() {
        ImagePreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so any later unbind fails the
        // check above.
        this.target = null;

        target.viewPager = null;
        target.tvNum = null;
    }
}
