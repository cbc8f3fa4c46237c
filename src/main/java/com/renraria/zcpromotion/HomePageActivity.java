/*
 * Runs the main tabbed screen: three fragments in a pager driven by radio buttons, plus a left
 * drawer listing subjects that sets the home fragment's intention. Start-up in initContent may
 * show an advert popup, builds the tabs, then fetches the subject list and version info in
 * parallel, each answered on the main thread through ResultObserver. A newer version leads through
 * a confirm popup, a storage-permission request and a DownloadHelper task whose listener drives a
 * progress dialog and installs the APK only when its package name and signatures match this app. A
 * first-run agreement dialog and queued push events are handled last.
 */
package com.renraria.zcpromotion;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.tools.SPUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.umeng.socialize.PlatformConfig;
import com.renraria.zcpromotion.activity.common.WebActivity;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.AdvertBean;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.HomeIntentionBean;
import com.renraria.zcpromotion.bean.IntentionSubjectBean;
import com.renraria.zcpromotion.bean.MessageEvent;
import com.renraria.zcpromotion.bean.VersionInfo;
import com.renraria.zcpromotion.fragment.course.CourseFragment;
import com.renraria.zcpromotion.fragment.home.HomeFragment;
import com.renraria.zcpromotion.fragment.my.MyFragment;
import com.renraria.zcpromotion.view.CoerceAgreeDialog;
import com.renraria.zcpromotion.view.CustomViewPager;
import com.renraria.zcpromotion.view.poppup.AdvertPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.UserPrefs;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.ToastUtils2;
import unnamed.SystemUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.interfaces.OnCancelListener;
import unnamed.DialogCallback;
import unnamed.ApkInstaller;
import android.app.ProgressDialog;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import unnamed.OnShowLeftPopClickListener;
import io.reactivex.schedulers.Schedulers;
import unnamed.RequestBodyUtils;
import unnamed.IntentionSubjectAdapter;
import unnamed.RequestParams;
import com.lxj.xpopup.XPopup;
import unnamed.ResultObserver;
import unnamed.Task;
import unnamed.TaskListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.DownloadHelper;
import org.greenrobot.eventbus.EventBus;

public class HomePageActivity extends BaseActivity {

    RadioButton btnDoExercise;
    RadioButton btnCourse;
    RadioButton btnMy;
    RadioGroup rg;
    CustomViewPager viewPager;
    NavigationView navigationView;
    DrawerLayout drawerLayout;
    ImageView btnDismiss;
    RecyclerView recyclerView;

    /**
     * Index order (exercise, course, my) must match the fragments list and the positions passed to
     * showTab.
     */
    private List<RadioButton> tabButtons;
    private List<Fragment> fragments;
    /**
     * Shared with subjectAdapter, so changes are followed by notifyDataSetChanged; the entry at
     * selectedIndex carries isSelect = true.
     */
    private List<IntentionSubjectBean> subjects;
    private IntentionSubjectAdapter subjectAdapter;
    /**
     * Built in checkVersion's success callback; both downloadListener and requestStoragePermission
     * use it, so the download path may only start after that callback.
     */
    private ProgressDialog updateDialog;

    private AdvertBean advert;
    /**
     * Drawer position of the selected subject; kept between calls, so if a cached intention
     * matches nothing the previous index (0 at first) stays selected.
     */
    private int selectedIndex = 0;
    private HomeFragment homeFragment;
    private VersionInfo versionInfo;
    private String agreeKey = "login_agree";
    private Context activityContext;

    private Task downloadTask;

    /**
     * 开始下载
     */
    private void startDownload() {
        // Reads versionInfo.url, so it needs the version response to have arrived.
        downloadTask = DownloadHelper.getInstance().createTask(versionInfo.url);
        DownloadHelper.getInstance().start(downloadTask);
    }

