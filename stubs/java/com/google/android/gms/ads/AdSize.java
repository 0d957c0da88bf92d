package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's banner size (the SDK is not served here and there is no
 * ad server): a width and a height in dp, which no banner here reads.
 */
public class AdSize {

    /** The standard 320 x 50 banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    /**
     * Both sizes are dropped, while the SDK's AdSize keeps them for getWidth and getHeight.
     */
    public AdSize(int width, int height) {
    }
}
