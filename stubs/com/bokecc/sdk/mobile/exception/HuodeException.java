// Stand-in for com.bokecc.sdk.mobile.exception.HuodeException (CC VOD SDK, not served by any
// registry): a playback error with its numeric code.
package com.bokecc.sdk.mobile.exception;

public class HuodeException extends Exception {
    private final int errorCode;

    public HuodeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getIntErrorCode() {
        return errorCode;
    }
}
