// Stand-in for the referral reward records, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaInvitationRecordActivity extends Activity {
}
