/*
 * Launch screen that sizes its logo views, then chooses where to go next. On first start it opens
 * the guide screen. Otherwise it starts the ad SDK and opens the ad splash screen on success, or
 * opens MainActivity after a two-second delay on failure. The delayed runnable is shared by
 * startMainDelay and onDestroy, which cancels it.
 */
package com.welravio.ymapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.welravio.ymapp.activity.CSJSplashActivity;
import com.welravio.ymapp.activity.GuideActivity;
import com.welravio.ymapp.utils.Helper;
import com.welravio.ymapp.utils.PreferencesUtil;

import pl.droidsonroids.gif.GifImageView;

public class SplashActivity extends Activity{

	/**
	 * Created in onCreate before loadAd runs, so the failure callback can post to it.
	 */
	private Handler handler;
    private Runnable runnable;
    
    ImageView splashLogoView, logoView;
    GifImageView gifView;
    
    /**
     * Each outcome leaves this screen: success replaces it with the ad splash activity, and
     * failure falls back to the delayed MainActivity launch.
     */
    private void loadAd() {
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                System.out.println("loadAd success---");
                startActivity(new Intent(SplashActivity.this, CSJSplashActivity.class));
                finish();
            }

            @Override
            public void fail(int code, String msg) {
                System.out.println("loadAd fail---:" + msg);
                startMainDelay();
            }
        });
    }
    
    /**
     * Waits 2000 ms before launching the main screen, unless onDestroy removes the runnable first.
     */
    private void startMainDelay() {
    	handler.postDelayed(runnable, 2000);
    }
    
	public void launchMainScreen() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        this.finish();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);
		Helper.isFromScreen = 1;
		splashLogoView = (ImageView) this.findViewById(R.id.splashlogo);
		logoView = (ImageView) this.findViewById(R.id.logo);
		gifView = (GifImageView) this.findViewById(R.id.gif);
		Helper.setSize(gifView, 105, 41, true);
		Helper.setSize(splashLogoView, 1080, 1220, true);
		View targetimf = findViewById(R.id.targetimf);
		Helper.setSize(targetimf, 501, 501, true);
		
		MyApp.needToShow = false;
		
		handler = new Handler();
		runnable = new Runnable() {

			 @Override
			 public void run() {
				launchMainScreen();
			 }

			};
		// A first start skips the ad flow entirely and goes to the guide screen.
		boolean firstStart = PreferencesUtil.getInstance().isFirstStart();
		if (firstStart) {
			Intent intent = new Intent(this, GuideActivity.class);
			startActivity(intent);
			finish();
		} else {
			loadAd();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the callback stops a pending delayed launch from opening MainActivity after
		// this screen is gone. Nulling the handler makes a second pass through here do nothing.
		if (handler != null) {
			handler.removeCallbacks(runnable);
			handler = null;
		}
	}
	
}
