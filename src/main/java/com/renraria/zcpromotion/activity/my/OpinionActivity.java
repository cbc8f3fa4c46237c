/*
 * Feedback form screen: the user types text, whose trimmed length is shown against 200, picks up
 * to six images, and posts the text with any uploaded image URLs to the server. selectedMedia is
 * the one list shared by the grid adapter, the picker and the uploader. It holds the chosen
 * pictures and, while fewer than six are chosen, the defaultMedia placeholder at the end. Tapping
 * any grid item asks for camera and storage permissions and then opens the picker. Submitting
 * uploads the pictures first when there are any, and a successful post resets the form and opens
 * the submission history.
 */
package com.renraria.zcpromotion.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.FileTokenBean;
import com.renraria.zcpromotion.view.ContainsEmojiEditText;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.MediaUploadListener;
import unnamed.ImageAdapter;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MediaUploader;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.OnSelectListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import unnamed.ImageEngines;
import unnamed.RequestBodyUtils;
import unnamed.RequestParams;
import unnamed.ResultObserver;
import io.reactivex.schedulers.Schedulers;
import unnamed.TitleBar;
import unnamed.ToastUtils2;

public class OpinionActivity extends BaseActivity {
    public ContainsEmojiEditText etContent;
    public RecyclerView recyclerView;
    public TextView tvNum;
    public LinearLayout layout;
    public TextView btnInput;

    public ImageAdapter imageAdapter;

