/*
 * Keeps the entries behind the face's launcher, indicators, launcher bar, quick actions and
 * toggles, and runs what a tap on one of them asks for. setContext loads every launcher activity
 * on the watch into an alphabetical list, re-reads it on each package broadcast, and derives a
 * most-used list from launch counts kept in Prefs. Slot setters store a key per slot and resolve
 * it against the slot's action list and then the installed apps, and resolveSlots re-resolves
 * every stored key whenever a list changes. Taps start an entry's intent, flip a toggle, hand
 * phone actions to the listener as path and payload, or make a tracker entry current in
 * TrackerManager. setContext has to run before taps and setTogglesData, since both use the context
 * it stores.
 */
package bribevan.android.watchface.base.util;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.google.android.gms.wearable.DataMap;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.TapAction;
import bribevan.android.watchface.shared.model.LauncherItem;

/**
 * The entries behind the face's launcher, indicators, launcher bar, quick actions and toggles,
 * and what a tap on one of them does.
 */
public class LauncherManager {

    /**
     * Callbacks to the face: onDataChanged after new indicator data, onLauncherCommand with a
     * phone path and payload, onToggleClicked with the toggle key, its new state and whether the
     * watch runs it, onWatchPackagesChanged after each package load.
     */
    public interface LauncherListener {
        void onDataChanged(List<LauncherItem> supportedActionsIndicatorData);

        void onLauncherCommand(String path, String value);

        void onToggleClicked(String key, boolean isEnabled, boolean runAction);

        void onWatchPackagesChanged();
    }

    /**
     * Prefixed to an entry's key to form the Prefs key of its launch count; the read and the
     * increment must use the same key.
     */
    private static final String PREFS_LAUNCH_COUNT = "PREFS_LAUNCH_COUNT_";
    /**
     * Cap on the most-used list; with fewer launched apps the list is shorter.
     */
    private static final int MOST_USED_MAX = 4;

    /**
     * Indexes into mIndicatorKeys and mIndicators, both of length 5.
     */
    private static final int INDICATOR_LEFT = 0;
    private static final int INDICATOR_MID = 1;
    private static final int INDICATOR_RIGHT = 2;
    private static final int INDICATOR_2 = 3;
    private static final int INDICATOR_10 = 4;

    /**
     * Indexes into mLBKeys and mLBItems, both of length 5.
     */
    private static final int LB_TOP_LEFT = 0;
    private static final int LB_TOP_MIDDLE = 1;
    private static final int LB_TOP_RIGHT = 2;
    private static final int LB_BOTTOM_RIGHT = 3;
    private static final int LB_BOTTOM_LEFT = 4;

    // Toggle page: the phone's silent mode in the center, night mode bottom left, flashlight
    // bottom right.
    private static final String TOGGLE_CENTER = Const.TOGGLE_ACTION_PHONE_SILENT_MODE;
    private static final String TOGGLE_LB = Const.TOGGLE_ACTION_WEAR_NIGHT_MODE;
    private static final String TOGGLE_RB = Const.WATCH_APP_FLASHLIGHT;

    /**
     * Created on the first getInstance call and shared from then on.
     */
    private static LauncherManager sInstance;

    private Context mContext;
    private LauncherListener mListener;
    private BroadcastReceiver mPackageReceiver;

    /**
     * Stays null until setContext loads packages; findItem falls back to it for app keys.
     */
    private List<LauncherItem> mAllData;
    private List<LauncherItem> mTopMostData;
    private List<LauncherItem> mIndicatorData;
    private List<LauncherItem> mLauncherBarData;
    private List<LauncherItem> mQAData;
    private List<LauncherItem> mShortcutData;

    // Slot keys as the settings give them, and the entries they resolve to.
    private final String[] mIndicatorKeys = new String[5];
    private final LauncherItem[] mIndicators = new LauncherItem[5];
    private final String[] mLBKeys = new String[5];
    private final LauncherItem[] mLBItems = new LauncherItem[5];
    private final String[] mQAKeys = new String[4];
    private final LauncherItem[] mQAItems = new LauncherItem[4];

    private LauncherItem mToggleCenter;
    private LauncherItem mToggleLb;
    private LauncherItem mToggleRb;
    private boolean mNightMode;
    private boolean mPhoneSilentMode;

    /**
     * Set by every in-range handleTap, including taps that start the item at once, and never
     * cleared here.
     */
    private LauncherItem mPendingLauncherItem;
    private boolean mPendingMostUsed;

    LauncherManager() {
    }

    public static synchronized LauncherManager getInstance() {
        if (sInstance == null) {
            sInstance = new LauncherManager();
        }
        return sInstance;
    }

