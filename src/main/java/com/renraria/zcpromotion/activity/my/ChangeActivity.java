/*
 * Edits one profile value, either a nickname or a sex choice, chosen by the "title" extra. In
 * nickname mode the sex rows are hidden and the text field is prefilled from the "context" string
 * extra. Otherwise the text field is hidden and the "context" int preselects a row. Commit always
 * returns both NICK and SEX with RESULT_OK, whichever mode was used.
 */
package com.renraria.zcpromotion.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.base.BaseActivity;

import unnamed.AppUtils;
import unnamed.MaxLengthWatcher;
import unnamed.TitleBar;

public class ChangeActivity extends BaseActivity {

    public EditText etName;
    public ImageView iv0;
    public LinearLayout btnMan;
    public ImageView iv1;
    public LinearLayout btnWoman;
    public ImageView iv2;
    public LinearLayout secret;
    public TextView btnCommit;
    public LinearLayout layoutSex;
    public LinearLayout layoutEt;
    public ImageView btnClear;

    /**
     * Current choice: 0, 1 or 2 for the man, woman and secret rows; it stays 0 in nickname mode,
     * because setSex is never called there.
     */
    public int sex;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.act_change);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        TitleBar.TitleBarBuilder titleBuilder = TitleBar.with(this);
        titleBuilder.setTitle(title);
        titleBuilder.build();
        setScaffoldTitle(titleBuilder.build());
        // The "title" extra must be present, since equals is called on it; only the exact title
        // "昵称" selects nickname mode.
        if (title.equals("昵称")) {
            layoutSex.setVisibility(View.GONE);
            AppUtils.setupInput(etName);
            etName.setText(intent.getStringExtra("context"));
            etName.addTextChangedListener(new MaxLengthWatcher(etName, 26));
        } else {
            layoutEt.setVisibility(View.GONE);
            // A missing "context" int defaults to 0, which ticks the first row.
            setSex(intent.getIntExtra("context", 0));
        }
    }

    public final void returnResultAndFinish() {
        Intent result = new Intent();
        // The nickname is trimmed, so " ab " comes back as "ab"; in sex mode this is whatever the
        // hidden field holds.
        result.putExtra("NICK", etName.getText().toString().trim());
        result.putExtra("SEX", sex);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_man:
                setSex(0);
                break;
            case R.id.btn_woman:
                setSex(1);
                break;
            case R.id.secret:
                setSex(2);
                break;
            case R.id.btn_commit:
                returnResultAndFinish();
                break;
            case R.id.btn_clear:
                etName.setText("");
                break;
        }
    }

    /**
     * Hides all three ticks, then shows the one for sex; a value outside 0 to 2 is still stored
     * but leaves every tick hidden.
     */
    public final void setSex(int sex) {
        this.sex = sex;
        iv0.setVisibility(View.GONE);
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        switch (sex) {
            case 0:
                iv0.setVisibility(View.VISIBLE);
                break;
            case 1:
                iv1.setVisibility(View.VISIBLE);
                break;
            case 2:
                iv2.setVisibility(View.VISIBLE);
                break;
        }
    }
}
