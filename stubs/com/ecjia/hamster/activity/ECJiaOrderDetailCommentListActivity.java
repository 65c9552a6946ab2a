// Stand-in for the order evaluation screen, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaOrderDetailCommentListActivity extends Activity {
}
