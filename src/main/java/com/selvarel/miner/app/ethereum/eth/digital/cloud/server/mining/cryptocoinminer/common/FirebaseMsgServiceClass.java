/*
 * Receives Firebase Cloud Messaging pushes and turns data-carrying ones into system notifications.
 * onMessageReceived drops messages whose data map is empty or whose "custom" entry is empty. For
 * "launch_url" and "launch_msg" it takes the title and body from the notification payload;
 * otherwise it takes them from the data map's "title" and "message". It then passes them, with the
 * data map, to showNotification. showNotification chooses the tap target from the "type" entry and
 * the stored login data, registers channels on Android O and later, and posts the notification.
 * onNewToken saves each new registration token to the preferences.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.ETHMiningApplication;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.HomeDetailScreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.LoginScrnActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.loginpageapi.LoginDataModel;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Objects;
import java.util.Random;

import ixvolio.AppLogger;
import androidx.core.app.NotificationCompat;
import ixvolio.AppUtils;
import ixvolio.PrefsHelper;

public class FirebaseMsgServiceClass extends FirebaseMessagingService {

    /**
     * title and messageBody are written only by the generic branch of onMessageReceived; the
     * launch branch uses a local title and message instead.
     */
    public String title = "";
    public String messageBody = "";
    public String pendingData = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
            // A notification-only message with no data entries produces nothing here.
            if (remoteMessage.getData().size() > 0) {
                // Concatenating with "" turns a missing "custom" key into the text "null", so
                // isEmptyString always receives a string. If the check throws, the message is
                // still processed.
                try {
                    // Messages without a valid "custom" value are ignored
                    if (AppUtils.isEmptyString("" + remoteMessage.getData().get("custom"))) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // For these two types, the title and body come from the notification payload, not
                // the data map. Without that payload the app name and an empty body are shown.
                if (Objects.equals(remoteMessage.getData().get("type"), "launch_url") || (Objects.equals(remoteMessage.getData().get("type"), "launch_msg"))) {
                    String title;
                    if (remoteMessage.getNotification() == null || remoteMessage.getNotification().getTitle() == null) {
                        title = getResources().getString(R.string.app_name);
                        AppLogger.log("received1", "in launch_url");
                    } else {
                        title = remoteMessage.getNotification().getTitle();
                    }
                    String message = "";
                    if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null) {
                        message = remoteMessage.getNotification().getBody();
                        AppLogger.log("received3", "in launch_url");
                    }

                    showNotification(title, message, remoteMessage.getData());
                } else {
                    // A missing or empty "title" falls back to the app name, and a missing
                    // "message" leaves the body empty. For example, data {"title":"",
                    // "message":"Hi"} shows the app name with "Hi".
                    if (remoteMessage.getData().get("title") != null && !Objects.equals(remoteMessage.getData().get("title"), "")) {
                        title = remoteMessage.getData().get("title");
                        AppLogger.log("received2", "in MyFirebaseMessagingService");
                    } else {
                        title = getResources().getString(R.string.app_name);
                        AppLogger.log("received1", "in MyFirebaseMessagingService");
                    }
                    messageBody = "";
                    if (remoteMessage.getData().get("message") != null) {
                        messageBody = remoteMessage.getData().get("message");
                        AppLogger.log("received3", "in MyFirebaseMessagingService");
                    }
                    showNotification(title, messageBody, remoteMessage.getData());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Chooses the tap target from the "type" entry. "launch_url" opens this app's own Play Store
     * page in a fresh task. "launch_msg" opens HomeDetailScreenActivity with a "type" extra. Any
     * other type opens HomeDetailScreenActivity when login data is stored, and LoginScrnActivity
     * otherwise.
     */
    public void showNotification(String title, String message, Map<String, String> data) {

        final Context context = FirebaseMsgServiceClass.this;
        String channelName = context.getResources().getString(R.string.app_name);
        AppLogger.log("--Map Print---", "----" + data);
        Intent intent;

        Random random = new Random();
        // notificationId is also the PendingIntent request code, in the range 0 to 59999. Two
        // notifications that draw the same value replace each other.
        int notificationId = random.nextInt(60000);
        // Read for every message, but only consulted when the type is neither launch value.
        LoginDataModel loginData = PrefsHelper.getLoginData();
        if (Objects.equals(data.get("type"), "launch_url")) {
            AppLogger.log("url", "url");

            String appPackageName = ETHMiningApplication.getInstance().getPackageName();

            // Uses the application's own package name, and CLEAR_TASK with NEW_TASK so any
            // existing task is cleared.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", "launch_url");

        }
        //-----Direct Message Intent-------//
        else if (Objects.equals(data.get("type"), "launch_msg")) {
            AppLogger.log("msg1", "msg");
            intent = new Intent(getApplicationContext(), HomeDetailScreenActivity.class);
            intent.putExtra("type", "launch_msg");
        }
        ///normal type
        else if (loginData != null) {
            AppLogger.log("model", "!null");
            intent = new Intent(getApplicationContext(), HomeDetailScreenActivity.class);
        } else {
            AppLogger.log("model", "null");
            intent = new Intent(getApplicationContext(), LoginScrnActivity.class);
        }
        // Added in every branch, so if the target activity is already in the task, the activities
        // above it are removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE fixes the intent and its extras at creation; apps targeting Android 12 or
        // later must state mutability here or the call throws.
        PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
        Uri alarmSound =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The big text style shows the whole message when expanded, while the collapsed view shows
        // setContentText on a single line.
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(message);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "my_channel_01")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setStyle(bigText);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mBuilder.setSmallIcon(R.drawable.ic_launcher);
        } else {
            mBuilder.setSmallIcon(R.drawable.ic_launcher);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not change its importance, lights or
        // vibration, so these settings only take effect the first time a channel is created.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mBuilder.setSmallIcon(R.drawable.ic_launcher);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel("my_channel_01", channelName, importance);
            //Boolean value to set if lights are enabled for Notifications from this Channel
            mChannel.enableLights(true);
            mChannel.setShowBadge(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
            mBuilder.setChannelId("my_channel_01");
            mBuilder.setSound(alarmSound);
        }

        // High-importance channel for heads-up notifications
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
            NotificationChannel notificationChannel = new NotificationChannel("100011", "NOTIFICATION_CHANNEL_NAME", importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // Android reads the first value as the delay before vibrating, then alternates on and
            // off durations in milliseconds.
            long vibrations[] = {100, 200, 300, 400, 500, 400, 300, 200, 400};
            notificationChannel.setVibrationPattern(vibrations);
            mBuilder.setChannelId("100011");
            mBuilder.setSound(alarmSound);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        if (notificationManager != null) {
            // Notifications use the same id as the PendingIntent request code.
            notificationManager.notify(notificationId, mBuilder.build());
        }


    }


    /**
     * Called when a new registration token is generated; stores it in the preferences.
     */
    @Override
    public void onNewToken(String s) {
        // Each new token is stored under "device_token_firebase", overwriting any earlier one.
        super.onNewToken(s);
        AppLogger.log("02/12 onNewToken -=-=-=-=>", "" + s);
        PrefsHelper.putString("device_token_firebase", s.toString());
    }

}
