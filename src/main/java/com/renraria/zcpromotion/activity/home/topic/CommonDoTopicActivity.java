/*
 * Runs one practice or exam session over a question list. It takes the mode from stored
 * preferences and the paper from the launching intent, loads questions from the matching endpoint,
 * and shows them one per banner page. setTopicList turns each case-analysis question into one page
 * per sub-question and keeps parentPos as the link back to the raw list. showTopic keeps
 * currentPos, currentParentPos and currentTopic in step with the visible page. Adapter callbacks
 * send each answer as it is given and then advance, and every exit goes through exitPractice,
 * which either hands in the paper or just closes.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.enjoytoday.shadow.ShadowLayout;

import com.luck.picture.lib.tools.SPUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.ScaleInTransformer;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.CommonPaperBean;
import com.renraria.zcpromotion.bean.CommonTopicBean;
import com.renraria.zcpromotion.bean.MessageEvent;
import com.renraria.zcpromotion.bean.TopicAllBean;
import com.renraria.zcpromotion.bean.TopicBean;
import com.renraria.zcpromotion.bean.TopicTypeTitleBean;
import com.renraria.zcpromotion.view.poppup.ImageSinglePopup;
import com.renraria.zcpromotion.view.poppup.InputScorePopup;
import com.renraria.zcpromotion.view.poppup.TeachPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import unnamed.ConfirmDialog;
import unnamed.CountDownListener;
import unnamed.CountDownTimer;
import unnamed.DeviceIds;
import unnamed.DialogCallback;
import unnamed.ImageLoadCallback;
import unnamed.OnCQListener;
import unnamed.RequestBodyUtils;
import unnamed.RequestParams;
import unnamed.ResultObserver;
import unnamed.TimeFormatter;
import unnamed.TimeTracker;
import unnamed.ToastUtils2;
import unnamed.TopicAdapter;
import unnamed.TopicUtils;
import unnamed.UrlUtils;
import unnamed.UserPrefs;

/**
 * 通用做题
 */
public class CommonDoTopicActivity extends BaseActivity {

    /**
     * Remaining time in milliseconds. It starts as the paper's duration times 1000 and is
     * overwritten on every countdown tick, so a hand-in or the answer sheet always gets the time
     * still left.
     */
    private int countdown = 0;
    private String topicMode;
    /**
     * Stays null in TOPIC_CONSOLIDATE mode. That is why later code checks for null or tests that
     * mode before reading its fields.
     */
    private CommonPaperBean.DatasBean paper;          // 试题封面
    /**
     * Page list shown by the banner: plain questions as they are, plus one synthetic entry per
     * case-analysis sub-question. The adapter holds this same instance, so the list is refilled in
     * place and then followed by notifyDataSetChanged instead of being replaced.
     */
    private ArrayList<TopicBean> topicItems;
    /**
     * Raw list as returned by the server. parentPos on each page indexes into it, and removals act
     * on it before the pages are rebuilt.
     */
    private List<TopicBean> topicList;           // 原始题目列表
    private View headerView;
    public Banner banner;
    public LinearLayout btnTime;
    public ShadowLayout layoutHead;
    public LinearLayout layoutBottom;
    public TextView tvName;
    public TextView tvTime;
    public TextView tvNum;
    public ProgressBar progress;

    public RelativeLayout btnCollect;
    public ImageView ivCollect;
    public TextView tvCollect;

    private ImageView btnBack;
    private TextView tvTitle;
    private ImageView ivConsolidate;
    private LinearLayout btnConsolidate;
    private ImageView btnRemove;
    private TextView tvConsolidateLabel;

    /**
     * Entry of the visible page. For a case sub-question this is the synthetic child, whose id is
     * the parent's id and whose childId is the sub-question's own id.
     */
    private TopicBean currentTopic;                // 当前题目
    /**
     * Index into topicItems of the visible page; it is -1 until the first showTopic call.
     */
    private int currentPos = -1;
    /**
     * Index into topicList of the question the visible page belongs to; all pages of one case
     * question share this value.
     */
    private int currentParentPos = -1;
    /**
     * Filled by groupTopicsByType with one heading per question kind that has entries.
     */
    private ArrayList<TopicTypeTitleBean> typeTitleList;
    private TopicAdapter adapter;
    /**
     * When true the adapter shows answers. It is set from paper state 1, consolidate mode, event
     * 799 or the answer-sheet result, and while it is true pausing does nothing and no paper is
     * handed in.
     */
    private boolean isAnalysis = false;           // 是否是解析模式
    /**
     * Set when onResult sees code 10064, at which point the adapter is made read-only.
     */
    private boolean isLoginConflict = false;      // 是否存在登录冲突

    private String timeText = "";                 // 倒计时
    private TimeFormatter timer;
    /**
     * Scored flag from the last onAnalysis call outside CHAPTER mode; it only decides whether a
     * successful case submission shows the scoring toast.
     */
    private boolean isChecked;
    /**
     * Read from preferences only for review lists (paper state -1). A value of 1 shows the
     * consolidate button, 2 shows the remove button, and any value above 0 stops per-answer
     * submission.
     */
    private int errorOrCollect;
    public TextView btnAnswerSheet;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        // The title bar is inflated separately and installed as the scaffold title, so bindViews
        // finds its views through headerView rather than through ButterKnife.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_title_bar, null);
        setScaffoldTitle(headerView);
        setScaffoldContent(R.layout.activity_common_do_topic);
        // Binding has to happen before initFromIntent, which already writes to tvName, btnCollect
        // and btnTime.
        ButterKnife.bind(this);

        // Guests are asked for phone-state permission; if they refuse, onRequestPermissionsResult
        // closes the screen.
        if (!UserPrefs.isLoggedIn()) {
            requestPhonePermission(this);   // 游客模式
        }

        // Runs before bindViews and before the adapter is created, because both depend on the
        // topicMode, paper and isAnalysis values it sets.
        initFromIntent();

        bindViews();

        topicItems = new ArrayList<>();
        typeTitleList = new ArrayList<>();
        adapter = new TopicAdapter(topicItems, this);
        adapter.setShowAnswer(isAnalysis);