    /**
     * Registered on DownloadHelper in checkVersion; feeds start, progress, completion and failure
     * of the update download into updateDialog.
     */
    private TaskListener downloadListener = new TaskListener() {

        @Override
        public void onComplete(Task task) {
            super.onComplete(task);

            //下载完成自动安装
            File file = new File(task.getPath());
            // A downloaded file that fails the package-name and signature check is left
            // uninstalled, with no message.
            if (isSignedLikeThisApp(file)) {
                ApkInstaller.install(file, HomePageActivity.this);
            }

        }

        @Override
        public void onDownload(Task task) {
            super.onDownload(task);

            // Progress and total are cast to int, so setMax and setProgress use the same units the
            // task reports.
            updateDialog.setProgress((int) task.getProgress());
        }

        @Override
        public void onStart(Task task) {
            super.onStart(task);

            updateDialog.setMax((int) task.getTotal());
        }

        @Override
        public void onStop(Task task) {
            super.onStop(task);

        }

        @Override
        public void onError(Task task, Exception e) {
            super.onError(task, e);

            updateDialog.dismiss();
            ToastUtils2.show("下载失败");

        }

    };


    /**
     * Returns true only when the archive parses, has at least one signature, declares this app's
     * package name and carries a signature array equal to the installed one.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // An unreadable or unsigned archive gives null or empty signatures and is rejected before
        // the installed package is queried.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element in order, so a different count or order of
            // signatures also fails.
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 版本更新检查
     */
    private void checkVersion() {
        // Asks the server about this build; the popup appears unless newState is "YES". With
        // forceUpdate "YES" the progress dialog and popup cannot be dismissed by back or outside
        // touch, and cancelling exits the app.
        ResultObserver<BaseResult<VersionInfo>> versionObserver = new ResultObserver<BaseResult<VersionInfo>>(HomePageActivity.this) {
            @Override
            public void onSuccess(BaseResult<VersionInfo> result) {
                versionInfo = result.data;
                if (versionInfo.newState.equals("YES")) {
                    return;
                }
                // The downloader and its listener are set up only once an update is offered,
                // before any download can begin.
                DownloadHelper.getInstance().init(HomePageActivity.this);
                DownloadHelper.getInstance().setListener(downloadListener);
                //强制更新
                boolean cancelUpdate = true;
                if (versionInfo.forceUpdate.equals("YES")) {
                    cancelUpdate = false;
                }
                // Created here but shown only after storage permission is fully granted;
                // horizontal and determinate so onStart's total and onDownload's progress render
                // as a bar.
                updateDialog = new ProgressDialog(HomePageActivity.this);
                updateDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                updateDialog.setIndeterminate(false);
                updateDialog.setCancelable(cancelUpdate);
                XPopup.Builder builder = new XPopup.Builder(HomePageActivity.this);
                builder.autoDismiss(true);
                builder.dismissOnBackPressed(cancelUpdate);
                builder.dismissOnTouchOutside(cancelUpdate);
                builder.asConfirm("新版本:v" + versionInfo.versionNo, "检查到新版本，是否更新？", "取消", "确定", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        requestStoragePermission();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        if (versionInfo.forceUpdate.equals("YES")) {
                            MyApp.getInstance().exitApp();
                        }
                    }
                }, false, R.layout.layout_message_confirm_dialog).show();
            }

