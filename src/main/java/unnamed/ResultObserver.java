package unnamed;

import com.google.gson.JsonParseException;
import com.renraria.zcpromotion.MyApp;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.MessageEvent;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Turns stream results and errors into onSuccess or onFailure calls, plus an optional
 * ResultCallback. onNext treats BaseResult codes 1001 and 10025 as success. Code 1005 for a
 * logged-in user counts as session expiry: it clears user info and posts event 893. Every other
 * code is a failure. onError maps exception types to internal codes, and showError sends them
 * through handleErrorCode and then to the callback.
 */
public abstract class ResultObserver<T> extends BaseObserver<T> {
    /**
     * This message is used for session-expiry results with code 1005.
     */
    public String defaultMessage = "请重新登录!";

    public ResultCallback callback;

    public ResultObserver(ResultCallback callback) {
        this.callback = callback;
    }


    public final void showError(int code, String msg) {
        BaseResult baseResult = new BaseResult(code, msg);
        //无网络时改为网络不可用的错误
        if (NetworkUtils.getNetworkType(MyApp.obtainContext()) == NetworkUtils.NetworkType.noneNet) {
            baseResult.code = 100000;
            baseResult.msg = "网络不可用，请检查网络连接!";
        }
        //基础错误提示
        handleErrorCode(baseResult.code, baseResult.msg);
        //回调结果
        if (callback != null) {
            callback.onResult(baseResult);
        }
    }

    public final void handleErrorCode(int code, String msg) {
        // Codes 1004, 1006, 1007, 1008 and 100000 get fixed messages, while 5555 and 10021 pass
        // the caller's message on. Other codes, 1005 included, call nothing here. Case 10021 falls
        // into default, which only breaks.
        switch (code) {
            //网络不可用
            case 100000:
                onFailure("网络不可用，请检查网络连接!");
                break;

            case 1008:
                onFailure("数据解析失败");
                break;

            case 1006:
                onFailure("连接错误");
                break;

            case 1007:
                onFailure("网络超时");
                break;

            case 1004:
                onFailure("连接超时");
                break;

            case 5555:
                onFailure(msg);
                break;

            case 10021:
                onFailure(msg);
            default:
                break;
        }


    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {     //   HTTP 错误
            showError(1007, "");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {  //   连接错误
            showError(1006, "");
        } else if (e instanceof InterruptedIOException) {   //  连接超时
            showError(1004, "");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {   //  解析错误
            showError(1008, "");
            e.printStackTrace();
        } else if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            int code = exception.getErrorCode();
            onFailure(exception.getMessage());
            if (code == 1005) {
                if (callback != null)
                    callback.onResult(new BaseResult(code, defaultMessage));
                //清除用户信息并发送事件
                UserPrefs.clearUserInfo();
                EventBus.getDefault().post(new MessageEvent(893));
                showError(1005, "");
            } else if (callback != null) {
                callback.onResult(new BaseResult<>(code, exception.getMessage()));
            }

        } else {
            // Unmapped errors go only to onFailure; the callback is not called.
            if (e != null) {
                onFailure(e.toString());
            } else {
                onFailure("未知错误");
            }
        }
    }


    @Override
    public void onComplete() {

    }


    @Override
    public void onNext(T baseResult) {
        try {
            if (baseResult instanceof BaseResult) {
                BaseResult result = (BaseResult) baseResult;
                if (result.code == 1001 || result.code == 10025) {
                    onSuccess(baseResult);
                } else if (result.code == 1005 && UserPrefs.isLoggedIn()) {
                    //清除用户信息并发送事件
                    UserPrefs.clearUserInfo();
                    EventBus.getDefault().post(new MessageEvent(893));
                    onFailure(defaultMessage);
                    showError(result.code, defaultMessage);
                } else {
                    onFailure(result.msg);
                    // For codes 5555 and 10021, handleErrorCode calls onFailure a second time with
                    // the same message.
                    showError(result.code, result.msg);
                }
            } else {
                // Results that are not a BaseResult count as success without any check.
                onSuccess(baseResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(e.toString());
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String msg);

}
