/*
 * Plays one course video from a list passed in the launching intent, either streamed through
 * DWMediaPlayer against a DRM server port or from a local file, and shows the course's detail tabs
 * loaded from the API. initContent sets up the views, then initPlayer starts preparation;
 * onPrepared starts playback, seeks to the position saved in UserPrefs under the video's ccId, and
 * starts the once-a-second timers. A device panel binds a UPnP service through ProjectionManager,
 * lists renderers and casts the play URL. While casting, InfoTask polls the remote position in
 * place of ProgressTask, and remote state changes arrive as codes 1 to 4 on the main-thread
 * handler. Touch gestures on the video change brightness, volume or the seek position, and the
 * lock flag turns off those gestures and the back key.
 */
package com.renraria.zcpromotion.activity.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.bokecc.projection.ProjectionBrowseRegistryListener;
import com.bokecc.projection.ProjectionControlCallback;
import com.bokecc.projection.ProjectionControlReceiveCallback;
import com.bokecc.projection.ProjectionDevice;
import com.bokecc.projection.ProjectionDeviceList;
import com.bokecc.projection.ProjectionDeviceListChangedListener;
import com.bokecc.projection.ProjectionDeviceManager;
import com.bokecc.projection.ProjectionIDevice;
import com.bokecc.projection.ProjectionIResponse;
import com.bokecc.projection.ProjectionManager;
import com.bokecc.projection.ProjectionPlayControl;
import com.bokecc.projection.ProjectionPositionResponse;
import com.bokecc.projection.ProjectionUpnpService;
import com.bokecc.projection.ProjectionUtils;
import com.bokecc.projection.ProjectionVolumeResponse;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.bokecc.sdk.mobile.play.MediaMode;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.bokecc.sdk.mobile.play.OnPlayModeListener;
import com.bokecc.sdk.mobile.play.PlayInfo;
import com.logger.Logger;
import com.renraria.zcpromotion.MyApp;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.adapter.DeviceAdapter;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.HomeAuditionBean;
import com.renraria.zcpromotion.bean.VideoDetail;
import com.renraria.zcpromotion.view.tablayout.SlidingTabLayout2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import io.reactivex.schedulers.Schedulers;
import unnamed.CommonUtils;
import unnamed.HtmlContentFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.PlayerConfigInjector;
import unnamed.PlayerUtils;
import org.fourthline.cling.support.model.PositionInfo;
import unnamed.RequestBodyUtils;
import unnamed.RequestParams;
import unnamed.ResultObserver;
import unnamed.TeachPagerAdapter;
import unnamed.TitleBar;
import unnamed.SystemUtils;
import unnamed.ToastUtils2;
import unnamed.UserPrefs;

/**
 * The activity is its own click, surface and player listener, so each player callback lands in a
 * method of this class. Its state lives in public fields shared by those callbacks, the casting
 * callbacks and the timer tasks. Each timer task posts back to the UI thread before it touches
 * views.
 */
public class VideoActivity extends BaseActivity implements View.OnClickListener, TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, OnDreamWinErrorListener {
    public TextureView textureView;
    public DWMediaPlayer mediaPlayer;

    public Surface surface;
    public String playUrl;
    /**
     * Set by onPrepared and cleared again as playCurrentVideo starts the next preparation. It
     * gates position saving, progress ticks, overlay taps and resuming in onResume.
     */
    public boolean isPrepared = false;// 是否预处理

    public boolean isFullscreen = false;

    public HomeAuditionBean auditionBean;

    public int position;
    public ArrayList<HomeAuditionBean> auditions;
    public Activity activity;

    public List<Fragment> fragments;
    public TextView tv_teacher_name;
    public TextView tv_video_name;
    public SlidingTabLayout2 tabLayout;
    public ViewPager2 viewPager;

    public PlayInfo playInfo;
    public ArrayList<String> tabTitles;
    public VideoDetail videoDetail;
    /**
     * Milliseconds read from UserPrefs for the current ccId. onPrepared seeks there only when the
     * value is above 0.
     */
    public int savedPosition = 0;//记录上次播放的时间
    /**
     * Local play position in milliseconds, refreshed each second by ProgressTask. It is the value
     * saved by recordPlayPosition, the start point of a swipe seek, and the first remote seek
     * after casting starts.
     */
    public long currentPosition = 0;// 当前播放时间
    /**
     * Milliseconds from mediaPlayer.getDuration in onPrepared. It scales the percent progress and
     * the horizontal swipe step.
     */
    public long duration = 0;// 总时长
    public boolean isLocked = false;// 是否处于锁定状态
    public Timer infoTimer;//实时更新DMC 播放
    public InfoTask infoTask;
    public SeekBar seekBar;
    public int seekTarget;
    /**
     * Only one of progressTimer and infoTimer runs at a time, because starting either one cancels
     * the other. The seek bar is therefore fed either by the local player or by the remote device.
     */
    public Timer progressTimer;
    public ProgressTask progressTask;

    /**
     * Only togglePlayPause changes this. onResume restarts the player when it is true, and
     * showDevicePanel reads it to decide whether to pause.
     */
    public boolean wasPlaying = true;//是否在播放准备时播放(点回退到这个页面用)
    public Timer hideTimer;
    /**
     * The starting 5 is replaced by 8 each time startHideCountdown or resetHideCountdown runs.
     * HideTask keeps decrementing past 0, so the overlays are hidden only on the tick that reaches
     * exactly 0.
     */
    public int hideCountdown = 5;//控制栏自动隐藏倒计时（秒）
    public HideTask hideTask;

    /**
     * Codes set by NetworkReceiver are 0 for no network, 1 for Wi-Fi, 2 for mobile data and 3 for
     * Wi-Fi with mobile. The error paths refresh it from CommonUtils.getNetworkType and test it
     * only against 0.
     */
    public int networkType = 1;//网络状态
    /**
     * Marks an error that was raised while offline. NetworkReceiver calls retryIfError on a switch
     * to Wi-Fi, and that method replays only when this flag is set. A buffering end on a streamed
     * video clears it.
     */
    public boolean isErrorShown = false;
    public String verificationCode;
    public boolean flagG = false;

    /**
     * Remote playback controller. Its current state (1 playing, 2 paused, 3 stopped) decides in
     * startCasting whether the play URL has to be pushed again.
     */
    public ProjectionPlayControl castController = new ProjectionPlayControl();
    /**
     * Set as soon as bindService is called, not when onServiceConnected arrives. It keeps the
     * service binding and the playback receiver to one of each per activity, and onDestroy unbinds
     * based on it.
     */
    public boolean isServiceBound = false;
    /**
     * One-shot flag. showDevicePanel sets it again on every opening, and message 1 clears it after
     * the remote seek to the local position succeeds, so the remote device jumps to
     * currentPosition only once.
     */
    public boolean syncCastPosition = true;
    /**
     * Reset on every panel opening, so the first volume press after that reads the device volume
     * again.
     */
    public boolean readCastVolume = true;
    public Integer castVolume = 0;

    public ImageView img_volume;
    public int currentVolume, maxVolume;
    public AudioManager audioManager;
    /**
     * The down values are where a gesture started. The last values are the point of the last
     * applied step, so each MOVE step is measured from the previous applied step, while UP
     * compares against the start.
     */
    public float downX, downY, upX, upY, deltaX, deltaY, absDeltaX, absDeltaY, lastX, lastY;
    /**
     * Seek target in milliseconds built during a horizontal swipe. It starts from currentPosition
     * on ACTION_DOWN and is applied on ACTION_UP.
     */
    public long currentSlideProgress;
    public RelativeLayout gestureArea;
    public Button btnPrev;
    public LinearLayout layoutPlaceholder, layoutLoading, layoutCompletion, layoutProgress, layoutOverlay, layoutDeviceList, layoutNoDevice, layoutNotice, layoutDevices;
    public LinearLayout layoutVolume, layoutBrightness;
    public ProgressBar volumeBar, brightnessBar;
    public TextView centerText, currentTimeText, durationText;
    public LinearLayout layoutTop;
    public ImageView btnBack, btnFullscreen;
    public TextView titleText;
    public TextView errorText;
    public TextView networkText;
    public TextView statusText;
    public Button btnRetry, btnDismiss;
    public TextView retryButton;

