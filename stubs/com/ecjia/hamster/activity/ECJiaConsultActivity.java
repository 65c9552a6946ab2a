// Stand-in for the native customer service (consult) screen, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaConsultActivity extends Activity {
}
