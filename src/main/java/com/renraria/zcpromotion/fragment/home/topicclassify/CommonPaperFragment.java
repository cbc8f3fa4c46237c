/*
 * Shows a paged two-column list of papers for one subject: either the normal paper list or, from
 * the "ERROR_OR_COLLECT" argument, the wrong-question or collected lists. onCreateContent binds
 * the views, sets up the adapter and pull-to-refresh, and loads page 1; loadData picks the
 * endpoint by type. An item tap stores selectedBean and position, then either goes straight to
 * openPaperByState or goes there through showStateDialog. openPaperByState launches the topic or
 * cover activity. A delete tap goes through showRemoveDialog to removeTopic. pageNum is shared by
 * every load path: refresh resets it to 1, load-more increments it, and the success handlers
 * replace the list only for page 1.
 */
package com.renraria.zcpromotion.fragment.home.topicclassify;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.activity.home.topic.CommonDoTopicActivity;
import com.renraria.zcpromotion.activity.home.topic.CommonPaperCoverActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.CommonPaperBean;
import com.renraria.zcpromotion.bean.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.CommonPaperAdapter;
import unnamed.ConfirmDialog;
import unnamed.DeviceIds;
import unnamed.DialogCallback;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.RequestBodyUtils;
import unnamed.ResultObserver;
import io.reactivex.schedulers.Schedulers;
import unnamed.ToastUtils2;
import unnamed.TopicTypeFragment;
import unnamed.UrlUtils;
import unnamed.UserPrefs;

public class CommonPaperFragment extends TopicTypeFragment {
    public RecyclerView recyclerView;
    public SmartRefreshLayout smart;

    /**
     * One-based page index sent with each list request and read again in the success handlers to
     * decide between replacing and appending.
     */
    public int pageNum = 1;
    /**
     * The same list object is handed to the adapter, so the handlers change it in place and then
     * notify or reset the adapter.
     */
    public List<CommonPaperBean.DatasBean> dataList;
    public CommonPaperAdapter adapter;
    public int subjectId;

    /**
     * 普通列表为0，错题为1，收藏为2
     */
    public  int type = 0;
    /**
     * Index of the last tapped item; removeTopic deletes this index from dataList once the server
     * confirms.
     */
    public int position;
    /**
     * Set on every item tap before any dialog opens; openPaperByState, showStateDialog and
     * removeTopic all read it instead of taking a parameter.
     */
    public CommonPaperBean.DatasBean selectedBean;


