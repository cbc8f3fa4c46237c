/*
 * Shows four entry buttons for one subject (chapter, old exam, simulation, daily question), puts a
 * count under each, and opens the matching topic screen when one is tapped. onCreateContent fills
 * the scaffold, binds the views, reads the subject and type from the arguments and then calls
 * loadCounts, so subject and type are set before any request or click uses them. loadCounts posts
 * the subject id and type. On the main thread it writes each returned count into its label through
 * buildCountText and keeps their sum in totalCount. onEvent reruns loadCounts for two message
 * types, and onViewClicked stores the chosen kind in UserPrefs before starting the activity.
 */
package com.renraria.zcpromotion.fragment.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.enjoytoday.shadow.ShadowLayout;

import com.bokecc.common.R;
import com.renraria.zcpromotion.activity.home.classify.ChapterPracticeActivity;
import com.renraria.zcpromotion.activity.home.classify.LnTopicActivity;
import com.renraria.zcpromotion.activity.home.classify.MockTestActivity;
import com.renraria.zcpromotion.activity.home.topic.CommonDoTopicActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.CommonPaperBean;
import com.renraria.zcpromotion.bean.ErrorCollectionCountBean;
import com.renraria.zcpromotion.bean.IntentionSubjectBean;
import com.renraria.zcpromotion.bean.MessageEvent;
import com.renraria.zcpromotion.util.SpanUtils;

import java.util.Objects;

