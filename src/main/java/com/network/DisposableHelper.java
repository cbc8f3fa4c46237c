/*
 * Collects every non-null Disposable an owner registers into one CompositeDisposable, so destroy
 * can cancel them all at once.
 */
package com.network;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisposableHelper {
    public CompositeDisposable compositeDisposable;

    public DisposableHelper() {
        compositeDisposable = new CompositeDisposable();
    }

    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    public void destroy() {
        // Once disposed, the composite immediately disposes anything added to it later, so later
        // registrations are cancelled rather than kept.
        compositeDisposable.dispose();
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }
}
