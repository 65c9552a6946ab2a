// Stand-in for the change-nickname screen, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaChangeUsernameActivity extends Activity {
}
