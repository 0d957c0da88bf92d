package ixvolio;

import android.app.Activity;

/**
 * HomeFragment's update listener, created by the screen that hosts it.
 */
public class UdHelperImpl implements HomeUpdateListener {

    public UdHelperImpl(Activity activity) {
    }
}
