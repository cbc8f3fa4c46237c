/*
 * Displays quiz questions as banner pages, one TopicBean per page, and records the user's answers
 * back into those beans. onBindView sends view type 5 to a case layout that shows one sub-question
 * (a text box when its child type is 4, options otherwise); every other type goes to a plain
 * option layout. initOptions turns the bean's "|"-separated option text into OptionBeans, and the
 * option adapters' clicks change user_answers, userAnswer and result in place. The footer methods
 * then choose whether the submit button or the analysis block is shown, based on the adapter-wide
 * flags and the session kind string. Clicks, submits and image taps are reported to OnCQListener,
 * and several handlers call notifyDataSetChanged so every page is bound again from the changed
 * beans.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.renraria.zcpromotion.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.ImageTitleBean;
import com.renraria.zcpromotion.bean.TopicBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The first type argument is the page item and the second is the holder base type, which lets
 * onCreateHolder return either of the two holder classes below.
 */
public class TopicAdapter extends BannerAdapter<TopicBean, RecyclerView.ViewHolder> {

    /**
     * This is the same list handed to the banner base class, so getItemViewType and the pages read
     * the same beans.
     */
    public List<TopicBean> topics;
    /**
     * The activity is used to inflate layouts, resolve colours, build nested layout managers and
     * receive onResult calls when readOnly blocks an action.
     */
    public BaseActivity activity;

    /**
     * This flag is adapter-wide and is set during binding rather than by a setter. Nothing shown
     * here clears it once it is true, so it goes on affecting the footers of every page bound
     * later.
     */
    public boolean showAnalysis = false;
    /**
     * When true, option and submit clicks do not change the bean. They report a BaseResult with
     * code 10064 to the activity instead.
     */
    public boolean readOnly = false;
    /**
     * This listener may be null, and every call site checks for that before using it.
     */
    public OnCQListener listener;
    /**
     * This flag is turned on by enableReviewMode, and nothing shown here turns it off. In review
     * mode each footer follows isChildAnalysis alone: the analysis block is shown if it is set,
     * and the submit button otherwise.
     */
    public boolean reviewMode = false;
    /**
     * When true, the analysis block is forced visible, the submit button is hidden and option
     * clicks are ignored. It also makes initOptions mark the correct options.
     */
    public boolean showAnswer;
    /**
     * Session kind string, compared against values such as CHAPTER, TOPIC_CLOCK, DAY and
     * TOPIC_CONSOLIDATE. It has the same name as TopicBean's int topicType but is a separate
     * value.
     */
    public String topicType;


    public TopicAdapter(List<TopicBean> topics, BaseActivity activity) {
        super(topics);
        this.topics = topics;
        this.activity = activity;
        // The string is read once, so a preference change after construction does not reach this
        // adapter. Every later .equals call on it assumes the preference returned a non-null
        // value.
        topicType = UserPrefs.getString("topic_type_key");
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is read live from the bean. bindOptions can rewrite type 1 or 2 as 11 or
        // 22, so the value can change after the first bind, but it never becomes 5. The choice of
        // holder class therefore stays the same.
        return topics.get(position).topicType;
    }

