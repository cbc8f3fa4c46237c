/*
 * Abstract delegate for an Activity or a Dialog. The static factories return an
 * AppCompatDelegateImpl built from the host and a WindowCallback. The static registry keeps weak
 * references to delegates in b_3, guarded by the c_3 lock. Registering through
 * a(AppCompatDelegate) and removing through b or c both sweep out references whose delegate has
 * been collected. Most instance operations are abstract; b(Context), a(Context), b() and d(int)
 * have default bodies.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.widget.Toolbar;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class AppCompatDelegate {

    /**
     * Static value returned by k(); it starts at -100, the same number b() returns by default.
     */
    public static int a = -100;

    /**
     * Weak references let a registered delegate be collected; cleared entries stay in the list
     * until the next pass of c.
     */
    public static final ReferenceList<WeakReference<AppCompatDelegate>> b_3
            = new ReferenceList<>();
    public static final Object c_3 = new Object();

    public static AppCompatDelegate a(Activity activity, WindowCallback callback) {
        return new AppCompatDelegateImpl(activity, callback);
    }

    /**
     * Walks every entry and removes those pointing at delegateToRemove or already cleared, so one
     * call also prunes dead entries. It takes c_3 itself; callers that already hold it re-enter
     * the same monitor.
     */
    public static void c(AppCompatDelegate delegateToRemove) {
        synchronized (c_3) {
            final Iterator<WeakReference<AppCompatDelegate>> i = b_3.iterator();
            while (i.hasNext()) {
                final AppCompatDelegate delegate = i.next().get();
                if (delegate == delegateToRemove || delegate == null) {
                    i.remove();
                }
            }
        }
    }

    public static int k() {
        return a;
    }

    /**
     * Runs the a(Context) hook, which is empty by default, and returns the very context it was
     * given.
     */
    public Context b(Context context) {
        a(context);
        return context;
    }

    public static AppCompatDelegate a(Dialog dialog, WindowCallback callback) {
        return new AppCompatDelegateImpl(dialog, callback);
    }

    public static void b(AppCompatDelegate delegate) {
        synchronized (c_3) {
            c(delegate);
        }
    }

    public static void a(boolean enabled) {
        NightModeStore.setEnabled(enabled);
    }

    public static void a(AppCompatDelegate delegate) {
        synchronized (c_3) {
            // We want to prune the dead delegates, so as we're acquiring the lock lets
            // remove all dead references
            c(delegate);
            // Because c first removed any existing entry for this delegate, registering it twice
            // still leaves a single entry.
            b_3.add(new WeakReference<>(delegate));
        }
    }

    public abstract ActionMode a(ActionMode.a callback);

    public abstract <T extends View> T a(int id);

    public abstract d0 a();

    @Deprecated
    public void a(Context context) {
    }

    public abstract void a(Configuration newConfig);

    public abstract void a(Bundle bundle);

    public abstract void a(View view);

    public abstract void a(View view, ViewGroup.LayoutParams params);

    public abstract void a(Toolbar toolbar);

    public abstract void a(CharSequence title);

    public int b() {
        return -100;
    }

    public abstract void b(Bundle bundle);

    public abstract void b(View view, ViewGroup.LayoutParams params);

    public abstract boolean b(int featureId);

    public abstract MenuInflater c();

    public abstract void c(int resId);

    public abstract void c(Bundle bundle);

    public abstract c0 d();

    public void d(int themeResId) {
    }

    public abstract void e();

    public abstract void f();

    public abstract void g();

    public abstract void h();

    public abstract void i();

    public abstract void j();
}
