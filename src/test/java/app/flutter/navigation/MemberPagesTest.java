/*
 * Checks the plug-in's member pages. Signed-out users are sent to sign in, while signed-in users
 * reach Flutter routes or native screens chosen from the stored user. USER has a bound mobile, an
 * open id, a token and a bonus count of "2". NEW_USER has only an id and a bonus count of "0".
 * Between them they drive each branch that depends on what the user has bound or owns.
 */
package app.flutter.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.ecjia.consts.AppConfig;
import com.ecjia.flutter.host.MainActivity;
import com.ecjia.hamster.activity.ECJiaBindingPhoneActivity;
import com.ecjia.hamster.activity.ECJiaChangePasswordActivity;
import com.ecjia.hamster.activity.ECJiaChangeUsernameActivity;
import com.ecjia.hamster.activity.ECJiaCollectActivity;
import com.ecjia.hamster.activity.ECJiaConsultActivity;
import com.ecjia.hamster.activity.ECJiaAddressManageActivity;
import com.ecjia.hamster.activity.ECJiaInvitationRecordActivity;
import com.ecjia.hamster.activity.ECJiaInvitationRewardActivity;
import com.ecjia.hamster.activity.ECJiaInvitationWinRewardActivity;
import com.ecjia.hamster.activity.ECJiaLoginActivity;
import com.ecjia.hamster.activity.ECJiaLogisticsActivity;
import com.ecjia.hamster.activity.ECJiaOrderDetailCommentListActivity;
import com.ecjia.hamster.activity.ECJiaRealNameVerifyActivity;
import com.ecjia.hamster.activity.ECJiaShareQRCodeActivity;
import com.ecjia.hamster.activity.ECJiaShopCollectActivity;
import com.ecjia.hamster.activity.ECJiaShowPhoneActivity;
import com.ecjia.hamster.activity.ECJiaWebViewActivity;
import com.ecjia.hamster.activity.MineVipCodeActivity;
import com.ecjia.hamster.model.SessionStore;
import com.ecjia.hamster.module.goodsReturn.activity.ECJiaReturnOrderGoodsActivity;
import com.ecjia.hamster.module.goodsReturn.activity.ECJiaReturnOrderListActivity;
import com.ecmoban.android.hangjia.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.common.SettingStore;

public class MemberPagesTest extends HostTestBase {
    private static final String USER = "{\"id\":\"8\",\"mobile_phone\":\"13800000000\",\"is_bind_mobile\":1,"
            + "\"email\":\"li@localhost\",\"open_id\":\"o8\",\"access_token\":\"t8\",\"user_bonus_count\":\"2\"}";
    private static final String NEW_USER = "{\"id\":\"9\",\"user_bonus_count\":\"0\"}";

    @Test
    public void memberPagesAskSignedOutUsersToSignIn() throws Exception {
        // Each row pairs a call with what it should open once signed in: either a route name,
        // opened in MainActivity, or a native screen class.
        Object[][] pages = {
                {"CartListPage", "cart"},
                {"UserInfoCenterPage", "user_center"},
                {"FollowedGoodsPage", ECJiaCollectActivity.class},
                {"FollowedStoresPage", ECJiaShopCollectActivity.class},
                {"MyServiceValueCardPage", "value_card"},
                {"MyServiceDeliveryAddressPage", ECJiaAddressManageActivity.class},
                {"MyServiceChangePasswordPage", ECJiaChangePasswordActivity.class},
                {"MyServiceGiftCardPage", "gift_card"},
                {"MyServiceGiftCardGoodsListPage", "gift_card_goods_list"},
        };
        for (Object[] page : pages) {
            // Every page gets the same gift_sn argument, so one table serves all rows.
            call((String) page[0], args("gift_sn", "G1"));
            // Signed out, each page opens the login screen instead, with push_up_in as its entry
            // animation.
            opened(ECJiaLoginActivity.class);
            assertEquals(R.anim.push_up_in, shadowHost().getPendingTransitionEnterAnimationResourceId());
        }
        // signIn stores USER and clears the held user, so the same calls now pass the sign-in
        // check.
        signIn(USER);
        for (Object[] page : pages) {
            call((String) page[0], args("gift_sn", "G1"));
            if (page[1] instanceof String) {
                assertEquals(page[1], route(opened(MainActivity.class)).getString("route"));
            } else {
                opened((Class<?>) page[1]);
            }
        }
    }

    @Test
    public void userIsRestoredFromStorage() {
        // Nothing is stored yet, so getUser gives null.
        assertNull(application.getUser());
        SettingStore.putString(host, "userInfo", "uid", "8");
        SettingStore.putString(host, "userInfo", "sid", "s-8");
        // The ids are stored before signIn because getUser reads them only while restoring the
        // user.
        signIn(USER);
        assertEquals("13800000000", application.getUser().getMobile_phone());
        // The sid comes from storage, which proves SessionStore was filled during the restore.
        assertEquals("s-8", SessionStore.getInstance().sid);
    }

