/*
 * Drives a settings screen that shows the cache size and app version, clears the cache, opens the
 * two agreement pages, logs out and handles in-app updates. The update path runs in a fixed order:
 * checkVersion stores the server reply in versionInfo and shows a prompt, confirming calls
 * requestStoragePermission, and a full grant shows progressDialog and calls startDownload.
 * downloadListener then drives progressDialog from task events and hands the finished file to
 * ApkInstaller. progressDialog and downloadListener are set up in initContent, and the listener is
 * removed again in onDestroy.
 */
package com.renraria.zcpromotion.activity.my;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.tools.ToastUtils;
import com.renraria.zcpromotion.MyApp;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.activity.common.WebActivity;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.MessageEvent;
import com.renraria.zcpromotion.bean.VersionInfo;

import java.io.File;
import java.util.List;

import unnamed.ApkInstaller;
import unnamed.CacheUtils;
import unnamed.ConfirmDialog;
import unnamed.DialogCallback;
import unnamed.DownloadManager;
import unnamed.DownloadProgressDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;
import unnamed.RequestBodyUtils;
import unnamed.RequestParams;
import unnamed.ResultObserver;
import unnamed.SystemUtils;
import unnamed.Task;
import unnamed.TaskListener;
import io.reactivex.schedulers.Schedulers;
import unnamed.TitleBar;
import unnamed.ToastUtils2;
import com.lxj.xpopup.XPopup;
import unnamed.UserPrefs;

public class SetActivity extends BaseActivity {


    @BindView(R.id.tvCache)
    public TextView tvCache;
    @BindView(R.id.btnVersion)
    public LinearLayout btnVersion;
    @BindView(R.id.btnClearCache)
    public LinearLayout btnClearCache;
    @BindView(R.id.tvVersion)
    public TextView tvVersion;
    @BindView(R.id.btnYh)
    public TextView btnYh;
    @BindView(R.id.btnYs)
    public TextView btnYs;
    @BindView(R.id.btnOut)
    public TextView btnOut;
    @BindView(R.id.layoutSex)
    public LinearLayout layoutSex;

