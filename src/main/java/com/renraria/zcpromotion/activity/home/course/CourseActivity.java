/*
 * Lists audition videos for one intention, with pull-to-refresh, paging and a title-bar popup for
 * switching intention. initContent reads the intention id and name from the intent, wires the
 * title bar, list and refresh listener, then loads the subject list and the first page. pageNum
 * and intentionId are shared state: refresh sets the page back to 1, load-more increments it, and
 * choosing a subject in the popup sets intentionId and resets the page. loadAuditions reads both
 * values when it builds each request. Tapping an item opens VideoActivity with the whole loaded
 * list and the tapped position.
 */
package com.renraria.zcpromotion.activity.home.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.activity.common.VideoActivity;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.HomeAuditionBean;
import com.renraria.zcpromotion.bean.IntentionSubjectBean;
import com.renraria.zcpromotion.bean.ListBaseResult;
import com.renraria.zcpromotion.view.poppup.CustomGridPopup;

import java.util.ArrayList;
import java.util.List;

import unnamed.CourseAdapter;
import unnamed.OnSelectListener;
import unnamed.RequestBodyUtils;
import unnamed.RequestParams;
import unnamed.ResultObserver;
import unnamed.TitleBar;
import unnamed.ToastUtils2;
import com.annimon.stream.Stream;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import io.reactivex.schedulers.Schedulers;
import com.lxj.xpopup.XPopup;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class CourseActivity extends BaseActivity {
    RecyclerView recyclerView;
    SmartRefreshLayout smart;

    private String intentionName;
    private int intentionId;
    private CourseAdapter adapter;
    /**
     * Declared as ArrayList because putParcelableArrayListExtra needs one; it is also the
     * adapter's backing list.
     */
    private ArrayList<HomeAuditionBean> auditions;
    private BasePopupView popup;
    private CustomGridPopup gridPopup;
    private List<IntentionSubjectBean> subjects;
    private TitleBar.TitleBarBuilder titleBuilder;

    /**
     * Index into subjects of the entry marked selected; it stays 0 when no subject id matches
     * intentionId.
     */
    private int selectedIndex = 0;
    /**
     * 1-based page number that is sent with each audition request.
     */
    private int pageNum = 1;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        // Defaults to 0 when the extra is absent; intentionName is then null and so is the title.
        intentionId = getIntent().getIntExtra("INTENTION_ID", 0);
        intentionName = getIntent().getStringExtra("INTENTION_NAME");

        titleBuilder = TitleBar.with(this);
        titleBuilder.setOnSelectListener(new OnSelectListener() {
            @Override
            public void onTitleClick(String title) {
                showSubjectPopup();
            }
        });
        titleBuilder.showBackButton();
        titleBuilder.build();
        titleBuilder.setTitle(intentionName);
        setScaffoldTitle(titleBuilder.build());
        setScaffoldContent(R.layout.activity_course_detail);

        ButterKnife.bind(this);

        auditions = new ArrayList<>();
        subjects = new ArrayList<>();
        adapter = new CourseAdapter(auditions, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                Intent intent = new Intent(CourseActivity.this, VideoActivity.class);
                // Sends every loaded item, not just the tapped one, so position indexes into that
                // same list.
                intent.putParcelableArrayListExtra("DATAS", auditions);
                intent.putExtra("POS", position);
                startActivity(intent);
            }
        });

        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                loadAuditions();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                loadAuditions();
            }
        });

        // Both requests run independently; the popup shows whatever subjects have arrived when it
        // is opened.
        loadSubjects();
        loadAuditions();
    }

    private void loadSubjects() {
        ResultObserver<BaseResult<List<IntentionSubjectBean>>> observer = new ResultObserver<BaseResult<List<IntentionSubjectBean>>>(this) {
            @Override
            public void onSuccess(BaseResult<List<IntentionSubjectBean>> result) {
                // Appends without clearing, which holds up only because this load runs once, from
                // initContent.
                subjects.addAll(result.data);

                // Marks the subject matching the starting intention. For example, with ids [3, 5,
                // 7] and intentionId 5, the entry at index 1 is marked and selectedIndex becomes
                // 1.
                Stream.of(subjects).forEach(bean -> {
                    if (bean.id == intentionId) {
                        bean.isSelect = true;
                        selectedIndex = subjects.indexOf(bean);
                    }
                });

            }

            @Override
            public void onFailure(String message) {
                ToastUtils2.show(message);
            }
        };
        apiService.getIntentionSubjects()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void loadAuditions() {
        ResultObserver<BaseResult<ListBaseResult<HomeAuditionBean>>> observer = new ResultObserver<BaseResult<ListBaseResult<HomeAuditionBean>>>(this) {
            @Override
            public void onSuccess(BaseResult<ListBaseResult<HomeAuditionBean>> result) {
                // Ends whichever pull indicator started this request before the data is handled.
                if (smart.isRefreshing()) {
                    smart.finishRefresh();
                }
                if (smart.isLoading()) {
                    smart.finishLoadMore();
                }

                // Page 1 means a refresh or a new intention, so old rows are dropped and the new
                // page replaces them.
                if (pageNum == 1)
                    auditions.clear();
                // An empty first page shows the blank error; an empty later page, such as page 3
                // returning no items, only toasts and keeps the rows already shown.
                if (pageNum == 1 && (result.data.datas == null || result.data.datas.isEmpty())) {
                    CourseActivity.this.showError(getString(R.string.ui_blank));
                } else {
                    if (result.data.datas == null || result.data.datas.size() == 0) {
                        ToastUtils2.show("没有更多内容");
                    } else {
                        auditions.addAll(result.data.datas);
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onFailure(String message) {
                ToastUtils2.show(message);
                // The pull ends, and a failed page is asked for again on the next load-more.
                if (smart.isRefreshing()) {
                    smart.finishRefresh();
                }
                if (smart.isLoading()) {
                    smart.finishLoadMore();
                    pageNum--;
                }
            }
        };

        RequestParams params = new RequestParams();
        // pageSize is fixed at 20 on every request, so pageNum alone decides which slice is
        // returned.
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        params.put("intentionId", intentionId);

        apiService.getAuditionPage(RequestBodyUtils.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Builds the popup and its listener on first use only, then refreshes the grid data and shows
     * it on every call.
     */
    private void showSubjectPopup() {
        if (popup == null || gridPopup == null) {
            gridPopup = new CustomGridPopup(this);
            XPopup.Builder popupBuilder = new XPopup.Builder(this);
            popupBuilder.atView(titleBuilder.build());
            popupBuilder.asCustom(gridPopup);
            popup = gridPopup;
            gridPopup.setOnSelectClickListener(new OnSelectListener() {
                @Override
                public void onSelect(int i) {
                    // Moves the mark from the old subject to the chosen one, retitles, then
                    // switches intentionId and reloads from page 1. It assumes subjects is loaded,
                    // because get throws on an empty list.
                    subjects.get(selectedIndex).isSelect = false;
                    selectedIndex = i;
                    subjects.get(selectedIndex).isSelect = true;
                    titleBuilder.setTitle(subjects.get(selectedIndex).name);
                    gridPopup.setData(subjects);
                    gridPopup.dismiss();
                    intentionId = subjects.get(selectedIndex).id;
                    pageNum = 1;
                    loadAuditions();
                }
            });
        }

        // Set on every call so subjects that arrive after the first opening still appear in the
        // grid.
        gridPopup.setData(subjects);
        popup.show();
    }
}
