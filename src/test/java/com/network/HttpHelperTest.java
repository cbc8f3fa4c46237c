/*
 * Checks that HttpHelper caches each interface it creates. Setting the same base URL keeps its
 * Retrofit. A different URL rebuilds Retrofit and drops the cached interfaces.
 */
package com.network;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import unnamed.ApiService;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    @Test
    public void interfacesAreCreatedOnceAndOnlyANewUrlRebuilds() {
        HttpHelper helper = HttpHelper.getInstance();
        assertSame(helper.create(ApiService.class), helper.create(ApiService.class));

        Retrofit retrofit = helper.retrofit;
        ApiService api = helper.create(ApiService.class);
        // The URL is unchanged, so the Retrofit instance must be kept.
        helper.setBaseUrl(helper.baseUrl);
        assertSame(retrofit, helper.retrofit);
        // A different URL; creating an interface sends no request, so the address only needs to
        // differ.
        helper.setBaseUrl("http://127.0.0.1:1/");
        assertNotSame(retrofit, helper.retrofit);
        // The interface made for the old URL is not handed out again.
        assertNotSame(api, helper.create(ApiService.class));
    }
}
