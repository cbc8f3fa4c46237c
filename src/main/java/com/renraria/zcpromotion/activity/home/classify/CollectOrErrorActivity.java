/*
 * Shows either the wrong-question set or the favourites for one subject. The mode is the int
 * stored under "error_or_collect" in preferences: 1 or 2. initContent sets the title bar for that
 * mode, reads the subject from the DATA extra and adds an AllClassifyFragment with the same
 * subject and mode. The right title button opens CommonDoTopicActivity in mode 1. In any other
 * mode it asks for confirmation and, if the fragment reports items, posts a clear request.
 */
package com.renraria.zcpromotion.activity.home.classify;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.activity.home.topic.CommonDoTopicActivity;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.IntentionSubjectBean;
import com.renraria.zcpromotion.fragment.common.AllClassifyFragment;

import unnamed.ConfirmDialog;
import unnamed.DialogCallback;
import androidx.fragment.app.FragmentTransaction;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.OnSelectListener;
import unnamed.RequestBodyUtils;
import unnamed.RequestParams;
import unnamed.ResultObserver;
import io.reactivex.schedulers.Schedulers;
import unnamed.TitleBar;
import unnamed.ToastUtils2;
import unnamed.UrlUtils;
import unnamed.UserPrefs;

public class CollectOrErrorActivity extends BaseActivity {
    public FrameLayout layout;

    public TitleBar.TitleBarBuilder toolbarBuilder;
    /**
     * The value is 1 for the wrong-question set and 2 for favourites. Other values get no title,
     * and their right button acts as it does in favourites mode.
     */
    public int type;
    public IntentionSubjectBean.ChildsBean childBean;
    public AllClassifyFragment classifyFragment;
    /**
     * The item count is captured when the clear dialog opens. Zero turns the dialog into a notice
     * whose confirm only closes it.
     */
    public int errorCount = 0;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.activity_collect_or_error);
        type = UserPrefs.getInt("error_or_collect");

        TitleBar.TitleBarBuilder builder = TitleBar.with(this);
        builder.setOnSelectListener(new OnSelectListener() {
            @Override
            public void onRightClick() {
                if (type == 1) {
                    // 错题集整理
                    Intent intent = new Intent(
                            getApplicationContext(),
                            CommonDoTopicActivity.class
                    );
                    UserPrefs.putString("topic_type_key", "TOPIC_CONSOLIDATE");
                    // childBean is set later in initContent, but this code runs only on a press,
                    // by which time it is filled. A missing DATA extra sends subject id 0.
                    intent.putExtra("subjectId",
                            childBean != null ? childBean.id : 0
                    );
                    startActivity(intent);
                } else {
                    // 收藏夹清空
                    showClearDialog();
                }
            }
        });
        builder.build();
        toolbarBuilder = builder;
        if (type == 1) {
            toolbarBuilder.setRightText("已解决");
            toolbarBuilder.setTitle("错题集");
        } else if (type == 2) {
            toolbarBuilder.setTitle("收藏夹");
            // the title bar shows no right button without a text: favourites are cleared there
            toolbarBuilder.setRightText("清空");
        }
        setScaffoldTitle(toolbarBuilder.build());

        // The subject is read before the fragment is created, so the fragment gets the same
        // subject that the buttons use.
        childBean = getIntent().getParcelableExtra("DATA");
        ButterKnife.bind(this);

        classifyFragment = new AllClassifyFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("DATA", childBean);
        arguments.putInt("TYPE", type);
        classifyFragment.setArguments(arguments);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.layout_content, classifyFragment);
        transaction.commit();
    }


    public final void showClearDialog() {
        // The count is taken from the fragment when the dialog opens, so it reflects what the
        // fragment holds at that moment.
        errorCount = classifyFragment.getTotalCount();
        ConfirmDialog.Builder builder =
                new ConfirmDialog.Builder(getSupportFragmentManager());
        builder.setTitleAndMessage(
                errorCount == 0 ? "当前没有错题" : getString(R.string.help5),
                errorCount == 0 ? "不需要清空" : "是否清空？"
        );
        builder.setCallback(new DialogCallback() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                // The dialog is dismissed in both cases, and the request goes out only when there
                // was something to clear: 3 items posts, 0 just closes.
                if (errorCount > 0) clearErrors();
            }

            @Override
            public void onCancel(Dialog dialog) {
                DialogCallback.super.onCancel(dialog);
            }
        });
        builder.show();
    }

    public final void clearErrors() {
        ResultObserver<BaseResult> observer = new ResultObserver<BaseResult>(CollectOrErrorActivity.this) {
            @Override
            public void onSuccess(BaseResult baseResult) {
                ToastUtils2.show("清空成功!");
                // After a success the screen switches to the activity's error state with the
                // help12 text instead of reloading the fragment.
                CollectOrErrorActivity.this.showError(getString(R.string.help12));
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils2.show(msg);
            }
        };
        RequestParams params = new RequestParams();
        // childBean.id is read directly here, so this path needs the DATA extra to have been
        // present.
        params.put("subjectId", childBean.id);
        params.setAuth(true);
        apiService.postToUrl(UrlUtils.getUrl("/auth/user/current"),
                RequestBodyUtils.create(params)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

    }
}
