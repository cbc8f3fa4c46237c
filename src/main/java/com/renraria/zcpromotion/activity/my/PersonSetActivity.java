/*
 * A settings screen that lists the user's profile rows (avatar, nickname, sex, birthday) and
 * account rows (phone, password, WeChat, QQ, account cancellation), built from parallel label and
 * icon arrays into two containers. Tapping a row is routed by its index to a picker, a
 * sub-activity or a third-party re-authorization. Results update the in-memory userInfo, the
 * matching TextView in valueViews and the modified flag. Leaving by hardware back or the title bar
 * goes through saveUserInfo, which posts birthday, sex and nickname only when modified is set. The
 * avatar has its own path: permissions, a cropped pick, token, upload, then a PUT.
 */
package com.renraria.zcpromotion.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.logger.Logger;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.util.LogUtils;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.activity.login.ForgetPwdActivity;
import com.renraria.zcpromotion.activity.login.logout.LogoutActivity;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.FileTokenBean;
import com.renraria.zcpromotion.bean.MessageEvent;
import com.renraria.zcpromotion.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AppInstallChecker;
import unnamed.BirthdayPicker;
import unnamed.MediaUploadListener;
import unnamed.DateUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageEngines;
import com.bumptech.glide.request.RequestOptions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MediaUploader;
import unnamed.OnSelectListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import unnamed.RequestBodyUtils;
import unnamed.RequestParams;
import unnamed.ResultObserver;
import unnamed.TitleBar;
import unnamed.ToastUtils2;
import unnamed.UrlUtils;
import unnamed.UserPrefs;

/**
 * 个人设置
 */
public class PersonSetActivity extends BaseActivity {

    /**
     * Container for the account rows; the field below holds the basic profile rows, as the addView
     * calls in buildItemViews show.
     */
    @BindView(R.id.layout_1)
    public LinearLayout layout1;
    @BindView(R.id.layout)
    public LinearLayout layout;


    /**
     * Glide manager tied to this activity, used for both the stored avatar URL and the cropped
     * preview after picking.
     */
    public RequestManager requestManager;
    /**
     * Created lazily on the first birthday tap and reused afterwards.
     */
    public BirthdayPicker birthdayPicker;
    /**
     * 头像加载选项
     */
    public RequestOptions requestOptions;

    /**
     * 图片
     */
    public ImageView headImage;
    /**
     * 个人信息
     */
    public int[] img = {R.mipmap.ic_my_head, R.mipmap.ic_my_nickname, R.mipmap.ic_my_sex, R.mipmap.ic_my_birth};
    /**
     * Parallel to img: index i gives the label and icon, and the same index selects the branch in
     * buildItemViews and the case in onProfileItemClick, so reordering means changing all three.
     */
    public String[] name = {"头像", "昵称", "性别", "生日"};
    /**
     * 账户
     */
    public int[] img1 = {R.mipmap.ic_my_phone, R.mipmap.ic_my_password, R.mipmap.ic_my_wechat, R.mipmap.ic_my_qq, R.mipmap.ic_my_password};
    /**
     * Parallel to img1; the index is the case number in onAccountItemClick, and the phone entry is
     * matched by this exact label to hide its arrow.
     */
    public String[] name1 = {"绑定手机", "登录密码", "微信", "QQ", "注销账号"};
    /**
     * 用户信息
     */
    public UserInfo userInfo;
    /**
     * 是否修改
     */
    public boolean modified = false;
    /**
     * 选中的图片
     */
    public LocalMedia selectedMedia;
    /**
     * 用户值
     */
    public List<TextView> valueViews;

    /**
     * 1 微信   2 QQ
     */
    public int platformType = 0;

