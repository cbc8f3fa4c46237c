/*
 * The application object for the whole process. onCreate publishes itself through instance and
 * tracks every activity that is created and not yet destroyed, so exitApp can finish them all. It
 * then gives the shared HttpHelper an interceptor that adds headers, and only after that sets the
 * base URL. getDrmServer lazily creates and starts a single DRMServer under the class lock, and
 * getDrmServerPort reads its port, starting the server first if needed. Both static accessors
 * return null until onCreate has run.
 */
package com.renraria.zcpromotion;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.drm.DRMServer;
import com.network.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import retrofit2.Invocation;
import unnamed.UserPrefs;

public class MyApp extends Application {
    public static MyApp instance;

    /**
     * Activities are kept in creation order; onActivityDestroyed removes each one again.
     */
    public List<Activity> activities = new ArrayList<>();

    public static MyApp getInstance() {
        return instance;
    }

    public static Context obtainContext() {
        return instance;
    }

    public static DRMServer drmServer;

    /**
     * The CC player's local DRM server, started on first use.
     */
    public static synchronized DRMServer getDrmServer() {
        // Because the method is synchronized, two first callers cannot each create and start a
        // server.
        if (drmServer == null) {
            drmServer = new DRMServer();
            drmServer.start();
        }
        return drmServer;
    }

    public static int getDrmServerPort() {
        return getDrmServer().getPort();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, so code run further down can already use getInstance and
        // obtainContext.
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
        // Interceptors are read when the base URL is set, so they go first. Each request names
        // its ApiService method, and carries the token while a user is logged in.
        HttpHelper httpHelper = HttpHelper.getInstance();
        httpHelper.addInterceptors(chain -> {
            Request.Builder builder = chain.request().newBuilder();
            // Retrofit tags the requests it builds with an Invocation. A request built elsewhere
            // has none, so it gets no Api-Method header.
            Invocation invocation = chain.request().tag(Invocation.class);
            if (invocation != null) {
                builder.header("Api-Method", invocation.method().getName());
            }
            // The stored user is read only while logged in. A null or empty token means no token
            // header is sent.
            String token = UserPrefs.isLoggedIn() ? UserPrefs.getUserInfo().token : null;
            if (!TextUtils.isEmpty(token)) {
                builder.header("token", token);
            }
            return chain.proceed(builder.build());
        });
        httpHelper.setBaseUrl(getString(R.string.server_url));
    }

    /**
     * Closes every open screen.
     */
    public void exitApp() {
        // Loops over a copy, so removals that onActivityDestroyed makes to activities cannot
        // disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
