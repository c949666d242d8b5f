/*
 * Tests the launcher (mode 5) and its app detail page (mode 500). Apps are installed through
 * ActionTaps before the face starts, a launcher page is opened by number, and taps on LaunchSpec
 * areas are checked against the next activity the application started. The first test counts pages
 * from the number of installed apps and checks that a launch moves the app to the top of the
 * most-used page. The second test follows each detail button and the system-app refusal.
 */
package bribevan.android.watchface.base;

import static bribevan.android.watchface.base.ActionTaps.LAUNCH;
import static bribevan.android.watchface.base.ActionTaps.nextStartedActivity;
import static bribevan.android.watchface.base.ActionTaps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import bribevan.android.watchface.base.spec.LaunchSpec;

/**
 * The launcher (mode 5) opened from the home area: its app pages follow the installed apps, a tap
 * starts the app, and with the extended launcher the app detail page (mode 500) starts the app,
 * its app info or its uninstall.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w390dp-h390dp-round")
public class FaceLauncherTest {

    @Test
    public void appTapStartsTheAppOnThePageCountedFromTheInstalledApps() {
        // Eight apps at six per page fill page 503 with apps 0–5 and page 504 with apps 6 and 7.
        for (int i = 0; i < 8; i++) {
            ActionTaps.installApp("com.example.app" + i, "App " + i, false);
        }
        FaceDriver driver = FaceDriver.start(ActionTaps.at(10, 9, 30));

        // bar page 501, most used 502, apps 0-5 on 503 and 6-7 on 504 (six a page in launcher mode 1)
        ActionTaps.openLauncherPage(driver, 504);
        assertEquals(5, driver.drawMode());
        // 504 being the last page shows that pages come from the app count: two fixed pages plus
        // ⌈8 / 6⌉ = 2 app pages.
        assertEquals(504, driver.face.mLauncherPageItem.getMax());
        // The second slot on page 504 holds the seventh-indexed app, com.example.app7.
        tap(driver, LAUNCH, LaunchSpec.SHORTCUT2_TAP_AREA);
        Intent started = nextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertEquals("com.example.app7", started.getComponent().getPackageName());

        // the launch counts: the app now leads the most-used page
        tap(driver, ActionTaps.NORMAL, "AREA_NEXT_ITEM_TAP_COO");
        tap(driver, ActionTaps.NORMAL, "AREA_NEXT_ITEM_TAP_COO");
        assertEquals(502, driver.face.mLauncherPageItem.getCurrent());
        // The single launch was enough to put app7 first among the most-used apps.
        tap(driver, LAUNCH, LaunchSpec.MOST_USED1_TAP_AREA_BIG);
        assertEquals("com.example.app7", nextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void appDetailButtonsStartTheAppItsInfoAndItsUninstall() {
        // The extended launcher makes an app tap open the detail page instead of starting the app.
        ConfigManager.getInstance().setBoolean(ConfigManager.KEY_CONFIG_EXTENDED_LAUNCHER_ENABLED, true);
        ActionTaps.installApp("com.example.notes", "Notes", false);
        // The last argument marks this app as a system app, which the uninstall button refuses.
        ActionTaps.installApp("com.example.system", "System", true);
        FaceDriver driver = FaceDriver.start(ActionTaps.at(10, 9, 30));
        ActionTaps.openLauncherPage(driver, 503);

        // Slot 1 on page 503 holds Notes and slot 2 holds System, as the asserts below show.
        tap(driver, LAUNCH, LaunchSpec.SHORTCUT1_TAP_AREA);
        assertEquals(500, driver.drawMode());
        assertNull(nextStartedActivity());
        tap(driver, LAUNCH, LaunchSpec.ACTION_APP_INFO_TAP_AREA);
        Intent info = nextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        // The package travels as the scheme-specific part of a package: URI.
        assertEquals("com.example.notes", info.getData().getSchemeSpecificPart());
        // Each action that starts an activity returns from the detail page to the launcher.
        assertEquals(5, driver.drawMode());

        // The page is reopened before each button because the previous action left it.
        tap(driver, LAUNCH, LaunchSpec.SHORTCUT1_TAP_AREA);
        tap(driver, LAUNCH, LaunchSpec.ACTION_APP_UNINSTALL_TAP_AREA);
        Intent uninstall = nextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("com.example.notes", uninstall.getData().getSchemeSpecificPart());

        tap(driver, LAUNCH, LaunchSpec.SHORTCUT1_TAP_AREA);
        tap(driver, LAUNCH, LaunchSpec.ACTION_APP_RUN_TAP_AREA);
        assertEquals("com.example.notes", nextStartedActivity().getComponent().getPackageName());
        assertEquals(5, driver.drawMode());

        // a system app cannot be uninstalled: a message instead, and the detail page stays
        tap(driver, LAUNCH, LaunchSpec.SHORTCUT2_TAP_AREA);
        tap(driver, LAUNCH, LaunchSpec.ACTION_APP_UNINSTALL_TAP_AREA);
        assertNull(nextStartedActivity());
        assertEquals(500, driver.drawMode());
        // The refusal is a toast with the app's uninstall error string, and no intent is sent.
        assertEquals(driver.face.getString(R.string.app_action_uninstall_error), ShadowToast.getTextOfLatestToast());
    }
}
