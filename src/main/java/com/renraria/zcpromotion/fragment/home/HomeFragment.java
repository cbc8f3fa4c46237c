/*
 * Runs a study app's home screen. It has a title bar whose title opens a subject picker, a grid of
 * module icons, an image carousel, a two-column course list, and a score panel with a day
 * countdown to the exam. A caller outside supplies the chosen intention through setIntention,
 * which fills the subject list, saves the selection and starts the banner, course and score
 * requests; their callbacks update the views on the main thread. The selected subject, kept in
 * subjects and selectedIndex, keys the score request, the exam-date save and the modules opened
 * from the icon grid. The exam date passes between examTime, savedExamTime and a calendar popup.
 * Some icon and course taps first need the READ_PHONE_STATE permission.
 */
package com.renraria.zcpromotion.fragment.home;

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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.enjoytoday.shadow.ShadowLayout;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.logger.Logger;
import com.luck.picture.lib.tools.SPUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.umeng.socialize.PlatformConfig;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.activity.common.VideoActivity;
import com.renraria.zcpromotion.activity.common.WebActivity;
import com.renraria.zcpromotion.activity.home.classify.ChapterPracticeActivity;
import com.renraria.zcpromotion.activity.home.classify.ClockInActivity;
import com.renraria.zcpromotion.activity.home.classify.CollectOrErrorActivity;
import com.renraria.zcpromotion.activity.home.classify.LnTopicActivity;
import com.renraria.zcpromotion.activity.home.classify.MockTestActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.HomeAuditionBean;
import com.renraria.zcpromotion.bean.HomeBannerBean;
import com.renraria.zcpromotion.bean.HomeIntentionBean;
import com.renraria.zcpromotion.bean.IntentionSubjectBean;
import com.renraria.zcpromotion.bean.MessageEvent;
import com.renraria.zcpromotion.bean.MyScoreInfoBean;
import com.renraria.zcpromotion.util.GridLayoutManagerV;
import com.renraria.zcpromotion.view.circleprogress.CircleProgress;
import com.renraria.zcpromotion.view.poppup.CalendarViewPopup;
import com.renraria.zcpromotion.view.poppup.CustomGridPopup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.TopicTypeFragment;
import unnamed.UserPrefs;
import unnamed.TitleBar;
import com.bumptech.glide.Glide;
import androidx.core.app.ActivityCompat;
import unnamed.ToastUtils2;
import unnamed.SystemUtils;
import androidx.core.content.ContextCompat;
import unnamed.DialogCallback;
import unnamed.ConfirmDialog;
import com.bumptech.glide.RequestManager;
import unnamed.AuditionAdapter;
import unnamed.OnShowLeftPopClickListener;
import unnamed.GridSpacingItemDecoration;
import io.reactivex.schedulers.Schedulers;
import unnamed.HomeCardAdapter;
import unnamed.OnSelectListener;
import unnamed.RequestBodyUtils;
import com.lxj.xpopup.interfaces.XPopupCallback;
import unnamed.RequestParams;
import com.lxj.xpopup.XPopup;
import unnamed.ResultObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 首页
 */
public class HomeFragment extends TopicTypeFragment {
  @BindView(R.id.tv_do_num)
  public TextView tvDoNum;
  @BindView(R.id.tv_do_true_num)
  public TextView tvDoTrueNum;
  @BindView(R.id.layout_progress)
  public RelativeLayout layoutProgress;
  @BindView(R.id.circle_progress_bar)
  public CircleProgress circleProgressBar;
  @BindView(R.id.tv_true_point)
  public TextView tvTruePoint;
  @BindView(R.id.tv_day_1)
  public TextView tvDay1;
  @BindView(R.id.tv_day_2)
  public TextView tvDay2;
  @BindView(R.id.tv_day_0)
  public TextView tvDay0;
  @BindView(R.id.tv_change)
  public TextView tvChange;
  @BindView(R.id.iv_change)
  public ImageView ivChange;
  @BindView(R.id.layout_head)
  public LinearLayout layoutHead;
  @BindView(R.id.btn_change_days)
  public RelativeLayout btnChangeDays;
  @BindView(R.id.banner)
  public Banner banner;
  @BindView(R.id.recyclerView_cards)
  public RecyclerView recyclerViewCards;
  @BindView(R.id.recyclerView)
  public RecyclerView recyclerView;
  @BindView(R.id.btn_more_course)
  public TextView btnMoreCourse;
  @BindView(R.id.layout_card)
  public ShadowLayout layoutCard;

