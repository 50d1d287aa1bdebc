package com.telnodex.zyadaggregate;

/**
 * The ids a platform adapter requests its ads with.
 */
public class ZYAGAdPlatformConfig {

    public String appId;
    public String zoneId;
}
