package com.ecmoban.android.hangjia;

import com.ecjia.flutter.host.MainActivity;

/**
 * The host of the notification messages.
 */
public class FlutterNotificationActivity extends MainActivity {
}
