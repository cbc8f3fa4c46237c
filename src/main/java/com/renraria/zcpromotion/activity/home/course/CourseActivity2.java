package com.renraria.zcpromotion.activity.home.course;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.fragment.course.CourseFragment;

import unnamed.TitleBar;
import androidx.fragment.app.FragmentTransaction;

/**
 * Course center screen that holds a single CourseFragment under a fixed title.
 */
public class CourseActivity2 extends BaseActivity {
    FrameLayout layout;
    private CourseFragment fragment;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.activity_course);

        TitleBar.TitleBarBuilder titleBuilder = TitleBar.with(this);
        titleBuilder.setTitle("课程中心");
        titleBuilder.build();
        setScaffoldTitle(titleBuilder.build());

        fragment = new CourseFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // R.id.layout must exist in activity_course, the layout set just above.
        // replace drops the fragment restored with the saved state, so the content shows once.
        transaction.replace(R.id.layout, fragment);
        transaction.commit();
    }
}
