/*
 * Finds the two required LinearLayouts in the given root view and assigns them to the activity;
 * unbind clears them and the target.
 */
package com.renraria.zcpromotion.activity.my;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.renraria.zcpromotion.R;

import butterknife.internal.Utils;

/**
 * 个人设置视图绑定类，用于绑定布局文件中的视图
 */
public class PersonSetActivity_ViewBinding implements Unbinder {

    /**
     * 绑定的目标 Activity
     */
    public PersonSetActivity target;

    /**
     * 构造函数
     *
     * @param target Activity 实例
     * @param source 布局根视图
     */
    public PersonSetActivity_ViewBinding(PersonSetActivity target, View source) {
        // The target is kept so that unbind can clear its fields later.
        this.target = target;

        // 使用 ButterKnife 完成视图绑定
        target.layout1 = Utils.findRequiredViewAsType(
                source,
                R.id.layout_1,
                "field 'layout1'",
                LinearLayout.class
        );

        target.layout = Utils.findRequiredViewAsType(
                source,
                R.id.layout,
                "field 'layout'",
                LinearLayout.class
        );
    }

    @Override
    public void unbind() {
        PersonSetActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target makes a second unbind throw instead of running silently.
        this.target = null; // 解除绑定

        activity.layout1 = null;
        activity.layout = null;
    }
}
