// Stand-in for the order logistics screen, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaLogisticsActivity extends Activity {
}
