// Stand-in for the earn-points screen, which is not rebuilt here: a plain Activity.
package com.ecjia.hamster.activity;

import android.app.Activity;

public class ECJiaInvitationWinRewardActivity extends Activity {
}
