package ixvolio;

import android.app.Activity;

/**
 * HomeFragment's update listener, bound to the screen that hosts it.
 */
public class UdHelperImpl implements HomeUpdateListener {

    public Activity activity;

    public UdHelperImpl(Activity activity) {
        this.activity = activity;
    }
}
