package ixvolio;

import android.app.Activity;

/**
 * HomeFragment's status listener, bound to the screen that hosts it.
 */
public class TdHelperImpl implements HomeStatusListener {

    public Activity activity;

    public TdHelperImpl(Activity activity) {
        this.activity = activity;
    }
}
