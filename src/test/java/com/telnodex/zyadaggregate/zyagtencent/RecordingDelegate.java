/*
 * Shared by the example and both adapter tests in place of the aggregator: attach wires an adapter
 * to it, and each callback passes through one recorder, so a test can compare the ordered call
 * strings with a List.of while the log shows the same lines.
 */
package com.telnodex.zyadaggregate.zyagtencent;

import android.app.Activity;
import android.util.Log;

import com.telnodex.zyadaggregate.ZYAGAdPlatformAdapter;
import com.telnodex.zyadaggregate.ZYAGAdPlatformConfig;
import com.telnodex.zyadaggregate.ZYAGAdPlatformDelegate;
import com.telnodex.zyadaggregate.ZYAdAggregate;

import java.util.ArrayList;
import java.util.List;

/**
 * The aggregator's part: hands an adapter its activity, ids and this delegate, which records and
 * logs every call it gets, as "method", "method errorType" or "method errorType message".
 */
class RecordingDelegate implements ZYAGAdPlatformDelegate {

    /**
     * Kept in arrival order and never cleared here; tests read it directly and clear it themselves
     * between loads.
     */
    final List<String> calls = new ArrayList<>();

    /**
     * Builds a fresh config on each call; calling it again replaces the adapter's activity, config
     * and delegate, since init only overwrites them.
     */
    void attach(ZYAGAdPlatformAdapter adapter, Activity activity, String appId, String zoneId) {
        ZYAGAdPlatformConfig config = new ZYAGAdPlatformConfig();
        config.appId = appId;
        config.zoneId = zoneId;
        adapter.init(activity, config, this);
    }

    /**
     * Logs under the adapter's simple class name, for example "ZYAGTencentSplashAdapter
     * onReceiveAd".
     */
    private void record(ZYAGAdPlatformAdapter adapter, String call) {
        calls.add(call);
        Log.i("Delegate", adapter.getClass().getSimpleName() + " " + call);
    }

    @Override
    public void onReceiveAd(ZYAGAdPlatformAdapter adapter) {
        record(adapter, "onReceiveAd");
    }

    @Override
    public void onFailToReceiveAd(ZYAGAdPlatformAdapter adapter, ZYAdAggregate.ErrorType errorType) {
        record(adapter, "onFailToReceiveAd " + errorType);
    }

    /**
     * The message follows after one more space, as in "onFailToReceiveAd TimeOut invalid posId:
     * abc".
     */
    @Override
    public void onFailToReceiveAd(ZYAGAdPlatformAdapter adapter, ZYAdAggregate.ErrorType errorType, String message) {
        record(adapter, "onFailToReceiveAd " + errorType + " " + message);
    }

    @Override
    public void onClicked(ZYAGAdPlatformAdapter adapter) {
        record(adapter, "onClicked");
    }

    @Override
    public void onComplete(ZYAGAdPlatformAdapter adapter) {
        record(adapter, "onComplete");
    }

    @Override
    public void onSkipped(ZYAGAdPlatformAdapter adapter) {
        record(adapter, "onSkipped");
    }
}
