/*
 * Exercises the plug-in's calls about other apps, system settings and links. Each test sends
 * method calls through the host engine, then inspects the replies and the intents that were
 * started. Every test runs on a fresh host from HostTestBase.
 */
package app.flutter.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.ecjia.flutter.host.MainActivity;
import com.ecjia.hamster.activity.ECJiaWebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Map;

public class AppsAndLinksTest extends HostTestBase {

    @Test
    public void companionAppAnswersItsInfoAndLaunches() {
        // The key "expressApp" names an app that is not installed here. The plug-in must still
        // answer, with a null value rather than an error.
        Reply missing = call("PackageInfo", args("key", "expressApp"));
        assertTrue(missing.answered);
        assertNull(missing.value);

        // The shadow package manager installs a package and gives it a MAIN/LAUNCHER activity.
        // getLaunchIntentForPackage needs that activity to return an intent.
        ShadowPackageManager packages = shadowOf(host.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.ecjia.street";
        info.versionName = "2.1";
        packages.installPackage(info);
        ComponentName launcher = new ComponentName("com.ecjia.street", "com.ecjia.street.Main");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);

        // The key "streetApp" is expected to resolve to package com.ecjia.street, whose
        // versionName comes back in the answered map.
        assertEquals("2.1", ((Map<?, ?>) call("PackageInfo", args("key", "streetApp")).value).get("versionName"));
        call("ThirdAppEnter", args("key", "streetApp"));
        assertEquals(launcher, next().getComponent());
    }

    @Test
    public void authSettingOpensSystemSettings() {
        call("AUTH_SETTING", null);
        assertEquals(Settings.ACTION_SETTINGS, next().getAction());
    }

    @Test
    public void linksOpenTheWebViewOrTheirRoute() throws Exception {
        // An empty url starts nothing, so the queue of started activities stays empty.
        call("NativeOpenType", args("url", ""));
        assertNull(next());

        call("NativeOpenType", args("url", "https://localhost/help"));
        assertEquals("https://localhost/help", opened(ECJiaWebViewActivity.class).getStringExtra("url"));

        // open_type picks the route and is kept out of params, while category_id arrives as the
        // String "7".
        call("NativeOpenType", args("url", "ecjiaopen://app?open_type=goods_list&category_id=7"));
        JSONObject goods = route(opened(MainActivity.class));
        assertEquals("goods_list", goods.getString("route"));
        assertEquals("7", goods.getJSONObject("params").getString("category_id"));
        assertFalse(goods.getJSONObject("params").has("open_type"));
    }

    @Test
    public void couponCenterOpensItsRouteAndFinishes() throws Exception {
        call("CouponCenterPage", null);
        assertEquals("coupon_home", route(opened(MainActivity.class)).getString("route"));
        // isFinishing is true after finish(), so this checks that the host closes itself once it
        // has started the route.
        assertTrue(host.isFinishing());
    }

    @Test
    public void unknownMethodAnswersNotImplemented() {
        // An unknown method name is answered through notImplemented, which Reply records.
        assertTrue(call("NoSuchPage", null).notImplemented);
    }
}
