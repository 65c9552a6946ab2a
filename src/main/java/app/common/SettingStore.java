/*
 * Reads and writes single values in private SharedPreferences files. Each call reopens the file by
 * name, so callers pass the file name and the key every time.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, one SharedPreferences file per name.
 */
public class SettingStore {

    /**
     * MODE_PRIVATE makes the file readable by this app only.
     */
    private static SharedPreferences file(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        // apply() finishes the disk write in the background, but a read that follows in the same
        // process already sees the new value.
        file(context, file).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defaultValue) {
        return file(context, file).getBoolean(key, defaultValue);
    }

    /** A null value removes the key. */
    public static void putString(Context context, String file, String key, String value) {
        file(context, file).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String file, String key, String defaultValue) {
        return file(context, file).getString(key, defaultValue);
    }
}
