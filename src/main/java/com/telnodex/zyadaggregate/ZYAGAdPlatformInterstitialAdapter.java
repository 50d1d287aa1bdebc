package com.telnodex.zyadaggregate;

/**
 * Base of the adapters that show an interstitial ad.
 */
public abstract class ZYAGAdPlatformInterstitialAdapter extends ZYAGAdPlatformAdapter {
}
