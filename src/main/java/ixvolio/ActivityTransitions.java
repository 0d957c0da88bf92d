/*
 * Plays the app's forward enter/exit animation pair. Call it right after startActivity or finish,
 * because overridePendingTransition applies only to the transition just requested.
 */
package ixvolio;

import android.app.Activity;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;

/**
 * The forward screen transition, the same enter/exit pair that DialogUtils applies on create.
 */
public class ActivityTransitions {

    public static void applyTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}
