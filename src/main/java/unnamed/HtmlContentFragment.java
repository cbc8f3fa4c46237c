/*
 * Renders an HTML string in a web view: the string rides in the fragment arguments, is read back
 * when the parent's setup calls onCreateContent, and is loaded after the settings are applied.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.view.VivoWebView;

public class HtmlContentFragment extends TopicTypeFragment {
    public String html;

    public VivoWebView webView;

    /**
     * The system recreates fragments through this no-argument constructor, which is why
     * onCreateContent reads the HTML from the arguments and not from the field.
     */
    public HtmlContentFragment() {
    }

    public HtmlContentFragment(String html) {
        this.html = html;
        Bundle arguments = new Bundle();
        arguments.putString("html", html);
        setArguments(arguments);
    }

    @Override
    public void onCreateContent(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        super.onCreateContent(inflater, contentView, savedInstanceState);
        html = requireArguments().getString("html");
        setScaffoldContent(R.layout.fragment_h5html);
        webView=findViewById(R.id.webview);
        ButterKnife.bind(getActivity());
        showScaffoldContent();

        setWebConfig();
        loadHtml();
    }

    public final void loadHtml() {
        //设置 webview
        webView.setWebViewClient(new WebViewClient());
        // With a null base URL the page gets about:blank as its base, so relative links in the
        // HTML have nothing to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public final void setWebConfig() {
        // 用于设置 webview 的一些行为
        WebSettings mWebSettings = webView.getSettings();
        // 默认不支持 Javascript  这里写上 mWebSettings.setJavaScriptEnabled(true); 即可支持

        // 5.0 以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= 21) {
            // setMixedContentMode exists only from API 21; this mode lets an https page load http
            // resources.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        mWebSettings.setJavaScriptEnabled(true);
        // 设置默认的编码方式
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setBlockNetworkImage(false);
        mWebSettings.setLoadWithOverviewMode(true);
        // 设置支持 webview 使用一些 JS 行为，比如方法 alert();
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setSupportZoom(true);//是否加缩放比例
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cache and history are cleared before destroy, since the view must not be used
        // afterwards; nulling the field drops the last reference.
        webView.clearCache(true);
        webView.clearHistory();
        webView.destroy();
        webView = null;
    }
}
