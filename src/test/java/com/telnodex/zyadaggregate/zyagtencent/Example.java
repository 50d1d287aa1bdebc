package com.telnodex.zyadaggregate.zyagtencent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.telnodex.zyadaggregate.ZYAGAdPlatformAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Does the aggregator's part, under Robolectric: creates both adapters, hands each an activity,
 * the ids from -DappId and -DzoneId and a delegate that prints every call, loads them, shows each
 * when it comes, lets the splash run its course, then unloads them. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        String appId = System.getProperty("appId", "1234567890");
        String zoneId = System.getProperty("zoneId", "9876543210");
        RecordingDelegate delegate = new RecordingDelegate() {
            @Override
            public void onReceiveAd(ZYAGAdPlatformAdapter adapter) {
                super.onReceiveAd(adapter);
                adapter.showAd();
            }
        };
        ZYAGAdPlatformAdapter[] adapters = {new ZYAGTencentSplashAdapter(), new ZYAGTencentNativeExpressInterstitialAdapter()};
        for (ZYAGAdPlatformAdapter adapter : adapters) {
            delegate.attach(adapter, Robolectric.buildActivity(Activity.class).setup().get(), appId, zoneId);
            adapter.loadAd();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        for (ZYAGAdPlatformAdapter adapter : adapters) {
            adapter.unload();
        }
    }
}