import unnamed.CollectClassifyListener;
import unnamed.TopicTypeFragment;
import unnamed.UserPrefs;
import unnamed.ResultObserver;
import unnamed.ToastUtils2;
import unnamed.SystemUtils;
import unnamed.UrlUtils;
import androidx.core.content.ContextCompat;
import io.reactivex.schedulers.Schedulers;
import unnamed.RequestBodyUtils;
import unnamed.RequestParams;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AllClassifyFragment extends TopicTypeFragment {


    /**
     * Read from the "DATA" argument in onCreateContent; its id goes into every count request and
     * into every screen launched from onViewClicked.
     */
    public IntentionSubjectBean.ChildsBean subject;
    // Passed on to the topic screens as ERROR_OR_COLLECT
    public int type;
    /**
     * Sum of the four counts from the last successful load; it stays 0 until one arrives and keeps
     * its old value when a request fails.
     */
    public int totalCount = 0;

    public void setOnDeleteClearListener(CollectClassifyListener listener) {

    }

    /**
     * Set by AllClassifyFragment_ViewBinding; of the sixteen bound views, this class only writes
     * text into the four tv...Num labels.
     */
    public ImageView ivIcon0;
    public TextView tvTitle0;
    public TextView tvZjNum;
    public ShadowLayout btnZj;

    public ImageView ivIcon1;
    public TextView tvTitle1;
    public TextView tvNlNum;
    public ShadowLayout btnZt;

    public ImageView ivIcon2;
    public TextView tvTitle2;
    public TextView tvMnNum;
    public ShadowLayout btnMn;

    public ImageView ivIcon3;
    public TextView tvTitle3;
    public TextView tvDayNum;
    public ShadowLayout btnDay;

    @Override
    public void onCreateContent(LayoutInflater inflater, View rootView, Bundle bundle) {

        super.onCreateContent(inflater, rootView, bundle);

        // 填充主内容区域
        setScaffoldContent(com.renraria.zcpromotion.R.layout.fragment_all_classify);
        showScaffoldContent();

        // Must run before loadCounts, because its success callback writes into the bound count
        // labels.
        ButterKnife.bind(this, rootView);

        // The arguments must carry "DATA"; if they do not, subject is null and loadCounts throws
        // when it reads subject.id.
        subject = getArguments().getParcelable("DATA");

        type = getArguments().getInt("TYPE");

        loadCounts();
    }

    public final void loadCounts() {

        // Callbacks arrive on the main thread because of observeOn below, so they can write to the
        // views directly.
        ResultObserver observer = new ResultObserver<BaseResult<ErrorCollectionCountBean>>(this) {

            @Override
            public void onSuccess(BaseResult<ErrorCollectionCountBean> baseResult) {

                ErrorCollectionCountBean data = baseResult.data;

                tvZjNum.setText(buildCountText(data.chapterCount));
                tvNlNum.setText(buildCountText(data.oldExamCount));
                tvMnNum.setText(buildCountText(data.simulationCount));
                tvDayNum.setText(buildCountText(data.dayCount));

                // For example, counts of 3, 5, 0 and 2 give totalCount 10; the sum is only stored
                // and read through getTotalCount, and no label shows it here.
                totalCount = data.chapterCount + data.oldExamCount + data.simulationCount + data.dayCount;
            }

            @Override
            public void onFailure(String err) {
                // On failure the labels keep their previous text and totalCount is not changed.
                ToastUtils2.show(err);
            }
        };

        // The request body is built from subjectId and type, so the counts follow the subject and
        // type this fragment was opened with.
        RequestParams params = new RequestParams();
        params.put("subjectId", subject.id);
        params.put("type", type);
        params.setAuth(true);

        // The network call runs on the io scheduler, and the result is delivered on the Android
        // main thread.
        apiService.post(UrlUtils.getUrl("/auth/user/current"), RequestBodyUtils.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Builds "共收藏N题" from three 12dp spans: the number is colored red_collect_number and the text
     * around it gray, so 7 gives "共收藏", then "7", then "题"; requireNonNull throws if the fragment
     * has no activity when this runs.
     */
    public SpannableStringBuilder buildCountText(int number) {
        SpanUtils builder = new SpanUtils();

        builder.append("共收藏");
        builder.setFontSize(SystemUtils.dpToPx(12.0f));
        builder.setForegroundColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.gray));
        builder.append(String.valueOf(number));
        builder.setFontSize(SystemUtils.dpToPx(12.0f));
        builder.setForegroundColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), com.renraria.zcpromotion.R.color.red_collect_number));
        builder.append("题");
        builder.setFontSize(SystemUtils.dpToPx(12.0f));
        builder.setForegroundColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.gray));
        return builder.create();
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public void onEvent(MessageEvent event) {
        // The base handling runs first for every event; message types other than the two below get
        // only that handling.
        super.onEvent(event);
        // Reload the counts for these message types
        switch (event.messageType) {
            case 798:
            case 797:
                loadCounts();
                break;
        }
    }

    /**
     * Called by the binding for each of the four buttons. Each branch sets topic_type_key before
     * the launch, and any other id leaves intent null, so no screen starts.
     */
    public void onViewClicked(View view) {

        Intent intent = null;
        switch (view.getId()) {
            case com.renraria.zcpromotion.R.id.btn_day:

                // The daily question goes straight to CommonDoTopicActivity with a paper bean
                // instead of extras, and collect_or_error carries the type that the other branches
                // pass as ERROR_OR_COLLECT.
                CommonPaperBean.DatasBean data = new CommonPaperBean.DatasBean();
                data.state = -1;
                data.collect_or_error = type;
                data.title = "每日一题";
                data.subjectId = subject.id;

                intent = new Intent(getContext(), CommonDoTopicActivity.class);
                UserPrefs.putString("topic_type_key", "DAY");
                intent.putExtra("COVER_BEAN", data);
                break;
            case com.renraria.zcpromotion.R.id.btn_mn:
                intent = new Intent(getContext(), MockTestActivity.class);
                UserPrefs.putString("topic_type_key", "SIMULATION");
                intent.putExtra("SUBJECT_ID", subject.id);
                intent.putExtra("ERROR_OR_COLLECT", type);
                break;
            case com.renraria.zcpromotion.R.id.btn_zt:
                intent = new Intent(getContext(), LnTopicActivity.class);
                UserPrefs.putString("topic_type_key", "OLD_EXAM");
                intent.putExtra("ERROR_OR_COLLECT", type);
                intent.putExtra("SUBJECT_ID", subject.id);
                break;
            case com.renraria.zcpromotion.R.id.btn_zj:
                intent = new Intent(getContext(), ChapterPracticeActivity.class);
                UserPrefs.putString("topic_type_key", "CHAPTER");
                intent.putExtra("ERROR_OR_COLLECT", type);
                intent.putExtra("SUBJECT_ID", subject.id);
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }
}
