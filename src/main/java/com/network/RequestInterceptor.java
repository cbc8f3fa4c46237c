/*
 * OkHttp interceptor that adds every stored header to each outgoing request before passing the
 * request on.
 */
package com.network;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {
    public HashMap<String, String> headerMap;

    public RequestInterceptor() {
        headerMap = new HashMap<>();
    }

    /**
     * Holds one value per key. Adding the same key again replaces its value for later requests.
     */
    public void addHeader(String key, String value) {
        headerMap.put(key, value);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        for (Map.Entry<String, String> map : headerMap.entrySet()) {
            // addHeader appends, so a header that the request already carries is kept alongside
            // this one.
            requestBuilder.addHeader(map.getKey(), map.getValue());
        }
        return chain.proceed(requestBuilder.build());
    }
}
