/*
 * Opens two info pages from the face's default shortcuts and checks the text they draw. The device
 * usage page shows RAM from a stubbed ActivityManager and storage from a stubbed StatFs for the
 * data directory. The day/week stats page shows today's calendar numbers in the JVM's default
 * zone. Each test starts a fresh face through FaceDriver, taps an area found by its field name
 * through PageProbe, and ends by tapping close and checking that draw mode 0 is back.
 */
package bribevan.android.watchface.base;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.format.Formatter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static bribevan.android.watchface.base.PageProbe.area;
import static bribevan.android.watchface.base.PageProbe.tap;
import static bribevan.android.watchface.base.PageProbe.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w390dp-h390dp-round")
public class DevicePagesTest {
    /**
     * Captured when the test instance is built and restored after each test, since
     * TimeZone.setDefault changes the zone for the whole JVM and the next test.
     */
    private final TimeZone mZone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(mZone);
    }

    @Test
    public void deviceUsageShowsTheSystemsRamAndStorage() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 2048 MiB in bytes. The page shows "2048 MB" and "512 MB", so it divides bytes by 1024 ×
        // 1024.
        memory.totalMem = 2048L * 1024 * 1024;
        memory.availMem = 512L * 1024 * 1024;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Arguments are total, free and available blocks. With the shadow's 4096-byte blocks, the
        // page must show 4000 × 4096 as total and 1000 × 4096 as available; the free count of 1500
        // is not expected anywhere.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4000, 1500, 1000);
        FaceDriver driver = FaceDriver.start(1781519400000L);

        // the right indicator opens device usage by default
        tap(driver, area(driver, "mRightIndicatorArea"));
        assertEquals(12, driver.drawMode());
        List<String> texts = texts(driver);
        // The expected storage strings come from Formatter, so they match the locale's units and
        // rounding instead of hard-coded text.
        assertTrue(texts.toString(), texts.containsAll(List.of("2048 MB", "512 MB",
                Formatter.formatShortFileSize(app, 4000L * 4096), Formatter.formatShortFileSize(app, 1000L * 4096))));
        PageProbe.frame(driver, "device-usage");
        PageProbe.tapClose(driver);
        assertEquals(0, driver.drawMode());
    }

    @Test
    public void dayWeekStatsShowTodaysNumbers() {
        // POSIX signs are inverted, so Etc/GMT+12 is UTC−12, the westernmost zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
        FaceDriver driver = FaceDriver.start(1781519400000L);

        // the left top shortcut opens the day/week stats by default
        tap(driver, area(driver, "mPlaceHolder_5_10_TouchHighlightAreaRect"));
        assertEquals(13, driver.drawMode());
        // The expected values use US week rules, so the page's week number has to be counted the
        // same way for WEEK_OF_YEAR to match.
        Calendar today = Calendar.getInstance(Locale.US);
        List<String> texts = texts(driver);
        assertTrue(texts.toString(), texts.containsAll(List.of(
                String.valueOf(today.get(Calendar.DAY_OF_MONTH)), String.valueOf(today.get(Calendar.DAY_OF_YEAR)),
                String.valueOf(today.get(Calendar.WEEK_OF_YEAR)),
                new GregorianCalendar().isLeapYear(today.get(Calendar.YEAR)) ? "Yes" : "No")));
        // Kept so it can be compared with the frame drawn after the zone change.
        Bitmap west = PageProbe.frame(driver, "day-week-stats");

        // 26 hours further east it is another day
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
        String dayOfYear = String.valueOf(Calendar.getInstance(Locale.US).get(Calendar.DAY_OF_YEAR));
        // There is no new tap, so the open page reads the default zone each time its texts are
        // gathered.
        assertTrue(texts(driver).contains(dayOfYear));
        assertFalse(PageProbe.sameFrame(west, PageProbe.frame(driver, "day-week-stats-east")));

        PageProbe.tapClose(driver);
        assertEquals(0, driver.drawMode());
    }
}
