// Stand-in for the Tencent ad SDK, whose ads come only from its remote service: the error it reports.
package com.qq.e.comm.util;

public class AdError {

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * The stand-in's own rule for a request: both ids must be digits only. Returns null when they
     * are, else the error that names the id it refuses.
     */
    public static AdError checkIds(String appId, String posId) {
        if (appId == null || !appId.matches("\\d+")) {
            return new AdError(4001, "invalid appId: " + appId);
        }
        if (posId == null || !posId.matches("\\d+")) {
            return new AdError(4002, "invalid posId: " + posId);
        }
        return null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
