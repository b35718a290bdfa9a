/*
 * Application subclass that, at process start, measures the screen through Helper, keeps itself in
 * a static field as the app-wide context, pre-initialises the analytics SDK with logging on, and
 * then starts ad setup.
 */
package com.welravio.ymapp;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.welravio.ymapp.ad.AdManage;
import com.welravio.ymapp.utils.Helper;
import com.umeng.commonsdk.UMConfigure;

public class MyApp extends MultiDexApplication {
    public static Context mConntext;
    public static boolean needToShow;
    @Override
    public void onCreate() {
        super.onCreate();
        Helper.getHeightAndWidth(this);
        mConntext = this;
        UMConfigure.setLogEnabled(true);
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "youmeng");
        AdManage.getInstance().initAd(this);
    }

    //获取全局上下文
    public static Context getContext() {
        return mConntext;
    }

}
