/*
 * Tests LauncherManager's app launching, toggles and slot lookups against Robolectric's package
 * manager and its record of started activities. setUp installs two apps with
 * ActionTaps.installApp, binds a new manager to the application, and registers a listener that
 * adds each callback as a string to mCalls, so tests can assert order and arguments. Started
 * activities are taken back one at a time with getNextStartedActivity. The tests cover the app
 * list and its refresh after a package-added broadcast, most-used counting, phone commands, toggle
 * flipping and reporting, and slot keys that resolve to a view, an app or nothing.
 */
package bribevan.android.watchface.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.wearable.DataMap;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import bribevan.android.watchface.base.ActionTaps;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.TapAction;
import bribevan.android.watchface.shared.model.LauncherItem;

@RunWith(RobolectricTestRunner.class)
public class LauncherManagerTest {
    private Application mApp;
    private ShadowApplication mShadowApp;
    private LauncherManager mManager;
    /**
     * Callbacks are kept in call order; onDataChanged is not recorded.
     */
    private final List<String> mCalls = new ArrayList<>();

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        mShadowApp = shadowOf(mApp);
        ActionTaps.installApp("com.example.zeta", "Zeta", false);
        ActionTaps.installApp("com.example.alpha", "Alpha", false);
        mManager = new LauncherManager();
        mManager.setContext(mApp);
        mManager.setListener(new LauncherManager.LauncherListener() {
            @Override
            public void onDataChanged(List<LauncherItem> data) {
            }

            @Override
            public void onLauncherCommand(String path, String value) {
                mCalls.add("command " + path + " " + value);
            }

            @Override
            public void onToggleClicked(String key, boolean isEnabled, boolean runAction) {
                mCalls.add("toggle " + key + " " + isEnabled + " " + runAction);
            }

            @Override
            public void onWatchPackagesChanged() {
                mCalls.add("packages");
            }
        });
    }

    @Test
    public void installedAppsFollowThePackageManager() {
        // Zeta was installed first, but the list reads Alpha, Zeta.
        assertEquals("[Alpha, Zeta]", names(mManager.getAllData()));
        assertNull(mManager.handleTap(2, false, false));   // past the last app

        ActionTaps.installApp("com.example.beta", "Beta", false);
        // Idling the main looper delivers the broadcast, after which the list includes Beta and
        // onWatchPackagesChanged has fired exactly once.
        mApp.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.beta")));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[Alpha, Beta, Zeta]", names(mManager.getAllData()));
        assertEquals("[packages]", mCalls.toString());
        // Beta now sits at index 1, between Alpha and Zeta.
        assertEquals("com.example.beta", mManager.handleTap(1, false, false).getPackageName());
    }

    @Test
    public void launcherTapStartsTheAppAndCountsItAsMostUsed() {
        assertEquals(0, mManager.getTopMostData().size());

        // With both flags false, the tap starts the app at once and counts it as used.
        LauncherItem zeta = mManager.handleTap(1, false, false);
        assertStarted(new ComponentName("com.example.zeta", "com.example.zeta.Main"));
        assertEquals("[Zeta]", names(mManager.getTopMostData()));
        // The icon is produced at the requested width of 40.
        Bitmap icon = zeta.getBitmap(40, true, mApp);
        assertEquals(40, icon.getWidth());

        // with the app detail page the tap only makes the app pending; its run button starts it
        LauncherItem alpha = mManager.handleTap(0, false, true);
        assertNull(mShadowApp.getNextStartedActivity());
        assertEquals(alpha, mManager.getPendingLauncherItem());
        assertFalse(mManager.isPendingMostUsed());
        // The run action starts the pending app. Alpha is run twice, so it has two starts against
        // Zeta's one and leads the list once it is rebuilt.
        mManager.handleLauncherItem(alpha, true);
        assertStarted(new ComponentName("com.example.alpha", "com.example.alpha.Main"));
        mManager.handleLauncherItem(alpha, true);
        // Takes the second started intent off the queue so it cannot affect later checks.
        mShadowApp.getNextStartedActivity();
        mManager.refreshTopMostUsed();
        assertEquals("[Alpha, Zeta]", names(mManager.getTopMostData()));

        // a tap on the most-used page indexes that list
        assertEquals(zeta, mManager.handleTap(1, true, true));
        assertTrue(mManager.isPendingMostUsed());
    }

    @Test
    public void phoneActionsGoToTheListenerWithPathAndValue() {
        // Music and sound actions go to onLauncherCommand with their own path and the action key
        // as value, and no activity is started.
        mManager.handleMusic(TapAction.getItem(mApp, "PHONE_ACTION_MUSIC_PLAY_PAUSE"));
        mManager.handleSound(TapAction.getItem(mApp, "PHONE_ACTION_INCREASE_VOLUME"));

        assertEquals("[command " + Const.PATH_MUSIC_CONTROL + " PHONE_ACTION_MUSIC_PLAY_PAUSE, command "
                + Const.PATH_VOLUME_CONTROL + " PHONE_ACTION_INCREASE_VOLUME]", mCalls.toString());
        assertNull(mShadowApp.getNextStartedActivity());
    }

    @Test
    public void toggleTapFlipsItsStateAndReportsIt() {
        // The recorded keys show that the lower-left item is wear night mode and the centre item
        // is phone silent mode.
        mManager.setTogglesData("ic_w_toggle_", "ic_g_toggle_");
        LauncherItem nightMode = mManager.getToggleItemLb();
        LauncherItem silent = mManager.getToggleItemCenter();

        // Index 3 is night mode: the first tap enables it and the second disables it, and each tap
        // is reported with runAction true.
        assertEquals(nightMode, mManager.handleToggleTap(3));
        assertTrue(nightMode.isEnabled());
        mManager.handleToggleTap(3);
        assertFalse(nightMode.isEnabled());
        // the phone's silent mode is switched by the phone
        mManager.handleToggleTap(5);
        assertTrue(silent.isEnabled());
        // For silent mode, the phone command carrying key:true comes before the toggle report, and
        // that report has runAction false.
        assertEquals("[toggle TOGGLE_ACTION_WEAR_NIGHT_MODE true true, toggle TOGGLE_ACTION_WEAR_NIGHT_MODE false true, "
                + "command " + Const.PATH_PHONE_TOGGLE + " TOGGLE_ACTION_PHONE_SILENT_MODE:true, "
                + "toggle TOGGLE_ACTION_PHONE_SILENT_MODE true false]", mCalls.toString());

        // the flashlight is a view the face opens: returned, not flipped
        LauncherItem flash = mManager.handleToggleTap(4);
        assertTrue(flash.isView());
        // Still four entries, so the flashlight tap reported nothing.
        assertEquals(4, mCalls.size());

        // states coming from the phone and the face change the icons without a report
        DataMap state = new DataMap();
        state.putBoolean(Const.TOGGLE_ACTION_PHONE_SILENT_MODE, false);
        // The phone state map, keyed by the toggle constant, turns silent mode off, and
        // setNightMode turns night mode on; neither adds to mCalls.
        mManager.setPhoneStateDataFromPhone(state);
        mManager.setNightMode(true);
        assertFalse(silent.isEnabled());
        assertTrue(nightMode.isEnabled());
        // Rebuilding the toggles keeps night mode on rather than resetting it.
        mManager.setTogglesData("ic_w_toggle_", "ic_g_toggle_");
        assertTrue(mManager.getToggleItemLb().isEnabled());
        assertEquals(4, mCalls.size());
    }

    @Test
    public void slotsResolveTheirKeysAndTapsRunTheEntries() {
        // The action lists are loaded before any slot key is assigned.
        mManager.setIndicatorData(Const.getIndicatorActionList("ic_w_", mApp));
        mManager.setLauncherBarData(Const.getQAActionList("ic_w_", mApp));
        mManager.setQAData(Const.getQAActionList("ic_g_", mApp));
        mManager.setIndicatorLeft("VIEW_MY_WEATHER");
        // A key of the form package/activity resolves to the installed app, while an unknown key
        // leaves its slot null.
        mManager.setIndicatorMid("com.example.alpha/com.example.alpha.Main");
        mManager.setIndicatorRight("NO_SUCH_ACTION");
        mManager.setLBTopLeft("WATCH_ACTION_SETTINGS");
        mManager.setQAShortcut2("VIEW_MY_MUSIC_CONTROL");

        LauncherItem weather = mManager.getIndicatorLeft();
        assertTrue(weather.isView());
        // The view's icon is produced at the requested width of 24.
        assertEquals(24, weather.getBitmap(24, false, mApp).getWidth());
        assertEquals("Alpha", mManager.getIndicatorMid().getAppName());
        assertNull(mManager.getIndicatorRight());

        // an app started from an indicator is not counted for the most-used list
        mManager.handleIndicatorTap("com.example.alpha/com.example.alpha.Main");
        assertStarted(new ComponentName("com.example.alpha", "com.example.alpha.Main"));
        // The list stays empty after the rebuild, confirming that the indicator start was not
        // counted.
        mManager.refreshTopMostUsed();
        assertEquals(0, mManager.getTopMostData().size());

        // WATCH_ACTION_SETTINGS opens the system settings screen.
        mManager.handleLBTap("WATCH_ACTION_SETTINGS");
        assertEquals(Settings.ACTION_SETTINGS, mShadowApp.getNextStartedActivity().getAction());

        // There are four quick-action slots and only shortcut 2 was set, so slot 0 is null and
        // handleQATap(1, 1) returns the shortcut-2 entry.
        List<LauncherItem> qa = mManager.getQaShortcutList(1);
        assertEquals(4, qa.size());
        assertNull(qa.get(0));
        assertEquals("VIEW_MY_MUSIC_CONTROL", mManager.handleQATap(1, 1).getTapAction());

        // a tracker tap makes it the tracker the tracker page shows
        LauncherItem tracker = mManager.handleIndicatorTap("TRACKER_1");
        assertEquals("VIEW_TRACKER", tracker.getTapAction());
        // The TrackerManager singleton now holds this item and shows the tracker title.
        assertEquals(tracker, TrackerManager.getInstance().getCurrentLauncherItem());
        assertEquals(R.string.tap_action_tracker, TrackerManager.getInstance().getTitleId());
        assertNotNull(mManager.handleIndicatorTap("MY_BATTERY_4"));
    }

    /**
     * Each call takes one intent off the queue, so repeated calls check starts in order.
     */
    private void assertStarted(ComponentName component) {
        Intent started = mShadowApp.getNextStartedActivity();
        assertNotNull(started);
        assertEquals(component, started.getComponent());
    }

    /**
     * Joins the app names with List.toString, for example "[Alpha, Zeta]".
     */
    private static String names(List<LauncherItem> items) {
        List<String> names = new ArrayList<>();
        for (LauncherItem item : items) {
            names.add(item.getAppName());
        }
        return names.toString();
    }
}