        // Every page change goes through showTopic, so the current fields follow the banner
        // whether the user swipes or code calls setCurrentItem.
        banner.setAdapter(adapter)
                .setPageTransformer(new ScaleInTransformer())
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        showTopic(position);
                    }
                });

        //监听回调
        adapter.setOnCQListener(new OnCQListener() {
            @Override
            public void onSubmit(int position) {
                // showTopic runs first so that currentTopic is the page that raised the callback
                // before its answer is sent and the banner moves on.
                showTopic(position);
                submitCurrentAnswer();
                advanceToNextTopic();
            }

            @Override
            public void onOptionSelected(int position, int childPosition) {
                showTopic(position);
                submitCurrentAnswer();
                advanceToNextTopic();
            }

            @Override
            public void onAnalysis(int isWrong, boolean scored) {
                // In CHAPTER mode, asking for the analysis sends the case answer directly. In
                // other modes it only opens the score dialog when the adapter reports the answer
                // as scored, and sending happens after a valid score is confirmed.
                if (topicMode.equals("CHAPTER")) {
                    submitAnswerIfEditable();
                } else {
                    isChecked = scored;
                    if (isChecked) {
                        showScoreInput();
                    }
                }
            }

            @Override
            public void onImageClick(ImageView ivItem, String imageUrl) {
                showImagePopup(ivItem, imageUrl);
            }
        });

        // The mode is tested before paper.state because paper is null in TOPIC_CONSOLIDATE mode. A
        // paper in state -1 is a review list of collected or wrong questions and gets the
        // adapter's review mode.
        if (topicMode.equals("TOPIC_CONSOLIDATE")) {
            loadConsolidateTopics();
        } else if (paper.state == -1) {
            adapter.enableReviewMode();
            loadChapterTopics();
        } else if (topicMode.equals("TOPIC_MN_RANDOM")) {
            loadRandomTopics();
        } else {
            loadTopicsByType();
        }

        onLayoutReady();
    }

    private void bindViews() {
        btnBack = headerView.findViewById(R.id.btn_back);
        tvTitle = headerView.findViewById(R.id.tv_title);
        ivConsolidate = headerView.findViewById(R.id.iv_consolidate);
        tvConsolidateLabel = headerView.findViewById(R.id.tv_consolidate_label);
        btnConsolidate = headerView.findViewById(R.id.btn_consolidate);
        btnRemove = headerView.findViewById(R.id.btn_remove);
        RelativeLayout layoutTitle = headerView.findViewById(R.id.layout_title);

        btnBack.setOnClickListener(this::onViewClicked);
        btnConsolidate.setOnClickListener(this::onViewClicked);
        btnRemove.setOnClickListener(this::onViewClicked);

        tvTitle.setText(TopicUtils.typeName(topicMode));


        // Both header buttons start hidden. They are shown only for the consolidate list or for
        // review lists, where the bottom bar is hidden instead.
        btnConsolidate.setVisibility(View.GONE);
        btnRemove.setVisibility(View.GONE);
        // The consolidate list has no bottom bar and offers only removal.
        if (topicMode.equals("TOPIC_CONSOLIDATE")) {
            layoutBottom.setVisibility(View.GONE);
            btnRemove.setVisibility(View.VISIBLE);
        }
        // Nothing below applies to the consolidate list, which has no paper.
        if(paper == null) {
            return;
        }
        if (paper.state == -1) {
            errorOrCollect = UserPrefs.getInt("error_or_collect");
            layoutBottom.setVisibility(View.GONE);
            // With errorOrCollect 2 the header offers removal from the list; with 1 it offers
            // adding to the consolidate list.
            if (errorOrCollect == 2) btnRemove.setVisibility(View.VISIBLE);
            if (errorOrCollect == 1) btnConsolidate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The mode comes from stored preferences, not from the intent; only the paper is taken from
     * the intent extra, and the consolidate mode reads no paper at all.
     */
    private void initFromIntent() {
        topicMode = UserPrefs.getString("topic_type_key");
        if (topicMode.equals("TOPIC_CONSOLIDATE")) {
            isAnalysis = true;
        } else {
            paper = getIntent().getParcelableExtra("COVER_BEAN");
            tvName.setText(paper.title);
            // State 1 opens the paper with answers shown and a clock that does not run.
            if (paper.state == 1) {
                isAnalysis = true;
            }
            if (topicMode.equals("TOPIC_MN_RANDOM")) {
                // Random papers hide the favourite button; CHAPTER hides the timer button.
                btnCollect.setVisibility(View.GONE);
            } else if (topicMode.equals("CHAPTER")) {
                btnTime.setVisibility(View.GONE);
            }
            // The one-time guide popup is skipped in DAY mode.
            if (!topicMode.equals("DAY")) {
                showTeachPopup();
            }
            // Only modes other than CHAPTER start the clock, and review lists never do.
            if (!topicMode.equals("CHAPTER")) {
                if (paper.state != -1) {
                    initCountdown();
                }
            }
        }
    }

    /**
     * Used for every mode the other loaders do not handle. Asking for pageSize 1000 on page 1
     * fetches the paper in a single page, so setTopicList sees the whole list at once.
     */
    private void loadTopicsByType() {
        showLoading();
        ResultObserver<BaseResult<CommonTopicBean>> observer = new ResultObserver<BaseResult<CommonTopicBean>>(this) {
            @Override
            public void onSuccess(BaseResult<CommonTopicBean> data) {
                setTopicList(data.data.datas);
                hideLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                ToastUtils2.show(errorMessage);
                hideLoading();
            }
        };

        RequestParams params = new RequestParams();
        params.put("topicBank", paper.bankId);
        params.put("type", topicMode);
        params.put("state", paper.state);
        params.put("pageSize", 1000);
        params.put("pageNum", 1);

        // Signed-in users go through the authenticated endpoint; guests are identified by the
        // Android ID instead.
        if (UserPrefs.isLoggedIn()) {
            params.setAuth(true);
            apiService.getTopics(UrlUtils.getUrl("/auth/user/current"), RequestBodyUtils.create(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            params.put("deviceNumber", DeviceIds.getAndroidId(this));
            apiService.getTopicsGuest(RequestBodyUtils.create(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * Called for review lists (paper state -1). The type parameter carries the paper's
     * collect_or_error value, and the request always uses authentication.
     */
    private void loadChapterTopics() {
        showLoading();
        ResultObserver<BaseResult<CommonTopicBean>> observer = new ResultObserver<BaseResult<CommonTopicBean>>(this) {
            @Override
            public void onSuccess(BaseResult<CommonTopicBean> data) {
                setTopicList(data.data.datas);
                hideLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                ToastUtils2.show(errorMessage);
                hideLoading();
            }
        };

        RequestParams params = new RequestParams();
        params.put("topicBank", paper.bankId);
        params.put("topicBankType", topicMode);
        params.put("type", paper.collect_or_error);
        params.put("pageSize", 1000);
        params.put("pageNum", 1);
        params.put("subjectId", paper.subjectId);
        params.setAuth(true);
        apiService.getCollectOrErrorTopics(UrlUtils.getUrl("/auth/user/current"), RequestBodyUtils.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Random papers arrive as three separate lists that are joined in the order single, multiple,
     * case analysis, so the pages follow that order. Unlike the other loaders, this one shows no
     * loading indicator.
     */
    private void loadRandomTopics() {
        ResultObserver<BaseResult<TopicAllBean>> observer = new ResultObserver<BaseResult<TopicAllBean>>(this) {
            @Override
            public void onSuccess(BaseResult<TopicAllBean> data) {
                // A null body shows the no-data error instead of an empty paper.
                if (data.data == null) {
                    CommonDoTopicActivity.this.showError(getString(R.string.has_no_data));
                    return;
                }

                ArrayList<TopicBean> topics = new ArrayList<>();
                topics.addAll(data.data.allSingleList);
                topics.addAll(data.data.allMultipleList);
                topics.addAll(data.data.allCaseAnalysisList);
                setTopicList(topics);
            }

            @Override
            public void onFailure(String errorMessage) {
                ToastUtils2.show(errorMessage);
            }
        };

        RequestParams params = new RequestParams();
        // A random paper is identified by the paper's id rather than its bankId.
        params.put("randomTopicId", paper.id);

        if (!UserPrefs.isLoggedIn()) {
            params.put("deviceNumber", DeviceIds.getAndroidId(this));
        }
        apiService.getRandomTopics(RequestBodyUtils.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Loads the consolidate list for the subject id passed in the intent, using 0 when the extra
     * is missing.
     */
    private void loadConsolidateTopics() {
        showLoading();
        ResultObserver<BaseResult<List<TopicBean>>> observer = new ResultObserver<BaseResult<List<TopicBean>>>(this) {
            @Override
            public void onSuccess(BaseResult<List<TopicBean>> data) {
                if (data.data == null) {
                    CommonDoTopicActivity.this.showError(getString(R.string.has_no_data));
                    return;
                }
                setTopicList(data.data);
                hideLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                ToastUtils2.show(errorMessage);
                hideLoading();
            }
        };

        RequestParams params = new RequestParams();
        params.put("subjectId", getIntent().getIntExtra("subjectId", 0));
        params.setAuth(true);
        apiService.getConsolidateTopics(UrlUtils.getUrl("/auth/user/current"), RequestBodyUtils.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Makes the page at position current and redraws the header. Progress counts raw questions,
     * not pages. Example: with raw questions A, then case B with two sub-questions, then C, pages
     * 0 to 3 have parentPos 0, 1, 1, 2, so page 2 shows 2/3.
     */
    void showTopic(int position) {
        currentPos = position;
        currentParentPos = topicItems.get(position).parentPos;
        currentTopic = topicItems.get(position);

        progress.setProgress(currentParentPos + 1);
        tvNum.setText(currentParentPos + 1 + "/" + progress.getMax());
        // Case pages read the favourite state from the raw parent. toggleCollect flips it there,
        // and the child copies only hold the state from when the pages were built.
        TopicBean collectEntry = currentTopic.topicType == 5 ? topicList.get(currentParentPos) : currentTopic;
        ivCollect.setImageResource(collectEntry.state == 1 ? R.drawable.ic_favorite_1 : R.drawable.ic_favorite_2);

        // Redraws the consolidate button for the newly shown page.
        refreshCollectButton();
    }

    /**
     * Updates the consolidate button, not the favourite icon, and only for a review list with
     * errorOrCollect 1. It shows the plain label when the current page's orConsolidate is 0 and
     * the highlighted label with its icon otherwise.
     */
    private void refreshCollectButton() {
        if(paper == null) {
            return;
        }
        if (!topicMode.equals("TOPIC_CONSOLIDATE") &&
                paper.state == -1 && errorOrCollect == 1) {
            if (currentTopic.orConsolidate == 0) {
                btnConsolidate.setBackgroundResource(R.drawable.bg_rec_white);
                ivConsolidate.setVisibility(View.GONE);
                tvConsolidateLabel.setText("巩固试题");
                tvConsolidateLabel.setTextColor(getColor(R.color.color_333));
            } else {
                btnConsolidate.setBackgroundResource(R.drawable.bg_rec_f0fbff);
                ivConsolidate.setVisibility(View.VISIBLE);
                tvConsolidateLabel.setText("已巩固");
                tvConsolidateLabel.setTextColor(getColor(com.bokecc.common.R.color.red));
            }
        }
    }

    /**
     * The image path from the adapter is prefixed with the current question's imageDomain to form
     * the full address.
     */
    void showImagePopup(ImageView ivItem, String imageUrl) {
        ImageSinglePopup singlePopup = new ImageSinglePopup(this);
        singlePopup.setSingleSrcView(ivItem, currentTopic.imageDomain + imageUrl);
        singlePopup.setXPopupImageLoader(new ImageLoadCallback());
        singlePopup.isShowSaveButton(false);
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.dismissOnBackPressed(true);
        builder.asCustom(singlePopup);
        singlePopup.show();
    }

    // 各种类型题目的集合
    private void setTopicList(List<TopicBean> list) {
        // Kept as the raw list so that parentPos, the collect state and removals can refer back to
        // it.
        topicList = list;

        // An empty list shows an error and leaves the pages as they were. Review lists get an
        // empty message; other modes get the high_consolidate text.
        if (topicList.size() == 0) {
            boolean isReview = paper != null && paper.state == -1;
            showError(isReview ? "" : getString(R.string.high_consolidate));
            return;
        }

        // The progress maximum is the raw count, which matches the parentPos + 1 shown by
        // showTopic.
        progress.setMax(list.size());

        List<TopicBean> pages = new ArrayList<>();

        // Becomes the page index of the first question with no saved answer and result 0. It stays
        // -1 when every question has an answer or a result.
        int processPos = -1;
        for (int i = 0; i < list.size(); i++) {
            TopicBean topic = list.get(i);

            // parentPos is reassigned on every rebuild, so after a removal it again matches the
            // question's index in topicList.
            topic.parentPos = i;

            // In CHAPTER mode a question that already has a result opens with its analysis shown.
            if (topicMode.equals("CHAPTER")) {
                if (topic.result > 0) {
                    topic.isChildAnalysis = true;
                }
            }

            // For a case question this test runs on the parent before its children are added, so
            // pages.size() is then the index of its first sub-question page.
            if (processPos == -1 && TextUtils.isEmpty(topic.userAnswer) && topic.result == 0) {
                processPos = pages.size();
            }

            if (!TextUtils.isEmpty(topic.userAnswer)) {
                topic.isSubmitAnswer = true;
                // Saved answers store line breaks as this literal marker. They are turned back
                // into newlines for display, and the submit methods do the reverse.
                topic.userAnswer = topic.userAnswer.replace("{<!--;}", "\n");
            }


            // A case question whose topicList is null falls to the else branch and stays a single
            // page.
            if (topic.topicType == 5 && topic.topicList != null) {  // 找案例题子题
                for (int j = 0; j < topic.topicList.size(); j++) {
                    TopicBean.TopicListBean childTopic = topic.topicList.get(j);

                    // Each sub-question becomes its own entry. Shared fields (id, title, describe,
                    // parentPos, imageDomain, collect state) come from the parent; answer, result,
                    // score and text come from the child. topicSource falls back to the parent's
                    // value when the child's is empty.
                    TopicBean child = new TopicBean();
                    child.id = topic.id;
                    child.topicType = topic.topicType;
                    child.title = topic.title;
                    child.describe = topic.describe;
                    child.parentPos = topic.parentPos;
                    child.imageDomain = topic.imageDomain;
                    child.state = topic.state;
                    child.answer = childTopic.answer;
                    child.childId = childTopic.id;
                    child.result = childTopic.result;
                    child.score = childTopic.score;
                    child.childTitle = childTopic.title;
                    child.topicResolve = childTopic.topicResolve;
                    child.topicSource = TextUtils.isEmpty(childTopic.topicSource) ? topic.topicSource : childTopic.topicSource;
                    child.childTopicType = childTopic.topicType;
                    // Review lists start every sub-question blank so that it can be answered
                    // again.
                    if (paper != null &&paper.state == -1) {
                        child.userAnswer = "";
                    } else {
                        child.userAnswer = childTopic.userAnswer.replace("{<!--;}", "\n");
                    }
                    child.childDescribe = childTopic.describe;
                    child.topicScore = childTopic.topicScore;

                    if (topicMode.equals("CHAPTER")) {
                        if (child.result > 0) {
                            child.isChildAnalysis = true;
                        }
                    }

                    if (processPos == -1 && TextUtils.isEmpty(child.userAnswer) && child.result == 0) {
                        processPos = pages.size();
                    }

                    // Only sub-questions with a non-blank answer are marked as already submitted.
                    if (!TextUtils.isEmpty(child.userAnswer)) {
                        child.isSubmitAnswer = true;
                    }

                    pages.add(child);
                }
            } else {
                pages.add(topic);
            }
        }

        // The adapter's list is refilled in place before notifying, because the adapter holds this
        // exact list.
        topicItems.clear();
        topicItems.addAll(pages);
        adapter.notifyDataSetChanged();

        if (topicItems.size() > 0) {
            // Opens on the first unanswered page, or on page 0 when every page is answered or the
            // paper is in state 1. Example: pages 0 and 1 answered and page 2 blank gives start
            // page 2, unless the state is 1.
            int startPos = processPos == -1 ? 0 : processPos;
            if (paper != null && paper.state == 1) {
                startPos = 0;
            }

            banner.setCurrentItem(startPos);
            showTopic(startPos);
        }
    }

    /**
     * Builds the per-kind summary and the counts for the CHAPTER result. Results are appended to
     * typeTitleList and to the counters without clearing them first.
     */
    private void groupTopicsByType() {
        List<TopicBean> listSingle = new ArrayList<>();
        List<TopicBean> listMultiple = new ArrayList<>();
        List<TopicBean> listCase = new ArrayList<>();

        for (int i = 0; i < topicItems.size(); i++) {
            TopicBean topic = topicItems.get(i);

            // The answer is split on commas into user_answers, and the result is then recomputed
            // by TopicUtils.checkResult for every page.
            if (!TextUtils.isEmpty(topic.userAnswer)) {
                topic.user_answers = new ArrayList<>(Arrays.asList(topic.userAnswer.split(",")));
            } else {
                topic.user_answers = new ArrayList<>();
            }

            topic.result = TopicUtils.checkResult(topic);

            // There is no default branch, so kinds other than 1, 11, 2, 22 and 5 are left out of
            // the summary and the counts.
            switch (topic.topicType) {
                case 1:
                case 11:
                    tallyResult(topic);
                    listSingle.add(topic);
                    break;
                case 2:
                case 22:
                    tallyResult(topic);
                    listMultiple.add(topic);
                    break;
                // Pages of one case question sit next to each other with the same parentPos, so
                // only the first one is added and counted. A later sibling with a result only sets
                // that entry's result to 1 and leaves the counts unchanged.
                case 5:
                    if (i > 0) {
                        TopicBean prev = topicItems.get(i - 1);
                        if (topic.parentPos != prev.parentPos) {
                            tallyResult(topic);
                            listCase.add(topic);
                        } else if (topic.result > 0) {
                            listCase.get(listCase.size() - 1).result = 1;
                        }
                    } else {
                        tallyResult(topic);
                        listCase.add(topic);
                    }
                    break;
            }
        }

        // Headings are added only for kinds that have entries, always in the order single,
        // multiple, case.
        if (listSingle.size() > 0) {
            typeTitleList.add(new TopicTypeTitleBean("单项选择题", listSingle));
        }
        if (listMultiple.size() > 0) {
            typeTitleList.add(new TopicTypeTitleBean("多项选择题", listMultiple));
        }
        if (listCase.size() > 0) {
            typeTitleList.add(new TopicTypeTitleBean("案例分析题", listCase));
        }
    }

    /**
     * Counts for the CHAPTER result, built by tallyResult and never reset in this class.
     */
    private int rightNum, finishNum;

    /**
     * Result 1 counts as right, and any positive result counts as finished. So result 2 adds to
     * finishNum only, and result 0 adds to neither.
     */
    private void tallyResult(TopicBean topic) {
        if (topic.result == 1) {
            rightNum++;
        }
        if (topic.result > 0) {
            finishNum++;
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                exitPractice();
                break;
            case R.id.btn_collect:  // 收藏
                // Guests are sent to login instead of changing a favourite.
                if (!UserPrefs.isLoggedIn()) {
                    openLogin();

                    return;
                }
                toggleCollect();
                break;
            case R.id.btn_answer_sheet:  // 答题卡
                // The answer sheet gets the whole page list and the remaining time. Its result
                // comes back in onActivityResult under request code 555.
                Intent intent = new Intent(getApplicationContext(), AnswerSheetActivity.class);
                intent.putExtra("IS_ANALYSIS", isAnalysis);
                intent.putExtra("COVER_TITLE", paper.title);
                // A bankId of 0 falls back to the paper id.
                intent.putExtra("BANK_ID", paper.bankId != 0 ? paper.bankId : paper.id);
                intent.putExtra("TIME", countdown);
                intent.putParcelableArrayListExtra("ANSWER_DATA", topicItems);
                intent.putExtra("TOTALSCORE", totalScore);
                startActivityForResult(intent, 555);
                break;
            case R.id.btn_consolidate:
                // Both list actions need a current page. They are ignored before any page has been
                // shown or when the list is empty.
                if (currentTopic == null || topicItems.size() == 0) {
                    return;
                }
                addToConsolidate();
                break;
            case R.id.btn_remove:
                if (currentTopic == null || topicItems.size() == 0) {
                    return;
                }
                confirmRemoveFromList();
                break;
            case R.id.btn_time:  // 暂停
                // Pausing cancels the shared timer and shows the resume overlay. In analysis mode
                // the timer is not running, so nothing happens.
                if (!isAnalysis) {
                    CountDownTimer.getInstance().cancel();
                    findViewById(R.id.btn_pause).setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_pause:  // 继续
                view.setVisibility(View.GONE);
                CountDownTimer.getInstance().start();
                break;
            case R.id.btn_abandon:
                exitPractice();
                break;
            case R.id.btn_next:
                // Does nothing on the last page.
                if (currentPos < topicItems.size() - 1) {
                    banner.setCurrentItem(currentPos + 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the opposite of the collect state (the raw parent's for a case topic). On success the
     * local flag is flipped on the raw parent for case topics, or on the page itself otherwise, and
     * the icon is redrawn from that same entry.
     */
    private void toggleCollect() {
        ResultObserver<BaseResult<String>> observer = new ResultObserver<BaseResult<String>>(this) {
            @Override
            public void onSuccess(BaseResult<String> data) {
                ToastUtils2.show(data.data);
                if (currentTopic.topicType == 5) {
                    if (topicList.get(currentParentPos).state == 0) {
                        topicList.get(currentParentPos).state = 1;
                    } else {
                        topicList.get(currentParentPos).state = 0;
                    }
                } else {
                    if (currentTopic.state == 0) {
                        currentTopic.state = 1;
                    } else {
                        currentTopic.state = 0;
                    }
                }
                TopicBean collectEntry = currentTopic.topicType == 5 ? topicList.get(currentParentPos) : currentTopic;
                ivCollect.setImageResource(collectEntry.state == 1 ? R.drawable.ic_favorite_1 : R.drawable.ic_favorite_2);
            }

            @Override
            public void onFailure(String errorMessage) {
                ToastUtils2.show(errorMessage);
            }
        };

        RequestParams params = new RequestParams();
        params.put("topicBank", paper.bankId);
        // For a case page this is the parent's id, since sub-question pages copy it.
        params.put("topicId", currentTopic.id);
        // Requests the opposite of the current state, read from the raw parent for case pages: 1
        // when the entry is 0, and 0 otherwise.
        params.put("state", (currentTopic.topicType == 5 ? topicList.get(currentParentPos) : currentTopic).state == 0 ? 1 : 0);
        params.setAuth(true);
        apiService.collectTopic(UrlUtils.getUrl("/auth/user/current"), RequestBodyUtils.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Set only from the answer-sheet result in TOPIC_MN_RANDOM mode, and passed back to the answer
     * sheet when it is opened again.
     */
    private int totalScore;

    /**
     * In CHAPTER mode the activity result with the right and finished counts is set first, so the
     * caller receives it whichever branch then closes the screen.
     */
    private void exitPractice() {

        if (topicMode.equals("CHAPTER")) {
            groupTopicsByType();
            Intent intent = new Intent();
            intent.putExtra("rightNum", rightNum);
            intent.putExtra("finishNum", finishNum);
            setResult(Activity.RESULT_OK, intent);
        }


        // Without a hand-in, the screen posts event 798 and closes at once. With a hand-in, the
        // submit observer closes it after the response, whether it succeeds or fails.
        if (!canSubmitAnswers()) {
            EventBus.getDefault().post(new MessageEvent(798));
            finish();

            return;
        }

        showLoading();
        // Random papers hand in through a different request from the other timed papers.
        if (topicMode.equals("TOPIC_MN_RANDOM")) {
            submitRandomPaper();
        } else {
            submitTimedPaper();
        }
    }

    /**
     * Returns true only for a paper outside CHAPTER mode that is neither in review (-1) nor
     * already analysed (1), nor handed in from the answer sheet.
     */
    private boolean canSubmitAnswers() {
        // With no paper, the method finishes the screen itself before returning false.
        if (paper == null) {
            finish();

            return false;
        }

        // Review lists post event 797 and never hand in.
        if (paper.state == -1) {
            EventBus.getDefault().post(new MessageEvent(797));

            return false;
        }

        if (!topicMode.equals("CHAPTER") && paper.state != 1 && !isAnalysis) {
            return true;
        }

        return false;
    }

    /**
     * Sends the remaining time in milliseconds under the countdown key; the screen closes on
     * success and on failure alike.
     */
    private void submitRandomPaper() {
        ResultObserver<BaseResult> observer = new ResultObserver<BaseResult>(this) {
            @Override
            public void onSuccess(BaseResult data) {
                hideLoading();
                finish();
            }

            @Override
            public void onFailure(String errorMessage) {
                hideLoading();
                ToastUtils2.show(errorMessage);
                finish();
            }
        };
        RequestParams params = new RequestParams();
        params.put("randomTopicId", paper.id);
        params.put("countdown", countdown);
        if (UserPrefs.isLoggedIn()) {
            apiService.submitRandomPaper(RequestBodyUtils.create(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            params.put("deviceNumber", DeviceIds.getAndroidId(this));
            apiService.submitRandomPaperGuest(RequestBodyUtils.create(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * On success this also posts event 798 before closing; on failure it shows the message and
     * closes.
     */
    private void submitTimedPaper() {
        ResultObserver<BaseResult> observer = new ResultObserver<BaseResult>(this) {
            @Override
            public void onSuccess(BaseResult data) {
                hideLoading();
                EventBus.getDefault().post(new MessageEvent(798));
                finish();
            }

            @Override
            public void onFailure(String errorMessage) {
                hideLoading();
                ToastUtils2.show(errorMessage);
                finish();
            }
        };

        RequestParams params = new RequestParams();
        params.put("topicBankId", paper.bankId);
        // The time is sent in whole seconds: 90500 ms left becomes 90.
        params.put("time", countdown / 1000);

        if (UserPrefs.isLoggedIn()) {
            params.setAuth(true);
            apiService.submitPaper(UrlUtils.getUrl("/auth/user/current"), RequestBodyUtils.create(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            params.put("deviceNumber", DeviceIds.getAndroidId(this));
            apiService.submitPaperGuest(RequestBodyUtils.create(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * Sends the answer for the current page as soon as it is given, and review lists with
     * errorOrCollect above 0 skip this. Random papers use one request for every question kind;
     * other modes split case sub-questions from plain questions.
     */
    private void submitCurrentAnswer() {
        if (errorOrCollect > 0) return;

        if (topicMode.equals("TOPIC_MN_RANDOM")) {
            submitRandomAnswer();
        } else {
            if (currentTopic.topicType == 5) {
                submitAnswerIfEditable();
            } else {
                submitSimpleAnswer();
            }
        }
    }

    /**
     * 答案提交
     */
    private void submitSimpleAnswer() {
        // An empty answer is sent as result 2. Otherwise TopicUtils judges it.
        int result = TextUtils.isEmpty(currentTopic.userAnswer) ? 2 : TopicUtils.checkResult(currentTopic);

        // The response is ignored: nothing is shown on success or on failure.
        ResultObserver<BaseResult> observer = new ResultObserver<BaseResult>(this) {
            @Override
            public void onSuccess(BaseResult data) {
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        };

        RequestParams params = new RequestParams();
        params.put("topicBank", paper.bankId);
        params.put("topicId", currentTopic.id);
        params.put("answer", currentTopic.userAnswer);
        params.put("result", result);
        params.put("topicBankType", getBankType());
        // The score is computed by TopicUtils from the current page.
        params.put("score", TopicUtils.calculateScore(currentTopic));

        if (UserPrefs.isLoggedIn()) {
            params.setAuth(true);
            apiService.submitAnswer(UrlUtils.getUrl("/auth/user/current"), RequestBodyUtils.create(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            params.put("deviceNumber", DeviceIds.getAndroidId(this));
            apiService.submitAnswerGuest(RequestBodyUtils.create(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * Maps the mode to the bank type sent with answers: SIMULATION gives 3, OLD_EXAM 2, CHAPTER 1,
     * and anything else -1.
     */
    private int getBankType() {
        int bankType;
        if (topicMode.equals("SIMULATION")) {
            bankType = 3;
        } else if (topicMode.equals("OLD_EXAM")) {
            bankType = 2;
        } else {
            bankType = -1;
        }
        
        if (topicMode.equals("CHAPTER")) {
            bankType = 1;
        }
        return bankType;
    }


    /**
     * 案例题答案提交
     */
    private void submitAnswerIfEditable() {
        // Review lists never send case answers or scores.
        if (paper != null && paper.state == -1) {
            return;
        }

        if (topicMode.equals("TOPIC_MN_RANDOM")) {
            submitRandomAnswer();
        } else {
            submitPracticeAnswer();
        }
    }

    /**
     * Sends one answer on a random paper. Signed-in users and guests use the same request; guests
     * additionally send the device id.
     */
    private void submitRandomAnswer() {
        ResultObserver<BaseResult> observer = new ResultObserver<BaseResult>(this) {
            @Override
            public void onSuccess(BaseResult data) {
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        };

        // An empty answer is sent as result 2; any other answer is judged by TopicUtils.
        int result = TextUtils.isEmpty(currentTopic.userAnswer) ? 2 : TopicUtils.checkResult(currentTopic);

        String answer = currentTopic.userAnswer;
        // Trims the answer and stores its newlines as the marker. Example: "  line1\nline2 "
        // becomes line1, then the marker, then line2. An answer made only of whitespace is sent
        // unchanged.
        if (!TextUtils.isEmpty(answer)) {
            String trimmed = currentTopic.userAnswer.trim();
            if (!TextUtils.isEmpty(trimmed)) {
                answer = trimmed.replace("\n", "{<!--;}");
            }
        }

        RequestParams params = new RequestParams();
        params.put("topicId", currentTopic.id);
        params.put("topicSource", currentTopic.topicSource);
        params.put("result", result);
        params.put("answer", answer);
        params.put("randomTopicId", paper.id);

        // Case sub-questions also carry their own id and the score entered in the scoring dialog.
        if (currentTopic.topicType == 5) {
            params.put("topicAnalysisId", currentTopic.childId);
            params.put("score", currentTopic.score);
        }

        if (!UserPrefs.isLoggedIn()) {
            params.put("deviceNumber", DeviceIds.getAndroidId(this));
        }

        apiService.submitRandomAnswer(RequestBodyUtils.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends the answer to a case sub-question outside random papers, including any score set
     * through showScoreInput.
     */
    private void submitPracticeAnswer() {
        ResultObserver<BaseResult> observer = new ResultObserver<BaseResult>(this) {
            @Override
            public void onSuccess(BaseResult data) {
                // The toast appears only when the last onAnalysis call reported a scored answer.
                if (isChecked) {
                    ToastUtils2.show("打分成功!");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                ToastUtils2.show(errorMessage);
            }
        };

        String answer = currentTopic.userAnswer;
        if (!TextUtils.isEmpty(answer)) {
            String trimmed = currentTopic.userAnswer.trim();
            if (!TextUtils.isEmpty(trimmed)) {
                answer = trimmed.replace("\n", "{<!--;}");
            }
        }

        RequestParams params = new RequestParams();
        params.put("topicBank", paper.bankId);
        params.put("topicId", currentTopic.id);
        params.put("answer", answer);
        // The result is not judged here: any non-empty answer is stored and sent as 1, and an
        // empty one as 2.
        currentTopic.result = TextUtils.isEmpty(currentTopic.userAnswer) ? 2 : 1;
        params.put("result", currentTopic.result);
        params.put("topicBankType", getBankType());
        params.put("topicAnalysisId", currentTopic.childId);
        params.put("score", currentTopic.score);

        if (UserPrefs.isLoggedIn()) {
            params.setAuth(true);
            apiService.submitCaseAnswer(UrlUtils.getUrl("/auth/user/current"), RequestBodyUtils.create(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            params.put("deviceNumber", DeviceIds.getAndroidId(this));
            apiService.submitCaseAnswerGuest(RequestBodyUtils.create(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }


    /**
     * On a paper, this marks the current page for consolidation. On the consolidate list, where
     * the remove confirmation leads here, it drops the whole raw question and rebuilds the pages.
     */
    private void addToConsolidate() {
        showLoading();
        ResultObserver<BaseResult> observer = new ResultObserver<BaseResult>(this) {
            @Override
            public void onSuccess(BaseResult data) {
                hideLoading();
                if (paper != null) {
                    // Only the page's flag changes, and the button is redrawn from it.
                    currentTopic.orConsolidate = 1;
                    refreshCollectButton();
                } else if (topicMode.equals("TOPIC_CONSOLIDATE")) {
                    // Removing by currentParentPos drops a case question together with all its
                    // sub-question pages. setTopicList then renumbers parentPos and picks the
                    // start page.
                    topicList.remove(currentParentPos);
                    if (topicList.size() == 0) {
                        CommonDoTopicActivity.this.showError(getString(R.string.high_consolidate));
                    }
                    // The banner returns to page 0 without animation before the rebuild.
                    banner.setCurrentItem(0, false);
                    setTopicList(topicList);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                ToastUtils2.show(errorMessage);
                hideLoading();
            }
        };

        RequestParams params = new RequestParams();
        params.put("topicBankType", getBankType());
        params.put("topicId", currentTopic.id);
        params.setAuth(true);
        apiService.consolidateTopic(UrlUtils.getUrl("/auth/user/current"), RequestBodyUtils.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void confirmRemoveFromList() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getSupportFragmentManager());
        // The message names the wrong-answer book when collect_or_error is 1, the favourites
        // otherwise, and the consolidate list when there is no paper.
        builder.setTitleAndMessage("", "确定将此题移出" + (paper != null ? (paper.collect_or_error == 1 ? "错题集" : "收藏夹") : "巩固列表") + "？");
        builder.setCallback(new DialogCallback() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                // Papers use the collect-or-error removal; the consolidate list goes through
                // addToConsolidate instead.
                if (paper != null) {
                    removeFromCollect();
                } else {
                    addToConsolidate();
                }
            }
        });
        builder.show();
    }

    /**
     * Removes the current question from the collect or error list on the server, then drops the
     * raw question locally and rebuilds the pages, as addToConsolidate does.
     */
    private void removeFromCollect() {
        showLoading();
        ResultObserver<BaseResult> observer = new ResultObserver<BaseResult>(this) {
            @Override
            public void onSuccess(BaseResult data) {
                hideLoading();
                topicList.remove(currentParentPos);
                if (topicList.size() == 0) {
                    CommonDoTopicActivity.this.showError(getString(R.string.has_no_data));
                }
                banner.setCurrentItem(0, false);
                setTopicList(topicList);
            }

            @Override
            public void onFailure(String errorMessage) {
                ToastUtils2.show(errorMessage);
                hideLoading();
            }
        };

        RequestParams params = new RequestParams();
        params.put("topicBank", paper.bankId);
        params.put("topicBankType", topicMode);
        params.put("type", paper.collect_or_error);
        params.put("topicId", currentTopic.id);
        params.setAuth(true);
        apiService.removeFromCollectOrError(UrlUtils.getUrl("/auth/user/current"), RequestBodyUtils.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Shows the guide popup only while the stored flag is false. The flag is written right after
     * the first showing, so later sessions skip the popup.
     */
    private void showTeachPopup() {
        SPUtils spUtils = SPUtils.getInstance();
        if (!spUtils.getBoolean("do_teach", false)) {
            TeachPopup teachPopup = new TeachPopup(this, this);
            XPopup.Builder builder = new XPopup.Builder(this);
            builder.dismissOnBackPressed(true);
            builder.dismissOnTouchOutside(false);
            builder.dismissOnBackPressed(false);
            builder.asCustom(teachPopup);
            teachPopup.show();
            SPUtils.getInstance().put("do_teach", true);
        }
    }

    private void initCountdown() {
        // duration is taken as seconds: 5400 gives 5,400,000 ms, which is 90 minutes.
        countdown = paper.duration * 1000;
        timer = new TimeFormatter();
        timer.reset();

        // In analysis mode the full duration is shown as fixed text and no timer runs.
        if (isAnalysis) {
            timeText = timer.format(countdown);
            tvTime.setText(timeText);
        } else {
            // The timer is a shared instance, so its listener and duration are replaced here and
            // onDestroy cancels it.
            CountDownTimer countDownTimer = CountDownTimer.getInstance();
            countDownTimer.setDuration(countdown);
            countDownTimer.setListener(new CountDownListener() {
                @Override
                public void onTick(Integer millisUntilFinished) {
                    countdown = millisUntilFinished;
                    timeText = timer.format(countdown);
                    tvTime.setText(timeText);
                    // At zero the time-up dialog is shown; the paper is not handed in
                    // automatically.
                    if (millisUntilFinished == 0) {
                        showTimeUpDialog();
                    }
                }
            });
            countDownTimer.start();
            TimeTracker.getInstance().start();
        }
    }

    /**
     * Asks for a score for the current case sub-question and, once it is accepted, submits the
     * answer with it. The hint text and the check both use topicScore as the ceiling.
     */
    private void showScoreInput() {
        InputScorePopup inputScorePopup = new InputScorePopup(this, "不超过" + currentTopic.topicScore + "分");
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.dismissOnBackPressed(true);
        builder.asCustom(inputScorePopup);
        inputScorePopup.show();

        inputScorePopup.setListeners(
                new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        // Empty and non-numeric input show the same prompt and store nothing.
                        // Example with topicScore 10: an entry of 12 is rejected, and 7.5 is
                        // stored as the score and sent.
                        if (TextUtils.isEmpty(text)) {
                            ToastUtils2.show("请输入分数!");
                            return;
                        }

                        Double enteredScore;
                        try {
                            enteredScore = Double.valueOf(text);
                        } catch (NumberFormatException e) {
                            ToastUtils2.show("请输入分数!");
                            return;
                        }

                        if (enteredScore > currentTopic.topicScore) {
                            ToastUtils2.show("不超过" + currentTopic.topicScore + "分");
                            return;
                        }

                        // The score is stored on the page before submitting, because the submit
                        // request reads it from currentTopic.
                        currentTopic.score = enteredScore;

                        submitAnswerIfEditable();
                    }
                },
                new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * After an answer, CHAPTER mode and review lists mark the page so that the adapter shows its
     * analysis, and they stay on it.
     */
    private void advanceToNextTopic() {
        if (topicMode.equals("CHAPTER") || paper.state == -1) {
            currentTopic.isChildAnalysis = true;
        }
        // Redraws every page so the marked page shows its analysis.
        adapter.notifyDataSetChanged();
        // 练习和考试,监听到答题动作,自动翻页
        if (!topicMode.equals("CHAPTER") && paper.state != -1) {
            if (currentPos < topicItems.size() - 1) {
                banner.setCurrentItem(currentPos + 1);
            }
        }
    }

    /**
     * The only button closes the dialog and takes no further action.
     */
    private void showTimeUpDialog() {
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.dismissOnBackPressed(true);
        builder.asConfirm("",
                getResources().getString(R.string.out_of_time),
                "",
                "确定",
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }
                },
                null,
                false,
                R.layout.view_confirm_popup).show();
    }

    @Override
    public void onResult(BaseResult info) {
        super.onResult(info);
        // Code 10064 marks a login conflict: answering is locked in the adapter and the user is
        // asked to log in again.
        if (info.code == 10064) {
            isLoginConflict = true;
            adapter.setReadOnly(isLoginConflict);

            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getSupportFragmentManager());
            builder.setTitleAndMessage("", getString(R.string.a_logout));
            builder.setCallback(new DialogCallback() {
                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    openLogin();
                }
            });
            builder.show();
        }
    }

    @Override
    public void handleMessageEvent(final MessageEvent event) {
        super.handleMessageEvent(event);
        // Event 799 switches the screen to analysis mode and returns to the first page.
        if (event.messageType == 799) {
            isAnalysis = true;
            adapter.setShowAnswer(isAnalysis);
            adapter.notifyDataSetChanged();
            showTopic(0);
            banner.setCurrentItem(0, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the answer-sheet result is handled here. isFinish closes the practice. Otherwise
        // the analysis flag, and for random papers the total score, are taken over and the banner
        // jumps to the chosen question.
        if (resultCode == Activity.RESULT_OK && requestCode == 555) {
            boolean isFinish = data.getBooleanExtra("isFinish", false);
            if (isFinish) {
                finish();
            } else {
                isAnalysis = data.getBooleanExtra("IS_ANALYSIS", isAnalysis);
                // POS is a raw question index. The loop below looks for the first page with that
                // parentPos, which for a case question is its first sub-question.
                int parentPos = data.getIntExtra("POS", 0);
                if (isAnalysis) {
                    adapter.setShowAnswer(isAnalysis);
                    adapter.notifyDataSetChanged();
                }
                if (topicMode.equals("TOPIC_MN_RANDOM")) {
                    totalScore = data.getIntExtra("TOTALSCORE", 0);
                }
                for (TopicBean item : topicItems) {
                    if (item.parentPos == parentPos) {
                        int pos = topicItems.indexOf(item);
                        banner.setCurrentItem(pos, false);
                        showTopic(pos);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The countdown is a shared instance and keeps running after this screen unless it is
        // cancelled here.
        CountDownTimer.getInstance().cancel();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and handled by exitPractice, which decides whether to hand in before
        // closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPractice();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 1 matches the one used by requestPhonePermission.
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // When the permission is granted, the repeated check finds it held and asks
                    // for nothing more.
                    requestPhonePermission(CommonDoTopicActivity.this);
                } else {
                    //权限被拒绝或者拦截
                    finish();
                    // A refusal closes the screen and explains that guest mode needs the
                    // permission to save practice records.
                    Toast.makeText(this, "游客模式需要权限保存做题记录，请先授权", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks for READ_PHONE_STATE with request code 1, and only when it is not yet granted. The
     * context must be an Activity because of the cast.
     */
    @SuppressLint("HardwareIds")
    public void requestPhonePermission(Context context) {
        int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
    }

    /**
     * Called last in initContent and has an empty body.
     */
    private void onLayoutReady() {
    }
}
