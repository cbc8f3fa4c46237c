/*
 * Base for screens built on ScaffoldActivity. onCreateScaffold registers the loading, blank and
 * error layouts, binds the shared header views and registers with EventBus. It then calls the
 * initContent hook and shows the content state. onEvent routes each MessageEvent: a few types
 * drive the optional study timer and the rest go to the handleMessageEvent hook. When
 * countdownEnabled is true, a 30-second timer posts type 894 each time it finishes, and the 894
 * handler sends a study-time update for a logged-in user.
 */
package com.renraria.zcpromotion.base;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.network.HttpHelper;
import com.network.ScaffoldActivity;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.activity.home.classify.ChapterPracticeActivity;
import com.renraria.zcpromotion.activity.home.classify.LnTopicActivity;
import com.renraria.zcpromotion.activity.home.classify.MockTestActivity;
import com.renraria.zcpromotion.activity.home.topic.ClockInTopicActivity;
import com.renraria.zcpromotion.activity.login.LoginActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.MessageEvent;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiService;
import unnamed.CountDownTimerHelper;
import unnamed.OnCountDownTimerListener;
import unnamed.RequestBodyUtils;
import unnamed.RequestParams;
import unnamed.ResultCallback;
import unnamed.ResultObserver;
import unnamed.UrlUtils;
import unnamed.UserPrefs;
import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.RequestManager;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.schedulers.Schedulers;
import com.lxj.xpopup.XPopup;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * base screen that sets up the scaffold states, the shared header views and the EventBus registration.
 * When countdownEnabled is set, it also runs a repeating 30 s study timer.
 */
public abstract class BaseActivity extends ScaffoldActivity implements ResultCallback {
    public ImageView backImage;
    public LoadingPopupView loadingPopup;
    /**
     * Read in onCreateScaffold only after initContent returns, so a subclass can set it in a field
     * initializer or inside initContent. Setting it any later creates no timer.
     */
    public boolean countdownEnabled = false;
    public RequestManager imageLoader;
    public TextView actionText;
    /**
     * Stays null unless countdownEnabled was true when onCreateScaffold checked it.
     */
    public CountDownTimerHelper countDownTimer;
    public TextView messageText;
    public TextView linkText;
    public ApiService apiService;

