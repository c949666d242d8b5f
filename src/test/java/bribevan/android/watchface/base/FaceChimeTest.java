/*
 * Tests the full-hour chime. A face starts 30 s before the hour, and then the engine's time is set
 * to hour:00:00. Played tones come from ShadowToneGenerator, and the vibration pattern from the
 * Vibrator shadow, where null means no pattern was started. Both shadows are reset after start-up
 * so that only the chime counts. Settings are flipped through ConfigManager between hours in a
 * single test, so every chimesAt call sees the settings changed before it.
 */
package bribevan.android.watchface.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Vibrator;

import com.google.android.gms.wearable.DataMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.shadows.ShadowVibrator;

import bribevan.android.watchface.shared.Const;

/**
 * The hourly chime: at the full hour, as the engine's clock reaches it, the face beeps and
 * vibrates as the settings say; night mode, do-not-disturb and the charger each silence it unless
 * their own setting allows it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w390dp-h390dp-round")
public class FaceChimeTest {

    /**
     * Enables the chime before start. It starts at (hour−1):59:30 so the next time set crosses the
     * hour, and resets both shadows so sounds made during start-up are not counted.
     */
    private FaceDriver startBeforeTheHour(int hour) {
        ConfigManager.getInstance().setBoolean(ConfigManager.KEY_CONFIG_FULL_HOUR_NOTIFICATION_ENABLED, true);
        FaceDriver driver = FaceDriver.start(ActionTaps.at(hour - 1, 59, 30));
        ShadowToneGenerator.reset();
        ShadowVibrator.reset();
        return driver;
    }

    /** The clock reaches hour:00; the tones played and the vibration pattern started then. */
    private static int chimesAt(FaceDriver driver, int hour) {
        // Cleared on each call so the count covers this hour only. The vibration shadow is not
        // cleared here, so a caller that wants a fresh pattern resets it itself.
        ShadowToneGenerator.reset();
        driver.engine.onTimeSet(ActionTaps.at(hour, 0, 0));
        // Gives the chime's posted work 40 ms of looper time to play its tone before counting.
        driver.idle(40);
        return ShadowToneGenerator.getPlayedTones().size();
    }

    private static long[] vibration() {
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        return shadowOf(vibrator).getPattern();
    }

    @Test
    public void theFullHourBeepsAndVibratesOnlyWhenTheHourTurns() {
        FaceDriver driver = startBeforeTheHour(11);
        // 10:59:59 is still before the hour, so no tone may play yet.
        driver.engine.onTimeSet(ActionTaps.at(10, 59, 59));
        assertEquals(0, ShadowToneGenerator.getPlayedTones().size());
        assertEquals(1, chimesAt(driver, 11));
        // Vibrator patterns alternate off and on starting with a delay: wait 0, buzz 150 ms, pause
        // 150 ms, buzz 150 ms, which makes two pulses.
        assertArrayEquals(new long[]{0, 150, 150, 150}, vibration());

        ConfigManager.getInstance().setBoolean(ConfigManager.KEY_CONFIG_FULL_HOUR_SOUND_ENABLED, false);
        ShadowVibrator.reset();
        assertEquals(0, chimesAt(driver, 12));
        // With sound off, the chime still vibrates the same four-entry pattern.
        assertEquals(4, vibration().length);

        ConfigManager.getInstance().setBoolean(ConfigManager.KEY_CONFIG_FULL_HOUR_NOTIFICATION_ENABLED, false);
        ConfigManager.getInstance().setBoolean(ConfigManager.KEY_CONFIG_FULL_HOUR_SOUND_ENABLED, true);
        // With the chime setting off, no tone plays even though sound is enabled again.
        assertEquals(0, chimesAt(driver, 13));
    }

    @Test
    public void nightModeSilencesTheChimeUnlessItsSettingAllowsIt() {
        // Set before start, so automatic night mode covers 23:00 and midnight in this test.
        ConfigManager.getInstance().setBoolean(ConfigManager.KEY_CONFIG_NIGHT_MODE_AUTOMATIC, true);
        FaceDriver driver = startBeforeTheHour(23);
        assertEquals(0, chimesAt(driver, 23));
        assertNull(vibration());

        ConfigManager.getInstance().setBoolean(ConfigManager.KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED, true);
        assertEquals(1, chimesAt(driver, 0));
        // Allowing sound at night does not allow vibration, which keeps its own night setting.
        assertNull("vibration keeps its own night setting", vibration());
    }

    @Test
    public void doNotDisturbAndTheChargerSilenceTheChimeUnlessTheirSettingsAllowIt() {
        FaceDriver driver = startBeforeTheHour(11);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Access is granted first so that changing the interruption filter is allowed.
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        // Priority-only filtering is the do-not-disturb state that silences the chime.
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);
        assertEquals(0, chimesAt(driver, 11));
        ConfigManager.getInstance().setBoolean(ConfigManager.KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED, true);
        assertEquals(1, chimesAt(driver, 12));

        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
        // A sticky broadcast reporting 80/100 and AC power; the face learns of charging from this
        // intent.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        // Lets the face's receiver handle the battery broadcast before the next hour is checked.
        driver.idle(40);
        assertEquals(0, chimesAt(driver, 13));
        ConfigManager.getInstance().setBoolean(ConfigManager.KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED, true);
        assertEquals(1, chimesAt(driver, 14));
    }

    @Test
    public void thePhoneCanAskForATestChime() {
        FaceDriver driver = FaceDriver.start(ActionTaps.at(10, 20, 0));
        ShadowToneGenerator.reset();
        // The phone's test request plays one tone at 10:20, with no full hour reached.
        driver.phoneSends(Const.PATH_SOUND_VIBRATION_TEST, new DataMap());
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
    }
}
