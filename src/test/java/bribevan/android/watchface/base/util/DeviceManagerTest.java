/*
 * Tests DeviceManager and the battery labels against Robolectric's shadowed system services.
 * setMemory feeds fake RAM figures through the ActivityManager shadow, and ShadowStatFs supplies
 * fake storage blocks. While subscribed, the manager picks up new figures after
 * REFRESH_INTERVAL_MS on the main looper; after unsubscribe the last values stay fixed. Labels
 * come from app resources and are read again after a language change pushed through ConfigManager.
 * The managers are singletons, so tearDown unsubscribes, destroys the battery manager and resets
 * the language key.
 */
package bribevan.android.watchface.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

import com.google.android.gms.wearable.DataMap;

import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.model.BatteryInfoItem;
import bribevan.android.watchface.base.model.DeviceInfoItem;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {

    /**
     * Memory figures are given in MB and converted to bytes: 512 MB is 536,870,912 bytes.
     */
    private static final long MB = 1024L * 1024L;

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final DeviceManager mManager = DeviceManager.getInstance();

    /**
     * The manager reports RAM back in MB, which is why the assertions compare against 512 and 128.
     */
    private void setMemory(long totalMb, long freeMb) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = totalMb * MB;
        memoryInfo.availMem = freeMb * MB;
        ActivityManager am = (ActivityManager) mApp.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setMemoryInfo(memoryInfo);
    }

    @After
    public void tearDown() {
        mManager.unsubscribe();
        WearBatteryManager.getInstance().onDestroy();
        DataMap map = new DataMap();
        map.putString(ConfigManager.KEY_CONFIG_LANGUAGE, "");
        // Keeps the German choice from labelsFollowTheLanguageChosenOnThePhone out of later tests
        // that use the same singletons.
        ConfigManager.getInstance().setConfigUpdate(map);
    }

    @Test
    public void readsRamStorageAndCpuFromTheSystemWhileSubscribed() {
        setMemory(512, 128);
        // The arguments are total, free and available blocks: 2000, 900 and 500. The manager's
        // free size reflects the available count of 500, not the free count of 900.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2000, 900, 500);
        // Before subscribe only the structure and labels are checked; RAM figures are asserted
        // after subscribe.
        mManager.setContext(mApp);
        DeviceInfoItem info = mManager.getLastDeviceInfo();
        assertNotNull(info.getProcessorItem());
        assertNotNull(info.getRamItem());
        assertEquals(mApp.getString(R.string.device_usage_ram_total), info.getRamTotalLabel());
        assertFalse(info.getCpuOverallLabel().isEmpty());
        assertFalse(info.getUnitLabel().isEmpty());

        mManager.subscribe();
        info = mManager.getLastDeviceInfo();
        assertEquals(512, info.getRamItem().getTotal());
        assertEquals(128, info.getRamItem().getFree());
        // The block size is read from the same shadowed StatFs, so the expected strings use
        // whatever size the shadow reports.
        long blockSize = new android.os.StatFs(Environment.getDataDirectory().getPath()).getBlockSizeLong();
        assertEquals(Formatter.formatShortFileSize(mApp, 2000 * blockSize), mManager.getStorageTotalSize());
        assertEquals(Formatter.formatShortFileSize(mApp, 500 * blockSize), mManager.getStorageAvailableFreeSize());
        int cpu = info.getProcessorItem().getCpuOverAll();
        // The CPU figure is a percentage from 0 to 100.
        assertTrue(cpu >= 0 && cpu <= 100);

        setMemory(512, 64);
        // One refresh interval on the looper is enough for the manager to pick up 64 MB free.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DeviceManager.REFRESH_INTERVAL_MS));
        assertEquals(64, mManager.getLastDeviceInfo().getRamItem().getFree());

        mManager.unsubscribe();
        setMemory(512, 32);
        // After unsubscribe, three intervals pass and the free figure stays at 64, not 32.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * DeviceManager.REFRESH_INTERVAL_MS));
        assertEquals(64, mManager.getLastDeviceInfo().getRamItem().getFree());
    }

    @Test
    public void labelsFollowTheLanguageChosenOnThePhone() {
        mManager.setContext(mApp);
        assertEquals("RAM total", mManager.getLastDeviceInfo().getRamTotalLabel());
        WearBatteryManager.getInstance().setContext(mApp);
        BatteryInfoItem battery = WearBatteryManager.getInstance().getLastBatteryInfo();
        battery.setWatchState(50, 0, 30f);
        assertEquals("Not charging", battery.getChargerLabel());

        DataMap map = new DataMap();
        map.putString(ConfigManager.KEY_CONFIG_LANGUAGE, "de");
        ConfigManager.getInstance().setConfigUpdate(map);
        // as SpinWatchFace.onLanguageChanged
        battery.resetCache();
        mManager.refreshLanguage();

        assertEquals("RAM gesamt", mManager.getLastDeviceInfo().getRamTotalLabel());
        assertEquals("Lädt nicht", battery.getChargerLabel());
    }
}
