/*
 * Loads and shows one full-screen video ad through TTAdSdk, and allows a new load only after more
 * than 30 seconds have passed since the last load was started, using a time kept in
 * PreferencesUtil. initAd sets up the SDK. judgeShowAd then decides whether to start a load. The
 * SDK callbacks store the loaded ad in the singleton's mAd through handleAd, and the no-argument
 * cached callback shows it through showAd and startAd, which clears mAd again. Results go to the
 * listener passed to setAdListener: error when the load fails, success when a shown ad is closed.
 * That listener is called without a null check, so setAdListener must come before judgeShowAd.
 */
package com.welravio.ymapp.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.welravio.ymapp.R;
import com.welravio.ymapp.utils.PreferencesUtil;

/**
 * 广告类
 */
public class AdManage {
    private static final String TAG = "CSJ_AD_TAG";

    /**
     * Read outside the lock in getInstance. Being volatile lets the double-checked locking see a
     * fully built instance.
     */
    private static volatile AdManage instance;
    /**
     * 全屏广告
     */
    private TTFullScreenVideoAd mAd;

    /**
     * 全屏广告监听
     */
    private AdFullScreenListener adFullScreenListener;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private AdManage() {
    }


    /**
     * 获取广告类型
     *
     * @param type /
     * @return /
     */
    private static String getAdType(int type) {
        // Builds a log label from the SDK's full-video type code with the code appended. For
        // example, 2 gives the pure-Playable label followed by 2, and any code outside 0 to 3 gets
        // the unknown label. It is used only for the load-callback log.
        String msg;
        switch (type) {
            case 0:
                msg = "普通全屏视频，type=";
                break;
            case 1:
                msg = "Playable全屏视频，type=";
                break;
            case 2:
                msg = "纯Playable，type=";
                break;
            case 3:
                msg = "直播流，type=";
                break;
            default:
                msg = "未知类型+type=";
                break;
        }
        return msg + type;
    }

