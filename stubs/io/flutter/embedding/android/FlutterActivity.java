// Stand-in for Flutter's engine, which no registry here serves: only what the project calls and the host's part.
// The host: it makes an engine, lets the app configure it, attaches the plug-ins added to it and hands
// activity and permission results to their listeners. It is started with an "initial_route" extra.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;
    private final ActivityPluginBinding activityPluginBinding = new ActivityPluginBinding();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine();
        configureFlutterEngine(flutterEngine);
        FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(flutterEngine.getDartExecutor());
        // Attaches only plug-ins added while configureFlutterEngine ran, after it returns; Flutter
        // attaches each plug-in when it is added.
        for (FlutterPlugin plugin : flutterEngine.getPlugins()) {
            plugin.onAttachedToEngine(binding);
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityPluginBinding);
            }
        }
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    /** The route that Dart's side starts on. */
    public String getInitialRoute() {
        // Null without the extra; Flutter's FlutterActivity reads a "route" extra instead.
        return getIntent().getStringExtra("initial_route");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityPluginBinding.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        activityPluginBinding.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
