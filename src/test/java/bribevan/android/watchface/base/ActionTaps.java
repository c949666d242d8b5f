/*
 * Test helpers shared by the action page tests. Each page spec is rendered once for a 390 px width
 * when the class loads, so every tap reads its rectangle from that one layout. tap turns a named
 * area into a tap at its centre through FaceDriver, and openLauncherPage chains such taps.
 * installApp registers a package, its activity, an icon and a launcher intent filter with
 * Robolectric's shadow package manager.
 */
package bribevan.android.watchface.base;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.LocalDateTime;
import java.time.ZoneId;

import bribevan.android.watchface.base.model.BaseSpec;
import bribevan.android.watchface.base.spec.FlashSpec;
import bribevan.android.watchface.base.spec.LaunchSpec;
import bribevan.android.watchface.base.spec.MusicSpec;
import bribevan.android.watchface.base.spec.NormalSpec;
import bribevan.android.watchface.base.spec.ToggleSpec;

/**
 * Where the action pages' controls are on the 390 px test screen, the watch's clock in the test's
 * time zone, and watch apps installed with a launcher activity.
 */
public final class ActionTaps {
    /**
     * Static specs are shared by every test; nothing renders them again, so a test that needs
     * another screen width cannot use them.
     */
    static final NormalSpec NORMAL = render(new NormalSpec());
    static final LaunchSpec LAUNCH = render(new LaunchSpec());
    static final MusicSpec MUSIC = render(new MusicSpec());
    static final ToggleSpec TOGGLE = render(new ToggleSpec());
    static final FlashSpec FLASH = render(new FlashSpec());

    private ActionTaps() {
    }

    private static <T extends BaseSpec> T render(T spec) {
        spec.render(390);
        return spec;
    }

    /**
     * Taps the centre of the area's rectangle; getRect must know the key for the rendered spec.
     */
    static void tap(FaceDriver driver, BaseSpec spec, String areaKey) {
        Rect area = spec.getRect(areaKey);
        driver.tap(area.centerX(), area.centerY());
    }

    /** Home area, then next page until the launcher shows the given page. */
    static void openLauncherPage(FaceDriver driver, int page) {
        tap(driver, NORMAL, "AREA_HOME_TAP_COO");
        // The loop assumes the home tap shows page 501, so page 503 takes two next-item taps; the
        // assertion fails if that start page differs.
        for (int i = 501; i < page; i++) {
            tap(driver, NORMAL, "AREA_NEXT_ITEM_TAP_COO");
        }
        org.junit.Assert.assertEquals(page, driver.face.mLauncherPageItem.getCurrent());
    }

    static long at(int hour, int minute, int second) {
        // Uses the system default zone, so the result depends on whatever zone the test has set;
        // the day is fixed and only the time of day varies.
        return LocalDateTime.of(2026, 12, 17, hour, minute, second).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void installApp(String packageName, String label, boolean system) {
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = packageName;
        // With system true the app carries FLAG_SYSTEM; otherwise it carries no flags.
        appInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = packageName + ".Main";
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = appInfo;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = appInfo;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        // The activity, its icon and the MAIN/LAUNCHER filter are all registered, so a query for
        // launcher activities finds the app with a label and an icon.
        pm.addOrUpdateActivity(activity);
        ComponentName component = new ComponentName(packageName, activity.name);
        pm.addActivityIcon(component, new ColorDrawable(Color.rgb(200, 120, 200)));
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
    }
}
