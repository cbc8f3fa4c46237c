package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.luck.picture.lib.entity.LocalMedia;
import com.network.HttpHelper;
import com.renraria.zcpromotion.MyApp;
import com.renraria.zcpromotion.R;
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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MediaUploaderTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(Uri.parse(MyApp.obtainContext().getString(R.string.server_url)).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
        MediaUploader.listener = null;
    }

    @Test
    public void uploadsEachPictureInOrderAndReportsTheServersUrls() throws Exception {
        ApiService api = HttpHelper.getInstance().create(ApiService.class);
        String phone = "13800138000";
        api.sendSmsCode(RequestBodyUtils.create(new JSONObject().put("phone", phone).put("smsType", "REGISTER"))).blockingFirst();
        BaseResult<UserInfo> user = api.register(RequestBodyUtils.create(new JSONObject().put("phone", phone)
                .put("password", "abc123").put("code", server.lastSmsCode(phone)))).blockingFirst();
        UserPrefs.saveUserInfo(user.data);

        List<LocalMedia> pictures = new ArrayList<>();
        List<byte[]> contents = Arrays.asList("first picture".getBytes(), "second picture".getBytes());
        for (byte[] content : contents) {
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
        uploader.requestToken(api, result -> calls.add("result " + result.code));
        uploader.setOnClickListener(new ChatItem() {
            @Override
            public void onTokenReceived(FileTokenBean tokenBean) {
                calls.add("token " + tokenBean.path);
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
        for (int i = 0; i < 200 && done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            done.await(50, TimeUnit.MILLISECONDS);
        }

        assertEquals(2, server.received("getFileToken").get(0).get("type").getAsInt());
        assertEquals(2, calls.size());
        String tokenPath = calls.get(0).substring("token ".length());
        assertEquals("uploaded", calls.get(1));
        assertEquals(2, urls.size());
        assertNotEquals(urls.get(0), urls.get(1));
        OkHttpClient client = new OkHttpClient();
        for (int i = 0; i < urls.size(); i++) {
            assertTrue(urls.get(i).startsWith(tokenPath));
            byte[] served = client.newCall(new Request.Builder().url(urls.get(i)).build()).execute().body().bytes();
            assertArrayEquals(contents.get(i), served);
        }
    }
}
