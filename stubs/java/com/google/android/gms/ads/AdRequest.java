package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's ad request (the SDK is not served here and there is no
 * ad server): a request with no targeting, built by its Builder.
 */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