    @Override
    public void onCreateScaffold(Bundle savedInstanceState) {
        super.onCreateScaffold(savedInstanceState);

        apiService = HttpHelper.getInstance().create(ApiService.class);

        setScaffoldLoading(R.layout.scaffold_loading);
        setScaffoldBlank(R.layout.scaffold_blank);
        setScaffoldException(R.layout.scaffold_error);

        backImage = findViewById(R.id.iv_back);
        actionText = findViewById(R.id.tv_menu);
        messageText = findViewById(R.id.tv_hint);
        linkText = findViewById(R.id.tv_jump);
        // Must come after the linkText lookup above, because setupTopicLink uses linkText at once.
        setupTopicLink();
        imageLoader = Glide.with(this);
        imageLoader.load(R.drawable.ic_loading).into(backImage);
        actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        loadingPopup = new XPopup.Builder(this).asLoading();
        // Registered before initContent, so events posted while a subclass builds its content
        // already reach onEvent.
        EventBus.getDefault().register(this);
        initContent(savedInstanceState);
        showScaffoldContent();

        if (countdownEnabled) {
            // 30000 ms in total with 1000 ms ticks; onTick is empty, so only onFinish has any
            // effect.
            countDownTimer = new CountDownTimerHelper(30000L, 1000L);
            countDownTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // report the study time, then run the countdown again
                    EventBus.getDefault().post(new MessageEvent(894));
                    // Resetting before start makes each cycle a fresh 30 s countdown instead of
                    // restarting from an expired state.
                    countDownTimer.reset();
                    countDownTimer.start();
                }

                @Override
                public void onCancel() {

                }
            });
            countDownTimer.start();
        }
    }

    public final void setupTopicLink() {
        // The type is read once, at setup, so the click goes to the screen matching the preference
        // as it was when this activity was created. For example, CHAPTER opens
        // ChapterPracticeActivity.
        String type = UserPrefs.getString("topic_type_key");
        linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each case either opens a subject screen or closes this one. TOPIC_REPORT posts
                // type 898 before finishing so listeners receive it first. Any value not listed
                // does nothing on click.
                switch (type) {
                    case "CHAPTER":
                        startSubjectActivity(ChapterPracticeActivity.class);
                        break;
                    case "OLD_EXAM":
                        startSubjectActivity(LnTopicActivity.class);
                        break;
                    case "SIMULATION":
                        startSubjectActivity(MockTestActivity.class);
                        break;
                    case "DAY":
                    case "TOPIC_CLOCK":
                        startSubjectActivity(ClockInTopicActivity.class);
                        break;
                    case "TOPIC_MN_RANDOM":
                        finish();
                        break;
                    case "TOPIC_REPORT":
                        EventBus.getDefault().post(new MessageEvent(898));
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the timer was never created.
        if (countDownTimer != null) {
            countDownTimer.reset();
        }

        // unregisters only when EventBus reports this activity as registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Subclass hook for building content. It runs after the header views and EventBus
     * registration, and before showScaffoldContent.
     */
    public void initContent(Bundle savedInstanceState) {
    }

    /**
     * Passes the stored subject id as SUBJECT_ID so the target screen opens on the same subject.
     */
    public final void startSubjectActivity(Class activity) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("SUBJECT_ID", UserPrefs.getInt("topic_subject_id"));
        startActivity(intent);
    }

    public void showLoading() {
        if (loadingPopup != null) {
            // The isShow check stops repeated calls from showing the popup twice; hideLoading uses
            // the mirror check.
            if (!loadingPopup.isShow()) {

                loadingPopup.show();
            }
        }
    }

    public void hideLoading() {
        if (loadingPopup != null) {
            if (loadingPopup.isShow()) {
                loadingPopup.dismiss();
            }
        }
    }

    @Override
    public void onResult(BaseResult result) {
        hideLoading();
    }

    public synchronized void openLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void showError(String error) {
        // The blank state is shown even for an empty or null message. Only a non-empty message
        // replaces the hint and clears the link label; otherwise the earlier texts stay.
        showScaffoldBlank();
        if (!TextUtils.isEmpty(error)) {
            messageText.setText(error);
            linkText.setText("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // 891 and 892 pause and resume the timer, 893 closes screens that have no timer, and 894
        // is the timer's own event. With the timer off, 891, 892 and 894 are dropped, not passed
        // to handleMessageEvent.
        switch (event.messageType) {
            case 891:
                if (countdownEnabled) {
                    countDownTimer.pause();
                }
                break;
            case 892:
                if (countdownEnabled) {
                    countDownTimer.resume();
                }
                break;
            case 893:
                if (!countdownEnabled) {
                    finish();
                } else {
                    handleMessageEvent(event);
                }
                break;
            case 894:
                if (countdownEnabled) {
                    // Only a logged-in user triggers the update, at most once per timer cycle.
                    if (UserPrefs.isLoggedIn()) {
                        loadCurrentUser();
                    }
                }
                break;
            default:
                handleMessageEvent(event);
                break;
        }
    }

    public final void loadCurrentUser() {
        // Both callbacks are empty; the observer is built with this activity as its
        // ResultCallback.
        ResultObserver<BaseResult> observer = new ResultObserver<BaseResult>(this) {
            @Override
            public void onSuccess(BaseResult result) {

            }

            @Override
            public void onFailure(String failure) {

            }
        };
        RequestParams params = new RequestParams();
        // Each report sends the current time in milliseconds and a fixed studyTime of 10.
        params.put("createDate", System.currentTimeMillis());
        params.put("studyTime", 10);
        // The request runs on the io scheduler, and the observer is called back on the main
        // thread.
        apiService.updateCurrentUser(UrlUtils.getUrl("/auth/user/current"), RequestBodyUtils.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Subclass hook for event types onEvent does not handle itself, and for 893 while the timer is
     * on.
     */
    public void handleMessageEvent(MessageEvent event) {
    }
}
