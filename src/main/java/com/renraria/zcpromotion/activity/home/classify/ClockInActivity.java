/*
 * Shows a clock-in list with a header card for the current user's own record, loaded from the
 * server for the SUBJECT_ID in the starting intent. initContent creates clockList before initView
 * hands it to the adapter, then calls loadClockInData, whose success callback fills the header and
 * refills clockList in place. The header's clock button opens ClockInTopicActivity with request
 * code 555, and a RESULT_OK return with that code reloads the data. Logged-out users are sent to
 * login instead.
 */
package com.renraria.zcpromotion.activity.home.classify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.activity.home.topic.ClockInTopicActivity;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.ClockBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClockInAdapter;
import unnamed.GradientColorSpan;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ResultObserver;
import io.reactivex.schedulers.Schedulers;
import unnamed.ToastUtils2;
import unnamed.UserPrefs;

/**
 * 打卡
 */
public class ClockInActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    /**
     * The header views are looked up by initView in the inflated header layout rather than bound
     * by ButterKnife, so they stay null until initView runs.
     */
    public ImageView backButton;
    public ImageView headImage;
    public TextView nameView;
    public TextView daysAllView;
    public TextView daysHeldView;
    public TextView rankView;
    public TextView clockButton;

    public ClockInAdapter adapter;
    public GradientColorSpan gradientSpan;
    public RequestOptions requestOptions;
    /**
     * This is null before the first successful load or when the server sends no own record, and in
     * that case the clock button passes false for ISANALYSIS.
     */
    public ClockBean.OwnClockInfoBean ownClockInfo;
    /**
     * The adapter holds this same list, so it is cleared and refilled rather than replaced; a new
     * list would leave the adapter showing the old rows.
     */
    public List<ClockBean.ClockListBean> clockList;


    public final void initView() {
        adapter = new ClockInAdapter(clockList, ClockInActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        View headView = getLayoutInflater().inflate(R.layout.clock_in_head_item, null);
        backButton = headView.findViewById(R.id.clock_in_head_back_iv);
        clockButton = headView.findViewById(R.id.clock_in_head_clock_tv);
        daysHeldView = headView.findViewById(R.id.clock_in_head_days_held_tv);
        daysAllView = headView.findViewById(R.id.clock_in_head_days_all_tv);
        headImage = headView.findViewById(R.id.clock_in_head_iv);
        nameView = headView.findViewById(R.id.clock_in_head_name_tv);
        rankView = headView.findViewById(R.id.clock_in_head_position_tv);

        adapter.addHeaderView(headView);

        backButton.setOnClickListener(this);
        clockButton.setOnClickListener(this);

        // These two resource colours feed the gradient span that loadClockInData applies to the
        // held-days number.
        int[] colors = {
                getResources().getColor(R.color.red_light_E),
                getResources().getColor(R.color.red_light_E_2),
        };
        gradientSpan = new GradientColorSpan(colors);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a back press from the topic screen, leaves the
        // shown data unchanged.
        if (Activity.RESULT_OK != resultCode) return;
        switch (requestCode) {
            case 555: {
                loadClockInData();
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clock_in_head_back_iv: {
                finish();
                break;
            }
            case R.id.clock_in_head_clock_tv: {
                if (!UserPrefs.isLoggedIn()) {
                    openLogin();
                    return;
                }
                Intent intent = new Intent(ClockInActivity.this, ClockInTopicActivity.class);
                // The topic type is passed through stored preferences under topic_type_key rather
                // than through the intent.
                UserPrefs.putString("topic_type_key", "TOPIC_CLOCK");
                intent.putExtra("SUBJECT_ID",
                        getIntent().getIntExtra("SUBJECT_ID", -1)
                );
                // This is true only when an own record exists with clockState 1; state 0 is the
                // one that gets the "立即打卡" button text.
                intent.putExtra("ISANALYSIS",
                        (ownClockInfo != null && ownClockInfo.clockState == 1)
                );
                startActivityForResult(intent, 555);
                break;
            }
        }
    }

    /**
     * The request runs on the io scheduler and its result arrives on the main thread, so the
     * callbacks can update views directly. A failure only shows its message as a toast.
     */
    public final void loadClockInData() {
        ResultObserver<BaseResult<ClockBean>> observer = new ResultObserver<BaseResult<ClockBean>>(this) {
            @Override
            public void onSuccess(BaseResult<ClockBean> data) {
                ownClockInfo = data.data.ownClockInfo;
                // The default "0" means the held-days view still gets a styled number when there
                // is no own record.
                String daysHeld = "0";

                if (ownClockInfo != null) {
                    daysAllView.setText("已打卡" + ownClockInfo.daysAll + "天");

                    Glide.with(ClockInActivity.this)
                            .load(ownClockInfo.headPortrait)
                            .placeholder(R.drawable.ic_avatar)
                            .apply(requestOptions)
                            .into(headImage);
                    rankView.setText(ownClockInfo.orOnTheList);
                    clockButton.setText(ownClockInfo.clockState == 0 ? "立即打卡" : "已打卡");
                    nameView.setText(ownClockInfo.trueName);
                    daysHeld = ownClockInfo.daysHeld + "";
                }
                SpannableString daysHeldText = new SpannableString(daysHeld);
                // The span covers the whole number; for example, "12" gets indices 0 to 2.
                daysHeldText.setSpan(gradientSpan, 0, daysHeld.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                daysHeldView.setText(daysHeldText);

                clockList.clear();
                clockList.addAll(data.data.clockList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils2.show(msg);
            }
        };
        apiService.getClockIn(getIntent().getIntExtra("SUBJECT_ID", -1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.activity_clock_in);
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.white)
                .init();

        // The list must exist before initView, which passes it to the adapter constructor.
        clockList = new ArrayList<>();

        // The options are created before the first load because loadClockInData applies them to
        // every avatar request.
        requestOptions = new RequestOptions();
        initView();
        loadClockInData();
    }
}