    /**
     * Loads the installed watch apps and follows package changes until onDestroy(); the listener
     * hears of each load.
     */
    public void setContext(Context context) {
        // The application context is what registers the package receiver and starts activities
        // later.
        mContext = context.getApplicationContext();
        // The receiver is registered only once; later setContext calls just reload the apps.
        if (mPackageReceiver == null) {
            mPackageReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    loadWatchPackages();
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            // Package broadcasts carry a "package:" data URI, and a filter without this scheme
            // would not match them.
            filter.addDataScheme("package");
            mContext.registerReceiver(mPackageReceiver, filter);
        }
        loadWatchPackages();
    }

    public void setListener(LauncherListener listener) {
        mListener = listener;
    }

    public void onDestroy() {
        // Clearing mPackageReceiver lets a later setContext register a new receiver.
        if (mPackageReceiver != null && mContext != null) {
            mContext.unregisterReceiver(mPackageReceiver);
        }
        mPackageReceiver = null;
        mListener = null;
    }

    private void loadWatchPackages() {
        PackageManager pm = mContext.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        List<LauncherItem> apps = new ArrayList<>();
        // One entry per launcher activity, so a package with two launcher activities gives two
        // entries.
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            ApplicationInfo appInfo = info.activityInfo.applicationInfo;
            // A missing ApplicationInfo counts as a non-system app.
            boolean system = appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            CharSequence label = info.loadLabel(pm);
            // A null label becomes "" so the name sort never compares null.
            apps.add(new LauncherItem(label == null ? "" : label.toString(),
                    info.activityInfo.packageName, info.activityInfo.name, system));
        }
        // Order ignores case, e.g. "alarm", "Bank", "clock".
        Collections.sort(apps, (a, b) -> a.getAppName().compareToIgnoreCase(b.getAppName()));
        mAllData = apps;
        // Slots and the most-used list hold entries of the old app list, so both are rebuilt; a
        // slot whose app was removed resolves to null.
        refreshTopMostUsed();
        resolveSlots();
        if (mListener != null) {
            mListener.onWatchPackagesChanged();
        }
    }

    /** The installed watch apps with a launcher activity, by name; null before setContext. */
    public List<LauncherItem> getAllData() {
        return mAllData;
    }

    /** Up to four apps launched most often from the launcher. */
    public List<LauncherItem> getTopMostData() {
        return mTopMostData;
    }

    /**
     * Keeps apps launched at least once, sorted by count, highest first. Example: counts A=3, B=0,
     * C=5, D=3 give [C, A, D]; B is left out and A stays ahead of D.
     */
    public void refreshTopMostUsed() {
        if (mAllData == null) {
            return;
        }
        List<LauncherItem> used = new ArrayList<>();
        for (LauncherItem item : mAllData) {
            if (getLaunchCount(item) > 0) {
                used.add(item);
            }
        }
        // stable sort: equal counts keep the order by name
        Collections.sort(used, (a, b) -> Integer.compare(getLaunchCount(b), getLaunchCount(a)));
        // The sublist is copied so mTopMostData does not depend on the temporary list.
        mTopMostData = new ArrayList<>(used.subList(0, Math.min(MOST_USED_MAX, used.size())));
    }

    private static int getLaunchCount(LauncherItem item) {
        // An app never launched reads 0 and is left out of the most-used list.
        return Prefs.getInt(PREFS_LAUNCH_COUNT + item.getKey(), 0);
    }

    // ---- slot data ----

    public void setIndicatorData(List<LauncherItem> data) {
        // Only the indicator data is reported to the listener; the launcher bar and quick-action
        // setters only re-resolve.
        mIndicatorData = data;
        resolveSlots();
        if (mListener != null) {
            mListener.onDataChanged(mIndicatorData);
        }
    }

    public void setLauncherBarData(List<LauncherItem> data) {
        mLauncherBarData = data;
        resolveSlots();
    }

    public List<LauncherItem> getLauncherBarData() {
        return mLauncherBarData;
    }

    public void setQAData(List<LauncherItem> data) {
        mQAData = data;
        resolveSlots();
    }

    /** What a quick-action slot can hold: the quick actions, then the installed apps. */
    public List<LauncherItem> getQAData() {
        // A new list on each call. Example: 11 quick actions and 30 apps give 41 entries, apps
        // from index 11.
        List<LauncherItem> list = new ArrayList<>();
        if (mQAData != null) {
            list.addAll(mQAData);
        }
        if (mAllData != null) {
            list.addAll(mAllData);
        }
        return list;
    }

    public void setShortcutData(List<LauncherItem> data) {
        mShortcutData = data;
    }

    /**
     * The key is kept even if it resolves to nothing yet, so resolveSlots can match it once the
     * data or the apps arrive.
     */
    public void setIndicatorLeft(String key) {
        setSlot(mIndicatorKeys, mIndicators, INDICATOR_LEFT, mIndicatorData, key);
    }

    public void setIndicatorMid(String key) {
        setSlot(mIndicatorKeys, mIndicators, INDICATOR_MID, mIndicatorData, key);
    }

    public void setIndicatorRight(String key) {
        setSlot(mIndicatorKeys, mIndicators, INDICATOR_RIGHT, mIndicatorData, key);
    }

    public void setIndicator2(String key) {
        setSlot(mIndicatorKeys, mIndicators, INDICATOR_2, mIndicatorData, key);
    }

    public void setIndicator10(String key) {
        setSlot(mIndicatorKeys, mIndicators, INDICATOR_10, mIndicatorData, key);
    }

    public LauncherItem getIndicatorLeft() {
        return mIndicators[INDICATOR_LEFT];
    }

    public LauncherItem getIndicatorMid() {
        return mIndicators[INDICATOR_MID];
    }

    public LauncherItem getIndicatorRight() {
        return mIndicators[INDICATOR_RIGHT];
    }

    public LauncherItem getIndicator2() {
        return mIndicators[INDICATOR_2];
    }

    public LauncherItem getIndicator10() {
        return mIndicators[INDICATOR_10];
    }

    public void setLBTopLeft(String key) {
        setSlot(mLBKeys, mLBItems, LB_TOP_LEFT, mLauncherBarData, key);
    }

    public void setLBTopMiddle(String key) {
        setSlot(mLBKeys, mLBItems, LB_TOP_MIDDLE, mLauncherBarData, key);
    }

    public void setLBTopRight(String key) {
        setSlot(mLBKeys, mLBItems, LB_TOP_RIGHT, mLauncherBarData, key);
    }

    public void setLBBottomRight(String key) {
        setSlot(mLBKeys, mLBItems, LB_BOTTOM_RIGHT, mLauncherBarData, key);
    }

    public void setLBBottomLeft(String key) {
        setSlot(mLBKeys, mLBItems, LB_BOTTOM_LEFT, mLauncherBarData, key);
    }

    public LauncherItem getLBTopLeft() {
        return mLBItems[LB_TOP_LEFT];
    }

    public LauncherItem getLBTopMiddle() {
        return mLBItems[LB_TOP_MIDDLE];
    }

    public LauncherItem getLBTopRight() {
        return mLBItems[LB_TOP_RIGHT];
    }

    public LauncherItem getLBBottomRight() {
        return mLBItems[LB_BOTTOM_RIGHT];
    }

    public LauncherItem getLBBottomLeft() {
        return mLBItems[LB_BOTTOM_LEFT];
    }

    public void setQAShortcut1(String key) {
        setSlot(mQAKeys, mQAItems, 0, mQAData, key);
    }

    public void setQAShortcut2(String key) {
        setSlot(mQAKeys, mQAItems, 1, mQAData, key);
    }

    public void setQAShortcut3(String key) {
        setSlot(mQAKeys, mQAItems, 2, mQAData, key);
    }

    public void setQAShortcut4(String key) {
        setSlot(mQAKeys, mQAItems, 3, mQAData, key);
    }

    /**
     * The four quick-action slots; every panel (1 middle, 2 and 3 the side panels) shows the same
     * four. Empty slots are null entries.
     */
    public List<LauncherItem> getQaShortcutList(int panelType) {
        // panelType is not read; the copy holds the four slots in order, nulls included, and
        // changing it leaves the slots as they are.
        return new ArrayList<>(Arrays.asList(mQAItems));
    }

    /**
     * keys and items are parallel arrays: the raw key and its resolved entry share an index.
     */
    private void setSlot(String[] keys, LauncherItem[] items, int slot, List<LauncherItem> actions, String key) {
        keys[slot] = key;
        items[slot] = findItem(actions, key);
    }

    /**
     * Runs findItem again for every stored key, so a slot set before its data arrived resolves
     * now.
     */
    private void resolveSlots() {
        for (int i = 0; i < mIndicators.length; i++) {
            mIndicators[i] = findItem(mIndicatorData, mIndicatorKeys[i]);
        }
        for (int i = 0; i < mLBItems.length; i++) {
            mLBItems[i] = findItem(mLauncherBarData, mLBKeys[i]);
        }
        for (int i = 0; i < mQAItems.length; i++) {
            mQAItems[i] = findItem(mQAData, mQAKeys[i]);
        }
    }

    /** A slot key names an action of the slot's list or an installed app ("package/activity"). */
    private LauncherItem findItem(List<LauncherItem> actions, String key) {
        // No key means an empty slot.
        if (key == null || key.isEmpty()) {
            return null;
        }
        if (actions != null) {
            for (LauncherItem item : actions) {
                // Actions match ignoring case and skip null entries, and they are checked before
                // the apps, so an action wins over an app with the same key.
                if (item != null && key.equalsIgnoreCase(item.getKey())) {
                    return item;
                }
            }
        }
        if (mAllData != null) {
            for (LauncherItem item : mAllData) {
                // App keys must match exactly, case included.
                if (key.equals(item.getKey())) {
                    return item;
                }
            }
        }
        return null;
    }

    // ---- toggles ----

    /** Builds the toggle page's entries: off icons under offIconPrefix, on icons under onIconPrefix. */
    public void setTogglesData(String offIconPrefix, String onIconPrefix) {
        // Uses the context stored by setContext.
        mToggleCenter = TapAction.getToggleItem(mContext, TOGGLE_CENTER, offIconPrefix, onIconPrefix);
        mToggleLb = TapAction.getToggleItem(mContext, TOGGLE_LB, offIconPrefix, onIconPrefix);
        mToggleRb = TapAction.getToggleItem(mContext, TOGGLE_RB, offIconPrefix, onIconPrefix);
        // New toggle items get the night mode and silent mode states stored before they were
        // built.
        applyToggleStates();
    }

    public LauncherItem getToggleItemCenter() {
        return mToggleCenter;
    }

    public LauncherItem getToggleItemLb() {
        return mToggleLb;
    }

    public LauncherItem getToggleItemRb() {
        return mToggleRb;
    }

    /** The phone's state data: one boolean per phone toggle key; keys not in the map keep their state. */
    public void setPhoneStateDataFromPhone(DataMap dataMap) {
        // Only the silent mode key is read; a map without it changes nothing and applies nothing.
        if (dataMap != null && dataMap.containsKey(Const.TOGGLE_ACTION_PHONE_SILENT_MODE)) {
            mPhoneSilentMode = dataMap.getBoolean(Const.TOGGLE_ACTION_PHONE_SILENT_MODE);
            applyToggleStates();
        }
    }

    public void setNightMode(boolean nightMode) {
        mNightMode = nightMode;
        applyToggleStates();
    }

    /**
     * Only night mode and phone silent mode take a stored state; any other toggle keeps the
     * enabled value its item already has.
     */
    private void applyToggleStates() {
        for (LauncherItem item : new LauncherItem[]{mToggleCenter, mToggleLb, mToggleRb}) {
            if (item == null || !item.isToggle()) {
                continue;
            }
            if (Const.TOGGLE_ACTION_WEAR_NIGHT_MODE.equals(item.getKey())) {
                item.setEnabled(mNightMode);
            } else if (Const.TOGGLE_ACTION_PHONE_SILENT_MODE.equals(item.getKey())) {
                item.setEnabled(mPhoneSilentMode);
            }
        }
    }

    /** areaIndex 3 = bottom left, 4 = bottom right, 5 = center. A view entry is left to the face. */
    public LauncherItem handleToggleTap(int areaIndex) {
        // Area indexes other than 3, 4 and 5 return null; an entry that is not a toggle is
        // returned unchanged so the face can open it.
        LauncherItem item;
        switch (areaIndex) {
            case 3:
                item = mToggleLb;
                break;
            case 4:
                item = mToggleRb;
                break;
            case 5:
                item = mToggleCenter;
                break;
            default:
                item = null;
        }
        if (item != null && item.isToggle()) {
            flipToggle(item);
        }
        return item;
    }

    // A phone toggle is run by the phone (runAction false for the watch); a watch toggle by the
    // listener.
    private void flipToggle(LauncherItem item) {
        // The new state is the opposite of the item's flag; the stored flag changes for the two
        // known keys, and applyToggleStates then writes it back to the item.
        boolean enabled = !item.isEnabled();
        String key = item.getKey();
        if (Const.TOGGLE_ACTION_WEAR_NIGHT_MODE.equals(key)) {
            mNightMode = enabled;
        } else if (Const.TOGGLE_ACTION_PHONE_SILENT_MODE.equals(key)) {
            mPhoneSilentMode = enabled;
        }
        applyToggleStates();
        // Without a listener the state changes only on the watch.
        if (mListener == null) {
            return;
        }
        if (item.isPhoneAction()) {
            // Payload example: "TOGGLE_ACTION_PHONE_SILENT_MODE:true". The listener then also gets
            // onToggleClicked with runAction false.
            mListener.onLauncherCommand(item.getPhonePath(), key + ":" + enabled);
        }
        mListener.onToggleClicked(key, enabled, !item.isPhoneAction());
    }

    // ---- taps ----

    /**
     * A tap on a launcher page: index into the most-used list or all apps. With the app detail
     * page on, the item only becomes pending; otherwise it is started.
     */
    public LauncherItem handleTap(int absoluteIndex, boolean isMostUsed, boolean usingDetailApps) {
        // An index outside the chosen list returns null and leaves the pending item as it was.
        List<LauncherItem> list = isMostUsed ? mTopMostData : mAllData;
        if (list == null || absoluteIndex < 0 || absoluteIndex >= list.size()) {
            return null;
        }
        LauncherItem item = list.get(absoluteIndex);
        // Recorded even when the item starts at once, so the detail page can start it later with
        // handleLauncherItem.
        mPendingLauncherItem = item;
        mPendingMostUsed = isMostUsed;
        if (!usingDetailApps) {
            handleLauncherItem(item, true);
            // Only launches from the all-apps list rebuild the most-used list; a launch from the
            // most-used list leaves its order as it is until the next refresh.
            if (!isMostUsed) {
                refreshTopMostUsed();
            }
        }
        return item;
    }

    public LauncherItem getPendingLauncherItem() {
        return mPendingLauncherItem;
    }

    public boolean isPendingMostUsed() {
        return mPendingMostUsed;
    }

    public LauncherItem handleLBTap(String lbKey) {
        // Looks the key up directly instead of reading the stored slot, so it works for any
        // launcher bar key.
        LauncherItem item = findItem(mLauncherBarData, lbKey);
        handleLauncherItem(item);
        return item;
    }

    public LauncherItem handleIndicatorTap(String key) {
        LauncherItem item = findItem(mIndicatorData, key);
        handleLauncherItem(item);
        return item;
    }

    public LauncherItem handleShortcutTap(String key) {
        LauncherItem item = findItem(mShortcutData, key);
        handleLauncherItem(item);
        return item;
    }

    public LauncherItem handleQATap(int index, int panelType) {
        // Every panel gets the same four slots, whatever panelType is.
        List<LauncherItem> list = getQaShortcutList(panelType);
        // An in-range empty slot passes null on, which does nothing, and returns null.
        if (index < 0 || index >= list.size()) {
            return null;
        }
        LauncherItem item = list.get(index);
        handleLauncherItem(item);
        return item;
    }

    /**
     * Only phone actions are sent; any other entry is ignored, as in handleSound.
     */
    public void handleMusic(LauncherItem item) {
        sendPhoneCommand(item);
    }

    public void handleSound(LauncherItem item) {
        sendPhoneCommand(item);
    }

    /**
     * Not from a launcher page, so the launch is not counted.
     */
    public void handleLauncherItem(LauncherItem item) {
        handleLauncherItem(item, false);
    }

    /**
     * Runs an entry: apps and watch actions start their intent, phone actions go to the phone,
     * toggles flip, a tracker becomes the current one. Views and complication slots are opened
     * by the face. Launches from the launcher pages ({@code fromLauncher}) count for the
     * most-used list.
     */
    public void handleLauncherItem(LauncherItem item, boolean fromLauncher) {
        if (item == null) {
            return;
        }
        // The checks run in order, so an entry with an intent is started even if it is also a
        // toggle or a phone action.
        Intent intent = item.getIntent();
        if (intent != null) {
            // Activities started from an application context need a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // A missing activity is logged and not counted as a launch.
                Log.e("H_WF", "handleLauncherItem: no activity for " + item.getKey(), e);
                return;
            }
            // Only installed apps started from a launcher page count, and only after a successful
            // start.
            if (item.isInstalledWatchApp() && fromLauncher) {
                Prefs.putInt(PREFS_LAUNCH_COUNT + item.getKey(), getLaunchCount(item) + 1);
            }
        } else if (item.isToggle()) {
            flipToggle(item);
        } else if (item.isPhoneAction()) {
            sendPhoneCommand(item);
        } else if (Const.VIEW_TRACKER.equals(item.getSubTypeGroup())) {
            // A tracker has no action of its own here; TrackerManager shows the counts of the
            // entry set here.
            TrackerManager.getInstance().setCurrentLauncherItem(item);
        }
    }

    private void sendPhoneCommand(LauncherItem item) {
        // Unlike a toggle, the payload is just the action key.
        if (item != null && item.isPhoneAction() && mListener != null) {
            mListener.onLauncherCommand(item.getPhonePath(), item.getKey());
        }
    }
}
