/*
 * Stands in for the app's backend, which can't be had here: the Socket.IO side on 127.0.0.1
 * (netty-socketio). The app emits "getHomeDetails" with its user id; the reply is emitted back
 * under the same name as one JSON object, the getHomeDetails payload.
 */
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.Map;

final class SocketApi {

    private final Backend backend;
    private final Store store;
    private SocketIOServer server;

    SocketApi(Backend backend, Store store) {
        this.backend = backend;
        this.store = store;
    }

    void start(int port) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setBossThreads(1);
        config.setWorkerThreads(2);
        // a test's backend starts on the port that the last one closed a moment ago
        config.getSocketConfig().setReuseAddress(true);
        // netty takes the tests' Dalvik VM name for Android, where its gzip encoder fails and
        // drops the client's polling request; the replies go uncompressed.
        config.setHttpCompression(false);
        config.setWebsocketCompression(false);
        server = new SocketIOServer(config);
        // A Map goes out as a JSON object, which the client's listener casts to JSONObject.
        server.addEventListener("getHomeDetails", Object.class, (client, userId, ack) -> {
            Map<String, Object> reply = store.homeDetailsFor(String.valueOf(userId));
            if (backend.logRequests()) System.out.println("backend: socket getHomeDetails -> ResponseCode " + reply.get("ResponseCode"));
            client.sendEvent("getHomeDetails", reply);
        });
        server.start();
    }

    void stop() {
        server.stop();
    }
}
