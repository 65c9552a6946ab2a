// Stand-in for the referral QR code screen, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaShareQRCodeActivity extends Activity {
}
