package bribevan.android.watchface.base.activity;

import android.app.Activity;

/**
 * Holds the complication slots of the face: 0 left, 1 middle, 2 right, 7 at ten o'clock and 8 at
 * two o'clock. Slots not listed here are never drawn.
 */
public class ComplicationConfigActivity extends Activity {

    public static final int[] COMPLICATION_IDS = {0, 1, 2, 7, 8};
}
