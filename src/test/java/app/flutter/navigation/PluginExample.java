/*
 * Runs one method call through the host under Robolectric and prints what followed, all set up
 * from system properties. Grants and sign-in come before the call, and started screens are printed
 * and answered after it. The reply is printed last, so a reply sent only once a screen returns
 * still shows up.
 */
package app.flutter.navigation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Sends one call from Dart's side to the launcher host and prints what comes of it. System properties:
 * call.method, call.args (JSON), call.user (a signed-in user's info, JSON), call.grant (CAMERA,RECORD_AUDIO)
 * and call.result (JSON extras that the screen started for a result hands back with RESULT_OK).
 */
public class PluginExample extends HostTestBase {

    /** JSON as Flutter's codec hands it over: objects as Map, arrays as List, whole numbers as Integer. */
    private static Object dart(Object json) throws JSONException {
        // Recurses at every depth, e.g. {"a":[1,{"b":true}]} becomes a Map from a to a List
        // holding 1 and a Map from b to true.
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, dart(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(dart(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    @Test
    public void run() throws JSONException {
        if (System.getProperty("call.user") != null) {
            signIn(System.getProperty("call.user"));
        }
        // With no call.grant the split yields one empty name, which is skipped; each name gets the
        // android.permission. prefix, so CAMERA grants android.permission.CAMERA.
        for (String permission : System.getProperty("call.grant", "").split(",")) {
            if (!permission.isEmpty()) {
                shadowOf(application).grantPermissions("android.permission." + permission);
            }
        }
        String arguments = System.getProperty("call.args");
        // Without call.args the handler gets null arguments, not an empty map.
        Reply reply = call(System.getProperty("call.method"), arguments == null ? null : dart(new JSONTokener(arguments).nextValue()));

        ShadowActivity.IntentForResult started;
        // Keeps polling until no started screen is left, so a screen opened while another's result
        // is handled is printed and answered too.
        while ((started = shadowHost().getNextStartedActivityForResult()) != null) {
            Intent intent = started.intent;
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                continue;
            }
            System.out.println("started: " + (intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction()));
            if (intent.getExtras() != null) {
                for (String key : intent.getExtras().keySet()) {
                    System.out.println("  " + key + " = " + intent.getExtras().get(key));
                }
            }
            // A negative request code means no result is expected, so that screen gets no answer;
            // every other screen gets the same call.result extras.
            if (System.getProperty("call.result") != null && started.requestCode >= 0) {
                Intent data = new Intent();
                JSONObject extras = new JSONObject(System.getProperty("call.result"));
                for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // getString turns any value into a string, so {"address_id":12} hands back the
                    // extra "12".
                    data.putExtra(key, extras.getString(key));
                }
                // Robolectric looks up the request code this intent was started with and calls the
                // host's onActivityResult.
                shadowHost().receiveResult(intent, Activity.RESULT_OK, data);
            }
        }
        // notImplemented is checked before answered; none means neither flag is set.
        System.out.println("reply: " + (reply.notImplemented ? "notImplemented" : reply.answered ? reply.value : "none"));
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (shadowHost().getLastRequestedPermission() != null) {
            ShadowActivity.PermissionsRequest asked = shadowHost().getLastRequestedPermission();
            System.out.println("permission asked: " + String.join(",", asked.requestedPermissions) + " (" + asked.requestCode + ")");
        }
        System.out.println("host finished: " + host.isFinishing());
    }
}
