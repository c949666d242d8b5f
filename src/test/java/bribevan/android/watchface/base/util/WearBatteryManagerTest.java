/*
 * Drives the watch battery singleton with sticky ACTION_BATTERY_CHANGED broadcasts and reads back
 * its last BatteryInfoItem. Because the intent is sticky, state sent before setContext is expected
 * to be picked up when the context is set. Later broadcasts update it, and after onDestroy they
 * leave it unchanged. The singleton outlives each test, so tearDown calls onDestroy.
 */
package bribevan.android.watchface.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.model.BatteryInfoItem;

@RunWith(RobolectricTestRunner.class)
public class WearBatteryManagerTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final WearBatteryManager mManager = WearBatteryManager.getInstance();

    private void sendBattery(int level, int scale, int plugged) {
        // Sticky so that a receiver registered later still gets the last intent; the temperature
        // extra is always 312, in Android's tenths of a degree, hence 31.2 below.
        mApp.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312));
        // Robolectric queues broadcast delivery on the main looper; idling it delivers before the
        // caller reads the state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        mManager.onDestroy();
    }

    @Test
    public void watchBatteryFollowsTheBroadcastUntilDestroyed() {
        sendBattery(30, 200, 0);
        mManager.setContext(mApp);
        BatteryInfoItem info = mManager.getLastBatteryInfo();
        // Level is scaled to percent: 30 of 200 gives 15.
        assertEquals(15, info.getLevel());
        assertFalse(info.isCharging());
        assertEquals(31.2f, info.getTemperature(), 0.001f);
        assertEquals(R.drawable.ic_battery_empty, info.getIconResId(3, false, false));
        assertEquals(mApp.getString(R.string.battery_charger_none), info.getChargerLabel());

        sendBattery(180, 200, BatteryManager.BATTERY_PLUGGED_USB);
        info = mManager.getLastBatteryInfo();
        // 180 of 200 gives 90; a nonzero plugged extra is expected to mean charging, and the USB
        // value picks the USB label.
        assertEquals(90, info.getLevel());
        assertTrue(info.isCharging());
        assertEquals(R.drawable.ic_battery_charging, info.getIconResId(3, false, false));
        // With the third argument true, a charging battery at 90 is expected to show the full icon
        // instead of the charging one.
        assertEquals(R.drawable.ic_battery_full, info.getIconResId(3, false, true));
        assertEquals(mApp.getString(R.string.battery_charger_usb), info.getChargerLabel());

        sendBattery(60, 100, 0);
        // 60 of 100, unplugged, is expected to map to the half icon.
        assertEquals(R.drawable.ic_battery_half, mManager.getLastBatteryInfo().getIconResId(3, false, false));

        mManager.onDestroy();
        sendBattery(10, 100, 0);
        // Still 60, because after onDestroy the broadcast of 10 is expected to be ignored.
        assertEquals(60, mManager.getLastBatteryInfo().getLevel());
    }
}
