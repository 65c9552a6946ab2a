/*
 * Gives the navigation tests a running launcher host and helpers to talk to its plug-in. Each test
 * starts ECJiaFlutterMainActivity with a "main" initial route. call() then sends method calls
 * through the engine's Dart executor on the plug-in's channel. Answers land in a Reply, and
 * started activities are read from the shadow's queue. postedBy captures EventBus messages, and
 * signIn rewrites the stored user info so the application restores it as after a restart.
 */
package app.flutter.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ecjia.flutter.host.ECJiaFlutterMainActivity;
import com.ecmoban.android.hangjia.ECJiaApplication;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

import app.common.SettingStore;
import app.common.event.EventMessage;
import de.greenrobot.event.EventBus;

/**
 * Runs the plug-in as the app does: the launcher host, started with an initial route, and calls from
 * Dart's side delivered through its engine's messenger.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {
    protected ECJiaFlutterMainActivity host;
    protected ECJiaApplication application;

    @Before
    public void startHost() {
        // The host needs an initial_route extra in the same JSON shape that RouteBuilder.build
        // produces.
        Intent start = new Intent().putExtra("initial_route", "{\"route\":\"main\",\"params\":{}}");
        // setup() takes the activity through create, start and resume, so its engine and plug-in
        // exist before any call is sent.
        host = Robolectric.buildActivity(ECJiaFlutterMainActivity.class, start).setup().get();
        application = (ECJiaApplication) host.getApplication();
    }

    /** What Dart's side gets back for one call. */
    public static class Reply implements MethodChannel.Result {
        public boolean answered;
        public boolean notImplemented;
        public Object value;

        @Override
        public void success(Object result) {
            answered = true;
            value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            // An error stores its code in value and also sets answered. Tests can tell an error
            // from a success only by that value.
            answered = true;
            value = errorCode;
        }

        @Override
        public void notImplemented() {
            answered = true;
            notImplemented = true;
        }
    }

    /**
     * Tests read the Reply right after call returns, so they rely on the plug-in having answered
     * by then.
     */
    protected Reply call(String method, Object arguments) {
        Reply reply = new Reply();
        host.getFlutterEngine().getDartExecutor().send(FlutterNavigationPlugin.CHANNEL_NAME, new MethodCall(method, arguments), reply);
        return reply;
    }

    private String posted;

    /**
     * EventBus finds this handler by its onEvent name. It keeps only the latest message.
     */
    public void onEvent(EventMessage event) {
        posted = event.getMessage();
    }

    /** Sends a call with no arguments and answers the message that it posts on EventBus. */
    protected String postedBy(String method) {
        // Registering only around the call, and unregistering in finally, stops this test object
        // from receiving later posts or staying registered after a failure.
        EventBus.getDefault().register(this);
        try {
            call(method, null);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // posted is never reset, so a call that posts nothing returns the message from an earlier
        // postedBy in the same test.
        return posted;
    }

    /**
     * Keys and values alternate; for example, args("goods_id", 12) gives {goods_id=12}. An odd
     * count throws ArrayIndexOutOfBoundsException when it reaches the last key.
     */
    protected static Map<String, Object> args(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Stores the user's info as the app keeps a signed-in user, to be restored as at a restart. */
    protected void signIn(String userJson) {
        SettingStore.putString(host, "userInfo", "userInfo", userJson);
        // Clearing the held user makes the next getUser parse the stored text again, as it would
        // after a process restart.
        application.setUser(null);
    }

    protected ShadowActivity shadowHost() {
        return shadowOf(host);
    }

    protected Intent next() {
        // Each call removes one intent from the shadow's queue and returns null once the queue is
        // empty.
        return shadowOf(host).getNextStartedActivity();
    }

    /** The next screen started, past the permission requests. */
    protected Intent nextScreen() {
        Intent intent = next();
        // Intents without a component, such as permission requests, are skipped until an explicit
        // screen intent appears or the queue runs out.
        while (intent != null && intent.getComponent() == null) {
            intent = next();
        }
        return intent;
    }

    protected Intent opened(Class<?> screen) {
        Intent intent = nextScreen();
        // Compares class names, so an unexpected screen fails the assert, and an empty queue fails
        // with a NullPointerException.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static JSONObject route(Intent intent) throws JSONException {
        // Parses the initial_route extra. A screen started without that extra makes the JSONObject
        // constructor throw.
        return new JSONObject(intent.getStringExtra("initial_route"));
    }
}
