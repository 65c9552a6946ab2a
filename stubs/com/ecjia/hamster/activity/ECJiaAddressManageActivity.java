// Stand-in for the address list; for a result it hands back the chosen address_id, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaAddressManageActivity extends Activity {
}
