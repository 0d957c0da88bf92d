package ixvolio;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's start-up with the application context. With no Facebook
 * service here there is nothing to start.
 */
public class MediaInitializer {

    public static void initialize(Context context) {
    }
}
