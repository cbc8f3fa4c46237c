/*
 * Shows a user's favourites or wrong-question records, grouped by subject and child category, with
 * the mode taken from a type read from preferences. After the screen is set up, loadSubjects
 * fetches the subjects. The selected subject's children become tabs in a ViewPager2, one
 * AllClassifyFragment each. selectedTab and selectedChild track the current subject and page, and
 * the title popup, the right button and the clear flow all share them. Picking another subject or
 * clearing a child rebuilds the tabs through setupTabs, which resets the page to the first child.
 */
package com.renraria.zcpromotion.activity.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.lxj.xpopup.core.BasePopupView;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.activity.home.topic.CommonDoTopicActivity;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.IntentionSubjectBean;
import com.renraria.zcpromotion.fragment.common.AllClassifyFragment;
import com.renraria.zcpromotion.view.poppup.CustomGridPopup;
import com.renraria.zcpromotion.view.tablayout.SlidingTabLayout2;

import java.util.ArrayList;
import java.util.List;

import unnamed.UrlUtils;
import unnamed.CollectClassifyBridge;
import unnamed.ConfirmDialog;
import unnamed.DialogCallback;
import com.annimon.stream.Stream;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.OnSelectListener;
import com.lxj.xpopup.XPopup;
import unnamed.RequestBodyUtils;
import unnamed.RequestParams;
import unnamed.ResultObserver;
import unnamed.TeachPagerAdapter;
import unnamed.TitleBar;
import unnamed.ToastUtils2;
import unnamed.UserPrefs;
import io.reactivex.schedulers.Schedulers;
import com.annimon.stream.Collectors;

public class CollectOrErrorActivity extends BaseActivity {
    //ViewPager2
    public ViewPager2 viewPager;
    //TabLayout
    public SlidingTabLayout2 tabLayout;
    //子类的名称集合
    public ArrayList<String> tabNames;
    //数据适配器
    public TeachPagerAdapter pagerAdapter;
    //fragment集合
    public List<Fragment> fragments;
    /**
     * Filled by loadSubjects; selectedTab and the grid popup's index point into it.
     */
    public List<IntentionSubjectBean> subjects;
    public int selectedTab = 0;
    /**
     * A copy of the selected subject's children made by setupTabs; clearing removes from the
     * subject's own list, not from this copy.
     */
    public List<IntentionSubjectBean.ChildsBean> childs;
    //当前选择的子类index
    public int selectedChild;
    public TitleBar.TitleBarBuilder titleBar;
    //当前的数据类型 1为错题集
    public int type;
    //标题后缀
    public String suffix;
    //九宫格Popup
    public CustomGridPopup gridPopup;
    public BasePopupView popupView;

