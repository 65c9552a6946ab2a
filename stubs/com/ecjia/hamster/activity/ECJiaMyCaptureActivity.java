// Stand-in for the QR code scanner (a camera); it hands back SCAN_NUM, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaMyCaptureActivity extends Activity {
}
