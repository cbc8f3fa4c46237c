/*
 * Lists the user's messages page by page and opens a web page for a message with a URL. items
 * reads the adapter's data list, and clickRow lays the list out by hand so rows exist as child
 * views before one is clicked. The paging checks count postMessages calls: the first load and a
 * refresh ask for page 1, a load-more for page 2, and after a failed load-more page 2 is asked for
 * again.
 */
package com.renraria.zcpromotion.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renraria.zcpromotion.Screens;
import com.renraria.zcpromotion.activity.common.WebActivity;
import com.renraria.zcpromotion.bean.NewsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;


/** The paged message list; a message with a URL opens the web page. */
@RunWith(RobolectricTestRunner.class)
public class MyNewsActivityTest extends Screens {

    @Before
    public void setUp() throws Exception {
        login("13800000071");
    }

    @SuppressWarnings("unchecked")
    private static List<NewsBean> items(MyNewsActivity activity) {
        return ((BaseQuickAdapter<NewsBean, ?>) activity.recyclerView.getAdapter()).getData();
    }

    private static void clickRow(MyNewsActivity activity, int position) {
        // Measuring and laying out at 1000 by 3000 creates child views for the rows; getChildAt
        // takes the row position as the child index, which holds while all rows fit.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1000, 3000);
        activity.recyclerView.getChildAt(position).performClick();
    }

    @Test
    public void messagesAreListedAndOneWithAUrlOpensTheWebPage() {
        MyNewsActivity activity = Robolectric.buildActivity(MyNewsActivity.class).setup().get();
        until(() -> items(activity).size() == 3);
        assertEquals(1, server.received("postMessages").get(0).get("pageNum").getAsInt());

        // The loop keeps the last plain and last linked index; either stays 0 if no message of
        // that kind exists.
        int plain = 0;
        int linked = 0;
        for (int i = 0; i < items(activity).size(); i++) {
            String url = items(activity).get(i).url;
            if (url == null || url.isEmpty()) {
                plain = i;
            } else {
                linked = i;
            }
        }
        clickRow(activity, plain);
        // A message without a URL starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        clickRow(activity, linked);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The message's URL is passed on under the url extra.
        assertEquals(items(activity).get(linked).url, web.getStringExtra("url"));

        activity.smart.autoRefresh();
        assertEquals(1, received("postMessages", 2).get("pageNum").getAsInt());
        // settle lets the refresh end before the load-more begins.
        settle(activity.smart);
        activity.smart.autoLoadMore();
        assertEquals(2, received("postMessages", 3).get("pageNum").getAsInt());
    }

    @Test
    public void aFailedPageStopsTheSpinnerAndIsAskedForAgain() throws Exception {
        MyNewsActivity activity = Robolectric.buildActivity(MyNewsActivity.class).setup().get();
        until(() -> items(activity).size() == 3);
        // With the server down the load-more fails; settle waits for the spinner to stop.
        server.down = true;
        activity.smart.autoLoadMore();
        settle(activity.smart);
        server.down = false;
        activity.smart.autoLoadMore();
        // The failed page was not counted, so the retry asks for page 2 again.
        assertEquals(2, received("postMessages", 2).get("pageNum").getAsInt());
    }
}
