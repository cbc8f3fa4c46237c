/*
 * Hosts a CommonPaperFragment for the SUBJECT_ID extra in a mode taken from ERROR_OR_COLLECT: 0 is
 * plain, 1 is the wrong-question set, and any other value is favourites. The mode picks the title
 * and is passed unchanged to the fragment, which is placed in layout_content.
 */
package com.renraria.zcpromotion.activity.home.classify;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.fragment.home.topicclassify.CommonPaperFragment;

import androidx.fragment.app.FragmentTransaction;
import unnamed.TitleBar;

public class LnTopicActivity extends BaseActivity {
    public FrameLayout layout;

    public int errorOrCollect = 0;
    public CommonPaperFragment paperFragment;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.activity_ln_topic);

        // A missing extra gives 0, the plain mode.
        errorOrCollect = getIntent().getIntExtra("ERROR_OR_COLLECT", 0);
        TitleBar.TitleBarBuilder titleBarBuilder = TitleBar.with(this);
        titleBarBuilder.setTitle(
                errorOrCollect == 0 ? "历年真题" :
                        (errorOrCollect == 1 ? "错题集-历年真题" : "收藏夹-历年真题")
        );
        titleBarBuilder.build();
        setScaffoldTitle(titleBarBuilder.build());

        ButterKnife.bind(this);

        paperFragment = new CommonPaperFragment();
        Bundle arguments = new Bundle();
        // Both extras default to 0 when absent, so the fragment receives both keys every time.
        arguments.putInt("SUBJECT_ID", getIntent().getIntExtra("SUBJECT_ID", 0));
        arguments.putInt("ERROR_OR_COLLECT", errorOrCollect);
        paperFragment.setArguments(arguments);
        // The fragment is added into the bound container rather than replacing anything in it.
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(R.id.layout_content, paperFragment);
        beginTransaction.commit();
    }
}
