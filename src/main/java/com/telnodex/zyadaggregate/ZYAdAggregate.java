package com.telnodex.zyadaggregate;

/**
 * The aggregator; the adapters use only its error types.
 */
public class ZYAdAggregate {

    public enum ErrorType {
        TimeOut,
        AdZoneIdEmpty,
        PlatformAdFailed
    }
}
