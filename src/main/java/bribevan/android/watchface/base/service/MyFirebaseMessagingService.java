/*
 * Receives push messages, turns each data payload into a NotificationInfo, and shows a promotional
 * notification only when that info passes checks chosen by its id. On a new thread, the data map
 * is round-tripped through Gson to JSON and back, then checked by checkAllCriteria. The large icon
 * is then loaded with Picasso on the main thread, and sendNotification builds and posts the
 * notification whether or not the icon loaded. uiHandler is created for each message before the
 * thread starts, and notification payloads are only logged.
 */
package bribevan.android.watchface.base.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.RemoteMessage;
import com.pixplicity.easyprefs.library.Prefs;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearInAppBillingActivity;
import bribevan.android.watchface.base.activity.WearConfigActivity;
import bribevan.android.watchface.shared.model.NotificationInfo;
import bribevan.android.watchface.shared.service.BaseFirebaseMessagingService;
import bribevan.android.watchface.shared.util.Util;

public class MyFirebaseMessagingService extends BaseFirebaseMessagingService {

    private static Target mBitmapIconTarget;
    /**
     * Bound to the main looper, so the Picasso load can be posted to it from the worker thread; it
     * is replaced on every message.
     */
    Handler uiHandler;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Created first so that it is already set when the worker thread reaches
        // loadLargeIconBitmapAndShowNotification, which skips the load if it is null.
        uiHandler = new Handler(Looper.getMainLooper());