    /**
     * 广告单例模式
     *
     * @return /
     */
    public static AdManage getInstance() {
        // The first check skips the lock once the instance exists. The second, inside the lock,
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AdManage.class) {
                if (instance == null) {
                    instance = new AdManage();
                }
            }
        }
        return instance;
    }

    /**
     * SDK隐私信息获取控制，均使用默认实现
     */
    private TTCustomController getTTCustomController() {
        return new TTCustomController() {

            @Override
            public String getDevOaid() {

                //返回oaid
                return super.getDevOaid();
            }

            @Override
            public String getMacAddress() {

                //返回手机mac地址
                return super.getMacAddress();
            }

            @Override
            public boolean isCanUseAndroidId() {

                //是否允许SDK主动使用AndroidId
                return super.isCanUseAndroidId();
            }

            @Override
            public boolean isCanUseWifiState() {

                //是否允许SDK主动使用ACCESS_WIFI_STATE权限
                return super.isCanUseWifiState();
            }


            @Override
            public boolean isCanUseWriteExternal() {

                //是否允许SDK主动使用WRITE_EXTERNAL_STORAGE权限
                return super.isCanUseWriteExternal();
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {

                //是否允许SDK主动使用RECORD_AUDIO权限
                return super.isCanUsePermissionRecordAudio();
            }

            @Override
            public String getAndroidId() {

                //返回AndroidId
                return super.getAndroidId();
            }
        };
    }

    /**
     * 保存加载好的广告并设置监听，已有广告时忽略
     */
    private void handleAd(TTFullScreenVideoAd ad) {
        // Both onFullScreenVideoAdLoad and the ad-carrying cached callback pass the ad here. The
        // early return keeps the first one stored, along with its listeners.
        if (mAd != null) return;
        mAd = ad;
        //step5:设置广告互动监听回调
        mAd.setFullScreenVideoAdInteractionListener(new AdLifeListener(adFullScreenListener));
        //step6:设置下载监听
        mAd.setDownloadListener(new DownloadStatusListener());
    }


    /**
     * 判断是否超过30秒
     */
    private static boolean isTimeShowAd() {
        // Example: a stored time of 1000 ms and a current time of 32000 ms give 31000 > 30000, so
        // setAdShowTime is called and true is returned. A difference of exactly 30000 returns
        // false. The time is stored when the check passes, before any ad is loaded.
        long showTime = PreferencesUtil.getInstance().getAdShowTime();
        if ((System.currentTimeMillis() - showTime) > 30000) {
            PreferencesUtil.getInstance().setAdShowTime();
            return true;
        }
        return false;
    }

    /**
     * 加载广告
     *
     * @param context /
     */
    private void loadAd(final Context context) {
        //step2:创建TTAdNative对象
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        //step3:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("")
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .setAdLoadType(TTAdLoadType.LOAD)//标注此次的广告请求用途为预加载（当做缓存）还是实时加载
                .build();
        //step4:请求广告，调用loadFullScreenVideoAd异步请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // On a load failure, the code and message are only logged. The listener's error
            // receives null, so it gets none of that detail.
            @Override
            public void onError(int i, String s) {
                Log.d(TAG, "Callback -->" + "FullVideoAd onError: " + i + ", " + s);
                adFullScreenListener.error(null);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d(TAG, "Callback --> onFullScreenVideoAdLoad " + "广告类型：" + getAdType(ad.getFullVideoAdType()));
                // The ad is stored here but not shown. Showing waits for the no-argument cached
                // callback.
                handleAd(ad);
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d(TAG, "Callback --> " + "onFullScreenVideoCached()");
                // This is the only callback that triggers display. If no ad has been stored by
                // then, startAd only logs.
                showAd(context);
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.d(TAG, "Callback --> onFullScreenVideoCached(TTFullScreenVideoAd ad)");
                // Stores the ad only if nothing is stored yet. It does not show the ad itself.
                handleAd(ad);
            }
        });
    }

    /**
     * 显示广告
     *
     * @param context /
     */
    private void showAd(Context context) {
        // Uses a custom scene with the fixed extra "scenes_test". startAd casts the context to
        // Activity, so the context passed to judgeShowAd must be an Activity.
        startAd(context, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
    }

    /**
     * 销毁广告
     */
    public void destroyFullScreenAd() {
        // Only reaches an ad that has not been shown, since startAd clears mAd after showing.
        // Clearing it lets handleAd store the next loaded ad.
        if (mAd != null) {
            // The mediation manager may be absent, so it is checked before destroy. mAd is cleared
            // either way.
            if (mAd.getMediationManager() != null) {
                //释放资源
                mAd.getMediationManager().destroy();
            }
            mAd = null;
        }
    }

    /**
     * 初始化广告
     *
     * @param context /
     */
    public void initAd(Context context) {
        // The returned flag is only written to the log.
        boolean isInit = TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(context.getResources().getString(R.string.app_name))
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4) //允许直接下载的网络状态
                .supportMultiProcess(false) //是否支持多进程，true支持
                .build());
        Log.d(TAG, "isInit --> " + isInit);
    }

    /**
     * 判断是否加载广告
     *
     * @param context /
     * @return /false：已开始加载广告
     */
    public boolean judgeShowAd(Context context) {
        // Past 30 s, a load starts and false is returned; the outcome arrives later through the
        // listener. A true result means this call started no ad.
        if (isTimeShowAd()) {
            loadAd(context);
            return false;
        }
        return true;
    }

    /**
     * 设置广告监听
     */
    public void setAdListener(AdFullScreenListener adFullScreenListener) {
        // Load errors use the new listener right away. Close events use it only for ads stored
        // after this call, because handleAd copies the listener into AdLifeListener.
        this.adFullScreenListener = adFullScreenListener;
    }

    /**
     * 显示全屏广告
     *
     * @param scenes /场景
     * @param extra  /场景值
     */
    public void startAd(Context context, TTAdConstant.RitScenes scenes, String extra) {
        // With no ad stored, this only logs and returns, and the listener is not called.
        if (mAd == null) {
            Log.e(TAG, "Callback --> onFull当前广告未加载好，请先点击加载广告");
            return;
        }
        mAd.showFullScreenVideoAd((Activity) context, scenes, extra);
        // Clearing mAd after showing means each loaded ad is shown once, and it lets handleAd
        // accept the next ad.
        mAd = null;
    }

    /**
     * Receives the app-download progress the SDK reports for the ad. Each event except idle is
     * only logged under the tag DML.
     */
    private static class DownloadStatusListener implements TTAppDownloadListener {
        @Override
        public void onIdle() {
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
        }
    }

    /**
     * Turns the shown ad's interaction events into listener calls. Only closing reports success,
     * with null. Show, bar click, completion and skip are only logged, so a skipped video also
     * ends in success once it is closed.
     */
    private static class AdLifeListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        private final AdFullScreenListener adFullScreenListener;

        public AdLifeListener(AdFullScreenListener adFullScreenListener) {
            this.adFullScreenListener = adFullScreenListener;
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "Callback --> " + "FullVideoAd show");
        }


        @Override
        public void onAdVideoBarClick() {
            Log.d(TAG, "Callback --> " + "FullVideoAd bar click");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "Callback --> " + "FullVideoAd close");
            adFullScreenListener.success(null);
        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG, "Callback --> " + "FullVideoAd complete");
        }

        @Override
        public void onSkippedVideo() {
            Log.d(TAG, "Callback --> " + "FullVideoAd skipped");
        }
    }
}
