/*
 * Shows a two-column grid of audition videos for the intention id passed in the "ID" argument.
 * Tapping an item opens VideoActivity with the whole list and the tapped position, but only while
 * READ_PHONE_STATE is granted. Otherwise a confirm dialog leads to requestPhonePermission, which
 * either asks the system or opens the app's settings page. When the permission is granted,
 * onRequestPermissionsResult saves a flag, starts the live engine if it is not yet running, and
 * sets the share platform config.
 */
package com.renraria.zcpromotion.fragment.course;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.luck.picture.lib.tools.SPUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.umeng.socialize.PlatformConfig;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.activity.common.VideoActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.HomeAuditionBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AuditionAdapter;
import unnamed.ConfirmDialog;
import unnamed.DialogCallback;
import unnamed.GridSpacingItemDecoration;
import unnamed.RequestBodyUtils;
import unnamed.RequestParams;
import unnamed.ResultObserver;
import unnamed.TopicTypeFragment;
import unnamed.UserPrefs;
import unnamed.ToastUtils2;
import androidx.core.app.ActivityCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.core.content.ContextCompat;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class CourseListFragment extends TopicTypeFragment {
    public RecyclerView recyclerView;

    /**
     * The adapter is built around this same list, so adding to it and calling notifyDataSetChanged
     * refreshes the grid.
     */
    public ArrayList<HomeAuditionBean> videos;
    public AuditionAdapter adapter;

    public final void loadVideos() {
        ResultObserver<BaseResult<List<HomeAuditionBean>>> observer = new ResultObserver<BaseResult<List<HomeAuditionBean>>>(this) {
            @Override
            public void onSuccess(BaseResult<List<HomeAuditionBean>> result) {
                // An empty result passes the no-data text to setTitles and leaves the list and
                // adapter unchanged.
                if (result.data.isEmpty()) {
                    setTitles(getString(R.string.empty_no_data));
                    return;
                }
                videos.addAll(result.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils2.show(msg);
            }
        };

        RequestParams params = new RequestParams();
        // getArguments must hold "ID". buildTabs in CourseFragment sets it on each page it
        // creates.
        params.put("intentionId", getArguments().getInt("ID"));

        apiService.getAuditionList(RequestBodyUtils.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Registers the file provider authority and the WeChat and QQ keys with Umeng's
     * PlatformConfig. It is called only after the phone-state permission is granted.
     */
    public final void initPlatformConfig() {
        PlatformConfig.setWXFileProvider("com.renraria.zcpromotion");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the phone state permission request
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            SPUtils.getInstance().put("isOpen", true);
            // The engine is initialised only when getInstance returns null, so repeated grants do
            // not start it twice.
            if (DWLiveEngine.getInstance() == null) {
                DWLiveEngine.init(getActivity().getApplication(), false);
            }
            initPlatformConfig();
        }
    }

    @Override
    public void onCreateContent(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.onCreateContent(inflater, view, savedInstanceState);
        setScaffoldContent(R.layout.fragment_course_list);

        ButterKnife.bind(this, view);
        showScaffoldContent();
        videos = new ArrayList<>();
        // The adapter receives the same list object that loadVideos fills.
        adapter = new AuditionAdapter(videos, getActivity());
        adapter.setShowIntention(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The 15dp value is converted to pixels for the current screen density and used for both
        // spacing arguments in the two-column grid.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dip2px(getContext(), 15), ScreenUtils.dip2px(getContext(), 15)));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
                // The permission is checked on every tap, so revoking it in settings brings the
                // dialog back on the next tap.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)  == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(getActivity(), VideoActivity.class);
                    // The whole list and the tapped position are sent, so VideoActivity gets every
                    // video and not just the one tapped.
                    intent.putParcelableArrayListExtra("DATAS", videos);
                    intent.putExtra("POS", pos);
                    startActivity(intent);
                } else {
                    ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getFragmentManager());
                    builder.setTitleAndMessage("提示", "视频播放需授权获取个人信息，才能使用，请先授权");
                    builder.setButtonTexts("取消", "去授权");
                    builder.setCallback(new DialogCallback() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            // The dialog is dismissed before the permission request or settings
                            // page starts.
                            requestPhonePermission(getContext());
                        }
                    });
                    builder.show();
                }
            }
        });

        loadVideos();
    }

    /**
     * Does nothing when the permission is already granted. On the first ask, the
     * "phone_state_asked" flag is false, so the system request is shown. Later, if Android says no
     * rationale should be shown and the flag is true, the system will not ask again, so the app's
     * details settings page opens instead.
     */
    @SuppressLint("HardwareIds")
    public void requestPhonePermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_PHONE_STATE)
                    && UserPrefs.getBoolean("phone_state_asked")) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getApplicationContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                // The flag is saved before the request, so the next denial can be told apart from
                // a first ask.
                UserPrefs.putBoolean("phone_state_asked", true);
                // Request code 1 is the code that onRequestPermissionsResult checks for.
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            }
        }
    }
}
