/*
 * Serializes either a RequestParams map through Gson or a JSONObject through toString into a UTF-8
 * JSON request body.
 */
package unnamed;

import com.google.gson.Gson;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the JSON body of a call.
 */
public class RequestBodyUtils {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody create(RequestParams params) {
        // Only the map's entries are written, so the transient auth flag stays out of the body.
        return RequestBody.create(JSON, new Gson().toJson(params));
    }

    public static RequestBody create(JSONObject json) {
        return RequestBody.create(JSON, json.toString());
    }
}
