/*
 * Second step of a login: it requests an SMS code for the phone passed in the Intent, then logs in
 * with that phone, the typed code and the encoded password. initContent reads the PHONE and PWD
 * extras and binds the views. onViewClicked either sends the code or, when the code field is not
 * empty, calls login. A successful SMS request starts a 60-second countdown that keeps the code
 * button unclickable. A successful login stores the returned user, restarts the task on the home
 * page, posts event 898 on the default EventBus and finishes this screen.
 */
package com.renraria.zcpromotion.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renraria.zcpromotion.HomePageActivity;
import com.renraria.zcpromotion.MyApp;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.MessageEvent;
import com.renraria.zcpromotion.bean.UserInfo;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;
import unnamed.UserPrefs;
import unnamed.TitleBar;
import unnamed.ToastUtils2;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import unnamed.RequestBodyUtils;
import unnamed.RequestParams;
import unnamed.ResultObserver;
import unnamed.PasswordEncoder;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CardVerifyActivity extends BaseActivity {
    /**
     * Both come from the PHONE and PWD extras; password stays raw here and is encoded only when
     * the login body is built.
     */
    public String phone, password;

    public TextView tvPhone;
    public EditText etCode;
    public TextView btnCode;
    public TextView btnCommit;
    public String code;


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
                // The countdown starts only after the server accepted the request, so a failed
                // send leaves the button ready for another try.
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
        // LOGIN sets the purpose of the code on the shared sendSms endpoint; the phone-change and
        // password screens send other types.
        map.put("smsType", "LOGIN");
        map.put("dataSource", "APP");
        // The call runs on an io thread and the observer is called on the main thread, so its
        // callbacks can touch views.
        apiService.sendSms(RequestBodyUtils.create(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 需要验证码登录
     */
    public final void login() {
        showLoading();
        ResultObserver<BaseResult<UserInfo>> observer = new ResultObserver<BaseResult<UserInfo>>(this) {
            @Override
            public void onSuccess(BaseResult<UserInfo> result) {
                hideLoading();
                ToastUtils2.show("登录成功!");
                UserPrefs.saveUserInfo(result.data);
                Intent intent = new Intent(MyApp.getInstance(), HomePageActivity.class);
                // CLEAR_TASK only works together with NEW_TASK; together they drop every activity
                // already in the task, so Back from the home page does not return to this flow.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // ChangePhoneActivity posts the same 898 event after it saves user info from a
                // bind.
                EventBus.getDefault().post(new MessageEvent(898));
                finish();
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtils2.show(msg);
            }
        };
        // JSONObject.put declares the checked JSONException; if it is thrown, the request is never
        // subscribed.
        try {
            JSONObject map = new JSONObject();
            map.put("phone", phone);
            map.put("source", "APP");
            map.put("loginType", 0);
            map.put("code", code);
            map.put("password", PasswordEncoder.encode(password));
            apiService.loginWithCode(RequestBodyUtils.create(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.activity_login_card_verify);
        TitleBar.TitleBarBuilder titleBuilder = TitleBar.with(this);
        titleBuilder.setTitle("身份验证");
        titleBuilder.showBackButton();
        View titleView = titleBuilder.build();
        // A missing PHONE extra leaves phone null, and the concatenation below then makes the
        // label end in "null".
        phone = getIntent().getStringExtra("PHONE");
        password = getIntent().getStringExtra("PWD");
        setScaffoldTitle(titleView);
        // Binding must follow setScaffoldContent, since ButterKnife requires each bound view to
        // exist in the inflated layout.
        ButterKnife.bind(this); //初始化ButterKnife
        tvPhone.setText(getResources().getString(R.string.phone_1) + phone);
    }

    /**
     * Emits 60 down to 1, one value per second, on an io thread and shows each on the main thread:
     * the button reads "重新获取(60)" first and "重新获取(1)" last, then resets about a second later.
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
                        // onSubscribe runs at subscribe time, before the first tick, so a quick
                        // second tap cannot request another SMS.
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
                        // Runs after all 60 values, restoring the label and making the button
                        // clickable again.
                        btnCode.setText("短信验证码");
                        btnCode.setClickable(true);
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCode:
                sendSmsCode();
                break;
            case R.id.btnCommit:
                code = etCode.getText().toString().trim();
                // Trimming first means a code made only of spaces counts as empty and blocks
                // login.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils2.show("请输入验证码!");
                    return;
                }
                login();
                break;
        }
    }

}
