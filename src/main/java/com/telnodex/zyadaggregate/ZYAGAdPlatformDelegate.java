package com.telnodex.zyadaggregate;

/**
 * What a platform adapter reports to the aggregator, which implements it.
 */
public interface ZYAGAdPlatformDelegate {

    void onReceiveAd(ZYAGAdPlatformAdapter adapter);

    void onFailToReceiveAd(ZYAGAdPlatformAdapter adapter, ZYAdAggregate.ErrorType errorType);

    void onFailToReceiveAd(ZYAGAdPlatformAdapter adapter, ZYAdAggregate.ErrorType errorType, String message);

    void onClicked(ZYAGAdPlatformAdapter adapter);

    void onComplete(ZYAGAdPlatformAdapter adapter);

    void onSkipped(ZYAGAdPlatformAdapter adapter);
}
