package ixvolio;

/**
 * The native ad manager of the home screen: NativeAdManager under the name and listener type that
 * those callers use.
 */
public class AdViewManager extends NativeAdManager {

    private static AdViewManager instance;

    /** NativeAdManager's listener under this manager's name. */
    public interface AdViewListener extends NativeAdListener {
    }

    public static synchronized AdViewManager getInstance() {
        if (instance == null) {
            instance = new AdViewManager();
        }
        return instance;
    }
}
