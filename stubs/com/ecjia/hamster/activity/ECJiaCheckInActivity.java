// Stand-in for the daily sign-in (check-in) screen, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaCheckInActivity extends Activity {
}
