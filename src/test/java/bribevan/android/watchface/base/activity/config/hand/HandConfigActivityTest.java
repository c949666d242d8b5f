/*
 * Checks the hands settings screen. Picker rows open a picker for a result and store and display
 * the answer, while a row with no picker on the watch sends its key to the phone. The show
 * switches store their flags and hide their panels, and a new screen reproduces that state. pick
 * drives the picker round trip through the activity's shadow without really starting the picker.
 */
package bribevan.android.watchface.base.activity.config.hand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.activity.ConfigScreens;
import bribevan.android.watchface.base.activity.config.ColorConfigListActivity;
import bribevan.android.watchface.companion.Phone;

@RunWith(RobolectricTestRunner.class)
public class HandConfigActivityTest {

    /** Taps the row, checks the picker and id it opens, and answers it with the value. */
    static void pick(Activity activity, View row, Class<?> picker, int id, int value) {
        ConfigScreens.click(row);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        assertEquals(id, started.intent.getIntExtra(BaseWearConfigActivity.INTENT_EXTRA_INT, -1));
        // Every picker this screen opens is given context id 14.
        assertEquals(14, started.intent.getIntExtra(BaseWearConfigActivity.INTENT_EXTRA_CONTEXT_ID, -1));
        // receiveResult hands the reply to the activity as if the picker had finished with
        // RESULT_OK and this data.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra(BaseWearConfigActivity.INTENT_EXTRA_INT, value));
    }

    @Test
    public void markersStyleRow_opensStylePicker22_storesAndShowsTheResult() {
        HandConfigActivity activity = ConfigScreens.start(HandConfigActivity.class, null, null);
        // The marker-style row must open the style list with id 22; answering 3 must store 3 and
        // show "Style 3".
        pick(activity, activity.mMarkersStyleConfig, MarkerStyleConfigListActivity.class, 22, 3);
        assertEquals(3, ConfigManager.getInstance().getMarkerStyle());
        assertEquals("Style 3", activity.mMarkersStyleConfig.getValue().toString());
    }

    @Test
    public void colorRow_opensColorPicker_storesAndShowsTheColor() {
        HandConfigActivity activity = ConfigScreens.start(HandConfigActivity.class, null, null);
        // Before any pick the value reads "Default".
        assertEquals("Default", activity.mInnerColorConfig.getValue().toString());
        // The row is expected to show the name "Red" for exactly this colour, so the value must
        // match the palette entry.
        int red = Color.parseColor("#E53935");
        pick(activity, activity.mInnerColorConfig, ColorConfigListActivity.class, 8, red);
        assertEquals(red, ConfigManager.getInstance().getInt(HandConfigActivity.KEY_CONFIG_HAND_INNER_COLOR));
        assertEquals("Red", activity.mInnerColorConfig.getValue().toString());

        // A cancelled picker changes nothing.
        ConfigScreens.click(activity.mSecondsColorConfig);
        // A cancelled result with null data; the seconds colour must stay 0, the value getInt
        // gives for this key here.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertEquals(0, ConfigManager.getInstance().getInt(HandConfigActivity.KEY_CONFIG_SECONDS_HAND_COLOR));
    }

    @Test
    public void rowNoScreenOffers_opensOnThePhone() {
        HandConfigActivity activity = ConfigScreens.start(HandConfigActivity.class, null, null);
        Phone.getInstance().clear();
        ConfigScreens.click(activity.mTransparencyLevelConfig);
        Phone.Message message = Phone.getInstance().getLastMessage();
        assertEquals(BaseWearConfigActivity.PATH_OPEN_SETTING, message.path);
        assertEquals(ConfigManager.KEY_CONFIG_HAND_TRANSPARENCY_LEVEL, message.text());
        // Nothing is started on the watch for this row.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void switches_storeTheirFlags_hidePanels_andShowTheStoredStateOnOpen() {
        HandConfigActivity activity = ConfigScreens.start(HandConfigActivity.class, null, null);
        // No looper idle follows, so the flag and panel must change synchronously with setChecked.
        activity.mShowSecondsSwitch.setChecked(false);
        assertFalse(ConfigManager.getInstance().showSecondHand());
        assertEquals(View.GONE, activity.mSecondPanel.getVisibility());
        activity.mShowHandsSwitch.setChecked(false);
        assertFalse(ConfigManager.getInstance().showHands());
        assertEquals(View.GONE, activity.mHandPanel.getVisibility());

        // The reopened screen reads the same singleton, and its hand panel is hidden because hands
        // are off.
        HandConfigActivity reopened = ConfigScreens.start(HandConfigActivity.class, null, null);
        assertFalse(reopened.mShowHandsSwitch.isChecked());
        assertFalse(reopened.mShowSecondsSwitch.isChecked());
        assertEquals(View.GONE, reopened.mHandPanel.getVisibility());
    }
}
