// Stand-in for the about-us screen, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class AboutUsActivity extends Activity {
}
