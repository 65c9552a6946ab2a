/*
 * Bridges a Flutter method channel to native Android screens, settings and session state.
 * onAttachedToEngine makes this object the channel's handler, and onMethodCall switches on the
 * method name. Most branches start an Intent, either to a native activity or to a Flutter host
 * activity that carries an "initial_route" built by RouteBuilder, with a slide or fade transition.
 * The Result of the latest call is kept in pendingResult, so screens started for result and
 * permission prompts can answer later through onActivityResult and onRequestPermissionsResult once
 * onAttachedToActivity has registered the plugin. Live-room arguments are held in fields while
 * checkLivePermissions asks for camera and microphone access in turn, and startLivePlayer then
 * opens the room and answers.
 */
package app.flutter.navigation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ecjia.component.view.ToastView;
import com.ecjia.consts.AppConfig;
import com.ecjia.flutter.host.ECJiaFlutterMainActivity;
import com.ecjia.flutter.host.ECJiaHomeAdActivity;
import com.ecjia.flutter.host.MainActivity;
import com.ecjia.hamster.activity.AboutUsActivity;
import com.ecjia.hamster.activity.ECJiaAddRedpaperActivity;
import com.ecjia.hamster.activity.ECJiaAddressChooseActivity;
import com.ecjia.hamster.activity.ECJiaAddressManageActivity;
import com.ecjia.hamster.activity.ECJiaBindingPhoneActivity;
import com.ecjia.hamster.activity.ECJiaChangePasswordActivity;
import com.ecjia.hamster.activity.ECJiaChangeUsernameActivity;
import com.ecjia.hamster.activity.ECJiaCheckInActivity;
import com.ecjia.hamster.activity.ECJiaChoosePayActivity;
import com.ecjia.hamster.activity.ECJiaCollectActivity;
import com.ecjia.hamster.activity.ECJiaConsultActivity;
import com.ecjia.hamster.activity.ECJiaGoodsListActivity;
import com.ecjia.hamster.activity.ECJiaHelpListActivity;
import com.ecjia.hamster.activity.ECJiaInvitationRecordActivity;
import com.ecjia.hamster.activity.ECJiaInvitationRewardActivity;
import com.ecjia.hamster.activity.ECJiaInvitationWinRewardActivity;
import com.ecjia.hamster.activity.ECJiaLoginActivity;
import com.ecjia.hamster.activity.ECJiaLogisticsActivity;
import com.ecjia.hamster.activity.ECJiaMyCaptureActivity;
import com.ecjia.hamster.activity.ECJiaOrderDetailCommentListActivity;
import com.ecjia.hamster.activity.ECJiaRealNameVerifyActivity;
import com.ecjia.hamster.activity.ECJiaSearchNewActivity;
import com.ecjia.hamster.activity.ECJiaSettingActivity;
import com.ecjia.hamster.activity.ECJiaShareQRCodeActivity;
import com.ecjia.hamster.activity.ECJiaShopCollectActivity;
import com.ecjia.hamster.activity.ECJiaShopListActivity;
import com.ecjia.hamster.activity.ECJiaShowPhoneActivity;
import com.ecjia.hamster.activity.ECJiaWebViewActivity;
import com.ecjia.hamster.activity.MineVipCodeActivity;
import com.ecjia.hamster.model.ECJia_FILTER;
import com.ecjia.hamster.model.ECJia_ORDER_INFO;
import com.ecjia.hamster.model.SessionStore;
import com.ecjia.hamster.module.goodsReturn.activity.ECJiaReturnOrderGoodsActivity;
import com.ecjia.hamster.module.goodsReturn.activity.ECJiaReturnOrderListActivity;
import com.ecjia.hamster.watchlive.activity.LivePlayerActivity;
import com.ecmoban.android.hangjia.ECJiaApplication;
import com.ecmoban.android.hangjia.FlutterNotificationActivity;
import com.ecmoban.android.hangjia.R;

import app.common.AppLogger;
import app.common.SettingStore;
import app.common.ValueConverter;
import app.common.event.EventMessage;
import app.common.router.UrlOpener;
import app.data.task.SessionLogoutTask;
import app.flutter.util.AppLauncher;
import app.flutter.util.NumberParser;
import app.flutter.util.RouteBuilder;

import de.greenrobot.event.EventBus;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as channel handler, activity-result listener and permission-result listener at once, so
 * all three paths share the same activity, application and pendingResult fields.
 */
