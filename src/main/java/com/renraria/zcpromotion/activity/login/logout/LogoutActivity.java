/*
 * Account cancellation takes three steps. The button opens a confirm dialog, confirming dismisses
 * the dialog and calls cancelAccount, and the server's answer decides what happens next. On
 * success, local user data is cleared before the event is posted, so receivers already see a
 * signed-out state. On failure, the server's message is shown as a toast and the screen stays
 * open.
 */
package com.renraria.zcpromotion.activity.login.logout;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.ConfirmDialog;
import unnamed.DialogCallback;
import unnamed.ResultObserver;
import unnamed.ToastUtils2;
import unnamed.UserPrefs;

/**
 * 注销账号：确认后请服务器注销账号，成功后清除本机用户信息、发出 897，并以 RESULT_OK 返回，个人设置页（请求码 997）随之关闭。
 */
public class LogoutActivity extends BaseActivity {

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.activity_logout);
        ImmersionBar.with(this).init();
        setScaffoldTitleVisibility(View.GONE);
        findViewById(R.id.iv_logout_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_logout).setOnClickListener(v -> confirmLogout());
    }

    public final void confirmLogout() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getSupportFragmentManager());
        builder.setTitleAndMessage("提示", "注销后账号信息将被清除，是否确定注销？");
        builder.setCallback(new DialogCallback() {
            @Override
            public void onConfirm(Dialog dialog) {
                // Dismissed before the request is sent, so it cannot be confirmed a second time.
                dialog.dismiss();
                cancelAccount();
            }
        });
        builder.show();
    }

    public final void cancelAccount() {
        // The request runs on the io scheduler, and the callbacks come back on the main thread
        // because they show toasts and finish the activity.
        apiService.cancelAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResult>(this) {
                    @Override
                    public void onSuccess(BaseResult result) {
                        UserPrefs.clearUserInfo();
                        EventBus.getDefault().post(new MessageEvent(897));
                        ToastUtils2.show("账号已注销");
                        // setResult must come before finish for the caller to receive RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils2.show(message);
                    }
                });
    }
}