  private HomeCardAdapter cardAdapter;//首页上面的图标
  /**
   * Filled from the intention's childs and empty until setIntention runs; the icon handlers check
   * it is non-empty before opening anything.
   */
  private List<IntentionSubjectBean.ChildsBean> subjects;//当前意向下的科目

  private ArrayList<HomeAuditionBean> auditions;//推荐课程
  private AuditionAdapter auditionAdapter;//推荐课程的adapter

  /**
   * Index into subjects of the highlighted subject; every subjects.get(selectedIndex) call relies
   * on it staying inside the current list.
   */
  private int selectedIndex = 0;

  /**
   * examTime is the date shown and sent to the server; savedExamTime is the last value the server
   * confirmed, and examTime is set back to it when a save fails.
   */
  private long examTime;//考试时间
  private long savedExamTime;//服务器上保存的考试时间

  private HomeIntentionBean intentionInfo;//保存的意向及科目

//---------------------------------------弹窗

  private boolean subjectChanged = false;//切换意向后为 true，下次显示科目弹窗时重新创建
  /**
   * gridPopupView and gridPopup point to the same popup object, which is rebuilt when
   * subjectChanged is set.
   */
  private BasePopupView gridPopupView;//专业科目选择弹出器
  private CustomGridPopup gridPopup;//专业科目选择弹出器

  private BasePopupView calendarPopupView;//日历弹窗
  private CalendarViewPopup calendarPopup;//日历弹窗
  /**
   * Only the calendar popup's show and dismiss callbacks change it; it decides whether the change
   * button opens the calendar or saves the picked date.
   */
  private boolean editing = false;//设置的时候的，正在编辑考试时间的状态

  private TitleBar.TitleBarBuilder titleBar;//标题的Builder



//------------------------轮播图变量
  private List<HomeBannerBean> banners;
  private BannerImageAdapter bannerAdapter;
  private RequestManager imageLoader;



  private View.OnClickListener courseClickListener;//点击课程的点击事件监听
  private OnShowLeftPopClickListener leftPopListener;//左上角点击的监听

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the carousel, which onStart and onStop otherwise start and stop.
    banner.destroy();
  }

  @Override
  public void onEvent(MessageEvent event) {
    super.onEvent(event);

    // Types 897 and 893 clear the score panel and countdown; 898, 798 and 799 request score info
    // again for the current subject; any other type goes only to the parent handler.
    if (event.messageType == 897) {
      resetScoreViews();
    } else if (event.messageType == 893) {
      resetScoreViews();
    } else if (event.messageType == 898) {
      loadScoreInfo();
    } else if (event.messageType == 798) {
      loadScoreInfo();
    } else if (event.messageType == 799) {
      loadScoreInfo();
    }
  }

