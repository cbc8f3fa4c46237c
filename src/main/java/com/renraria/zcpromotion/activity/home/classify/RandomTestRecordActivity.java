/*
 * Shows the random-test records for one subject in a list. initContent builds the title bar and
 * the list, asks for phone-state permission when no user is logged in, then calls loadRecords.
 * loadRecords picks a lookup key: the logged-in user's phone, otherwise the Android ID when
 * hasPhonePermission is set, otherwise neither. It always sends subjectId from the intent. The
 * request runs on the io scheduler, and its observer refills the shared records list on the main
 * thread. A later grant comes back through onRequestPermissionsResult, which sets the flag and
 * loads again.
 */
package com.renraria.zcpromotion.activity.home.classify;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.RandomRecordBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceIds;
import unnamed.RandomRecordAdapter;
import unnamed.RequestBodyUtils;
import unnamed.RequestParams;
import unnamed.ResultObserver;
import unnamed.TitleBar;
import unnamed.ToastUtils2;
import unnamed.UserPrefs;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RandomTestRecordActivity extends BaseActivity {
    /**
     * Package-private so the binding class in the same package can assign it; null until
     * ButterKnife.bind runs.
     */
    RecyclerView recyclerView;

    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<RandomRecordBean> records;
    private RandomRecordAdapter adapter;
    /**
     * Set to true only inside requestPhonePermission when the permission is already held;
     * loadRecords reads it to decide whether to send deviceNumber.
     */
    private boolean hasPhonePermission = false;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.activity_2rv);

        TitleBar.TitleBarBuilder titleBuilder = TitleBar.with(this);
        titleBuilder.setTitle("随机测试记录");
        titleBuilder.build();
        setScaffoldTitle(titleBuilder.build());
        // recyclerView stays null until this bind, so it must come after the content layout is set
        // and before the list setup below.
        ButterKnife.bind(this);

        records = new ArrayList<>();
        adapter = new RandomRecordAdapter(records, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // 未登录时申请读取手机状态权限，用于按设备号查询记录
        if (!UserPrefs.isLoggedIn()) {
            requestPhonePermission(this);
        }

        // Runs after the permission check, so a logged-out user who already granted it is looked
        // up by device id at once; a later grant loads again.
        loadRecords();
    }


    /**
     * Sends one request per call; each success replaces the whole list, so calling it again after
     * a permission grant does not duplicate rows.
     */
    private void loadRecords() {
        ResultObserver<BaseResult<List<RandomRecordBean>>> observer = new ResultObserver<BaseResult<List<RandomRecordBean>>>(this) {
            @Override
            public void onSuccess(BaseResult<List<RandomRecordBean>> result) {
                // Clearing first means an empty response leaves an empty list behind the blank
                // view, and the adapter is not notified in that branch.
                records.clear();
                if (result.data == null || result.data.size() == 0) {
                    showScaffoldBlank();
                } else {
                    if (result.data != null) {
                        records.addAll(result.data);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtils2.show(message);
            }
        };

        RequestParams params = new RequestParams();
        if (UserPrefs.isLoggedIn()) {
            params.put("phone", UserPrefs.getUserInfo().phone);
        } else if (hasPhonePermission) {
            params.put("deviceNumber", DeviceIds.getAndroidId(this));
        }
        // Falls back to 0 when the intent carries no subjectId.
        params.put("subjectId", getIntent().getIntExtra("subjectId", 0));

        apiService.getRandomRecords(RequestBodyUtils.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the one used in requestPhonePermission; only a grant in the first
        // result re-runs the check and loads the records by device id.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The permission is now held, so this call takes the else branch and sets
            // hasPhonePermission, which the following loadRecords needs to add deviceNumber.
            requestPhonePermission(this);
            loadRecords();
        }
    }

    /**
     * Leaves the flag false and asks for the permission with request code 1 when it is missing,
     * and the answer arrives in onRequestPermissionsResult; otherwise it only sets the flag. The
     * context is cast to Activity, so callers must pass one.
     */
    @SuppressLint("HardwareIds")
    public void requestPhonePermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        } else {
            hasPhonePermission = true;
        }
    }
}
