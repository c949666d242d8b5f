/*
 * Tests auto-lock around an indicator tap. Enabling the setting shows an unlocked state of 1. An
 * ambient round trip sets the state to 0. The first indicator tap then shows the black lock page
 * (mode 14), and a second tap unlocks and carries out the first tap's action exactly once. The
 * right indicator's target is either its default device usage page or an app set from the phone.
 */
package bribevan.android.watchface.base;

import static bribevan.android.watchface.base.ActionTaps.NORMAL;
import static bribevan.android.watchface.base.ActionTaps.nextStartedActivity;
import static bribevan.android.watchface.base.ActionTaps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;

import com.google.android.gms.wearable.DataMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import bribevan.android.watchface.shared.Const;

/**
 * Auto-lock: after the watch left interactive mode, a tap on an indicator shows the lock page
 * (mode 14); a tap there unlocks and runs what the first tap asked for, once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w390dp-h390dp-round")
public class FaceAutoLockTest {

    /**
     * Builds the locked state every test needs. The setting reads 1 as soon as it is enabled, and
     * only the ambient-on then ambient-off sequence brings it to 0.
     */
    private static FaceDriver startLocked() {
        FaceDriver driver = FaceDriver.start(ActionTaps.at(10, 9, 20));
        ConfigManager.getInstance().setBoolean(ConfigManager.KEY_CONFIG_AUTO_LOCK_ENABLED, true);
        assertEquals(1, ConfigManager.getInstance().getAutoLockState());
        driver.setAmbient(true);
        driver.setAmbient(false);
        assertEquals(0, ConfigManager.getInstance().getAutoLockState());
        return driver;
    }

    @Test
    public void indicatorTapShowsTheLockPageAndTheUnlockTapOpensItsPage() {
        FaceDriver driver = startLocked();
        tap(driver, NORMAL, "AREA_PLACEHOLDER_3_TAP_COO_LARGE");
        assertEquals(14, driver.drawMode());
        // (195, 40) is near the top centre of the 390 px screen, a spot the lock page paints
        // black.
        assertEquals("the lock page's black screen", Color.BLACK, driver.frame().getPixel(195, 40));

        tap(driver, NORMAL, "AREA_PLACEHOLDER_3_TAP_COO_LARGE");
        // The unlock tap puts the state back to 1 and opens the page the locking tap asked for.
        assertEquals(1, ConfigManager.getInstance().getAutoLockState());
        assertEquals("the right indicator's device usage page", 12, driver.drawMode());
    }

    @Test
    public void unlockStartsTheIndicatorsAppOnceAndReturnsToTheFace() {
        // Installed before the face starts, so the app is present when the face resolves the
        // shortcut.
        ActionTaps.installApp("com.example.timer", "Timer", false);
        FaceDriver driver = startLocked();
        DataMap config = new DataMap();
        // The shortcut is written as package/class and sent the way the phone would send it.
        config.putString(ConfigManager.KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT, "com.example.timer/com.example.timer.Main");
        driver.phoneSends(Const.PATH_CONFIG, config);
        tap(driver, NORMAL, "AREA_PLACEHOLDER_3_TAP_COO_LARGE");
        assertEquals(14, driver.drawMode());
        // The locking tap starts no activity; the start is held back until the unlock.
        assertNull(nextStartedActivity());

        tap(driver, NORMAL, "AREA_PLACEHOLDER_3_TAP_COO_LARGE");
        assertEquals("com.example.timer", nextStartedActivity().getComponent().getPackageName());
        // A second poll returns nothing, which shows the app was started exactly once.
        assertNull(nextStartedActivity());
        assertEquals(0, driver.drawMode());
    }
}
