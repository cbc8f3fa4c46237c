/*
 * Observer base that records its subscription and hands it to an owner through
 * OnSubscribeListener, so the owner can cancel it with its lifecycle. It forwards each item to
 * onResponse and disposes on error or on completion.
 */
package com.network;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public abstract class HttpObserver<T> implements Observer<T> {
    public Disposable disposable;
    public OnSubscribeListener onSubscribeListener;

    public HttpObserver(OnSubscribeListener onSubscribeListener) {
        this.onSubscribeListener = onSubscribeListener;
    }

    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public Disposable getDisposable() {
        return disposable;
    }

    /**
     * The error is not passed any further. Subclasses that need it override this method and call
     * super to keep the disposal.
     */
    @Override
    public void onError(Throwable e) {
        dispose();
    }

    @Override
    public void onNext(T t) {
        onResponse(t);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
        // The listener must not be null, because it is called unconditionally.
        onSubscribeListener.onSubscribe(disposable);
    }

    public abstract void onResponse(T t);

    @Override
    public void onComplete() {
        dispose();
    }
}