        Log.d("H_WF_MyFbMsgService", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("H_WF_MyFbMsgService", "Message data payload: " + remoteMessage.getData());
            final String json;
            try {
                // The data map is serialized to JSON so Gson can map its string entries onto the
                // fields of NotificationInfo.
                json = App.getInstance().getGson().toJson(remoteMessage.getData());
                Log.d("H_WF_MyFbMsgService", "Message data payload in json: " + json);
                // Parsing, the criteria checks and the package lookups run off the main thread;
                // only the image load is posted back to the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        NotificationInfo notificationInfo = App.getInstance().getGson().fromJson(json, NotificationInfo.class);
                        if (notificationInfo != null && checkAllCriteria(notificationInfo)) { loadLargeIconBitmapAndShowNotification(notificationInfo);}
                    }
                }).start();
            } catch (Exception e) {
                Log.e("H_WF_MyFbMsgService", "onMessageReceived Exception during from json error:" + e.getMessage());
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("H_WF_MyFbMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }

    /**
     * Any id other than 47511 or 47512 fails. Both ids also require isStandalone(), meaning the
     * companion-app preference is not set to true.
     */
    private boolean checkAllCriteria(NotificationInfo notificationInfo) {

        boolean isStandalone = isStandalone();
        boolean isAllOk = false;
        if (notificationInfo != null) {
            switch (notificationInfo.getId()) {
                case 47511:

                    // Id 47511 passes only when the payload's package equals the fixed package
                    // name in the condition (ignoring case), isPackageInstalled reports it
                    // present, and the last recorded purchase state is not purchased.
                    final String packageName = notificationInfo.getPackageName();
                    boolean isProAppInstalled = isPackageInstalled(packageName);
                    boolean isPurchased = BaseWearInAppBillingActivity.isLastStatePurchased();
                    if (!TextUtils.isEmpty("bribevan.android.watchface.spin") && !TextUtils.isEmpty(packageName)
                            && isProAppInstalled && !isPurchased && "bribevan.android.watchface.spin".equalsIgnoreCase(packageName)
                            && isStandalone) {
                        isAllOk = true;
                    }

                    break;

                case 47512:

                    // Id 47512 passes only when isPackageInstalled reports the named package
                    // absent, and either the message is direct or canShowNotificationHasBestWeight
                    // returns true for the fixed package name.
                    boolean isFreeAppInstalled = isPackageInstalled(notificationInfo.getPackageName());
                    if (!isFreeAppInstalled && isStandalone
                            && (notificationInfo.isDirectMessage()
                            || (!notificationInfo.isDirectMessage() && canShowNotificationHasBestWeight("bribevan.android.watchface.spin"))
                    )) {
                        isAllOk = true;
                    }

                    break;
            }
        }
        Log.d("H_WF_MyFbMsgService", "checkAllCriteria() isAllOk: " + isAllOk);
        return isAllOk;
    }

    /**
     * The action and its pending intent depend on the id. 47512 opens the Play Store page for the
     * payload's package with a Download action, 47511 opens WearConfigActivity on the
     * purchase-premium entry with a Purchase action, and any other id gets neither.
     */
    private void sendNotification(NotificationInfo notificationInfo, Bitmap bitmap) {

        if (notificationInfo != null) {
            PendingIntent pendingIntent = null;


            NotificationCompat.Action action = null;
            int id = notificationInfo.getId();
            switch (id) {
                case 47512:
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + notificationInfo.getPackageName()));
                    pendingIntent = Util.getPendingIntent(MyFirebaseMessagingService.this, intent);
                    action = new NotificationCompat.Action.Builder(R.drawable.ic_get_app_white_24dp, getString(R.string.download),
                            pendingIntent).build();
                    break;
                case 47511:
                    Intent goToProIntent = new Intent(getApplicationContext(), WearConfigActivity.class);
                    goToProIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    goToProIntent.putExtra("INTENT_EXTRA_INT", WearConfigActivity.ID_PURCHASE_PREMIUM);
                    pendingIntent = Util.getPendingIntent(MyFirebaseMessagingService.this, goToProIntent);
                    action = new NotificationCompat.Action.Builder(R.drawable.ic_shop_white_24dp, getString(R.string.purchase),
                            pendingIntent).build();
                    break;
            }

            Bundle bundle = new Bundle();
            bundle.putString("my_notification_type", notificationInfo.getPayloadType());
            bundle.putBoolean("my_notification_shown", true);
            // The analytics event is logged before the notification is built, so it is recorded
            // even if building or posting fails afterwards.
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("my_event_notification_shown", bundle);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                    .bigText(notificationInfo.getText())
                    .setBigContentTitle(notificationInfo.getTitle());

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Local-only keeps the notification from being bridged to other devices.
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, "NOTIFICATION_CHANNEL_DEFAULT")
                            .setSmallIcon(getSmallIcon())
                            .setContentTitle(notificationInfo.getTitle())
                            .setColor(ContextCompat.getColor(getApplicationContext(), R.color.notif_blue))
                            .setContentText(notificationInfo.getText())
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setCategory(NotificationCompat.CATEGORY_PROMO)
                            .setDefaults(NotificationCompat.DEFAULT_ALL)
                            .setStyle(bigTextStyle)
                            .setLocalOnly(true);
            if (bitmap != null) {
                notificationBuilder.setLargeIcon(bitmap);
            }

            if (action != null) {
                notificationBuilder.addAction(action);
            }

            // Below API 24 the pending intent also becomes the content intent, so tapping the
            // notification body does the same as the action. From API 24 on, only the action
            // button carries it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                if (pendingIntent != null) {
                    notificationBuilder.setContentIntent(pendingIntent);
                }
            }

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
            // The payload id doubles as the notification id, so a newer message with the same id
            // replaces the one already shown.
            notificationManager.notify(notificationInfo.getId(), notificationBuilder.build());
        } else {
            Log.i("H_WF_MyFbMsgService", "sendNotification notificationInfo is null");
        }


    }

    /**
     * With no icon URL nothing is shown at all. With one, the notification is sent from whichever
     * Picasso callback fires: with the bitmap on success, or without a large icon on failure.
     */
    private void loadLargeIconBitmapAndShowNotification(final NotificationInfo notificationInfo) {
        // Show the notification
        if (notificationInfo != null && !TextUtils.isEmpty(notificationInfo.getIconUrl())) {

            // A new target per notification, held statically so Picasso's weak reference stays alive
            mBitmapIconTarget = new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                    Log.d("H_WF_MyFbMsgService", "loadLargeIconBitmapAndShowNotification The image was obtained correctly");
                    sendNotification(notificationInfo, bitmap);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    Log.e("H_WF_MyFbMsgService", "loadLargeIconBitmapAndShowNotification The image was not obtained");
                    sendNotification(notificationInfo, null);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    Log.d("H_WF_MyFbMsgService", "loadLargeIconBitmapAndShowNotification Getting ready to get the image");
                }
            };
            // Each posted load keeps its own target, as a later message replaces the static one
            final Target bitmapIconTarget = mBitmapIconTarget;

            if (uiHandler != null) {
                // Picasso's into(Target) must be called on the main thread, while this method is
                // reached from the worker thread started in onMessageReceived.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The sizes come from the platform's large-icon dimension resources,
                        // converted to pixels and truncated to int.
                        int largeIconHeight = (int) getResources().getDimension(android.R.dimen.notification_large_icon_height);
                        int largeIconWidth = (int) getResources().getDimension(android.R.dimen.notification_large_icon_width);
                        Picasso.with(getApplicationContext())
                                .load(notificationInfo.getIconUrl())
                                .resize(largeIconWidth, largeIconHeight)
                                .into(bitmapIconTarget);
                    }
                });
            }
        } else {
            Log.d("H_WF_MyFbMsgService", "loadLargeIconBitmapAndShowNotification notificationInfo or notificationInfo icon url is null");
        }
    }

    protected boolean isStandalone() {
        // The app counts as standalone unless the preference has been saved as true; a missing key
        // also counts as standalone.
        boolean isStandalone = !Prefs.getBoolean("PREFS_INSTALL_COMPANION_APP_IS_INSTALLED", false);
        Log.d("H_WF", "isStandalone(): " + isStandalone);
        return isStandalone;
    }

    private int getSmallIcon() {
        return R.drawable.ic_husky_notification_white1;
    }
}