    /**
     * The order matters: the views must be bound, and userInfo and valueViews set, before
     * buildItemViews adds rows to layout and layout1 and reads user data.
     */
    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.activity_person_ser);
        TitleBar.TitleBarBuilder titleBuilder = TitleBar.with(this);
        titleBuilder.setTitle("设置");
        titleBuilder.setOnSelectListener(new OnSelectListener() {
            @Override
            public boolean onBackClick() {
                // Returning true consumes the back action, so saveUserInfo alone decides when the
                // screen finishes.
                saveUserInfo();
                return true;
            }
        });
        titleBuilder.build();
        setScaffoldTitle(titleBuilder.build());

        ButterKnife.bind(this);

        requestManager = Glide.with(this);
        requestOptions = new RequestOptions();
        /**
         * 用户信息
         */
        userInfo = UserPrefs.getUserInfo();
        // Filled in build order, so indices 0–3 are the profile rows and 4–8 the account rows.
        valueViews = new ArrayList<>();
        // Profile rows must be built first so valueViews indices 1, 2 and 3 point to nickname, sex
        // and birthday, as onActivityResult and the birthday picker expect.
        buildItemViews(name, img, true);
        buildItemViews(name1, img1, false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the result-code check, so the share SDK sees its callbacks whatever the
        // result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Any OK result sets the flag, so a later back press also posts the profile fields, even
        // after an avatar-only change.
        modified = true;
        switch (requestCode) {
            // Matches forResult(188) in openImagePicker; the cropped file is previewed at once and
            // then uploaded.
            case 188: //选择图片
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (null != selectList && selectList.size() > 0) {
                    selectedMedia = selectList.get(0);
                    // The cut path is used because cropping is always enabled in the picker.
                    requestManager.load(selectedMedia.getCutPath())
                            .apply(requestOptions)
                            .into(headImage);
                    if (null == selectedMedia) {
                        return;
                    }
                    uploadAvatarFile();
                }
                break;
            // Codes 998 and 999 match the requests in onProfileItemClick. Sex maps 0 to 男, 1 to 女
            // and anything else to 保密; a missing extra defaults to 0.
            case 998: //性别
                userInfo.sex = data.getIntExtra("SEX", 0);
                valueViews.get(2).setText(userInfo.sex == 0 ? "男" : userInfo.sex == 1 ? "女" : "保密");
                break;
            case 999: //昵称
                userInfo.nickname = data.getStringExtra("NICK");
                valueViews.get(1).setText(userInfo.nickname);
                break;
            // Result of the account cancellation screen started with 997; this screen then closes
            // directly, without saving.
            case 997:
                finish();
                break;
        }
        return;

    }

    /**
     * 上传头像
     */
    public final void uploadAvatarFile() {
        // The loading indicator is hidden only by onUploadError or by the callbacks in
        // updateHeadPortrait. The chain runs from the token reply to uploadMedia, then
        // onUploadSuccess, then updateHeadPortrait.
        showLoading();
        final MediaUploader uploader = new MediaUploader();
        uploader.requestToken(apiService, this);
        uploader.setListener(new MediaUploadListener() {
            @Override
            public void onUploadSuccess(String url) {
                // Only the remote URL is known here; the profile change and local save happen in
                // updateHeadPortrait.
                updateHeadPortrait(url);
            }

            @Override
            public void onTokenReceived(FileTokenBean tokenBean) {
                // Points the media's real path, which the uploader reads, at the cropped file so
                // it sends the cropped image, not the original.
                selectedMedia.setRealPath(selectedMedia.getCutPath());
                uploader.uploadMedia(selectedMedia);
            }

            @Override
            public void onUploadError(String msg) {
                hideLoading();
                ToastUtils2.show(msg);
            }
        });
    }

    /**
     * 摄像机申请权限
     */
    public final void requestCameraPermission() {
        // Camera and storage are requested together; the picker opens only when all of them are
        // granted, so a partial grant does nothing.
        XXPermissions permissionRequest = XXPermissions.with(this);//选择相册权限申请
        permissionRequest.permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        permissionRequest.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean isAll) {
                if (isAll) {
                    openImagePicker();
                }
            }

            @Override
            public void onDenied(List<String> deniedList, boolean doNotAskAgain) {

                if (doNotAskAgain) {
                    // 权限申请拒绝并且被勾选【不再询问】//不会弹出系统的询问对话框，必须要用户手动选中权限才行
                    ToastUtils2.show("被永久拒绝授权，请手动授予存储权限");
                    // Opens the system permission page for the denied list, because the dialog can
                    // no longer appear.
                    XXPermissions.startPermissionActivity(getApplicationContext(), deniedList);
                } else {
                    ToastUtils2.show("获取存储权限失败");
                }
            }
        });
    }

    /**
     * 选择图片
     */
    public final void openImagePicker() {
        // Single image only, with a forced 1:1 crop; the result arrives in onActivityResult with
        // code 188.
        PictureSelector.create(PersonSetActivity.this)
                .openGallery(PictureMimeType.ofImage())//仅图片
                .imageEngine(ImageEngines.createEngine())
                .selectionMode(1)//单选
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(188);
    }

    /**
     * 绑定第三方信息
     * 包括微信 qq
     */
    public final void bindThirdPartyAccount(Map<String, String> data) {
        // Receives the platform profile map from authListener and posts it to the current-user
        // endpoint. On success it shows the server message and closes the screen.
        showLoading();
        ResultObserver observer = new ResultObserver<BaseResult>(this) {

            @Override
            public void onSuccess(BaseResult result) {
                hideLoading();
                ToastUtils2.show(result.msg);
                finish();
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                ToastUtils2.show(error);
            }
        };
        showLoading();
        RequestParams params = new RequestParams();
        // WeChat (type 1) sends the unionid entry and QQ (type 2) the openid entry, both under the
        // key unionId. For example, type 2 sends data.get("openid").
        params.put("unionId", platformType == 1 ? data.get("unionid") : data.get("openid"));
        params.put("type", platformType);

        params.setAuth(true);
        apiService.postCurrentUser(UrlUtils.getUrl("/auth/user/current"), RequestBodyUtils.create(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 清除第三方授权后重新获取授权信息
     * 包括微信 qq
     */
    public final void unbindThirdParty() {
        // platformType must already be set, which onAccountItemClick does. Once storage access is
        // granted and the platform app is installed, the existing OAuth is deleted so authListener
        // can authorize afresh.
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        XXPermissions permissionRequest = XXPermissions.with(this);
        permissionRequest.permission(permissions);
        permissionRequest.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean isAll) {
                if (isAll) {
                    // The same platformType test picks WeChat for 1 and QQ for any other value,
                    // both for the install check and for deleteOauth.
                    if (AppInstallChecker.isInstalled(PersonSetActivity.this, platformType == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.QQ)) {
                        UMShareAPI.get(PersonSetActivity.this).deleteOauth(PersonSetActivity.this, platformType == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.QQ, authListener);
                    } else {
                        ToastUtils2.show(platformType == 1 ? "尚未安装微信，请先安装" : "尚未安装QQ，请先安装");
                    }
                }
            }

            @Override
            public void onDenied(List<String> deniedList, boolean doNotAskAgain) {

                if (doNotAskAgain) {
                    // 权限申请拒绝并且被勾选【不再询问】//不会弹出系统的询问对话框，必须要用户手动选中权限才行
                    ToastUtils2.show("被永久拒绝授权，请手动授予权限");
                    XXPermissions.startPermissionActivity(PersonSetActivity.this, deniedList);
                } else {
                    ToastUtils2.show("获取三方登录权限失败");
                }
            }
        });


    }

    /**
     * 更新头像
     */
    public final void updateHeadPortrait(String url) {
        // The new URL is written into userInfo and persisted only on success. On failure the
        // stored URL stays unchanged, even though the preview already shows the new image.
        ResultObserver observer = new ResultObserver<BaseResult>(this) {

            @Override
            public void onSuccess(BaseResult result) {
                ToastUtils2.show(result.msg);
                hideLoading();

                userInfo.head_portrait = url;
                UserPrefs.saveUserInfo(userInfo);
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                ToastUtils2.show(error);
            }
        };
        showLoading();
        RequestParams params = new RequestParams();
        params.put("url", url);
        // The size comes from selectedMedia, so it must still be the file that was just uploaded.
        params.put("size", selectedMedia.getSize());
        params.setAuth(true);
        String signedUrl = UrlUtils.getUrl("/auth/user/change_user_info");
        apiService.putJson(signedUrl, RequestBodyUtils.create(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 创建item子view
     *
     * @param isBasic 是否为基本信息项
     */
    public final void buildItemViews(final String[] names, int[] icons, final boolean isBasic) {
        // Each name gets one inflated row with a click handler that dispatches by index and
        // isBasic. The row is filled from userInfo and appended to its container. Its value
        // TextView goes into valueViews, including the hidden one on the avatar row, which keeps
        // the indices aligned.
        View inflate = null;
        ImageView profileImg = null;
        TextView itemText = null;
        TextView value = null;
        TextView divider = null;
        LinearLayout layout = null;

        for (int ct = 0; ct < names.length; ct++) {
            // Inflated without a parent, so the row takes the default layout parameters of the
            // container it is added to.
            inflate = LayoutInflater.from(this).inflate(R.layout.person_item_layout, null);

            profileImg = inflate.findViewById(R.id.person_item_image);
            itemText = inflate.findViewById(R.id.person_item_text);
            value = inflate.findViewById(R.id.person_item_value);
            divider = inflate.findViewById(R.id.divider);
            layout = inflate.findViewById(R.id.btn_item_layout);

            profileImg.setImageResource(icons[ct]);
            itemText.setText(names[ct]);

            if (names[ct].equals("绑定手机")) {
                inflate.findViewById(R.id.item_arrow).setVisibility(View.INVISIBLE);
            }

            // The loop counter is copied into a final local so the anonymous listener can capture
            // it.
            final int index = ct;
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isBasic) {
                        onProfileItemClick(index);
                    } else {
                        onAccountItemClick(index);
                    }
                }
            });

            /**
             * 分割线 设置
             */
            if (ct == names.length - 1) {
                // The last row in each group hides its divider.
                divider.setVisibility(View.GONE);
            }

            if (isBasic) { //基本信息
                if (ct == 0) {
                    // Only the first profile row shows the image instead of text. This field is
                    // also the target for the cropped preview in onActivityResult.
                    headImage = inflate.findViewById(R.id.head_img);
                    headImage.setVisibility(View.VISIBLE);
                    value.setVisibility(View.GONE);

                    requestManager.load(userInfo.head_portrait)
                            .placeholder(R.mipmap.ic_default_person)
                            .apply(requestOptions)
                            .into(headImage);
                } else if (ct == 1) { //昵称
                    value.setText(userInfo.nickname);
                } else if (ct == 2) { //性别
                    int sex = userInfo.sex;
                    value.setText(sex == 0 ? "男" : sex == 1 ? "女" : "保密");
                } else if (ct == 3) {
                    // Expects year-month-day with dashes: for example "1990-07-15" gives "07月15日".
                    // Anything that does not split into exactly three parts, including a null
                    // birthday turned into "null", leaves the value blank.
                    String[] split = String.valueOf(userInfo.birthday).split("-");
                    if (split.length==3){
                        String date = String.format(Locale.getDefault(), "%s月%s日", split[1], split[2]);
                        LogUtils.e(date);
                        value.setText(date);
                    }
                }
                // this. is needed because the local variable layout shadows the field.
                this.layout.addView(inflate);
            } else {  //账户信息
                // The marker is shown only on WeChat or QQ rows whose flag is 0, next to the text
                // 未绑定.
                ImageView imageView = inflate.findViewById(R.id.iv_bind_marker);
                if (ct == 0) { //手机
                    value.setText(userInfo.phone);
                } else if (ct == 1) { //登录密码
                    value.setText("修改");
                } else if (ct == 2) { //微信
                    if (userInfo.wechat == 0) {
                        imageView.setVisibility(View.VISIBLE);
                        value.setText("未绑定");
                    } else {
                        value.setText("已绑定");
                    }
                } else if (ct == 3) { //QQ
                    if (userInfo.qqNum == 0) {
                        imageView.setVisibility(View.VISIBLE);
                        value.setText("未绑定");
                    } else {
                        value.setText("已绑定");
                    }
                }
                layout1.addView(inflate);
            }
            // Added for every row of both groups, so the position in the list is the build order.
            valueViews.add(value);
        }
    }

    /**
     * 保存
     */
    public final void saveUserInfo() {
        // With nothing changed, the screen closes without a request.
        if (!modified) {
            finish();
            return;
        }

        showLoading();
        ResultObserver observer = new ResultObserver<BaseResult>(this) {

            @Override
            public void onSuccess(BaseResult result) {
                hideLoading();
                UserPrefs.saveUserInfo(userInfo);
                ToastUtils2.show("修改成功!");
                // Posts event code 896 on the default bus so that subscribers elsewhere can react
                // to the saved profile.
                EventBus.getDefault().post(new MessageEvent(896));
                finish();
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                ToastUtils2.show(error);
            }
        };
        showLoading();
        RequestParams params = new RequestParams();
        // Only these three fields are sent; the avatar is changed separately by
        // updateHeadPortrait.
        params.put("birthday", userInfo.birthday);
        params.put("sex", userInfo.sex);
        params.put("nickname", userInfo.nickname);

        params.setAuth(true);
        String signedUrl = UrlUtils.getUrl("/auth/user/change_user_info");
        apiService.postJson(signedUrl, RequestBodyUtils.create(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * 个人基本信息
     */
    public final void onProfileItemClick(int index) {
        // The index is the position in the name array, so case 0 is the avatar and case 3 the
        // birthday.
        Intent intent = null;
        switch (index) {
            case 0://头像
                requestCameraPermission();
                break;
            case 1: //昵称
                intent = new Intent(this, ChangeActivity.class);
                intent.putExtra("title", "昵称");
                intent.putExtra("context", userInfo.nickname);
                startActivityForResult(intent, 999);
                break;
            case 2: //性别
                intent = new Intent(this, ChangeActivity.class);
                intent.putExtra("title", "设置性别");
                // Sex is passed as an int extra; the edited value comes back as the SEX extra
                // under code 998.
                intent.putExtra("context", userInfo.sex);
                startActivityForResult(intent, 998);
                break;
            case 3:  //生日
                showBirthdayPicker();
                break;
        }
    }

    /**
     * 账户信息
     */
    public final void onAccountItemClick(int index) {
        Intent intent = null;

        // The phone entry, case 0, has no action here.
        switch (index) {
            case 0: //手机
                break;
            case 1: //密码
                intent = new Intent(this, ForgetPwdActivity.class);
                intent.putExtra("TYPE", 1);//修改密码
                startActivityForResult(intent, 996);
                break;
            case 2: //微信
                // platformType is set before unbindThirdParty because its permission and
                // authorization callbacks read it.
                platformType = 1;
                unbindThirdParty();
                break;
            case 3: //QQ
                platformType = 2;
                unbindThirdParty();
                break;
            case 4: /**注销账号*/
                // Code 997 is handled in onActivityResult, which closes this screen too.
                startActivityForResult(new Intent(this, LogoutActivity.class), 997);
                break;
        }
    }

    /**
     * 生日选择弹框
     */
    public final void showBirthdayPicker() {
        // Built once: the lower bound comes from DateUtils.parseDate on a fixed date string, the
        // upper bound is the current time.
        if (birthdayPicker == null) {
            long minDate = DateUtils.parseDate("1999-05-01", false);
            long maxDate = System.currentTimeMillis();
            birthdayPicker = new BirthdayPicker(this, new BirthdayPicker.OnDateSelectListener() {
                @Override
                public void onDateSelected(long timestamp) {
                    // Updates userInfo, the birthday text at valueViews index 3 and the modified
                    // flag, so the next back press posts the new date.
                    userInfo.birthday = DateUtils.formatDate(timestamp, false);
                    String[] split = userInfo.birthday.split("-");
                    if (split.length==3){
                        String date = String.format(Locale.getDefault(), "%s月%s日", split[1], split[2]);
                        valueViews.get(3).setText(date);
                    }

                    modified = true;
                }
            }, minDate, maxDate);
            birthdayPicker.setCanLoop(true);
            birthdayPicker.setShowMonth(false);
            birthdayPicker.setShowDay(false);
            birthdayPicker.setShowYear(false);
        }
        // Runs on every show, so the picker opens at the current birthday even when reused.
        birthdayPicker.setSelectedDate(userInfo.birthday);
        birthdayPicker.show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is sent to saveUserInfo and consumed; other keys return false from
        // this override.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveUserInfo();
            return true;
        }
        return false;
    }

    /**
     * 三方授权 回调
     */
    public UMAuthListener authListener = new UMAuthListener() {

        // Callbacks for deleteOauth. Only completion goes on, by fetching the platform profile and
        // passing it to bindThirdPartyAccount; errors and cancels are only logged.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Logger.i("deleteOauthListen onStart");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Logger.i("deleteOauthListen onComplete");
            UMShareConfig config = new UMShareConfig();
            // Makes getPlatformInfo authorize again, since the previous authorization was just
            // deleted.
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI.get(PersonSetActivity.this.getApplicationContext()).setShareConfig(config);
            UMShareAPI.get(PersonSetActivity.this.getApplicationContext()).getPlatformInfo(PersonSetActivity.this, platformType == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.QQ, new UMAuthListener() {

                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // The profile map holds the unionid or openid entry that bindThirdPartyAccount
                    // posts.
                    bindThirdPartyAccount(map);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Logger.i("deleteOauthListen onComplete");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Logger.i("deleteOauthListen onCancel");
        }
    };


}
