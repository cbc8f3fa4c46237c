/*
 * Fragment counterpart of the activity base: it creates a DisposableHelper in onCreate, collects
 * the subscriptions passed to onSubscribe, and cancels them together in onDestroy.
 */
package com.network;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class HttpFragment extends Fragment implements OnSubscribeListener {
    public DisposableHelper disposableHelper;

    /**
     * Null before onCreate runs, because the helper is created there.
     */
    public CompositeDisposable getCompositeDisposable() {
        return disposableHelper.getCompositeDisposable();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposableHelper = new DisposableHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here ends every request still tied to this fragment.
        disposableHelper.destroy();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        disposableHelper.addDisposable(disposable);
    }
}
