/*
 * Shows the start screen and moves on to HomePageActivity after about three seconds, or earlier
 * when onResult receives a result. A one-second timer emitting 0 to 3 calls navigateToHome on its
 * last tick, and the isFinishing guard lets whichever path comes first win. initView also measures
 * the screen's width-to-height ratio against three fixed ratios.
 */
package com.renraria.zcpromotion;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.BaseResult;

import java.util.concurrent.TimeUnit;

import unnamed.SystemUtils;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MainActivity extends BaseActivity {
    private Intent homeIntent;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.activity_main);
        ButterKnife.bind(this);
        ImmersionBar.with(this).transparentBar().init();
        initView();
    }

    private void initView() {
        homeIntent = new Intent(MainActivity.this, HomePageActivity.class);
        // The first tick comes at once and take(4) stops after the value 3, so navigation happens
        // on the fourth tick, about three seconds in.
        Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .take(4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong == 3) {
                            navigateToHome();
                        }
                    }
                });

        float screenRatio = ((float) SystemUtils.getScreenWidth(this)) / SystemUtils.getScreenHeight(this);

        // Distance of the screen aspect ratio from each supported ratio
        float diffA = Math.abs(screenRatio - 0.5930807f);
        // Example: a 1080 by 1920 screen gives 0.5625, so diffB is 0; a 1080 by 2160 screen gives
        // 0.5, so diffC is 0.
        float diffB = Math.abs(screenRatio - (9f / 16f));
        float diffC = Math.abs(screenRatio - 0.5f);
        SystemUtils.indexOfMinimum(diffA, diffB, diffC);

    }

    private void navigateToHome() {
        // After the first call, finish() makes isFinishing true, so a later timer tick or result
        // does not start HomePageActivity twice.
        if (isFinishing()) {
            return;
        }
        startActivity(homeIntent);
        finish();
    }

    /**
     * Any result passed here goes to the home page at once without waiting for the timer.
     */
    @Override
    public void onResult(BaseResult baseResult) {
        super.onResult(baseResult);
        navigateToHome();
    }
}
