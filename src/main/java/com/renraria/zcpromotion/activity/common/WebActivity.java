/*
 * Shows either a web page or an HTML string from the intent, under a title bar with the intent's
 * title and a back button. initContent finds the views and sets up the title, then runs
 * configureWebSettings before loadContent. That order makes the progress-reporting chrome client
 * set in loadContent the one that stays. JavaScript is on, and this activity is exposed to page
 * scripts as "android". onDestroy clears the cache and history and destroys the web view.
 */
package com.renraria.zcpromotion.activity.common;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.logger.Logger;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.view.RoundView;
import com.renraria.zcpromotion.view.VivoWebView;

import unnamed.TitleBar;
import unnamed.ToastUtils2;

public class WebActivity extends BaseActivity {
    VivoWebView webView;
    RoundView progressBar;

    /**
     * Page script can call this as android.JSClick(). The annotation makes the method reachable
     * from JavaScript.
     */
    @JavascriptInterface
    public void JSClick() {
        ToastUtils2.show("点击");
    }

    private void loadContent() {

        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The RoundView follows each progress step. Only at 100 is it hidden and the web
                // view shown.
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            }
        });

        // url is used when it is non-empty and contains "http". Any other url falls through to
        // rendering data as HTML with no base URL.
        String url = getIntent().getStringExtra("url");
        String data = getIntent().getStringExtra("data");

        //加载需要显示的网页
        if (!TextUtils.isEmpty(url) && url.contains("http")) {
            webView.loadUrl(url);
            Logger.d("data:" + url);
        } else {
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }

    }

    private void configureWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//js 交互
        // Registers this activity under the name "android", which is how JSClick is reached.
        webView.addJavascriptInterface(this, "android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, http resources inside an https page are blocked.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setDomStorageEnabled(true);//开启DOM存储
        settings.setBlockNetworkImage(false);//图片是否使用阻塞加载
        settings.setBlockNetworkLoads(false);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        // loadContent runs next and replaces this plain client with the progress-reporting one.
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setSupportZoom(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. The field is nulled once the view is destroyed.
        webView.clearCache(true);
        webView.clearHistory();
        webView.destroy();
        webView = null;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.activity_web);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        TitleBar.TitleBarBuilder builder = TitleBar.with(this);
        builder.setTitle(getIntent().getStringExtra("title"));
        builder.showBackButton();
        setScaffoldTitle(builder.build());
        configureWebSettings();
        loadContent();
    }


}
