// Stand-in for the screen that binds a mobile number or an email, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaBindingPhoneActivity extends Activity {
}
