/*
 * Blocks the user until connectivity returns. Try Again checks the network and closes this screen
 * once it is available, or shows a short error toast otherwise.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;

import ixvolio.AppUtils;
import ixvolio.DialogUtils;

public class NetworksActivity extends DialogUtils {
    /**
     * Holds this instance so the anonymous click listener can use it as Context.
     */
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network);
        activity = this;
        AppUtils.setGradientStatusBar(this);

        findViewById(R.id.btn_TryAgain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.checkNetworkAndNotify(activity, false, false)) {
                    finish();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.error_network), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Left empty so the back button cannot close the screen. Only the Try Again path can close it.
     */
    @Override
    public void onBackPressed() {
    }
}
