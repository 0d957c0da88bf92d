/*
 * Stands in for the app's backend, which can't be had here: a small in-memory server on loopback
 * (HTTP for the User/... calls, the ad config and profile pictures; Socket.IO for getHomeDetails).
 * This class holds the settings and the clock, and starts and stops both servers.
 */
package backend;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Settings come from a system property, else an environment variable, else a loopback default;
 * a test may change some with the setters.
 */
public final class Backend {

    private final int httpPort = intSetting("backend.http.port", "BACKEND_HTTP_PORT", 18089);
    private final int socketPort = intSetting("backend.socket.port", "BACKEND_SOCKET_PORT", 18090);
    private final String headerKey = setting("api.header.key", "API_HEADER_KEY", "local-dev-key");
    private volatile int minVersion = intSetting("backend.min.version", "BACKEND_MIN_VERSION", 5);
    /** The newest version, offered (and declinable) to apps at or above the minimum. */
    private volatile int latestVersion = intSetting("backend.latest.version", "BACKEND_LATEST_VERSION", minVersion);
    private volatile double baseRate = Double.parseDouble(setting("backend.base.rate", "BACKEND_BASE_RATE", "1"));
    private final double referralBonus = Double.parseDouble(setting("backend.referral.bonus", "BACKEND_REFERRAL_BONUS", "0.25"));
    private volatile long sessionSeconds = Long.parseLong(setting("backend.session.seconds", "BACKEND_SESSION_SECONDS", "86400"));
    private volatile double minWithdraw = Double.parseDouble(setting("backend.min.withdraw", "BACKEND_MIN_WITHDRAW", "50"));
    private volatile boolean withdrawOption = Boolean.parseBoolean(setting("backend.withdraw.option", "BACKEND_WITHDRAW_OPTION", "true"));
    /** The cross-promotion link the ad config offers (its "user dialog"); empty = no dialog. */
    private volatile String userDialogUrl = setting("backend.user.dialog.url", "BACKEND_USER_DIALOG_URL", "");
    private volatile boolean logRequests = Boolean.parseBoolean(setting("backend.log", "BACKEND_LOG", "false"));
    private final int seedContests = intSetting("backend.seed.contests", "BACKEND_SEED_CONTESTS", 3);
    private final AtomicLong clockOffset = new AtomicLong(Long.parseLong(setting("backend.clock.offset.ms", "BACKEND_CLOCK_OFFSET_MS", "0")));

    private Store store;
    private HttpApi http;
    private SocketApi socket;

    /**
     * Starts both servers on 127.0.0.1: the first start with a fresh store (seeded contests, no
     * users), a start after stop with the store it had (a server that was down, not wiped).
     */
    public synchronized void start() throws Exception {
        if (store == null) store = new Store(this);
        http = new HttpApi(this, store);
        http.start(httpPort);
        socket = new SocketApi(this, store);
        socket.start(socketPort);
    }

    public synchronized void stop() {
        if (socket != null) socket.stop();
        if (http != null) http.stop();
        socket = null;
        http = null;
    }

    public String baseUrl() { return "http://127.0.0.1:" + httpPort + "/"; }
    public Store store() { return store; }

    /** The backend's clock: real time plus an offset that tests move forward. */
    public long now() { return System.currentTimeMillis() + clockOffset.get(); }
    public void advanceClock(long millis) { clockOffset.addAndGet(millis); }

    public String headerKey() { return headerKey; }
    public int minVersion() { return minVersion; }
    public int latestVersion() { return latestVersion; }
    public double baseRate() { return baseRate; }
    public double referralBonus() { return referralBonus; }
    public long sessionSeconds() { return sessionSeconds; }
    public double minWithdraw() { return minWithdraw; }
    public int seedContests() { return seedContests; }
    public boolean logRequests() { return logRequests; }
    public boolean withdrawOption() { return withdrawOption; }
    public String userDialogUrl() { return userDialogUrl; }

    public void setMinVersion(int version) { minVersion = version; }
    public void setLatestVersion(int version) { latestVersion = version; }
    public void setBaseRate(double perHour) { baseRate = perHour; }
    public void setSessionSeconds(long seconds) { sessionSeconds = seconds; }
    public void setMinWithdraw(double amount) { minWithdraw = amount; }
    public void setWithdrawOption(boolean shown) { withdrawOption = shown; }
    public void setUserDialogUrl(String url) { userDialogUrl = url; }
    /** Prints one line per HTTP request and socket event (method, path, ResponseCode). */
    public void setLogRequests(boolean log) { logRequests = log; }

    static String setting(String property, String env, String fallback) {
        String value = System.getProperty(property);
        if (value == null || value.isEmpty()) value = System.getenv(env);
        return value == null || value.isEmpty() ? fallback : value.trim();
    }

    private static int intSetting(String property, String env, int fallback) {
        return Integer.parseInt(setting(property, env, String.valueOf(fallback)));
    }
}
