/*
 * Builds the course centre screen: a titled scaffold that loads the list of intentions from the
 * API, then fills a ViewPager2 with one CourseListFragment per intention and links it to a sliding
 * tab strip. onCreateContent sets up the title and layout, binds the views, creates the empty
 * intentions list and starts loadIntentions. On success, the loaded intentions are added to that
 * list and buildTabs runs on the main thread. The tab titles and pages both come from the
 * intentions list in the same order, so tab i always opens page i.
 */
package com.renraria.zcpromotion.fragment.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.bokecc.common.R;
import com.gyf.immersionbar.ImmersionBar;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.IntentionBean;
import com.renraria.zcpromotion.view.tablayout.SlidingTabLayout2;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResultObserver;
import unnamed.TeachPagerAdapter;
import unnamed.TitleBar;
import unnamed.ToastUtils2;
import unnamed.TopicTypeFragment;
import com.annimon.stream.Stream;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.annimon.stream.Collectors;

public class CourseFragment extends TopicTypeFragment {
    public ViewPager2 viewPager;
    public SlidingTabLayout2 tabLayout;
    /**
     * Filled by buildTabs in the same order as intentions and titles. Each entry is a
     * CourseListFragment for one intention.
     */
    public List<Fragment> fragments;
    public TeachPagerAdapter pagerAdapter;
    public ArrayList<String> titles;
    /**
     * Created empty in onCreateContent before the request starts, so onSuccess can call addAll on
     * it.
     */
    public List<IntentionBean> intentions;

    /**
     * Needs intentions loaded and viewPager and tabLayout bound first. Each call replaces
     * fragments, titles and the adapter, and registers one more page callback.
     */
    public final void buildTabs() {
        fragments = new ArrayList<>();
        titles = (ArrayList) Stream.of(intentions).map(bean -> bean.name).collect(Collectors.toList());
        Stream.of(intentions)
                .forEach(bean -> {
                    CourseListFragment fragment = new CourseListFragment();
                    Bundle bundle = new Bundle();
                    // CourseListFragment.loadVideos reads this "ID" argument as the intentionId
                    // for its own request.
                    bundle.putInt("ID", bean.id);
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                });
        pagerAdapter = new TeachPagerAdapter(getActivity(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Spacing is decided by tab count. With 3 intentions the tabs share the width equally.
        // With 5 they keep the layout's default spacing.
        if (titles.size() <= 4) {
            tabLayout.setTabSpaceEqual(true);
        }
        tabLayout.setViewPager(viewPager, titles);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    public final void loadIntentions() {
        // Passing this ties the observer to the fragment through ResultObserver.
        ResultObserver<BaseResult<List<IntentionBean>>> observer = new ResultObserver<BaseResult<List<IntentionBean>>>(this) {
            @Override
            public void onSuccess(BaseResult<List<IntentionBean>> result) {
                // When the list is empty, only a toast is shown and buildTabs is skipped, so the
                // pager stays without an adapter.
                if (result.data.isEmpty()) {
                    ToastUtils2.show("暂无数据");
                    return;
                }
                intentions.addAll(result.data);
                buildTabs();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils2.show(msg);
            }
        };

        // The request runs on the io scheduler, and the result comes back on the main thread,
        // where buildTabs can touch the views.
        apiService.getIntentionList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void onCreateContent(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.onCreateContent(inflater, view, savedInstanceState);
        TitleBar.TitleBarBuilder titleBuilder = TitleBar.with(getActivity());
        titleBuilder.hideBack();
        titleBuilder.setTitle("课程中心");
        setScaffoldTitle(titleBuilder.build());
        setTitleBar(titleBuilder.build());
        setScaffoldContent(com.renraria.zcpromotion.R.layout.fragment_course);
        showScaffoldContent();

        // Binding has to happen before loadIntentions, because buildTabs uses viewPager and
        // tabLayout.
        ButterKnife.bind(this, view);
        intentions = new ArrayList<>();
        loadIntentions();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        // White bars with dark status-bar icons keep the icons visible against the white title
        // area.
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }
}
