/*
 * Shows a learning report as a tabbed pager with one LearningReportFragment for each child of the
 * selected subject, and lets the user switch subject from a grid popup opened from the title bar.
 * initContent builds the title bar and starts loadSubjects. On success the first subject is marked
 * selected, its name becomes the title, and setupTabs builds the pages. Picking another subject in
 * the popup moves the selection, updates the title and calls setupTabs again, which replaces the
 * adapter and tab titles. subjects, selectedIndex and each subject's isSelect flag are the state
 * these steps share.
 */
package com.renraria.zcpromotion.activity.my;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.lxj.xpopup.core.BasePopupView;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.IntentionSubjectBean;
import com.renraria.zcpromotion.fragment.my.LearningReportFragment;
import com.renraria.zcpromotion.view.poppup.CustomGridPopup;
import com.renraria.zcpromotion.view.tablayout.SlidingTabLayout2;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnSelectListener;
import unnamed.ResultObserver;
import unnamed.TeachPagerAdapter;
import unnamed.TitleBar;
import unnamed.ToastUtils2;
import unnamed.UrlUtils;
import com.annimon.stream.Stream;
import io.reactivex.schedulers.Schedulers;
import com.lxj.xpopup.XPopup;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.annimon.stream.Collectors;

/**
 * 学习报告
 */
public class LearningReportActivity extends BaseActivity {

    // bound by LearningReportActivity_ViewBinding
    ViewPager2 viewPager;
    SlidingTabLayout2 tabLayout;

    private TitleBar.TitleBarBuilder titleBuilder;
    /**
     * Filled once from the response and handed to the popup as its data; selectedIndex indexes
     * into it.
     */
    private List<IntentionSubjectBean> subjects;
    /**
     * Index of the current subject; onSuccess and onSelect keep that entry's isSelect true and
     * clear the previous one.
     */
    private int selectedIndex = 0;
    private TeachPagerAdapter pagerAdapter;
    private ArrayList<String> tabTitles;
    private List<Fragment> fragments;

    private CustomGridPopup gridPopup;
    private BasePopupView popup;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // Uses the activity_collect layout, which must contain the viewPager and tabLayout ids the
        // binding class looks up.
        setScaffoldContent(R.layout.activity_collect);


        titleBuilder = TitleBar.with(this);
        titleBuilder.setOnSelectListener(new OnSelectListener() {
            @Override
            public void onRightClick() {
                showSubjectPopup();
            }
        });
        titleBuilder.showBackButton();
        titleBuilder.build();

        setScaffoldTitle(titleBuilder.build());
        showScaffoldContent();
        // Binding runs after the scaffold content is set, so both ids can be found.
        ButterKnife.bind(this);

        subjects = new ArrayList<>();
        loadSubjects();
    }

    /**
     * Must run only after subjects is filled and selectedIndex is in range, since both get calls
     * below index into it.
     */
    private void setupTabs() {
        fragments = new ArrayList<>();
        // Titles and fragments are built from the same childs list in the same order, so tab i
        // names page i.
        tabTitles = (ArrayList<String>) Stream.of(subjects.get(selectedIndex).childs)
                .map(child -> child.name)
                .collect(Collectors.toList());

        Stream.of(subjects.get(selectedIndex).childs)
                .forEach(child -> {
                    Fragment fragment = new LearningReportFragment();
                    Bundle bundle = new Bundle();
                    // Each fragment receives its child as a Parcelable under the "DATA" argument
                    // key.
                    bundle.putParcelable("DATA", child);
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                });

        pagerAdapter = new TeachPagerAdapter(this,fragments);
        viewPager.setAdapter(pagerAdapter);

        // Four or fewer tabs get equal widths; with more tabs the layout's default spacing is
        // kept.
        if (tabTitles.size() <= 4){
            tabLayout.setTabSpaceEqual(true);
        }
        tabLayout.setViewPager(viewPager,tabTitles);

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

    private void loadSubjects() {
        apiService.getCurrentUser(UrlUtils
                .getUrl("/auth/user/current"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResult<List<IntentionSubjectBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResult<List<IntentionSubjectBean>> result) {
                        // An empty subject list shows the blank state and hides the right title
                        // button, the button that opens the subject popup.
                        if (result.data.size() == 0) {
                            showScaffoldBlank();
                            titleBuilder.setRightVisible(false);
                            return;
                        }

                        // Appended to the list made in initContent, which is empty here because
                        // loadSubjects is called only from there.
                        subjects.addAll(result.data);

                        //这里设置默认的学科
                        subjects.get(selectedIndex).isSelect = true;
                        // selectedIndex is still 0 at this point, so the first subject is the
                        // default one.
                        titleBuilder.setTitle(subjects.get(selectedIndex).name);

                        setupTabs();

                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils2.show(msg);
                    }
                });
    }

    private void showSubjectPopup() {
        // The popup is built on the first open and reused afterwards.
        if (popup == null) {
            gridPopup = new CustomGridPopup<>(this);
            XPopup.Builder builder = new XPopup.Builder(this);
            builder.atView(titleBuilder.build());
            builder.asCustom(gridPopup);
            popup = gridPopup;

            gridPopup.setOnSelectClickListener(new OnSelectListener() {
                @Override
                public void onSelect(int selPosition) {
                    // The old entry's flag is cleared before the index moves, so only the newly
                    // chosen subject stays flagged.
                    subjects.get(selectedIndex).isSelect = false;
                    selectedIndex = selPosition;
                    subjects.get(selectedIndex).isSelect = true;
                    titleBuilder.setTitle(subjects.get(selectedIndex).name);
                    // Pushes the updated flags to the popup before it is dismissed.
                    gridPopup.setData(subjects);

                    gridPopup.dismiss();

                    setupTabs();

                }
            });
        }
        // Runs on every open, so the popup shows the current flags.
        gridPopup.setData(subjects);
        popup.show();

    }
}
