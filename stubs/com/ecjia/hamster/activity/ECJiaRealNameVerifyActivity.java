// Stand-in for the real-name verification screen, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaRealNameVerifyActivity extends Activity {
}
