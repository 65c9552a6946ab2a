package com.ecjia.flutter.host;

/**
 * The home host, and the app's launcher.
 */
public class ECJiaFlutterMainActivity extends MainActivity {
}