public class FlutterNavigationPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler,
        PluginRegistry.ActivityResultListener, PluginRegistry.RequestPermissionsResultListener {
    /**
     * Name of the method channel; the Dart side has to open a channel with exactly this string,
     * and onDetachedFromEngine uses it again to clear the handler. The field is public, static and
     * not final, so a change anywhere affects every instance created later.
     */
    public static String CHANNEL_NAME = "com.ecjia.b2b2c/plugin";

    /**
     * Result of the most recent onMethodCall. Each new call overwrites it, so an answer that comes
     * later from an activity result or permission callback goes to whichever call arrived last,
     * not necessarily the one that started the screen.
     */
    private MethodChannel.Result pendingResult;

    /**
     * Activity given to the constructor; every Intent, transition, permission check and
     * SettingStore access uses it. The activity binding passed to the ActivityAware hooks never
     * replaces it.
     */
    private Activity activity;

    /**
     * Arguments of the last LivePlayerPage call. They are kept in fields because the permission
     * prompts finish in a later callback, and startLivePlayer reads them only after
     * checkLivePermissions finds both permissions granted.
     */
    private String roomId;
    private String accessToken;
    private int streamId;
    private int storeId;
    private String channelId;
    private String roomName;
    private String roomThumb;
    private String liveStatus;
    private String prenoticeTime;

    /**
     * Cast from activity.getApplication() in the constructor, so the host application class must
     * be ECJiaApplication or construction throws ClassCastException. The cases read the logged-in
     * user and config from it, and it prepares the live player.
     */
    private ECJiaApplication application;

    /**
     * Set once in the constructor. onMethodCall and checkLivePermissions reach the permission APIs
     * only through this object.
     */
    private PermissionHelper permissionHelper;

    /**
     * Static, so one channel is shared by every instance; the latest engine attach decides which
     * messenger it uses.
     */
    static MethodChannel channel;

    /**
     * Needs a non-null activity whose application is an ECJiaApplication; both are dereferenced
     * right away.
     */
    public FlutterNavigationPlugin(Activity activity) {
        this.activity = activity;
        this.application = (ECJiaApplication) this.activity.getApplication();
        // Checks go through ContextCompat and requests through ActivityCompat against the
        // constructor's activity. Each request wraps a single permission in its array, so a prompt
        // for CAMERA under code 1008 returns one grant result.
        this.permissionHelper = new PermissionHelper() {
            @Override
            public boolean hasPermission(String permission) {
                return ContextCompat.checkSelfPermission(FlutterNavigationPlugin.this.activity, permission) == PackageManager.PERMISSION_GRANTED;
            }

            @Override
            public void requestPermission(String permission, int requestCode) {
                ActivityCompat.requestPermissions(FlutterNavigationPlugin.this.activity, new String[]{permission}, requestCode);
            }
        };
    }


    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        // Each engine attach replaces the shared static channel, so it points at the most recently
        // attached engine. Detaching clears this engine's handler but leaves the field in place.
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL_NAME);
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Clears the handler through the engine's messenger by channel name instead of through the
        // static channel field, which keeps its reference.
        binding.getBinaryMessenger().setMessageHandler(CHANNEL_NAME, null);
    }

    /**
     * Registering here is what lets onActivityResult and onRequestPermissionsResult run at all.
     * Without this attach, the for-result cases and permission prompts never reply to the pending
     * call.
     */
    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        binding.addActivityResultListener(this);
        binding.addRequestPermissionsResultListener(this);
    }

    /**
     * The three detach and reattach hooks do nothing. The listeners added on attach stay as they
     * are, and the activity field still points at the constructor's activity.
     */
    @Override
    public void onDetachedFromActivity() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {

    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }


    /**
     * Dispatches on call.method. Some cases answer at once (PackageInfo, IsFirstRun). Some answer
     * later through onActivityResult, onRequestPermissionsResult or startLivePlayer. Many only
     * start a screen and never call success, and the default branch answers notImplemented.
     * Arguments cast to int are unboxed from Integer, so a missing or non-integer value throws
     * before any screen opens.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        AppLogger.debug("===call.method===" + call.method);
        // Must be stored before the switch, because the deferred callbacks and startLivePlayer
        // read the field rather than the local result.
        pendingResult = result;
        switch (call.method) {
            // Maps a key to one of three fixed package names and answers with
            // AppLauncher.getPackageInfo for that package. An empty, null or unknown key sends no
            // reply. The null test after isEmpty is redundant, since TextUtils.isEmpty already
            // returns true for null.
            case "PackageInfo": {
                String key = call.argument("key");
                if (!TextUtils.isEmpty(key) && key != null) {
                    switch (key) {
                        case "shopkeeperApp":
                            result.success(AppLauncher.getPackageInfo(activity, "com.ecjia.shopkeeper"));
                            break;
                        case "expressApp":
                            result.success(AppLauncher.getPackageInfo(activity, "com.ecjia.express"));
                            break;
                        case "streetApp":
                            result.success(AppLauncher.getPackageInfo(activity, "com.ecjia.street"));
                            break;
                        default:
                            break;
                    }
                }
            }
            break;
            // Same key table as PackageInfo, but it launches the matching app through AppLauncher
            // and sends no reply in any branch.
            case "ThirdAppEnter": {
                String key = call.argument("key");
                if (!TextUtils.isEmpty(key) && key != null) {
                    switch (key) {
                        case "shopkeeperApp":
                            AppLauncher.launchApp(activity, "com.ecjia.shopkeeper");
                            break;
                        case "expressApp":
                            AppLauncher.launchApp(activity, "com.ecjia.express");
                            break;
                        case "streetApp":
                            AppLauncher.launchApp(activity, "com.ecjia.street");
                            break;
                        default:
                            break;
                    }
                }
            }
            break;
            // Started for result with code 1001; when the scanner returns RESULT_OK with data,
            // onActivityResult answers pendingResult with the SCAN_NUM string extra.
            case "MyCapture":
                Intent capture = new Intent(activity, ECJiaMyCaptureActivity.class);
                activity.startActivityForResult(capture, 1001);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // Opens the system Settings screen with Settings.ACTION_SETTINGS; no reply is sent and
            // nothing is read back.
            case "AUTH_SETTING":
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                activity.startActivity(intent);
                break;
            // FLAG_ACTIVITY_CLEAR_TOP means that if an ECJiaFlutterMainActivity is already in the
            // task, the activities above it are closed instead of stacking a new copy on top. The
            // route is "main" with an empty argument map.
            case "NativeHomePage":
                Intent mainIntent = new Intent(activity, ECJiaFlutterMainActivity.class);
                mainIntent.putExtra("initial_route", RouteBuilder.build(activity, "main", new HashMap()));
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(mainIntent);
                break;
            case "AddressListPage":
                Intent address = new Intent(activity, ECJiaAddressManageActivity.class);
                address.putExtra("flag", 1);
                address.putExtra("address_id", "");
                activity.startActivityForResult(address, 1003);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // Both method names share this branch; the whole argument map of the call is passed
            // unchanged as the route arguments of "goods_detail" in a MainActivity host.
            case "FlutterGoodsDetailPage":
            case "GoodsDetailPage":
                Map ecjia_goods = (Map) call.arguments();
                Intent goods = new Intent(activity, MainActivity.class);
                goods.putExtra("initial_route", RouteBuilder.build(activity, "goods_detail", ecjia_goods));
                activity.startActivity(goods);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // Rebuilds a "goods_detail" route from three arguments plus a fixed index of 1. For
            // goods_id 7, activity_type "x" and object_id 3, the map is {goods_id:7,
            // activity_type:"x", object_id:3, index:1}.
            case "GoodsDetailCommentPage":
                int goods_id = (int) call.argument("goods_id");
                String activity_type = (String) call.argument("activity_type");
                int object_id = (int) call.argument("object_id");
                Map<String, Object> ecjia_goods_obj = new HashMap<>();
                ecjia_goods_obj.put("goods_id", goods_id);
                ecjia_goods_obj.put("activity_type", activity_type);
                ecjia_goods_obj.put("object_id", object_id);
                ecjia_goods_obj.put("index", 1);
                Intent goods_comment = new Intent(activity, MainActivity.class);
                goods_comment.putExtra("initial_route", RouteBuilder.build(activity, "goods_detail", ecjia_goods_obj));
                activity.startActivity(goods_comment);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // Expects "data" as a map holding "order_info", plus an optional "description" used as
            // the payment body. On success the payment screen starts with code 1005, and
            // onActivityResult answers {shouldRefresh:true} when it returns RESULT_OK.
            case "PaymentCenterPage":
                Map jsonStr = (Map) call.argument("data");
                String body = (String) call.argument("description");
                // Defaults to false and is read only when the argument key is present; a key
                // present with a null value would throw while unboxing.
                boolean is_teambuy = false;
                if (call.hasArgument("is_teambuy")) {
                    is_teambuy = (boolean) call.argument("is_teambuy");
                }

                try {
                    // A null data map or a missing order_info logs and returns from onMethodCall.
                    // The payment screen is not opened, and the call gets no reply here; an
                    // order_info that fails to parse is answered with an error.
                    if (jsonStr == null) {
                        AppLogger.debug("===PaymentCenterPage-jsonStr-null===");
                        return;
                    }
                    // Wraps the channel map in a JSONObject so order_info can be read with opt,
                    // which yields null instead of throwing when the key is absent.
                    JSONObject jsonObject = new JSONObject(jsonStr);

                    Object obj = jsonObject.opt("order_info");

                    if (obj == null) {
                        AppLogger.debug("===PaymentCenterPage-obj-null===");
                        return;
                    }
                    AppLogger.debug("===PaymentCenterPage-obj===" + obj.toString());

                    // Every "[" becomes "(" and every "]" becomes ")" in the serialized order_info
                    // before it is parsed again; a fragment such as [1,2] reads as (1,2) in the
                    // text handed to the JSONObject constructor.
                    String orderInfo = obj.toString().replaceAll("\\[", "(").replaceAll("]", ")");
                    JSONObject order_info = new JSONObject(orderInfo);
                    ECJia_ORDER_INFO order = ECJia_ORDER_INFO.fromJson(order_info);

                    AppLogger.debug("===PaymentCenterPage-order_info===" + order);

                    Intent pay = new Intent(activity, ECJiaChoosePayActivity.class);
                    pay.putExtra("pay_type", "order_id");
                    // Id and amount are turned into strings by concatenation, so the payment
                    // screen receives them as String extras whatever their numeric type in
                    // ECJia_ORDER_INFO.
                    pay.putExtra("order_id", order.getOrder_id() + "");
                    pay.putExtra("pay_is_create", true);
                    pay.putExtra("pay_is_teambuy", is_teambuy);
                    pay.putExtra("pay_body", body);
                    pay.putExtra("pay_amount", order.getOrder_amount() + "");
                    pay.putExtra("pay_code", order.getPay_code());
                    activity.startActivityForResult(pay, 1005);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } catch (Exception e) {
                    e.printStackTrace();
                    result.error("PaymentCenterPage", e.getMessage(), null);
                }

                break;
            // Recharge variant of the payment screen: pay_type is "account_id" and the body text
            // comes from a string resource. It shares request code 1005 with PaymentCenterPage, so
            // a RESULT_OK return answers the same {shouldRefresh:true} map.
            case "PaymentRechargePage":
                String amount = (String) call.argument("amount");
                String paymentId = (String) call.argument("paymentId");
                String accountId = (String) call.argument("accountId");
                Intent intent1 = new Intent(activity, ECJiaChoosePayActivity.class);
                intent1.putExtra("pay_type", "account_id");
                intent1.putExtra("account_id", accountId);
                intent1.putExtra("pay_is_create", true);
                intent1.putExtra("pay_body", activity.getString(R.string.pay_body_recharge));
                intent1.putExtra("pay_amount", amount);
                intent1.putExtra("pay_id", paymentId);
                activity.startActivityForResult(intent1, 1005);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // Hands the URL to UrlOpener; an empty or null url does nothing, and no reply is sent
            // either way.
            case "NativeOpenType":
                String open_url = (String) call.argument("url");
                if (!TextUtils.isEmpty(open_url)) {
                    UrlOpener.getInstance().open(activity, open_url);
                }
                break;
            // Without camera permission this asks for it with code 2001, and
            // onRequestPermissionsResult opens the scanner once it is granted. Unlike MyCapture,
            // the scanner is started without a request code, so no scan value comes back to Dart.
            case "QrScanPage":
                if (!permissionHelper.hasPermission(Manifest.permission.CAMERA)) {
                    permissionHelper.requestPermission(Manifest.permission.CAMERA, 2001);
                } else {
                    Intent qr = new Intent(activity, ECJiaMyCaptureActivity.class);
                    activity.startActivity(qr);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }

                break;
            // The integer store_id is sent as a String extra named merchant_id; for example 15
            // becomes "15".
            case "StoreDetailPage":
                int store_id = (int) call.argument("store_id");
                Intent store = new Intent(activity, ECJiaShopListActivity.class);
                store.putExtra("merchant_id", String.valueOf(store_id));
                activity.startActivity(store);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // Sets both isFirstRun and PRIVACY_AGREE to true, then replaces the current activity
            // with the main host. The true isFirstRun is what makes the next IsFirstRun call
            // answer true once.
            case "PrivacyAgree":
                SettingStore.putBoolean(activity, "setting", "isFirstRun", true);
                SettingStore.putBoolean(activity, "setting", "PRIVACY_AGREE", true);
                Intent hostIntent = new Intent(activity, ECJiaFlutterMainActivity.class);
                hostIntent.putExtra("initial_route", RouteBuilder.build(activity, "main", new HashMap()));
                activity.startActivity(hostIntent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                activity.finish();
                break;
            // Exit and Close both finish the current activity and differ only in the exit
            // animation, a right slide or a fade.
            case "Exit":
                activity.finish();
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case "Close":
                activity.finish();
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            // Opens the "new_gift" Flutter route with no arguments and no login check.
            case "MyServiceNewGiftPage":
                Intent mainGift = new Intent(activity, MainActivity.class);
                mainGift.putExtra("initial_route", RouteBuilder.build(activity, "new_gift", new HashMap()));
                activity.startActivity(mainGift);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // Started with code 1004, so a RESULT_OK login answers pendingResult with
            // RouteBuilder.buildLoginResult; a cancelled login sends nothing.
            case "Signin":
            case "UserLoginPage":
                Intent loginIntent = new Intent(activity, ECJiaLoginActivity.class);
                activity.startActivityForResult(loginIntent, 1004);
                activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                break;
            // Login gate used by many cases below: a null user or a user with an empty id goes to
            // the login screen, which opens without a request code here, so the call gets no
            // reply. Otherwise the "cart" route opens.
            case "CartListPage":
                if (application.getUser() == null || TextUtils.isEmpty(application.getUser().getId())) {
                    Intent cartLogin = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(cartLogin);
                    activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                } else {
                    Intent cartIntent = new Intent(activity, MainActivity.class);
                    cartIntent.putExtra("initial_route", RouteBuilder.build(activity, "cart", new HashMap()));
                    activity.startActivity(cartIntent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                break;
            // Arguments are read only after the login gate, so a logged-out user never reaches the
            // goods_id unboxing. AppConfig.useWebCustomerService picks between a web chat page and
            // the native consult screen.
            case "CustomerServicePage":
                if (application.getUser() == null || TextUtils.isEmpty(application.getUser().getId())) {
                    Intent lookLogin = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(lookLogin);
                    activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                } else {
                    int look_goods_id = (int) call.argument("goods_id");
                    String look_goods_name = (String) call.argument("goods_name");
                    String look_goods_price = (String) call.argument("goods_price");
                    String look_goods_img = (String) call.argument("goods_img");
                    if (AppConfig.useWebCustomerService) {
                        // The web URL is built by plain concatenation onto the configured
                        // customer-service URL, with no encoding; for goods_id 12 it ends in
                        // "&goods_id=12", after the origin, openid and token parameters.
                        String look_url = application.getConfig().getCustomerServiceUrl()
                                + "&origin=app" + "&openid=" + application.getUser().getOpen_id() + "&token=" + application.getUser().getAccess_token() + "&goods_id=" + look_goods_id;
                        Intent webIntent = new Intent(activity, ECJiaWebViewActivity.class);
                        webIntent.putExtra("url", look_url);
                        webIntent.putExtra("title", "");
                        activity.startActivity(webIntent);
                        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    } else {
                        Intent serviceIntent = new Intent(activity, ECJiaConsultActivity.class);
                        serviceIntent.putExtra("type", "goods_consult");
                        serviceIntent.putExtra("goods_title", look_goods_name);
                        serviceIntent.putExtra("goods_price", look_goods_price);
                        serviceIntent.putExtra("goods_id", look_goods_id);
                        serviceIntent.putExtra("goods_img", look_goods_img);
                        activity.startActivity(serviceIntent);
                        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }

                }
                break;
            // Code 1006; on RESULT_OK, onActivityResult joins the four region names into one
            // address_name string and answers with it.
            case "AddressChoosePage":
                Intent chooseAddress = new Intent(activity, ECJiaAddressChooseActivity.class);
                activity.startActivityForResult(chooseAddress, 1006);
                activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                break;
            // The three order cases share one shape: an integer order_id is sent to a native
            // screen as a String extra, so 42 becomes "42". Each sends no reply.
            case "OrderApplyRefundPage":
                int refund_order_id = (int) call.argument("order_id");
                Intent reIntent = new Intent(activity, ECJiaReturnOrderGoodsActivity.class);
                reIntent.putExtra("order_id", String.valueOf(refund_order_id));
                activity.startActivity(reIntent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case "OrderCheckLogisticsPage":
                int order_id = (int) call.argument("order_id");
                Intent logistics = new Intent(activity, ECJiaLogisticsActivity.class);
                logistics.putExtra("order_id", String.valueOf(order_id));
                activity.startActivity(logistics);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case "OrderEvalutePage":
                int evalute_order_id = (int) call.argument("order_id");
                Intent orderDetail = new Intent(activity, ECJiaOrderDetailCommentListActivity.class);
                orderDetail.putExtra("order_id", String.valueOf(evalute_order_id));
                activity.startActivity(orderDetail);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // Posts the "ECJIAMAIN_FOUR" event on the default EventBus before starting the main
            // host, so subscribers already registered receive it first. Unlike NativeHomePage, no
            // CLEAR_TOP flag is set.
            case "OrderBuyAgainCartPage":
                EventBus.getDefault().post(new EventMessage("ECJIAMAIN_FOUR"));
                Intent mainIntent2 = new Intent(activity, ECJiaFlutterMainActivity.class);
                mainIntent2.putExtra("initial_route", RouteBuilder.build(activity, "main", new HashMap()));
                activity.startActivity(mainIntent2);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;

            // Login-gated like CartListPage, but the login screen is started with code 1004, so a
            // successful login answers the call with the login result instead of opening the user
            // centre.
            case "UserInfoCenterPage":
                if (application.getUser() == null || TextUtils.isEmpty(application.getUser().getId())) {
                    Intent login = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivityForResult(login, 1004);
                    activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                } else {
                    Intent ucIndent = new Intent(activity, MainActivity.class);
                    ucIndent.putExtra("initial_route", RouteBuilder.build(activity, "user_center", new HashMap()));
                    activity.startActivity(ucIndent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                break;
            // Needs a logged-in user with a mobile number. A logged-in user without one is sent to
            // the bind-phone screen and shown a centred toast; only a user with a number reaches
            // the member code screen.
            case "MemberCodePage":
                if (application.getUser() == null || TextUtils.isEmpty(application.getUser().getId())) {
                    Intent memberIntent = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(memberIntent);
                    activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                } else {
                    // The binding screen is started before the toast, so the toast shows over the
                    // new screen as it slides in.
                    if (TextUtils.isEmpty(application.getUser().getMobile_phone())) {
                        Intent bindingIntent = new Intent(activity, ECJiaBindingPhoneActivity.class);
                        bindingIntent.putExtra("type", "user_modify_mobile");
                        activity.startActivity(bindingIntent);
                        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        ToastView dialog = new ToastView(activity, R.string.bind_mobile_first);
                        dialog.setGravity(Gravity.CENTER, 0, 0);
                        dialog.show();
                    } else {
                        Intent minteMember = new Intent();
                        minteMember.setClass(activity, MineVipCodeActivity.class);
                        activity.startActivity(minteMember);
                        activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    }

                }

                break;
            case "SettingPage":
                Intent settingIntent = new Intent(activity, ECJiaSettingActivity.class);
                activity.startActivity(settingIntent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // This and the following service pages use the same login gate; the logged-out branch
            // starts login without a request code, so none of them reply to Dart.
            case "FollowedGoodsPage":
                if (application.getUser() == null || TextUtils.isEmpty(application.getUser().getId())) {
                    Intent gIntent = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(gIntent);
                    activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                } else {
                    Intent goodsIntent = new Intent(activity, ECJiaCollectActivity.class);
                    activity.startActivity(goodsIntent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                break;
            case "FollowedStoresPage":
                if (application.getUser() == null || TextUtils.isEmpty(application.getUser().getId())) {
                    Intent storeIntent = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(storeIntent);
                    activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                } else {
                    Intent storeIntent = new Intent(activity, ECJiaShopCollectActivity.class);
                    activity.startActivity(storeIntent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                break;
            case "MyServiceValueCardPage":
                if (application.getUser() == null || TextUtils.isEmpty(application.getUser().getId())) {
                    Intent valueLogin = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(valueLogin);
                    activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                } else {
                    Intent valueIntent = new Intent(activity, MainActivity.class);
                    valueIntent.putExtra("initial_route", RouteBuilder.build(activity, "value_card", new HashMap()));
                    activity.startActivity(valueIntent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                break;
            // Team-buy, browse history, feedback, about and help pages open with no login check.
            case "MyServiceTeamBuyPage":
                Intent teamBuyIntent = new Intent(activity, MainActivity.class);
                teamBuyIntent.putExtra("initial_route", RouteBuilder.build(activity, "team_buy", new HashMap()));
                activity.startActivity(teamBuyIntent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case "MyServiceDeliveryAddressPage":
                if (application.getUser() == null || TextUtils.isEmpty(application.getUser().getId())) {
                    Intent addressLogin = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(addressLogin);
                    activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                } else {
                    Intent addressIntent = new Intent(activity, ECJiaAddressManageActivity.class);
                    activity.startActivity(addressIntent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                break;
            case "MyServiceChangePasswordPage":
                if (application.getUser() == null || TextUtils.isEmpty(application.getUser().getId())) {
                    Intent changeLogin = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(changeLogin);
                    activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                } else {
                    Intent changeIntent = new Intent(activity, ECJiaChangePasswordActivity.class);
                    activity.startActivity(changeIntent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                break;
            case "BrowseHistoryPage":
                Intent hlr = new Intent(activity, MainActivity.class);
                hlr.putExtra("initial_route", RouteBuilder.build(activity, "history", new HashMap()));
                activity.startActivity(hlr);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case "AboutUsPage":
                Intent aboutIntent = new Intent(activity, AboutUsActivity.class);
                activity.startActivity(aboutIntent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case "FeedBackPage":
                Intent fbIntent = new Intent(activity, MainActivity.class);
                fbIntent.putExtra("initial_route", RouteBuilder.build(activity, "feed_back", new HashMap()));
                activity.startActivity(fbIntent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case "HelpCenterPage":
                Intent helpIntent = new Intent(activity, ECJiaHelpListActivity.class);
                activity.startActivity(helpIntent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // A logged-in user is routed by "type": all, balance, bonus or coupon each open their
            // own Flutter route. An empty, null or unknown type does nothing and sends no reply.
            case "MyWalletPage":
                if (application.getUser() == null || TextUtils.isEmpty(application.getUser().getId())) {
                    Intent wIntent = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(wIntent);
                    activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                } else {
                    String type = (String) call.argument("type");
                    if (!TextUtils.isEmpty(type)) {
                        switch (type) {
                            case "all":
                                Intent hintent = new Intent(activity, MainActivity.class);
                                hintent.putExtra("initial_route", RouteBuilder.build(activity, "my_purse", new HashMap()));
                                activity.startActivity(hintent);
                                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                break;
                            case "balance":
                                Intent bintent = new Intent(activity, MainActivity.class);
                                bintent.putExtra("initial_route", RouteBuilder.build(activity, "account_balance", new HashMap()));
                                activity.startActivity(bintent);
                                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                break;
                            case "bonus":
                                // The bonus route opens only when the user's bonus count, a String
                                // parsed by NumberParser, is greater than 0; a count of "0" shows
                                // the no_bonus toast instead.
                                if (NumberParser.parseInt(application.getUser().getUser_bonus_count()) > 0) {
                                    Intent uintent = new Intent(activity, MainActivity.class);
                                    uintent.putExtra("initial_route", RouteBuilder.build(activity, "bonus", new HashMap()));
                                    activity.startActivity(uintent);
                                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                } else {
                                    new ToastView(activity, R.string.no_bonus).show();
                                }

                                break;
                            case "coupon":
                                Intent cIntent = new Intent(activity, MainActivity.class);
                                cIntent.putExtra("initial_route", RouteBuilder.build(activity, "coupon", new HashMap()));
                                activity.startActivity(cIntent);
                                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            // A null type is replaced by "" before the comparison, so type.equals cannot throw.
            // Every type except "refund" is passed into the order_list route as is; for example ""
            // gives {type:""}.
            case "MyOrderPage":
                if (application.getUser() == null || TextUtils.isEmpty(application.getUser().getId())) {
                    Intent oIntent = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(oIntent);
                    activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                } else {
                    String type = (String) call.argument("type");
                    if (null == type) {
                        type = "";
                    }

                    // Refund orders use a native return-order list, given a fixed order_type of
                    // "allow_comment" regardless of the incoming type.
                    if (type.equals("refund")) {
                        Intent rtIntent = new Intent(activity, ECJiaReturnOrderListActivity.class);
                        rtIntent.putExtra("order_type", "allow_comment");
                        activity.startActivity(rtIntent);
                        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    } else {
                        Map<String, Object> orderMap = new HashMap<>();
                        orderMap.put("type", type);
                        Intent newIntent = new Intent(activity, MainActivity.class);
                        newIntent.putExtra("initial_route", RouteBuilder.build(activity, "order_list", orderMap));
                        activity.startActivity(newIntent);
                        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }
                break;
            // A logged-in user is routed by "type" to one of four native invitation or reward
            // screens; any other or empty type does nothing.
            case "MyGeneralizePage":
                if (application.getUser() == null || TextUtils.isEmpty(application.getUser().getId())) {
                    Intent generLogin = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(generLogin);
                    activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                } else {
                    String type = (String) call.argument("type");
                    if (!TextUtils.isEmpty(type)) {
                        switch (type) {
                            case "all":
                                Intent rewardIntent = new Intent(activity, ECJiaShareQRCodeActivity.class);
                                activity.startActivity(rewardIntent);
                                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                break;
                            case "reward":
                                Intent generIntent = new Intent(activity, ECJiaInvitationRecordActivity.class);
                                activity.startActivity(generIntent);
                                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                break;
                            case "integral":
                                Intent mriIntent = new Intent(activity, ECJiaInvitationWinRewardActivity.class);
                                activity.startActivity(mriIntent);
                                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                break;
                            case "detail":
                                Intent generDetail = new Intent(activity, ECJiaInvitationRewardActivity.class);
                                activity.startActivity(generDetail);
                                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                break;
                            default:
                                break;
                        }
                    }

                }
                break;
            // Clears the session in memory (application user and SessionStore uid and sid) and in
            // SettingStore's userInfo entries, then notifies listeners and runs the logout task.
            // The call gets no reply.
            case "InvalidSession":
                application.setUser(null);
                SessionStore.getInstance().uid = "";
                SessionStore.getInstance().sid = "";
                SettingStore.putString(activity, "userInfo", "userInfo", null);
                SettingStore.putString(activity, "userInfo", "uid", "");
                SettingStore.putString(activity, "userInfo", "sid", "");
                SettingStore.putString(activity, "userInfo", "level", "");
                SettingStore.putString(activity, "userInfo", "email", "");
                // Listeners on the default EventBus receive an EventMessage with the text "exsit"
                // after the stored session has already been cleared.
                EventBus.getDefault().post(new EventMessage("exsit"));
                SessionLogoutTask sessionLogoutTask = new SessionLogoutTask(activity);
                sessionLogoutTask.logout();
                break;
            case "MyServiceGiftCardPage":
                if (application.getUser() == null || TextUtils.isEmpty(application.getUser().getId())) {
                    Intent cardLogin = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(cardLogin);
                    activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                } else {

                    Intent cardIntent = new Intent(activity, MainActivity.class);
                    cardIntent.putExtra("initial_route", RouteBuilder.build(activity, "gift_card", new HashMap()));
                    activity.startActivity(cardIntent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                break;

            // gift_sn is read before the login gate and passed to the route as card_no; a null
            // gift_sn is placed into the map as null.
            case "MyServiceGiftCardGoodsListPage":
                String gift_sn = (String) call.argument("gift_sn");
                AppLogger.debug("===call.method==111111=" + gift_sn);
                if (application.getUser() == null || TextUtils.isEmpty(application.getUser().getId())) {
                    Intent cardLogin = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(cardLogin);
                    activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                } else {
                    Map<String, Object> giftMap = new HashMap<>();
                    giftMap.put("card_no", gift_sn);
                    Intent giftIntent = new Intent(activity, MainActivity.class);
                    giftIntent.putExtra("initial_route", RouteBuilder.build(activity, "gift_card_goods_list", giftMap));
                    activity.startActivity(giftIntent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                break;
            // The argument is turned into text before parsing, so an Integer 42 and a String "42"
            // both reach NumberParser as "42" and produce the same video_id.
            case "VideoDetailPage":
                int video_id = NumberParser.parseInt("" + call.argument("video_id"));
                Map<String, Object> videoMap = new HashMap<>();
                videoMap.put("video_id", video_id);
                Intent vIntent = new Intent(activity, MainActivity.class);
                vIntent.putExtra("initial_route", RouteBuilder.build(activity, "video_detail", videoMap));
                activity.startActivity(vIntent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // cat_id is a String and index an int; both go into the team_buy_category_list route
            // map under the same names.
            case "TeamBuyCategoryListPage":
                String cat_id = (String) call.argument("cat_id");
                int cat_index = (int) call.argument("index");
                Map<String, Object> spMap = new HashMap<>();
                spMap.put("cat_id", cat_id);
                spMap.put("index", cat_index);
                Intent team_buy = new Intent(activity, MainActivity.class);
                team_buy.putExtra("initial_route", RouteBuilder.build(activity, "team_buy_category_list", spMap));
                activity.startActivity(team_buy);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // Uses a separate FlutterNotificationActivity host instead of MainActivity, with an
            // empty argument map.
            case "NotificationMessagePage":
                Intent nmIntent = new Intent(activity, FlutterNotificationActivity.class);
                nmIntent.putExtra("initial_route", RouteBuilder.build(activity, "notification", new HashMap()));
                activity.startActivity(nmIntent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // Starts the native search screen with a new, empty ECJia_FILTER as its "filter"
            // extra.
            case "SearchGoodsOrStorePage":
                Intent searchIntent = new Intent(activity, ECJiaSearchNewActivity.class);
                ECJia_FILTER s_filter = new ECJia_FILTER();
                searchIntent.putExtra("filter", s_filter);
                activity.startActivity(searchIntent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // topic_id must be an integer; it is passed as the only entry of the topic_detail
            // route map.
            case "TopicDetailPage":
                int topic_id = (int) call.argument("topic_id");
                Map<String, Object> topicMap = new HashMap<>();
                topicMap.put("topic_id", topic_id);
                Intent topicIntent = new Intent(activity, MainActivity.class);
                topicIntent.putExtra("initial_route", RouteBuilder.build(activity, "topic_detail", topicMap));
                activity.startActivity(topicIntent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // Answers true at most once per set flag: the first call after PrivacyAgree sets
            // isFirstRun reads true, answers true and writes false, so the next call answers
            // false. When no flag is stored, the default false is answered.
            case "PrivacyIsAgreed":
            case "IsFirstRun":
                if (pendingResult != null) {
                    if (SettingStore.getBoolean(activity, "setting", "isFirstRun", false)) {
                        pendingResult.success(true);
                        SettingStore.putBoolean(activity, "setting", "isFirstRun", false);
                    } else {
                        pendingResult.success(false);
                    }
                }
                break;
            // Clears isFirstRun so later IsFirstRun or PrivacyIsAgreed calls answer false; no
            // reply is sent.
            case "NewGiftAdPage":
                SettingStore.putBoolean(activity, "setting", "isFirstRun", false);
                break;

            // The adsense list is passed through unchanged in the route map. The host gets a
            // "background_mode" of "transparent" and opens with a fade rather than a slide.
            case "HomeAdPopPage":
                ArrayList<Map<String, Object>> adSenseData = (ArrayList<Map<String, Object>>) call.argument("adsense");
                Map<String, Object> homeAdMap = new HashMap<>();
                homeAdMap.put("adsense", adSenseData);
                AppLogger.debug("===adsense===" + call.argument("adsense"));
                Intent newAdIntent = new Intent(activity, ECJiaHomeAdActivity.class);
                newAdIntent.putExtra("initial_route", RouteBuilder.build(activity, "home_ad_pop", homeAdMap));
                newAdIntent.putExtra("background_mode", "transparent");
                activity.startActivity(newAdIntent);
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            // brand_id must be an integer and becomes the only entry of the brand_street route
            // map.
            case "BrandStreetPage":
                int brand_id = (int) call.argument("brand_id");
                Map<String, Object> brandMap = new HashMap<>();
                brandMap.put("brand_id", brand_id);
                Intent bsIntent = new Intent(activity, MainActivity.class);
                bsIntent.putExtra("initial_route", RouteBuilder.build(activity, "brand_street", brandMap));
                activity.startActivity(bsIntent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // category_id is sent to the native goods list as a String extra, for example 9 as
            // "9".
            case "GoodsListPage":
                int category_id = (int) call.argument("category_id");
                Intent goodsListIntent = new Intent(activity, ECJiaGoodsListActivity.class);
                goodsListIntent.putExtra("category_id", String.valueOf(category_id));
                activity.startActivity(goodsListIntent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // isBuyNow is fixed at false, so the submit_order route always receives {address_id,
            // rec_id, isBuyNow:false} from this case.
            case "SubmitOrderPage":
                int a_id = (int) call.argument("address_id");
                String rec_id = (String) call.argument("rec_id");
                boolean isBuyNow = false;

                Map<String, Object> soMap = new HashMap<>();
                soMap.put("address_id", a_id);
                soMap.put("rec_id", rec_id);
                soMap.put("isBuyNow", isBuyNow);
                Intent soIntent = new Intent(activity, MainActivity.class);
                soIntent.putExtra("initial_route", RouteBuilder.build(activity, "submit_order", soMap));
                activity.startActivity(soIntent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;

            // Opens the same account_balance route as the "balance" type of MyWalletPage, but
            // without the login gate.
            case "AccountBalancePage":
                Intent balanceIntent = new Intent(activity, MainActivity.class);
                balanceIntent.putExtra("initial_route", RouteBuilder.build(activity, "account_balance", new HashMap()));
                activity.startActivity(balanceIntent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case "VerifiedPage":
                Intent rIntent = new Intent(activity, ECJiaRealNameVerifyActivity.class);
                activity.startActivity(rIntent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // recruit_count is read as a String and passed as the only route argument of my_team.
            case "MyTeamPage":
                String recruit_count = (String) call.argument("recruit_count");
                Map<String, Object> mtMap = new HashMap<>();
                mtMap.put("recruit_count", recruit_count);
                Intent mtIntent = new Intent(activity, MainActivity.class);
                mtIntent.putExtra("initial_route", RouteBuilder.build(activity, "my_team", mtMap));
                activity.startActivity(mtIntent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case "MyIntegralPage":
                Intent integralIntent = new Intent(activity, MainActivity.class);
                integralIntent.putExtra("initial_route", RouteBuilder.build(activity, "my_integral", new HashMap()));
                activity.startActivity(integralIntent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // Started with code 101. onActivityResult has no branch for 101, so it returns false
            // and the call gets no reply from this plugin.
            case "ChangeNickNamePage":
                Intent changeNickIntent = new Intent(activity, ECJiaChangeUsernameActivity.class);
                activity.startActivityForResult(changeNickIntent, 101);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // Only a logged-in user gets a screen; a user whose is_bind_mobile is 0 is sent to
            // bind a number, any other value shows the current number. Both use code 110, which
            // onActivityResult does not handle.
            case "ChangeMobilePhonePage":
                if (application.getUser() != null && !TextUtils.isEmpty(application.getUser().getId())) {
                    if (application.getUser().getIs_bind_mobile() == 0) {
                        Intent gMobielIntent = new Intent(activity, ECJiaBindingPhoneActivity.class);
                        gMobielIntent.putExtra("type", "user_modify_mobile");
                        activity.startActivityForResult(gMobielIntent, 110);
                        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    } else {
                        Intent mobielIntent = new Intent(activity, ECJiaShowPhoneActivity.class);
                        mobielIntent.putExtra("type", "user_modify_mobile");
                        activity.startActivityForResult(mobielIntent, 110);
                        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }

                }
                break;
            // The bind screen opens only for a non-null user with an empty email; a null user or
            // one with an email gets the show screen. Both are started with type
            // "user_modify_mail" and code 110.
            case "ChangeEmailPage":
                if (application.getUser() != null && TextUtils.isEmpty(application.getUser().getEmail())) {
                    Intent changeIntent = new Intent(activity, ECJiaBindingPhoneActivity.class);
                    changeIntent.putExtra("type", "user_modify_mail");
                    activity.startActivityForResult(changeIntent, 110);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    Intent changeIntent = new Intent(activity, ECJiaShowPhoneActivity.class);
                    changeIntent.putExtra("type", "user_modify_mail");
                    activity.startActivityForResult(changeIntent, 110);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                break;
            // The mobile extra is added only when a user exists; otherwise the password screen
            // starts without it.
            case "ChangePasswordPage":
                Intent changePasswordIntent = new Intent(activity, ECJiaChangePasswordActivity.class);
                if (application.getUser() != null) {
                    changePasswordIntent.putExtra("mobile", application.getUser().getMobile_phone());
                }
                activity.startActivity(changePasswordIntent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case "OfflineBonusPage":
                Intent redpaperIntent = new Intent(activity, ECJiaAddRedpaperActivity.class);
                activity.startActivity(redpaperIntent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case "EarnPointsPage":
                Intent earnPointsIntent = new Intent(activity, ECJiaInvitationWinRewardActivity.class);
                activity.startActivity(earnPointsIntent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // Stores every live-room argument before any permission check, because a granted
            // prompt may finish in a later callback. stream_id and store_id are unboxed ints, so
            // missing values throw here.
            case "LivePlayerPage":
                roomId = (String) call.argument("room_id");
                accessToken = (String) call.argument("access_token");
                streamId = (int) call.argument("stream_id");
                storeId = (int) call.argument("store_id");
                channelId = (String) call.argument("channel_id");
                roomName = (String) call.argument("room_name");
                roomThumb = (String) call.argument("room_thumb");
                liveStatus = (String) call.argument("live_status");
                prenoticeTime = (String) call.argument("prenotice_time");

                // Either starts the player right away or begins the prompt chain; the reply to
                // Dart comes from startLivePlayer, never from this case directly.
                checkLivePermissions();

                break;
            case "SigninPage":
                Intent signInIntent = new Intent(activity, ECJiaCheckInActivity.class);
                activity.startActivity(signInIntent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // Opens the coupon home through UrlOpener's "ecjiaopen" scheme and then finishes the
            // current activity; no reply is sent.
            case "CouponCenterPage":
                UrlOpener.getInstance().open(activity, "ecjiaopen://app?open_type=coupon_home");
                activity.finish();
                break;
            // Any unlisted method name answers notImplemented on the stored result, which is this
            // call's result since it was just assigned.
            default:
                pendingResult.notImplemented();
                break;
        }
    }


    /**
     * Answers the pending call for the request codes started above and returns true for each
     * listed code, even when the result is not RESULT_OK, so the engine stops offering that result
     * to other listeners.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = true;

        switch (requestCode) {
            // Sends the scanned text from the SCAN_NUM extra; a cancelled scan or missing data
            // sends nothing.
            case 1001:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (pendingResult != null) {
                        pendingResult.success(data.getStringExtra("SCAN_NUM"));
                    }
                }
                break;
            // Replies with a one-entry map whose address_id is the returned extra after
            // ValueConverter.parseValue.
            case 1003://mine_address
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Map<String, Object> sideMap = new HashMap<>();
                    sideMap.put("address_id", ValueConverter.parseValue(data.getStringExtra("address_id")));
                    if (pendingResult != null) {
                        pendingResult.success(sideMap);
                    }
                }
                break;
            case 1004:
                // Any result but RESULT_OK, such as a cancelled login, leaves
                // the pending call unanswered.
                if (resultCode == Activity.RESULT_OK) {
                    if (pendingResult != null) {
                        try {
                            pendingResult.success(RouteBuilder.buildLoginResult(activity));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // Any RESULT_OK from the payment screen, from either payment case, answers
            // {shouldRefresh:true}; other results send nothing.
            case 1005://payOrder
                if (resultCode == Activity.RESULT_OK) {
                    Map<String, Object> aMap = new HashMap<>();
                    aMap.put("shouldRefresh", true);
                    if (pendingResult != null) {
                        pendingResult.success(aMap);
                    }
                }
                break;
            // Joins country, province, city and county names with single spaces; for names "A",
            // "B", "C" and "D" the answer is {address_name:"A B C D"}.
            case 1006://address
                if (resultCode == Activity.RESULT_OK) {
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(data.getStringExtra("country_name") + " ");
                    stringBuffer.append(data.getStringExtra("province_name") + " ");
                    stringBuffer.append(data.getStringExtra("city_name") + " ");
                    stringBuffer.append(data.getStringExtra("county_name"));

                    Map<String, Object> amap = new HashMap<>();
                    amap.put("address_name", stringBuffer.toString());
                    if (pendingResult != null) {
                        pendingResult.success(amap);
                    }
                }
                break;
            // Code 1008 is answered with the login result and then checkLivePermissions runs
            // again, which can continue the permission chain and start the player.
            case 1008:
                if (resultCode == Activity.RESULT_OK) {
                    if (pendingResult != null) {
                        try {
                            pendingResult.success(RouteBuilder.buildLoginResult(activity));
                            checkLivePermissions();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // Unhandled codes, including 101 and 110 from the profile-edit cases, return false so
            // other registered listeners can take the result.
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Handles the camera and microphone prompts for the live player (1008) and the camera prompt
     * for the QR scanner (2001); returns false for other codes so other listeners can handle them.
     */
    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // only the first requested permission is checked
        boolean isGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        switch (requestCode) {
            // A grant re-runs the whole check, so after the camera is granted the next step asks
            // for RECORD_AUDIO under the same code. A denial stops the chain and sends no reply.
            case 1008:
                if (isGranted) {
                    checkLivePermissions();
                }
                break;
            // After a granted camera prompt the scanner opens without a request code, as in
            // QrScanPage; a denial does nothing.
            case 2001:
                if (isGranted) {
                    Intent qr = new Intent(activity, ECJiaMyCaptureActivity.class);
                    activity.startActivity(qr);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                break;
            // Returning inside the switch skips the final return true, which is left for the two
            // handled codes.
            default:
                return false;
        }
        return true;
    }

    /**
     * Asks for one permission at a time, camera before microphone, each with code 1008. Every
     * grant re-enters here, so with neither granted it takes two prompts before startLivePlayer
     * runs; if both are already granted it starts at once.
     */
    private void checkLivePermissions() {
        if (!permissionHelper.hasPermission(Manifest.permission.CAMERA)) {//检测相机权限
            permissionHelper.requestPermission(Manifest.permission.CAMERA, 1008);
        } else if (!permissionHelper.hasPermission(Manifest.permission.RECORD_AUDIO)) {// 检测录音权限
            permissionHelper.requestPermission(Manifest.permission.RECORD_AUDIO, 1008);
        } else {
            startLivePlayer();
        }
    }

    /**
     * 直播间跳转
     */
    private void startLivePlayer() {
        // The application prepares the player before the activity starts; the Intent then carries
        // the room fields saved by the LivePlayerPage case.
        application.prepareLivePlayer();
        Intent playIntent = new Intent(activity, LivePlayerActivity.class);
        playIntent.putExtra("room_id", roomId);
        playIntent.putExtra("access_token", accessToken);
        playIntent.putExtra("stream_id", streamId);
        playIntent.putExtra("store_id", storeId);
        playIntent.putExtra("channel_id", channelId);
        playIntent.putExtra("room_name", roomName);
        playIntent.putExtra("room_thumb", roomThumb);
        playIntent.putExtra("live_status", liveStatus);
        playIntent.putExtra("prenotice_time", prenoticeTime);
        activity.startActivity(playIntent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // Answers the stored result with true once the room activity has been started. If another
        // method call came in during the permission prompts, that newer call receives this answer.
        pendingResult.success(true);
    }

    /**
     * Narrow seam over the permission APIs: one check and one single-permission request by code.
     * The constructor's anonymous implementation binds it to the plugin's activity.
     */
    interface PermissionHelper {
        boolean hasPermission(String permission);

        void requestPermission(String permission, int requestCode);
    }

}
