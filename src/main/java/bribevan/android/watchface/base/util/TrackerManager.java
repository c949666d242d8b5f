package bribevan.android.watchface.base.util;

import com.pixplicity.easyprefs.library.Prefs;

import org.joda.time.LocalDate;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.model.LauncherItem;

/**
 * The tracker counter: one count per tracker and day, kept in Prefs, with the sums over the last
 * 7, 30 and 365 days that the tracker pages show.
 */
public class TrackerManager {
    private static final String PREFS_TRACKER = "PREFS_TRACKER_";
    // The tracker page dims its minus button at 0 and its plus button at 999.
    private static final int MAX_COUNT = 999;

    private static TrackerManager sInstance;

    private LauncherItem mCurrentLauncherItem;
    private int mCurrentIndex = 1;

    TrackerManager() {
    }

    public static synchronized TrackerManager getInstance() {
        if (sInstance == null) {
            sInstance = new TrackerManager();
        }
        return sInstance;
    }

    /** The tracker entry whose page is open; LauncherManager sets it when one is tapped. */
    public void setCurrentLauncherItem(LauncherItem item) {
        mCurrentLauncherItem = item;
        if (item != null) {
            mCurrentIndex = item.getIndex();
        }
    }

    public LauncherItem getCurrentLauncherItem() {
        return mCurrentLauncherItem;
    }

    /** The current tracker's name, 0 when none was opened yet. */
    public int getTitleId() {
        return mCurrentLauncherItem == null ? 0 : mCurrentLauncherItem.getTitleId();
    }

    public int getStsTitleId(int days) {
        switch (days) {
            case 1:
                return R.string.tracker_sts_today;
            case 7:
                return R.string.tracker_sts_last_7_days;
            case 30:
                return R.string.tracker_sts_last_30_days;
            case 365:
                return R.string.tracker_sts_last_365_days;
            default:
                return 0;
        }
    }

    public int getDayCount() {
        return getCountFor(1, mCurrentIndex);
    }

    public int getWeekCount() {
        return getCountFor(7, mCurrentIndex);
    }

    public int getMonthCount() {
        return getCountFor(30, mCurrentIndex);
    }

    public int getYearCount() {
        return getCountFor(365, mCurrentIndex);
    }

    /** The sum of a tracker's counts over the last {@code days} days, today included. */
    public int getCountFor(int days, int trackerIndex) {
        LocalDate today = LocalDate.now();
        int sum = 0;
        for (int i = 0; i < days; i++) {
            sum += Prefs.getInt(key(trackerIndex, today.minusDays(i)), 0);
        }
        return sum;
    }

    public String getValue(int count) {
        return String.valueOf(count);
    }

    public void addItem() {
        setTodayCount(Math.min(MAX_COUNT, getDayCount() + 1));
    }

    public void removeItem() {
        setTodayCount(Math.max(0, getDayCount() - 1));
    }

    private void setTodayCount(int count) {
        Prefs.putInt(key(mCurrentIndex, LocalDate.now()), count);
    }

    private static String key(int trackerIndex, LocalDate day) {
        return PREFS_TRACKER + trackerIndex + "_" + day;
    }
}
