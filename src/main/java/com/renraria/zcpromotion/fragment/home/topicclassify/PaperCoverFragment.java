/*
 * Shows the cover of a subject's random test: pass mark, total score, difficulty stars and name,
 * loaded through postCoverInfo. For guests it first asks for the phone-state permission and sends
 * the Android ID with the request; if the user refuses, the host activity is closed. Clicks either
 * open the test record list or, once coverBean is loaded, turn it into a paper bean and start
 * CommonDoTopicActivity. coverBean stays null until the cover arrives, and stays null when the
 * server returns no cover.
 */
package com.renraria.zcpromotion.fragment.home.topicclassify;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.enjoytoday.shadow.ShadowLayout;

import com.willy.ratingbar.BaseRatingBar;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.activity.home.classify.RandomTestRecordActivity;
import com.renraria.zcpromotion.activity.home.topic.CommonDoTopicActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.CommonPaperBean;
import com.renraria.zcpromotion.bean.TopicCoverBean;
import com.renraria.zcpromotion.view.TextViewVertical;

import unnamed.RequestParams;
import unnamed.DeviceIds;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.core.content.ContextCompat;
import unnamed.RequestBodyUtils;
import unnamed.ResultObserver;
import io.reactivex.schedulers.Schedulers;
import unnamed.ToastUtils2;
import unnamed.TopicTypeFragment;
import unnamed.UserPrefs;

public class PaperCoverFragment extends TopicTypeFragment {
    public ShadowLayout layout;
    public TextView tvHint;
    public TextView tvTitle;
    public TextView tvPagerHintPoint;
    public TextView tvPagerHintTotalPoint;
    public TextView tvPagerHint0;
    public TextView tvPagerHint1;
    public TextView tvPagerHint2;
    public RelativeLayout layoutLabel;
    public TextViewVertical tvLabel;
    public TextView btnLook;
    public TextView btnStart;
    public BaseRatingBar star;

    public TopicCoverBean coverBean;

    @Override
    public void onCreateContent(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.onCreateContent(inflater, view, savedInstanceState);
        setScaffoldContent(R.layout.fragment_paper_cover);
        ButterKnife.bind(this,view);
        if (!UserPrefs.isLoggedIn()){
            requestPhonePermission(getActivity());
        }

        // The "topic_type_key" argument must be present, since a switch on a null String throws
        // NullPointerException.
        tvLabel.setText(applyTopicType(getArguments().getString("topic_type_key")));
        loadCover();
    }

    public final String applyTopicType(String type){
        // Only "TOPIC_MN_RANDOM" gets a label and hint; any other key returns an empty label and
        // leaves tvHint unchanged.
        switch (type){
            case "TOPIC_MN_RANDOM":
                //模拟随机
                tvHint.setText("随机测试");
                return "随机测试";

                default:
        }

        return "";
    }

    /**
     * 加载封面，没有封面就显示开始
     */
    public final void loadCover(){
        ResultObserver<BaseResult<TopicCoverBean>> resultResultObserver = new ResultObserver<BaseResult<TopicCoverBean>>(this) {
            @Override
            public void onSuccess(BaseResult<TopicCoverBean> data) {
                // With no cover, only the start button image changes; coverBean stays null, so the
                // start button keeps showing the still-loading toast.
                if (data.data == null){
                    //后台没有封面就显示开始
                    btnStart.setBackgroundResource(R.mipmap.ic_start_test);

                    return;
                }
                coverBean = data.data;
                tvPagerHintPoint.setText(coverBean.passThePoints+"分");
                tvPagerHintTotalPoint.setText(coverBean.allPoints +"分");
                star.setRating(coverBean.difficultly);
                tvTitle.setText(coverBean.name);

            }

            @Override
            public void onFailure(String msg) {
                ToastUtils2.show(msg);
            }
        };
        RequestParams params = new RequestParams();
        // Falls back to subject 0 when the argument is missing, as the record screen does in
        // onViewClicked.
        params.put("subjectId",getArguments().getInt("SUBJECT_ID",0));
        if (!UserPrefs.isLoggedIn()){
            //没有登陆需要设备号码
            params.put("deviceNumber", DeviceIds.getAndroidId(getContext()));
        }
        apiService.postCoverInfo(RequestBodyUtils.create(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resultResultObserver);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_look:
                //查看随机测试记录
                Intent intent = new Intent(getContext(), RandomTestRecordActivity.class);
                intent.putExtra("subjectId",getArguments().getInt("SUBJECT_ID",0));
                startActivity(intent);
                break;
            case R.id.btn_start:
                // Guards against a tap before the cover loads, or when the server returned no
                // cover.
                if (coverBean == null){
                    ToastUtils2.show(getString(R.string.cover_still_loading));
                    return;
                }
                Intent intent1 = new Intent(getContext(), CommonDoTopicActivity.class);
                intent1.putExtra("COVER_BEAN",toPaperBean(coverBean));
                startActivity(intent1);
                break;
        }
    }

    /**
     * 把封面信息转换为试卷对象
     */
    public final CommonPaperBean.DatasBean toPaperBean(TopicCoverBean coverBean){
        // Only title and id are copied; every other field of the new bean keeps its default value.
        CommonPaperBean.DatasBean datasBean = new CommonPaperBean.DatasBean();
        datasBean.title = coverBean.name;
        datasBean.id = coverBean.id;
        return datasBean;
    }

    @SuppressLint("HardwareIds")
    public void requestPhonePermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // 先判断有没有权限
            // Asked through this fragment, so the answer reaches onRequestPermissionsResult below.
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the call above. An empty grant array, such as from an interrupted
        // request, counts as a refusal and closes the activity. A grant re-checks the permission,
        // which asks nothing more once it is held.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //再次检查权限
                requestPhonePermission(getActivity());
            } else {
                getActivity().finish();
                Toast.makeText(getActivity(), "游客模式需要权限保存做题记录，请先授权", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
