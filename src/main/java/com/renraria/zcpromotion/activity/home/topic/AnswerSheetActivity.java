/*
 * Shows an answer sheet for the topics passed in the ANSWER_DATA extra and, after submission, a
 * score report. groupTopics sorts the topics into single-choice, multiple-choice and case-analysis
 * sections in titleBeans. While it does so, accumulateScore adds to the score and count fields
 * that showResult later displays. The topic type read from UserPrefs decides which panels show and
 * which submit path runs; the analysis flag decides whether the commit button submits or leaves.
 * Submission posts with auth when logged in, or with the Android device id as a guest; success
 * switches the adapter to analysis mode and fills the report.
 */
package com.renraria.zcpromotion.activity.home.topic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.HandRandomInBean;
import com.renraria.zcpromotion.bean.MessageEvent;
import com.renraria.zcpromotion.bean.TopicBean;
import com.renraria.zcpromotion.bean.TopicTypeTitleBean;
import com.renraria.zcpromotion.view.circleprogress.CircleProgress;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.TopicUtils;
import unnamed.AnswerSheetAdapter;
import unnamed.UrlUtils;
import unnamed.ConfirmDialog;
import unnamed.DeviceIds;
import unnamed.DialogCallback;
import org.greenrobot.eventbus.EventBus;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.OnParentChildClickListener;
import unnamed.OnSelectListener;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import unnamed.RequestBodyUtils;
import unnamed.RequestParams;
import unnamed.ResultObserver;
import io.reactivex.schedulers.Schedulers;
import unnamed.ScoreFormatter;
import unnamed.TimeFormatter;
import unnamed.TimeTracker;
import unnamed.TitleBar;
import unnamed.ToastUtils2;
import unnamed.UserPrefs;

