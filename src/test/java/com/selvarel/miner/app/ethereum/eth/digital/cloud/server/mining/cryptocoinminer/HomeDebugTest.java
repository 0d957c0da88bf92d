package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.HomeDetailScreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.RetrofitClientInstance;
import org.junit.Test;
import io.socket.client.Socket;
import ixvolio.PrefsHelper;

public class HomeDebugTest extends AppTestCase {
    @Test
    public void debug() {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(RetrofitClientInstance.socketUrl + "/socket.io/?EIO=4&transport=polling").openConnection();
            System.out.println("DBG raw " + c.getResponseCode() + " " + new String(c.getInputStream().readAllBytes()));
        } catch (Exception e) { System.out.println("DBG raw fail " + e); }
        signedIn("annie");
        PrefsHelper.putString("ISFIRSTTIME", "false");
        System.out.println("DBG url " + RetrofitClientInstance.socketUrl);
        HomeDetailScreenActivity home = launch(HomeDetailScreenActivity.class);
        Socket s = ConstantsClass.sdkListener.getSocket();
        s.on(Socket.EVENT_CONNECT_ERROR, a -> { System.out.println("DBG connect error " + (a.length > 0 ? a[0] : "")); if (a.length > 0 && a[0] instanceof Throwable) ((Throwable) a[0]).printStackTrace(System.out); });
        s.on(Socket.EVENT_CONNECT, a -> System.out.println("DBG connected"));
        settle(2000); System.out.println("DBG pref " + PrefsHelper.getString("is_withdraw_option_enable") + " count " + ((android.widget.ListView) home.findViewById(R.id.sideMenuList)).getAdapter().getCount());
        for (int i = 0; i < 4; i++) { settle(500); System.out.println("DBG " + s.connected() + " " + s.isActive()); }
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(RetrofitClientInstance.socketUrl + "/socket.io/?EIO=4&transport=polling").openConnection();
            System.out.println("DBG raw " + c.getResponseCode() + " " + new String(c.getInputStream().readAllBytes()));
        } catch (Exception e) { System.out.println("DBG raw fail " + e); }

    }
}
