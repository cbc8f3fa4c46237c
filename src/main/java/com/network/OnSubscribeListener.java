/*
 * Callback through which an observer hands its subscription to the owner that will cancel it.
 */
package com.network;

import io.reactivex.disposables.Disposable;

public interface OnSubscribeListener {
    void onSubscribe(Disposable disposable);
}
