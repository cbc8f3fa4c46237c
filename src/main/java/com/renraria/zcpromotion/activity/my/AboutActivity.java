/*
 * Shows the about screen: it inflates its layout, sets a fixed title, then fills two bound text
 * views with the app version name and the service phone resource.
 */
package com.renraria.zcpromotion.activity.my;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.base.BaseActivity;

import unnamed.SystemUtils;
import unnamed.TitleBar;

public class AboutActivity extends BaseActivity {
    public TextView tvVersion;
    public TextView tvPhone;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.act_about);
        TitleBar.TitleBarBuilder titleBar = TitleBar.with(this);
        titleBar.setTitle("关于我们");
        titleBar.build();
        setScaffoldTitle(titleBar.build());
        // Must run after setScaffoldContent so the text views exist; otherwise the setText calls
        // below would hit null fields.
        ButterKnife.bind(this);
        tvVersion.setText("当前版本号：" + SystemUtils.getVersionName(this));
        tvPhone.setText("客服电话：" + getResources().getString(R.string.servicePhone));
    }
}
