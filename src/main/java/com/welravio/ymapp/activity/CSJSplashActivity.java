/*
 * Sets an ad listener, then asks AdManage whether to show an ad; the first of a listener callback
 * or the direct path opens the main screen, and only once.
 */
package com.welravio.ymapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welravio.ymapp.MainActivity;
import com.welravio.ymapp.ad.AdFullScreenListener;
import com.welravio.ymapp.ad.AdManage;

/**
 * Ad splash: shows a full-screen ad through AdManage, then opens the main screen when the ad
 * closes or fails, or at once when no ad is due.
 */
public class CSJSplashActivity extends Activity {
    private boolean mainOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is set before judgeShowAd is asked, so callbacks arising from that call
        // find it in place.
        AdManage.getInstance().setAdListener(new AdFullScreenListener() {
            @Override
            public void success(Object data) {
                openMain();
            }

            @Override
            public void error(Object data) {
                openMain();
            }
        });
        // A true result means there is no ad to wait for, so the main screen opens at once.
        if (AdManage.getInstance().judgeShowAd(this)) {
            openMain();
        }
    }

    private void openMain() {
        // Guards against both a callback and the direct path starting MainActivity.
        if (mainOpened) {
            return;
        }
        mainOpened = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
