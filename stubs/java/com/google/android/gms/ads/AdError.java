package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's ad error (the SDK is not served here and there is no ad
 * server): why a request or a show failed.
 */
public class AdError {

    private final String message;

    /**
     * Drops code and domain, which the SDK's AdError keeps for getCode and getDomain.
     */
    public AdError(int code, String message, String domain) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
