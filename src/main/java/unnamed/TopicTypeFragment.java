/*
 * Base fragment for topic screens: when the scaffold view is created it builds the API service,
 * state layouts, loading popup and title views, wires the subtitle click, registers with EventBus,
 * and only then calls onCreateContent, which subclasses override. Lifecycle callbacks are
 * forwarded to the immersion proxy. The subtitle click opens one of four activities chosen by the
 * stored topic type, passing the stored subject id.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.network.HttpHelper;
import com.network.ScaffoldFragment;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.activity.home.classify.ChapterPracticeActivity;
import com.renraria.zcpromotion.activity.home.classify.LnTopicActivity;
import com.renraria.zcpromotion.activity.home.classify.MockTestActivity;
import com.renraria.zcpromotion.activity.home.topic.ClockInTopicActivity;
import com.renraria.zcpromotion.activity.login.LoginActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicTypeFragment extends ScaffoldFragment implements ResultCallback, SimpleImmersionOwner {
    public ApiService apiService;
    public LoadingPopupView loadingPopup;
    public TextView titleView, subtitleView;

    /**
     * The proxy handles the status bar only if the fragment forwards its lifecycle callbacks to
     * it, as the overrides below do.
     */
    public SimpleImmersionProxy immersiveHelper = new SimpleImmersionProxy(this);


    /**
     * loadingPopup exists only after onCreateScaffoldView, so both loading methods do nothing
     * before that.
     */
    public void hideLoading() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    /**
     * topic_type_key is read once here, so the click uses the type stored at setup time; an empty
     * or unknown type makes the click do nothing.
     */
    public final void setupTopicClick() {
        String topicType = UserPrefs.getString("topic_type_key");
        subtitleView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        subtitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (topicType) {
                    case "CHAPTER":
                        startTopicActivity(ChapterPracticeActivity.class); // 章节练习
                        break;
                    // DAY and TOPIC_CLOCK open the same activity.
                    case "DAY":
                    case "TOPIC_CLOCK":
                        startTopicActivity(ClockInTopicActivity.class); // 打卡页面
                        break;
                    case "OLD_EXAM":
                        startTopicActivity(LnTopicActivity.class); // 历年真题
                        break;
                    case "SIMULATION":
                        startTopicActivity(MockTestActivity.class); // 模拟考试页面
                        break;

                }
            }
        });
    }

    public void showLoading() {

        if (loadingPopup != null)
            if (!loadingPopup.isShow())
                loadingPopup.show();
    }

    public synchronized void startLogin() {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        immersiveHelper.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateScaffoldView(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        super.onCreateScaffoldView(inflater, contentView, savedInstanceState);
        //获取ApiService接口服务实现
        apiService = HttpHelper.getInstance().create(ApiService.class);
        setScaffoldLoading(R.layout.layout_loading_view);
        setScaffoldBlank(R.layout.layout_blank_view);
        setScaffoldException(R.layout.layout_exception_view);

        loadingPopup = new XPopup.Builder(getContext()).asLoading();
        immersiveHelper.onActivityCreated(savedInstanceState);

        // The title views must be found before setupTopicClick, which puts a listener on
        // subtitleView.
        titleView = findViewById(R.id.textTitle);
        subtitleView = findViewById(R.id.topicType);

        setupTopicClick();
        //绑定EventBus事件响应者
        EventBus.getDefault().register(this);
        // Called last so subclass content can rely on the service, popup, title views and EventBus
        // registration set up above.
        onCreateContent(inflater, contentView, savedInstanceState);

    }

    public void onCreateContent(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {

    }

    @Override
    public boolean immersionBarEnabled() {
        // Returning true has the immersion proxy manage this fragment's bar; initImmersionBar is
        // left empty for subclasses.
        return true;
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersiveHelper.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑EventBus事件响应者
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        immersiveHelper.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        immersiveHelper.setUserVisibleHint(isVisibleToUser);
    }


    public final void startTopicActivity(Class<?> cls) {
        Intent intent = new Intent(getContext(), cls);
        // getInt gives 0 when "topic_subject_id" is unset, so the started activity then gets
        // SUBJECT_ID 0.
        intent.putExtra("SUBJECT_ID", UserPrefs.getInt("topic_subject_id"));
        startActivity(intent);
    }

    /**
     * Switches to the blank state even when the title is empty; only a non-empty title replaces
     * the title text and clears the subtitle.
     */
    public void setTitles(String title) {
        showScaffoldBlank();
        if (TextUtils.isEmpty(title))
            return;
        titleView.setText(title);
        subtitleView.setText("");
    }

    /**
     * request Result Callback
     *
     * @param baseResult baseResult
     */
    @Override
    public void onResult(BaseResult baseResult) {
        // Any result delivered here ends the loading popup; subclasses override this to read the
        // result.
        hideLoading();

    }

    /**
     * 刷新状态栏，本句内的view与状态栏的距离
     *
     * @param title .
     */
    public void setTitleBar(View title) {
        ImmersionBar.setTitleBar(this, title);
    }


    //接收EventBus消息函数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {

    }

}
