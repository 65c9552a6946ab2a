// Stand-in for Flutter's engine, which no registry here serves: only what the project calls and the host's part.
package io.flutter.plugin.common;

import android.content.Intent;

/**
 * Unlike Flutter's PluginRegistry, this stub lacks NewIntentListener and the other listener
 * interfaces.
 */
public interface PluginRegistry {
    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface RequestPermissionsResultListener {
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
