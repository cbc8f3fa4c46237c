/*
 * Shows the user's past feedback entries as a paged list, 20 per request, with pull-to-refresh and
 * load-more. currentPage is the only paging state: refresh sets it to 1 and load-more raises it.
 * loadList sends it and uses it to decide whether to replace or append to the shared datas list
 * that backs the adapter. A failed load-more lowers it again so the same page is requested next
 * time.
 */
package com.renraria.zcpromotion.activity.my;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.OpinionBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.OpinionAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.RequestBodyUtils;
import unnamed.RequestParams;
import unnamed.ResultObserver;
import io.reactivex.schedulers.Schedulers;
import unnamed.TitleBar;
import unnamed.ToastUtils2;
import unnamed.UrlUtils;

//意见反馈列表页面
public class OpinionListActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public SmartRefreshLayout smart;

    public OpinionAdapter listAdapter;
    /**
     * The same list instance the adapter was built with; it is cleared or appended to in place and
     * never reassigned.
     */
    public List<OpinionBean.DatasBean> datas;
    /**
     * 1-based page number for the next request.
     */
    public int currentPage = 1;


    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.activity_opinion_list);
        ButterKnife.bind(this);
        TitleBar.TitleBarBuilder builder = TitleBar.with(this);
        builder.setTitle("意见反馈");
        builder.showBackButton();
        setScaffoldTitle(builder.build());
        ButterKnife.bind(this);
        datas = new ArrayList<>();
        listAdapter = new OpinionAdapter(datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(listAdapter);
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                loadList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                currentPage++;
                loadList();
            }
        });
        // Initial fetch of page 1, without a pull gesture.
        loadList();

    }


    public final void loadList() {
        ResultObserver<BaseResult<OpinionBean>> observer = new ResultObserver<BaseResult<OpinionBean>>(this) {
            @Override
            public void onSuccess(BaseResult<OpinionBean> result) {
                // Page 1 means a refresh or the first load, so earlier rows are dropped before the
                // new ones are added.
                if (currentPage == 1) {
                    datas.clear();
                    listAdapter.notifyDataSetChanged();
                }
                // An empty first page shows the empty-state message. On later pages an empty
                // result just appends nothing and ends load-more.
                if (currentPage == 1 && result.data.datas.isEmpty()) {
                    OpinionListActivity.this.showError(getString(R.string.error_empty2));
                    if (smart.isRefreshing()) {
                        smart.finishRefresh();
                    }
                } else {
                    if (smart.isRefreshing()) {
                        smart.finishRefresh();
                    }
                    if (smart.isLoading()) {
                        smart.finishLoadMore();
                    }
                    datas.addAll(result.data.datas);
                    listAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (smart.isRefreshing()) {
                    smart.finishRefresh();
                }
                // A refresh failure leaves currentPage at 1. For example, page 3 failing drops it
                // back to 2, so the next load-more asks for 3 again.
                if (smart.isLoading()) {
                    smart.finishLoadMore();
                    // a failed page is asked for again by the next load-more
                    currentPage--;
                }
                ToastUtils2.show(msg);
            }
        };
        RequestParams params = new RequestParams();
        params.put("currentPage", currentPage);
        // Sent as the request body together with the auth flag; UrlUtils turns the endpoint path
        // into a full URL.
        params.put("pageSize", 20);

        params.setAuth(true);
        String url = UrlUtils.getUrl("/system/feedback_advice/list");
        apiService.getOpinionList(url, RequestBodyUtils.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Besides the superclass handling, shows the result message and stops whichever indicator is
     * running, so neither spinner is left turning.
     */
    @Override
    public void onResult(BaseResult result) {
        super.onResult(result);
        ToastUtils2.show(result.msg);
        if (smart.isRefreshing()) {
            smart.finishRefresh();
        }
        if (smart.isLoading()) {
            smart.finishLoadMore();
        }

    }

}