public class AnswerSheetActivity extends BaseActivity {
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.circle_progress_bar)
    CircleProgress circleProgressBar;
    @BindView(R.id.tv_true_title)
    TextView tvTruePoint;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.layout_progress)
    RelativeLayout layoutProgress;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_hint1)
    TextView tvHint1;
    @BindView(R.id.tv_hint2)
    TextView tvHint2;
    @BindView(R.id.tv_hint3)
    TextView tvHint3;
    @BindView(R.id.tv_true_num)
    TextView tvTrueNum;
    @BindView(R.id.tv_error_num)
    TextView tvErrorNum;
    @BindView(R.id.tv_do_num)
    TextView tvDoNum;
    @BindView(R.id.tv_nodo_num)
    TextView tvNoDoNum;
    @BindView(R.id.tv_cover_name)
    TextView tvCoverName;
    @BindView(R.id.btn_show_num)
    TextView btnShowNum;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * When true, the adapter shows results and the commit button leaves instead of submitting. It
     * comes from IS_ANALYSIS, is forced on for CHAPTER, and is set after a successful submission.
     */
    private boolean analysis = false;
    private TitleBar.TitleBarBuilder titleBar;
    /**
     * Sections in fixed order: single, multiple, then case analysis, with empty ones left out. The
     * adapter holds this list, and onChildClick indexes into it by group and child position.
     */
    private ArrayList<TopicTypeTitleBean> titleBeans;
    private AnswerSheetAdapter adapter;
    /**
     * These counters only grow: accumulateScore adds to them once per topic during groupTopics,
     * and nothing resets them.
     */
    private int undoneCount;//未做题数
    private int rightCount;//得分题数
    private int doneCount;//做了多少题
    private float fullScore;//总分
    private float score;//得了多少分
    /**
     * Starts from the TOTALSCORE extra and is replaced by the server's value after a random-paper
     * submission; only the TOPIC_MN_RANDOM report shows it.
     */
    private int totalScore;//模拟考试总得分
    private int wrongCount;
    /**
     * equals is called on this without a null check here and in the click handlers, so the
     * preference must be set before this screen opens.
     */
    private String topicType;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.f_activity_answer_sheet);
        // Guests submit under a device number rather than an account; onRequestPermissionsResult
        // closes the screen if the phone-state permission is refused.
        if (!UserPrefs.isLoggedIn()) {
            requestPhonePermission(this);
        }

        TitleBar.TitleBarBuilder builder = TitleBar.with(this);
        builder.setTitle("答题卡")
                .showBackButton();
        builder.setOnSelectListener(new OnSelectListener() {
                    @Override
                    public boolean onBackClick() {
                        // Only a random paper in analysis mode sets a result here. setResult keeps
                        // only its last call, so isFinish replaces the IS_ANALYSIS and TOTALSCORE
                        // result set after a successful submission.
                        if (analysis) {
                            if (topicType.equals("TOPIC_MN_RANDOM")) {
                                Intent intent = new Intent();
                                intent.putExtra("isFinish", true);
                                setResult(Activity.RESULT_OK, intent);
                            }
                        }
                        finish();
                        return true;
                    }
                }
        );
        this.titleBar = builder;

        setScaffoldTitle(titleBar.build());

        // The bound view fields stay null until this call, so every view access below must come
        // after it.
        ButterKnife.bind(this);
        topicType = UserPrefs.getString("topic_type_key");
        analysis = getIntent().getBooleanExtra("IS_ANALYSIS", false);
        titleBeans = new ArrayList<>();
        totalScore = getIntent().getIntExtra("TOTALSCORE", 0);
        // Mock, simulation and old-exam papers hide the head, summary and counter and show the
        // passed cover title. CHAPTER forces analysis mode and hides the commit row. Any other
        // type keeps the layout's defaults.
        if (topicType.equals("TOPIC_MN_RANDOM") || topicType.equals("SIMULATION") || topicType.equals("OLD_EXAM")) {
            layoutHead.setVisibility(View.GONE);
            layout1.setVisibility(View.GONE);
            btnShowNum.setVisibility(View.GONE);
            tvCoverName.setText(getIntent().getStringExtra("COVER_TITLE"));
        } else if (topicType.equals("CHAPTER")) {
            analysis = true;
            layoutHead.setVisibility(View.GONE);
            layout1.setVisibility(View.VISIBLE);
            btnShowNum.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            btnCommit.setVisibility(View.GONE);

        }

        // Must run before the adapter is built, since it fills titleBeans; it also fills the
        // counters that showResult reads.
        groupTopics();
        adapter = new AnswerSheetAdapter(titleBeans, this);
        adapter.setAnalysisMode(analysis);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnClickParentChildListener(new OnParentChildClickListener() {
            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                // Returns the tapped topic's parentPos, its place in the paper, which the caller
                // turns back into the first page of that topic.
                int pos = titleBeans.get(groupPosition).beans.get(childPosition).parentPos;
                Intent intent = new Intent();
                intent.putExtra("POS", pos);

                setResult(RESULT_OK, intent);
                finish();
            }
        });


        // A screen opened for analysis, including every CHAPTER screen, shows the report at once
        // instead of waiting for a submission.
        if (analysis) {
            showResult();
        }
    }

    /**
     * Called by the binding's click listener on btn_commit. In analysis mode it returns or
     * notifies and closes the screen; otherwise it counts unanswered topics and asks for
     * confirmation before submitting.
     */
    public void onViewClicked() {
        if (analysis) {
            if (topicType.equals("TOPIC_MN_RANDOM")) {
                Intent intent = new Intent();
                intent.putExtra("IS_ANALYSIS", true);
                setResult(RESULT_OK, intent);
                showResult();
            } else {
                // Other types in analysis mode post event 799, the same event that a successful
                // submitTopic posts, and then close.
                EventBus.getDefault().post(new MessageEvent(799));

            }
            finish();
            return;
        }
        // Only the grouped entries are checked, so case-analysis topics folded into an earlier
        // entry with the same parentPos are not counted here.
        List<TopicBean> unanswered = new ArrayList<>();
        for (TopicTypeTitleBean titleBean : titleBeans) {
            unanswered.addAll(Stream.of(titleBean.beans).filter(bean -> TextUtils.isEmpty(bean.userAnswer))
                    .collect(Collectors.toList())
            );
        }

        // With every topic answered, the dialog gets an empty first line and shows only the
        // confirmation question.
        String message = unanswered.size() == 0 ? "" : "您还有" + unanswered.size() + "题没有回答完";
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getSupportFragmentManager());
        builder.setTitleAndMessage(message, "是否确认交卷？");
        builder.setCallback(new DialogCallback() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                // Both submit paths hide this loading indicator in their success and failure
                // callbacks.
                showLoading();
                if (topicType.equals("TOPIC_MN_RANDOM")) {

                    submitRandomPaper();
                } else {

                    submitTopic();
                }
            }
        });
        builder.show();

    }

    /**
     * 隨機模擬答題提交
     */
    private void submitRandomPaper() {
        ResultObserver<BaseResult<HandRandomInBean>> resultObserver = new ResultObserver<BaseResult<HandRandomInBean>>(this) {
            @Override
            public void onSuccess(BaseResult<HandRandomInBean> result) {
                hideLoading();
                analysis = true;
                // result.data is read without a check, so a success response must carry data.
                totalScore = result.data.totalScore;
                Intent intent = new Intent();
                intent.putExtra("IS_ANALYSIS", true);
                intent.putExtra("TOTALSCORE", totalScore);
                setResult(RESULT_OK, intent);
                showResult();

            }

            @Override
            public void onFailure(String errorMsg) {
                hideLoading();
                ToastUtils2.show(errorMsg);
            }
        };

        RequestParams requestParams = new RequestParams();
        requestParams.put("randomQuestionId", getIntent().getIntExtra("BANK_ID", -1));
        if (UserPrefs.isLoggedIn()) {
            requestParams.setAuth(true);
            // Work runs on the io scheduler and the callbacks run on the main thread, because the
            // callbacks update views.
            apiService.postRandomWithAuth(UrlUtils.getUrl("/auth/user/current"), RequestBodyUtils.create(requestParams))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultObserver);
        } else {
            requestParams.put("deviceNumber", DeviceIds.getAndroidId(this));
            apiService.postRandom(RequestBodyUtils.create(requestParams))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultObserver);
        }
    }

    /**
     * 提交考试答案
     */
    private void submitTopic() {
        ResultObserver<BaseResult> resultObserver = new ResultObserver<BaseResult>(this) {
            @Override
            public void onSuccess(BaseResult result) {
                hideLoading();
                analysis = true;
                EventBus.getDefault().post(new MessageEvent(799));
                showResult();

            }

            @Override
            public void onFailure(String errorMsg) {
                hideLoading();
                ToastUtils2.show(errorMsg);
            }
        };

        RequestParams requestParams = new RequestParams();
        requestParams.put("topicBankId", getIntent().getIntExtra("BANK_ID", -1));
        // The time left on the paper's countdown, in seconds, as the paper screen sends it.
        requestParams.put("time", getIntent().getIntExtra("TIME", 0) / 1000);
        if (UserPrefs.isLoggedIn()) {
            requestParams.setAuth(true);
            apiService.submitPaper(UrlUtils.getUrl("/auth/user/current"), RequestBodyUtils.create(requestParams))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultObserver);
        } else {
            requestParams.put("deviceNumber", DeviceIds.getAndroidId(this));
            apiService.submitPaperGuest(RequestBodyUtils.create(requestParams))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultObserver);
        }
    }


    /**
     * Switches the adapter to the current mode and redraws it. CHAPTER stops after that, so its
     * head panel and counters are left as initContent set them.
     */
    private void showResult() {
        adapter.setAnalysisMode(analysis);
        adapter.notifyDataSetChanged();
        if (topicType.equals("CHAPTER")) {
            return;
        }
        tvCoverName.setText("答题卡");
        titleBar.setTitle("答题报告");
        btnCommit.setText("查看全部解析");
        layout1.setVisibility(View.VISIBLE);
        layoutHead.setVisibility(View.VISIBLE);

        tvTrueNum.setText(rightCount + "道");
        tvErrorNum.setText(wrongCount + "道");
        tvDoNum.setText(doneCount + "道");
        tvNoDoNum.setText(undoneCount + "道");

        // The percentage is taken from the float score and full score. For example, 2 of 3 gives
        // 66.666…, which HALF_UP rounds to 67. A zero fullScore gives 0 instead of dividing by
        // zero.
        BigDecimal percent = new BigDecimal(fullScore == 0 ? 0 : (score / fullScore * 100));
        float rounded = percent.setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
        // A zero score shows 0 whatever the rounding gave.
        circleProgressBar.setProgress(score == 0 ? 0 : (int) rounded);
        // Random papers show the server's or the passed total; other papers show the locally
        // summed score.
        if (topicType.equals("TOPIC_MN_RANDOM")) {
            tvTruePoint.setText(ScoreFormatter.format(totalScore));
        } else {
            tvTruePoint.setText(ScoreFormatter.format(score));
        }
        TimeFormatter formatter = new TimeFormatter();
        formatter.reset();
        // The shared TimeTracker is stopped before its elapsed time is read for the time label, so
        // each showResult call stops it again.
        TimeTracker tracker = TimeTracker.getInstance();
        tracker.stop();
        tvTime.setText("用时：" + formatter.format(tracker.elapsed()));
    }

    @SuppressLint("HardwareIds")
    public void requestPhonePermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    (Activity) context,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    1);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {

        // Only request code 1 is handled. On a grant, requestPhonePermission finds the permission
        // held and does nothing. A refusal, or an empty result from a cancelled request, closes
        // the screen.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestPhonePermission(this);
            } else {
                finish();
                Toast.makeText(this, "游客模式需要权限保存做题记录，请先授权", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }


    /**
     * The ANSWER_DATA extra must be present, because size() is called on it directly. Every topic,
     * including folded case topics, is scored, but only types 1, 11, 2, 22 and 5 get a section;
     * other types still count toward the counters and the total.
     */
    private void groupTopics() {
        ArrayList<TopicBean> topics = getIntent().getParcelableArrayListExtra("ANSWER_DATA");
        List<TopicBean> singleChoice = new ArrayList<>();
        List<TopicBean> multipleChoice = new ArrayList<>();
        List<TopicBean> caseAnalysis = new ArrayList<>();
        int answeredCount = 0;

        TopicBean current;

        for (int i = 0; i < topics.size(); i++) {
            current = topics.get(i);
            if (!TextUtils.isEmpty(current.userAnswer)) {
                // userAnswer is a comma-separated option list, for example "A,C" becomes [A, C].
                // answeredCount counts topics with any answer.
                current.user_answers = new ArrayList<>(Arrays.asList(current.userAnswer.split(",")));
                answeredCount++;
            } else {
                current.user_answers = new ArrayList<>();
            }
            // result and user_answers are set before accumulateScore because it reads both:
            // user_answers for partial credit and result for the done and wrong counts.
            current.result = TopicUtils.checkResult(current);
            accumulateScore(current);
            switch (current.topicType) {
                case 1:
                case 11:
                    singleChoice.add(current);
                    break;
                case 2:
                case 22:
                    multipleChoice.add(current);
                    break;
                case 5:
                    // Consecutive case topics that share a parentPos fold into the first one. For
                    // example, topics at 3, 4 and 5 with parentPos 2 list only topic 3. If topic 5
                    // has a result above 0, topic 3's result becomes 1, so the sheet marks the
                    // case as done.
                    if (i > 0) {
                        TopicBean previous = topics.get(i - 1);
                        if (current.parentPos != previous.parentPos) {
                            caseAnalysis.add(current);
                        } else {
                            if (current.result > 0) {
                                // This change comes after topic 3 was already scored, so the
                                // counters keep its own result.
                                caseAnalysis.get(caseAnalysis.size() - 1).result = 1;
                            }
                        }
                    } else {
                        caseAnalysis.add(current);
                    }
                    break;
                default:
                    break;
            }
        }
        // Counts every topic with an answer against the full list, folded case topics included;
        // for example, "12/50".
        btnShowNum.setText(answeredCount + "/" + topics.size());
        if (singleChoice.size() > 0) {
            titleBeans.add(new TopicTypeTitleBean("单项选择题", singleChoice));
        }
        if (multipleChoice.size() > 0) {
            titleBeans.add(new TopicTypeTitleBean("多项选择题", multipleChoice));
        }
        if (caseAnalysis.size() > 0) {
            titleBeans.add(new TopicTypeTitleBean("案例分析题", caseAnalysis));
        }

    }

    /**
     * A case topic is scored by its childTopicType. Single choice gives 1 point only when the
     * answer strings match exactly. Other types add their own topicScore and take their given
     * score.
     */
    private void accumulateScore(TopicBean bean) {
        int scoringType = bean.topicType;

        if (scoringType == 5) {
            scoringType = bean.childTopicType;
        }
        double earned;
        switch (scoringType) {
            case 11:
            case 1:
                fullScore += 1f;
                // answer must be non-null. Full marks need identical strings, including order and
                // separators.
                if (bean.answer.equals(bean.userAnswer)) {
                    earned = 1;
                } else {
                    earned = 0;
                }
                break;
            case 22:
            case 2:
                fullScore += 2f;
                if (bean.answer.equals(bean.userAnswer)) {
                    earned = 2d;
                } else {
                    // Partial credit is 0.5 per option found inside answer, and it stops growing
                    // at 1.5. For example, answer "A,B,C" with user "A,C" earns 1.0, while "A,D"
                    // earns 0.
                    earned = 0;
                    // a wrong option gives 0 for the whole topic
                    for (String option : bean.user_answers) {
                        if (bean.answer.contains(option)) {
                            if (earned < 1.5) {
                                earned += 0.5f;
                            }
                        } else {
                            earned = 0;
                            break;
                        }
                    }
                }
                break;
            default:
                fullScore += bean.topicScore;
                earned = bean.score;
                break;
        }
        score += earned;
        // Partial multiple-choice credit also counts as a right topic.
        if (earned > 0) {
            rightCount++;
        }
        // Done and undone come from result, not from the points earned, so a done topic can earn
        // 0.
        if (bean.result > 0) {
            doneCount++;
            // A result of 2 is tallied as wrongCount, which the report shows in tvErrorNum.
            if (bean.result == 2) {
                wrongCount++;
            }
        } else {
            undoneCount++;
        }
    }


}
