// Stand-in for the live room player and its live streaming service, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.watchlive.activity;

import android.app.Activity;

public class LivePlayerActivity extends Activity {
}
