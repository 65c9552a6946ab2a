// Stand-in for the refund application screen, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.module.goodsReturn.activity;

import android.app.Activity;

public class ECJiaReturnOrderGoodsActivity extends Activity {
}
