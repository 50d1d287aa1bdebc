package com.telnodex.zyadaggregate;

import android.app.Activity;

/**
 * What every platform adapter shares: the aggregator creates the adapter, hands in the container
 * activity, the config and the delegate with init, then calls loadAd, showAd and unload. The
 * adapter reports back through the delegate.
 */
public abstract class ZYAGAdPlatformAdapter {

    private Activity containerActivity;
    private ZYAGAdPlatformConfig config;
    private ZYAGAdPlatformDelegate delegate;

    public void init(Activity containerActivity, ZYAGAdPlatformConfig config, ZYAGAdPlatformDelegate delegate) {
        this.containerActivity = containerActivity;
        this.config = config;
        this.delegate = delegate;
    }

    public Activity getContainerActivity() {
        return containerActivity;
    }

    public ZYAGAdPlatformConfig getConfig() {
        return config;
    }

    public ZYAGAdPlatformDelegate getDelegate() {
        return delegate;
    }

    public abstract void loadAd();

    public abstract void showAd();

    public abstract boolean isAdAvailable();

    public abstract void unload();
}
