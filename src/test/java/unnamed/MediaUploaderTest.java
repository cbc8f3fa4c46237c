/*
 * Runs MediaUploader against a local BackendServer from Screens. A user is registered and stored
 * first, so token and upload requests are authenticated. A file token is then requested, and local
 * files are uploaded to URLs under the token's path. The tests check the listener callbacks and
 * that each URL serves back the uploaded bytes. They also cover a batch with no listener followed
 * by a single upload, and a refused or unreadable upload reported as "上传失败".
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.luck.picture.lib.entity.LocalMedia;
import com.network.HttpHelper;
import com.renraria.zcpromotion.Screens;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.FileTokenBean;
import com.renraria.zcpromotion.bean.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MediaUploaderTest {
    /**
     * A new backend is started before each test and stopped after it.
     */
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = Screens.startBackend();
    }

    @After
    public void stopServer() {
        server.stop();
        // The listener is a static field, so it is cleared here to keep one test's callbacks from
        // firing in the next.
        MediaUploader.listener = null;
    }

    @Test
    public void uploadsEachPictureInOrderAndReportsTheServersUrls() throws Exception {
        ApiService api = HttpHelper.getInstance().create(ApiService.class);
        String phone = "13800138000";
        // Registering needs an SMS code first. The server hands the code it issued to the test
        // through lastSmsCode, and storing the new user lets the later calls authenticate.
        api.sendSmsCode(RequestBodyUtils.create(new JSONObject().put("phone", phone).put("smsType", "REGISTER"))).blockingFirst();
        BaseResult<UserInfo> user = api.register(RequestBodyUtils.create(new JSONObject().put("phone", phone)
                .put("password", "abc123").put("code", server.lastSmsCode(phone)))).blockingFirst();
        UserPrefs.saveUserInfo(user.data);

        List<LocalMedia> pictures = new ArrayList<>();
        List<byte[]> contents = Arrays.asList("first picture".getBytes(), "second picture".getBytes());
        for (byte[] content : contents) {
            // Each temp file gets distinct content so a served URL can be matched to the file it
            // came from.
            File file = File.createTempFile("picture", ".jpg");
            Files.write(file.toPath(), content);
            LocalMedia media = new LocalMedia();
            media.setRealPath(file.getPath());
            pictures.add(media);
        }

        List<String> calls = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        MediaUploader uploader = new MediaUploader();
        // The listener is registered after requestToken. The test relies on the token reply
        // arriving only while the main looper is being idled in the loop below.
        uploader.requestToken(api, result -> calls.add("result " + result.code));
        uploader.setListener(new MediaUploadListener() {
            @Override
            public void onTokenReceived(FileTokenBean tokenBean) {
                calls.add("token " + tokenBean.path);
                // The upload starts from the token callback, so the token is always in place
                // before the first file is sent.
                uploader.start(pictures);
            }

            @Override
            public void onUploadError(String msg) {
                calls.add("error " + msg);
            }

            @Override
            public void onUploaded(List<String> uploaded) {
                calls.add("uploaded");
                urls.addAll(uploaded);
                done.countDown();
            }
        });
        // At most 200 rounds of idling the main looper and waiting 50 ms, about 10 seconds in all,
        // ending early once the batch callback counts down.
        for (int i = 0; i < 200 && done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            done.await(50, TimeUnit.MILLISECONDS);
        }

        // The token request sent to the server carried type 2.
        assertEquals(2, server.received("getFileToken").get(0).get("type").getAsInt());
        // Only the token and batch callbacks add entries: no error is reported, and the callback
        // given to requestToken records nothing here.
        assertEquals(2, calls.size());
        String tokenPath = calls.get(0).substring("token ".length());
        assertEquals("uploaded", calls.get(1));
        assertEquals(2, urls.size());
        // The two URLs are different, both lie under the token's path, and URL i serves file i's
        // bytes, so the order of the pictures is kept.
        assertNotEquals(urls.get(0), urls.get(1));
        OkHttpClient client = new OkHttpClient();
        for (int i = 0; i < urls.size(); i++) {
            assertTrue(urls.get(i).startsWith(tokenPath));
            byte[] served = client.newCall(new Request.Builder().url(urls.get(i)).build()).execute().body().bytes();
            assertArrayEquals(contents.get(i), served);
        }
    }

    /**
     * Writes the content to a new temp .jpg and wraps its path in a LocalMedia.
     */
    private static LocalMedia picture(String content) throws Exception {
        File file = File.createTempFile("picture", ".jpg");
        Files.write(file.toPath(), content.getBytes());
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        return media;
    }

    @Test
    public void aBatchWithoutListenerEndsAndASingleUploadAfterItIsReportedAlone() throws Exception {
        ApiService api = HttpHelper.getInstance().create(ApiService.class);
        String phone = "13800138001";
        api.sendSmsCode(RequestBodyUtils.create(new JSONObject().put("phone", phone).put("smsType", "REGISTER"))).blockingFirst();
        UserPrefs.saveUserInfo(api.register(RequestBodyUtils.create(new JSONObject().put("phone", phone)
                .put("password", "abc123").put("code", server.lastSmsCode(phone)))).blockingFirst().data);
        MediaUploader uploader = new MediaUploader();
        uploader.requestToken(api, result -> { });
        // Waits until the token reply has been stored on the uploader.
        Screens.until(() -> uploader.tokenBean);

        uploader.start(Arrays.asList(picture("first"), picture("second")));
        // With no listener set, the batch still runs to the end, and uploadedPaths is null once it
        // has finished.
        Screens.until(() -> uploader.uploadedPaths == null);

        List<String> calls = new CopyOnWriteArrayList<>();
        uploader.setListener(new MediaUploadListener() {
            @Override
            public void onUploadSuccess(String url) {
                calls.add("single " + url);
            }

            @Override
            public void onUploaded(List<String> urls) {
                calls.add("batch");
            }
        });
        // After that batch, a single upload must report only through onUploadSuccess. The extra
        // 300 ms lets any late batch callback show up, which would make the list hold two entries.
        uploader.uploadMedia(picture("third"));
        Screens.until(() -> !calls.isEmpty());
        Screens.idleFor(300);
        assertEquals(1, calls.size());
        assertTrue(calls.get(0).startsWith("single " + uploader.tokenBean.path));
    }

    @Test
    public void aRefusedOrFailedUploadIsReportedAsAnError() throws Exception {
        MediaUploader uploader = new MediaUploader();
        // A token built by hand, with a signature the backend refuses, so the first upload fails
        // at the server.
        uploader.tokenBean = new FileTokenBean();
        uploader.tokenBean.path = "http://127.0.0.1:18080/file/zcpromotion/u1/";
        uploader.tokenBean.access_id = "AK1";
        uploader.tokenBean.timestamp = "1";
        uploader.tokenBean.access_sign = "unknown";
        uploader.tokenBean.bucket = "zcpromotion";
        List<String> calls = new CopyOnWriteArrayList<>();
        uploader.setListener(new MediaUploadListener() {
            @Override
            public void onUploadError(String msg) {
                calls.add("error " + msg);
            }

            @Override
            public void onUploadSuccess(String url) {
                calls.add("single");
            }
        });

        uploader.uploadMedia(picture("refused"));
        Screens.until(() -> !calls.isEmpty());
        LocalMedia gone = picture("gone");
        // Deleting the file before the upload makes it fail on the device side. Both failures
        // reach onUploadError with the same message, and neither one calls onUploadSuccess.
        new File(gone.getRealPath()).delete();
        uploader.uploadMedia(gone);
        Screens.until(() -> calls.size() == 2);
        assertEquals(List.of("error 上传失败", "error 上传失败"), calls);
    }
}
