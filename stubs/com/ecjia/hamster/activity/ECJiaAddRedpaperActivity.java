// Stand-in for the screen that adds an offline bonus, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaAddRedpaperActivity extends Activity {
}
