// Stand-in for the sign-in screen and its account service; RESULT_OK when signed in, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaLoginActivity extends Activity {
}