    /**
     * Item count of the current tab, read when the clear dialog opens; the confirm callback checks
     * it later to decide whether to clear.
     */
    public int errorCount = 0;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.act_collect_error_book);
        //0为收藏夹   1为错题集
        type = UserPrefs.getInt("error_or_collect");
        TitleBar.TitleBarBuilder titleBarBuilder = TitleBar.with(this);
        titleBarBuilder.setOnSelectListener(new OnSelectListener() {
            @Override
            public void onTitleClick(String v) {
                // An empty subject list, whether loading is still pending or returned nothing,
                // blocks the popup with a toast.
                if (subjects.size() == 0) {
                    ToastUtils2.show("暂无内容");
                    return;
                }
                showGridPopup();
            }

            @Override
            public void onRightClick() {
                // fragments stays null until the first setupTabs and becomes empty once every
                // child of a subject is cleared; both cases just show a toast.
                if (fragments == null || fragments.size() == 0) {
                    ToastUtils2.show("暂无内容");
                    return;
                }
                if (type == 1) {
                    //开始刷题
                    Intent intent = new Intent(getApplicationContext(), CommonDoTopicActivity.class);
                    UserPrefs.putString("topic_type_key", "TOPIC_CONSOLIDATE");
                    // The id sent belongs to the child on the visible page of the selected
                    // subject, so selectedTab and selectedChild must match the screen.
                    intent.putExtra("subjectId", subjects.get(selectedTab).childs.get(selectedChild).id);
                    startActivity(intent);
                } else showClearDialog();
            }
        });
        titleBarBuilder.setRightVisible(true);
        titleBarBuilder.build();
        titleBar = titleBarBuilder;
        suffix = type == 1 ? "·错题集" : "·收藏夹";
        if (type == 1) {
            titleBar.setRightText("已解决");
        } else {
            // the title bar shows no right button without a text: favourites are cleared there
            titleBar.setRightText("清空");
        }
        setScaffoldTitle(titleBar.build());
        // Binds viewPager and tabLayout, which setupTabs needs; the load below may call setupTabs
        // once the response arrives.
        ButterKnife.bind(this);
        subjects = new ArrayList<>();
        loadSubjects();
    }

    //获取数据源
    public final void loadSubjects() {
        //当前的类型  type   0为收藏夹    1为错题集
        ResultObserver<BaseResult<List<IntentionSubjectBean>>> observer = new ResultObserver<BaseResult<List<IntentionSubjectBean>>>(this) {

            @Override
            public void onSuccess(BaseResult<List<IntentionSubjectBean>> result) {
                // Results are appended to the list created in initContent.
                subjects.addAll(result.data);
                if (subjects.size() == 0) {
                    // With no subjects the right button is hidden and the error view is shown, so
                    // no tabs are built.
                    titleBar.setRightVisible(false);
                    CollectOrErrorActivity.this.showError(getString(R.string.tips_loss_data));
                } else {
                    // selectedTab is still 0 on the first load, so the first subject is marked and
                    // titled; for example, shortName "X" gives "X·错题集" in wrong-question mode.
                    subjects.get(selectedTab).isSelect = true;  //设置当前项为选中状态
                    titleBar.setTitle(subjects.get(selectedTab).shortName + suffix);
                    setupTabs();
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtils2.show(message);
            }
        };
        RequestParams params = new RequestParams();
        //1为错题集
        params.put("type", type);
        params.setAuth(true);
        apiService.get(UrlUtils.getUrl("/auth/user/current"), RequestBodyUtils.create(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public final void setupTabs() {
        fragments = new ArrayList<>();
        // Every rebuild starts again at the first child; onPageSelected moves the index as the
        // user swipes.
        selectedChild = 0;
        childs = new ArrayList<>();
        childs.addAll(subjects.get(selectedTab).childs);
        tabNames = (ArrayList<String>) Stream.of(childs).map(chapterBean -> chapterBean.name).collect(Collectors.toList());
        //实例化每个tabFragment
        Stream.of(childs).forEach(bean -> {
            AllClassifyFragment fragment = new AllClassifyFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("DATA", bean);
            bundle.putInt("TYPE", type);
            fragment.setArguments(bundle);
            fragment.setOnDeleteClearListener(new CollectClassifyBridge(this, fragment));
            fragments.add(fragment);
        });
        // With four or fewer tabs they share the width equally, so 3 children give 3 equal tabs;
        // with five or more this call is skipped.
        if (tabNames.size() <= 4) {
            tabLayout.setTabSpaceEqual(true);
        }
        //ViewPager2的Adapter
        pagerAdapter = new TeachPagerAdapter(this, fragments);
        viewPager.setAdapter(pagerAdapter);
        //TabLayout设置ViewPager2
        tabLayout.setViewPager(viewPager, tabNames);
        // Only onPageSelected does work here: it keeps selectedChild on the visible page, which
        // the right button and the clear flow read.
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
                selectedChild = position;
            }
        });
    }

    public final void clearRecords() {
        //清空记录
        ResultObserver observer = new ResultObserver<BaseResult>(CollectOrErrorActivity.this) {
            @Override
            public void onSuccess(BaseResult result) {
                ToastUtils2.show("清空成功!");
                //移除这个子分类
                removeCurrentFragment();
            }

            @Override
            public void onFailure(String message) {
                ToastUtils2.show(message);
            }
        };
        RequestParams params = new RequestParams();
        // Reads the child from the subject's own list at the current indexes, the same entry
        // removeCurrentFragment drops on success.
        IntentionSubjectBean subject = subjects.get(selectedTab);
        IntentionSubjectBean.ChildsBean childBean = subject.childs.get(selectedChild);
        params.put("subjectId", childBean.id);
        params.setAuth(true);
        apiService.postToUrl(UrlUtils.getUrl("/auth/user/current"), RequestBodyUtils.create(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public final void removeCurrentFragment() {
        // Drops the child from its subject, then rebuilds the tabs, names and fragments from it.
        subjects.get(selectedTab).childs.remove(selectedChild);
        setupTabs();
    }

    public final void showClearDialog() {
        AllClassifyFragment fragment = (AllClassifyFragment) fragments.get(selectedChild);
        // Stored in the field because the dialog callback runs later and decides from it; with 0
        // the dialog only says there is nothing to clear, and confirm just closes it.
        errorCount = fragment.getTotalCount();
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getSupportFragmentManager());
        builder.setTitleAndMessage(errorCount == 0 ? "当前没有错题" : getString(R.string.tips_clear_error), errorCount == 0 ? "不需要清空" : "是否清空？");
        builder.setCallback(new DialogCallback() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                if (errorCount > 0)
                    clearRecords();
            }
        });
        builder.show();
    }

    public final void showGridPopup() {
        gridPopup = new CustomGridPopup(CollectOrErrorActivity.this);
        XPopup.Builder builder = new XPopup.Builder(CollectOrErrorActivity.this);
        builder.dismissOnBackPressed(true);
        builder.atView(titleBar.build());
        builder.asCustom(gridPopup);
        popupView = gridPopup;
        gridPopup.setOnSelectClickListener(new OnSelectListener() {
            @Override
            public void onSelect(int index) {
                // Unmarks the old subject and marks the new one, so the grid shows a single
                // selection when its data is reset below.
                subjects.get(selectedTab).isSelect = false;
                selectedTab = index;
                subjects.get(selectedTab).isSelect = true;
                // Falls back to the full name when the short name is empty; for example, shortName
                // "" and name "Y" give "Y·收藏夹" in favourites mode.
                String shortName = TextUtils.isEmpty(subjects.get(selectedTab).shortName) ? subjects.get(selectedTab).name : subjects.get(selectedTab).shortName;
                titleBar.setTitle(shortName + suffix);
                gridPopup.setData(subjects);
                gridPopup.dismiss();
                setupTabs();
            }
        });
        gridPopup.setData(subjects);
        // A new popup is built on every title click, filled with the current subjects and anchored
        // at the title bar view.
        popupView.show();
    }

}
