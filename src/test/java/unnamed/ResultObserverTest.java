/*
 * Drives a ResultObserver by hand through onNext and onError. It records what reaches its
 * onSuccess and onFailure overrides, its constructor callback and the default EventBus. The tests
 * fix which codes count as success, how code 1005 logs the user out, which errors map to which
 * codes, and that a null callback is tolerated.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParseException;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.MessageEvent;
import com.renraria.zcpromotion.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ResultObserverTest {
    /**
     * Each onSuccess or onFailure call in arrival order, tagged with which one fired.
     */
    private final List<String> seen = new ArrayList<>();
    private final List<Integer> codes = new ArrayList<>();
    private final List<Integer> events = new ArrayList<>();

    private final ResultObserver<BaseResult> observer = new ResultObserver<BaseResult>(result -> codes.add(result.code)) {
        @Override
        public void onSuccess(BaseResult result) {
            seen.add("success " + result.code);
        }

        @Override
        public void onFailure(String message) {
            seen.add("failure " + message);
        }
    };

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.messageType);
    }

    @After
    public void tearDown() {
        // The default bus outlives each test instance and only the expiry test registers, so
        // unregistering keeps a stale instance from collecting events from later tests.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void successCodesReachOnSuccessAndOthersOnFailure() {
        // 1001 and 10025 both count as success, so they reach onSuccess and skip the callback;
        // 4000 reaches onFailure with its message and is the only code the callback sees.
        observer.onNext(new BaseResult(1001, ""));
        observer.onNext(new BaseResult(10025, ""));
        observer.onNext(new BaseResult(4000, "参数错误"));
        assertEquals(List.of("success 1001", "success 10025", "failure 参数错误"), seen);
        assertEquals(List.of(4000), codes);
    }

    @Test
    public void expiredLoginClearsTheUserAndAsksForLogin() {
        UserInfo user = new UserInfo();
        user.phone = "13800000000";
        // A saved user gives the expired login something to clear. Registering before onNext
        // matters: the default @Subscribe mode delivers on the posting thread, before the asserts
        // run.
        UserPrefs.saveUserInfo(user);
        EventBus.getDefault().register(this);

        observer.onNext(new BaseResult(1005, ""));

        assertFalse(UserPrefs.isLoggedIn());
        assertEquals(List.of(893), events);
        assertTrue(seen.contains("failure 请重新登录!"));
        assertTrue(codes.contains(1005));
    }

    @Test
    public void anApiErrorReachesAnObserverWithoutCallback() {
        // A null callback must not stop an ApiException's message from reaching onFailure.
        new ResultObserver<BaseResult>(null) {
            @Override
            public void onSuccess(BaseResult result) {
            }

            @Override
            public void onFailure(String message) {
                seen.add("failure " + message);
            }
        }.onError(new ApiException(4000, "参数错误"));
        assertEquals(List.of("failure 参数错误"), seen);
    }

    @Test
    public void errorsMapToTheirCodes() {
        // HTTP 500 maps to 1007, a refused connection to 1006, a socket timeout to 1004 and a JSON
        // parse failure to 1008; both lists follow call order.
        observer.onError(new HttpException(Response.error(500, ResponseBody.create(MediaType.parse("text/plain"), ""))));
        observer.onError(new ConnectException());
        observer.onError(new SocketTimeoutException());
        observer.onError(new JsonParseException("bad"));
        assertEquals(List.of(1007, 1006, 1004, 1008), codes);
        assertEquals(List.of("failure 网络超时", "failure 连接错误", "failure 连接超时", "failure 数据解析失败"), seen);
    }
}
