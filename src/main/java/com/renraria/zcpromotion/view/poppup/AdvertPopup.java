/*
 * Shows a popup with an image loaded from imageUrl and a skip label that counts down and then
 * closes the popup. onCreate binds both views from the popup layout and loads the image. It wires
 * image clicks to the callback and skip clicks to dismiss(). It then starts an RxJava timer that
 * updates the label on the main thread once a second and dismisses the popup on the last tick. The
 * click listener is read only when a click happens, so it can be set at any time.
 */
package com.renraria.zcpromotion.view.poppup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.logger.Logger;
import com.lxj.xpopup.core.BasePopupView;
import com.renraria.zcpromotion.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.DialogCallback;
import unnamed.ImageLoaderManager;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AdvertPopup extends BasePopupView {

    public String imageUrl;

    /**
     * Read when the image is clicked; if it is null, image clicks do nothing.
     */
    public DialogCallback onImageClickListener;

    public ImageView imageView;
    public TextView skipText;

    public AdvertPopup(@NonNull Context context) {
        super(context);
    }


    /**
     * imageUrl is only read when onCreate() runs, so set it before that point or the image is loaded from
     * whatever was stored earlier.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOnImageClickListener(DialogCallback onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        imageView = findViewById(R.id.image_view);
        skipText = findViewById(R.id.skip_text);
        // Uses whatever imageUrl holds at this moment; a later setImageUrl call does not reload
        // the image.
        ImageLoaderManager.getInstance()
                .loadImage(getContext(), imageUrl, imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClickListener != null) {
                    // The callback always receives null; it only signals that the image was
                    // tapped.
                    onImageClickListener.onConfirm(null);
                }
            }
        });
        skipText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //倒计时5s后关闭自己
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Logger.d("aLong:" + aLong);
                        // The label shows 5 - tick, so tick 0 shows 5 and tick 4 shows 1.
                        skipText.setText(String.format(Locale.getDefault(), "跳过(%d)秒", 5 - aLong));
                        // take(5) emits ticks 0 to 4 and the first one arrives at once, so the
                        // popup closes about four seconds after it opens, on the final tick.
                        if (aLong == 4) {
                            dismiss();
                        }
                    }
                });
    }

    @Override
    public int getPopupLayoutId() {
        return R.layout.dialog_advert_dialog;
    }
}
