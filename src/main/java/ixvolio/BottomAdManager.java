package ixvolio;

/**
 * The native ad manager of the login screen's bottom section: NativeAdManager under the name and
 * listener type that those callers use.
 */
public class BottomAdManager extends NativeAdManager {

    private static BottomAdManager instance;

    /** NativeAdManager's listener under this manager's name. */
    public interface AdListener extends NativeAdListener {
    }

    public static synchronized BottomAdManager getInstance() {
        if (instance == null) {
            instance = new BottomAdManager();
        }
        return instance;
    }
}
