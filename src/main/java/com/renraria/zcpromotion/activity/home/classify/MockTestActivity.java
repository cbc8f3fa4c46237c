/*
 * Shows one or two paged tabs for the SUBJECT_ID extra. Every mode gets a CommonPaperFragment, and
 * only plain mode (ERROR_OR_COLLECT 0) adds a PaperCoverFragment for random tests. initContent
 * reads the mode and sets the title before initView builds the title and fragment lists, which
 * PageAdapter serves by position. Selecting a page writes the matching topic type into preferences
 * under topic_type_key.
 */
package com.renraria.zcpromotion.activity.home.classify;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.fragment.home.topicclassify.CommonPaperFragment;
import com.renraria.zcpromotion.fragment.home.topicclassify.PaperCoverFragment;
import com.renraria.zcpromotion.view.tablayout.SlidingTabLayout2;

import java.util.ArrayList;
import java.util.List;

import unnamed.TitleBar;
import unnamed.UserPrefs;

public class MockTestActivity extends BaseActivity {
    public SlidingTabLayout2 tabLayout;
    public ViewPager2 viewPager;

    /**
     * This list keeps the same length and order as fragments, and index 0 is always the simulation
     * tab.
     */
    public ArrayList<String> tabTitles;
    public List<Fragment> fragments;
    public int errorOrCollect = 0;

    public final void initView() {
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();

        tabTitles.add("模拟试题");
        // The tab strip is hidden by default so a single-tab screen shows no tabs; plain mode
        // makes it visible again below.
        tabLayout.setVisibility(View.GONE);

        CommonPaperFragment simulationTopicFragment = new CommonPaperFragment();
        Bundle simulationBundle = new Bundle();
        simulationBundle.putInt("SUBJECT_ID", getIntent().getIntExtra("SUBJECT_ID", 0));
        simulationBundle.putInt("ERROR_OR_COLLECT", errorOrCollect);
        simulationTopicFragment.setArguments(simulationBundle);
        fragments.add(simulationTopicFragment);

        // Only plain mode gets the random tab. The wrong-question and favourites modes have one
        // page and no visible tabs.
        if (errorOrCollect == 0) {
            tabLayout.setVisibility(View.VISIBLE);
            tabTitles.add("随机测试");

            PaperCoverFragment randomFragment = new PaperCoverFragment();
            Bundle randomBundle = new Bundle();
            randomBundle.putInt("SUBJECT_ID", getIntent().getIntExtra("SUBJECT_ID", 0));
            // The random fragment receives its topic type as an argument, not only through
            // preferences.
            randomBundle.putString("topic_type_key", "TOPIC_MN_RANDOM");
            randomFragment.setArguments(randomBundle);
            fragments.add(randomFragment);
        }

        viewPager.setAdapter(new PageAdapter(this));
        tabLayout.setViewPager(viewPager, tabTitles);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page 0 maps to SIMULATION and any other page to TOPIC_MN_RANDOM; for example,
                // swiping to page 1 stores TOPIC_MN_RANDOM.
                UserPrefs.putString(
                        "topic_type_key",
                        position == 0 ? "SIMULATION" : "TOPIC_MN_RANDOM");
            }
        });
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.activity_mock_test);

        // The mode must be read before initView, which branches on it to decide the page count.
        errorOrCollect = getIntent().getIntExtra("ERROR_OR_COLLECT", 0);
        TitleBar.TitleBarBuilder titleBarBuilder = TitleBar.with(this);
        titleBarBuilder.setTitle(
                errorOrCollect == 0 ? "模拟试题" :
                        (errorOrCollect == 1 ? "错题集-模拟试题" : "收藏夹-模拟试题")
        );
        titleBarBuilder.setRightVisible(false);
        titleBarBuilder.build();
        setScaffoldTitle(titleBarBuilder.build());

        ButterKnife.bind(this);

        initView();
    }

    public class PageAdapter extends FragmentStateAdapter {
        public PageAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // This returns the instances built in initView rather than new ones, so their
            // arguments stay as they were set there.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            // There is 1 page outside plain mode and 2 in plain mode.
            return fragments.size();
        }
    }

}
