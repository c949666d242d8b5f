// Stand-in for android.support.wearable.complications.ComplicationHelperActivity of the Wear support
// library (com.google.android.support:wearable), which no registry serves. Only the intent the
// watch face starts when a complication provider lacks the permission to send data.
package android.support.wearable.complications;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class ComplicationHelperActivity extends Activity {

    public static final String ACTION_PERMISSION_REQUEST_ONLY =
            "android.support.wearable.complications.ACTION_PERMISSION_REQUEST_ONLY";
    public static final String EXTRA_WATCH_FACE_COMPONENT =
            "android.support.wearable.complications.EXTRA_WATCH_FACE_COMPONENT";

    /**
     * Intent that asks the user for the permission to receive complication data for the given
     * watch face. It is started from the watch-face service, hence a new task.
     */
    public static Intent createPermissionRequestHelperIntent(Context context, ComponentName watchFace) {
        Intent intent = new Intent(context, ComplicationHelperActivity.class);
        intent.setAction(ACTION_PERMISSION_REQUEST_ONLY);
        intent.putExtra(EXTRA_WATCH_FACE_COMPONENT, watchFace);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
