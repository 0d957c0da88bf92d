/*
 * Holds no state; the activity argument is accepted and not kept.
 */
package ixvolio;

import android.app.Activity;

/**
 * HomeFragment's status listener, created by the screen that hosts it.
 */
public class HomeStatusListenerImpl implements HomeStatusListener {

    public HomeStatusListenerImpl(Activity activity) {
    }
}