    @Test
    public void customerServiceOpensTheConsultScreenOrTheWebPage() {
        signIn(USER);
        Object goods = args("goods_id", 12, "goods_name", "Tea", "goods_price", "9.00", "goods_img", "");
        // With the web switch off, the goods fields go to ECJiaConsultActivity: goods_name becomes
        // goods_title, and goods_id becomes an int extra.
        call("CustomerServicePage", goods);
        Intent consult = opened(ECJiaConsultActivity.class);
        assertEquals("Tea", consult.getStringExtra("goods_title"));
        assertEquals(12, consult.getIntExtra("goods_id", 0));

        // The switch is static and shared, so it is reset in finally to keep later tests on the
        // consult screen.
        AppConfig.useWebCustomerService = true;
        try {
            call("CustomerServicePage", goods);
        } finally {
            AppConfig.useWebCustomerService = false;
        }
        // The expected link is the configured customer-service url with origin=app, the user's
        // open_id as openid, the access_token as token and the goods_id appended. For USER and
        // goods 12, that is &origin=app&openid=o8&token=t8&goods_id=12.
        assertEquals(host.getString(R.string.customer_service_url)
                        + "&origin=app&openid=o8&token=t8&goods_id=12",
                opened(ECJiaWebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void memberCodeNeedsABoundMobile() {
        // NEW_USER reads is_bind_mobile 0. The member code therefore opens the binding screen with
        // type user_modify_mobile and shows a toast.
        signIn(NEW_USER);
        call("MemberCodePage", null);
        assertEquals("user_modify_mobile", opened(ECJiaBindingPhoneActivity.class).getStringExtra("type"));
        assertEquals("Please bind a mobile number first", ShadowToast.getTextOfLatestToast());

        // USER has is_bind_mobile 1 and reaches the member code screen directly.
        signIn(USER);
        call("MemberCodePage", null);
        opened(MineVipCodeActivity.class);
    }

    @Test
    public void walletBonusNeedsABonus() throws Exception {
        signIn(USER);
        // With a bonus count of "2", type bonus opens route bonus, and type all opens my_purse.
        call("MyWalletPage", args("type", "bonus"));
        assertEquals("bonus", route(opened(MainActivity.class)).getString("route"));
        call("MyWalletPage", args("type", "all"));
        assertEquals("my_purse", route(opened(MainActivity.class)).getString("route"));

        signIn(NEW_USER);
        // With a bonus count of "0", nothing starts and a toast explains why.
        call("MyWalletPage", args("type", "bonus"));
        assertNull(next());
        assertEquals("You have no bonus yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderPagesOpenByTypeAndPassTheOrderId() throws Exception {
        signIn(USER);
        // Type refund opens the native return list. await_pay opens the Flutter order route and
        // carries the type in params.
        call("MyOrderPage", args("type", "refund"));
        opened(ECJiaReturnOrderListActivity.class);
        call("MyOrderPage", args("type", "await_pay"));
        assertEquals("await_pay", route(opened(MainActivity.class)).getJSONObject("params").getString("type"));

        // The numeric order_id reaches each native order screen as a String extra; for example, 5
        // becomes "5".
        call("OrderApplyRefundPage", args("order_id", 5));
        assertEquals("5", opened(ECJiaReturnOrderGoodsActivity.class).getStringExtra("order_id"));
        call("OrderCheckLogisticsPage", args("order_id", 6));
        assertEquals("6", opened(ECJiaLogisticsActivity.class).getStringExtra("order_id"));
        call("OrderEvalutePage", args("order_id", 7));
        assertEquals("7", opened(ECJiaOrderDetailCommentListActivity.class).getStringExtra("order_id"));
    }

    @Test
    public void referralPagesOpenByType() {
        signIn(USER);
        // Each type value of MyGeneralizePage selects one native referral screen.
        Object[][] types = {
                {"all", ECJiaShareQRCodeActivity.class},
                {"reward", ECJiaInvitationRecordActivity.class},
                {"integral", ECJiaInvitationWinRewardActivity.class},
                {"detail", ECJiaInvitationRewardActivity.class},
        };
        for (Object[] type : types) {
            call("MyGeneralizePage", args("type", type[0]));
            opened((Class<?>) type[1]);
        }
        // EarnPointsPage shares the screen that the integral type opens.
        call("EarnPointsPage", null);
        opened(ECJiaInvitationWinRewardActivity.class);
    }

    @Test
    public void accountPagesFollowWhatIsBound() {
        signIn(NEW_USER);
        // For NEW_USER, with nothing bound, both mobile and email go to the binding screen; the
        // email call uses type user_modify_mail.
        call("ChangeMobilePhonePage", null);
        opened(ECJiaBindingPhoneActivity.class);
        call("ChangeEmailPage", null);
        assertEquals("user_modify_mail", opened(ECJiaBindingPhoneActivity.class).getStringExtra("type"));
        call("ChangeNickNamePage", null);
        opened(ECJiaChangeUsernameActivity.class);
        call("VerifiedPage", null);
        opened(ECJiaRealNameVerifyActivity.class);

        signIn(USER);
        // For USER, both calls open the show-phone screen, and the password screen receives the
        // user's mobile number as an extra.
        call("ChangeMobilePhonePage", null);
        opened(ECJiaShowPhoneActivity.class);
        call("ChangeEmailPage", null);
        opened(ECJiaShowPhoneActivity.class);
        call("ChangePasswordPage", null);
        assertEquals("13800000000", opened(ECJiaChangePasswordActivity.class).getStringExtra("mobile"));
    }

    @Test
    public void invalidSessionSignsTheUserOut() {
        signIn(USER);
        SettingStore.putString(host, "userInfo", "uid", "8");
        // InvalidSession posts "exsit", drops the held user, stores an empty uid, empties
        // SessionStore's uid and opens the login screen.
        assertEquals("exsit", postedBy("InvalidSession"));
        assertNull(application.getUser());
        // An empty string rather than the null default shows that the uid key was overwritten, not
        // removed.
        assertEquals("", SettingStore.getString(host, "userInfo", "uid", null));
        assertEquals("", SessionStore.getInstance().uid);
        opened(ECJiaLoginActivity.class);
    }
}
