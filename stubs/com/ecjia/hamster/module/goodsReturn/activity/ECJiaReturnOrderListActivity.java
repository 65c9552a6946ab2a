// Stand-in for the refund order list, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.module.goodsReturn.activity;

import android.app.Activity;

public class ECJiaReturnOrderListActivity extends Activity {
}
