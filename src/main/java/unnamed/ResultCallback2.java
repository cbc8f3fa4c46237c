/*
 * A result callback with a start hook; onSuccess passes the value to onResult with a null error.
 */
package unnamed;

import android.annotation.SuppressLint;

public abstract class ResultCallback2<I> {
    public abstract void onResult(@SuppressLint("UnknownNullness") I r, ErrorInfo error);

    public void onSuccess(@SuppressLint("UnknownNullness") I r) {
        onResult(r, null);
    }

    public abstract void onStart();
}
