/*
 * Shows a titled web page from one of two static starters: one passes a URL, the other an HTML
 * string, each with a title extra. onCreate sets the title and the back button, then loads the URL
 * if the url extra is present and otherwise renders the data extra as HTML.
 */
package com.quaralix.zhengqidriver.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.base.BaseActivity;

/**
 * Titled page showing either a URL ("url" extra) or an HTML snippet ("data" extra).
 */
public class WebViewActivity extends BaseActivity {

    public static void loadUrl(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void loadBaseData(Context context, String data, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ((TextView) findViewById(R.id.web_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // url takes priority, so an intent carrying both extras shows the URL.
        if (url != null) {
            webView.loadUrl(url);
        } else {
            // With a null base URL, relative links and resources in the HTML have no base to
            // resolve against.
            webView.loadDataWithBaseURL(null, getIntent().getStringExtra("data"), "text/html", "utf-8", null);
        }
    }
}
