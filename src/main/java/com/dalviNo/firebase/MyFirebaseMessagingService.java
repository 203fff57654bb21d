/*
 * Turns incoming Firebase data messages into system notifications whose tap opens a trip-related
 * screen picked by the "click_action" value. onMessageReceived passes the data map to
 * handlenotification, which reads the "message" text and the "isLogin" flag from FeedSharedPref;
 * without a usable click_action or a logged-in user it posts the text alone. Otherwise it cancels
 * Firebase's own tagged notifications and builds an Intent with trip extras for the matching
 * action. It then stores a PendingIntent in the shared field and calls notification(), which reads
 * that field when it builds the notification. Completion and payment actions may instead start
 * their screen directly.
 */
package com.dalviNo.firebase;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dalviNo.R;
import com.dalviNo.module.newMyTrip.CompletedMyTripFragment;
import com.dalviNo.module.newMyTrip.MyTripActivity;
import com.dalviNo.module.newMyTrip.MyTripCancelTripFragment;
import com.dalviNo.module.newMyTrip.MyTripConfirmActivity;
import com.dalviNo.module.newMyTrip.model.mytrip.MyTrip;
import com.dalviNo.module.newmap.MapActivityNew;
import com.dalviNo.module.newnavigation.NewNavigationActivity;
import com.dalviNo.util.AppConstant;
import com.dalviNo.util.FeedSharedPref;
import com.dalviNo.util.Logs;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "TAG";
    private String tripId;
    /**
     * Content intent read by notification(). Each message starts with none, and each click_action
     * branch sets it before calling notification(). Paths that post a plain notification leave it
     * null, in which case tapping does nothing.
     */
    private PendingIntent pendingIntent;

    /**
     * Only the key/value data payload is passed on, so everything below depends on the keys the
     * server sends, such as "message", "click_action", "tripId" and "tripType".
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Logs.p("Notification Click Action: " + remoteMessage.getData());
        handlenotification(MyFirebaseMessagingService.this, remoteMessage.getData());
    }


    /**
     * @param context          where the broadcast comes from
     * @param notification_map the data bundle of firebase notification
     */
    public void  handlenotification(Context context, Map<String, String> notification_map) {

        // Stays empty unless the payload carries real text, and notification() posts nothing for
        // an empty string, so a message whose text is missing or "NA" shows nothing even with a
        // valid click_action. Example: {"click_action":"MYTRIP","message":"NA"} builds the
        // MyTripActivity intent but ends with no visible notification.
        String message = "";

        FeedSharedPref feedSharedPref = new FeedSharedPref(context);
        pendingIntent = null;

        if (notification_map != null) {
            for (String key : notification_map.keySet())
                Logs.p("FCM Key: " + key + " Value: " + notification_map.get(key));
            // A key that is present but mapped to null is handled the same as an absent key.
            if (notification_map.containsKey("message") &&
                    notification_map.get("message") != null &&
                    !notification_map.get("message").equals("") &&
                    !notification_map.get("message").equals("NA")) {
                message = notification_map.get("message");
            }
        } else {
            // No data in the message, so don't bother.
            return;
        }

        // Without a click action or a logged-in user only a plain notification is shown.
        if (!notification_map.containsKey("click_action") ||
                !feedSharedPref.getValue("isLogin", "").equals("true")) {
            Logs.p("click_action is not available.");
            notification(message);
            return;
        }

        String click_action = notification_map.get("click_action");
        // "NA" counts as absent here, the same rule that is applied to "message".
        if (click_action == null || click_action.equals("") || click_action.equals("NA")) {
            Logs.p("click_action.equals() : Else part ");
            notification(message);
            return;
        }

        // Runs only once a usable click_action is known, so plain messages leave Firebase-posted
        // notifications in place. It runs before the branching, so branches that open a screen
        // directly also clear them.
        removeFirebaseOriginalNotifications();

        if (notification_map == null) {
            return;
        }

        // Each branch below builds an Intent, stores its PendingIntent in the field and only then
        // calls notification(); the order matters because notification() reads the field while
        // building.
        if (click_action.equals("NAVIGATION_ACTIVITY")) {
            Intent newIntent = new Intent(MyFirebaseMessagingService.this, NewNavigationActivity.class);
            newIntent.putExtra("callFrom", "firebase");
            newIntent.putExtra("act", "requestForStartTrip");
            // Requires tenantID, tripId, tripType, startKm and msgotp in the payload; each is read
            // with toString(), so a missing key throws a NullPointerException and nothing is
            // posted for this message.
            newIntent.putExtra("tenantID", notification_map.get("tenantID").toString());
            newIntent.putExtra("tripId", notification_map.get("tripId").toString());
            newIntent.putExtra("tripType", notification_map.get("tripType").toString());
            newIntent.putExtra("startKm", notification_map.get("startKm").toString());
            newIntent.putExtra("msgotp", notification_map.get("msgotp").toString());
            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // CLEAR_TASK acts only together with NEW_TASK: the app's existing task is cleared and
            // the navigation screen becomes its only activity.
            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_ONE_SHOT lets the PendingIntent fire once; a request code of its own per message
            // keeps an earlier notification for the same screen from handing over its extras.
            // FLAG_IMMUTABLE: from Android 12 a PendingIntent must state its mutability.
            pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() /* Request code */, newIntent, PendingIntent
                    .FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notification(message);
            return;
        } else if (click_action.equals("TRIP_UPDATED")) {

            Intent intent = new Intent(this, MyTripActivity.class);
            intent.putExtra("msg", message);
            intent.putExtra("callFrom", "firebase");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() /* Request code */, intent, PendingIntent
                    .FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notification(message);
            return;
        } else if (click_action.equals("TRIP_BOOKED") || click_action.equals("MYTRIP_CONFIRM")) {

            Intent intent = new Intent(this, MyTripConfirmActivity.class);
            MyTrip trip = new MyTrip();
            // tripId and tripType are required, while requestId and tripStatus are optional and
            // default to "" and 0. tripType must parse as a long: "2" gives 2L, while "two" throws
            // NumberFormatException.
            trip.setTripId(notification_map.get("tripId").toString());
            if (notification_map.get("requestId") != null) {
                trip.setRequestId(notification_map.get("requestId").toString());
            } else {
                trip.setRequestId("");
            }
            trip.setTripType(Long.valueOf(notification_map.get("tripType").toString()));

            if (notification_map.get("tripStatus") != null) {
                trip.setTripStatus(Long.valueOf(notification_map.get("tripStatus").toString()));
            } else {
                trip.setTripStatus(Long.valueOf("0"));
            }
            intent.putExtra("myTrip", trip);
            intent.putExtra("callFrom", "firebase");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() /* Request code */, intent, PendingIntent
                    .FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notification(message);
            return;
        } else if (click_action.equals("TRIP_STARTED") || click_action.equals("TRACK_LIVE_MYTRIP")) {
            // The try covers this branch only: a missing PickupLocation, DropLocation, tripStatus
            // or other key, or a non-numeric tripType or tripStatus, is caught and printed, and
            // the message is dropped without a notification.
            try {
                Intent intent = new Intent(this, MapActivityNew.class);
                MyTrip trip = new MyTrip();
                trip.setTripId(notification_map.get("tripId").toString());
                trip.setPickUpLocation(notification_map.get("PickupLocation").toString());
                trip.setDropLocation(notification_map.get("DropLocation").toString());
                trip.setTripId(notification_map.get("tripId").toString());
                if (notification_map.get("requestId") != null) {
                    trip.setRequestId(notification_map.get("requestId").toString());
                } else {
                    trip.setRequestId("");
                }
                trip.setTripType(Long.valueOf(notification_map.get("tripType").toString()));
                // Unlike the TRIP_BOOKED branch, tripStatus has no default here, so it must be
                // present in the payload.
                trip.setTripStatus(Long.valueOf(notification_map.get("tripStatus").toString()));
                intent.putExtra("myTrip", trip);
                intent.putExtra("callFrom", "firebase");
                // tripType and tripId also travel as plain string extras beside the MyTrip object,
                // with "dataFromList" set to "1".
                intent.putExtra("tripType", notification_map.get("tripType").toString());
                intent.putExtra("tripId", notification_map.get("tripId").toString());
                intent.putExtra("dataFromList", "1");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() /* Request code */, intent, PendingIntent
                        .FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                notification(message);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        } else if (click_action.equals("MYTRIP_CANCEL")) {
            Intent intent = new Intent(this, MyTripActivity.class);
            MyTrip trip = new MyTrip();
            trip.setTripId(notification_map.get("tripId").toString());
            if (notification_map.get("requestId") != null) {
                trip.setRequestId(notification_map.get("requestId").toString());
            } else {
                trip.setRequestId("");
            }
            trip.setTripType(Long.valueOf(notification_map.get("tripType").toString()));
            // tripStatus is required here too; without it the exception escapes
            // handlenotification, since this branch has no try.
            trip.setTripStatus(Long.valueOf(notification_map.get("tripStatus").toString()));
            intent.putExtra("myTrip", trip);
            intent.putExtra("callFrom", "firebase");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() /* Request code */, intent, PendingIntent
                    .FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notification(message);
            return;
        } else if (click_action.equals("TO_PREBOOKING_CANCEL")) {
            // Both cancel branches build the same intent as TRIP_UPDATED: the message text goes in
            // the "msg" extra and no trip object is passed.
            Intent intent = new Intent(this, MyTripActivity.class);
            intent.putExtra("msg", message);
            intent.putExtra("callFrom", "firebase");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() /* Request code */, intent, PendingIntent
                    .FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notification(message);
            return;
        } else if (click_action.equals("TO_CONFIRMBOOKING_CANCEL")) {
            Intent intent = new Intent(this, MyTripActivity.class);
            intent.putExtra("msg", message);
            intent.putExtra("callFrom", "firebase");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() /* Request code */, intent, PendingIntent
                    .FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notification(message);
            return;
        } else if (click_action.equals("MYTRIP_COMPLETED") || click_action.equals("TRIP_ENDED")) {
            // A notification is posted only when the app is in the background; in the foreground
            // the screen opens at once and no notification appears, even when the message has
            // text.
            if (AppConstant.isAppIsInBackground(getApplicationContext())) {
                Intent intentPayment = new Intent(this, CompletedMyTripFragment.class);
                intentPayment.putExtra("callFrom", "firebase");
                intentPayment.putExtra("tripId", notification_map.get("tripId").toString());
                intentPayment.putExtra("tripType", notification_map.get("tripType").toString());
                intentPayment.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() /* Request code */, intentPayment, PendingIntent
                        .FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                notification(message);
                return;
            } else {
                Intent in = new Intent(this, CompletedMyTripFragment.class);
                in.putExtra("callFrom", "firebase");
                in.putExtra("tripId", notification_map.get("tripId").toString());
                in.putExtra("tripType", notification_map.get("tripType").toString());
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A service has no task of its own, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                startActivity(in);
                return;
            }

        } else if (click_action.equals("PAYMENT_COMPLETION")) {

            Intent in = new Intent(this, CompletedMyTripFragment.class);
            in.putExtra("callFrom", "firebase");
            in.putExtra("tripId", notification_map.get("tripId").toString());
            in.putExtra("tripType", notification_map.get("tripType").toString());
            // setFlags replaces earlier flags rather than adding to them; with CLEAR_TASK the
            // existing task is cleared, so the completed-trip screen opens alone whatever the
            // app's state, and no notification is posted.
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(in);
            return;


        } else if (click_action.equals("MYTRIP")) {

            Intent intent = new Intent(this, MyTripActivity.class);

            MyTrip trip = new MyTrip();
            // Same required fields and defaults as the TRIP_BOOKED branch, but the intent targets
            // MyTripActivity instead of MyTripConfirmActivity.
            trip.setTripId(notification_map.get("tripId").toString());
            if (notification_map.get("requestId") != null) {
                trip.setRequestId(notification_map.get("requestId").toString());
            } else {
                trip.setRequestId("");
            }
            trip.setTripType(Long.valueOf(notification_map.get("tripType").toString()));
            if (notification_map.get("tripStatus") != null) {
                trip.setTripStatus(Long.valueOf(notification_map.get("tripStatus").toString()));
            } else {
                trip.setTripStatus(Long.valueOf("0"));
            }
            intent.putExtra("myTrip", trip);
            intent.putExtra("callFrom", "firebase");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() /* Request code */, intent, PendingIntent
                    .FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notification(message);
            return;

        }

        // An unrecognised click_action still posts the plain message, with no screen to open.
        Logs.p("click_action.equals() : Else part ");
        notification(message);
    }

    private void showNotification(RemoteMessage remoteMessage, String remoteMsg) {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> alltasks = activityManager.getRunningTasks(1);

        String activityName = alltasks.get(0).topActivity.getClassName();
        String packageName = alltasks.get(0).topActivity.getPackageName();


    }


    /**
     * This is used for normal notification.
     *
     * @param msg - normal notification message from server.
     */
    private void notification(String msg) {
        Log.d("notification", "notification");
        // Returning here means any pendingIntent a branch prepared is simply not shown when there
        // is no text.
        if (msg == null || msg.equals("")) {
            return;
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Context context = getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context
                .NOTIFICATION_SERVICE);

        String channelId = getString(R.string.default_notification_channel_id);
        // The "default" channel id given here is replaced by channelId on Android O and later;
        // earlier versions have no channels and ignore it.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "default")
                .setContentTitle(getString(R.string.app_name))
                .setContentText(msg)
                .setSmallIcon(R.mipmap.ic_feedapp)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setSound(defaultSoundUri)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        // From Android O a notification must belong to a channel. Creating a channel whose id
        // already exists leaves it as it is, so repeating this for each message is harmless.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Default", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(channelId);
        }

        // The current time cast to int serves as the id, so each message adds a new notification
        // rather than replacing the previous one; two posted in the same millisecond would share
        // an id.
        int notificationId = (int) System.currentTimeMillis();
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Cancels the notifications that Firebase posted itself (tagged "FCM-Notification").
     */
    private void removeFirebaseOriginalNotifications() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        Log.e("notificationManager", "" + notificationManager);
        // getActiveNotifications exists only from API 23 (M), so on older versions nothing is
        // cancelled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
        if (notifications == null) {
            return;
        }

        for (StatusBarNotification notificationStatus : notifications) {
            Log.d("FCM StatusBarNoti", "StatusBarNotification" + " tag/id: " + notificationStatus.getTag() + " / " + notificationStatus.getId());

            String tag = notificationStatus.getTag();
            int id = notificationStatus.getId();

            // notification() posts with notify(id, ...) and no tag, so the app's own notifications
            // have a null tag and are never cancelled here.
            if (tag == null) {
                continue;
            }

            // Matching uses contains, so any tag that includes this text qualifies, not only an
            // exact match.
            if (tag.contains("FCM-Notification")) {
                notificationManager.cancel(tag, id);
            }
        }
    }

}
