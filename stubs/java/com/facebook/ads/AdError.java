package com.facebook.ads;

/**
 * Stand-in for the Audience Network SDK's ad error (the SDK is not served here and there is no ad
 * server): why a request failed.
 */
public class AdError {

    /** The SDK's code for a request that no ad filled. */
    public static final int NO_FILL_ERROR_CODE = 1001;

    private final String errorMessage;

    /**
     * This stub drops errorCode, which the SDK's AdError keeps for getErrorCode.
     */
    public AdError(int errorCode, String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