    /**
     * Backing list of imageAdapter, so every add, remove or clear here needs a
     * notifyDataSetChanged before the grid shows it. defaultMedia is only ever appended, so it
     * always sits last.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Placeholder item marked by its real path. It is taken out before the list goes to the picker
     * or the uploader, so it is never preselected or uploaded, and it is put back whenever there
     * is room for more pictures.
     */
    public LocalMedia defaultMedia;
    /**
     * Trimmed, newline-substituted text set in onViewClicked and read by submitFeedback, so it
     * must be assigned before any submit.
     */
    public String content;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.activity_opinion);
        // Runs after the layout is set so the bound views exist; initView below relies on the
        // fields it fills.
        ButterKnife.bind(this);
        TitleBar.TitleBarBuilder builder = TitleBar.with(this);
        builder.setTitle("意见反馈");
        builder.setRightText("提交记录");
        builder.showBackButton();
        builder.setOnSelectListener(new OnSelectListener() {
            @Override
            public void onRightClick() {
                // The right-hand title action opens the list of earlier submissions.
                startActivity(new Intent(OpinionActivity.this, OpinionListActivity.class));
            }
        });
        setScaffoldTitle(builder.build());
        initView();
    }

    public final void initView() {
        defaultMedia = new LocalMedia();
        defaultMedia.setRealPath("imageDefault");
        //图片
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        imageAdapter = new ImageAdapter(selectedMedia);
        recyclerView.setAdapter(imageAdapter);
        // Added after the adapter is attached, so the grid starts with just the placeholder tile.
        selectedMedia.add(defaultMedia);

        // Every position, picture or placeholder, leads to the permission check and then to the
        // picker, where existing picks can be changed.
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                startPermissionRequest();
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Counts the whole trimmed text, not just the change, so leading and trailing
                // spaces are not counted: "  hi " shows 2/200.
                int length = etContent.getText().toString().trim().length();
                tvNum.setText(length + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 请求存储权限
     */
    public final void startPermissionRequest() {
        // 申请存储权限
        XXPermissions permissionRequest = XXPermissions.with(this);
        // Camera is requested together with read and write storage, and the gallery opens only if
        // all three are granted.
        permissionRequest.permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        permissionRequest.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // all is false when only some permissions were granted; the picker then stays
                // closed and no message is shown.
                if (all) {
                    openGallery();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // never means the system will no longer prompt, so the app settings page is opened
                // for the denied permissions instead.
                if (never) {
                    ToastUtils2.show("被永久拒绝授权，请手动授予存储权限");
                    XXPermissions.startPermissionActivity(OpinionActivity.this, permissions);
                } else {
                    ToastUtils2.show("获取存储权限失败");
                }
            }
        });
    }

    public final void openGallery() {
        // The placeholder is removed so it is not passed to selectionData as a chosen picture;
        // onActivityResult puts it back.
        if (selectedMedia.contains(defaultMedia)) {
            selectedMedia.remove(defaultMedia);
        }

        // Request code 188 ties this launch to onActivityResult, and maxSelectNum(6) matches the
        // six-slot limit used by the placeholder checks.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngines.createEngine())
                .selectionMode(2)
                .maxSelectNum(6)
                //是否可预览图片
                .isPreviewImage(true)
                .selectionData(selectedMedia)
                .forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the full selection, not just new picks, so the list is replaced
        // rather than appended. For example, 6 returned pictures leave no room and no placeholder,
        // while 4 give 5 items ending in the placeholder.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            selectedMedia.clear();
            selectedMedia.addAll(localMedias);
            if (selectedMedia.size() < 6) {
                selectedMedia.add(defaultMedia);
            }
            imageAdapter.notifyDataSetChanged();
        } else if (requestCode == 188 && selectedMedia.size() < 6) {
            // the picker was left without a result: the add tile comes back
            selectedMedia.add(defaultMedia);
            imageAdapter.notifyDataSetChanged();
        }
    }

    public void onViewClicked() {
        // Newlines are swapped for a fixed marker string before sending. Input made only of spaces
        // or newlines trims to empty and is rejected below.
        content = etContent.getText().toString().trim().replace("\n", "{<!--;}");
        if (TextUtils.isEmpty(content)) {
            ToastUtils2.show("请输入您的意见建议");
            return;
        }
        // Size 1 means only the placeholder is present, because any real pick below six brings the
        // placeholder with it. Nothing is uploaded in that case, and the post goes out without
        // image fields.
        if (selectedMedia.size() <= 1) {
            submitFeedback(null);
            return;
        }
        showLoading();
        // From here selectedMedia must hold only real pictures, because the uploader receives this
        // same list.
        if (selectedMedia.contains(defaultMedia)) {
            selectedMedia.remove(defaultMedia);
        }
        // 获取上传文件的 token
        MediaUploader uploader = new MediaUploader();
        // Upload runs in two steps: the token request comes first, then onTokenReceived uploads
        // the pictures and onUploaded hands the resulting URL list to submitFeedback.
        uploader.requestToken(apiService, this);
        uploader.setListener(new MediaUploadListener() {
            @Override
            public void onTokenReceived(FileTokenBean fileTokenBean) {
                uploader.start(selectedMedia);
            }

            @Override
            public void onUploaded(List<String> pictures) {
                submitFeedback(pictures);
            }

            @Override
            public void onUploadError(String msg) {
                // Nothing was sent: the form stays as it was, add tile included.
                hideLoading();
                ToastUtils2.show(msg);
                if (selectedMedia.size() < 6) {
                    selectedMedia.add(defaultMedia);
                }
                imageAdapter.notifyDataSetChanged();
            }
        });
    }

    public final void submitFeedback(List<String> pictures) {
        // On success the shared list goes back to just the placeholder and the text and counter
        // are cleared, so the next entry starts empty; then the history screen is shown.
        ResultObserver<BaseResult> observer = new ResultObserver<BaseResult>(this) {
            @Override
            public void onSuccess(BaseResult result) {
                hideLoading();
                ToastUtils2.show("提交成功!");
                selectedMedia.clear();
                selectedMedia.add(defaultMedia);
                imageAdapter.notifyDataSetChanged();
                etContent.setText("");
                tvNum.setText("0/200");
                startActivity(new Intent(OpinionActivity.this,OpinionListActivity.class));
            }

            @Override
            public void onFailure(String msg) {
                // Only the loading indicator is dropped; the typed text stays in place for another
                // attempt.
                hideLoading();
                ToastUtils2.show(msg);
            }
        };

        showLoading();

        RequestParams params = new RequestParams();
        // Reads the field set in onViewClicked.
        params.put("content", content);

        params.setAuth(true);
        //判断pictures如果是null
        if (pictures != null) {
            // 图片
            String imageUrls = Stream.of(pictures).collect(Collectors.joining(","));
            // The upload result joined with commas, e.g. ["a.png", "b.png"] becomes "a.png,b.png".
            params.put("imageUrls", imageUrls);
            // type is set to 2 only when images are attached; a text-only post carries neither
            // field.
            params.put("type", 2);
        }

        // The request runs on the io scheduler and its result arrives on the main thread, so the
        // observer can touch views directly.
        apiService.submitOpinion(RequestBodyUtils.create(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
