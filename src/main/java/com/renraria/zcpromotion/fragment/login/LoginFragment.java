/*
 * Runs the login screen. A user signs in with a phone number plus either an SMS code or a
 * password, or through QQ or WeChat using the UMeng share SDK, and the credentials go to the
 * server through apiService. Taps reach onViewClicked, which reads and checks the inputs into
 * phone and pwd, then calls getCode, login or thirdPartyLogin. codeLogin decides both the hint and
 * buttons that switchLoginWay shows and the endpoint that login calls. Third-party sign-in is a
 * chain of callbacks: deleteOauth clears the old grant, umAuthListener then fetches the platform
 * profile, and runThirdPartyLogin sends its ids to quickLogin. On success, login and quick login
 * both store the user, start HomePageActivity in a fresh task and finish the host activity.
 */
package com.renraria.zcpromotion.fragment.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.google.gson.Gson;
import com.logger.Logger;
import com.luck.picture.lib.tools.SPUtils;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.renraria.zcpromotion.HomePageActivity;
import com.renraria.zcpromotion.MyApp;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.activity.login.CardVerifyActivity;
import com.renraria.zcpromotion.activity.login.ChangePhoneActivity;
import com.renraria.zcpromotion.activity.login.ForgetPwdActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.MessageEvent;
import com.renraria.zcpromotion.bean.QuickBindBean;
import com.renraria.zcpromotion.bean.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppInstallChecker;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.PasswordEncoder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import unnamed.PhoneUtils;
import unnamed.RequestBodyUtils;
import unnamed.RequestParams;
import unnamed.ResultObserver;
import unnamed.ToastUtils2;
import unnamed.TopicTypeFragment;
import unnamed.UserPrefs;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class LoginFragment extends TopicTypeFragment {
    public EditText etPhone;
    public EditText etPwd;
    public TextView btnCode;
    public ImageView btnSee;
    public RelativeLayout layout;
    public TextView btnLogin;
    public TextView btnForgetPwd;
    public TextView btnChange;
    public TextView tvHint;
    public TextView btnQq;
    public TextView btnWx;
    /**
     * 验证码登录-true；密码登录-false
     */
    public boolean codeLogin = true;
    /**
     * True while the password field shows plain text. switchLoginWay copies codeLogin into it, so
     * code mode starts with the text visible and password mode starts with it masked.
     */
    public boolean pwdStatus = false;
    /**
     * 微信-1；qq-2
     */
    public int loginType = 0;
    /**
     * Passed as regId in the quick-login request and stored in the saved bean. This class only
     * reads it.
     */
    public String regId;
    /**
     * phone and pwd are read from the inputs on button clicks. The request builders and
     * onResult use them later. In code mode pwd holds the SMS code, not a password.
     */
    public String phone;
    public String pwd;
    /**
     * Subscription of the running countdown. onDestroy uses it to stop the emitting loop once the
     * screen is gone.
     */
    private Disposable countdown;//验证码倒计时

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null until a code has been sent successfully. Disposing a countdown that has already
        // completed has no effect.
        if (countdown != null) {
            countdown.dispose();
        }
    }

    @Override
    public void onCreateContent(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        super.onCreateContent(inflater, container, savedInstanceState);
        setScaffoldContent(R.layout.fragment_login);
        // Views must be bound before switchLoginWay, which reads etPwd, btnCode, btnSee and
        // btnChange.
        ButterKnife.bind(this, container);
        showScaffoldContent();
        // The field starts true, but it is forced to false here, so the screen always opens in
        // password mode.
        codeLogin = false;
        switchLoginWay();
    }

    @Override
    public void onResult(BaseResult baseResult) {
        super.onResult(baseResult);
        // Clears the loading state for any result that arrives here, whatever its code.
        hideLoading();
        // Codes 10044 and 10047 open another screen instead of showing a toast. 10047 forwards the
        // last entered phone and, in password mode, the trimmed, unencrypted password.
        if (baseResult.code == 10044) {
            //跳转更换手机号
            Intent intent1 = new Intent(getContext(), ChangePhoneActivity.class);
            intent1.putExtra("PHONE_TYPE", 2);
            startActivity(intent1);
        } else if (baseResult.code == 10047) {
            //跳转身份验证
            Intent intent = new Intent(getContext(), CardVerifyActivity.class);
            intent.putExtra("PHONE", phone);
            intent.putExtra("PWD", codeLogin ? null : pwd);
            startActivity(intent);
        } else {
            // For any other code the server message is shown, or nothing at all when it is empty.
            if (!TextUtils.isEmpty(baseResult.msg)) {
                ToastUtils2.show(baseResult.msg);
            }
        }
    }
    /**
     * Listener passed to deleteOauth. Its onComplete runs once the old grant is cleared and starts
     * the profile fetch. The platform comes from loginType: 1 picks WeChat, and any other value
     * picks QQ.
     */
    public UMAuthListener umAuthListener = new UMAuthListener() {
        //授权开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Logger.i("deleteOauthListen onStart");
        }

        //授权成功
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            UMShareConfig config = new UMShareConfig();
            // Asks the SDK to authorize while fetching user info, because the stored grant was
            // just deleted.
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI.get(getActivity()).setShareConfig(config);
            UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), loginType == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.QQ, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // The loading indicator shown here is hidden by quick login success or by
                    // onResult.
                    showLoading();
                    // 日志中不输出令牌
                    Map<String, String> logMap = new HashMap<>(map);
                    logMap.remove("access_token");
                    logMap.remove("accessToken");
                    logMap.remove("refresh_token");
                    logMap.remove("refreshToken");
                    Logger.i("deleteOauthListen onComplete :" + new Gson().toJson(logMap));
                    StringBuilder builder = new StringBuilder();
                    for (String key : map.keySet()) {
                        builder.append(key)
                                .append(" : ")
                                .append(map.get(key))
                                .append("\n");
                    }
                    // Loading stays visible here. It is hidden by quick-login success or by
                    // onResult.
                    runThirdPartyLogin(map);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    Logger.e("三方登录失败：" + throwable.getMessage());
                    ToastUtils2.show("登录失败：" + throwable.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    ToastUtils2.show("取消登录");
                }
            });
        }

        //授权失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Logger.i("deleteOauthListen onComplete");
        }

        //授权取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Logger.i("deleteOauthListen onCancel");
        }
    };
    /**
     * 切换登录方式
     */
    public final void switchLoginWay() {
        if (codeLogin) {
            etPwd.setHint(getResources().getString(R.string.login_pwd_code));
            btnCode.setVisibility(View.VISIBLE);
            btnSee.setVisibility(View.GONE);
            btnChange.setText("密码登录");
        } else {
            etPwd.setHint(getResources().getString(R.string.login_pwd_hint));
            btnSee.setVisibility(View.VISIBLE);
            btnCode.setVisibility(View.GONE);
            btnChange.setText("验证码登录");
        }
        pwdStatus = codeLogin;
        initTxtDrawable();
    }

    /**
     * 初始化密码输入框眼睛显示状态
     */
    public final void initTxtDrawable() {
        if (pwdStatus) {
            btnSee.setImageResource(R.drawable.see);
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            btnSee.setImageResource(R.drawable.not_see);
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation method can move the cursor, so it is put back at the trimmed
        // text length. For example, with "ab  " the trimmed length is 2, so the cursor lands
        // before the trailing spaces.
        etPwd.setSelection(etPwd.getText().toString().trim().length());
    }

    /**
     * 发送验证码
     */
    public final void getCode() {
        showLoading();
        ResultObserver observer = new ResultObserver<BaseResult>(this) {
            @Override
            public void onSuccess(BaseResult o) {
                // A null body skips the toast, the hiding of loading and the countdown, so the
                // button stays clickable.
                if (o == null) return;
                ToastUtils2.show(getString(R.string.send_sms_success));
                hideLoading();
                //启动倒计时
                startCountdown();
            }

            @Override
            public void onFailure(String msg) {
            }
        };
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("smsType", "LOGIN");
        params.put("dataSource", "APP");
        // The request runs on the io scheduler, and the observer runs on the main thread because
        // it touches views. login and runThirdPartyLogin use the same pairing.
        apiService.sendSmsCode(RequestBodyUtils.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 发起三方登录授权
     */
    public final void thirdPartyLogin() {

        SPUtils.getInstance().put("isOpen", true);
        // init runs only when no instance exists yet, so repeated taps do not initialize the
        // engine twice.
        if (DWLiveEngine.getInstance() == null) {
            DWLiveEngine.init(getActivity().getApplication(), false);
        }
        initPlatformConfig();
        onPostLogin();
        // Goes on only when the client app is installed. Otherwise a toast names the missing app,
        // and no loading indicator is shown.
        if (AppInstallChecker.isInstalled(getActivity(), loginType == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.QQ)) {
            UMShareAPI.get(getActivity()).deleteOauth(getActivity(), loginType == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.QQ, umAuthListener);
        } else
            ToastUtils2.show(loginType == 1 ? "尚未安装微信，请先安装" : "尚未安装QQ，请先安装");
        if (Boolean.TRUE) return;
        String[] permission = {Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        XXPermissions request = XXPermissions.with(getActivity());
        request.permission(permission);
        request.request(new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> deniedList, boolean permanentlyDenied) {
                if (permanentlyDenied) {
                    ToastUtils2.show("被永久拒绝授权，请手动授予权限");
                    XXPermissions.startPermissionActivity(getActivity(), deniedList);
                } else {
                    ToastUtils2.show("获取三方登录权限失败");
                }
            }

            @Override
            public void onGranted(List<String> grantedList, boolean isAllGranted) {
                if (isAllGranted) {
                    SPUtils.getInstance().put("isOpen", true);
                    if (DWLiveEngine.getInstance() == null) {
                        DWLiveEngine.init(getActivity().getApplication(), false);
                    }
                    initPlatformConfig();
                    onPostLogin();
                    if (AppInstallChecker.isInstalled(getActivity(), loginType == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.QQ)) {
                        UMShareAPI.get(getActivity()).deleteOauth(getActivity(), loginType == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.QQ, umAuthListener);
                    } else
                        ToastUtils2.show(loginType == 1 ? "尚未安装微信，请先安装" : "尚未安装QQ，请先安装");
                }
            }
        });
    }

    /**
     * Registers the file provider authority and the WeChat and QQ credentials with PlatformConfig.
     * thirdPartyLogin calls it before any UMShareAPI call.
     */
    public final void initPlatformConfig() {
        PlatformConfig.setWXFileProvider("com.renraria.zcpromotion");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    public final void onPostLogin() {
    }

    //登录
    public final void login() {
        showLoading();
        ResultObserver observer = new ResultObserver<BaseResult<UserInfo>>(this) {
            @Override
            public void onSuccess(BaseResult<UserInfo> o) {
                hideLoading();
                ToastUtils2.show("登录成功!");
                UserPrefs.saveUserInfo(o.data);
                Intent intent = new Intent(MyApp.getInstance(), HomePageActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the existing back stack, so pressing
                // back on the home screen does not return to login.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Sends MessageEvent 898 to default EventBus subscribers before the host activity
                // is finished.
                EventBus.getDefault().post(new MessageEvent(898));
                getActivity().finish();
            }

            @Override
            public void onFailure(String msg) {
            }
        };
        // A JSONException can come only from json.put. If one happens, no request is sent and the
        // loading indicator stays visible.
        try {
            JSONObject json = new JSONObject();
            json.put("phone", phone);
            json.put("source", "APP");
            if (codeLogin) {
                json.put("code", pwd);
                apiService.loginByCode(RequestBodyUtils.create(json))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            } else {
                json.put("loginType", 0);
                json.put("password", PasswordEncoder.encode(pwd));
                apiService.loginByPassword(RequestBodyUtils.create(json))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves every bound button and dispatches on the view id. The code and login
     * branches read the trimmed inputs into phone and pwd, so those fields hold whatever the last
     * such tap read, even when that input then failed a check.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_see://展示密码
                // Flips only the visibility. The login mode stays as it is.
                pwdStatus = !pwdStatus;
                initTxtDrawable();
                break;
            case R.id.btn_change://切换登录方式
                // Switching modes also resets visibility through switchLoginWay, so a password
                // revealed with the eye toggle is masked again when the user comes back to
                // password mode.
                codeLogin = !codeLogin;
                switchLoginWay();
                break;
            case R.id.btn_qq://qq登录
                // The QQ, WeChat and login buttons all require the CHECK_LOGIN preference and only
                // show a toast without it. The send-code button does not check it.
                if (UserPrefs.getBoolean("CHECK_LOGIN")) {
                    loginType = 2;
                    thirdPartyLogin();
                } else {
                    ToastUtils2.show("请勾选同意下方登录协议");
                }
                break;
            case R.id.btn_wx://微信登录
                if (UserPrefs.getBoolean("CHECK_LOGIN")) {
                    loginType = 1;
                    thirdPartyLogin();
                } else {
                    ToastUtils2.show("请勾选同意下方登录协议");
                }
                break;
            case R.id.btn_code://发送验证码
                // Only the phone is read here, and pwd keeps its previous value.
                phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils2.show("请输入电话号码!");
                    return;
                }
                // The empty check runs first and the format check through PhoneUtils second, each
                // with its own toast, so a blank number never reaches PhoneUtils.
                if (!PhoneUtils.isMobileNumber(phone)){
                    ToastUtils2.show(getResources().getString(R.string.check_phone_hint));

                    return;
                }
                //发送验证码
                getCode();
                break;
            case R.id.btn_forget_pwd://忘记密码
                Intent intent = new Intent(getContext(), ForgetPwdActivity.class);
                intent.putExtra("TYPE", 0);
                startActivity(intent);
                break;
            case R.id.btn_login://登录
                phone = etPhone.getText().toString().trim();
                pwd = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils2.show("请输入电话号码!");
                    return;
                }
                // The toast names the code or the password depending on codeLogin.
                if (TextUtils.isEmpty(pwd)) {
                    if (codeLogin) {
                        ToastUtils2.show("请输入验证码!");
                    } else {
                        ToastUtils2.show("请输入密码!");
                    }
                    return;
                }
                if (UserPrefs.getBoolean("CHECK_LOGIN")) {
                    login();
                    //登录逻辑
                } else {
                    ToastUtils2.show("请勾选同意下方登录协议");
                }
                break;
        }
    }

    /**
     * 开启倒计时
     */
    public final void startCountdown() {
        // Emits 60 down to 1, one value per second, off the main thread. The button stays
        // unclickable and shows the count until onComplete restores its label. An interrupt only
        // cuts that one sleep short; the loop keeps going until the countdown is disposed.
        Observable.<Integer>create(e -> {
            for (int i = 60; i > 0; i--) {
                // Stops once the screen has gone (onDestroy disposes the countdown).
                if (e.isDisposed()) {
                    return;
                }
                e.onNext(i);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The button is locked as soon as the subscription starts, before the
                        // first count arrives. That stops a second tap from starting a parallel
                        // countdown.
                        countdown = d;
                        btnCode.setClickable(false);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // The label shows the remaining seconds, for example 60 on the first tick
                        // and 1 on the last. The number is formatted in the device's default
                        // locale.
                        btnCode.setText(String.format(Locale.getDefault(), "重新获取(%d)", integer));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs only after all 60 values have been emitted. A disposed countdown
                        // returns before onComplete, so the label is not restored after the screen
                        // has gone.
                        btnCode.setText("短信验证码");
                        btnCode.setClickable(true);
                    }
                });
    }

    /**
     * 通过三方登录获取的数据完成登录
     *
     * @param data 三方登录获取的数据
     */
    public final void runThirdPartyLogin(Map<String, String> data) {
        ResultObserver observer = new ResultObserver<BaseResult<UserInfo>>(this) {
            @Override
            public void onSuccess(BaseResult<UserInfo> o) {
                hideLoading();
                ToastUtils2.show("登录成功!");
                UserPrefs.saveUserInfo(o.data);
                Intent intent = new Intent(getContext(), HomePageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                EventBus.getDefault().post(new MessageEvent(898));
                getActivity().finish();
            }

            @Override
            public void onFailure(String msg) {
            }
        };
        RequestParams params = new RequestParams();
        QuickBindBean quickBindBean = new QuickBindBean();
        // The union id key depends on the platform. QQ (type 2) reads uid, and WeChat reads
        // unionid. A missing key gives null in both the bean and the request.
        quickBindBean.unionId = loginType == 2 ? data.get("uid") : data.get("unionid");
        quickBindBean.openid = data.get("openid");
        quickBindBean.type = loginType;
        quickBindBean.regId = regId;
        quickBindBean.accessToken = data.get("access_token");
        // The bean is saved before the request is sent, so it is stored whatever the server
        // replies.
        UserPrefs.putObject("QUICK_BEAN", quickBindBean);
        params.put("unionId", quickBindBean.unionId);
        params.put("openId", quickBindBean.openid);
        params.put("type", quickBindBean.type);
        params.put("source", "APP");
        params.put("regId", quickBindBean.regId);
        // Reads access_token from the map again instead of from the bean. Both hold the same
        // value.
        params.put("accessToken", data.get("access_token"));
        apiService.quickLogin(RequestBodyUtils.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
