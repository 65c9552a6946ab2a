// Stand-in for the help center, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaHelpListActivity extends Activity {
}
