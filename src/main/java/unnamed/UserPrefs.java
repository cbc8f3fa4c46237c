/*
 * Static helpers over one preferences store named by PREF_NAME in private mode, fetched from
 * SPUtils on each call. Strings are trimmed when written by putString and putObject and when read
 * by getString, and reads fall back to "", false or 0 for missing keys. The logged-in user is kept
 * as Gson JSON under USER_INFO_KEY: saveUserInfo writes it, getUserInfo reads it, clearUserInfo
 * removes it, and isLoggedIn only tests that it is non-empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.tools.SPUtils;
import com.renraria.zcpromotion.bean.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

public class UserPrefs {

    public static String PREF_NAME = "TIKU";
    public static String USER_INFO_KEY = "USERINFO";

    /**
     * 保存用户信息，并从 token 中解析 randomKey
     */
    public static void saveUserInfo(UserInfo userInfo) {
        // A JWT is header.payload.signature, so element 1 is the Base64-encoded JSON payload
        // holding randomKey; with an empty token the info is saved as given.
        if(!TextUtils.isEmpty(userInfo.token)){
            String[] jwtToken = userInfo.token.split("\\."); // 拆分
            try {
                // A payload in the URL-safe alphabet reads the same: '-' and '_' become '+' and '/'.
                byte[] decode = Base64.decode(jwtToken[1].replace('-', '+').replace('_', '/').getBytes(), Base64.DEFAULT);
                JSONObject object = new JSONObject(new String(decode));
                // optString yields "" when the payload has no randomKey.
                userInfo.randomKey = object.optString("randomKey");
            } catch (JSONException e) {
                // On a JSON error randomKey keeps its old value and the info is still saved below.
                e.printStackTrace();
            }
        }

        // 获取用于键值对存储的对象
        SPUtils spUtils = SPUtils.getInstance(PREF_NAME, Context.MODE_PRIVATE);
        // 将用户信息对象转换为JSON字符串并保存到键值存储中
        spUtils.put(USER_INFO_KEY, new Gson().toJson(userInfo));
    }


    /**
     * String类型
     * @param key
     * @return 去除首尾空格后的值
     */
    public static String getString(String key) {
        // 获取SPUtils实例，并获取指定键的值
        SPUtils spUtils = SPUtils.getInstance(PREF_NAME, Context.MODE_PRIVATE);
        return spUtils.getString(key, "").trim();
    }

    /**
     *Boolean类型
     * @param key
     * @return
     */
    public static boolean getBoolean(String key) {
        // 获取SPUtils实例，并获取指定键的值
        SPUtils spUtils = SPUtils.getInstance(PREF_NAME, Context.MODE_PRIVATE);
        return spUtils.getBoolean(key, false);
    }

    /**
     * long类型
     * @param key
     * @return
     */
    public static long getLong(String key) {
        // 获取SPUtils实例，并获取指定键的值
        SPUtils spUtils = SPUtils.getInstance(PREF_NAME, Context.MODE_PRIVATE);
        return spUtils.getLong(key, 0);
    }



    /**
     * 判断当前是否已经登录
     *
     * @return .
     */
    public static boolean isLoggedIn() {

        SPUtils spUtils = SPUtils.getInstance(PREF_NAME, Context.MODE_PRIVATE);
        String userInfoStr = spUtils.getString(USER_INFO_KEY, "");
        // The JSON is neither parsed nor checked, so any non-empty value reads as logged in.
        return !TextUtils.isEmpty(userInfoStr);
    }


    /**
     * 获取登录用户个人信息
     *
     * @return 获取用户个人信息
     */
    public static UserInfo getUserInfo() {
        // 创建一个新的 UserInfo 对象
        UserInfo userInfo = new UserInfo();

        // 获取 SharedPreferences 存储空间中的用户信息键值对
        SPUtils spUtils = SPUtils.getInstance(PREF_NAME, Context.MODE_PRIVATE);
        // When nothing is stored the caller gets a fresh empty UserInfo rather than null.
        String userInfoJson = spUtils.getString(USER_INFO_KEY, "");

        // 如果 userInfoJson 不为空，使用 Gson 库将其转换为 UserInfo 对象
        if (!TextUtils.isEmpty(userInfoJson)) {
            // 创建一个 TypeToken，以便 Gson 库解析 JSON 字符串为对应的对象
            Type type = new TypeToken<UserInfo>() {
            }.getType();

            // 使用 Gson 库解析 JSON 字符串
            userInfo = new Gson().fromJson(userInfoJson, type);
        }

        // 返回 UserInfo 对象
        return userInfo;
    }


    /**
     * 以 JSON 字符串存储一个对象
     */
    public static void putObject(String key, Object object) {
        SPUtils spUtils = SPUtils.getInstance(PREF_NAME, Context.MODE_PRIVATE);
        spUtils.put(key, new Gson().toJson(object).trim());
    }


    public static void putString(String key, String data) {
        SPUtils spUtils = SPUtils.getInstance(PREF_NAME, Context.MODE_PRIVATE);
        // data must be non-null, since trim is called on it.
        spUtils.put(key, data.trim());
    }

    public static void putInt(String key, Integer data) {
        SPUtils spUtils = SPUtils.getInstance(PREF_NAME, Context.MODE_PRIVATE);
        spUtils.put(key, data);
    }

    public static void putBoolean(String key, boolean data) {
        SPUtils spUtils = SPUtils.getInstance(PREF_NAME, Context.MODE_PRIVATE);
        spUtils.put(key, data);
    }

    public static Integer getInt(String key) {
        // 获取指定键的整型值，键不存在时默认返回0
        return SPUtils.getInstance(PREF_NAME, Context.MODE_PRIVATE)
                .getInt(key, 0);
    }


    /**
     * Only USER_INFO_KEY is removed, which makes isLoggedIn false while other keys such as
     * topic_type_key remain.
     */
    public static void clearUserInfo() {
        // 这个方法用于清除存储在SharedPreferences中的用户信息
        SPUtils.getInstance(PREF_NAME, Context.MODE_PRIVATE)
                .remove(USER_INFO_KEY);
    }

    public static void putLong(String key, long data) {
        SPUtils spUtils = SPUtils.getInstance(PREF_NAME, Context.MODE_PRIVATE);
        spUtils.put(key, data);
    }
}
