package com.telnodex.zyadaggregate;

/**
 * Base of the adapters that show a splash ad.
 */
public abstract class ZYAGAdPlatformSplashAdapter extends ZYAGAdPlatformAdapter {
}
