package ixvolio;

/**
 * The native ad manager of the login, forgot password, help, withdraw and earning team screens:
 * NativeAdManager under the name and listener type that those callers use.
 */
public class AdManager extends NativeAdManager {

    private static AdManager instance;

    /** NativeAdManager's listener under this manager's name. */
    public interface AdListener extends NativeAdListener {
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }
}
