/*
 * A FlutterActivity that adds the navigation plug-in to its engine. Because of this, every host
 * subclass answers the same calls from Dart's side.
 */
package com.ecjia.flutter.host;

import app.flutter.navigation.FlutterNavigationPlugin;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * The Flutter host screen, started with an "initial_route"; it registers the navigation plug-in.
 */
public class MainActivity extends FlutterActivity {

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new FlutterNavigationPlugin(this));
    }
}
