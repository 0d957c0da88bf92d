package ixvolio;

/**
 * The native ad manager of the thanks screen's first section: NativeAdManager under the name and
 * listener type that those callers use.
 */
public class FbNativeAdManager extends NativeAdManager {

    private static FbNativeAdManager instance;

    /** NativeAdManager's listener under this manager's name. */
    public interface FbNativeAdListener extends NativeAdListener {
    }

    public static synchronized FbNativeAdManager getInstance() {
        if (instance == null) {
            instance = new FbNativeAdManager();
        }
        return instance;
    }
}
