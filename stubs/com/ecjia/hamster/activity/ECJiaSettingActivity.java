// Stand-in for the settings screen, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaSettingActivity extends Activity {
}