    public LinearLayout devicePanel;
    public RelativeLayout layoutControls;
    public RelativeLayout btn_kf;
    public List<ProjectionDevice> deviceList;
    public ListView deviceListView;
    public DeviceAdapter deviceAdapter;

    public ImageView btnPlay, btnPause, btnCast, btnLock, btnOne, btnForward, btnBackward, btnDevice, btnList;
    public TextView btnReplay;
    public BroadcastReceiver playbackReceiver;
    /**
     * halfScreenWidth, swipeThreshold and isBrightnessGesture are chosen again on each
     * ACTION_DOWN. A touch in the left half adjusts brightness with a 15-pixel step, and a touch
     * in the right half adjusts volume with a 70-pixel step.
     */
    public int halfScreenWidth = 0;
    public int swipeThreshold = 70;
    public boolean isBrightnessGesture = false;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Hands the bound UPnP service to ProjectionManager and wires deviceLoader before starting
            // the search, so found devices reach the panel.
            ProjectionUpnpService upnpService = ((ProjectionUpnpService.LocalBinder) service).getService();
            // ProjectionManager is a singleton, so the service, the device manager and the
            // registry listener set here are the ones the rest of the class reaches through
            // getInstance.
            ProjectionManager castManager = ProjectionManager.getInstance();
            castManager.setUpnpService(upnpService);
            castManager.setDeviceManager(new ProjectionDeviceManager());
            castManager.getRegistry().addListener(deviceLoader);
            castManager.searchDevices();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the service lets ProjectionManager drop its reference once the binding is
            // lost.
            ProjectionManager.getInstance().setUpnpService(null);
        }
    };
    /**
     * isCasting turns on only after the remote accepts playback. isCastPaused decides in onClick
     * whether the play button resumes or pauses the remote.
     */
    public boolean isCasting = false;
    public boolean isCastPaused = false;
    /**
     * Number of one-second search ticks before the panel may switch to the no-device view. It is
     * reset to 8 on each panel opening and on btn_one.
     */
    public int deviceSearchTimeout = 8;
    /**
     * Added to the ProjectionManager registry once the service connects. Its device-list listener
     * is replaced on each panel opening.
     */
    public ProjectionBrowseRegistryListener deviceLoader = new ProjectionBrowseRegistryListener();
    /**
     * The activity is constructed on the main thread, so this Handler runs handleMessage on the
     * main looper. Casting callbacks and PlaybackReceiver report to it with codes and don't touch
     * the views themselves.
     */
    public Handler handler = new MessageHandler();
    /**
     * Brightness on a 0 to maxBrightness scale. applyBrightness divides it by 100, giving 0.0 to
     * 1.0.
     */
    public int brightness;
    public int maxBrightness = 100;
    /**
     * Height of the video view before the last switch to fullscreen.
     */
    public int savedHeight;

    /**
     * Read from the intent. When set, casting, the network retry and the fullscreen step on back
     * are all skipped.
     */
    public boolean isLocalPlay;

    public String offlinePath;

    public String videoFormat;

    public NetworkReceiver networkReceiver;

    public Timer deviceSearchTimer;
    public DeviceSearchTask deviceSearchTask;

    public View titleBarView;

    public PlayerConfigInjector playerConfig;

    /**
     * Counts ProgressTask ticks between log lines.
     */
    public int tickCount = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Hardware volume keys hide the swipe volume overlay, because its bar is not updated by
        // those keys. The event still goes to super, so the system volume changes as usual.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) && layoutVolume.getVisibility() == View.VISIBLE) {
            layoutVolume.setVisibility(View.GONE);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Reads the intent extras, looks up the views and installs the seek, tap, touch and
     * device-item listeners. initContent calls it after ButterKnife.bind and before initPlayer,
     * which needs auditionBean and btnDevice set up here.
     */
    public final void initView() {
        auditions = new ArrayList<>();
        auditionBean = new HomeAuditionBean();
        // The DATAS list replaces the empty list created above. POS indexes into it and defaults
        // to 0.
        auditions = getIntent().getParcelableArrayListExtra("DATAS");
        position = getIntent().getIntExtra("POS",0);
        if (!auditions.isEmpty()) {
            auditionBean = auditions.get(position);
            // Items may carry their names in either field pair. For example, an empty teacherName
            // with teacher_name set copies teacher_name into teacherName; vedioName falls back to
            // name in the same way.
            auditionBean.teacherName = !TextUtils.isEmpty(auditionBean.teacherName) ?
                    auditionBean.teacherName : auditionBean.teacher_name;
            auditionBean.vedioName = !TextUtils.isEmpty(auditionBean.vedioName) ? auditionBean.vedioName : auditionBean.name;
        }
        // initPlayer joins format and isLocalPlay with the video name to build the offline file
        // path.
        videoFormat = getIntent().getStringExtra("format");
        isLocalPlay = getIntent().getBooleanExtra("isLocalPlay", false);

        btnBack = (ImageView) findViewById(R.id.btn_back);
        btnFullscreen = (ImageView) findViewById(R.id.btn_fullscreen);
        btnPlay = (ImageView) findViewById(R.id.btn_play);
        btnPause = (ImageView) findViewById(R.id.btn_pause);
        btnCast = (ImageView) findViewById(R.id.btn_cast);
        btnLock = (ImageView) findViewById(R.id.btn_lock);
        titleText = (TextView) findViewById(R.id.tv_title);
        errorText = (TextView) findViewById(R.id.error_text);
        retryButton = (TextView) findViewById(R.id.retry_button);
        layoutCompletion = (LinearLayout) findViewById(R.id.layout_completion);

        btnReplay = (TextView) findViewById(R.id.btn_replay);

        textureView = (TextureView) findViewById(R.id.texture_view);
        layoutLoading = (LinearLayout) findViewById(R.id.layout_loading);
        layoutProgress = (LinearLayout) findViewById(R.id.layout_progress);
        layoutTop = (LinearLayout) findViewById(R.id.ll_top);
        layoutPlaceholder = (LinearLayout) findViewById(R.id.layout_placeholder);
        gestureArea = (RelativeLayout) findViewById(R.id.layout_surface);
        btnPrev = (Button) findViewById(R.id.btn_prev);
        btnDismiss = (Button) findViewById(R.id.btn_dismiss);
        layoutOverlay = (LinearLayout) findViewById(R.id.layout_overlay);
        networkText = (TextView) findViewById(R.id.tv_status_notice);
        statusText = (TextView) findViewById(R.id.casting_status_text);
        deviceListView = (ListView) findViewById(R.id.lv_device);


        btnOne = (ImageView) findViewById(R.id.btn_one);
        btnOne.setOnClickListener(this);
        btnForward = (ImageView) findViewById(R.id.btn_forward);
        btnForward.setOnClickListener(this);
        btnBackward = (ImageView) findViewById(R.id.btn_backward);
        btnBackward.setOnClickListener(this);
        btnDevice = (ImageView) findViewById(R.id.btn_device);
        btnDevice.setOnClickListener(this);
        btnList = (ImageView) findViewById(R.id.btn_list);
        btnList.setOnClickListener(this);
        btnRetry = (Button) findViewById(R.id.btn_retry);
        btnRetry.setOnClickListener(this);
        layoutControls = (RelativeLayout) findViewById(R.id.layout_control);
        devicePanel = (LinearLayout) findViewById(R.id.layout_device);
        layoutDeviceList = (LinearLayout) findViewById(R.id.layout_device_list);
        layoutNoDevice = (LinearLayout) findViewById(R.id.layout_no_device);
        layoutNotice = (LinearLayout) findViewById(R.id.layout_notice);
        layoutDevices = (LinearLayout) findViewById(R.id.layout_devices);
        layoutVolume = (LinearLayout) findViewById(R.id.ll_volume2);
        layoutBrightness = (LinearLayout) findViewById(R.id.ll_brightness1);
        volumeBar = (ProgressBar) findViewById(R.id.sb_volume1);
        brightnessBar = (ProgressBar) findViewById(R.id.sb_brightness1);
        centerText = (TextView) findViewById(R.id.tv_time1);

        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        currentTimeText = (TextView) findViewById(R.id.tv_current_time);
        durationText = (TextView) findViewById(R.id.tv_duration);
        titleText.setText(auditionBean.vedioName);

        btnBack.setOnClickListener(this);
        btnFullscreen.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        btnPause.setOnClickListener(this);
        btnCast.setOnClickListener(this);
        btnPrev.setOnClickListener(this);
        btnDismiss.setOnClickListener(this);
        btnReplay.setOnClickListener(this);
        btnLock.setOnClickListener(this);

        // The player's Surface is created in onSurfaceTextureAvailable once this listener is
        // called.
        textureView.setSurfaceTextureListener(this);
        btn_kf.setOnClickListener(this);
        List<ProjectionDevice> itemList = new ArrayList<>();

        // 拖动条变化

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // 开始拖动
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Records where the drag started.
                seekTarget = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is a percentage, so it is scaled by the duration. For example, progress
                // 25 with a 200000 ms duration gives a seek to 50000 ms.
                int targetPos = (int) (seekBar.getProgress() * mediaPlayer.getDuration() / 100f);
                // While casting, the seek goes to the remote device and its result is ignored.
                // Otherwise the local player seeks.
                if (isCasting) {
                    castController.seek(targetPos, new ProjectionControlCallback() {
                        @Override
                        public void fail(ProjectionIResponse castTask) {
                        }

                        @Override
                        public void success(ProjectionIResponse castTask) {
                        }
                    });
                } else {
                    mediaPlayer.seekTo(targetPos);
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
        gestureArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before onPrepared do nothing, so controls can't appear over the loading
                // view.
                if (!isPrepared) {
                    return;
                }
                // The visible progress layout means the controls are showing, so a tap hides them.
                // Otherwise the tap shows them and restarts the hide countdown.
                if (layoutProgress.getVisibility() == View.VISIBLE) {
                    hideOverlays();
                } else {
                    resetHideCountdown();
                    btnLock.setVisibility(View.VISIBLE);
                    // The lock button is only offered for local playback, and its icon mirrors
                    // isLocked.
                    if (isCasting) {
                        btnLock.setVisibility(View.GONE);
                    }
                    if (isLocked) {
                        btnLock.setImageResource(R.drawable.ic_lock_locked);
                    } else {
                        btnLock.setImageResource(R.drawable.ic_lock_unlocked);
                    }
                }
            }
        });

        // Volume steps on the music stream are the unit for the right-side swipe and for
        // volumeBar.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        //获取系统最大音量
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //获取当前音量
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        volumeBar.setMax(maxVolume);
        volumeBar.setProgress(currentVolume);

        // activity is assigned in initContent before initView runs, so this read has a context.
        brightness = CommonUtils.getScreenBrightness(activity);

        brightnessBar.setMax(maxBrightness);
        brightnessBar.setProgress(brightness);

        gestureArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        lastX = downX;
                        lastY = downY;
                        // A horizontal swipe starts from the position last reported by
                        // ProgressTask.
                        currentSlideProgress = currentPosition;
                        halfScreenWidth = SystemUtils.getScreenWidth(activity) / 2;
                        // For example, on a 1080-pixel-wide screen a touch at x 700 is right of
                        // 540 and adjusts volume.
                        if (downX > halfScreenWidth) {
                            isBrightnessGesture = false;
                            swipeThreshold = 70;
                        } else {
                            isBrightnessGesture = true;
                            swipeThreshold = 15;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = event.getX();
                        upY = event.getY();
                        // UP uses the net movement since DOWN. The seek happens only when
                        // horizontal movement dominates, exceeds 50 pixels and the screen isn't
                        // locked. The seek goes to the local player.
                        deltaX = upX - downX;
                        deltaY = upY - downY;
                        absDeltaX = Math.abs(deltaX);
                        absDeltaY = Math.abs(deltaY);
                        if (absDeltaX >= absDeltaY && absDeltaX > 50 && !isLocked) {
                            centerText.setVisibility(View.GONE);
                            mediaPlayer.seekTo((int) currentSlideProgress);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float currentX = event.getX();
                        float currentY = event.getY();
                        // Deltas are measured from the last applied point. lastX and lastY move
                        // only when a step is applied, so small moves add up until one passes the
                        // threshold.
                        float mX = currentX - lastX;
                        float mY = currentY - lastY;
                        float aX = Math.abs(mX);
                        float aY = Math.abs(mY);
                        // Vertical movement must dominate and exceed the side's threshold. Locking
                        // turns off both vertical gestures.
                        if (aY > aX && aY > swipeThreshold && !isLocked) {
                            lastX = currentX;
                            lastY = currentY;
                            if (isBrightnessGesture) {
                                //左侧设置亮度
                                int a = (int) (aY / swipeThreshold);
                                if (mY > 0) {
                                    brightness -= a;
                                } else {
                                    brightness += a;
                                }
                                if (brightness < 0) {
                                    brightness = 0;
                                }
                                if (brightness > maxBrightness) {
                                    brightness = maxBrightness;
                                }
                                layoutBrightness.setVisibility(View.VISIBLE);
                                layoutVolume.setVisibility(View.GONE);
                                applyBrightness(activity, brightness);
                                brightnessBar.setProgress(brightness);
                            } else {
                                //右侧设置音量
                                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                // For example, moving 150 pixels down on the right with threshold
                                // 70 lowers the volume by 2 steps, clamped to 0 to maxVolume.
                                int b = (int) (aY / swipeThreshold);
                                if (mY > 0) {
                                    currentVolume -= b;
                                } else {
                                    currentVolume += b;
                                }
                                if (currentVolume < 0) {
                                    currentVolume = 0;
                                }
                                if (currentVolume > maxVolume) {
                                    currentVolume = maxVolume;
                                }
                                layoutVolume.setVisibility(View.VISIBLE);
                                layoutBrightness.setVisibility(View.GONE);
                                // Flag 0 changes the stream volume without the system volume
                                // panel; the overlay here shows it instead.
                                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                                volumeBar.setProgress(currentVolume);
                                // Integer percent picks the icon. For example, 5 of 15 gives 33,
                                // which falls in the 25 to 69 band.
                                int intRatio = currentVolume * 100 / maxVolume;
                                if (intRatio == 0) {
                                    img_volume.setImageResource(R.drawable.icon_video_volume_34);
                                } else if (intRatio < 25) {
                                    img_volume.setImageResource(R.drawable.icon_video_volume_31);
                                } else if (intRatio < 70) {
                                    img_volume.setImageResource(R.drawable.icon_video_volume_32);
                                } else if (intRatio <= 100) {
                                    img_volume.setImageResource(R.drawable.icon_video_volume_33);
                                }
                            }
                        } else if (aX > aY && aX > 50 && !isLocked) {
                            // 左右滑动 更改时间
                            lastX = currentX;
                            lastY = currentY;
                            int width = SystemUtils.getScreenWidth(activity);
                            // The full screen width equals the whole duration. For example, on a
                            // 1080-pixel screen with a 600000 ms video, a 108-pixel move shifts
                            // the target by 60000 ms.
                            long step = (long) (aX * duration / width);
                            if (mX > 0) {
                                currentSlideProgress += step;
                            } else {
                                currentSlideProgress -= step;
                            }
                            // The target is clamped to 0 to duration before it is shown in
                            // centerText.
                            if (currentSlideProgress > duration) {
                                currentSlideProgress = duration;
                            }
                            if (currentSlideProgress < 0) {
                                currentSlideProgress = 0;
                            }
                            centerText.setVisibility(View.VISIBLE);
                            centerText.setText(CommonUtils.formatTime(currentSlideProgress));
                        }
                        break;
                }
                // Returning false leaves the event to the view's own touch handling, so the tap
                // listener above still runs.
                return false;
            }
        });

        // The empty code is passed to playerConfig.configure on every playCurrentVideo call.
        verificationCode = "";
        // The saved position must be loaded before initPlayer starts preparation, because
        // onPrepared seeks to it.
        loadSavedPosition();
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen device becomes ProjectionManager's selected device before casting,
                // and the cast controls act on that device.
                ProjectionDevice deviceItem = (ProjectionDevice) deviceAdapter.getItem(position);
                if (ProjectionUtils.isNull(deviceItem)) {
                    return;
                }
                ProjectionManager.getInstance().setSelectedDevice(deviceItem);

                // An entry without an underlying device is still stored as selected, but casting
                // does not start.
                if (ProjectionUtils.isNull(deviceItem.getDevice())) {
                    return;
                }
                // The panel is closed here without togglePlayPause, unlike hideDevicePanel, so
                // local playback stays paused while the remote plays.
                devicePanel.setVisibility(View.GONE);
                cancelDeviceSearchTimer();
                layoutControls.setVisibility(View.VISIBLE);
                CommonUtils.setStatusBarColor(activity, com.bokecc.common.R.color.black, false);
                startCasting();
            }
        });
    }

    /**
     * Runs from loadVideoDetail's success callback on the main thread, so videoDetail is set when
     * it runs.
     */
    public final void setupTabs() {
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        tabTitles.add("课程");
        tabTitles.add("老师介绍");
        tv_teacher_name.setText("主讲老师：" + auditionBean.teacherName);
        tv_video_name.setText(auditionBean.vedioName);
        // Fragments are added in the same order as tabTitles, so the details go under the course
        // tab and labelIntroduce under the teacher tab.
        fragments.add(createDetailFragment(videoDetail.details));
        fragments.add(createDetailFragment(videoDetail.labelIntroduce));
        viewPager.setAdapter(new TeachPagerAdapter(this, fragments));
        tabLayout.setViewPager(viewPager, tabTitles);
        // Each callback method only calls super.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // isLocked is the lock flag toggled by btn_lock. While locked, back is swallowed.
        if (isLocked) {
            return;
        }
        // Checks run in this order: open device panel, then casting, then fullscreen. Local files
        // have no fullscreen back step and finish at once.
        if (devicePanel.getVisibility() == View.VISIBLE) {
            hideDevicePanel();
            return;
        }
        if (isCasting) {
            exitPlayback();
        } else if (!isFullscreen || isLocalPlay) {
            super.onBackPressed();
        } else {
            exitFullscreen();
        }
    }

    /**
     * Restarts the current auditionBean from its saved position. The chain continues
     * asynchronously into onPrepared or one of the error callbacks.
     */
    public final void playCurrentVideo() {
        // The position is saved before isPrepared is cleared, because recordPlayPosition writes
        // only while it is true.
        recordPlayPosition();
        isPrepared = false;
        loadSavedPosition();
        if (isFullscreen && !isLocalPlay) {
            btnCast.setVisibility(View.VISIBLE);
        }
        // Video mode is the default, which the 103 retry in onPlayError relies on when it replays.
        mediaPlayer.setDefaultPlayMode(MediaMode.VIDEO, new OnPlayModeListener() {
            @Override
            public void onPlayMode(MediaMode mode) {
            }
        });
        layoutLoading.setVisibility(View.VISIBLE);
        resetPlaybackViews();

        titleText.setText(auditionBean.vedioName);
        // The player returns to idle through stop and reset before it is configured again for the
        // new ccId.
        mediaPlayer.pause();
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.setClientId("");
        // Sets up the player for this ccId with the user id, API key and verificationCode.
        playerConfig.configure(auditionBean.ccId, PlayerUtils.getUserId(), PlayerUtils.getApiKey(), verificationCode, activity);
        // surface stays null until onSurfaceTextureAvailable. The first call from initPlayer may
        // therefore pass null, and the texture callback attaches the real surface later.
        mediaPlayer.setSurface(surface);
        MyApp.getDrmServer().resetLocalPlay();
        mediaPlayer.setAudioPlay(false);
        // Preparation is asynchronous. onPrepared does the start and seek.
        mediaPlayer.prepareAsync();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Buffered percent shares the 0 to 100 scale used for the primary progress.
        seekBar.setSecondaryProgress(percent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_fullscreen) {
            if (isFullscreen) {
                exitFullscreen();
            } else {
                enterFullscreen();
            }
        } else if (id == R.id.btn_play || id == R.id.btn_pause) {
            if (isCasting) {
                // While casting, the play/pause button drives the remote device. startCasting runs
                // when the remote is paused, and pauseCast runs when it is playing.
                if (isCastPaused) {
                    startCasting();
                } else {
                    pauseCast();
                }
            } else {
                togglePlayPause();
            }
        } else if (id == R.id.btn_lock) {
            // Locking hides the overlays. Unlocking restarts the countdown and shows the controls
            // again. While locked, gestures and the back key are ignored and updateControls keeps
            // the progress bar hidden.
            isLocked = !isLocked;
            btnLock.setImageResource(isLocked ? R.drawable.ic_lock_locked : R.drawable.ic_lock_unlocked);
            if (isLocked) {
                hideOverlays();
            } else {
                resetHideCountdown();
            }
        } else if (id == R.id.btn_forward) {
            // These buttons step the remote device volume, not the phone's.
            changeCastVolume(true);
        } else if (id == R.id.btn_backward) {
            changeCastVolume(false);
        } else if (id == R.id.btn_device) {
            showDevicePanel();
        } else if (id == R.id.btn_list) {
            hideDevicePanel();
        } else if (id == R.id.btn_one) {
            // Restarts the device search. The running search timer counts down again from 8, and
            // clearing the registry empties the list until devices report again.
            deviceSearchTimeout = 8;
            layoutNoDevice.setVisibility(View.GONE);
            layoutDeviceList.setVisibility(View.VISIBLE);
            ProjectionManager.getInstance().getRegistry().removeAllRemoteDevices();
            updateNetworkText();
        } else if (id == R.id.btn_retry) {
            // The notice is shown by message 4 after a failed cast. Retrying ends the cast and
            // returns the seek bar to local progress when a video is prepared.
            layoutNotice.setVisibility(View.GONE);
            stopCast();
            resetCastState();
            if (isPrepared) {
                startProgressTimer();
            }
        } else if (id == R.id.btn_back) {
            // Same order as onBackPressed, without the device-panel and lock checks.
            if (isCasting) {
                exitPlayback();
            } else if (isFullscreen && !isLocalPlay) {
                exitFullscreen();
            } else {
                finish();
            }
        } else if (id == R.id.btn_prev) {
            onPrevClicked();
        } else if (id == R.id.btn_dismiss) {
            layoutOverlay.setVisibility(View.GONE);
        } else if (id == R.id.btn_replay) {
            // The completion layer hides and the same video restarts. Its saved position was set
            // to 0 in onCompletion.
            layoutCompletion.setVisibility(View.GONE);
            playCurrentVideo();
        } else if (id == R.id.btn_kf) {// 在线客服
            Intent intent = new Intent(getApplicationContext(), WebActivity.class);
            intent.putExtra("title", "客服");
            intent.putExtra("url", "https://v1.live800.com/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=YOUR_CONFIG_ID&jid=YOUR_JID&subject=%E5%92%A8%E8%AF%A2&prechatinfoexist=1&s=1&lan=zh");
            startActivity(intent);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Shows the full duration, since the last progress tick may be up to a second short.
        currentTimeText.setText(CommonUtils.formatTime(duration));
        layoutCompletion.setVisibility(View.VISIBLE);
        // Zeroing before saving stores 0, so the next time this video opens onPrepared does not
        // seek.
        currentPosition = 0;
        recordPlayPosition();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps FLAG_FULLSCREEN in step with orientation. For example, rotating to landscape adds
        // it and rotating to portrait clears it.
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Releases everything this activity started: DRM stream, timers, player, receivers, the
     * casting service and any remote playback.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApp.getDrmServer().disconnectCurrentStream();
        // The position is saved while isPrepared still holds, before the player is released.
        recordPlayPosition();
        cancelProgressTimer();
        cancelHideCountdown();
        cancelInfoTimer();
        cancelDeviceSearchTimer();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        // networkReceiver is registered in initContent, so this undoes that registration.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }

        // The service is bound only once the device panel has been opened. ProjectionManager is
        // destroyed together with it.
        if (isServiceBound) {
            unbindService(serviceConnection);
            ProjectionManager.getInstance().destroy();
        }

        // playbackReceiver exists only if the device panel was opened.
        if (playbackReceiver != null) {
            unregisterReceiver(playbackReceiver);
        }
        // Drops pending cast messages so handleMessage doesn't run after destruction.
        this.handler.removeCallbacksAndMessages(null);
        if (isCasting) {
            stopCast();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, final int what, int extra) {
        // The error UI is built on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                networkType = CommonUtils.getNetworkType(activity);
                // With no network the error is flagged, so a later switch to Wi-Fi retries on its
                // own through retryIfError.
                if (networkType == 0) {
                    isErrorShown = true;
                }
                errorText.setText("播放出现异常（" + what + "）");
                showLoading();
                resetPlaybackViews();
                retryButton.setText("重试");
                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the field when tapped, not the value from when the error happened,
                        // so a network that came back in between lets the retry go ahead.
                        if (networkType == 0) {
                            ToastUtils2.show("请检查你的网络连接");
                        } else {
                            showLoadingOnly();
                            playCurrentVideo();
                        }
                    }
                });
            }
        });
        // Under the MediaPlayer.OnErrorListener contract, true marks the error as handled, so the
        // completion callback is not called for it.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                networkType = CommonUtils.getNetworkType(activity);
                // A buffering stall on a streamed video with no network turns into the error layer
                // with a retry. Local files and stalls with a network only show the spinner.
                if (networkType == 0 && !isLocalPlay) {
                    isErrorShown = true;
                    showLoading();
                    resetPlaybackViews();
                    errorText.setText("请检查你的网络连接");
                    retryButton.setText("重试");
                    retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoadingOnly();
                            playCurrentVideo();
                        }
                    });
                } else {
                    layoutLoading.setVisibility(View.VISIBLE);
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                // The end of buffering on a streamed video clears the offline-error flag, so a
                // later switch to Wi-Fi doesn't replay.
                if (!isLocalPlay) {
                    isErrorShown = false;
                }
                layoutLoading.setVisibility(View.GONE);
                break;
        }
        // False means the info event is not reported as handled.
        return false;
    }

    @Override
    public void onPlayError(final HuodeException e) {
        runOnUiThread(new Runnable() {
            public void run() {
                // The error code picks the text and whether a retry is offered. Only 103 keeps a
                // retry, which replays through playCurrentVideo with the default video mode. Code
                // 104 and all other codes hide the button.
                switch (e.getIntErrorCode()) {
                    case 103:
                        errorText.setText("音频无播放节点（" + e.getIntErrorCode() + "）");
                        showLoading();
                        resetPlaybackViews();
                        retryButton.setText("切换到视频");
                        retryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoadingOnly();
                                playCurrentVideo();
                            }
                        });
                        break;
                    case 104:
                        errorText.setText("授权验证失败（" + e.getIntErrorCode() + "）");
                        showLoading();
                        resetPlaybackViews();
                        retryButton.setVisibility(View.GONE);
                        break;
                    default:
                        errorText.setText("播放异常（" + e.getIntErrorCode() + "）");
                        showLoading();
                        resetPlaybackViews();
                        retryButton.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // playUrl is kept for casting. showDevicePanel opens only once it is set.
        playInfo = mediaPlayer.getPlayInfo();
        if (playInfo != null) {
            playUrl = playInfo.getPlayUrl();
        }
        isPrepared = true;
        // Playback starts before the seek, so the video resumes at savedPosition rather than at 0.
        mediaPlayer.start();
        // Resumes where this video was left.
        if (savedPosition > 0) {
            mediaPlayer.seekTo(savedPosition);
        }

        mediaPlayer.getVideoHeight();// 视频高度
        mediaPlayer.getVideoWidth();// 视频宽度

        layoutLoading.setVisibility(View.GONE);

        // duration has to be set before the progress timer starts, because ProgressTask divides by
        // it.
        duration = mediaPlayer.getDuration();
        durationText.setText(CommonUtils.formatTime(duration));
        updateControls();
        // The progress timer drives the seek bar, and the hide countdown hides the controls after
        // about seven seconds.
        startProgressTimer();
        startHideCountdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a prepared video that wasPlaying marked as playing is restarted; one the user
        // paused stays paused.
        if (isPrepared && wasPlaying) {
            mediaPlayer.start();
        }
    }


    @Override
    public void onStop() {
        // The result is set before super.onStop, then the player pauses; wasPlaying is not
        // changed, so onResume can continue.
        setResult(RESULT_OK); // 返回码
        super.onStop();
        mediaPlayer.pause();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Wraps the texture in a Surface and hands it to the player. playCurrentVideo attaches
        // this same surface again after each reset.
        this.surface = new Surface(surface);
        mediaPlayer.setSurface(this.surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public final void onPrevClicked() {
        // Plays the previous course of the list.
        if (position > 0) {
            position--;
            auditionBean = auditions.get(position);
            playCurrentVideo();
        }
    }

    public final void setupListeners() {
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // The layout has to be set first, because every later step in this method looks up or
        // binds views.
        setScaffoldContent(R.layout.activity_video);
        TitleBar.TitleBarBuilder builder = TitleBar.with(this);
        builder.setTitle("视频课程");
        builder.showBackButton();
        titleBarView = builder.build();
        setScaffoldTitle(titleBarView);
        // Keeps the screen on while this activity is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//防止锁屏
        // activity has to be assigned before registerNetworkReceiver and initView, which both pass
        // it to CommonUtils.
        activity = this;
        registerNetworkReceiver();
        ButterKnife.bind(this);
        // Order matters: initView reads the intent and finds views, initPlayer uses auditionBean
        // and btnDevice, and loadVideoDetail uses auditionBean's ids.
        initView();
        initPlayer();
        loadVideoDetail();
        setupListeners();
    }

    /**
     * Creates the player, registers this activity for its callbacks and sets its id and DRM port,
     * then starts either the offline file or the streamed course.
     */
    public final void initPlayer() {
        mediaPlayer = new DWMediaPlayer();
        playerConfig = new PlayerConfigInjector(mediaPlayer);

        // Listeners are registered before any prepareAsync, so onPrepared and the error callbacks
        // are not missed.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnDreamWinErrorListener(this);//监听DreamWin服务端的错误
        mediaPlayer.setOnErrorListener(this);

        mediaPlayer.setCustomId("HIHA2019");
        mediaPlayer.setDRMServerPort(MyApp.getDrmServerPort());

        if (isLocalPlay) {
            // Offline files can't be cast, so the device button is hidden.
            btnDevice.setVisibility(View.GONE);
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // The path is external storage, then HuodeDownload, then the video name with
                // videoFormat appended directly with no separator.
                offlinePath = Environment.getExternalStorageDirectory() + "/".concat("HuodeDownload").concat("/").concat(auditionBean.vedioName).
                        concat(videoFormat);
                File file = new File(offlinePath);
                // When the file is absent, preparation never starts and the loading view stays.
                if (!file.exists()) {
                    return;
                }
            }

            try {
                mediaPlayer.setOfflineVideoPath(offlinePath, activity);
                MyApp.getDrmServer().resetLocalPlay();
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Streamed videos go through playCurrentVideo, which reads the saved position and
            // configures the ccId.
            playCurrentVideo();
        }

    }

    // 1：投屏播放中，2：投屏已暂停，3：投屏已停止，4：投屏失败
    public final class MessageHandler extends Handler {

        /**
         * Runs on the main looper, so it is where cast state changes reach the views.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4:
                    // Code 4 (failure) shows the retry notice in place of the device list.
                    layoutNotice.setVisibility(View.VISIBLE);
                    layoutDevices.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    // Code 3 (stopped) returns the seek bar to local progress and clears cast
                    // state.
                    if (isPrepared) {
                        startProgressTimer();
                    }
                    resetCastState();
                    break;
                case 2:
                    // Code 2 (paused) shows the paused icons and status, and records state 2 so
                    // the next play press resumes with play rather than playNew.
                    isCastPaused = true;
                    btnPlay.setImageResource(R.drawable.icon_video_play_6);
                    btnPause.setImageResource(R.drawable.icon_video_play_1);
                    statusText.setText("已暂停");
                    castController.setCurrentState(2);
                    break;
                case 1:
                    btnPlay.setImageResource(R.drawable.icon_video_play_5);
                    btnPause.setImageResource(R.drawable.icon_video_play_2);
                    isCastPaused = false;
                    statusText.setText("正在投屏播放中");
                    // Code 1 (playing) seeks the remote to the local position once per panel
                    // session. For example, currentPosition 90000 seeks the device to 90000 before
                    // syncCastPosition turns off.
                    if (currentPosition > 0 && syncCastPosition) {
                        castController.seek((int) currentPosition, new ProjectionControlCallback() {
                            @Override
                            public void success(ProjectionIResponse castTask) {
                                syncCastPosition = false;
                            }

                            @Override
                            public void fail(ProjectionIResponse castTask) {
                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * Polls the remote device once a second and mirrors its position onto the seek bar and time
     * text.
     */
    public class InfoTask extends TimerTask {
        @Override
        public void run() {
            castController.getPositionInfo(new ProjectionControlReceiveCallback() {
                @Override
                public void receive(ProjectionIResponse castTask) {
                    PositionInfo progress = ((ProjectionPositionResponse) castTask).getResponse();
                    // The remote reports whole seconds, unlike the local player's milliseconds.
                    final long total = progress.getTrackDurationSeconds();
                    final long position = progress.getTrackElapsedSeconds();
                    // The result may arrive after the activity ended, so views are touched only
                    // while it is alive.
                    if (CommonUtils.isActivityAlive(activity)) {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                if (total > 0) {
                                    // Seconds are turned into milliseconds for formatTime. For
                                    // example, 150 of 300 seconds shows 150000 ms and sets
                                    // progress 50.
                                    currentTimeText.setText(CommonUtils.formatTime(position * 1000));
                                    seekBar.setProgress((int) (position * 100 / total));
                                    // 投屏临近结束时按播放完毕处理
                                    if (position >= total - 2) {
                                        handler.sendEmptyMessage(3);
                                    }
                                }
                            }
                        });
                    }
                }

                @Override
                public void fail(ProjectionIResponse castTask) {
                }

                @Override
                public void success(ProjectionIResponse castTask) {
                }
            });
        }
    }

    /**
     * Stores the current network code first, then listens for connectivity changes. onDestroy
     * unregisters the receiver.
     */
    public final void registerNetworkReceiver() {
        networkType = CommonUtils.getNetworkType(activity);
        if (networkReceiver == null) {
            networkReceiver = new NetworkReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, filter);
    }

    /**
     * Subscribes to remote playback state broadcasts. Called only once, together with the first
     * service binding.
     */
    public final void registerPlaybackReceiver() {
        playbackReceiver = new PlaybackReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.bokecc.vod.action.playing");
        filter.addAction("com.bokecc.vod.action.paused_playback");
        filter.addAction("com.bokecc.vod.action.stopped");
        filter.addAction("com.bokecc.vod.action.transitioning");
        registerReceiver(playbackReceiver, filter);
    }

    public final void applyBrightness(Activity activity, int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, brightness 40 becomes a window brightness of 0.4.
        params.screenBrightness = brightness / 100.0f;
        window.setAttributes(params);
    }

    /**
     * Switches to landscape with the video filling the screen and the page title bar hidden.
     */
    public final void enterFullscreen() {
        btn_kf.setVisibility(View.GONE);
        layoutTop.setVisibility(View.VISIBLE);
        titleBarView.setVisibility(View.GONE);
        btnFullscreen.setImageResource(R.drawable.icon_exit_fullscreen);
        if (!isLocalPlay) {
            btnCast.setVisibility(View.VISIBLE);
        }
        btnDevice.setVisibility(View.GONE);
        // While casting, neither the lock nor the cast button is shown.
        if (isCasting) {
            btnLock.setVisibility(View.GONE);
            btnCast.setVisibility(View.GONE);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textureView.getLayoutParams();
        // savedHeight is set only here, so exitFullscreen restores the height saved by the last
        // enterFullscreen.
        savedHeight = layoutParams.height;
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        textureView.setLayoutParams(layoutParams);
        isFullscreen = true;
    }

    /**
     * Undoes enterFullscreen and turns the device button back on.
     */
    public final void exitFullscreen() {
        btn_kf.setVisibility(View.VISIBLE);
        titleBarView.setVisibility(View.VISIBLE);
        layoutTop.setVisibility(View.INVISIBLE);
        btnFullscreen.setImageResource(R.drawable.icon_fullscreen);
        btnDevice.setVisibility(View.VISIBLE);
        btnCast.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textureView.getLayoutParams();
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = savedHeight;
        textureView.setLayoutParams(layoutParams);
        isFullscreen = false;
    }

    public final void updateDeviceList() {
        // Offline playback has no device panel.
        if (isLocalPlay) {
            return;
        }
        if (flagG) {
        }
        // On a mobile network the open device list is read again.
        if (devicePanel.getVisibility() == View.VISIBLE) {
            loadDevices();
        }
    }

    /**
     * Shows the playback controls, hides what does not apply to the current state, and picks the
     * play icons.
     */
    public final void updateControls() {
        btnPause.setVisibility(View.VISIBLE);
        btnLock.setVisibility(View.VISIBLE);
        layoutProgress.setVisibility(View.VISIBLE);
        if (isFullscreen) {
            layoutTop.setVisibility(View.VISIBLE);
        } else {
            layoutTop.setVisibility(View.INVISIBLE);
        }

        // Icons are switched to the playing pair only while playing. A paused player keeps
        // whatever icons it had.
        if (mediaPlayer.isPlaying()) {
            btnPlay.setImageResource(R.drawable.icon_video_play_5);
            btnPause.setImageResource(R.drawable.icon_video_play_2);
        }
        // The device button is hidden while casting, shown in portrait, and left as it is in
        // fullscreen.
        if (isCasting) {
            btnDevice.setVisibility(View.INVISIBLE);
        } else if (!isFullscreen) {
            btnDevice.setVisibility(View.VISIBLE);
        }
        // Locking wins over everything above: only the lock button stays visible.
        if (isLocked) {
            layoutProgress.setVisibility(View.INVISIBLE);
            btnPause.setVisibility(View.GONE);
            layoutTop.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the spinner and shows layoutPlaceholder. The error paths fill errorText and
     * retryButton before or after calling it.
     */
    public final void showLoading() {
        layoutLoading.setVisibility(View.GONE);
        layoutPlaceholder.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the device panel and starts searching, and pauses local playback.
     */
    public final void showDevicePanel() {
        syncCastPosition = true;
        readCastVolume = true;
        // Casting needs a known play URL, and a URL containing ".pcm?" keeps the panel closed.
        if (playUrl != null && !playUrl.contains(".pcm?")) {
            CommonUtils.setStatusBarColor(activity, com.bokecc.common.R.color.white, true);
            devicePanel.setVisibility(View.VISIBLE);
            layoutDevices.setVisibility(View.VISIBLE);
            updateNetworkText();
            // The service and the receiver stay from the first opening until onDestroy.
            if (!isServiceBound) {
                bindProjectionService();
                registerPlaybackReceiver();
            }
            if (deviceAdapter == null) {
                deviceList = new ArrayList<>();
                deviceAdapter = new DeviceAdapter(activity, deviceList);
                deviceListView.setAdapter(deviceAdapter);
            }
            loadDevices();
            // The listener is replaced on each opening. Added and removed devices are applied on
            // the UI thread because registry events can come from elsewhere.
            deviceLoader.setOnDeviceListChangedListener(new ProjectionDeviceListChangedListener() {
                @Override
                public void onDeviceAdded(final ProjectionIDevice device) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            deviceList.add((ProjectionDevice) device);
                            deviceAdapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onDeviceRemoved(final ProjectionIDevice device) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            deviceList.remove(device);
                            deviceAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
            deviceSearchTimeout = 8;
            startDeviceSearchTimer();
        }
        // In both branches, a playing video is paused here; hideDevicePanel toggles it back.
        if (wasPlaying) {
            togglePlayPause();
        }
    }

    /**
     * The running HideTask counts down again from 8; this works because that timer keeps going
     * after reaching 0.
     */
    public final void resetHideCountdown() {
        hideCountdown = 8;
        updateControls();
    }

    /**
     * Stops local progress and polls the remote device each second from now on.
     */
    public final void startInfoPolling() {
        cancelProgressTimer();
        cancelInfoTimer();
        this.infoTimer = new Timer();
        this.infoTask = new InfoTask();
        this.infoTimer.schedule(this.infoTask, 0, 1000);
    }

    /**
     * A cancelled Timer can't take new tasks, so each start builds a fresh Timer after cancelling
     * the old one.
     */
    public final void startDeviceSearchTimer() {
        cancelDeviceSearchTimer();
        this.deviceSearchTimer = new Timer();
        this.deviceSearchTask = new DeviceSearchTask();
        this.deviceSearchTimer.schedule(this.deviceSearchTask, 0, 1000);
    }

    /**
     * Replaces remote polling with local progress. Callers restart it whenever casting ends.
     */
    public final void startProgressTimer() {
        cancelInfoTimer();
        cancelProgressTimer();
        this.progressTimer = new Timer();
        this.progressTask = new ProgressTask();
        this.progressTimer.schedule(this.progressTask, 0, 1000);
    }

    /**
     * Stops the remote device; only a successful stop resets the cast state, on the UI thread.
     */
    public final void stopCast() {
        castController.stop(new ProjectionControlCallback() {
            @Override
            public void success(ProjectionIResponse castTask) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        resetCastState();
                    }
                });
            }

            @Override
            public void fail(ProjectionIResponse castTask) {
            }
        });
    }

    /**
     * Saves currentPosition under the video's ccId, skipping videos without a ccId and players
     * that aren't prepared.
     */
    public final void recordPlayPosition() {
        if (!TextUtils.isEmpty(auditionBean.ccId)) {
            if (isPrepared) {
                UserPrefs.putInt(auditionBean.ccId, (int) currentPosition);
            }
        }
    }
    //关闭实时更新DMC 播放
    public final void cancelInfoTimer() {
        if (this.infoTimer != null) {
            // Both the Timer and its task are cancelled; the fields keep the old objects until the
            // next start replaces them.
            this.infoTimer.cancel();
        }
        if (this.infoTask != null) {
            this.infoTask.cancel();
        }
    }

    public final void cancelDeviceSearchTimer() {
        if (this.deviceSearchTimer != null) {
            this.deviceSearchTimer.cancel();
        }
        if (this.deviceSearchTask != null) {
            this.deviceSearchTask.cancel();
        }
    }

    public final void cancelHideCountdown() {
        if (this.hideTimer != null) {
            this.hideTimer.cancel();
        }
        if (this.hideTask != null) {
            this.hideTask.cancel();
        }
    }

    public final void cancelProgressTimer() {
        if (this.progressTimer != null) {
            this.progressTimer.cancel();
        }
        if (this.progressTask != null) {
            this.progressTask.cancel();
        }
    }

    public final void startHideCountdown() {
        cancelHideCountdown();
        hideCountdown = 8;
        this.hideTimer = new Timer();
        this.hideTask = new HideTask();
        this.hideTimer.schedule(this.hideTask, 0, 1000);
    }

    /**
     * Replaces the panel list with ProjectionManager's current renderers and shares them with
     * ProjectionDeviceList.
     */
    public final void loadDevices() {
        Collection<ProjectionDevice> devices = ProjectionManager.getInstance().getDmrDevices();
        ProjectionDeviceList.getInstance().setClingDeviceList(devices);
        if (this.deviceList != null) {
            // Removing the list from itself empties it. With null devices the list stays empty.
            this.deviceList.removeAll(this.deviceList);
        }
        if (devices != null) {
            this.deviceList.addAll(devices);
            deviceAdapter.notifyDataSetChanged();
        }
    }

    public final void loadSavedPosition() {
        savedPosition = UserPrefs.getInt(auditionBean.ccId);
    }

    /**
     * Describes the current network above the device list: code 0 means no network, 2 mobile
     * hotspot, otherwise the Wi-Fi name when one is known.
     */
    public final void updateNetworkText() {
        String ssid;
        int ns = CommonUtils.getNetworkType(activity);
        if (ns == 0) {
            networkText.setText("当前无网络连接");
        } else if (ns == 2) {
            networkText.setText("当前是手机热点");
        } else {
            ssid = CommonUtils.getWifiName(activity);
            if (!TextUtils.isEmpty(ssid)) {
                networkText.setText("当前WIFI:"+ssid);
            }
        }
    }

    /**
     * Fetches the course detail. On success it builds the tabs; on failure it shows a toast.
     */
    public final void loadVideoDetail() {
        ResultObserver<BaseResult<VideoDetail>> observer = new ResultObserver<BaseResult<VideoDetail>>(this) {
            @Override
            public void onSuccess(BaseResult<VideoDetail> result) {
                videoDetail = result.data;
                setupTabs();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils2.show(msg);
            }
        };
        RequestParams params = new RequestParams();
        int _id = auditionBean.id;
        // An id of 0 falls back to media_id. For example, id 0 with media_id 57 sends 57.
        params.put("id", _id == 0 ? auditionBean.media_id : _id);
        // The request runs on the io scheduler and the result on the main thread, so setupTabs can
        // touch views.
        apiService.getVideoDetail(RequestBodyUtils.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Hides the controls and gesture overlays. The top bar stays in fullscreen unless the screen
     * is locked.
     */
    public final void resetPlaybackViews() {
        btnLock.setVisibility(View.GONE);
        btnPause.setVisibility(View.GONE);
        layoutProgress.setVisibility(View.INVISIBLE);
        layoutVolume.setVisibility(View.GONE);
        layoutBrightness.setVisibility(View.GONE);
        centerText.setVisibility(View.GONE);
        if (isFullscreen) {
            layoutTop.setVisibility(View.VISIBLE);
        } else {
            layoutTop.setVisibility(View.INVISIBLE);

        }
        if (isLocked) {
            layoutProgress.setVisibility(View.INVISIBLE);
            layoutTop.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reverse of showLoading: the spinner shows and the error placeholder hides.
     */
    public final void showLoadingOnly() {
        layoutLoading.setVisibility(View.VISIBLE);
        layoutPlaceholder.setVisibility(View.GONE);
    }

    /**
     * In fullscreen this only leaves fullscreen and the cast continues. Otherwise it shows paused
     * icons, resumes local progress and stops the remote.
     */
    public final void exitPlayback() {
        if (isFullscreen) {
            exitFullscreen();
        } else {
            if (isPrepared) {
                btnPlay.setImageResource(R.drawable.icon_video_play_6);
                btnPause.setImageResource(R.drawable.icon_video_play_1);
                startProgressTimer();
            }
            stopCast();
        }
    }

    /**
     * Closes the panel, stops the search countdown and toggles local playback back on after
     * showDevicePanel paused it.
     */
    public final void hideDevicePanel() {
        devicePanel.setVisibility(View.GONE);
        cancelDeviceSearchTimer();
        togglePlayPause();
        CommonUtils.setStatusBarColor(this, com.bokecc.common.R.color.black, false);
    }

    public final void hideOverlays() {
        resetPlaybackViews();
    }

    /**
     * Replays only after an offline error on a streamed video, as flagged in onError or onInfo.
     */
    public final void retryIfError() {
        if (!isErrorShown || isLocalPlay) {
            return;
        }
        if (errorText.getVisibility() == View.VISIBLE) {
            showLoadingOnly();
        }
        playCurrentVideo();
    }

    /**
     * Flips local playback, records the choice in wasPlaying and swaps the icon pair.
     */
    public final void togglePlayPause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            wasPlaying = false;
            btnPlay.setImageResource(R.drawable.icon_video_play_6);
            btnPause.setImageResource(R.drawable.icon_video_play_1);
        } else {
            mediaPlayer.start();
            wasPlaying = true;
            btnPlay.setImageResource(R.drawable.icon_video_play_5);
            btnPause.setImageResource(R.drawable.icon_video_play_2);
        }
    }

    /**
     * Changes the remote volume by 2 per press; only the lower bound 0 is enforced here.
     */
    public final void changeCastVolume(final boolean up) {
        castController.getVolume(new ProjectionControlReceiveCallback() {
            @Override
            public void receive(ProjectionIResponse castTask) {
                // 首次调节时先读取投屏设备的当前音量
                if (readCastVolume) {
                    // The device volume is read once per device panel session. Later presses
                    // adjust the cached castVolume.
                    ProjectionIResponse res = (ProjectionVolumeResponse) castTask;
                    castVolume = (Integer) res.getResponse();
                    readCastVolume = false;
                }
                // For example, a device volume of 30 read on the first press becomes 32 after up,
                // and two later down presses give 28.
                if (up) {
                    castVolume += 2;
                } else {
                    castVolume -= 2;
                }
                if (castVolume < 0) {
                    castVolume = 0;
                }
                castController.setVolume(castVolume, new ProjectionControlCallback() {
                    @Override
                    public void fail(ProjectionIResponse castTask) {

                    }

                    @Override
                    public void success(ProjectionIResponse castTask) {
                    }
                });
            }

            @Override
            public void fail(ProjectionIResponse castTask) {

            }

            @Override
            public void success(ProjectionIResponse castTask) {

            }
        });
    }

    public final Fragment createDetailFragment(String content) {
        return new HtmlContentFragment(content);
    }

    /**
     * Code 2 is sent at once, so the paused UI appears before the device answers; success sets the
     * same state again.
     */
    public final void pauseCast() {
        this.handler.sendEmptyMessage(2);
        this.castController.pause(new ProjectionControlCallback() {
            @Override
            public void success(ProjectionIResponse castTask) {
                isCastPaused = true;
                btnPlay.setImageResource(R.drawable.icon_video_play_6);
                btnPause.setImageResource(R.drawable.icon_video_play_1);
                castController.setCurrentState(2);
            }

            @Override
            public void fail(ProjectionIResponse castTask) {
            }
        });
    }

    public final void startCasting() {
        // 状态 3 为已停止，需要重新推送播放地址
        if (this.castController.getCurrentState() == 3) {
            // After a stop, or for a new cast, the URL is sent again with playNew. Success
            // registers the transport and rendering services, starts remote polling and sends code
            // 1.
            this.castController.playNew(this.playUrl, new ProjectionControlCallback() {
                @Override
                public void fail(ProjectionIResponse castTask) {
                    // A failed cast sends code 4, which shows the notice with btn_retry.
                    handler.sendEmptyMessage(4);
                }

                @Override
                public void success(ProjectionIResponse castTask) {
                    isCasting = true;
                    isCastPaused = false;
                    castController.setCurrentState(1);
                    ProjectionManager.getInstance().registerAVTransport(activity);
                    ProjectionManager.getInstance().registerRenderingControl(activity);
                    startInfoPolling();
                    handler.sendEmptyMessage(1);
                }
            });
        } else {
            // From a paused state, play resumes the media already on the device without resending
            // the URL.
            this.castController.play(new ProjectionControlCallback() {
                @Override
                public void fail(ProjectionIResponse castTask) {
                    handler.sendEmptyMessage(4);
                }

                @Override
                public void success(ProjectionIResponse castTask) {
                    isCastPaused = false;
                    isCasting = true;
                    castController.setCurrentState(1);
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }

    public final void bindProjectionService() {
        // BIND_AUTO_CREATE starts the service if needed. onServiceConnected then starts the device
        // search.
        bindService(new Intent(activity, ProjectionUpnpService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        isServiceBound = true;
    }


    /**
     * Turns connectivity broadcasts into networkType. A switch to Wi-Fi retries a failed stream,
     * and a switch to mobile data refreshes an open device list.
     */
    public class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            // Before Lollipop the Wi-Fi and mobile connections are read by type. For example,
            // Wi-Fi connected and mobile not gives 1.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (wifiNetworkInfo.isConnected() && mobileNetworkInfo.isConnected()) {
                    networkType = 3;
                } else if (wifiNetworkInfo.isConnected() && !mobileNetworkInfo.isConnected()) {
                    networkType = 1;//wifi
                    retryIfError();
                } else if (!wifiNetworkInfo.isConnected() && mobileNetworkInfo.isConnected()) {
                    networkType = 2;
                    updateDeviceList();
                } else {
                    networkType = 0;
                }
            } else {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                Network[] network = connectivityManager.getAllNetworks();
                NetworkInfo networkInfo;
                // 移动网络未连接记 1，已连接记 2，WIFI 记 4
                int count = 0;
                // Each network adds to count: a disconnected mobile network adds 1, a connected
                // one 2, and any Wi-Fi network 4.
                for (int i = 0; i < network.length; i++) {
                    networkInfo = connectivityManager.getNetworkInfo(network[i]);
                    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && !networkInfo.isConnected()) {
                        count = count + 1;
                    }
                    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected()) {
                        count = count + 2;
                    }
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        count = count + 4;
                    }
                }
                // For example, Wi-Fi alone gives 4 and becomes type 1; Wi-Fi with a disconnected
                // mobile network gives 5 and becomes type 3. Sums such as 1 or 6 leave networkType
                // as it was.
                switch (count) {
                    case 0:
                        networkType = 0;
                        break;
                    case 2:
                        networkType = 2;
                        updateDeviceList();
                        break;
                    case 4:
                        networkType = 1;
                        retryIfError();
                        break;
                    case 5:
                        networkType = 3;
                        break;
                }
            }
        }
    }

    /**
     * Once a second on the UI thread, copies the local position into currentPosition, the time
     * text and the seek bar.
     */
    public class ProgressTask extends TimerTask {
        @Override
        public void run() {
            if (CommonUtils.isActivityAlive(activity)) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (isPrepared) {
                            currentPosition = mediaPlayer.getCurrentPosition();
                            currentTimeText.setText(CommonUtils.formatTime(currentPosition));
                            // For example, 30000 ms of a 120000 ms video sets progress 25.
                            int progress = (int) (((float) currentPosition * 100) / ((float) duration));
                            seekBar.setProgress(progress);
                            // The counter logs on the tick where it reaches 5, so the first log
                            // comes at five seconds and later ones every five ticks.
                            if (tickCount == 5) {
                                tickCount = 0;
                                Logger.e("添加时间 currentPosition：" + currentPosition);
                                Logger.e("添加时间 slideProgress：" + currentSlideProgress);
                            }
                            tickCount++;
                        }
                    }
                });
            }
        }
    }

    public class DeviceSearchTask extends TimerTask {
        @Override
        public void run() {
            if (CommonUtils.isActivityAlive(activity)) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // With deviceSearchTimeout at 8 and a tick every second from zero delay, an
                        // empty device list switches to the no-device view after about 7 seconds.
                        // The exact == 0 test means this happens once per reset. A later device
                        // arrival still switches back to the list.
                        deviceSearchTimeout--;
                        if (deviceSearchTimeout == 0 && deviceList.size() < 1) {
                            layoutDeviceList.setVisibility(View.GONE);
                            layoutNoDevice.setVisibility(View.VISIBLE);
                        } else if (deviceList.size() > 0) {
                            layoutDeviceList.setVisibility(View.VISIBLE);
                            layoutNoDevice.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Once a second counts hideCountdown down and hides the overlays on the tick that reaches 0.
     */
    public class HideTask extends TimerTask {
        @Override
        public void run() {
            if (CommonUtils.isActivityAlive(activity)) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        hideCountdown = hideCountdown - 1;
                        if (hideCountdown == 0) {
                            hideOverlays();
                        }
                    }
                });
            }
        }
    }

    /**
     * Maps remote state broadcasts to handler codes 1 playing, 2 paused and 3 stopped. Any other
     * action, such as the transitioning one the filter also admits, sends nothing.
     */
    public class PlaybackReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.bokecc.vod.action.playing".equals(action)) {
                handler.sendEmptyMessage(1);
            } else if ("com.bokecc.vod.action.paused_playback".equals(action)) {
                handler.sendEmptyMessage(2);
            } else if ("com.bokecc.vod.action.stopped".equals(action)) {
                handler.sendEmptyMessage(3);
            }
        }
    }

    /**
     * State 3 makes the next startCasting push the URL again with playNew. Remote polling stops,
     * but local progress is not restarted here; each caller does that.
     */
    public final void resetCastState() {
        castController.setCurrentState(3);
        isCasting = false;
        layoutControls.setVisibility(View.GONE);
        btnPlay.setImageResource(R.drawable.icon_video_play_6);
        btnPause.setImageResource(R.drawable.icon_video_play_1);
        cancelInfoTimer();
    }

}
