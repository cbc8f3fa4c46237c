/*
 * Lists chapter question banks for one subject, each chapter a parent row with child sections, and
 * opens the question screen for a chosen chapter or section. The intent's ERROR_OR_COLLECT type
 * picks the source. Type 0 uses requestChapters, and any other value uses requestPapers. Both
 * fetch 20 items a page through SmartRefreshLayout, and pageNum is shared by refresh, load-more
 * and failure rollback. A guest's chapter request carries a deviceNumber and is sent only once
 * READ_PHONE_STATE is granted. A finished section returns its right and finished counts, which
 * update both the child and its parent row.
 */
package com.renraria.zcpromotion.activity.home.classify;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.activity.home.topic.CommonDoTopicActivity;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.CommonPaperBean;
import com.renraria.zcpromotion.bean.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChapterAdapter;
import unnamed.ConfirmDialog;
import unnamed.DeviceIds;
import unnamed.DialogCallback;
import unnamed.OnClickChildListener;
import unnamed.RequestBodyUtils;
import unnamed.RequestParams;
import unnamed.ResultObserver;
import unnamed.TitleBar;
import unnamed.ToastUtils2;
import unnamed.UrlUtils;
import unnamed.UserPrefs;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 章节练习
 */

public class ChapterPracticeActivity extends BaseActivity {

    SmartRefreshLayout smart;
    RecyclerView recyclerView;
    private List<CommonPaperBean.DatasBean> datas;
    private ChapterAdapter adapter;
    /**
     * 1-based page sent to the server. Refresh resets it to 1, load-more increments it, and a
     * failed load-more steps it back.
     */
    int pageNum = 1;
    /**
     * 0 is plain chapters. As the titles in initContent show, 1 is the wrong-answer list and other
     * values are favourites. loadData also uses it to pick the request.
     */
    private int type = 0;

    /**
     * The section last clicked. startDoTopic copies it, and onActivityResult writes the returned
     * counts back into it.
     */
    private CommonPaperBean.DatasBean.ChildBean currentChild;
    /**
     * Stays -1 until a child is clicked; at -1, onActivityResult skips the parent update.
     */
    private int selectedParentPos = -1;
    /* 0：没做过；1：全部做完；2：做过没做完 */
    private int practiceMode;
    /**
     * Read from "SUBJECT_ID" (default 0) and sent with every request and every bean passed on.
     */
    private int subjectId;
    /**
     * Set only by requestPhonePermission when the permission is already held. It gates the guest
     * request.
     */
    protected boolean permissionGranted = false;


    /**
     * Type 0 loads plain chapters; every other type loads record pages.
     */
    private void loadData() {
        if (type == 0) {
            requestChapters();
        } else {
            requestPapers();
        }
    }

