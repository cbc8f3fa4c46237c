/*
 * Changes the signed-in user's phone number or binds a phone, chosen by the PHONE_TYPE extra: 1,
 * also the default, means change and any other value means bind. The code button checks the typed
 * number and requests an SMS whose type follows that choice, starting a 60-second countdown on
 * success. The sure button reads code and phone and calls changePhone or bindPhone. A change
 * clears the stored user, returns RESULT_OK, posts event 897 and opens login; a bind stores the
 * returned user and posts event 898. Binding also needs the QuickBindBean JSON kept under
 * QUICK_BEAN in UserPrefs.
 */
package com.renraria.zcpromotion.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.MessageEvent;
import com.renraria.zcpromotion.bean.QuickBindBean;
import com.renraria.zcpromotion.bean.UserInfo;

import java.util.Locale;

import io.reactivex.disposables.Disposable;
import unnamed.UserPrefs;
import unnamed.TitleBar;
import unnamed.ToastUtils2;
import org.greenrobot.eventbus.EventBus;
import unnamed.UrlUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import unnamed.RequestBodyUtils;
import unnamed.RequestParams;
import unnamed.ResultObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.PhoneUtils;

public class ChangePhoneActivity extends BaseActivity {
    public EditText etPhone;
    public EditText etCode;
    public TextView btnCode;
    public TextView btnSure;

    public int phoneType;
    /**
     * phone is refreshed on both button taps and code only on the sure button, each just before
     * the request that sends it.
     */
    public String code, phone;

    /**
     * 绑定手机号
     */
    public final void bindPhone() {
        showLoading();
        /**
         * 调用接口
         */
        ResultObserver<BaseResult<UserInfo>> observer = new ResultObserver<BaseResult<UserInfo>>(this) {
            @Override
            public void onSuccess(BaseResult<UserInfo> result) {
                hideLoading();
                ToastUtils2.show("绑定成功!");
                // Storing result.data keeps the saved user in step with the new binding.
                UserPrefs.saveUserInfo(result.data);
                EventBus.getDefault().post(new MessageEvent(898));
                finish();
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtils2.show(msg);
            }

        };
        showLoading();
        RequestParams map = new RequestParams();
        map.put("phone", phone);
        map.put("code", code);
        // Precondition: QUICK_BEAN must hold a QuickBindBean JSON, since the parsed bean's fields
        // are read without a null check.
        String json = UserPrefs.getString("QUICK_BEAN");
        QuickBindBean bean = new Gson().fromJson(json, new TypeToken<QuickBindBean>() {
        }.getType());
        // unionId, type and regId come from the stored bean, not from this screen.
        map.put("unionId", bean.unionId);
        map.put("type", bean.type);
        map.put("dataSource", "APP");
        map.put("regId", bean.regId);
        apiService.quickBindPhone(RequestBodyUtils.create(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 修改电话
     */
    public final void changePhone() {
        showLoading();
        /**
         * 调用接口
         */
        ResultObserver<BaseResult> observer = new ResultObserver<BaseResult>(this) {
            @Override
            public void onSuccess(BaseResult result) {
                hideLoading();
                ToastUtils2.show("修改成功，请重新登录!");
                // The stored user is cleared because the toast tells the user to sign in again
                // with the new number.
                UserPrefs.clearUserInfo();
                // The result is set before finish so a caller that started this screen for a
                // result sees RESULT_OK.
                setResult(RESULT_OK);
                EventBus.getDefault().post(new MessageEvent(897));
                openLogin();
                finish();
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtils2.show(msg);
            }

        };
        showLoading();
        RequestParams map = new RequestParams();
        map.put("dataSource", "APP");
        map.put("phone", phone);
        map.put("code", code);
        // Unlike bindPhone, this request carries setAuth(true) and is posted to a URL built by
        // UrlUtils; ForgetPwdActivity.resetPassword uses the same path.
        map.setAuth(true);
        String signUrl = UrlUtils.getUrl("/auth/user/change_user_info");
        apiService.changeUserInfo(signUrl, RequestBodyUtils.create(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 发送验证码
     */
    public final void sendSmsCode() {
        showLoading();
        ResultObserver<BaseResult> observer = new ResultObserver<BaseResult>(this) {
            @Override
            public void onSuccess(BaseResult result) {
                if (result == null) {
                    return;
                }
                ToastUtils2.show(getString(R.string.sms_success));
                hideLoading();
                startCountdown();
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtils2.show(msg);
            }
        };
        RequestParams map = new RequestParams();
        map.put("phone", phone);
        // Example: phoneType 1 sends "CHNAGE_PHONE" and phoneType 2 sends "SMALLPROGRAM_BIND".
        map.put("smsType", phoneType == 1 ? "CHNAGE_PHONE" : "SMALLPROGRAM_BIND");
        map.put("dataSource", "APP");
        apiService.sendSms(RequestBodyUtils.create(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same countdown as the other login screens: 60 down to 1, one per second, with the code
     * button unclickable until it completes.
     */
    public final void startCountdown() {
        Observable.create((ObservableEmitter<Integer> e) -> {
            for (int i = 60; i > 0; i--) {
                e.onNext(i);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        btnCode.setClickable(false);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        btnCode.setText(String.format(Locale.getDefault(), "重新获取(%d)", integer));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        btnCode.setText("短信验证码");
                        btnCode.setClickable(true);
                    }
                });
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.activity_change_phone);
        // Read before the title is built, since the title text depends on it; a missing extra
        // yields 1, which is change mode.
        phoneType = getIntent().getIntExtra("PHONE_TYPE", 1);
        TitleBar.TitleBarBuilder titleBuilder = TitleBar.with(this);
        titleBuilder.setTitle(phoneType == 1 ? "修改手机号" : "绑定手机号");
        titleBuilder.showBackButton();
        setScaffoldTitle(titleBuilder.build());
        ButterKnife.bind(this); //初始化ButterKnife
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCode:
                // Checks run in order: empty, then same as the stored user's phone, then format.
                // The first failure toasts and returns.
                phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils2.show(getResources().getString(R.string.takePhone_1));
                    return;
                }
                // Needs a stored user, since getUserInfo() is dereferenced directly; entering the
                // current number is rejected before any SMS is sent.
                if (phone.equals(UserPrefs.getUserInfo().phone)) {
                    ToastUtils2.show("此号码已绑定该用户!");
                    return;
                }
                if (!PhoneUtils.isMobileNumber(phone)) {
                    ToastUtils2.show(getResources().getString(R.string.takePhone));
                    return;
                }
                sendSmsCode();
                break;
            case R.id.btnSure:
                code = etCode.getText().toString().trim();
                // Phone is read again so the request uses the field's current text.
                phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils2.show("请输入验证码!");
                    return;
                }
                // phoneType 1 changes the number on the current account; every other value binds
                // it using the stored bean.
                if (phoneType == 1) {
                    changePhone();
                } else {
                    bindPhone();
                }
                break;
        }
    }
}