//在页面创建好的时候，做的关于 初始化 具体的数据
  @Override
  public void onCreateContent(LayoutInflater inflater, View parent, Bundle savedInstanceState) {
    super.onCreateContent(inflater, parent, savedInstanceState);
    //1.当前的容器
    setScaffoldContent(R.layout.fragment_home);
    //2.集合初始化
    subjects = new ArrayList<>();
    // These collections exist only from this point on, so setIntention treats a null subjects as a
    // sign that the page is not built yet.
    auditions = new ArrayList<>();
    intentionInfo = new HomeIntentionBean();
    //3.图片加载器 初始化
    imageLoader = Glide.with(getContext());

    // The left button closes an open calendar before handing over to the outside listener, and
    // tapping the title opens the subject picker.
    TitleBar.TitleBarBuilder builderInit = TitleBar.with(getActivity());
    builderInit.setOnSelectListener(new OnSelectListener() {
      @Override
      public void onLeftClick() {
        //日历弹窗正在显示，就隐藏
        if (calendarPopupView != null && calendarPopupView.isShow()) {
          calendarPopupView.dismiss();
        }
        if (leftPopListener != null) {
          leftPopListener.onShowLeftPop();
        }
      }

      @Override
      public void onTitleClick(String title) {
        //显示
        showSubjectGrid();
      }
    });

    builderInit.showLeftButton();
    builderInit.setIcon(R.mipmap.qq);

    titleBar=builderInit;

    // The built bar is set both as the scaffold title and as this fragment's title bar.
    setScaffoldTitle(titleBar.build());
    setTitleBar(titleBar.build());
    // Views must be bound before initCards, initBanner and initAuditions, because all three use
    // the bound fields.
    ButterKnife.bind(this,parent);
    showScaffoldContent();


    //4.首页上各种卡片的初始化
    initCards();
    //5.首页轮播图，初始化 (广告那里)
    initBanner();
    //6.推荐课程，初始化
    initAuditions();
    // An intention that arrived before the page was built is applied here, once the lists and
    // adapters exist.
    if (pendingIntention != null) {
      setIntention(pendingIntention, pendingSelectPos);
    }
  }

  /**
   * 设置监听
   */
  public void onViewClicked(View view) {

    switch (view.getId()) {
      case R.id.btn_change_days://设置考试日期
        // Changing the exam date needs a login; a guest is sent to the login screen and nothing
        // else happens.
        if (!UserPrefs.isLoggedIn()) {  //未登录
          //开始登录activity
          startLogin();
          return;
        }
        // While the calendar is open the same button acts as confirm: the picked date becomes
        // examTime and is sent to the server, and the success callback closes the popup. While the
        // calendar is closed, the button opens it.
        if (editing) {
          examTime = calendarPopup.getDateTime();
          saveExamTime();//保存修改好的考试时间
        } else {
          showCalendarPopup();  //显示日历弹窗
        }
        break;
      case R.id.btn_more_course:
        if (courseClickListener != null) {
          //回调给首页
          courseClickListener.onClick(view);
        }

        break;
    }
  }



  @Override
  public void initImmersionBar() {
    super.initImmersionBar();
    // 创建对应配置
    ImmersionBar.with(this).barColor(com.bokecc.common.R.color.white).statusBarDarkFont(true).init();
  }

  /*初始化Umeng登录分享参数*/
  private void initShareConfig() {

    // 微信
    PlatformConfig.setWXFileProvider("com.renraria.zcpromotion");
    // Registers the file-provider authority and the WeChat and QQ credentials with the Umeng share
    // SDK; it runs only after the phone-state permission is granted.
    PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");

    // QQ
    PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

  }


  /**
   * Does nothing when READ_PHONE_STATE is already granted. If the system would show no rationale
   * and the stored flag says the app has asked before, its dialog will not appear again, so the
   * app settings page opens instead. Otherwise the flag is set and the system dialog is shown with
   * request code 1.
   */
  @SuppressLint("HardwareIds")
  public void requestPhonePermission(Context context) {
    // 通过判断是否授权来判断是显示授权框还是弹设置的对话框
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
        != PackageManager.PERMISSION_GRANTED) { // 尚未授权
      // 判断用户是否勾选过不再显示选项
      if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_PHONE_STATE)
          && UserPrefs.getBoolean("phone_state_asked")) {
        // Opens this app's details page in system settings, where the permission can be turned on
        // by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getApplicationContext().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
      } else { // 弹框请求授权
        // Request code 1 is the one matched in onRequestPermissionsResult. Asked through this
        // fragment, so the answer comes back to it.
        UserPrefs.putBoolean("phone_state_asked", true);
        requestPermissions(
            new String[] {Manifest.permission.READ_PHONE_STATE}, 1);
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // Only request code 1, the one used by requestPhonePermission, is handled; other codes are
    // ignored.
    switch (requestCode) {
      case 1:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // On grant, stores isOpen as true, creates the live engine only when getInstance returns
          // null, and then registers the share settings. A denial only shows a toast and asks
          // nothing more.
          SPUtils.getInstance().put("isOpen", true);
          // 重新获取DWManager对象
          if(DWLiveEngine.getInstance() == null){
            DWLiveEngine.init(getActivity().getApplication(),false);
          }
          //同意权限，则去初始化分享

          initShareConfig();

          doNothing();
        } else { // 用户拒绝了授权
          ToastUtils2.show("授权失败");
        }
        break;
    }
  }

  private void doNothing() {

  }


  /**
   * 如果有重新进来   开始轮播
   */
  @Override
  public void onStart() {
    super.onStart();
    banner.start();
  }

  /**
   * 如果有推出去，暂停轮播
   */
  @Override
  public void onStop() {
    super.onStop();
    banner.stop();
  }


  /**
   * Zeroes the accuracy, counts and ring, and clears examTime so that refreshCountdown leaves all
   * three day digits at 0.
   */
  private void resetScoreViews() {
    tvTruePoint.setText("0%");
    tvDoNum.setText("0道");
    tvDoTrueNum.setText("0道");
    circleProgressBar.setProgress(0);
    examTime = 0;
    refreshCountdown();
  }

  /**
   * 显示日历弹窗
   */
  private void showCalendarPopup() {
    // Built once and reused; later calls only preset the calendar and show it again.
    if (calendarPopupView == null) {
      calendarPopup = new CalendarViewPopup(getContext());
      XPopup.Builder builder = new XPopup.Builder(getContext());
      builder.setPopupCallback(new XPopupCallback() {
        @Override
        public void onCreated(BasePopupView popupView) {

        }

        @Override
        public void onShow(BasePopupView popupView) {  //弹窗显示，置为 true

          // Enters editing mode and turns the change button into a confirm button.
          editing = true;
          tvChange.setText("确认");
          ivChange.setImageResource(R.mipmap.ic_fooetr_right);
        }

        @Override
        public boolean onBackPressed(BasePopupView popupView) {
          return false;
        }

        @Override
        public void beforeShow(BasePopupView popupView) {

        }

        @Override
        public void onDismiss(BasePopupView popupView) {  //弹窗关闭，置为 false
          // Restores the edit label and icon. If the close follows a successful save, the popup
          // date already equals examTime, so nothing is sent twice. After a failed save examTime
          // was reset, so the differing date is sent again here.
          editing = false;
          tvChange.setText("修改");
          ivChange.setImageResource(R.mipmap.bianji);
          // A day picked and closed with the popup's OK is saved as well.
          if (calendarPopup.getDateTime() != examTime) {
            examTime = calendarPopup.getDateTime();
            saveExamTime();
          }
        }

        @Override
        public void beforeDismiss(BasePopupView popupView) {

        }
      });

      // View mode with no shadow background; the popup itself is kept as calendarPopupView, so
      // both fields point to one object.
      builder.isViewMode(true);
      builder.hasShadowBg(false);
      builder.atView(layoutHead);  //弹窗依附在 head 的 view 上
      builder.asCustom(calendarPopup);
      calendarPopupView = calendarPopup;
    }
    // Presets the calendar to examTime on every show.
    calendarPopup.setCalendarView(examTime);

    calendarPopupView.show();
  }

  //    点击 课程 点击监听 设置进去
  public void setOnCourseListener(View.OnClickListener clickListener) {
    // Set by the host; without it the more-courses button does nothing.
    this.courseClickListener = clickListener;
  }

  //    外面  点击 左上 点击监听 设置进去
  public void setOnShowLeftPopClickListener(OnShowLeftPopClickListener listener) {
    this.leftPopListener = listener;
  }





  /**
   * 显示科目选择弹窗
   */
  private void showSubjectGrid() {

    //第一次显示，或切换意向后，重新创建弹窗
    if (gridPopupView == null || subjectChanged) {
      // Clearing the flag makes later opens reuse this popup until setIntention sets it again.
      subjectChanged = false;

      gridPopup = new CustomGridPopup(getContext());
      XPopup.Builder builder = new XPopup.Builder(getContext());
      builder.atView(titleBar.build());
      builder.asCustom(gridPopup);
      gridPopupView = gridPopup;
      gridPopup.setOnSelectClickListener(new OnSelectListener() {

        @Override
        public void onSelect(int position) {
          // Moves the isSelect mark from the old subject to the tapped one so the mark follows
          // selectedIndex, then saves the choice and reloads the score panel. Banners and courses
          // stay as they are, since they depend only on the intention.
          subjects.get(selectedIndex).isSelect = false;
          selectedIndex = position;
          subjects.get(selectedIndex).isSelect = true;

          gridPopup.setData(subjects);
          //保存选择的项目及专业
          saveSubjectSelection();
          //重新加载该科目下所有扩展值
          loadScoreInfo();

          gridPopupView.dismiss();
        }
      });
    }

    //日历弹窗正在显示，就隐藏
    if (calendarPopup != null && calendarPopup.isShow()) {
      // The calendar closes before the grid opens; its dismiss callback may save a changed date.
      calendarPopupView.dismiss();
    }
    // Data is set again on each show so the grid reflects the current selection.
    gridPopup.setData(subjects);
    gridPopupView.show();
  }



  //    保存选择的项目及专业
  private void saveSubjectSelection() {
    //设置首页标题
    titleBar.setTitle(intention.shortName + "·" + subjects.get(selectedIndex).name);

    // Needs intention set and selectedIndex inside subjects. The subject id is stored alone, and
    // again together with the intention id as JSON under topic_object.
    UserPrefs.putInt("topic_subject_id", subjects.get(selectedIndex).id);

    intentionInfo.parentId = intention.id;
    intentionInfo.childId = subjects.get(selectedIndex).id;
    UserPrefs.putString("topic_object", new Gson().toJson(intentionInfo));
  }

  //    首页 轮播图，初始化 (广告那里)
  private void initBanner() {

    // The adapter holds this same list, so loadBanners refills it in place and notifies the
    // adapter instead of creating a new one.
    banners = new ArrayList<>();

    banner.setBannerRound(8.0F);

    bannerAdapter = new BannerImageAdapter<HomeBannerBean>(banners) {
      @Override
      public void onBindView(BannerImageHolder holder, HomeBannerBean data, int position, int size) {
        // Stretches each image to fill its slot, with the logo behind it and shown in its place
        // until loading ends.
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.imageView.setBackgroundResource(R.mipmap.base_logo);
        imageLoader.load(data.url).placeholder(R.mipmap.base_logo).into(holder.imageView);
      }
    };

    bannerAdapter.setOnBannerListener(new OnBannerListener() {
      @Override
      public void OnBannerClick(Object data, int position) {
        HomeBannerBean bannerBean = (HomeBannerBean) data;
        // Only banners with non-empty content respond to taps; the content is passed to
        // WebActivity as the url extra.
        if (!TextUtils.isEmpty(bannerBean.content)) {
          //跳转去webView
          Intent intent = new Intent(getContext(), WebActivity.class);
          intent.putExtra("url", bannerBean.content);
          startActivity(intent);
        }
      }
    });

    // Registering the fragment as a lifecycle observer ties the carousel to the fragment's
    // lifecycle, in addition to the explicit start and stop calls.
    banner.setAdapter(bannerAdapter)
        .addBannerLifecycleObserver(this);
  }

