/*
 * Checks the item counter with Joda time pinned: setUp fixes the clock at DAY_0 and tearDown hands
 * it back to the system, so day boundaries move only through at(). One test covers the lower and
 * upper limits. The other checks that a new instance reads what an earlier one stored, summed over
 * day, week, month, year and a window.
 */
package bribevan.android.watchface.base.util;

import static org.junit.Assert.assertEquals;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackerManagerTest {
    private static final DateTime DAY_0 = new DateTime(2026, 3, 1, 12, 0);

    @Before
    public void setUp() {
        DateTimeUtils.setCurrentMillisFixed(DAY_0.getMillis());
    }

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void addsRemovesAndStopsAtItsLimits() {
        TrackerManager tracker = new TrackerManager();
        // Removing at zero is expected to leave the count at 0 rather than go negative.
        tracker.removeItem();
        assertEquals(0, tracker.getDayCount());

        tracker.addItem();
        tracker.addItem();
        tracker.addItem();
        tracker.removeItem();
        assertEquals(2, tracker.getDayCount());
        assertEquals("2", tracker.getValue(tracker.getDayCount()));

        // Starting from 2, a thousand adds would reach 1002, so the count is expected to stop at
        // 999.
        for (int i = 0; i < 1000; i++) {
            tracker.addItem();
        }
        assertEquals(999, tracker.getDayCount());
    }

    @Test
    public void countsSurviveANewInstanceAndSumOverTheirPeriods() {
        TrackerManager tracker = new TrackerManager();
        tracker.addItem();
        tracker.addItem();                       // day 0: 2
        at(3);
        for (int i = 0; i < 5; i++) {
            tracker.addItem();                   // day 3: 5
        }
        at(23);
        tracker.addItem();                       // day 23: 1

        TrackerManager restarted = new TrackerManager();
        assertEquals(1, restarted.getDayCount());
        // Only day 23 falls in the current week, giving 1; month and year both sum 2+5+1=8.
        assertEquals(1, restarted.getWeekCount());
        assertEquals(8, restarted.getMonthCount());
        assertEquals(8, restarted.getYearCount());
        // The 6 is day 3's five plus day 23's one, leaving out day 0's two.
        assertEquals(6, restarted.getCountFor(21, 1));
        assertEquals(0, restarted.getCountFor(30, 2));

        at(3 + 365);                             // day 0 and day 3 have left the year
        // At day 368 the 2+5 drop out, leaving day 23's 1; no item was added that day, so the day
        // count is 0.
        assertEquals(1, restarted.getYearCount());
        assertEquals(0, restarted.getDayCount());
    }

    /**
     * Moves the pinned clock to noon on DAY_0 plus the given days; every later Joda "now" sees
     * that instant.
     */
    private static void at(int day) {
        DateTimeUtils.setCurrentMillisFixed(DAY_0.plusDays(day).getMillis());
    }
}
