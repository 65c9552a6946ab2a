/*
 * Checks the plug-in's navigation calls that open home, Flutter routes and native screens. Each
 * test starts from a fresh launcher host. Most tests send a call, take the next started intent
 * with opened, and read its initial_route JSON with route. Some also read the pending transition
 * animations from the host's shadow.
 */
package app.flutter.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ecjia.flutter.host.ECJiaFlutterMainActivity;
import com.ecjia.flutter.host.ECJiaHomeAdActivity;
import com.ecjia.flutter.host.MainActivity;
import com.ecjia.hamster.activity.AboutUsActivity;
import com.ecjia.hamster.activity.ECJiaAddRedpaperActivity;
import com.ecjia.hamster.activity.ECJiaCheckInActivity;
import com.ecjia.hamster.activity.ECJiaGoodsListActivity;
import com.ecjia.hamster.activity.ECJiaHelpListActivity;
import com.ecjia.hamster.activity.ECJiaSearchNewActivity;
import com.ecjia.hamster.activity.ECJiaSettingActivity;
import com.ecjia.hamster.activity.ECJiaShopListActivity;
import com.ecjia.hamster.model.ECJia_FILTER;
import com.ecmoban.android.hangjia.FlutterNotificationActivity;
import com.ecmoban.android.hangjia.R;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeAndRoutesTest extends HostTestBase {

    @Test
    public void homeOpensTheMainRouteOnTopOfTheTask() throws Exception {
        // NativeHomePage must reopen the launcher host with CLEAR_TOP as its only flag and route
        // it to "main". The exact flag comparison would fail if any other flag were added.
        call("NativeHomePage", null);
        Intent home = opened(ECJiaFlutterMainActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertEquals("main", route(home).getString("route"));
    }

    @Test
    public void buyAgainPostsTheCartEventAndOpensHome() {
        // The buy-again call is expected to post "ECJIAMAIN_FOUR" on EventBus, which postedBy
        // catches, and then to reopen the home host.
        assertEquals("ECJIAMAIN_FOUR", postedBy("OrderBuyAgainCartPage"));
        opened(ECJiaFlutterMainActivity.class);
    }

    @Test
    public void privacyAgreeMakesTheFirstRunAnswerTrueOnce() {
        // Agreeing to privacy opens home and finishes the current host. Afterwards,
        // PrivacyIsAgreed answers true and IsFirstRun answers false.
        call("PrivacyAgree", null);
        opened(ECJiaFlutterMainActivity.class);
        assertTrue(host.isFinishing());
        assertEquals(true, call("PrivacyIsAgreed", null).value);
        assertEquals(false, call("IsFirstRun", null).value);

        // Agreeing again and then opening the new-gift ad page must not turn the first-run answer
        // back to true.
        call("PrivacyAgree", null);
        call("NewGiftAdPage", null);
        assertEquals(false, call("IsFirstRun", null).value);
    }

    @Test
    public void goodsDetailPassesItsArgumentsToTheRoute() throws Exception {
        // The goods detail opens with the push-left pair of animations, and goods_id keeps its
        // integer value in params.
        call("GoodsDetailPage", args("goods_id", 12));
        Intent goods = opened(MainActivity.class);
        assertEquals(R.anim.push_left_in, shadowHost().getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.push_left_out, shadowHost().getPendingTransitionExitAnimationResourceId());
        JSONObject route = route(goods);
        assertEquals("goods_detail", route.getString("route"));
        assertEquals(12, route.getJSONObject("params").getInt("goods_id"));

        // The comment page is expected to add an index of 1 to its params and to pass object_id
        // through as 3.
        call("GoodsDetailCommentPage", args("goods_id", 12, "activity_type", "normal", "object_id", 3));
        JSONObject comment = route(next()).getJSONObject("params");
        assertEquals(1, comment.getInt("index"));
        assertEquals(3, comment.getInt("object_id"));
    }

    @Test
    public void videoDetailTakesANumberOrAStringId() throws Exception {
        // getInt reads both a JSON number and numeric text. These asserts therefore hold for 5 and
        // "6" whether or not the plug-in converts the text id.
        call("VideoDetailPage", args("video_id", 5));
        assertEquals(5, route(next()).getJSONObject("params").getInt("video_id"));
        call("VideoDetailPage", args("video_id", "6"));
        assertEquals(6, route(next()).getJSONObject("params").getInt("video_id"));
    }

    @Test
    public void hostsForAdsAndNotifications() throws Exception {
        // The adsense list goes into params as a JSON array. The ad host gets the "transparent"
        // background mode and a fade-in entry animation.
        call("HomeAdPopPage", args("adsense", new ArrayList<>(Arrays.asList(args("ad_id", 1)))));
        Intent ad = opened(ECJiaHomeAdActivity.class);
        assertEquals("transparent", ad.getStringExtra("background_mode"));
        assertEquals(1, route(ad).getJSONObject("params").getJSONArray("adsense").getJSONObject(0).getInt("ad_id"));
        assertEquals(R.anim.fade_in, shadowHost().getPendingTransitionEnterAnimationResourceId());

        // Notifications open their own host class instead of MainActivity, but are still routed by
        // JSON.
        call("NotificationMessagePage", null);
        Intent notification = opened(FlutterNotificationActivity.class);
        assertEquals("notification", route(notification).getString("route"));
    }

    @Test
    public void plainRoutePagesOpenTheirRoutes() throws Exception {
        // Each row holds the method name, its arguments (null when there are none) and the
        // expected route. Every row opens MainActivity, so one loop covers them all.
        Object[][] pages = {
                {"MyServiceNewGiftPage", null, "new_gift"},
                {"AccountBalancePage", null, "account_balance"},
                {"MyTeamPage", args("recruit_count", "4"), "my_team"},
                {"MyIntegralPage", null, "my_integral"},
                {"MyServiceTeamBuyPage", null, "team_buy"},
                {"BrowseHistoryPage", null, "history"},
                {"FeedBackPage", null, "feed_back"},
                {"TeamBuyCategoryListPage", args("cat_id", "2", "index", 1), "team_buy_category_list"},
                {"TopicDetailPage", args("topic_id", 8), "topic_detail"},
                {"BrandStreetPage", args("brand_id", 9), "brand_street"},
                {"SubmitOrderPage", args("address_id", 3, "rec_id", "1,2"), "submit_order"},
        };
        // next() consumes intents in order, so each pass reads the intent started by its own call
        // and leaves nothing for the next pass.
        for (Object[] page : pages) {
            call((String) page[0], page[1]);
            Intent intent = opened(MainActivity.class);
            assertEquals(page[2], route(intent).getString("route"));
        }
    }

    @Test
    public void storeGoodsListAndSearchPassTheirIds() {
        // Store and goods-list screens get their numeric ids as String extras; for example,
        // store_id 31 becomes merchant_id "31".
        call("StoreDetailPage", args("store_id", 31));
        Intent store = opened(ECJiaShopListActivity.class);
        assertEquals("31", store.getStringExtra("merchant_id"));

        call("GoodsListPage", args("category_id", 7));
        Intent goods = opened(ECJiaGoodsListActivity.class);
        assertEquals("7", goods.getStringExtra("category_id"));

        call("SearchGoodsOrStorePage", null);
        Intent search = opened(ECJiaSearchNewActivity.class);
        // The search screen is expected to receive a filter extra even when the call has no
        // arguments, and a new ECJia_FILTER satisfies the check.
        assertTrue(search.getSerializableExtra("filter") instanceof ECJia_FILTER);
    }

    @Test
    public void exitAndCloseFinishWithTheirTransitions() {
        // Exit finishes with the push-right pair of animations, the reverse of the push-left pair
        // used when detail pages open.
        call("Exit", null);
        assertTrue(host.isFinishing());
        assertEquals(R.anim.push_right_in, shadowHost().getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.push_right_out, shadowHost().getPendingTransitionExitAnimationResourceId());

        // startHost builds a new host because the previous one is already finishing. Close then
        // finishes this one with the fade pair.
        startHost();
        call("Close", null);
        assertTrue(host.isFinishing());
        assertEquals(R.anim.fade_in, shadowHost().getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fade_out, shadowHost().getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void plainNativeScreensOpen() {
        // Each row pairs a call with the native screen class it should start.
        List<Object[]> screens = Arrays.asList(
                new Object[]{"SettingPage", ECJiaSettingActivity.class},
                new Object[]{"AboutUsPage", AboutUsActivity.class},
                new Object[]{"HelpCenterPage", ECJiaHelpListActivity.class},
                new Object[]{"OfflineBonusPage", ECJiaAddRedpaperActivity.class},
                new Object[]{"SigninPage", ECJiaCheckInActivity.class});
        for (Object[] screen : screens) {
            Reply reply = call((String) screen[0], null);
            opened((Class<?>) screen[1]);
            // These plain native screens start without answering the call, so Reply.answered stays
            // false.
            assertFalse(reply.answered);
        }
    }
}
