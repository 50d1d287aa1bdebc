/*
 * Shows a splash ad by replacing the host activity's content with a layout looked up by name,
 * whose container and skip label the SDK then drives. loadAd records the start time and creates
 * the SplashAD with this adapter as listener. onADPresent hides the placeholder image and reports
 * the ad as received, and onADDismissed reports completion. On failure the error is reported at
 * once, and onSkipped is posted on the main thread after a minimum display time; unload cancels
 * that post. showAd does nothing, and isAdAvailable always returns false.
 */
package com.telnodex.zyadaggregate.zyagtencent;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.telnodex.zyadaggregate.ZYAGAdPlatformSplashAdapter;
import com.telnodex.zyadaggregate.ZYAdAggregate;

public class ZYAGTencentSplashAdapter extends ZYAGAdPlatformSplashAdapter implements SplashADListener {

    private SplashAD _splashAD;
    /**
     * Skip label format, whose %d is filled with the whole seconds left in onADTick.
     */
    private static final String SKIP_TEXT = "点击跳过 %d";
    private ViewGroup container;
    private ImageView splashHolder;

    private TextView skipView;
    /**
     * Least time in milliseconds that the splash stays up when no ad arrives; onNoAD uses it.
     */
    private int minSplashTimeWhenNoAD = 2000;
    /**
     * Set in loadAd just before the SplashAD is created; onNoAD measures the elapsed time from it.
     */
    private long fetchSplashADTime = 0;

    /**
     * Bound to the main looper, so the delayed onSkipped runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void loadAd() {
        if (this.getConfig() == null || this.getConfig().appId == null || this.getConfig().appId.isEmpty() || this.getConfig().zoneId == null || this.getConfig().zoneId.isEmpty()) {
            this.getDelegate().onFailToReceiveAd(this, ZYAdAggregate.ErrorType.AdZoneIdEmpty);
            return;
        }
        // The layout and its three views are resolved by name from the host app's resources at
        // runtime.
        getContainerActivity().setContentView(getContainerActivity().getResources().getIdentifier("activity_splash_gdt", "layout", getContainerActivity().getPackageName()));
        container = getContainerActivity().findViewById(getContainerActivity().getResources().getIdentifier("splash_container", "id", getContainerActivity().getPackageName()));
        skipView = getContainerActivity().findViewById(getContainerActivity().getResources().getIdentifier("skip_view", "id", getContainerActivity().getPackageName()));
        splashHolder = getContainerActivity().findViewById(getContainerActivity().getResources().getIdentifier("splash_holder", "id", getContainerActivity().getPackageName()));
        fetchSplashADTime = System.currentTimeMillis();
        this._splashAD = new SplashAD(getContainerActivity(), container, skipView, this.getConfig().appId, this.getConfig().zoneId, this, 0);
    }

    @Override
    public void showAd() {

    }

    @Override
    public boolean isAdAvailable() {
        // Always reports unavailable; showAd has no body.
        return false;
    }

    @Override
    public void unload() {
        // Cancels a pending onSkipped from onNoAD. A null token removes every callback and message
        // posted to this handler.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onADDismissed() {
        this.getDelegate().onComplete(this);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onNoAD(AdError adError) {
        Log.i("ZYAG_GDTSplash", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(), adError.getErrorMsg()));
        long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;//从拉广告开始到onNoAD已经消耗了多少时间
        long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD - alreadyDelayMills;//为防止加载广告失败后立刻跳离开启动页影响用户体验，给开屏设置一个最短展示时间
        // For example, 500 ms after the fetch the skip waits 2000 - 500 = 1500 ms, and at 2500 ms
        // it runs with no delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZYAGTencentSplashAdapter.this.getDelegate().onSkipped(ZYAGTencentSplashAdapter.this);
            }
        }, shouldDelayMills);
        // The failure is reported right away, before the delayed onSkipped fires.
        this.getDelegate().onFailToReceiveAd(this, ZYAdAggregate.ErrorType.PlatformAdFailed, String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onADPresent() {
        // The ad counts as received only when it is presented, not when it is fetched.
        this.getDelegate().onReceiveAd(this);
        Log.i("ZYAG_GDTSplash", "SplashADPresent");
        splashHolder.setVisibility(View.INVISIBLE); // 广告展示后一定要把预设的开屏图片隐藏起来
    }

    @Override
    public void onADClicked() {
        Log.i("ZYAG_GDTSplash", "SplashADClicked");
        this.getDelegate().onClicked(this);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onADTick(long millisUntilFinished) {
        Log.i("ZYAG_GDTSplash", "SplashADTick " + millisUntilFinished + "ms");
        // Remaining milliseconds are rounded to whole seconds: 4600 ms shows 5 and 4400 ms shows
        // 4.
        skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
    }

    @Override
    public void onADExposure() {
        Log.i("ZYAG_GDTSplash", "SplashADExposure");
    }
}
