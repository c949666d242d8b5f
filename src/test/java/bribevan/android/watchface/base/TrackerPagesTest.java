/*
 * With TestBilling installed, the phone puts tracker 1 on the right indicator, and the test opens
 * its page. It taps minus and plus, reads the day count from TrackerManager and the texts drawn,
 * steps to the stats page and back, and closes. tearDown restores billing, so the installed state
 * does not reach other test classes.
 */
package bribevan.android.watchface.base;

import android.graphics.Bitmap;
import android.graphics.Rect;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.List;

import bribevan.android.watchface.base.spec.FeatureSpec;
import bribevan.android.watchface.base.util.TrackerManager;
import bribevan.android.watchface.billing.TestBilling;
import bribevan.android.watchface.shared.Const;

import static bribevan.android.watchface.base.PageProbe.area;
import static bribevan.android.watchface.base.PageProbe.page;
import static bribevan.android.watchface.base.PageProbe.tap;
import static bribevan.android.watchface.base.PageProbe.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w390dp-h390dp-round")
public class TrackerPagesTest {

    @After
    public void tearDown() throws Exception {
        TestBilling.restore();
    }

    @Test
    public void plusAndMinusTapsCountTheDayAndTheStatsPageShowsIt() throws Exception {
        TestBilling.install(true);
        // The same fixed instant as WeatherPagesTest's NOW.
        FaceDriver driver = FaceDriver.start(1781519400000L);
        // no slot holds the tracker by default: the phone puts it on the right indicator
        PageProbe.sendConfig(driver, ConfigManager.KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT, Const.TRACKER_1);

        tap(driver, area(driver, "mRightIndicatorArea"));
        // Draw mode 15 with page 151 is the tracker's counting page. It draws exactly two texts,
        // the title and the count.
        assertEquals(15, driver.drawMode());
        assertEquals(151, page(driver, "mTrackerPageItem"));
        assertEquals(List.of("TRACKER", "0"), texts(driver));
        Bitmap zero = PageProbe.frame(driver, "tracker-151-0");

        FeatureSpec spec = (FeatureSpec) PageProbe.field(driver.face, "mFSpec");
        Rect plus = spec.getRect(FeatureSpec.TRACKER_PLUS_TAP_AREA);
        Rect minus = spec.getRect(FeatureSpec.TRACKER_MINUS_TAP_AREA);
        // Minus comes first, at a count of 0. Three plus taps and one more minus end at 2 only if
        // that first minus left the count at 0; had it gone to -1, the result would be 1.
        tap(driver, minus);
        tap(driver, plus);
        tap(driver, plus);
        tap(driver, plus);
        tap(driver, minus);
        assertEquals(15, driver.drawMode());
        assertEquals(2, TrackerManager.getInstance().getDayCount());
        assertEquals(List.of("TRACKER", "2"), texts(driver));
        // The saved frames with counts 0 and 2 must differ in their pixels.
        assertFalse(PageProbe.sameFrame(zero, PageProbe.frame(driver, "tracker-151-2")));

        tap(driver, area(driver, "mNextDetailItemArea"));
        assertEquals(152, page(driver, "mTrackerPageItem"));
        List<String> stats = texts(driver);
        assertTrue(stats.toString(), stats.containsAll(List.of("TODAY", "LAST 7 DAYS", "LAST 30 DAYS", "LAST 365 DAYS")));
        // All four periods include today, so each shows 2. Exactly four texts equal to 2 means no
        // other text on the page reads 2.
        assertEquals(stats.toString(), 4, Collections.frequency(stats, "2"));
        PageProbe.frame(driver, "tracker-152");

        tap(driver, area(driver, "mPrevDetailItemArea"));
        assertEquals(151, page(driver, "mTrackerPageItem"));
        PageProbe.tapClose(driver);
        assertEquals(0, driver.drawMode());
        // Paging back and closing must not change the stored count.
        assertEquals(2, TrackerManager.getInstance().getDayCount());

        // the stats page draws no buttons, so a tap where plus stands on the first page counts nothing
        tap(driver, area(driver, "mRightIndicatorArea"));
        // Reopens the tracker and moves to page 152, where no plus button is drawn.
        tap(driver, area(driver, "mNextDetailItemArea"));
        tap(driver, plus);
        assertEquals(2, TrackerManager.getInstance().getDayCount());
    }
}
