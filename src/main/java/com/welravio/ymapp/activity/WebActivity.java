package com.welravio.ymapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows one of the pages that ship in assets: the privacy policy or the user agreement.
 */
public class WebActivity extends Activity {
    /**
     * Key shared by start and onCreate for the page to load.
     */
    static final String EXTRA_URL = "url";

    public static void startPrivacy(Context context) {
        start(context, "file:///android_asset/privacy.html");
    }

    public static void startAgreement(Context context) {
        start(context, "file:///android_asset/agreement.html");
    }

    /**
     * Private, so only the two asset pages above can be opened through it.
     */
    private static void start(Context context, String url) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in code and used as the whole screen, as Policy does.
        WebView wv = new WebView(this);
        wv.loadUrl(getIntent().getStringExtra(EXTRA_URL));
        setContentView(wv);
    }
}
