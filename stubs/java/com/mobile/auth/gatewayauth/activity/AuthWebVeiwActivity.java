/* Stand-in for the Aliyun number-auth SDK (not served), a plain stand-in of a sign-in service: its page that shows the web page given in the "url" extra. */
package com.mobile.auth.gatewayauth.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class AuthWebVeiwActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) webView.loadUrl(url);
    }
}
