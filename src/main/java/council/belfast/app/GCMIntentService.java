/*
 * Handles messages from Google Cloud Messaging on a background worker thread and turns each
 * recognised message into a system notification. onHandleIntent works out the message type and,
 * for send-error, deleted and normal messages alike, posts the intent's "message" extra as
 * notification text. Tapping the notification opens MainActivity. Every intent ends by releasing
 * the wake lock taken by GcmBroadcastReceiver.
 */
package council.belfast.app;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import council.belfast.app.utils.Logger;

/**
 * As an IntentService, it handles intents one at a time on a single worker thread and stops itself
 * when the queue is empty.
 */
public class GCMIntentService extends IntentService {
    private NotificationManager notificationManager;

    /***
     * Constructor Call
     */
    public GCMIntentService() {
        // The string passed to the superclass only names the worker thread, which helps when
        // debugging.
        super("GcmIntentService");
    }

    /***
     * Handle messages received from the GCM Server
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // If the intent has no extras, getExtras returns null and the isEmpty call below fails
        // before the wake lock is released.
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        // An empty bundle skips all notification work but still reaches the wake lock release
        // below.
        if (!extras.isEmpty()) { // has effect of unparcelling Bundle
            /**
             * Filter messages based on message type; message types that are
             * not recognised are ignored.
             */
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                showNotification(intent.getStringExtra("message"), this);
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                showNotification(intent.getStringExtra("message"), this);
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                // Post notification of received message.
                showNotification(intent.getStringExtra("message"), this);
                Logger.logError(getClass(), "Received: " + extras.toString());
            }
        }

        // Releases the wake lock held for this intent; it must run on every path, or the device is
        // kept awake.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    /***
     * This method can be used for calling notifications
     *
     * @param message
     * @param context
     */
    private void showNotification(String message, Context context) {
        // The manager is looked up again on every call and saved in the field, so the field only
        // holds the most recently fetched instance.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Tapping the notification opens MainActivity.
        PendingIntent intent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class), 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                this).setSmallIcon(R.drawable.notification_icon);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        builder.setContentText(message);
        builder.setContentIntent(intent);
        Notification notification = builder.build();
        // Using the fixed id 1 makes each new notification replace the previous one, so at most
        // one is shown at a time.
        notificationManager.notify(1, notification);
    }
}
