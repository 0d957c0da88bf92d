/*
 * Wraps the application's shared socket.io Socket for the home screens. The constructor fetches
 * the socket from the Application, isReady checks that it exists and is not yet connected, and
 * startSession connects it. getDelegate returns this same manager, so a session is started on it
 * directly.
 */
package ixvolio;

import android.app.Activity;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.ETHMiningApplication;

import io.socket.client.Socket;

/**
 * Holds the app-wide socket for the home screens (kept in ConstantsClass.eventManager). The socket
 * itself belongs to ETHMiningApplication, so every manager shares one connection.
 */
public class HomeDetailsEventManager {

    public Socket socket;

    public HomeDetailsEventManager(Activity activity) {
        // The cast requires the activity's Application to be ETHMiningApplication.
        socket = ((ETHMiningApplication) activity.getApplication()).getSocket();
    }

    public Socket getSocket() {
        return socket;
    }

    /**
     * The side that a session is started on; the socket is handled by this manager itself.
     */
    public HomeDetailsEventManager getDelegate() {
        return this;
    }

    /**
     * Ready to start a session when there is a socket that is not connected yet.
     */
    public boolean isReady() {
        return socket != null && !socket.connected();
    }

    public void startSession() {
        socket.connect();
    }
}