            @Override
            public void onFailure(String msg) {
            }
        };
        // Sends the installed version code with sysType "1" as the request body.
        RequestParams params = new RequestParams();
        params.put("versionCode", SystemUtils.getVersionCode(this));
        params.put("sysType", "1");
        apiService.getVersionInfo(RequestBodyUtils.create(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(versionObserver);
    }


    /**
     * Fills the drawer list from the server, then restores the cached choice in "topic_object"
     * (parentId and childId as JSON). Example: parentId matching the subject at index 2 whose
     * child at index 1 matches childId gives selectedIndex 2, that child flagged, and
     * setIntention(subjects[2], 1). The list must be non-empty for the final get(selectedIndex).
     */
    private void loadSubjects() {
        ResultObserver<BaseResult<List<IntentionSubjectBean>>> obs = new ResultObserver<BaseResult<List<IntentionSubjectBean>>>(this) {
            @Override
            public void onSuccess(BaseResult<List<IntentionSubjectBean>> result) {
                // The list object itself is kept because subjectAdapter holds a reference to it.
                subjects.clear();
                subjects.addAll(result.data);
                String curIntentCache = UserPrefs.getString("topic_object");
                int selectPracticeIndex = 0;
                if (!TextUtils.isEmpty(curIntentCache)) {
                    Gson gson = new Gson();
                    HomeIntentionBean intentIds = gson.fromJson(curIntentCache, new TypeToken<HomeIntentionBean>() {
                    }.getType());
                    for (int i = 0; i < subjects.size(); i++) {
                        IntentionSubjectBean subjectBean = subjects.get(i);
                        if (subjectBean.id == intentIds.parentId) {
                            selectedIndex = i;
                            // Child matching runs only inside the matching parent; with no
                            // matching child selectPracticeIndex stays 0.
                            for (int j = 0; j < subjectBean.childs.size(); j++) {
                                IntentionSubjectBean.ChildsBean childsBean = subjectBean.childs.get(j);
                                if (childsBean.id == intentIds.childId) {
                                    childsBean.isSelect = true;
                                    selectPracticeIndex = j;
                                }
                            }
                        }
                    }
                }
                subjects.get(selectedIndex).isSelect = true;
                subjectAdapter.notifyDataSetChanged();
                // Relies on homeFragment having been created in initContent before this callback.
                homeFragment.setIntention(subjects.get(selectedIndex), selectPracticeIndex);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils2.show(msg);
            }
        };
        apiService.getIntentionSubjects().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(obs);
    }

    /**
     * Creates the subject list and adapter and wires the drawer and home-fragment callbacks;
     * initContent calls it after homeFragment exists and before loadSubjects fills the list.
     */
    private void setupViews() {
        subjects = new ArrayList<>();
        subjectAdapter = new IntentionSubjectAdapter(subjects, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(subjectAdapter);
        subjectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Clears the old flag before moving the index so only one subject shows as
                // selected; a new subject always starts at child index 0.
                subjects.get(selectedIndex).isSelect = false;
                selectedIndex = position;
                subjects.get(selectedIndex).isSelect = true;
                adapter.notifyDataSetChanged();
                homeFragment.setIntention(subjects.get(selectedIndex), 0);
                drawerLayout.closeDrawers();
            }
        });
        homeFragment.setOnShowLeftPopClickListener(new OnShowLeftPopClickListener() {
            @Override
            public void onShowLeftPop() {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        homeFragment.setOnCourseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The radio button is checked as well as the page switched, so the tab bar matches
                // the page.
                btnCourse.setChecked(true);
                showTab(1);
            }
        });
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }
        });
    }

    private void onPermissionsReady() {


    }

    /**
     * Registers the file provider authority and the WeChat and QQ keys with the Umeng share
     * library.
     */
    private void configureSocialPlatforms() {
        PlatformConfig.setWXFileProvider("com.renraria.zcpromotion");
        //微信
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        //QQ,QQ空间
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    /**
     * Runs after the agreement is accepted: records "isOpen", initialises the live SDK only if it
     * has no instance yet, then sets up sharing; onRequestPermissionsResult repeats the same steps
     * for request code 1.
     */
    @SuppressLint("HardwareIds")
    public void onAgreed(Context mContext) {
        SPUtils.getInstance().put("isOpen", true);
        if (DWLiveEngine.getInstance() == null) {
            // 初始化SDK
            DWLiveEngine.init(getApplication(), false);
        }
        configureSocialPlatforms();
        onPermissionsReady();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

    }

    /**
     * Granting every permission shows the progress dialog and starts the download. A permanent
     * denial ("quick") shows a toast and passes the denied list to
     * XXPermissions.startPermissionActivity. Other denials only show a toast.
     */
    private void requestStoragePermission() {
        // Requested together so one callback covers both storage permissions.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        XXPermissions
                .with(this)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> denied, boolean quick) {
                        // quick set means at least one permission was permanently denied, so the
                        // system settings page is opened for the denied list.
                        if (quick) {
                            ToastUtils.s(getApplicationContext(), "被永久拒绝授权，请手动授予存储权限");
                            XXPermissions.startPermissionActivity(HomePageActivity.this, denied);
                        } else {
                            ToastUtils.s(getApplicationContext(), "获取存储权限失败");
                        }
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean isAll) {
                        // A partial grant (isAll false) does nothing, so the download needs both
                        // permissions.
                        if (isAll) {
                            updateDialog.show();
                            startDownload();
                        }
                    }
                });
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        countdownEnabled = true;
        activityContext = HomePageActivity.this;
        advert = getIntent().getParcelableExtra("ADVERT_BEAN");
        // An advert with todayOrNext 0 is shown immediately; other values show nothing here.
        if (advert != null && advert.todayOrNext == 0) {
            showAdvertPopup();
        }
        setScaffoldContent(R.layout.activity_main_page);
        ButterKnife.bind(this);
        tabButtons = new ArrayList<>();
        tabButtons.add(btnDoExercise);
        tabButtons.add(btnCourse);
        tabButtons.add(btnMy);

        // The home fragment is kept in a field as well as the list because setupViews,
        // loadSubjects and the drawer click handler call it directly.
        homeFragment = new HomeFragment();
        fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(new CourseFragment());
        fragments.add(new MyFragment());

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // A limit of 3 covers all three pages, so none is torn down when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        setupViews();

        loadSubjects();
        checkVersion();
        // The agreement dialog appears until its accept button has stored agreeKey as true.
        if (!SPUtils.getInstance().getBoolean(agreeKey)) {
            showAgreeDialog();
        }
        // A push opened while no home page listened waits as a sticky event.
        MessageEvent pushEvent = EventBus.getDefault().removeStickyEvent(MessageEvent.class);
        if (pushEvent != null) {
            handleMessageEvent(pushEvent);
        }
    }

    /**
     * Opens advert.url in WebActivity when the image is clicked and the URL is non-empty;
     * otherwise the click does nothing.
     */
    private void showAdvertPopup() {
        AdvertPopup popup = new AdvertPopup(this);
        popup.setImageUrl(advert.imageUrl);
        popup.setOnImageClickListener(new DialogCallback() {
            @Override
            public void onConfirm(Dialog dialog) {
                if (!TextUtils.isEmpty(advert.url)) {
                    Intent intent = new Intent(HomePageActivity.this, WebActivity.class);
                    intent.putExtra("url", advert.url);
                    intent.putExtra("title", advert.title);
                    startActivity(intent);
                }
            }

            @Override
            public void onCancel(Dialog dialog) {
                DialogCallback.super.onCancel(dialog);
            }
        });
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.autoDismiss(true);
        builder.asCustom(popup);
        popup.show();

    }

    /**
     * Accepting stores agreeKey before calling onAgreed, so the dialog is not shown on the next
     * launch; declining closes this activity.
     */
    private void showAgreeDialog() {
        CoerceAgreeDialog agreeDialog = new CoerceAgreeDialog(this);
        agreeDialog.setActionLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeDialog.dismiss();
                SPUtils.getInstance().put(agreeKey, true);
                onAgreed(activityContext);
            }
        });
        agreeDialog.setNoLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agreeDialog.dismiss();
                finish();
            }
        });
        agreeDialog.show();
    }

    /**
     * Click target for the three tab buttons and the drawer's dismiss icon, wired by
     * HomePageActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnExercise:
                showTab(0);
                break;
            case R.id.btnCourse:
                showTab(1);
                break;
            case R.id.btnMy:
                showTab(2);
                break;
            case R.id.btnDismiss:
                drawerLayout.closeDrawer(Gravity.LEFT);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 with a first result of granted runs the shared start-up steps; other
        // results are ignored.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SPUtils.getInstance().put("isOpen", true);
                if (DWLiveEngine.getInstance() == null) {
                    // 初始化SDK
                    DWLiveEngine.init(getApplication(), false);
                }
                configureSocialPlatforms();
                onPermissionsReady();
            }
        }
    }

    @Override
    public void handleMessageEvent(MessageEvent event) {
        super.handleMessageEvent(event);
        // Removing the sticky copy stops the same push from being handled again when another
        // screen subscribes.
        EventBus.getDefault().removeStickyEvent(event);
        int type = event.messageType;
        // Type 898 switches to the first tab, 893 calls openLogin, and any other type with
        // non-empty content opens that content as a URL in WebActivity.
        if (type == 898) {
            showTab(0);
        } else if (type == 893) {
            openLogin();
        } else if (!TextUtils.isEmpty(event.content)) {
            Intent intent = new Intent(HomePageActivity.this, WebActivity.class);
            intent.putExtra("url", event.content);
            startActivity(intent);

        }
    }

    /**
     * The drawer is unlocked only on tab 0; other tabs lock it closed so the subject list cannot
     * be swiped open there.
     */
    private void showTab(int position) {
        tabButtons.get(position).setChecked(true);
        if (position == 0) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        viewPager.setCurrentItem(position);
    }

    /**
     * Serves fragments from the activity's list by position; pages are never replaced after
     * initContent builds the list.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        private TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 3, matching the three fragments added in initContent.
            return 3;
        }

    }
}
