/*
 * Sends debug messages to the Android log under one fixed tag.
 */
package app.common;

import android.util.Log;

public class AppLogger {
    private static final String TAG = "ECJia";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