    public void setOnCQListener(OnCQListener listener) {
        this.listener = listener;
    }

    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, TopicBean data, int position, int size) {
        // The holder's own view type is used, which matches the one that created it in
        // onCreateHolder.
        int itemViewType = holder.getItemViewType();

        if (topicType.equals("CHAPTER")
                || topicType.equals("TOPIC_CLOCK")
                || topicType.equals("DAY")) {
            // In these session kinds the adapter-wide showAnalysis flag is switched on. A bean
            // that already has a result is marked isChildAnalysis, so its footer opens on the
            // analysis block rather than the submit button.
            showAnalysis = true;
            if (data.result > 0) {
                data.isChildAnalysis = true;
            }
        }

        if (itemViewType == 5) {
            // A child of type 4 (text input) also turns on the adapter-wide showAnalysis flag.
            if (data.childTopicType == 4) {
                showAnalysis = true;
            }

            // Case pages call initOptions themselves inside bindChild, and only when the child is
            // not an input question, so it is not called here.
            bindChild(holder, data, position, size);
        } else {
            // initOptions must run before bindParent, because the OptionAdapter built in
            // bindOptions takes data.list as its item list.
            initOptions(data);
            bindParent(holder, data, position, size);
        }
    }

    /**
     * Binds a type-4 sub-question, where the user types a free-text answer instead of picking
     * options. It first hides the options, footer and divider, shows the input and sets a default
     * of submit visible and analysis hidden. The branches below then adjust those defaults, and
     * showAnswer is applied last so it overrides them all.
     */
    public final void bindChildAnalysis(ChildViewHolder holder, TopicBean data, int position) {
        holder.childOptions.setVisibility(View.GONE);
        holder.inputLayout.setVisibility(View.VISIBLE);
        holder.footerLayout.setVisibility(View.GONE);
        holder.divider.setVisibility(View.GONE);
        holder.submitButton.setVisibility(View.VISIBLE);
        holder.analysisLayout.setVisibility(View.GONE);

        // Restores the text saved for this bean, since the holder may be reused from another page.
        holder.answerInput.setText(data.userAnswer);

        if (reviewMode) {
            holder.submitButton.setVisibility(data.isChildAnalysis ? View.GONE : View.VISIBLE);
            holder.analysisLayout.setVisibility(data.isChildAnalysis ? View.VISIBLE : View.GONE);
        } else if (topicType.equals("CHAPTER")) {
            if (data.isChildAnalysis) {
                holder.submitButton.setVisibility(View.GONE);
                holder.analysisLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // In other session kinds an existing result shows the analysis block and hides submit.
            // isChildAnalysis below then brings submit back, so opened items show both at once.
            if (data.result > 0) {
                holder.analysisLayout.setVisibility(View.VISIBLE);
                if (!data.isChildAnalysis) {
                    holder.submitButton.setVisibility(View.GONE);
                }
            }

            if (data.isChildAnalysis) {
                holder.submitButton.setVisibility(View.VISIBLE);
                holder.analysisLayout.setVisibility(View.VISIBLE);
            }

            // The label depends on isChildMark, which the submit handler sets after the first
            // press. That is why the second press sees a different label.
            if (holder.submitButton.getVisibility() == View.VISIBLE) {
                if (data.isChildMark) {
                    holder.submitButton.setText("自己打分");
                } else {
                    holder.submitButton.setText("查看解析");
                }
            }
        }

        if (showAnswer) {
            holder.submitButton.setVisibility(View.GONE);
            holder.analysisLayout.setVisibility(View.VISIBLE);
        }

        // Outside review mode the text box can be edited only while the submit button is visible.
        // For example, when showAnswer hides the button, the input is locked.
        if (!reviewMode) {
            holder.answerInput.setEnabled(holder.submitButton.getVisibility() == View.VISIBLE);
        }

        holder.answerInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Input is ignored once the bean has a result above 0, so text typed after that is
                // not copied into userAnswer.
                String result = holder.answerInput.getText().toString().trim();
                if (data.result > 0) {
                    return;
                }

                // The write-back happens only while the holder still shows this bean's child
                // title. This keeps text typed on a reused holder from being stored into a
                // different page's bean.
                if (data.childTitle.equals(holder.childTitle.getText().toString())) {
                    data.userAnswer = result;

                    // The counter shows the length of the trimmed text over a fixed 300. For
                    // example, typing "  abc " shows 3/300.
                    holder.wordCount.setText(result.length() + "/300");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        holder.submitButton.setOnClickListener(v -> {
            // When read-only, the press is reported to the activity and nothing is marked or
            // saved.
            if (readOnly) {
                activity.onResult(new BaseResult(10064, ""));
                return;
            }

            // The text box is read again here, so the saved answer does not depend on the watcher
            // having run.
            data.isChildAnalysis = true;
            data.userAnswer = holder.answerInput.getText().toString().trim();

            // An unanswered input item is given result 1 and score 0.0 on its first submit. Later
            // presses keep whatever result is already stored.
            if (data.result == 0) {
                data.score = 0.0;
                data.result = 1;
            }

            if (reviewMode) {
                if (listener != null) {
                    listener.onAnalysis(position, false);
                }
            } else if (topicType.equals("SIMULATION") || topicType.equals("TOPIC_MN_RANDOM") || topicType.equals("OLD_EXAM") || topicType.equals("CHAPTER")) {
                // In these session kinds the listener receives the old isChildMark value before it
                // is set. The first press therefore passes false and every later press passes
                // true.
                holder.submitButton.setText("自己打分");
                if (listener != null) {
                    listener.onAnalysis(position, data.isChildMark);
                }
                data.isChildMark = true;
            } else {
                if (listener != null) {
                    listener.onAnalysis(position, false);
                }
                holder.submitButton.setVisibility(View.GONE);
            }
            // The whole banner is rebound so this page's visibility rules run again with the
            // updated bean.
            notifyDataSetChanged();
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view;
        // View type 5 gets the case layout and its ChildViewHolder. Every other type gets the
        // plain option layout.
        if (viewType == 5) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_case_choic_question, null);
            // The layout is inflated with a null parent, so it gets no layout params from the
            // parent. Explicit match-parent params are set so each page fills the banner.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new ChildViewHolder(view);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_choic_question, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new ParentViewHolder(view);
        }
    }

    // Types 1 and 2 whose options carry images become 11 and 22
    public final int resolveTopicType(int topicType, String describe) {
        // The parameter shadows the String field. For example, type 1 with option text containing
        // the image tag returns 11, and type 2 returns 22. Any other type, including 11 or 22
        // themselves, is returned unchanged, so calling this again on an already-resolved value is
        // harmless.
        int resolved = topicType;
        if (topicType == 1) {
            if (describe.contains(ImageTitleUtils.IMAGE_TAG)){
                resolved = 11;
            }
        } else if (topicType == 2) {
            if (describe.contains(ImageTitleUtils.IMAGE_TAG)){
                resolved = 22;
            }
        }
        return resolved;
    }

    /**
     * Binds a plain question in three steps: the title segments, then the options, then the
     * footer. bindParentFooter needs the resolved topicType set by bindOptions, so that order must
     * be kept.
     */
    public final void bindParent(RecyclerView.ViewHolder viewHolder, TopicBean data, int position, int size) {
        ParentViewHolder holder = (ParentViewHolder) viewHolder;
        // The title is split into text and image segments and shown in its own vertical list.
        // Image taps are passed on with the segment's img value.
        ArrayList<ImageTitleBean> titleBeans = ImageTitleUtils.parse(data.title);
        BaseQuickAdapter<ImageTitleBean, BaseViewHolder> titleAdapter = new ImageTitleAdapter(titleBeans, data.imageDomain, activity);
        holder.titleImages.setLayoutManager(new LinearLayoutManager(activity));
        holder.titleImages.setAdapter(titleAdapter);
        titleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                if (view.getId() == R.id.iv_image) {
                    if (listener != null) {
                        listener.onImageClick((ImageView) view, titleBeans.get(position).img);
                    }
                }
            }
        });


        // The heading is the type name plus the 1-based page number. For example, page index 0
        // gives "...-1".
        holder.titleText.setText(TopicUtils.getTypeName(data.topicType) + "-" + (position + 1));
        bindOptions(holder, data, position);
        bindParentFooter(holder, data, position);
    }

    public void enableReviewMode() {
        reviewMode = true;
    }

    /**
     * Rebuilds the option list from the bean's strings on every bind, so the statuses always match
     * userAnswer. For example, userAnswer "A,C" gives user_answers [A, C], and an empty or null
     * userAnswer gives an empty list.
     */
    public final void initOptions(TopicBean data) {
        if (!TextUtils.isEmpty(data.userAnswer)) {
            data.user_answers = new ArrayList<>(Arrays.asList(data.userAnswer.split(",")));
        } else {
            data.user_answers = new ArrayList<>();
        }

        String[] options;

        // A case item with a child type above 0 takes its options from childDescribe, and every
        // other item uses describe. Each option is separated by "|", for example "A.red|B.blue"
        // gives two options.
        if (data.topicType == 5 && data.childTopicType > 0) {
            options = data.childDescribe.split("\\|");
        } else {
            options = data.describe.split("\\|");
        }

        data.list = Stream.of(Arrays.asList(options))
                .map(s -> new TopicBean.OptionBean(s))
                .collect(Collectors.toList());

        Stream.of(data.list).forEach(option -> {
            // An option is matched by its first character. Options whose letter appears in
            // user_answers get status 2, which OptionAdapter draws as the selected style.
            if (data.user_answers.size() > 0 && data.user_answers.contains(option.describe.substring(0, 1))) {
                option.option_result_status = 2;
            }

            // In CHAPTER sessions a bean that has both a stored answer and a result is marked
            // isChildAnalysis, which locks its options and opens its analysis.
            if (data.user_answers.size() > 0 && topicType.equals("CHAPTER") && data.result > 0) {
                data.isChildAnalysis = true;
            }

            // When answers are revealed, an option whose letter appears anywhere in the answer
            // string gets status 1. This runs after the status-2 check, so a chosen correct option
            // ends up with status 1 and is drawn in the other colour.
            if ((showAnswer || data.isChildAnalysis) && data.answer.contains(option.describe.substring(0, 1))) {
                option.option_result_status = 1;
            }
        });
    }

    /**
     * Attaches a fresh OptionAdapter and click handler on every bind, so a reused holder never
     * keeps the previous page's handler.
     */
    public final void bindOptions(ParentViewHolder holder, TopicBean data, int position) {
        RecyclerView recyclerView = holder.options;
        // The resolved type is stored back into the bean before OptionAdapter is built, because
        // its constructor copies topicType to choose between text and image options.
        data.topicType = resolveTopicType(data.topicType, data.describe);
        BaseQuickAdapter<TopicBean.OptionBean, BaseViewHolder> optionAdapter = new OptionAdapter(data);

        // Text options are listed in one column and image options in two. Any other type keeps
        // whatever layout manager the holder already had.
        if (data.topicType == 1 || data.topicType == 2) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        } else if (data.topicType == 22 || data.topicType == 11) {
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        }

        recyclerView.setAdapter(optionAdapter);


        optionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int index) {
                // Clicks are ignored while answers are shown, after the analysis has been opened,
                // and in TOPIC_CONSOLIDATE sessions.
                if (showAnswer || data.isChildAnalysis || topicType.equals("TOPIC_CONSOLIDATE")) return;
                if (readOnly) {
                    activity.onResult(new BaseResult(10064, ""));
                    return;
                }
                TopicBean.OptionBean optionBean = data.list.get(index);
                String describe = optionBean.describe.substring(0, 1);
                // Single choice: every option is cleared and only the tapped one is marked. The
                // result is set to 2 straight away, and only the option list is refreshed.
                if (data.topicType == 1 || data.topicType == 11) { //单选
                    data.result = 2;

                    Stream.of(data.list).forEach(item -> {
                        item.option_result_status = 0;
                    });
                    optionBean.option_result_status = 2;

                    data.user_answers.clear();
                    data.user_answers.add(describe);

                    // The joined answer is always sorted. For example, tapping C and then A in a
                    // multiple-choice item stores "A,C".
                    data.userAnswer = data.user_answers.isEmpty() ? "" : Stream.of(data.user_answers).sorted().collect(Collectors.joining(","));

                    if (listener != null) {
                        listener.onOptionSelected(position, index);
                    }
                    baseAdapter.notifyDataSetChanged();
                } else {
                    // Multiple choice: a tap toggles the option's letter in and out of
                    // user_answers and switches its status between 0 and 2.
                    if (data.user_answers.contains(describe)) {
                        data.user_answers.remove(describe);
                        optionBean.option_result_status = 0;
                    } else {
                        data.user_answers.add(describe);
                        optionBean.option_result_status = 2;
                    }

                    data.userAnswer = data.user_answers.isEmpty() ? "" : Stream.of(data.user_answers).sorted().collect(Collectors.joining(","));

                    // Changing the selection clears the submitted flag, so the footer shows the
                    // confirm label again instead of the submitted one.
                    data.isSubmitAnswer = false;
                    // The whole banner is rebound rather than just the options, so the footer
                    // recomputes its label from the new userAnswer.
                    TopicAdapter.this.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sets the result again through TopicUtils.checkResult and then shows the correct answer next
     * to the user's. An empty answer is shown as a placeholder, and a result of 1 picks the pass
     * colour and icon while any other value picks the wrong ones.
     */
    public final void bindResult(ParentViewHolder holder, TopicBean data, int position) {
        data.result = TopicUtils.checkResult(data);
        holder.answerText.setText(data.answer);
        holder.userAnswerText.setText(TextUtils.isEmpty(data.userAnswer) ? "无" : data.userAnswer);
        if (data.result == 1) {
            holder.userAnswerText.setTextColor(activity.getColor(R.color.color_pass));
            holder.resultIcon.setImageResource(R.drawable.ic_right);
        } else {
            holder.userAnswerText.setTextColor(activity.getColor(R.color.text_answer_wrong));
            holder.resultIcon.setImageResource(R.drawable.ic_wrong);
        }
    }

    /**
     * Does the same work as bindResult, but for a case item's holder.
     */
    public final void bindChildResult(ChildViewHolder holder, TopicBean data, int position) {
        data.result = TopicUtils.checkResult(data);
        holder.answerText.setText(data.answer);
        holder.userAnswerText.setText(TextUtils.isEmpty(data.userAnswer) ? "无" : data.userAnswer);
        if (data.result == 1) {
            holder.userAnswerText.setTextColor(activity.getColor(R.color.color_pass));
            holder.resultIcon.setImageResource(R.drawable.ic_right);
        } else {
            holder.userAnswerText.setTextColor(activity.getColor(R.color.text_answer_wrong));
            holder.resultIcon.setImageResource(R.drawable.ic_wrong);
        }
    }

    /**
     * Works like bindOptions but reads the child type, which must be resolved before OptionAdapter
     * is built because its constructor copies that value.
     */
    public final void bindChildOptions(ChildViewHolder holder, TopicBean data, int position) {
        RecyclerView recyclerView = holder.childOptions;

        data.childTopicType = resolveTopicType(data.childTopicType, data.childDescribe);

        BaseQuickAdapter<TopicBean.OptionBean, BaseViewHolder> optionAdapter = new OptionAdapter(data);

        // Unlike bindOptions, every child type other than 1 and 2 gets the two-column grid.
        if (data.childTopicType == 1 || data.childTopicType == 2) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(optionAdapter);
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
            recyclerView.setAdapter(optionAdapter);
        }

        optionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int index) {
                // These are the same gates as for plain questions. They also block further clicks
                // once a CHAPTER single choice below has set isChildAnalysis.
                if (showAnswer || data.isChildAnalysis || topicType.equals("TOPIC_CONSOLIDATE")) return;
                if (readOnly) {
                    activity.onResult(new BaseResult(10064, ""));
                    return;
                }
                TopicBean.OptionBean optionBean = data.list.get(index);
                String describe = optionBean.describe.substring(0, 1);
                if (data.childTopicType == 1 || data.childTopicType == 11) { //单选
                    data.result = 2;

                    Stream.of(data.list).forEach(item -> {
                        item.option_result_status = 0;
                    });
                    optionBean.option_result_status = 2;

                    data.user_answers.clear();
                    data.user_answers.add(describe);

                    data.userAnswer = data.user_answers.isEmpty() ? "" : Stream.of(data.user_answers).sorted().collect(Collectors.joining(","));

                    if (listener != null) {
                        listener.onOptionSelected(position, index);
                    }

                    // In CHAPTER sessions a single-choice child is opened the moment it is
                    // answered, so this is its only allowed click.
                    if (topicType.equals("CHAPTER")) {
                        data.isChildAnalysis = true;
                    }
                } else {
                    if (data.user_answers.contains(describe)) {
                        data.user_answers.remove(describe);
                        optionBean.option_result_status = 0;
                    } else {
                        data.user_answers.add(describe);
                        optionBean.option_result_status = 2;
                    }

                    data.userAnswer = data.user_answers.isEmpty() ? "" : Stream.of(data.user_answers).sorted().collect(Collectors.joining(","));
                    data.isSubmitAnswer = false;
                    TopicAdapter.this.notifyDataSetChanged();
                }

                // Runs for both branches. In the multiple-choice branch it follows a full banner
                // rebind.
                baseAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Decides whether the submit button or the analysis block is shown for a plain question, in
     * this order: showAnswer first, then reviewMode, then rules by session kind. The result of
     * that choice also decides whether bindResult runs at the end.
     */
    public final void bindParentFooter(ParentViewHolder holder, TopicBean data, int position) {
        // This starts from the showAnswer state, so a reused holder does not keep a previous
        // page's visibility.
        holder.analysisLayout.setVisibility(showAnswer ? View.VISIBLE : View.GONE);
        if (showAnswer) {
            holder.submitButton.setVisibility(View.GONE);
        } else if (reviewMode) {
            // In review mode the footer follows isChildAnalysis alone, showing either the analysis
            // block or the submit button.
            holder.submitButton.setVisibility(data.isChildAnalysis ? View.GONE : View.VISIBLE);
            holder.analysisLayout.setVisibility(data.isChildAnalysis ? View.VISIBLE : View.GONE);
        } else {
            // The submit button is made visible here but never hidden here. If showAnalysis is
            // false, the holder's earlier visibility stays unless a branch below changes it.
            if (showAnalysis) {
                holder.submitButton.setVisibility(View.VISIBLE);
            }

            // In CHAPTER sessions multiple choice always gets a submit button, but an opened or
            // answered item hides it. Except for type 4, the analysis block is then shown exactly
            // when submit is hidden.
            if (topicType.equals("CHAPTER")) {
                if (data.topicType == 2 || data.topicType == 22) {
                    holder.submitButton.setVisibility(View.VISIBLE);
                }

                if (data.isChildAnalysis || data.result > 0) {
                    holder.submitButton.setVisibility(View.GONE);
                }

                if (data.topicType != 4) {
                    holder.analysisLayout.setVisibility(holder.submitButton.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            } else if (topicType.equals("TOPIC_CLOCK")) {
                // In TOPIC_CLOCK sessions submit is always shown, and the analysis block keeps the
                // hidden state set at the top.
                holder.submitButton.setVisibility(View.VISIBLE);
            } else {
                // In other session kinds only multiple choice has a submit button, because single
                // choice is recorded when it is tapped. The label depends on whether an answer
                // exists and, once there is a result, on isSubmitAnswer.
                if (data.topicType == 2 || data.topicType == 22) {
                    holder.submitButton.setVisibility(View.VISIBLE);
                    holder.submitButton.setText(TextUtils.isEmpty(data.userAnswer) ? "确定" : "确认选择");
                    if (data.result > 0) {
                        holder.submitButton.setText(data.isSubmitAnswer ? "已提交" : "确认选择");
                    }
                } else {
                    holder.submitButton.setVisibility(View.GONE);
                }
            }
        }

        // The explanation text is split into segments the same way as the title and shown in its
        // own list, which also reports image taps.
        ArrayList<ImageTitleBean> titleBeans = ImageTitleUtils.parse(data.topicResolve);
        BaseQuickAdapter<ImageTitleBean, BaseViewHolder> titleAdapter = new ImageTitleAdapter(titleBeans, data.imageDomain, activity);
        holder.resolveImages.setLayoutManager(new LinearLayoutManager(activity));
        holder.resolveImages.setAdapter(titleAdapter);
        titleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                if (view.getId() == R.id.iv_image) {
                    if (listener != null) {
                        listener.onImageClick((ImageView) view, titleBeans.get(position).img);
                    }
                }
            }
        });

        holder.submitButton.setOnClickListener(v -> {
            // Once the analysis is visible the button does nothing, so an item cannot be submitted
            // twice.
            if (holder.analysisLayout.getVisibility() == View.VISIBLE) return;

            if (readOnly) {
                activity.onResult(new BaseResult(10064, ""));
                return;
            }

            if (data.topicType == 2 || data.topicType == 22) {
                // An empty multiple-choice submit is refused with a toast, except in CHAPTER and
                // TOPIC_CLOCK sessions, which accept it.
                if (!topicType.equals("CHAPTER") && !topicType.equals("TOPIC_CLOCK") && TextUtils.isEmpty(data.userAnswer)) {
                    ToastUtils2.show("答案不可为空");
                    return;
                }

                // An unanswered multiple-choice item becomes result 2 when submitted, and the
                // submitted flag switches the label after the next rebind.
                if (data.result == 0) {
                    data.result = 2;
                }

                data.isSubmitAnswer = true;
            }

            // This is called for every type that reaches this point, not only multiple choice.
            if (listener != null) {
                listener.onSubmit(position);
            }
        });

        // This must run after every visibility rule above, because results are filled in only when
        // the analysis block has ended up visible.
        if (holder.analysisLayout.getVisibility() == View.VISIBLE) {
            bindResult(holder, data, position);
        }
    }

    /**
     * Binds a case page in this order: title images, explanation images, texts, then either the
     * text-input path or the option path. The result section is filled in last, once the chosen
     * path has set the analysis visibility.
     */
    public final void bindChild(RecyclerView.ViewHolder holder, TopicBean data, int position, int size) {
        ChildViewHolder childViewHolder = (ChildViewHolder) holder;

        ArrayList<ImageTitleBean> titleBeans = ImageTitleUtils.parse(data.title);
        BaseQuickAdapter<ImageTitleBean, BaseViewHolder> titleAdapter = new ImageTitleAdapter(titleBeans, data.imageDomain, activity);
        childViewHolder.titleImages.setLayoutManager(new LinearLayoutManager(activity));
        childViewHolder.titleImages.setAdapter(titleAdapter);
        titleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                if (view.getId() == R.id.iv_image) {
                    if (listener != null) {
                        listener.onImageClick((ImageView) view, titleBeans.get(position).img);
                    }
                }
            }
        });

        // The explanation is rendered here for both paths, because bindChildFooter does not build
        // it.
        ArrayList<ImageTitleBean> resolveBeans = ImageTitleUtils.parse(data.topicResolve);
        BaseQuickAdapter<ImageTitleBean, BaseViewHolder> resolveAdapter = new ImageTitleAdapter(resolveBeans, data.imageDomain, activity);
        childViewHolder.resolveImages.setLayoutManager(new LinearLayoutManager(activity));
        childViewHolder.resolveImages.setAdapter(resolveAdapter);

        resolveAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                if (view.getId() == R.id.iv_image) {
                    if (listener != null) {
                        listener.onImageClick((ImageView) view, resolveBeans.get(position).img);
                    }
                }
            }
        });

        childViewHolder.childTitle.setText(data.childTitle);
        // The case's shared describe text is shown above the child question, while the options
        // come from childDescribe.
        childViewHolder.describeText.setText(data.describe);

        // Child type 4 uses the free-text layout. Any other child type shows the option list and
        // hides the text box, which a reused holder may still be displaying.
        if (data.childTopicType == 4) {
            bindChildAnalysis(childViewHolder, data, position);
        } else {
            childViewHolder.childOptions.setVisibility(View.VISIBLE);
            childViewHolder.inputLayout.setVisibility(View.GONE);
            // The options are rebuilt before bindChildOptions, which hands data.list to the new
            // OptionAdapter.
            initOptions(data);
            bindChildOptions(childViewHolder, data, position);
            bindChildFooter(childViewHolder, data, position);
        }

        // This check comes last, so it sees the analysis visibility set by whichever path ran.
        if (childViewHolder.analysisLayout.getVisibility() == View.VISIBLE) {
            bindChildResult(childViewHolder, data, position);
        }
    }

    /**
     * Footer for a child with options. It follows the same precedence as bindParentFooter, and
     * showAnswer is applied last here.
     */
    public final void bindChildFooter(ChildViewHolder holder, TopicBean data, int position) {
        // A recycled holder may still show an essay's analysis; the rules below set it again.
        holder.analysisLayout.setVisibility(View.GONE);
        // An unanswered multiple-choice child starts with a visible submit button. Without this,
        // the button could stay hidden from the holder's previous page.
        if (data.childTopicType == 2 || data.childTopicType == 22) {
            if (data.result == 0) {
                holder.submitButton.setVisibility(View.VISIBLE);
            }
        }
        // The footer is shown again, since bindChildAnalysis hides it for input children on the
        // same holder.
        holder.footerLayout.setVisibility(View.VISIBLE);

        // In review mode the footer follows isChildAnalysis alone, showing either the analysis
        // block or the submit button.
        if (reviewMode) {
            holder.submitButton.setVisibility(data.isChildAnalysis ? View.GONE : View.VISIBLE);
            holder.analysisLayout.setVisibility(data.isChildAnalysis ? View.VISIBLE : View.GONE);
        } else {
            if (showAnalysis) {
                holder.submitButton.setVisibility(View.VISIBLE);
            }

            // These are the same CHAPTER rules as for plain questions: submit disappears once the
            // child is opened or answered, and then the analysis block takes its place.
            if (topicType.equals("CHAPTER")) {
                if (data.childTopicType == 2 || data.childTopicType == 22) {
                    holder.submitButton.setVisibility(View.VISIBLE);
                }

                if (data.isChildAnalysis || data.result > 0) {
                    holder.submitButton.setVisibility(View.GONE);
                }

                if (data.childTopicType != 4) {
                    holder.analysisLayout.setVisibility(holder.submitButton.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            } else if (topicType.equals("TOPIC_CLOCK")) {
                holder.submitButton.setVisibility(View.VISIBLE);
            } else {
                if (data.childTopicType == 2 || data.childTopicType == 22) {
                    holder.submitButton.setVisibility(View.VISIBLE);
                    holder.submitButton.setText(TextUtils.isEmpty(data.userAnswer) ? "确定" : "确认选择");
                    if (data.result > 0) {
                        holder.submitButton.setText(data.isSubmitAnswer ? "已提交" : "确认选择");
                    }
                } else {
                    holder.submitButton.setVisibility(View.GONE);
                }
            }
        }

        // This comes after every other rule, so showAnswer always wins here. It also locks the
        // text box, which is hidden on this path.
        if (showAnswer) {
            holder.answerInput.setEnabled(false);
            holder.analysisLayout.setVisibility(View.VISIBLE);
            holder.submitButton.setVisibility(View.GONE);
        }

        // The handler matches the plain-question submit: it is ignored while the analysis is
        // visible, refused when read-only, and checks for an empty answer on multiple choice
        // outside CHAPTER and TOPIC_CLOCK.
        holder.submitButton.setOnClickListener(v -> {
            if (holder.analysisLayout.getVisibility() == View.VISIBLE) return;

            if (readOnly) {
                activity.onResult(new BaseResult(10064, ""));
                return;
            }

            // Multiple choice must have an answer unless the session kind allows blanks. The first
            // submit sets result 2, and isSubmitAnswer changes the label on the next bind.
            if (data.childTopicType == 2 || data.childTopicType == 22) {
                if (!topicType.equals("CHAPTER") && !topicType.equals("TOPIC_CLOCK") && TextUtils.isEmpty(data.userAnswer)) {
                    ToastUtils2.show("答案不可为空");
                    return;
                }

                if (data.result == 0) {
                    data.result = 2;
                }

                data.isSubmitAnswer = true;
            }

            if (listener != null) {
                listener.onSubmit(position);
            }
        });
    }

    /**
     * Holds the views of the plain option layout. All lookups happen once, when the holder is
     * created.
     */
    public static class ParentViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public RecyclerView options;
        public RecyclerView titleImages;
        public RecyclerView resolveImages;
        public TextView submitButton;
        public RelativeLayout analysisLayout;
        public TextView answerText;
        public TextView userAnswerText;
        public ImageView resultIcon;

        /**
         * Each field is taken from the layout by its id. The rv_options list is handed a new
         * adapter on every bind.
         */
        public ParentViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_label);
            options = itemView.findViewById(R.id.rv_options);
            submitButton = itemView.findViewById(R.id.btn_commit);
            analysisLayout = itemView.findViewById(R.id.layout_analysis);
            answerText = itemView.findViewById(R.id.tv_answer_right);
            userAnswerText = itemView.findViewById(R.id.tv_answer_user);
            resultIcon = itemView.findViewById(R.id.iv_answer_result);
            titleImages = itemView.findViewById(R.id.rv_title_images);
            resolveImages = itemView.findViewById(R.id.recycler_view_resolve);
        }
    }

    /**
     * Draws one option row. The code letter's colour shows its status, and the content is drawn as
     * text or, for image types, as an image with an optional caption.
     */
    public class OptionAdapter extends BaseQuickAdapter<TopicBean.OptionBean, BaseViewHolder> {
        public TopicBean topic;
        /**
         * This is copied once in the constructor, so it reflects the type as resolved at the
         * moment the adapter was built.
         */
        public int optionType;

        public OptionAdapter(TopicBean topic) {
            super(R.layout.item_cq_option_img, topic.list);
            this.topic = topic;
            // A case item takes the child's type, and every other item uses its own type, so 11 or
            // 22 selects image mode.
            optionType = topic.topicType == 5 ? topic.childTopicType : topic.topicType;
        }

        @Override
        protected void convert(BaseViewHolder holder, TopicBean.OptionBean data) {
            // The first character of the option text is its code letter. For example, "B.blue"
            // shows B.
            TextView codeView = holder.getView(R.id.tv_option_code);
            codeView.setText(data.describe.substring(0, 1));
            TextView contentView = holder.getView(R.id.tv_option_content);
            ImageView imageView = holder.getView(R.id.btn_option_image);
            // Both content views start hidden, so a recycled row never shows the previous option's
            // content.
            contentView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);

            // Everything from the third character on is the content, so the text assumes one
            // letter and one separator. For example, "B.blue" gives "blue".
            String content = data.describe.substring(2);
            if (optionType == 11 || optionType == 22) {
                imageView.setVisibility(View.VISIBLE);
                List<ImageTitleBean> imageTitleBeans = ImageTitleUtils.parse(content);
                // Each segment that has an image loads into the same ImageView, so when there are
                // several the last one stays visible. A tap on the image reports that segment's
                // img value.
                for (ImageTitleBean imgTitle : imageTitleBeans) {
                    if (!TextUtils.isEmpty(imgTitle.img)) {
                        ImageLoaderManager.getInstance().loadImage(activity, topic.imageDomain + imgTitle.img, imageView);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onImageClick(imageView, imgTitle.img);
                                }
                            }
                        });
                    }

                    // A segment's title is shown as the caption only if it is not blank after
                    // trimming.
                    if (!TextUtils.isEmpty(imgTitle.title)) {
                        String title = imgTitle.title.trim();
                        if (!TextUtils.isEmpty(title)) {
                            contentView.setText(title);
                            contentView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(content);
            }

            // Status 2 is drawn as the selected style with a white letter, status 1 as the answer
            // style, and any other value as the plain outlined style.
            if (data.option_result_status == 2) {
                codeView.setBackgroundResource(R.drawable.bg_yellow_fillet_angle_5);
                codeView.setTextColor(activity.getColor(R.color.white));
            } else if (data.option_result_status == 1) {
                codeView.setBackgroundResource(R.drawable.bg_blue_fillet_angle_5);
                codeView.setTextColor(activity.getColor(R.color.white));
            } else {
                codeView.setBackgroundResource(R.drawable.bg_gray_line_white_solid_5);
                codeView.setTextColor(activity.getColor(R.color.color_option_text));
            }
        }
    }

    /**
     * Holds the views of the case layout, covering both the option path and the text-input path,
     * plus the shared footer, analysis block and image lists.
     */
    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        public TextView childTitle;
        public RecyclerView childOptions;
        public RelativeLayout inputLayout;
        public RelativeLayout analysisLayout;
        public TextView describeText;
        public TextView submitButton;
        public EditText answerInput;
        public TextView wordCount;
        public RecyclerView titleImages;
        public RecyclerView resolveImages;
        public LinearLayout footerLayout;
        public TextView divider;
        public TextView answerText;
        public TextView userAnswerText;
        public ImageView resultIcon;

        /**
         * Each field is taken from the layout by its id. The same holder serves both input and
         * option children, so the bind methods reset visibility every time.
         */
        public ChildViewHolder(View itemView) {
            super(itemView);
            answerText = itemView.findViewById(R.id.tv_answer_right);
            childTitle = itemView.findViewById(R.id.tv_topic_child_title);
            childOptions = itemView.findViewById(R.id.rv_options);
            submitButton = itemView.findViewById(R.id.btn_commit);
            answerInput = itemView.findViewById(R.id.et_answer);
            wordCount = itemView.findViewById(R.id.tv_input_num);
            resolveImages = itemView.findViewById(R.id.recycler_view_resolve);
            describeText = itemView.findViewById(R.id.tv_topic_describe);
            inputLayout = itemView.findViewById(R.id.layout_input);
            analysisLayout = itemView.findViewById(R.id.layout_analysis);
            userAnswerText = itemView.findViewById(R.id.tv_answer_user);
            resultIcon = itemView.findViewById(R.id.iv_answer_result);
            footerLayout = itemView.findViewById(R.id.layout_footer);
            divider = itemView.findViewById(R.id.tv_line);
            titleImages = itemView.findViewById(R.id.rv_title_images);
        }
    }
}
