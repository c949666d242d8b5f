/*
 * Collects RAM, data-partition storage and CPU figures and packs them with localized labels into a
 * DeviceInfoItem, which callers read through getLastDeviceInfo. setContext must come first:
 * without a context, refresh and refreshLanguage do nothing and formatSize returns an empty
 * string. subscribe runs one refresh at once on the calling thread, then the runnable reposts
 * itself on the main looper while mSubscribed holds; unsubscribe clears the flag and drops any
 * queued run. A refresh reads RAM, storage and CPU in that order and only then rebuilds the item.
 */
package bribevan.android.watchface.base.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.model.DeviceInfoItem;

/**
 * RAM, storage and CPU use of the watch for the device-usage page. The figures are read when the
 * page subscribes and then every REFRESH_INTERVAL_MS until it unsubscribes.
 */
public class DeviceManager {

    static final long REFRESH_INTERVAL_MS = 3000L;
    private static final String PROC_STAT = "/proc/stat";
    private static final long BYTES_IN_MB = 1024L * 1024L;

    private static DeviceManager sInstance;

    /**
     * Bound to the main looper, so queued refreshes run on the main thread whichever thread
     * subscribed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts as an empty item, so getLastDeviceInfo does not return null before the first refresh.
     */
    private DeviceInfoItem mLastDeviceInfo = new DeviceInfoItem();
    private Context mContext;
    private boolean mSubscribed;

    private String mCpuOverallLabel = "";
    private String mRamTotalLabel = "";
    private String mRamFreeLabel = "";
    private String mStorageTotalLabel = "";
    private String mStorageFreeLabel = "";
    private String mUnitLabel = "";

    /**
     * Last computed figures. RAM and storage keep their old values when a read fails; the storage
     * bytes go only through formatSize, not into the DeviceInfoItem.
     */
    private int mCpuOverAll;
    private long mRamTotalMb;
    private long mRamFreeMb;
    private long mStorageTotalBytes;
    private long mStorageFreeBytes;

    // Previous /proc/stat totals: CPU use is the busy share of the time between two reads.
    private long mLastCpuTotal;
    private long mLastCpuIdle;

    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            refresh();
            // Checked after the refresh, so an unsubscribe made in between stops the chain instead
            // of queuing one more run.
            if (mSubscribed) {
                mHandler.postDelayed(this, REFRESH_INTERVAL_MS);
            }
        }
    };

    public static DeviceManager getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceManager();
        }
        return sInstance;
    }

    public void setContext(Context context) {
        // Keeps the application context when there is one, so the singleton does not hold a
        // shorter-lived context; the labels are then loaded at once.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        refreshLanguage();
    }

    public DeviceInfoItem getLastDeviceInfo() {
        return mLastDeviceInfo;
    }

    public String getStorageTotalSize() {
        return formatSize(mStorageTotalBytes);
    }

    public String getStorageAvailableFreeSize() {
        return formatSize(mStorageFreeBytes);
    }

    public void subscribe() {
        mSubscribed = true;
        // Removing a queued run first keeps a repeated subscribe from starting a second repost
        // chain.
        mHandler.removeCallbacks(mRefreshRunnable);
        mRefreshRunnable.run();
    }

    public void unsubscribe() {
        mSubscribed = false;
        mHandler.removeCallbacks(mRefreshRunnable);
    }

    /**
     * Reloads the row labels from the string resources in the language chosen in the settings.
     */
    public void refreshLanguage() {
        if (mContext == null) {
            return;
        }
        Context localized = Util.getLocalizedContext(mContext);
        mCpuOverallLabel = localized.getString(R.string.device_usage_cpu_overall);
        mRamTotalLabel = localized.getString(R.string.device_usage_ram_total);
        mRamFreeLabel = localized.getString(R.string.device_usage_ram_free);
        mStorageTotalLabel = localized.getString(R.string.device_usage_storage_total);
        mStorageFreeLabel = localized.getString(R.string.device_usage_storage_free);
        mUnitLabel = localized.getString(R.string.device_usage_unit_mb);
        // Rebuilds the item with the new labels and the current figures, without reading the
        // device again.
        updateDeviceInfo();
    }

    private void updateDeviceInfo() {
        mLastDeviceInfo = new DeviceInfoItem(new DeviceInfoItem.ProcessorItem(mCpuOverAll),
                new DeviceInfoItem.RamItem(mRamTotalMb, mRamFreeMb), mUnitLabel, mCpuOverallLabel,
                mRamTotalLabel, mRamFreeLabel, mStorageTotalLabel, mStorageFreeLabel);
    }

    void refresh() {
        if (mContext == null) {
            return;
        }
        readRam();
        readStorage();
        readCpu();
        updateDeviceInfo();
    }

    private void readRam() {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // Integer division floors: 1,610,612,736 bytes gives 1536 MB, and less than 1 MB gives 0.
        mRamTotalMb = memoryInfo.totalMem / BYTES_IN_MB;
        mRamFreeMb = memoryInfo.availMem / BYTES_IN_MB;
    }

    private void readStorage() {
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            mStorageTotalBytes = statFs.getTotalBytes();
            // Available bytes count only the blocks open to apps, so they can be lower than the
            // free blocks.
            mStorageFreeBytes = statFs.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            Log.w("H_WF", "DeviceManager storage not readable", e);
        }
    }

    /**
     * The first line of /proc/stat holds the jiffies of all cores: user nice system idle iowait
     * irq softirq steal. Without access (apps on recent Android have none) the use stays 0.
     */
    private void readCpu() {
        try (BufferedReader reader = new BufferedReader(new FileReader(PROC_STAT))) {
            String line = reader.readLine();
            if (line == null || !line.startsWith("cpu ")) {
                return;
            }
            String[] parts = line.trim().split("\\s+");
            long total = 0;
            // Sums at most the eight fields after the label; with too few fields, parts[4] below
            // throws and the use becomes 0.
            for (int i = 1; i < parts.length && i <= 8; i++) {
                total += Long.parseLong(parts[i]);
            }
            // Idle time is idle plus iowait, fields 4 and 5.
            long idle = Long.parseLong(parts[4]) + (parts.length > 5 ? Long.parseLong(parts[5]) : 0);
            // The first read compares with zero totals and so gives the average since boot. Later,
            // a total rising by 400 with idle rising by 300 gives round(100 * 100 / 400) = 25 %.
            long totalDiff = total - mLastCpuTotal;
            long idleDiff = idle - mLastCpuIdle;
            mLastCpuTotal = total;
            mLastCpuIdle = idle;
            // With no elapsed jiffies the previous use is kept and the division by zero is
            // avoided.
            if (totalDiff > 0) {
                int use = (int) Math.round(100.0 * (totalDiff - idleDiff) / totalDiff);
                mCpuOverAll = Math.max(0, Math.min(100, use));
            }
        } catch (IOException | RuntimeException e) {
            mCpuOverAll = 0;
        }
    }

    private String formatSize(long bytes) {
        if (mContext == null) {
            return "";
        }
        // The localized context makes the number format and unit follow the language chosen in the
        // settings.
        return Formatter.formatShortFileSize(Util.getLocalizedContext(mContext), bytes);
    }
}
