// Stand-in for the followed stores list, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaShopCollectActivity extends Activity {
}
