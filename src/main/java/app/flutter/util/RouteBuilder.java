/*
 * Builds JSON strings for the Flutter side. build wraps a route name and its params map.
 * buildLoginResult combines the session ids held in SessionStore with the user info that
 * SettingStore keeps under file and key "userInfo".
 */
package app.flutter.util;

import android.content.Context;

import com.ecjia.hamster.model.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.common.SettingStore;

/**
 * The JSON texts handed to Dart's side: the initial route of a Flutter host, and the login result.
 */
public class RouteBuilder {

    /** {"route": route, "params": {...params}} */
    public static String build(Context context, String route, Map params) {
        Map<String, Object> json = new HashMap<>();
        json.put("route", route);
        // The params Map becomes a nested JSON object, so {category_id="7"} is written as
        // "params":{"category_id":"7"}.
        json.put("params", params);
        return new JSONObject(json).toString();
    }

    /** {"uid": ..., "sid": ..., "user": {...}}, with the stored user info, or null when none is stored. */
    public static String buildLoginResult(Context context) throws JSONException {
        String userInfo = SettingStore.getString(context, "userInfo", "userInfo", null);
        JSONObject json = new JSONObject();
        // With org.json, putting a null value removes the key, so a null uid or sid is left out of
        // the result.
        json.put("uid", SessionStore.getInstance().uid);
        json.put("sid", SessionStore.getInstance().sid);
        // The stored text must itself be a JSON object; otherwise the constructor throws
        // JSONException, which passes to the caller.
        json.put("user", userInfo == null ? JSONObject.NULL : new JSONObject(userInfo));
        return json.toString();
    }
}
