// Stand-in for the screen that shows the bound mobile number or email, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaShowPhoneActivity extends Activity {
}
