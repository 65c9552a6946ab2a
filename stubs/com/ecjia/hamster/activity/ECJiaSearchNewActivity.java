// Stand-in for the goods and store search screen, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaSearchNewActivity extends Activity {
}
