/*
 * Shows one daily question in a Banner pager and lets the user answer it and mark it as a
 * favourite. initContent sets up the title bar, the adapter and the listeners, then calls
 * loadTopic, which fetches a single TopicBean into the shared topics list. currentIndex and
 * currentTopic are kept in step by page selection, the answer callbacks and a successful load.
 * toggleCollect and submitAnswer both act on currentTopic. The right title icon always follows
 * currentTopic.state, and a successful submit sets RESULT_OK for the caller.
 */
package com.renraria.zcpromotion.activity.home.topic;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.luck.picture.lib.tools.SPUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.ScaleInTransformer;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.TopicBean;
import com.renraria.zcpromotion.view.poppup.TeachPopup;

import java.util.ArrayList;
import java.util.List;

import unnamed.UrlUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.OnCQListener;
import unnamed.OnSelectListener;
import com.lxj.xpopup.XPopup;
import unnamed.RequestBodyUtils;
import unnamed.RequestParams;
import unnamed.ResultObserver;
import io.reactivex.schedulers.Schedulers;
import unnamed.TitleBar;
import unnamed.ToastUtils2;
import unnamed.TopicAdapter;
import unnamed.TopicUtils;
import unnamed.UserPrefs;

public class ClockInTopicActivity extends BaseActivity {

