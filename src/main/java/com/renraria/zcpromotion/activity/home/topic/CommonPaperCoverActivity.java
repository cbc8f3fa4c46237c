/*
 * Shows a cover page for one paper before it is started. The title comes from the stored topic
 * type, and the views are filled from the Parcelable "BEAN" extra. Start opens
 * CommonDoTopicActivity with the same bean as "COVER_BEAN" and closes the cover; look only closes
 * it.
 */
package com.renraria.zcpromotion.activity.home.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.enjoytoday.shadow.ShadowLayout;

import com.willy.ratingbar.BaseRatingBar;
import com.network.ScaffoldHelper;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.CommonPaperBean;
import com.renraria.zcpromotion.view.TextViewVertical;

import unnamed.TitleBar;
import unnamed.TopicUtils;
import unnamed.UserPrefs;

public class CommonPaperCoverActivity extends BaseActivity {

    public TextView tvHint;
    public TextView tvTitle;
    public TextView tvPagerHint0;
    public TextView tvPagerHint1;
    public TextView tvPagerHint2;
    public BaseRatingBar star;
    public TextView tvPagerHintTotalPoint;
    public TextView tvPagerHintPoint;
    public ShadowLayout layout;
    public TextViewVertical tvLabel;
    public TextView btnStart;
    public TextView btnLook;
    /**
     * Null when the BEAN extra is missing; the views then keep their layout text, and start passes
     * the null on.
     */
    public CommonPaperBean.DatasBean paperBean;


    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.activity_common_paper_cover);
        TitleBar.TitleBarBuilder builder = TitleBar.with(this);
        builder.setTitle(TopicUtils.typeName(UserPrefs.getString("topic_type_key")));
        builder.build();
        setScaffoldTitle(builder.build());
        // Bound on the content page only: the scaffold's blank page holds a tv_hint of its own.
        ButterKnife.bind(this, scaffoldHelper.pageMap.get(ScaffoldHelper.Page.CONTENT));
        paperBean = getIntent().getParcelableExtra("BEAN");
        if (paperBean != null) {
            tvHint.setText(paperBean.year);
            tvTitle.setText(paperBean.title);
            tvPagerHintPoint.setText(paperBean.score);
            tvLabel.setText(resolveTypeLabel());
            // easyType is shown directly as the star count.
            star.setRating(paperBean.easyType);
            // Concatenating with "" turns viewers into a String, so setText takes it as text.
            tvPagerHintTotalPoint.setText("" + paperBean.viewers);
        }
    }

    /**
     * Called by the view binding for btn_look and btn_start; clicks with any other id are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_look:
                finish();
                break;
            case R.id.btn_start:
                Intent intent = new Intent(getApplicationContext(), CommonDoTopicActivity.class);
                intent.putExtra("COVER_BEAN", paperBean);
                startActivity(intent);
                // The cover is finished after the next screen starts, so back does not return to
                // it.
                finish();
                break;
        }
    }

    /**
     * Uses the same preference as the title. "SIMULATION" gets its own label, and every other type
     * falls back to TopicUtils.typeName.
     */
    public final String resolveTypeLabel() {
        String topicType = UserPrefs.getString("topic_type_key");
        if (topicType.equals("SIMULATION")) {
            return "模拟真题";
        } else {
            return TopicUtils.typeName(topicType);
        }
    }
}
