// Stand-in for the payment screen and its payment services; RESULT_OK when paid, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaChoosePayActivity extends Activity {
}
