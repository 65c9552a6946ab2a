/*
 * Shows one page in a WebView that fills the screen. Both the page and its title come from the
 * starting intent's extras.
 */
package com.ecjia.hamster.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * A web page: loads the extra "url", titled with the extra "title".
 */
public class ECJiaWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is created in code, so no layout resource is involved.
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
