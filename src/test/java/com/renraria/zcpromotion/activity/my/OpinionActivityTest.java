/*
 * Covers the feedback form and the feedback list of a logged-in user. picture writes a small temp
 * file and wraps it as LocalMedia, which reaches the form as a picker result through
 * onActivityResult with request code 188. Submitting uploads the pictures first and sends their
 * URLs with the text; the list then shows the entry and opens a preview for a tapped picture.
 * Other tests cover a failed upload, emoji on replaced text, list paging of 20 rows a page, and a
 * cancelled picker.
 */
package com.renraria.zcpromotion.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.network.HttpHelper;
import com.luck.picture.lib.entity.LocalMedia;
import com.renraria.zcpromotion.Screens;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.activity.common.ImagePreviewActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiService;
import unnamed.RequestBodyUtils;

/** Feedback with a counter and pictures, and the list with paging and picture preview. */
@RunWith(RobolectricTestRunner.class)
public class OpinionActivityTest extends Screens {

    @Before
    public void setUp() throws Exception {
        login("13800000061");
    }

    private static LocalMedia picture(String content) throws Exception {
        File file = File.createTempFile("picture", ".jpg");
        Files.write(file.toPath(), content.getBytes());
        LocalMedia media = new LocalMedia();
        // Real path and path both point at the temp file.
        media.setRealPath(file.getPath());
        media.setPath(file.getPath());
        return media;
    }

    @Test
    public void feedbackWithPicturesIsSubmittedWithTheUploadedUrls() throws Exception {
        OpinionActivity activity = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        click(activity.btnInput);
        // An empty text is refused before any upload.
        waitForToast("请输入您的意见建议");

        activity.etContent.setText("题目有错\n请核对");
        // The counter counts characters out of 200, newline included: 4 + 1 + 3 gives 8.
        assertEquals("8/200", activity.tvNum.getText().toString());
        List<LocalMedia> chosen = new ArrayList<>();
        chosen.add(picture("one"));
        chosen.add(picture("two"));
        activity.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        // Two pictures plus the add tile give 3 entries.
        assertEquals(3, activity.selectedMedia.size());

        click(activity.btnInput);
        until(() -> !server.received("submitOpinion").isEmpty());
        String urls = server.received("submitOpinion").get(0).get("imageUrls").getAsString();
        // Each picture is uploaded and the URLs are joined with commas, 2 in all.
        assertEquals(2, urls.split(",").length);
        // The newline is sent as the marker {<!--;}.
        assertEquals("题目有错{<!--;}请核对", server.received("submitOpinion").get(0).get("content").getAsString());
        // A successful submit clears the text, which resets the counter.
        until(() -> "0/200".equals(activity.tvNum.getText().toString()));
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpinionListActivity.class.getName(), list.getComponent().getClassName());

        // The list screen is built directly and loads the entry just submitted.
        OpinionListActivity listActivity = Robolectric.buildActivity(OpinionListActivity.class).setup().get();
        until(() -> listActivity.datas.size() == 1);
        RecyclerView rows = listActivity.recyclerView;
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Each row holds its own picture list, laid out separately so its second tile exists.
        RecyclerView pictures = rows.getChildAt(0).findViewById(R.id.rv);
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1000, 400);
        View second = pictures.getChildAt(1);
        click(second);
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview opens at the tapped picture, index 1.
        assertEquals(1, preview.getIntExtra("pos", -1));
    }

    @Test
    public void aFailedPictureUploadEndsTheLoadingAndKeepsTheForm() throws Exception {
        OpinionActivity activity = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        activity.etContent.setText("题目有错");
        List<LocalMedia> chosen = new ArrayList<>();
        chosen.add(picture("one"));
        activity.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        // With the server down the upload fails; the loading popup closes while the picture and
        // the text stay.
        server.down = true;
        click(activity.btnInput);
        until(() -> !activity.loadingPopup.isShow());
        assertEquals(2, activity.selectedMedia.size());
        assertEquals("题目有错", activity.etContent.getText().toString());
    }

    @Test
    public void textPastedOverASelectionIsCheckedForEmoji() {
        OpinionActivity activity = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        activity.etContent.setText("题目有错误");
        activity.etContent.selectAll();
        // Plain text replacing a selection goes through.
        activity.etContent.getText().replace(0, 5, "请核对");
        assertEquals("请核对", activity.etContent.getText().toString());

        activity.etContent.setSelection(1, 3);
        // An emoji replacing characters 1 to 3 is refused, leaving the text as it was.
        activity.etContent.getText().replace(1, 3, "\uD83D\uDE00");
        assertEquals("请核对", activity.etContent.getText().toString());
    }

    @Test
    public void listLoadsTheNextPage() throws Exception {
        ApiService api = HttpHelper.getInstance().create(ApiService.class);
        // 21 entries are posted straight through the API, one more than a page.
        for (int i = 0; i < 21; i++) {
            api.submitOpinion(RequestBodyUtils.create(new JSONObject().put("content", "意见" + i))).blockingFirst();
        }
        OpinionListActivity list = Robolectric.buildActivity(OpinionListActivity.class).setup().get();
        until(() -> list.datas.size() == 20);
        list.smart.autoLoadMore();
        // Load-more brings the 21st entry.
        until(() -> list.datas.size() == 21);
        assertTrue(list.datas.get(20).content.startsWith("意见"));
        settle(list.smart);
        list.smart.autoRefresh();
        // A refresh goes back to the first page only.
        until(() -> list.datas.size() == 20);

        // a failed page is asked for again
        settle(list.smart);
        server.down = true;
        list.smart.autoLoadMore();
        settle(list.smart);
        // The failed load-more leaves currentPage at 1, so the next one asks for page 2 again.
        assertEquals(1, list.currentPage);
    }

    @Test
    public void leavingThePickerKeepsTheAddTile() {
        // Granted up front so tapping the add tile does not stop at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        OpinionActivity activity = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        click(item(activity.recyclerView, 0));
        // A cancelled picker returns no data, and the list keeps only the add tile.
        activity.onActivityResult(188, Activity.RESULT_CANCELED, null);
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        // the picker opens no second time within 0.8 s, and the next test may open it
        idleFor(800);
    }
}
