/*
 * Runs the profile tab. When a login is stored, it fetches the current user, saves the profile
 * with the local token and key kept, and shows the photo, nickname and phone. Pull-to-refresh and
 * two event types repeat that fetch, while two other event types switch the header to a logged-out
 * placeholder. Most menu taps need a login and start the login flow without one; the about entry
 * opens either way.
 */
package com.renraria.zcpromotion.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.activity.my.AboutActivity;
import com.renraria.zcpromotion.activity.my.CollectOrErrorActivity;
import com.renraria.zcpromotion.activity.my.CommonAnswerActivity;
import com.renraria.zcpromotion.activity.my.LearningReportActivity;
import com.renraria.zcpromotion.activity.my.MyNewsActivity;
import com.renraria.zcpromotion.activity.my.OpinionActivity;
import com.renraria.zcpromotion.activity.my.PersonSetActivity;
import com.renraria.zcpromotion.activity.my.SetActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.MessageEvent;
import com.renraria.zcpromotion.bean.UserInfo;

import unnamed.TopicTypeFragment;
import unnamed.UserPrefs;
import unnamed.UrlUtils;
import com.bumptech.glide.Glide;
import unnamed.ToastUtils2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.bumptech.glide.RequestManager;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import io.reactivex.schedulers.Schedulers;
import unnamed.ResultObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bumptech.glide.request.RequestOptions;

public class MyFragment extends TopicTypeFragment implements SimpleImmersionOwner {

    public ImageView ivPhoto;
    public TextView tvName;
    public TextView tvPhone;
    public ImageView ivBgTop;
    public RelativeLayout btnPerson;
    public ImageView btnMyMsg;
    public TextView btnIssue;
    public TextView btnCollect;
    public TextView btnErrorExercise;
    public TextView btnReport;
    public LinearLayout layoutFunction;
    public TextView btnSet;
    public TextView btnOpinion;
    public TextView btnAbout;
    public View layout;
    public SmartRefreshLayout smart;

    /**
     * A Glide manager tied to this fragment's context, plus a circle-crop option reused for every
     * profile photo load.
     */
    public RequestManager imageLoader;
    public RequestOptions photoOptions;

    @Override
    public void onCreateContent(LayoutInflater inflater, View scaffoldView, Bundle savedInstanceState) {
        super.onCreateContent(inflater, scaffoldView, savedInstanceState);

        setScaffoldContent(R.layout.fragment_my);

        ButterKnife.bind(this, scaffoldView);

        imageLoader = Glide.with(getContext());
        photoOptions = RequestOptions.circleCropTransform();

        // Pulling down fetches the user info again. loadUserInfo ends the refresh itself on each
        // outcome, including the logged-out shortcut.
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadUserInfo();
            }
        });

        loadUserInfo();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar.with(this)
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)
                .init();
    }

    @Override
    public void onEvent(MessageEvent messageEvent) {
        super.onEvent(messageEvent);

        // Two message types reset the header to the logged-out look, and two others fetch the
        // profile again. Any other type gets only the superclass handling above.
        switch (messageEvent.messageType) {
            case 893:
            case 897:
                showLoggedOutState();
                break;
            case 896:
            case 898:
                loadUserInfo();
                break;
        }
    }

    public final void loadUserInfo() {
        // Without a login no request is sent, but the refresh animation is still stopped so a
        // pull-to-refresh does not keep spinning.
        if (!UserPrefs.isLoggedIn()) {
            if (smart.isRefreshing()) smart.finishRefresh();
            return;
        }
        ResultObserver<BaseResult<UserInfo>> resultObserver = new ResultObserver<BaseResult<UserInfo>>(this) {
            @Override
            public void onSuccess(BaseResult<UserInfo> result) {
                if (smart.isRefreshing()) smart.finishRefresh();

                // An empty payload leaves the header and the saved profile unchanged.
                if (result.data == null) {
                    return;
                }
                UserInfo userInfo = UserPrefs.getUserInfo();
                UserInfo data = result.data;

                // The fresh profile takes the stored token and randomKey, so saving it below keeps
                // these values whatever the response holds in those fields.
                data.token = userInfo.token;
                data.randomKey = userInfo.randomKey;

                UserPrefs.saveUserInfo(data);

                // Shows the default photo until the image loads, then crops the image into a
                // circle.
                imageLoader.load(data.head_portrait)
                        .placeholder(R.drawable.ic_default_photo)
                        .apply(photoOptions)
                        .into(ivPhoto);

                tvName.setText(data.nickname);
                tvPhone.setText("手机：" + data.phone);
            }

            @Override
            public void onFailure(String exception) {
                if (smart.isRefreshing()) smart.finishRefresh();
                ToastUtils2.show(exception);
            }
        };

        apiService.getUserInfo(UrlUtils.getUrl("/auth/user/current"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultObserver);
    }

    @Override
    public void onResult(BaseResult result) {
        super.onResult(result);
        if (smart.isRefreshing()) smart.finishRefresh();
    }

    /**
     * Resets only the header views and leaves the saved user data alone.
     */
    public final void showLoggedOutState() {
        ivPhoto.setImageResource(R.drawable.ic_default_photo);
        tvName.setText("未登录");
        tvPhone.setText("点击登录/注册");
    }

    /**
     * Every entry except about checks the login first and opens the login flow when none is
     * stored. The error and collect entries open the same activity and differ only in the
     * error_or_collect value, 1 or 2, which is written before the activity starts. The report
     * entry likewise stores topic_type_key before opening.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_person:
                if (!UserPrefs.isLoggedIn()) {
                    startLogin();
                    return;
                }
                openActivity(PersonSetActivity.class);
                break;
            case R.id.btn_my_msg:
                if (!UserPrefs.isLoggedIn()) {
                    startLogin();
                    return;
                }
                openActivity(MyNewsActivity.class);
                break;
            case R.id.btn_about:
                openActivity(AboutActivity.class);
                break;
            case R.id.btn_error_exercise: {
                if (!UserPrefs.isLoggedIn()) {
                    startLogin();
                    return;
                }
                Intent intent = new Intent(getContext(), CollectOrErrorActivity.class);
                UserPrefs.putInt("error_or_collect", 1);
                startActivity(intent);
                break;
            }
            case R.id.btn_set:
                if (!UserPrefs.isLoggedIn()) {
                    startLogin();
                    return;
                }
                openActivity(SetActivity.class);
                break;
            case R.id.btn_issue:
                if (!UserPrefs.isLoggedIn()) {
                    startLogin();
                    return;
                }
                openActivity(CommonAnswerActivity.class);
                break;
            case R.id.btn_collect: {
                if (!UserPrefs.isLoggedIn()) {
                    startLogin();
                    return;
                }
                Intent intent = new Intent(getContext(), CollectOrErrorActivity.class);
                UserPrefs.putInt("error_or_collect", 2);
                startActivity(intent);
                break;
            }
            case R.id.btn_opinion:
                if (!UserPrefs.isLoggedIn()) {
                    startLogin();
                    return;
                }
                openActivity(OpinionActivity.class);
                break;
            case R.id.btn_report:
                if (!UserPrefs.isLoggedIn()) {
                    startLogin();
                    return;
                }
                UserPrefs.putString("topic_type_key", "TOPIC_REPORT");
                openActivity(LearningReportActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the given activity with a plain intent built from this fragment's context.
     */
    private void openActivity(Class activityClass) {
        startActivity(new Intent(getContext(), activityClass));
    }
}
