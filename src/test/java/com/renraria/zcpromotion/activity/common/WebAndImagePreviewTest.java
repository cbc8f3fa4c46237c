/*
 * Checks WebActivity and ImagePreviewActivity straight from Robolectric, without the per-test
 * backend, since the class does not extend Screens. WebActivity is given either a url extra, which
 * it loads as a URL, or a data extra, which it loads as HTML with a base URL, along with a title
 * that it shows. Its WebView must refuse mixed content. The preview gets three pictures and a
 * start position, and shows a one-based counter as it pages.
 */
package com.renraria.zcpromotion.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.entity.LocalMedia;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WebAndImagePreviewTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void webPageLoadsAUrlOrHtmlUnderItsTitle() {
        Intent intent = new Intent(app, WebActivity.class).putExtra("url", "https://example.org/a").putExtra("title", "用户协议");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // A url extra is loaded with loadUrl, which the shadow WebView records.
        assertEquals("https://example.org/a", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(Screens.texts(page.getWindow().getDecorView()).contains("用户协议"));

        // A second page is built with data instead of url, and the HTML must reach
        // loadDataWithBaseURL unchanged.
        intent = new Intent(app, WebActivity.class).putExtra("data", "<p>答案</p>").putExtra("title", "常见问题");
        page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("<p>答案</p>", shadowOf(page.webView).getLastLoadDataWithBaseURL().data);
        assertTrue(Screens.texts(page.getWindow().getDecorView()).contains("常见问题"));
    }

    @Test
    public void aSecurePageTakesNoPlainScriptsOrResources() {
        Intent intent = new Intent(app, WebActivity.class).putExtra("url", "https://example.org/a");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // MIXED_CONTENT_NEVER_ALLOW stops an https page from loading plain http scripts or
        // resources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.webView.getSettings().getMixedContentMode());
    }

    @Test
    public void imagePreviewPagesThroughThePicturesWithItsCounterAndATapCloses() {
        ArrayList<LocalMedia> pictures = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            LocalMedia media = new LocalMedia();
            // No server runs in this class. Only the paging and the counter are checked, not the
            // pictures themselves.
            media.setPath("http://127.0.0.1:18080/img/" + i + ".png");
            pictures.add(media);
        }
        // pos 1 opens the second picture, so the counter reads position + 1 over the count, which
        // is 2/3.
        Intent intent = new Intent(app, ImagePreviewActivity.class).putParcelableArrayListExtra("data", pictures).putExtra("pos", 1);
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        ViewPager pager = preview.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", preview.tvNum.getText().toString());

        pager.setCurrentItem(2);
        // Idling the looper lets the page change reach the counter, which then reads 3/3.
        Screens.idleFor(0);
        assertEquals("3/3", preview.tvNum.getText().toString());

        // Takes the last child view the pager holds. A tap on a picture must finish the screen.
        View picture = pager.getChildAt(pager.getChildCount() - 1);
        picture.performClick();
        assertTrue(preview.isFinishing());
    }
}
