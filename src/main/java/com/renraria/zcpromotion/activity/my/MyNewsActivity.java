/*
 * Lists the user's messages page by page in a pull-to-refresh layout, fetching each page with a
 * POST request. Refresh sets pageNum to 1 and load-more raises it; both then call loadNews. On
 * success a page-1 response replaces the adapter's data and later pages are appended. On failure a
 * failed load-more page is stepped back. Tapping a message that has a url opens it in WebActivity
 * with its title and content.
 */
package com.renraria.zcpromotion.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.activity.common.WebActivity;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.ListBaseResult;
import com.renraria.zcpromotion.bean.NewsBean;

import unnamed.NewsAdapter;
import unnamed.RequestBodyUtils;
import unnamed.RequestParams;
import unnamed.ResultObserver;
import unnamed.TitleBar;
import unnamed.ToastUtils2;
import unnamed.UrlUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 我的消息
 */
public class MyNewsActivity extends BaseActivity {

    // bound by MyNewsActivity_ViewBinding
    RecyclerView recyclerView;
    SmartRefreshLayout smart;

    private NewsAdapter newsAdapter;

    /**
     * One-based page index shared by the refresh callbacks and the response handler.
     */
    private int pageNum = 1;


    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.activity_my_news);

        TitleBar.TitleBarBuilder builder = TitleBar.with(this);
        builder.setTitle("消息");
        builder.build();
        setScaffoldTitle(builder.build());

        ButterKnife.bind(this);

        newsAdapter = new NewsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(newsAdapter);

        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the adapter's own data, the list that addData fills.
                NewsBean newsBean = (NewsBean) adapter.getData().get(position);
                // Messages with an empty url do nothing when tapped.
                if (!TextUtils.isEmpty(newsBean.url)){
                    Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                    intent.putExtra("title",newsBean.title);
                    intent.putExtra("url",newsBean.url);
                    intent.putExtra("data",newsBean.content);
                    startActivity(intent);
                }

            }
        });

        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Logger.i("----------------onRefresh");
                // Refresh does not clear the list here; the page-1 response clears it in
                // onSuccess, so old rows stay visible until then.
                pageNum = 1;
                loadNews();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Logger.i("----------------onLoadMore");
                pageNum += 1;
                loadNews();
            }
        });

        // First load of page 1 with no refresh animation running.
        loadNews();
    }

    private void loadNews() {

        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        params.setAuth(true);
        String url = UrlUtils.getUrl("/member/message/list");

        apiService.postMessages(url, RequestBodyUtils.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResult<ListBaseResult<NewsBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResult<ListBaseResult<NewsBean>> result) {

                        // Checks pageNum when the response arrives, so a page-1 response empties
                        // the adapter before its rows are added.
                        if (pageNum == 1) { //第一页时清空
                            newsAdapter.getData().clear();
                            newsAdapter.notifyDataSetChanged();
                        }

                        // Example: a refresh that returns no messages on page 1 shows the error
                        // view with the no-data text instead of an empty list.
                        if (pageNum == 1 && result.data.datas.isEmpty()) { //第一页即显示空
                            MyNewsActivity.this.showError(getString(R.string.empty_no_data));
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
                            // addData appends to the current rows; together with the clear above,
                            // page 1 ends up holding only the new rows.
                            newsAdapter.addData(result.data.datas);
                            newsAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        if (smart.isRefreshing()) {
                            smart.finishRefresh();
                        }
                        // Only a failing load-more steps pageNum back; a failing refresh or
                        // initial load leaves it at 1.
                        if (smart.isLoading()) {
                            smart.finishLoadMore();
                            // a failed page is asked for again by the next load-more
                            pageNum--;
                        }
                        ToastUtils2.show(msg);
                    }
                });

    }
}
