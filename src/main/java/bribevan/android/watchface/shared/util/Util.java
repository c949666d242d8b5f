/*
 * Wraps an intent in an immutable PendingIntent that starts an activity, with request code 0 and
 * FLAG_UPDATE_CURRENT.
 */
package bribevan.android.watchface.shared.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class Util {

    public static PendingIntent getPendingIntent(Context context, Intent intent) {
        return PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
