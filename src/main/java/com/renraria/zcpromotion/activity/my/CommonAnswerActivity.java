/*
 * Shows a paged list of question-and-answer entries of one selected type, loaded by a paged POST
 * request inside a pull-to-refresh layout. initContent wires the adapter, an item click that opens
 * an entry's details in WebActivity, and the refresh and load-more callbacks, then loads page 1.
 * Each callback adjusts pageNum and calls loadAnswers, which appends results to answerList, the
 * list the adapter also holds. The three type buttons set answerType and go through
 * refreshAnswers, which resets the list and starts a refresh. The fourth clickable view opens a
 * support chat page. Views are injected by CommonAnswerActivity_ViewBinding during
 * ButterKnife.bind, so they are null before that call.
 */
package com.renraria.zcpromotion.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.activity.common.WebActivity;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.CommonAnswerBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerAdapter;
import unnamed.RequestBodyUtils;
import unnamed.RequestParams;
import unnamed.ResultObserver;
import unnamed.TitleBar;
import unnamed.ToastUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 常见答疑
 */
public class CommonAnswerActivity extends BaseActivity {

    // bound by CommonAnswerActivity_ViewBinding
    TextView btnSt;
    TextView btnKc;
    TextView btnJs;
    LinearLayout layout;
    RelativeLayout layoutBtn;
    RecyclerView recyclerView;
    SmartRefreshLayout smart;
    ImageView ivEmpty;
    RelativeLayout layoutEmpty;

    /**
     * Backing list passed by reference to answerAdapter and changed in place, so each clear or
     * addAll must be followed by notifyDataSetChanged for the screen to match it.
     */
    private ArrayList<CommonAnswerBean> answerList;
    private AnswerAdapter answerAdapter;
    /**
     * Sent as "type" with every request; it starts at 3, the same value btn_st sets, so the first
     * load matches that button.
     */
    private int answerType = 3;
    /**
     * Set by refreshAnswers and cleared on success, on failure and in onResult. While it is
     * true, further type switches are ignored.
     */
    private boolean loading = false;

    /**
     * One-based page index sent with each request; it is reset to 1 on refresh, raised by
     * load-more and stepped back in onFailure.
     */
    private int pageNum = 1;


    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.activity_common_answer);

        TitleBar.TitleBarBuilder builder = TitleBar.with(this);
        builder.setTitle("常见答疑");
        builder.build();
        setScaffoldTitle(builder.build());

        // Must come before any use of recyclerView, smart or layoutEmpty below, since the binding
        // class fills those fields here.
        ButterKnife.bind(this);

        answerList = new ArrayList<>();
        answerAdapter = new AnswerAdapter(answerList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(answerAdapter);
        answerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // answerList is the adapter's data, so position maps to the same entry that was
                // drawn.
                CommonAnswerBean commonAnswerBean = answerList.get(position);
                // Entries with empty details do nothing when tapped; the details text is passed as
                // the "data" extra rather than as a url.
                if (!TextUtils.isEmpty(commonAnswerBean.details)){
                    Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                    intent.putExtra("title",commonAnswerBean.title);
                    intent.putExtra("data",commonAnswerBean.details);
                    startActivity(intent);
                }
            }
        });


        //设置空
        layoutEmpty.findViewById(R.id.tv_empty_button).setVisibility(View.GONE);
        ((TextView) layoutEmpty.findViewById(R.id.tv_empty)).setText(getString(R.string.empty_no_data));

        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and empties the list first, so the new first page is
                // not appended after old rows.
                pageNum = 1;
                answerList.clear();
                answerAdapter.notifyDataSetChanged();
                loadAnswers();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 shown this requests page 3; if that fails, onFailure
                // sets pageNum back to 2.
                pageNum += 1;
                loadAnswers();
            }
        });


        // Initial load of page 1 with no refresh animation running, so onSuccess has no indicator
        // to finish.
        loadAnswers();
    }


    private void loadAnswers() {

        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        params.put("type", answerType);
        // Captures the page this request is for, because pageNum can change before the response
        // arrives.
        final int page = pageNum;

        apiService.postCommonAnswers(RequestBodyUtils.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResult<List<CommonAnswerBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResult<List<CommonAnswerBean>> result) {
                        // Both indicators are checked, so whichever gesture started this request
                        // has its animation ended.
                        if (smart.isRefreshing()) {
                            smart.finishRefresh();
                        }
                        if (smart.isLoading()) {
                            smart.finishLoadMore();
                        }

                        loading = false;
                        // Only an empty first page switches to the empty view; an empty later page
                        // just adds no rows.
                        if (pageNum == 1) { //第一页即显示空
                            if (result.data == null || result.data.size() == 0) {
                                ToastUtils2.show("没有更多内容");
                                layoutEmpty.setVisibility(View.VISIBLE);
                                smart.setVisibility(View.GONE);
                                return;
                            }
                        }

                        layoutEmpty.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                        // A later page with null data leaves the list unchanged.
                        if (result.data == null) {
                            return;
                        }
                        answerList.addAll(result.data);
                        answerAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (smart.isRefreshing()) {
                            smart.finishRefresh();
                        }
                        if (smart.isLoading()) {
                            smart.finishLoadMore();
                        }
                        // a failed page is asked for again by the next load-more
                        if (page > 1 && pageNum == page) {
                            pageNum = page - 1;
                        }
                        loading = false;
                        ToastUtils2.show(msg);
                    }
                });

    }


    /**
     * Restarts the list for the current answerType; returns at once while an earlier switch is
     * still loading.
     */
    private void refreshAnswers() {
        if (loading) {
            return;
        }
        loading = true;

        // Scrolling is skipped when the list is already empty.
        if (answerList.size() > 0) {
            recyclerView.scrollToPosition(0);
        }

        pageNum = 1;

        answerList.clear();
        answerAdapter.notifyDataSetChanged();
        // autoRefresh shows the refresh animation and fires onRefresh, which resets pageNum,
        // clears the list and calls loadAnswers; loading is cleared in that request's callbacks.
        smart.autoRefresh();
    }

    @Override
    public void onResult(final BaseResult result) {
        super.onResult(result);
        loading = false;
        ToastUtils2.show(result.msg);
    }


    /**
     * Receives clicks from the four views the binding class attaches listeners to; btn_st, btn_kc
     * and btn_js map to answerType 3, 2 and 1.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_st:
                answerType = 3;
                refreshAnswers();
                break;
            case R.id.btn_kc:
                answerType = 2;
                refreshAnswers();
                break;
            case R.id.btn_js:
                answerType = 1;
                refreshAnswers();
                break;
            // Passes a "url" extra rather than "data", so WebActivity is given a remote page to
            // load.
            case R.id.layout_btn: { //客服
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                intent.putExtra("title", "客服");
                intent.putExtra("url", "https://v1.live800.com/live800/chatClient/chatbox.jsp?companyID=COMPANY_ID&configID=CONFIG_ID&jid=JID&subject=%E5%92%A8%E8%AF%A2&prechatinfoexist=1&s=1&lan=zh");
                startActivity(intent);
                break;
            }
        }

    }
}
