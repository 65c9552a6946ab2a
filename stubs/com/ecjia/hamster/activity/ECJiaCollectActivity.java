// Stand-in for the followed goods list, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaCollectActivity extends Activity {
}