    @Override
    public void onCreateContent(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.onCreateContent(inflater, view, savedInstanceState);
        setScaffoldContent(R.layout.fragment_common_paper);
        ButterKnife.bind(this,view);
        // Both keys fall back to 0, so a missing type gives the normal list.
        type = getArguments().getInt("ERROR_OR_COLLECT",0);
        subjectId = getArguments().getInt("SUBJECT_ID",0);
        dataList = new ArrayList<>();
        adapter = new CommonPaperAdapter(dataList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Two columns with 13dp gaps; the true flag also spaces the outer edges.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dip2px(getContext(),13f),true));
        recyclerView.setAdapter(adapter);
        if (type > 0){
            //如果类型大于0，就直接修改布局
            adapter.setDisplayType(type);
        }
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before branching because the dialogs act on this item later, from their
                // callbacks.
                selectedBean = dataList.get(position);
                CommonPaperFragment.this.position =position;
                if (view.getId() == R.id.tv_start_finish){
                    if (type >0){
                        //如果时收藏或错题集合
                        openPaperByState(-1);
                    }else {
                        //如果是普通集合
                        if (selectedBean.topicBankState ==0){
                            //直接进题
                            openPaperByState(2);
                        }else {
                            showStateDialog();
                        }
                    }
                }else if (view.getId() == R.id.btn_delete){
                    //删除此真题
                    showRemoveDialog();
                }

            }

        });

        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshView) {
                pageNum = 1;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshView) {
                pageNum ++;
                loadData();
            }
        });
        loadData();
    }

    /**
     *  state 传参有四种，继续 1 、 重做 2、 错误 -1、查看 3
     */
    public final void openPaperByState(int state){

        // Redo clears duration and also reloads the list from its first page.
        if (state == 2){
            //如果重做就提交的时候取默认值
            selectedBean.duration = 0;
            pageNum = 1;
            loadData();
        }
        // The state travels with the bean into the next activity.
        selectedBean.state = state;
        //方便重做
        selectedBean.subjectId = subjectId;
        // Example: -1 opens CommonDoTopicActivity with bankId copied from id; 1 or 3 opens the
        // same activity unchanged; 2 and any other value fall to default and open
        // CommonPaperCoverActivity under the extra "BEAN".
        switch (state){
            case -1:
                //如果等于-1 就是收藏夹或错题集合
                selectedBean.collect_or_error = type;
                Intent intent = new Intent(getActivity(),CommonDoTopicActivity.class);
                selectedBean.bankId = selectedBean.id;
                intent.putExtra("COVER_BEAN",selectedBean);
                startActivity(intent);
                break;
            case 1:
            case 3:
                Intent intent2 = new Intent(getActivity(),CommonDoTopicActivity.class);
                intent2.putExtra("COVER_BEAN",selectedBean);
                startActivity(intent2);
                break;
                default:
                    Intent intent3 = new Intent(getContext(), CommonPaperCoverActivity.class);
                    intent3.putExtra("BEAN",selectedBean);
                    startActivity(intent3);
                    break;
        }
    }

    /**
     * 展示这份卷子的状态,并提供操作
     */
    public final void showStateDialog(){
        String message ="";
        String text1 = "";
        String text2 = "";
        // Captured in a local so both callbacks below read the state the dialog was built for.
        // State 1 opens 2 on confirm and 1 on cancel. State 2 opens 3 on confirm and 2 on cancel.
        // Any other state leaves the message and button texts empty, and still maps to 3 on
        // confirm and 2 on cancel.
        int state = selectedBean.topicBankState;
        if (state == 1){
            //未做
            message = getString(R.string.paper_state_unDo);
            text1 = getString(R.string.do_continue);
            text2 = getString(R.string.start_from_beginning);
        }else if (state == 2){
            //正在做
            message = getString(R.string.paper_state_doing);
            text1 = getString(R.string.start_from_beginning);
            text2 = getString(R.string.go_on_doing);
        }

        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getFragmentManager());
        builder.setTitleAndMessage("",message);
        builder.setButtonTexts(text1,text2);

        builder.setCallback(new  DialogCallback() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                openPaperByState(state == 1 ? 2 : 3 );
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                openPaperByState(state == 1 ?  1 : 2 );
            }
        });
        builder.show();
    }

    public final void showRemoveDialog(){
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getFragmentManager());
        // Type 1 names the wrong-question set; any other type names the collection.
        builder.setTitleAndMessage("","确定从"+(type == 1?"错题集":"收藏夹")+"中移除此真题？");
        builder.setCallback(new DialogCallback() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                removeTopic();
            }

            @Override
            public void onCancel(Dialog dialog) {
                DialogCallback.super.onCancel(dialog);
            }
        });
        builder.show();
    }

    public final void removeTopic(){
        // Both observer callbacks hide the loading view again.
        showLoading();
        ResultObserver resultObserver = new ResultObserver<BaseResult>(this) {
            @Override
            public void onSuccess(BaseResult data) {
                hideLoading();
                //移除试题后发送事件通知
                EventBus.getDefault().post(new MessageEvent(797));

                // Removes by the stored index, so position must still point at selectedBean when
                // the response arrives.
                dataList.remove(position);
                adapter.notifyDataSetChanged();
                if (dataList.size() ==0){
                    showScaffoldBlank();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils2.show(msg);
                hideLoading();
            }
        };
        RequestParams params = new RequestParams();
        params.put("topicBank",selectedBean.id);
        params.put("topicBankType", UserPrefs.getString("topic_type_key"));
        params.put("type",type);
        params.put("topicId",-1);
        params.setAuth(true);
        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // the observer can touch views directly.
        apiService.removeFromCollectOrError(UrlUtils.getUrl("/auth/user/current"),RequestBodyUtils.create(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resultObserver);
    }

    public final void loadData(){
        // Type 0 uses the subject paper list; types 1 and 2 use the wrong-question or collection
        // list.
        if (type == 0){
            loadPaperListBySubject();
        }else {
            loadPaperListByType();
        }
    }

    /**
     * 加载收藏或错题列表
     */
    public final void loadPaperListByType(){
        ResultObserver<BaseResult<CommonPaperBean>> resultObserver = new ResultObserver<BaseResult<CommonPaperBean>>(this) {
            @Override
            public void onSuccess(BaseResult<CommonPaperBean> data) {
                // An empty first page empties the list, ends a pull and shows the blank view.
                if (pageNum == 1&&data.data.datas.isEmpty()){
                    dataList.clear();
                    adapter.setDatas(dataList);
                    smart.finishRefresh();
                    showScaffoldBlank();
                    return;
                }
                // Page 1 replaces the contents; later pages append. For example, a second page of
                // 20 items after a first page of 20 leaves 40 rows.
                if (pageNum ==1){
                    dataList.clear();
                }
                // Ends whichever gesture started this load. A non-first page with no items appends
                // nothing but still stops load-more.
                if (smart.isRefreshing()){
                    smart.finishRefresh();
                }
                if (smart.isLoading()){
                    smart.finishLoadMore();
                }

                showScaffoldContent();
                dataList.addAll(data.data.datas);
                adapter.setDatas(dataList);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils2.show(msg);
            }
        };

        RequestParams params = new RequestParams();
        params.put("subjectId",subjectId);
        params.put("topicBankType",UserPrefs.getString("topic_type_key"));
        params.put("pageNum",pageNum);
        // Page size is fixed at 20 here and in the subject list request.
        params.put("pageSize",20);
        params.put("type",type);
        params.setAuth(true);
        apiService.postPaperListByType(UrlUtils.getUrl("/auth/user/current"),RequestBodyUtils.create(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resultObserver);
    }

    /**
     * 加载真题试卷集合
     */
    public final void loadPaperListBySubject(){

        ResultObserver<BaseResult<CommonPaperBean>> resultObserver = new ResultObserver<BaseResult<CommonPaperBean>>(this) {
            @Override
            public void onSuccess(BaseResult<CommonPaperBean> data) {

                // An empty first page clears the list, ends the pull and sets the no-paper title
                // instead of swapping to the blank view.
                if (pageNum == 1&&data.data.datas.isEmpty()){
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    smart.finishRefresh();
                    setTitles(type>0?"":getString(R.string.no_paper));
                    return;
                }
                if (pageNum ==1){
                    dataList.clear();
                }
                if (smart.isRefreshing()){
                    smart.finishRefresh();
                }
                if (smart.isLoading()){
                    smart.finishLoadMore();
                }

                showScaffoldContent();
                dataList.addAll(data.data.datas);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils2.show(msg);
            }
        };

        RequestParams params = new RequestParams();
        params.put("subjectId",subjectId);
        params.put("type", UserPrefs.getString("topic_type_key"));
        params.put("pageNum",pageNum);
        params.put("pageSize",20);
        // Logged-in users go through the authenticated URL; guests call the plain endpoint and
        // send the Android ID as deviceNumber.
        if (UserPrefs.isLoggedIn()){
            params.setAuth(true);
            apiService.postPaperListWithUrl(UrlUtils.getUrl("/auth/user/current"),RequestBodyUtils.create(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resultObserver);
        }else {
            params.put("deviceNumber", DeviceIds.getAndroidId(getContext()));
            apiService.postPaperList(RequestBodyUtils.create(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resultObserver);
        }

    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // These events reload the list from its first page.
        switch (event.messageType){

            case 797:
            case 798:
            case 799:
                pageNum = 1;
                loadData();
                break;
            default:
        }
    }

    @Override
    public void onResult(BaseResult result) {
        super.onResult(result);
        ToastUtils2.show(result.msg);
        if (smart.isRefreshing()){
            smart.finishRefresh();
        }
        if (smart.isLoading()){
            smart.finishLoadMore();
        }
    }
}
