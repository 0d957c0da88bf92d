/*
 * Sets up app-wide services when the process starts: the constructor builds a socket client, and
 * onCreate configures image loading, media, ads, event logging, analytics, push tokens and
 * notification handling. A static instance field lets other code reach the application as a
 * Context, and getSocket hands out the socket built at construction. The Firebase token callback
 * stores the registration token in preferences. The OneSignal open handler sends taps either to a
 * browser or to the splash screen.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.SplashscreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.RetrofitClientInstance;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import java.net.URISyntaxException;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import ixvolio.StartupTasks;
import ixvolio.EventLogger;
import io.socket.client.IO;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import ixvolio.MediaInitializer;
import com.nostra13.universalimageloader.core.ImageLoader;
import io.socket.client.Socket;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import ixvolio.PrefsHelper;
import ixvolio.AppUtils;
import ixvolio.AppLogger;

public class ETHMiningApplication extends Application {
    public static ETHMiningApplication instance;
    public ImageLoader imageLoader;
    public FirebaseAnalytics firebaseAnalytics;
    public Socket socket;

    public ETHMiningApplication() {
        try {
            // Only builds the client from the configured URL; nothing here connects it.
            socket = IO.socket(RetrofitClientInstance.socketUrl);
        } catch (URISyntaxException e) {
            AppLogger.logString("socket_exception", new Gson().toJson(e));
            // Constructors cannot throw the checked exception, so a malformed URL becomes an
            // unchecked one after logging and creation of the application fails.
            throw new RuntimeException(e);
        }

        // Storing the instance here lets getInstance return this object even before onCreate runs.
        instance = this;
    }

    /**
     * Creates a new instance by hand only when none has been stored yet; normally the constructor
     * has already set the field.
     */
    public static Context getInstance() {
        if (instance == null) {
            instance = new ETHMiningApplication();
        }
        return instance;
    }


    /**
     * Runs when the Firebase token request completes; a failed task logs its exception and leaves
     * any previously stored token in preferences untouched.
     */
    public static void storeFcmToken(Task<String> task) {
        if (!task.isSuccessful()) {
            AppLogger.logObject("Fetching FCM registration token failed", task.getException());
            return;
        }
        PrefsHelper.putString("device_token_firebase", task.getResult());
        AppLogger.logObject("Fetching FCM ", task.getResult());


    }

    /**
     * Null results, a missing or empty launch URL, and a URL that fails the validity check all
     * open the splash screen; only a valid URL goes to an ACTION_VIEW intent.
     */
    private void openNotificationUrl(OSNotificationOpenedResult result) {
        if (result == null || result.getNotification() == null || AppUtils.isEmptyString(result.getNotification().getLaunchURL())) {
            Intent intent = new Intent(instance, SplashscreenActivity.class);
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            ETHMiningApplication.this.startActivity(intent);
        } else if (!AppUtils.isValidUrl(result.getNotification().getLaunchURL())) {
            Intent intent = new Intent(instance, SplashscreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            ETHMiningApplication.this.startActivity(intent);
        } else {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getNotification().getLaunchURL()));
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ETHMiningApplication.this.startActivity(browserIntent);
        }
    }

    public final void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 * 1024 * 1024 gives a disk cache of 52,428,800 bytes.
        config.diskCacheSize(50 * 1024 * 1024);
        // LIFO makes the most recently requested images load first, which suits scrolling lists.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.threadPoolSize(10);
        imageLoader = ImageLoader.getInstance();
        // Initializes the library-wide singleton, so the configuration applies to every
        // ImageLoader.getInstance() caller.
        imageLoader.init(config.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Points the static field at the object the system created and is starting.
        ETHMiningApplication.instance = this;
        initImageLoader(ETHMiningApplication.this);

        MediaInitializer.initialize(this);
        initImageLoader(ETHMiningApplication.this);

        //Audience Ads initialization
        AudienceNetworkAds.initialize(instance);

        StartupTasks.run();


        EventLogger.activate(this);
        EventLogger.newLogger(this)
                .logEvent("open");

        //Firebase Initialisation
        FirebaseApp.initializeApp(instance);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        //Registering FCM
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> storeFcmToken(task));

        //OneSignal Code
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        // The context is supplied before the app id, so OneSignal has both in place before any
        // handler is registered.
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ConstantsClass.appIdentifier);

        //OneSignalCallbackMethod
        OneSignal.setNotificationOpenedHandler(
                result -> {
                    openNotificationUrl(result);
                }
        );


    }

    /**
     * Returns the socket built in the constructor; callers are responsible for connecting it.
     */
    public Socket getSocket() {
        return socket;
    }
}