    /**
     * Request code 1 is the one onRequestPermissionsResult matches. When permission is already
     * held, the flag is set synchronously, so the loadData at the end of initContent can send the
     * guest request.
     */
    @SuppressLint("HardwareIds")
    public void requestPhonePermission(Context context){
        int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }else {
            permissionGranted = true;
        }
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.activity_collection);
        ButterKnife.bind(this);
        // Read before the title is built, since the title depends on it.
        type = getIntent().getIntExtra("ERROR_OR_COLLECT", 0);
        subjectId = getIntent().getIntExtra("SUBJECT_ID", 0);
        TitleBar.TitleBarBuilder builder = TitleBar.with(this);
        builder.setTitle(type == 0 ? "章节练习" : (type == 1 ? "错题集-章节练习" : "收藏夹-章节练习"));
        builder.build();
        setScaffoldTitle(builder.build());
        ButterKnife.bind(this);

        datas = new ArrayList<>();
        adapter = new ChapterAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Only guests are asked. Logged-in requests never read permissionGranted.
        if (!UserPrefs.isLoggedIn()){
            requestPhonePermission(this);
        }
        adapter.setOnClickChildListener(new OnClickChildListener() {
            @Override
            public void onChildClick(int parentPos, int pos) {
                // Clicks on a parent with no children are ignored.
                if (datas.get(parentPos).child.size() == 0) {
                    return;
                }
                selectedParentPos = parentPos;
                currentChild = datas.get(parentPos).child.get(pos);
                // With topicNum 10: finishNum 0 gives mode 0, finishNum 10 gives mode 1, finishNum
                // 4 gives mode 2. If no branch matches, practiceMode keeps the value from the
                // previous click.
                if (currentChild.finishNum == 0) {
                    practiceMode = 0;
                } else if (currentChild.finishNum > 0 && currentChild.topicNum == currentChild.finishNum) {
                    practiceMode = 1;
                } else if (currentChild.topicNum > 0 && currentChild.finishNum > 0) {
                    practiceMode = 2;
                }
                if (practiceMode == 0) {
                    //第一次做
                    startDoTopic(2);
                } else {
                    showModeDialog();
                }

            }

            @Override
            public void onParentClick(int position) {
                // A parent click opens the whole chapter with state -1, and bankId taken from its
                // own id. It is not started for a result, so no counts come back from it.
                CommonPaperBean.DatasBean bean = datas.get(position);
                //进行题目练习
                bean.state = -1;
                bean.collect_or_error = type;
                bean.subjectId = subjectId;
                bean.bankId = bean.id;
                Intent intent = new Intent(ChapterPracticeActivity.this, CommonDoTopicActivity.class);
                intent.putExtra("COVER_BEAN", bean);
                startActivity(intent);
            }
        });

        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新界面
                pageNum = 1;
                // Page 1 makes the success handler replace the list instead of appending.
                loadData();

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                pageNum++;
                loadData();
            }
        });
        // For a guest still waiting on the permission prompt, this sends nothing;
        // onRequestPermissionsResult loads again after a grant.
        loadData();
    }

    private void showModeDialog() {
        // Mode 1 and mode 2 each pick their own message and button texts. Mode 0 never reaches
        // this dialog.
        String content = "";
        String rightText = "";
        String leftText = "";
        if (practiceMode == 1){
            content = getString(R.string.dialog_all_finish);
            rightText = getString(R.string.dialog_all_finish_right);
            leftText = getString(R.string.dialog_all_finish_left);
        }else if (practiceMode == 2){
            content = getString(R.string.dialog_some_finish);
            rightText = getString(R.string.dialog_all_finish_left);
            leftText = getString(R.string.dialog_some_finish_left);
        }
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getSupportFragmentManager());
        builder.setTitleAndMessage("", content);
        builder.setButtonTexts(rightText,leftText);
        // State passed on: mode 1 cancel gives 1 and confirm gives 2. Mode 2 cancel gives 2 and
        // confirm gives 3. A first attempt skips the dialog and uses 2.
        builder.setCallback(new DialogCallback() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                startDoTopic(practiceMode != 1 ? 2 : 1);
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                startDoTopic(practiceMode == 1 ? 2 : 3);
            }
        });
        builder.show();
    }

    //进行题目做题
    private void startDoTopic(int state) {
        // A fresh DatasBean is filled from the child's fields plus the chosen state and subject,
        // rather than passing the child itself.
        CommonPaperBean.DatasBean bean = new CommonPaperBean.DatasBean();
        bean.bankId = currentChild.bankId;
        bean.duration = currentChild.duration;
        bean.id = currentChild.id;
        bean.rightNum = currentChild.rightNum;
        bean.title = currentChild.title;
        bean.topicBankType = currentChild.topicBankType;
        bean.topicNum = currentChild.topicNum;
        bean.viewers = currentChild.viewers;
        bean.state = state;
        bean.subjectId = subjectId;
        Intent intent = new Intent(ChapterPracticeActivity.this, CommonDoTopicActivity.class);
        intent.putExtra("COVER_BEAN", bean);
        // 555 is the request code onActivityResult checks to read back the counts.
        startActivityForResult(intent, 555);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 555) {
            // Both extras default to 0 when absent.
            int rightNum = data.getIntExtra("rightNum", 0);
            int finishNum = data.getIntExtra("finishNum", 0);
            if (selectedParentPos != -1) {
                // The parent gets the change added. Child rightNum going from 3 to 5 adds 2 to the
                // parent's rightNum. This must run before the child values are overwritten below.
                if (currentChild.rightNum != rightNum) {
                    datas.get(selectedParentPos).rightNum += rightNum - currentChild.rightNum;
                }
                if (currentChild.finishNum != finishNum) {
                    datas.get(selectedParentPos).finishNum += finishNum - currentChild.finishNum;
                }
            }
            // The child takes the new counts only after the parent deltas above have used its old
            // ones.
            currentChild.rightNum = rightNum;
            currentChild.finishNum = finishNum;
            Logger.e("题库页刷新："+currentChild.finishNum+";"+currentChild.rightNum);
            adapter.notifyDataSetChanged();
        }

    }

    private void requestPapers() {
        // Cleared before the request so an earlier empty state does not stay over new results.
        adapter.removeEmptyView();
        ResultObserver<BaseResult<CommonPaperBean>> resultObserver = new ResultObserver<BaseResult<CommonPaperBean>>(this) {
            @Override
            public void onSuccess(BaseResult<CommonPaperBean> result) {
                // Both refresh and load-more indicators are finished, whichever started this
                // request.
                if (smart.isRefreshing()) {
                    smart.finishRefresh();
                }
                if (smart.isLoading()) {
                    smart.finishLoadMore();
                }
                // Page 1 replaces the list; later pages append to it.
                if (pageNum == 1) {
                    datas.clear();
                }
                // An empty first page shows the error state and stops. An empty later page just
                // appends nothing.
                if (pageNum == 1 && result.data.datas.isEmpty()) {
                    ChapterPracticeActivity.this.showError(type == 0 ? getString(R.string.tip_no_chapter) : "");
                    return;
                }
                // The content is shown again only when the first page has data or a later page
                // arrives.
                showScaffoldContent();

                datas.addAll(result.data.datas);
                adapter.setList(datas);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils2.show(msg);
                endFailedPull();
            }
        };

        RequestParams params = new RequestParams();
        params.put("subjectId", subjectId);
        params.put("topicBankType", "CHAPTER");
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        // Here type is sent as the number from the intent, so the server gets the wrong-answer or
        // favourite choice.
        params.put("type", type);
        params.setAuth(true);

        apiService.getRecordChapters(UrlUtils.getUrl("/auth/user/current"), RequestBodyUtils.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultObserver);
    }

    private void requestChapters() {
        ResultObserver<BaseResult<CommonPaperBean>> resultObserver = new ResultObserver<BaseResult<CommonPaperBean>>(this) {
            @Override
            public void onSuccess(BaseResult<CommonPaperBean> result) {
                // Cleared before the indicators finish, unlike requestPapers, but with the same
                // effect on the list.
                if (pageNum == 1) {
                    datas.clear();
                }
                if (smart.isRefreshing()) {
                    smart.finishRefresh();
                }
                if (smart.isLoading()) {
                    smart.finishLoadMore();
                }
                if (pageNum == 1 && result.data.datas.isEmpty()) {
                    ChapterPracticeActivity.this.showError(getString(R.string.tip_no_chapter_list));
                    return;
                }
                // Gives each chapter its own childs list and marks each section with its position.
                for (int i = 0; i < result.data.datas.size(); i++) {
                    CommonPaperBean.DatasBean bean = result.data.datas.get(i);
                    bean.childs = new ArrayList<>();
                    // Positions count within this response, starting from 0 on every page.
                    bean.parentPos = i;
                    for (int j = 0; j < bean.child.size(); j++) {
                        CommonPaperBean.DatasBean.ChildBean child = bean.child.get(j);
                        child.parentPos = i;
                        child.childPos = j;
                        // 标记每组最后一个子项
                        if (j == bean.child.size() - 1) {
                            // isEnd marks the last section of each chapter, e.g. index 2 of 3
                            // sections.
                            child.isEnd = true;
                        }
                        bean.childs.add(child);
                    }
                }
                if (pageNum == 1) {
                    // The return above guarantees page 1 has at least one chapter here.
                    result.data.datas.get(0).setExpanded(true);
                }
                datas.addAll(result.data.datas);
                adapter.setList(datas);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils2.show(msg);
                endFailedPull();
            }
        };

        RequestParams params = new RequestParams();
        params.put("subjectId", subjectId);
        params.put("type", "CHAPTER");
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);

        // A logged-in user goes to the authenticated endpoint. A guest with permission goes to the
        // guest endpoint with a deviceNumber. A guest without permission sends nothing until
        // onRequestPermissionsResult calls loadData again.
        if(UserPrefs.isLoggedIn()){
            params.setAuth(true);
            apiService.getChapters(UrlUtils.getUrl("/auth/user/current"), RequestBodyUtils.create(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultObserver);
        }else{
            if (permissionGranted) {
                params.put("deviceNumber", DeviceIds.getAndroidId(this));
                apiService.getGuestChapters(RequestBodyUtils.create(params))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resultObserver);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode==1){
            // Only the first result is checked, since only READ_PHONE_STATE was requested.
            if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                // Calling the permission check again now finds permission granted and sets
                // permissionGranted, so the chapters can load.
                requestPhonePermission(this);
                loadData();
            }else{
                // Denial closes the screen, because a guest cannot load chapters without the
                // permission.
                finish();
                Toast.makeText(this, "游客模式需要权限保存做题记录，请先授权", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void handleMessageEvent(MessageEvent messageEvent) {
        super.handleMessageEvent(messageEvent);
        // Event 797 reloads the list of this type.
        if (messageEvent.messageType == 797){
            loadData();
        }
    }

    /**
     * The pull ends, and a failed page is asked for again on the next load-more.
     */
    private void endFailedPull() {
        // A failed refresh keeps pageNum at 1, so the next refresh asks for page 1 again.
        if (smart.isRefreshing()) {
            smart.finishRefresh();
        }
        if (smart.isLoading()) {
            smart.finishLoadMore();
            // A failed load-more of page 3 returns pageNum to 2, so the next load-more increments
            // it to 3 again.
            pageNum--;
        }
    }
}
