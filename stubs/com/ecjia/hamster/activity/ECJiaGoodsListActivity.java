// Stand-in for the goods list of a category, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaGoodsListActivity extends Activity {
}
