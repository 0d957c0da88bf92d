package ixvolio;

import android.app.Activity;

/**
 * HomeFragment's status listener, created by the screen that hosts it.
 */
public class TdHelperImpl implements HomeStatusListener {

    public TdHelperImpl(Activity activity) {
    }
}
