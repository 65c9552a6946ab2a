// Stand-in for the change-password screen, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaChangePasswordActivity extends Activity {
}
