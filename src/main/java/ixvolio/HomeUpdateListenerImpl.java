/*
 * Has no members of its own; the constructor's activity is not stored.
 */
package ixvolio;

import android.app.Activity;

/**
 * HomeFragment's update listener, created by the screen that hosts it.
 */
public class HomeUpdateListenerImpl implements HomeUpdateListener {

    public HomeUpdateListenerImpl(Activity activity) {
    }
}
