// Stand-in for Flutter's engine, which no registry here serves: only what the project calls and the host's part.
// It keeps the listeners that plug-ins add and hands the activity's results to them.
package io.flutter.embedding.engine.plugins.activity;

import android.content.Intent;

import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;
import java.util.List;

public class ActivityPluginBinding {
    private final List<PluginRegistry.ActivityResultListener> activityResultListeners = new ArrayList<>();
    private final List<PluginRegistry.RequestPermissionsResultListener> permissionsResultListeners = new ArrayList<>();

    public void addActivityResultListener(PluginRegistry.ActivityResultListener listener) {
        activityResultListeners.add(listener);
    }

    public void addRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener listener) {
        permissionsResultListeners.add(listener);
    }

    /** Stops at the first listener that takes the result. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Flutter's hands the result to every listener and returns whether any took it.
        for (PluginRegistry.ActivityResultListener listener : activityResultListeners) {
            if (listener.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results follow the same first-taker rule.
        for (PluginRegistry.RequestPermissionsResultListener listener : permissionsResultListeners) {
            if (listener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                return true;
            }
        }
        return false;
    }
}