    /**
     * Filled by ClockInTopicActivity_ViewBinding when ButterKnife.bind runs, so it is null before
     * that call.
     */
    public Banner banner;
    /**
     * Index into topics. With one loaded topic, only 0 is valid for topics.get.
     */
    public int currentIndex = 0;
    public List<TopicBean> topics;
    public TopicAdapter adapter;
    public boolean isAnalysis = false;
    /**
     * Stays null until a load succeeds or a page is selected; toggleCollect does nothing while it
     * is null.
     */
    public TopicBean currentTopic;
    /**
     * Read from UserPrefs; only the value "TOPIC_CLOCK" makes page selection refresh the right
     * icon.
     */
    public String topicType;
    /**
     * Kept after the title is built so that callbacks can later swap the right icon with
     * setRightIcon.
     */
    public TitleBar.TitleBarBuilder scaffoldBuilder;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.activity_clock_in_topic);
        TitleBar.TitleBarBuilder builder = TitleBar.with(this);
        builder.setTitle("每日一题");
        // A tap on the title bar's right action toggles the favourite state of the current topic.
        builder.setOnSelectListener(new OnSelectListener() {
            @Override
            public void onRightClick() {
                toggleCollect();
            }
        });
        builder.build();
        scaffoldBuilder = builder;
        setScaffoldTitle(scaffoldBuilder.build());


        // Must run before banner is used below; otherwise banner is still null.
        ButterKnife.bind(this);
        topicType = UserPrefs.getString("topic_type_key");

        showTeachPopup();

        topics = new ArrayList<>();
        // The adapter holds this same list object, so loadTopic's clear and add reach it once
        // notifyDataSetChanged runs.
        adapter = new TopicAdapter(topics, this);
        // The ISANALYSIS extra decides whether answers show from the start.
        isAnalysis = getIntent().getBooleanExtra("ISANALYSIS", false);
        adapter.setShowAnswer(isAnalysis);
        banner.setAdapter(adapter)
                .setPageTransformer(new ScaleInTransformer())
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        currentIndex = position;
                        // Re-reads the topic for the new page so that collect and submit act on
                        // the visible question.
                        currentTopic = topics.get(currentIndex);
                        if (topicType.equals("TOPIC_CLOCK")) {
                            // State 1 shows title_icon_channel_add and any other state shows
                            // title_icon_read. The same mapping is used at load and after a
                            // toggle.
                            scaffoldBuilder.setRightIcon(currentTopic.state == 1 ? R.drawable.title_icon_channel_add : R.drawable.title_icon_read);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });


        // Both callbacks do the same thing, so picking a single option submits at once, just like
        // pressing submit. Either way the adapter switches to showing answers first.
        adapter.setOnCQListener(new OnCQListener() {
            @Override
            public void onSubmit(int position) {
                currentIndex = position;
                isAnalysis = true;
                adapter.setShowAnswer(isAnalysis);
                submitAnswer();
            }

            @Override
            public void onOptionSelected(int position, int option) {
                currentIndex = position;
                isAnalysis = true;
                adapter.setShowAnswer(isAnalysis);
                submitAnswer();
            }
        });


        // Called last, so the adapter and listeners are ready when the topic arrives.
        loadTopic();
    }

    public final void showTeachPopup() {
        // The tutorial popup shows only while the do_teach flag is false; the flag is stored right
        // after showing, so later launches skip it.
        boolean hasTeach = SPUtils.getInstance().getBoolean("do_teach", false);
        if (!hasTeach) {
            BasePopupView teachPopup = new TeachPopup(this, this);
            XPopup.Builder popupBuilder = new XPopup.Builder(this);
            popupBuilder.dismissOnTouchOutside(true);
            popupBuilder.dismissOnBackPressed(false);
            popupBuilder.dismissOnTouchOutside(false);
            popupBuilder.asCustom(teachPopup);
            teachPopup.show();
            SPUtils.getInstance().put("do_teach", true);
        }
    }

    /**
     * The update is optimistic: the state is flipped before the request. On success the toast and
     * icon follow the new state, and on failure onFailure flips it back.
     */
    public final void toggleCollect() {
        if (currentTopic == null)
            return;
        ResultObserver resultObserver = new ResultObserver<BaseResult>(this) {
            @Override
            public void onSuccess(BaseResult result) {
                ToastUtils2.show(currentTopic.state == 1 ? "已收藏!" : "取消收藏!");
                scaffoldBuilder.setRightIcon(currentTopic.state == 1 ? R.drawable.title_icon_channel_add : R.drawable.title_icon_read);
            }

            @Override
            public void onFailure(String message) {
                // The request failed, so the state flipped below goes back.
                currentTopic.state = currentTopic.state == 0 ? 1 : 0;
                ToastUtils2.show(message);
            }
        };
        // 0 becomes 1 and any other value becomes 0; for example, state 2 also becomes 0. The
        // flipped value is what gets sent as "state".
        currentTopic.state = currentTopic.state == 0 ? 1 : 0;
        RequestParams params = new RequestParams();
        params.put("topicId", currentTopic.id);
        params.put("state", currentTopic.state);
        apiService.collectTopic(RequestBodyUtils.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultObserver);
    }

    /**
     * Takes the topic at currentIndex, normalises the answer and grades it, then posts it. Success
     * marks the topic as analysed and refreshes the pages.
     */
    public final void submitAnswer() {
        currentTopic = topics.get(currentIndex);
        ResultObserver resultObserver = new ResultObserver<BaseResult>(this) {
            @Override
            public void onSuccess(BaseResult result) {
                setResult(RESULT_OK);
                currentTopic.isChildAnalysis = true;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
                ToastUtils2.show(message);
            }
        };

        // line breaks are sent with a placeholder
        currentTopic.userAnswer = TextUtils.isEmpty(currentTopic.userAnswer) ? "" : currentTopic.userAnswer.trim().replace("\n", "{<!--;}");
        // Grading runs on the normalised answer, so checkResult sees the placeholder instead of
        // the newlines.
        currentTopic.result = TopicUtils.checkResult(currentTopic);

        RequestParams params = new RequestParams();
        params.put("topicId", currentTopic.id);
        // an empty answer is stored with result 2
        if (TextUtils.isEmpty(currentTopic.userAnswer)) {
            // This comes after checkResult, so an empty answer is sent as 2 whatever checkResult
            // returned.
            currentTopic.result = 2;
        }
        params.put("result", currentTopic.result);
        params.put("answer", currentTopic.userAnswer);
        apiService.submitTopicAnswer(RequestBodyUtils.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultObserver);
    }

    /**
     * Posts the subject id as an authenticated request, using the URL built by UrlUtils.
     */
    public final void loadTopic() {
        ResultObserver<BaseResult<TopicBean>> observer = new ResultObserver<BaseResult<TopicBean>>(this) {
            @Override
            public void onSuccess(BaseResult<TopicBean> result) {
                // Null data or an empty title shows the error page and leaves topics as it was.
                if (result.data == null || TextUtils.isEmpty(result.data.title)) {
                    ClockInTopicActivity.this.showError(getString(R.string.text_empty_data));
                } else {
                    // Clearing first means that after each successful load the list holds exactly
                    // one topic.
                    topics.clear();
                    topics.add(result.data);
                    // Applies answer mode again for screens opened with ISANALYSIS true.
                    if (isAnalysis)
                        adapter.setShowAnswer(isAnalysis);
                    adapter.notifyDataSetChanged();
                    if (topics.size() > 0) {
                        currentTopic = topics.get(currentIndex);
                        scaffoldBuilder.setRightIcon(currentTopic.state == 1 ? R.drawable.title_icon_channel_add : R.drawable.title_icon_read);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtils2.show(message);
            }
        };
        RequestParams params = new RequestParams();
        // -1 is sent when the SUBJECT_ID extra is missing.
        params.put("subjectId", getIntent().getIntExtra("SUBJECT_ID", -1));
        params.setAuth(true);
        apiService.getClockInTopic(UrlUtils.getUrl("/auth/user/current"), RequestBodyUtils.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