    /**
     * Set only in checkVersion's success callback; startDownload reads its url and the prompt's
     * cancel handler reads forceUpdate, so both rely on a version check having succeeded first.
     */
    public VersionInfo versionInfo;
    /**
     * Created once in initContent and shared: checkVersion sets whether it can be cancelled, the
     * permission callback shows it, and downloadListener sets its max and progress and dismisses
     * it on error.
     */
    public DownloadProgressDialog progressDialog;
    public Task downloadTask;


    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.activity_my_set);
        TitleBar.TitleBarBuilder builder = TitleBar.with(this);
        builder.setTitle("设置");
        builder.build();
        setScaffoldTitle(builder.build());
        // Binding must follow setScaffoldContent so the view lookups find views in the inflated
        // layout.
        ButterKnife.bind(this);


        // If reading the size throws, the stack trace is printed and tvCache keeps its layout
        // text.
        try {
            String cacheSize = CacheUtils.getCacheSize(getApplicationContext());
            tvCache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The version name gets a "v" prefix, so a version name of 1.4.2 is shown as v1.4.2.
        tvVersion.setText("v" + SystemUtils.getVersionName(this));
        // Adds downloadListener to the shared DownloadManager; onDestroy undoes only this
        // addListener call.
        DownloadManager.getInstance().register(this);
        DownloadManager.getInstance().addListener(downloadListener);
        progressDialog = new DownloadProgressDialog(this);
        // A horizontal, determinate style is what lets downloadListener show progress against the
        // max it sets in onStart.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(false);
    }

    @OnClick({R.id.btnClearCache,
            R.id.btnVersion,
            R.id.btnYh,
            R.id.btnYs,
            R.id.btnOut
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClearCache:
                ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getSupportFragmentManager());
                builder.setTitleAndMessage("提示", "您确定删除所有的缓存数据？");
                builder.setCallback(new DialogCallback() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // The size is read again after clearing, so the label shows whatever
                        // remains rather than the old figure.
                        CacheUtils.clearCache(getApplicationContext());
                        tvCache.setText(CacheUtils.getCacheSize(getApplicationContext()));
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        // Cancel keeps the interface's default behaviour.
                        DialogCallback.super.onCancel(dialog);
                    }
                });
                builder.show();
                break;
            case R.id.btnVersion:
                checkVersion();
                break;
            case R.id.btnYh:
                // WebActivity receives the page to show through the "title" and "url" extras.
                Intent intent1 = new Intent(getApplicationContext(), WebActivity.class);
                intent1.putExtra("title", "用户协议");
                intent1.putExtra("url", "https://app.example/#/PMServiceAgreement");
                startActivity(intent1);
                break;
            case R.id.btnYs:
                Intent intent2 = new Intent(getApplicationContext(), WebActivity.class);
                intent2.putExtra("title", "隐私协议");
                intent2.putExtra("url", "https://app.example/#/PMPrivacyAgreement");
                startActivity(intent2);
                break;
            case R.id.btnOut:
                ConfirmDialog.Builder builder2 = new ConfirmDialog.Builder(getSupportFragmentManager());
                builder2.setTitleAndMessage("提示", "是否退出登录？");
                builder2.setCallback(new DialogCallback() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // Logout is requested only after the user confirms, and the dialog is
                        // dismissed first.
                        logout();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        DialogCallback.super.onCancel(dialog);
                    }
                });
                builder2.show();
                break;
        }
    }


    /****************** 获取服务器上的版本信息 ********************************************/
    public final void checkVersion() {
        ResultObserver<BaseResult<VersionInfo>> resultObserver = new ResultObserver<BaseResult<VersionInfo>>(this) {
            @Override
            public void onSuccess(final BaseResult<VersionInfo> result) {
                SetActivity.this.versionInfo = result.data;
                // When newState is "YES" no prompt is shown; any other value leads to the update
                // prompt below.
                if (versionInfo.newState.equals("YES")) {
                } else {
                    // A forced update makes both the prompt and the progress dialog
                    // non-cancellable: forceUpdate "YES" gives cancelable false, and any other
                    // value leaves it true.
                    boolean cancelable = true;
                    if (versionInfo.forceUpdate.equals("YES")) {
                        cancelable = false;
                    }
                    progressDialog.setCancelable(cancelable);
                    XPopup.Builder updateBuilder = new XPopup.Builder(SetActivity.this);
                    updateBuilder.autoDismiss(true);
                    // With cancelable false, neither the back key nor a touch outside closes the
                    // prompt, so the user must pick a button.
                    updateBuilder.dismissOnBackPressed(cancelable);
                    updateBuilder.dismissOnTouchOutside(cancelable);
                    updateBuilder.asConfirm("新版本:v" + versionInfo.versionNo,
                            "检查到新版本，是否更新？",
                            "取消",
                            "确定",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    requestStoragePermission();
                                }
                            },
                            new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    // Cancelling a forced update exits the app; cancelling an
                                    // optional one just closes the prompt.
                                    if (versionInfo.forceUpdate.equals("YES")) {
                                        MyApp.getInstance().exitApp();
                                    }
                                }
                            }, false, R.layout.layout_dialog_2).show();
                }
            }

            @Override
            public void onFailure(String message) {

            }
        };
        RequestParams requestParams = new RequestParams();
        // The server compares against the installed version code, sent with sysType "1".
        requestParams.put("versionCode", SystemUtils.getVersionCode(this));
        requestParams.put("sysType", "1");
        // The request runs on the io scheduler while the callbacks run on the main thread, since
        // they update views and show dialogs.
        apiService.checkVersion(RequestBodyUtils.create(requestParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultObserver);
    }


    public final void requestStoragePermission() {
        XXPermissions permissionHelper = XXPermissions.with(this);
        permissionHelper.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionHelper.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean isAllGranted) {
                // The dialog is shown and the download started only when every requested
                // permission is granted; a partial grant does nothing.
                if (isAllGranted) {
                    progressDialog.show();
                    startDownload();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean isNeverAsk) {
                // A permanent denial cannot be asked again, so the user is sent to the system
                // permission page; an ordinary denial only shows a toast.
                if (isNeverAsk) {
                    ToastUtils.s(getApplicationContext(), "被永久拒绝授权，请手动授予存储权限");
                    // 跳转到系统设置权限页面
                    XXPermissions.startPermissionActivity(SetActivity.this, permissions);
                } else {
                    ToastUtils.s(getApplicationContext(), "获取存储权限失败");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Takes downloadListener out of the manager's listener list so it stops pointing at this
        // destroyed activity's dialog.
        DownloadManager.getInstance().listeners.remove(downloadListener);
    }

    /** ****************** 开始下载 ******************************************* */
    public final void startDownload() {
        // Precondition: versionInfo must already hold a successful checkVersion reply, because the
        // task is built from its url; the task is kept in downloadTask.
        downloadTask = DownloadManager.getInstance().createTask(versionInfo.url);
        DownloadManager.getInstance().start(downloadTask);
    }


    public final void logout() {
        ResultObserver<BaseResult> resultObserver = new ResultObserver<BaseResult>(this) {
            @Override
            public void onSuccess(BaseResult result) {
                // On success a MessageEvent with code 897 is posted before the stored user info is
                // cleared and the screen closes.
                EventBus.getDefault().post(new MessageEvent(897));
                UserPrefs.clearUserInfo();
                finish();
            }

            @Override
            public void onFailure(String message) {
                // On failure the server message is shown and the stored user info stays in place.
                ToastUtils2.show(message);
            }
        };
        apiService.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultObserver);
    }

    /**
     * Updates progressDialog from the shared DownloadManager's task events; each override first
     * calls the base behaviour.
     */
    public TaskListener downloadListener = new TaskListener() {
        @Override
        public void onComplete(Task task) {
            super.onComplete(task);
            // The finished file at the task's path is passed to ApkInstaller for installation.
            ApkInstaller.install(new File(task.getPath()), SetActivity.this);
        }


        @Override
        public void onDownload(Task task) {
            super.onDownload(task);
            // Progress is cast to int to match the dialog, which counts against the max set in
            // onStart.
            progressDialog.setProgress((int) task.getProgress());
        }

        @Override
        public void onStart(Task task) {
            super.onStart(task);
            // The task total becomes the dialog's max before any progress arrives.
            progressDialog.setMax((int) task.getTotal());
        }

        @Override
        public void onStop(Task task) {
            super.onStop(task);
        }

        @Override
        public void onError(Task task, Exception e) {
            super.onError(task, e);
            // The dialog is dismissed on error so a failed download does not leave it on screen.
            progressDialog.dismiss();
            ToastUtils2.show("下载失败");
        }
    };
}
