package ixvolio;

/**
 * The native ad manager of the exit screen's first section: NativeAdManager under the name and
 * listener type that those callers use.
 */
public class PrimaryNativeAdManager extends NativeAdManager {

    private static PrimaryNativeAdManager instance;

    /** NativeAdManager's listener under this manager's name. */
    public interface PrimaryNativeAdListener extends NativeAdListener {
    }

    public static synchronized PrimaryNativeAdManager getInstance() {
        if (instance == null) {
            instance = new PrimaryNativeAdManager();
        }
        return instance;
    }
}
