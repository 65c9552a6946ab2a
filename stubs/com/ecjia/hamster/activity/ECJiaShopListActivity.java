// Stand-in for the store detail screen, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaShopListActivity extends Activity {
}
