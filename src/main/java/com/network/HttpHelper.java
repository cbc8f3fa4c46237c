/*
 * Builds and holds one Retrofit instance over an OkHttp client with 30-second timeouts, the
 * registered interceptors and an optional SSL socket factory. It converts with a custom converter
 * factory when one is set, or with Gson otherwise, and adapts calls for RxJava2. Callers set
 * interceptors, SSL and the converter first, then call setBaseUrl, which is the only path that
 * builds the client. Service proxies from create are cached per interface, and the cache is
 * cleared on every rebuild so that create returns proxies bound to the current Retrofit instance.
 */
package com.network;

import com.google.gson.Gson;
import com.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import androidx.collection.ArrayMap;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpHelper {
    public static final String TAG = "Http";

    public static volatile HttpHelper instance;
    public Retrofit retrofit;
    public ArrayMap<Class, Object> apiMap;
    public Gson gson;

    public List<Interceptor> interceptors;
    public String baseUrl;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager manager;

    public Converter.Factory factory;

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static HttpHelper getInstance(){
        if (instance == null) {
            synchronized (HttpHelper.class) {
                if (instance == null) {
                    instance = new HttpHelper();
                }
            }
        }
        return instance;
    }

    public static void logMessage(String message) {
        Logger.d(TAG, message);
    }

    public HttpHelper() {
        gson = new Gson();
        apiMap = new ArrayMap<>();
    }

    /**
     * Interceptors are added in list order. The SSL factory is applied together with its trust
     * manager only when a factory was set.
     */
    private OkHttpClient getHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        if (sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory, manager);
        }
        return builder.build();
    }

    /**
     * Reads the current interceptor, SSL and converter settings, so settings changed after this
     * call wait until the next rebuild.
     */
    private void reInit() {
        OkHttpClient httpClient = getHttpClient();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.client(httpClient);
        if (factory == null) {
            builder.addConverterFactory(GsonConverterFactory.create(gson));
        } else {
            builder.addConverterFactory(factory);
        }
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = builder.build();
        apiMap.clear();
    }

    /**
     * Returns the live list. The new interceptor reaches requests only after setBaseUrl next
     * rebuilds the client.
     */
    public List<Interceptor> addInterceptors(Interceptor interceptor) {
        if (interceptors == null) {
            interceptors = new ArrayList<>();
        }
        interceptors.add(interceptor);
        return interceptors;
    }

    /**
     * Each interface is created once and then cached until a new base URL rebuilds retrofit.
     * Requires retrofit, which exists only after setBaseUrl has been called.
     */
    public <T> T create(Class<T> clazz) {
        if (!apiMap.containsKey(clazz)) {
            apiMap.put(clazz, retrofit.create(clazz));
        }
        return (T)apiMap.get(clazz);
    }

    public void setBaseUrl(String baseUrl) {
        // Rebuilds only when the URL changes: setting the same string twice builds the client
        // once.
        if (this.baseUrl == null || !this.baseUrl.equals(baseUrl)) {
            this.baseUrl = baseUrl;
            reInit();
        }
    }

    /**
     * Stored for the next rebuild and leaves the current client unchanged. The manager is replaced
     * only together with a different factory object.
     */
    public void setSSL(SSLSocketFactory sslSocketFactory, X509TrustManager manager) {
        if (this.sslSocketFactory != sslSocketFactory) {
            this.sslSocketFactory = sslSocketFactory;
            this.manager = manager;
        }
    }

    /**
     * Takes effect at the next rebuild, where a non-null factory replaces the Gson converter.
     */
    public void setGsonFactory(Converter.Factory factory) {
        this.factory = factory;
    }
}
