/*
 * Stands in for the app's backend, which can't be had here: the Socket.IO side on 127.0.0.1
 * (netty-socketio). The app emits "getHomeDetails" with its user id; the reply is emitted back
 * under the same name as one JSON object, the getHomeDetails payload.
 */
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

final class SocketApi {

    private final Store store;
    private SocketIOServer server;

    SocketApi(Store store) {
        this.store = store;
    }

    void start(int port) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setBossThreads(1);
        config.setWorkerThreads(2);
        server = new SocketIOServer(config);
        // A Map goes out as a JSON object, which the client's listener casts to JSONObject.
        server.addEventListener("getHomeDetails", Object.class, (client, userId, ack) ->
                client.sendEvent("getHomeDetails", store.homeDetailsFor(String.valueOf(userId))));
        server.start();
    }

    void stop() {
        server.stop();
    }
}
