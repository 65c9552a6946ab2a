// Stand-in for the member code screen, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class MineVipCodeActivity extends Activity {
}
