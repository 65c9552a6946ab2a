/*
 * Looks up and starts other installed apps by package name through the PackageManager.
 * getPackageInfo answers with a plain map of simple values, and launchApp starts the package's
 * launcher activity.
 */
package app.flutter.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The companion apps installed beside this one.
 */
public class AppLauncher {

    /** The installed app's packageName, versionName and versionCode, or null when it is not installed. */
    public static Map<String, Object> getPackageInfo(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra details. A package that is not installed throws
            // NameNotFoundException, which is answered with null rather than an error.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            Map<String, Object> map = new HashMap<>();
            map.put("packageName", info.packageName);
            map.put("versionName", info.versionName);
            map.put("versionCode", info.versionCode);
            return map;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Starts the app; does nothing when it is not installed. */
    public static void launchApp(Context context, String packageName) {
        // getLaunchIntentForPackage returns null when the package is absent or has no launcher
        // activity, which is why the intent is checked before starting it.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
