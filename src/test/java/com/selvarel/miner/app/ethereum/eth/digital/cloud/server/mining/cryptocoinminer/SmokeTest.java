package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.HomeDetailScreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.LoginScrnActivity;

import org.junit.Test;

public class SmokeTest extends AppTestCase {
    @Test
    public void logInReachesHome() {
        account("ann", "");
        LoginScrnActivity login = launch(LoginScrnActivity.class);
        ((EditText) login.findViewById(R.id.etd_Email)).setText("ann@mail.test");
        ((EditText) login.findViewById(R.id.etPassword)).setText(PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();
        Intent[] next = new Intent[1];
        waitFor("home", () -> (next[0] = nextStarted(login)) != null);
        assertEquals(HomeDetailScreenActivity.class.getName(), next[0].getComponent().getClassName());
        HomeDetailScreenActivity home = launch(HomeDetailScreenActivity.class, next[0]);
        waitFor("balance", () -> texts(home).contains("per hr"));
        System.out.println(texts(home));
    }
}
