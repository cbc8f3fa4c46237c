/*
 * Activity base that owns a DisposableHelper for its lifetime. Observers register their
 * subscriptions through onSubscribe, and onDestroy cancels them all together.
 */
package com.network;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class HttpActivity extends AppCompatActivity implements OnSubscribeListener {
    public DisposableHelper disposableHelper;

    /**
     * Valid only after onCreate, because disposableHelper is null until then.
     */
    public CompositeDisposable getCompositeDisposable() {
        return disposableHelper.getCompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposableHelper = new DisposableHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposableHelper.destroy();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Receives the subscriptions of HttpObserver instances built with this activity as their
        // listener.
        disposableHelper.addDisposable(disposable);
    }
}
