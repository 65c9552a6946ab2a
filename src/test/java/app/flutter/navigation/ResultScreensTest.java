/*
 * Checks that calls which open native screens reply only once those screens return, with the
 * screen's extras reshaped into the reply, and that calls needing the camera or microphone ask for
 * them first. Each test makes a call and checks the intent that was started. It then feeds back a
 * screen result through answer or a permission outcome through permissionResult, and only then
 * checks the Reply.
 */
package app.flutter.navigation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ecjia.hamster.activity.ECJiaAddressChooseActivity;
import com.ecjia.hamster.activity.ECJiaAddressManageActivity;
import com.ecjia.hamster.activity.ECJiaChoosePayActivity;
import com.ecjia.hamster.activity.ECJiaLoginActivity;
import com.ecjia.hamster.activity.ECJiaMyCaptureActivity;
import com.ecjia.hamster.model.SessionStore;
import com.ecjia.hamster.watchlive.activity.LivePlayerActivity;
import com.ecmoban.android.hangjia.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

public class ResultScreensTest extends HostTestBase {

    /**
     * Robolectric finds the request code this intent was started with and passes the result to the
     * host's onActivityResult.
     */
    private void answer(Intent started, int resultCode, Intent data) {
        shadowHost().receiveResult(started, resultCode, data);
    }

    /**
     * Calls the host's permission callback directly, as the system would after its dialog; the
     * grant is not recorded, so checkSelfPermission still fails unless the test also grants it on
     * the application.
     */
    private void permissionResult(int requestCode, String permission, int grant) {
        host.onRequestPermissionsResult(requestCode, new String[]{permission}, new int[]{grant});
    }

    @Test
    public void addressScreensAnswerTheChosenAddress() {
        Reply list = call("AddressListPage", null);
        Intent address = opened(ECJiaAddressManageActivity.class);
        answer(address, Activity.RESULT_OK, new Intent().putExtra("address_id", "12"));
        // The screen hands back the string "12" and the reply holds the number 12.
        assertEquals(args("address_id", 12), list.value);

        Reply choose = call("AddressChoosePage", null);
        answer(opened(ECJiaAddressChooseActivity.class), Activity.RESULT_OK, new Intent()
                .putExtra("country_name", "China").putExtra("province_name", "Guangdong")
                .putExtra("city_name", "Shenzhen").putExtra("county_name", "Nanshan"));
        // Region names are joined with single spaces in country, province, city, county order.
        assertEquals(args("address_name", "China Guangdong Shenzhen Nanshan"), choose.value);
    }

    @Test
    public void paymentCenterPaysTheOrderAndAsksForARefresh() {
        // An argument map without data must start nothing and leave the call unanswered.
        assertFalse(call("PaymentCenterPage", args()).answered);
        assertNull(next());

        Map<String, Object> order = args("order_id", 77, "order_amount", "19.90", "pay_code", "pay_alipay");
        Reply reply = call("PaymentCenterPage", args("data", args("order_info", order), "description", "goods"));
        Intent pay = opened(ECJiaChoosePayActivity.class);
        // The number 77 is handed on as the string "77"; amount and pay code pass unchanged.
        assertEquals("77", pay.getStringExtra("order_id"));
        assertEquals("19.90", pay.getStringExtra("pay_amount"));
        assertEquals("pay_alipay", pay.getStringExtra("pay_code"));
        assertFalse(reply.answered);
        // RESULT_OK with no data intent is enough for the refresh reply.
        answer(pay, Activity.RESULT_OK, null);
        assertEquals(args("shouldRefresh", true), reply.value);
    }

    @Test
    public void rechargeIsPaidAsAnAccountRecharge() {
        call("PaymentRechargePage", args("amount", "50", "paymentId", "2", "accountId", "9"));
        Intent pay = opened(ECJiaChoosePayActivity.class);
        assertEquals("Account recharge", pay.getStringExtra("pay_body"));
        assertEquals("9", pay.getStringExtra("account_id"));
    }

    @Test
    public void qrScanAsksForTheCameraFirst() {
        call("QrScanPage", null);
        // Without the camera no screen opens; the host asks for CAMERA under request code 2001.
        assertNull(nextScreen());
        ShadowActivity.PermissionsRequest request = shadowHost().getLastRequestedPermission();
        assertEquals(2001, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);

        // A denial opens nothing; the later grant opens the scanner from the callback alone, with
        // no grantPermissions on the application.
        permissionResult(2001, Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);
        assertNull(nextScreen());
        permissionResult(2001, Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
        opened(ECJiaMyCaptureActivity.class);
    }

    @Test
    public void myCaptureAnswersTheScannedCode() {
        Reply reply = call("MyCapture", null);
        answer(opened(ECJiaMyCaptureActivity.class), Activity.RESULT_OK, new Intent().putExtra("SCAN_NUM", "6901234"));
        assertEquals("6901234", reply.value);
    }

    @Test
    public void signInAnswersTheLoginResult() throws Exception {
        Reply canceled = call("UserLoginPage", null);
        answer(opened(ECJiaLoginActivity.class), Activity.RESULT_CANCELED, null);
        // A canceled sign-in leaves the call unanswered rather than replying with an empty value.
        assertFalse(canceled.answered);

        Reply reply = call("Signin", null);
        Intent login = opened(ECJiaLoginActivity.class);
        assertEquals(R.anim.push_up_in, shadowHost().getPendingTransitionEnterAnimationResourceId());
        // what the sign-in screen leaves behind
        signIn("{\"id\":\"8\",\"name\":\"Li\"}");
        SessionStore.getInstance().uid = "8";
        SessionStore.getInstance().sid = "s-1";
        answer(login, Activity.RESULT_OK, null);
        // The reply is a JSON string: uid and sid match the SessionStore fields just set, and user
        // holds the info given to signIn.
        JSONObject result = new JSONObject((String) reply.value);
        assertEquals("8", result.getString("uid"));
        assertEquals("s-1", result.getString("sid"));
        assertEquals("Li", result.getJSONObject("user").getString("name"));
    }

    @Test
    public void livePlayerNeedsTheCameraThenTheMicrophone() {
        Reply reply = call("LivePlayerPage", args("room_id", "r1", "access_token", "t", "stream_id", 4, "store_id", 6,
                "channel_id", "c", "room_name", "Room", "room_thumb", "", "live_status", "live", "prenotice_time", ""));
        assertEquals(Manifest.permission.CAMERA, shadowHost().getLastRequestedPermission().requestedPermissions[0]);
        // The camera comes first, under request code 1008, and a denial opens nothing.
        assertEquals(1008, shadowHost().getLastRequestedPermission().requestCode);
        permissionResult(1008, Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);
        assertNull(nextScreen());

        // Unlike the scan test, the grant is recorded on the application before each granted
        // callback, so a check and the callback agree.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        permissionResult(1008, Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
        // With the camera granted, the microphone is asked for under the same code, still with no
        // screen.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowHost().getLastRequestedPermission().requestedPermissions[0]);
        assertNull(nextScreen());

        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO);
        permissionResult(1008, Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
        Intent player = opened(LivePlayerActivity.class);
        assertEquals("r1", player.getStringExtra("room_id"));
        // stream_id arrives as an int extra, not a string, and the reply is true once the player
        // has opened.
        assertEquals(4, player.getIntExtra("stream_id", 0));
        assertEquals("Room", player.getStringExtra("room_name"));
        assertTrue((Boolean) reply.value);
    }
}