//  首页上面的图标，初始化
  private void initCards() {
    cardAdapter = new HomeCardAdapter();
    recyclerViewCards.setLayoutManager(new GridLayoutManagerV(getContext(), 3));
    recyclerViewCards.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getContext(), 1), ScreenUtils.dip2px(getContext(), 2)));
    recyclerViewCards.setAdapter(cardAdapter);

    cardAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Guests need READ_PHONE_STATE before a module opens. Without it a dialog offers to
        // request the permission, and this tap opens nothing. Logged-in users skip the check.
        if (!UserPrefs.isLoggedIn()) {
          if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_PHONE_STATE)
              != PackageManager.PERMISSION_GRANTED) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getFragmentManager());
            builder.setTitleAndMessage("提示", "游客模式需授权获取IMEI信息保存做题记录，请先授权");
            builder.setButtonTexts("取消", "去授权");
            builder.setCallback(new DialogCallback() {
              @Override
              public void onCancel(Dialog dialog) {
                dialog.dismiss();
              }

              @Override
              public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                //询问权限
                requestPhonePermission(getContext());
              }
            });
            builder.show();
          } else {
            openModule(position);
          }
        } else {
          openModule(position);
        }
      }
    });
  }

  /**
   * 推荐课程，初始化
   */
  private void initAuditions() {
    auditionAdapter = new AuditionAdapter(auditions, getActivity());
    recyclerView.setLayoutManager(new GridLayoutManagerV(getContext(), 2));
    recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dip2px(getContext(), 15), ScreenUtils.dip2px(getContext(), 15)));
    recyclerView.setAdapter(auditionAdapter);
    // Opening a course needs READ_PHONE_STATE for every user, whether logged in or not.
    auditionAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        //点击 课程，进入 视频播放器

        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_PHONE_STATE)
            == PackageManager.PERMISSION_GRANTED) {
          // The whole course list and the tapped position are passed, so the player can start at
          // that course.
          Intent intent = new Intent(getActivity(), VideoActivity.class);
          intent.putParcelableArrayListExtra("DATAS", auditions);
          intent.putExtra("POS", position);
          startActivity(intent);
        } else {
          ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getFragmentManager());
          builder.setTitleAndMessage("提示", "视频播放授权获取个人信息，才能使用，请先授权");
          builder.setButtonTexts("取消", "去授权");
          builder.setCallback(new DialogCallback() {
            @Override
            public void onCancel(Dialog dialog) {
              dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
              dialog.dismiss();
              //询问权限
              requestPhonePermission(getContext());
            }
          });
          builder.show();
        }
      }
    });
  }

  // 按图标位置打开对应模块
  private void openModule(int position) {
    // Positions 0 to 3 open question screens through startTopicActivity, each with its own type
    // key. Positions 4 and 5 open the same screen and differ only in the stored error_or_collect
    // value: 2 for position 4 and 1 for position 5. Any other position does nothing.
    switch (position) {
      case 0:
        startTopicActivity(ClockInActivity.class, "TOPIC_CLOCK");
        break;
      case 1:
        startTopicActivity(ChapterPracticeActivity.class, "CHAPTER");
        break;
      case 2:
        startTopicActivity(LnTopicActivity.class, "OLD_EXAM");
        break;
      case 3:
        startTopicActivity(MockTestActivity.class, "SIMULATION");
        break;
      case 4:
        // Unlike positions 0 to 3, these two need a login and send a guest to the login screen
        // first.
        if (!UserPrefs.isLoggedIn()) {
          startLogin();
          return;
        }
        // An empty subject list means no intention has been applied yet, so the tap is dropped.
        if (subjects.size() == 0) {
          return;
        }
        Intent collectIntent = new Intent(getContext(), CollectOrErrorActivity.class);
        // The whole selected subject is passed as DATA, not just its id.
        collectIntent.putExtra("DATA", subjects.get(selectedIndex));
        UserPrefs.putInt("error_or_collect", 2);
        startActivity(collectIntent);
        break;
      case 5:

        if (!UserPrefs.isLoggedIn()) {
          startLogin();
          return;
        }
        if (subjects.size() == 0) {
          return;
        }
        Intent errorIntent = new Intent(getContext(), CollectOrErrorActivity.class);
        errorIntent.putExtra("DATA", subjects.get(selectedIndex));
        UserPrefs.putInt("error_or_collect", 1);
        startActivity(errorIntent);


        break;
    }
  }

  /**
   * 进入具体的做题界面
   * @param cls  要打开的界面
   * @param key  题目类型
   */
  private void startTopicActivity(Class cls, String key) {
    // Until setIntention fills subjects there is nothing to open.
    if (subjects.size() == 0) {
      return;
    }

    // The type key is stored in preferences rather than in the intent; only the subject id goes
    // along as an extra.
    UserPrefs.putString("topic_type_key", key);
    Intent intent = new Intent(getContext(), cls);
    intent.putExtra("SUBJECT_ID", subjects.get(selectedIndex).id);   //当前选中科目的 id
    startActivity(intent);

  }

  /**
   * The current intention; its id keys the banner and course requests and the saved JSON.
   */
  private IntentionSubjectBean intention;
  /**
   * Kept with pendingSelectPos until onCreateContent applies it.
   */
  private IntentionSubjectBean pendingIntention;//页面创建前收到的意向
  private int pendingSelectPos;

  //  切换意向：选中第 selectPos 个科目，其他置为 false，然后重新加载数据
  public void setIntention(IntentionSubjectBean bean, int selectPos) {
    // Before the page exists the intention waits for onCreateContent.
    if (subjects == null) {
      pendingIntention = bean;
      pendingSelectPos = selectPos;
      return;
    }

    intention = bean;
    // Forces the subject picker to be rebuilt on its next open, since its items belong to the old
    // intention.
    subjectChanged = true;
    if (subjects.size() != 0) {
      // The old mark is cleared before the list is swapped; the check skips this on the first
      // call, when the list is empty.
      subjects.get(selectedIndex).isSelect = false;
    }
    selectedIndex = selectPos;

    subjects.clear();
    //切换的集合
    subjects.addAll(bean.childs);
    // selectPos must be a valid index into bean.childs; an empty childs list or an out-of-range
    // position makes this get throw.
    subjects.get(selectedIndex).isSelect = true;

    // The selection is saved before the requests start, and all of them read the new intention and
    // subject.
    saveSubjectSelection();

    //轮播图
    loadBanners();
    //推荐课程
    loadAuditions();
    //重新加载该科目下所有扩展值
    loadScoreInfo();
  }

  /**
   *
   * 拿数据 进行刷新
   */
  private void loadScoreInfo() {
    ResultObserver<BaseResult<MyScoreInfoBean>> observer = new ResultObserver<BaseResult<MyScoreInfoBean>>(this) {
      @Override
      public void onSuccess(BaseResult<MyScoreInfoBean> baseResult) {

        MyScoreInfoBean item = baseResult.data;
        // Accuracy as a percentage. For 7 right out of 9 done it is 77.77…, which rounds half-up
        // to 78 and shows as 78% with the ring at 78.
        float resultPointValue = (float) item.rightDoTopics / item.allDoTopics * 100;

        //没有做题时比值为 NaN，按 0 处理
        float pointValue = resultPointValue > 0
            ? new BigDecimal(resultPointValue).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue()
            : 0;



        tvTruePoint.setText((int) pointValue + "%");
        circleProgressBar.setProgress((int) pointValue);
        tvDoNum.setText(item.allDoTopics + "道");  //1,做题道数
        tvDoTrueNum.setText(item.rightDoTopics + "道"); //2,正确道数
        // The server's exam time becomes both the shown value and the saved value, so a later
        // calendar close compares against it.
        examTime = item.examTime;//3,考试时间
        savedExamTime = examTime;
        //计算考试倒计时
        refreshCountdown();
      }

      @Override
      public void onFailure(String errorMsg) {
        ToastUtils2.show(errorMsg);
      }
    };

    // Score info is kept per subject, so it is requested with the selected subject's id.
    RequestParams params = new RequestParams();

    //专业  subject
    params.put("subject", subjects.get(selectedIndex).id);
    // The request runs on the IO scheduler and its result arrives on the main thread, where the
    // callbacks update views.
    apiService.getMyScoreInfo(RequestBodyUtils.create(params))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);



  }

  //    根据考试时间刷新倒计时天数
  private void refreshCountdown() {

    // All three digits are reset first, so a date that is missing or has a negative day count
    // shows 000.
    tvDay0.setText("0");
    tvDay1.setText("0");
    tvDay2.setText("0");

    if (examTime == 0) {
      return;
    }
    long days = SystemUtils.daysBetween(examTime);
    if (days < 0) {
      return;
    }

    String daysStr = days + "";
    Logger.d("差值：" + daysStr);
    // Digits are taken from the right. For 125 days, i=0 puts 5 in tvDay0, i=1 puts 2 in tvDay1
    // and i=2 puts 1 in tvDay2. For 7 days only tvDay0 changes. Digits beyond the third are not
    // shown, so 1234 displays 234.
    for (int i = 0; i < daysStr.length(); i++) {
      if (i == 0) {


        String item = daysStr.substring(daysStr.length() - i - 1);//个位
        tvDay0.setText(item);
      } else if (i == 1) {

        String item = daysStr.substring(daysStr.length() - i - 1, daysStr.length() - i);//十位
        tvDay1.setText(item);
      } else if (i == 2) {
        String item = daysStr.substring(daysStr.length() - i - 1, daysStr.length() - i);//百位
        tvDay2.setText(item);
      }
    }
  }


  /*
  // 推荐课程 请求
  // 进行页面的更新
   */
  private void loadAuditions() {
    ResultObserver<BaseResult<List<HomeAuditionBean>>> observer = new ResultObserver<BaseResult<List<HomeAuditionBean>>>(this) {
      @Override
      public void onSuccess(BaseResult<List<HomeAuditionBean>> listBaseResult) {
        // An empty reply keeps the courses already shown; only a non-empty list replaces them.
        if (listBaseResult.data.isEmpty()) {
          return;
        }
        auditions.clear();
        auditions.addAll(listBaseResult.data);
        auditionAdapter.notifyDataSetChanged();//这里通知更新
      }

      @Override
      public void onFailure(String errorMsg) {
        ToastUtils2.show(errorMsg);
      }
    };

    RequestParams params = new RequestParams();




    // Courses are requested by intention id, so they change with the intention but not with the
    // subject.
    params.put("intentionId", intention.id);
    apiService.getHomeAuditions(RequestBodyUtils.create(params))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }



  //   获取首页轮播图
  private void loadBanners() {
    ResultObserver<BaseResult<List<HomeBannerBean>>> observer = new ResultObserver<BaseResult<List<HomeBannerBean>>>(this) {
      @Override
      public void onSuccess(BaseResult<List<HomeBannerBean>> listBaseResult) {
        // Unlike the courses, an empty banner reply clears the carousel and hides it; a non-empty
        // reply shows it again.
        banners.clear();
        banners.addAll(listBaseResult.data);
        bannerAdapter.notifyDataSetChanged();//通知更新
        banner.setVisibility(banners.size() == 0 ? View.GONE : View.VISIBLE);//显示隐藏
      }

      @Override
      public void onFailure(String errorMsg) {
        ToastUtils2.show(errorMsg);
      }
    };

    RequestParams params = new RequestParams();
    // Banners are requested with the intention id sent as categoryId.
    params.put("categoryId", intention.id);
    apiService.getHomeBanners(RequestBodyUtils.create(params))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }




  //  保存日历里选择的考试时间
  private void saveExamTime() {
    // The loading indicator is hidden on success. The success path also closes the calendar, whose
    // dismiss callback then sees an unchanged date and sends nothing.
    showLoading();
    ResultObserver<BaseResult> observer = new ResultObserver<BaseResult>(this) {
      @Override
      public void onSuccess(BaseResult s) {
        hideLoading();
        // Recording the accepted value lets a later failure fall back to it.
        savedExamTime = examTime;
        calendarPopup.dismiss();

        //时间变了，重新计算倒计时
        refreshCountdown();
      }

      @Override
      public void onFailure(String errorMsg) {
        ToastUtils2.show(errorMsg);
        // Not saved: the date on the server stays, so a later close of the calendar saves again.
        examTime = savedExamTime;
      }
    };

    RequestParams params = new RequestParams();
    // The date is saved per subject, using the one currently selected.
    params.put("subject", subjects.get(selectedIndex).id);//专业
    params.put("examTime", examTime);//时间
    apiService.updateExamTime(RequestBodyUtils.create(params))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

}
