/*
 * Sends a link either into a Flutter host screen or into the web view, through one shared
 * instance. For the custom scheme, it gathers every query parameter except open_type and builds
 * the initial-route JSON with RouteBuilder. It then starts MainActivity with that JSON. Any other
 * link starts ECJiaWebViewActivity with the link as its "url" extra.
 */
package app.common.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ecjia.flutter.host.MainActivity;
import com.ecjia.hamster.activity.ECJiaWebViewActivity;

import app.flutter.util.RouteBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a link: "ecjiaopen://app?open_type=T&k=v..." opens the Flutter route T with the other query
 * parameters; any other link opens the web view.
 */
public class UrlOpener {
    private static final String SCHEME = "ecjiaopen";

    private static final UrlOpener instance = new UrlOpener();

    public static UrlOpener getInstance() {
        return instance;
    }

    public void open(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent;
        if (SCHEME.equals(uri.getScheme())) {
            Map<String, Object> params = new HashMap<>();
            for (String name : uri.getQueryParameterNames()) {
                if (!name.equals("open_type")) {
                    params.put(name, uri.getQueryParameter(name));
                }
            }
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("initial_route", RouteBuilder.build(context, uri.getQueryParameter("open_type"), params));
        } else {
            intent = new Intent(context, ECJiaWebViewActivity.class);
            intent.putExtra("url", url);
        }
        context.startActivity(intent);
    }
}
