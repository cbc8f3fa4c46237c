/*
 * Full popup that pages through three TeachFragment screens of a feature guide. onCreate builds
 * the fragments, gives each its page index under the INDEX key along with the shared
 * posClickListener, and hands them to a pager adapter tied to the activity. Swiping is disabled,
 * so pages change only when a fragment reports a position, and position 3 closes the popup.
 */
package com.renraria.zcpromotion.view.poppup;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.logger.Logger;
import com.lxj.xpopup.core.BasePopupView;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.fragment.common.TeachFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnPosClickListener;
import unnamed.TeachPagerAdapter;

/**
 * 功能介绍弹窗
 */
public class TeachPopup extends BasePopupView {

    public ViewPager2 viewPager;
    public List<Fragment> fragments;
    public FragmentActivity activity;
    /**
     * The pager holds three pages, 0 to 2. Position 3 therefore means finished: it calls dismiss()
     * instead of turning the page.
     */
    public OnPosClickListener posClickListener = new OnPosClickListener() {
        @Override
        public void onPosClick(int pos) {
            // Each reported position is written to the log before it is acted on.
            Logger.d("---------点击pos：" + pos);
            if (pos == 3) {
                TeachPopup.this.dismiss();
                return;
            }
            // Any other value is passed to the pager unchanged.
            TeachPopup.this.viewPager.setCurrentItem(pos);
        }
    };

    /**
     * The activity is kept for the pager adapter, which is built only in onCreate.
     */
    public TeachPopup(Context context, FragmentActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onCreate() {
        // The pager and pages are set up only after super.onCreate().
        super.onCreate();
        viewPager = findViewById(R.id.view_pager);

        fragments = new ArrayList<>();
        // 创建各页面碎片
        for (int i = 0; i < 3; i++) {
            TeachFragment fragment = new TeachFragment();  // 实例化容器碎片
            Bundle bundle = new Bundle(); // 创建碎片参数
            bundle.putInt("INDEX", i); // 保存页面序号
            fragment.setArguments(bundle); // 把碎片参数设置给Tab页面碎片
            fragment.setPosClickListener(posClickListener);
            fragments.add(fragment); // 给适配器提供Tab页面
        }
        // 设置ViewPager2的适配器，由其提供各Tab页的fragment
        viewPager.setAdapter(new TeachPagerAdapter(activity, fragments));
        // 关闭滑动切屏
        viewPager.setUserInputEnabled(false);
    }

    /**
     * BasePopupView takes its whole layout from this id, and the layout must contain view_pager.
     */
    @Override
    public int getPopupLayoutId() {
        return R.layout.teach_popup;
    }

}
