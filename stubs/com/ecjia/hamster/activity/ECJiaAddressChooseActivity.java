// Stand-in for the region picker; it hands back country_name, province_name, city_name and county_name, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaAddressChooseActivity extends Activity {
}
