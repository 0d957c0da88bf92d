package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.HomeDetailScreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import org.junit.Test;
import io.socket.client.Socket;
import ixvolio.PrefsHelper;

public class TeamSockDebugTest extends AppTestCase {
    @Test
    public void debug() {
        signedIn("annie");
        PrefsHelper.putString("ISFIRSTTIME", "false");
        HomeDetailScreenActivity home = launch(HomeDetailScreenActivity.class);
        Socket s = ConstantsClass.sdkListener.getSocket();
        s.io().on(io.socket.client.Manager.EVENT_ERROR, a -> { Throwable t = a.length > 0 && a[0] instanceof Throwable ? (Throwable) a[0] : null; while (t != null) { System.out.println("DBGT cause " + t); if (t.getCause()==null) t.printStackTrace(System.out); t = t.getCause(); } });
        s.on(Socket.EVENT_CONNECT, a -> System.out.println("DBGT connected"));
        for (int i = 0; i < 10; i++) { settle(500); System.out.println("DBGT " + s.connected() + " " + s.isActive()); }
    }
}
