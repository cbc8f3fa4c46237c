package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * Callback with one method per signal: subscription, success value, error and completion.
 */
public interface h01<T> {

    public void onSubscribe(Disposable d);

    public void onSuccess(T t);

    public void onError(Throwable e);

    public void onComplete();
}
