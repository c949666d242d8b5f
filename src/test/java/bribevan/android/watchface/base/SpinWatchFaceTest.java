/*
 * Drives SpinWatchFace through FaceDriver at fixed UTC times and checks what it draws. Pixels are
 * sampled along hand directions, and text fields are read from the face by reflection. The helpers
 * at the end do the sampling: polar picks a pixel along a hand, and changed and count tally
 * differing or non-background pixels inside a rectangle. Every test builds its own driver, but the
 * time zone and the 24-hour setting are process-wide. setUp therefore resets both before each
 * test, so a test that flips the format cannot leak into the next.
 */
package bribevan.android.watchface.base;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.support.wearable.complications.ComplicationData;
import android.support.wearable.complications.ComplicationText;

import com.google.android.gms.wearable.DataMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

import bribevan.android.watchface.shared.Const;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The watch face through the real service, driven as Wear OS drives it (FaceDriver), checked on
 * the frames it draws on a round 390 px screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w390dp-h390dp-round")
public class SpinWatchFaceTest {
    /**
     * Half of the 390 px screen: the dial centre that polar measures from.
     */
    private static final float CENTER = 195f;
    // An empty spot of the dial at the times used here (below left of the centre)
    private static final int BG_X = 160, BG_Y = 240;

    /**
     * at() builds UTC instants, so the default zone must be UTC for the hours to come out as
     * given. The 12-hour format makes 10:09 show with an AM marker, and one test turns on 24-hour
     * mode, which this resets.
     */
    @Before
    public void setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        ShadowSettings.set24HourTimeFormat(false);
    }

    @Test
    public void drawsTheHandsAndTheTextAtTheGivenTime() {
        // Hour angle is (h + m/60 + s/3600) * 30. For 10:09:30 that is 10.1583 * 30 = 304.75
        // degrees. The minute angle is (m + s/60) * 6, which here is 9.5 * 6 = 57.
        FaceDriver morning = FaceDriver.start(at(10, 9, 30));
        Bitmap f1 = snap(morning);
        assertEquals("10:09", text(morning, "mTimeText"));
        assertEquals("AM", text(morning, "mAmPmText"));
        assertEquals("30", text(morning, "mSecondText"));
        assertEquals("Thu 17 Dec", text(morning, "mDateText"));

        // Same formulas for 4:40:30: the hour hand is at 4.675 * 30 = 140.25 degrees and the
        // minute hand at 40.5 * 6 = 243. Neither hand shares a direction with the morning frame.
        FaceDriver afternoon = FaceDriver.start(at(4, 40, 30));
        Bitmap f2 = snap(afternoon);
        assertEquals("4:40", text(afternoon, "mTimeText"));

        // hour hand at 304.75 deg (10:09:30) and 140.25 deg (4:40:30), minute hand at 57 and 243 deg:
        // each hand's colour lies on its own direction and not where the other frame has it
        assertEquals(polar(f1, 304.75, 60), polar(f2, 140.25, 60));
        // Where the morning hour hand lies, the afternoon frame must differ. This rules out the
        // equality above being two background pixels of the same colour.
        assertNotEquals(polar(f1, 304.75, 60), polar(f2, 304.75, 60));
        assertNotEquals(polar(f2, 140.25, 60), polar(f1, 140.25, 60));
        // Radius 100 is used for the minute hand and 60 for the hour hand. The check at 120 below
        // relies on the hour hand not reaching that far.
        assertEquals(polar(f1, 57, 100), polar(f2, 243, 100));
        assertNotEquals(polar(f1, 57, 100), polar(f2, 57, 100));
        assertNotEquals(polar(f2, 243, 100), polar(f1, 243, 100));
        // the hour hand is the shorter one
        assertEquals(polar(f2, 304.75, 120), polar(f1, 304.75, 120));
        // the second hand points down at :30 in both
        assertEquals(polar(f1, 180, 60), polar(f2, 180, 60));
        // Guards the second-hand check: the pixel at 180 degrees must differ from the background,
        // or the equality above would prove nothing.
        assertNotEquals(f1.getPixel(BG_X, BG_Y), polar(f1, 180, 60));

        // The time text changes from 10:09 to 4:40, so its rectangle from the normal spec must
        // show more than 50 changed pixels.
        assertTrue(changed(f1, f2, spec(morning, "TIME_RECT_AM")) > 50);
    }

    /**
     * Switches one driver into ambient mode and back, comparing the three frames.
     */
    @Test
    public void ambientDrawsTheAmbientFace() {
        FaceDriver d = FaceDriver.start(at(10, 9, 30));
        Bitmap interactive = snap(d);
        d.setAmbient(true);
        Bitmap ambient = snap(d);

        assertNotEquals(Color.BLACK, interactive.getPixel(BG_X, BG_Y));
        // In ambient mode the empty dial spot must be pure black, while the interactive frame is
        // not.
        assertEquals(Color.BLACK, ambient.getPixel(BG_X, BG_Y));
        // ambient hour and minute hands, no second hand, no seconds text
        assertNotEquals(Color.BLACK, polar(ambient, 304.75, 60));
        assertNotEquals(Color.BLACK, polar(ambient, 57, 100));
        // The hour hand is still drawn in ambient mode, but in a different colour from the
        // interactive one.
        assertNotEquals(polar(interactive, 304.75, 60), polar(ambient, 304.75, 60));
        // At :30 the interactive second hand covers this pixel. Black here means no second hand in
        // ambient mode.
        assertEquals(Color.BLACK, polar(ambient, 180, 60));
        PointF sec = d.face.mNormalSpec.getP("SEC_TEXT_COO");
        // The box spans 2 px left to 25 px right of the seconds coordinate, and 12 px above to 2
        // px below it. Zero non-black pixels there means no seconds text was drawn.
        assertEquals(0, nonBlack(ambient, new Rect((int) sec.x - 2, (int) sec.y - 12, (int) sec.x + 25, (int) sec.y + 2)));

        d.setAmbient(false);
        // Leaving ambient mode must bring back the interactive background at the sample spot.
        assertEquals(interactive.getPixel(BG_X, BG_Y), snap(d).getPixel(BG_X, BG_Y));
    }

    @Test
    public void complicationsAreDrawnInTheirSlotsAndEmptySlotsShowThePlaceholder() {
        // Each slot is paired by index with a complication id (slot 0 with id 0, slot 3 with id 7,
        // slot 4 with id 8). The loop below depends on the two arrays staying in the same order.
        FaceDriver d = FaceDriver.start(at(10, 9, 30));
        Rect[] slots = {slot(d, "PLACEHOLDER_ICON1_CENTER"), slot(d, "PLACEHOLDER_ICON2_CENTER"),
                slot(d, "PLACEHOLDER_ICON3_CENTER"), slot(d, "PLACEHOLDER_ICON5_10_CENTER"),
                slot(d, "PLACEHOLDER_ICON4_2_CENTER")};
        int[] ids = {0, 1, 2, 7, 8};
        // A frame with the default indicators, before any slot is switched to the complication
        // provider.
        Bitmap indicators = snap(d);

        DataMap config = new DataMap();
        for (String key : new String[]{ConfigManager.KEY_CONFIG_INDICATOR_SHORTCUT_LEFT, ConfigManager.KEY_CONFIG_INDICATOR_SHORTCUT_MID,
                ConfigManager.KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT, ConfigManager.KEY_CONFIG_INDICATOR_SHORTCUT_10,
                ConfigManager.KEY_CONFIG_INDICATOR_SHORTCUT_2}) {
            // Each of the five indicator keys gets the complication provider, so every slot
            // becomes a complication slot with no data yet.
            config.putString(key, Const.COMPLICATION_PROVIDER);
        }
        // no hands, so only the slots change between frames
        config.putBoolean(ConfigManager.KEY_CONFIG_SHOW_HANDS, false);
        config.putBoolean(ConfigManager.KEY_CONFIG_SHOW_SECOND_HAND, false);
        d.phoneSends(Const.PATH_CONFIG, config);
        Bitmap before = snap(d);
        int bg = before.getPixel(BG_X, BG_Y);
        // The non-background pixel count of slot 1's placeholder. The TYPE_EMPTY check at the end
        // compares against it.
        int placeholder = count(before, slots[1], bg);
        for (Rect slot : slots) {
            assertTrue(changed(indicators, before, slot) > 0);
            // More than 30 non-background pixels in each slot shows that an empty complication
            // slot draws its placeholder.
            assertTrue("placeholder text", count(before, slot, bg) > 30);
        }

        // A 40x40 solid green bitmap serves as both the icon and the small image. The slot centres
        // for ids 2 and 8 must therefore read exactly green afterwards.
        Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.GREEN);
        ComplicationData[] data = {
                new ComplicationData.Builder(ComplicationData.TYPE_SHORT_TEXT).setShortText(ComplicationText.plainText("42"))
                        .setShortTitle(ComplicationText.plainText("km")).build(),
                new ComplicationData.Builder(ComplicationData.TYPE_SHORT_TEXT).setShortText(ComplicationText.plainText("77")).build(),
                new ComplicationData.Builder(ComplicationData.TYPE_ICON).setIcon(Icon.createWithBitmap(image)).build(),
                new ComplicationData.Builder(ComplicationData.TYPE_RANGED_VALUE).setShortText(ComplicationText.plainText("5"))
                        .setValue(5).setMinValue(0).setMaxValue(10).build(),
                new ComplicationData.Builder(ComplicationData.TYPE_SMALL_IMAGE).setSmallImage(Icon.createWithBitmap(image)).build()};
        // Feeds data to one id at a time. After each update only slot i may change by more than 30
        // pixels. before then moves on to after, so each step is compared with the frame just
        // before it.
        for (int i = 0; i < ids.length; i++) {
            d.engine.onComplicationDataUpdate(ids[i], data[i]);
            Bitmap after = snap(d);
            for (int j = 0; j < slots.length; j++) {
                assertEquals("slot " + ids[j] + " after data for " + ids[i], i == j, changed(before, after, slots[j]) > 30);
            }
            before = after;
        }
        // Slot index 2 (id 2, TYPE_ICON) and slot index 4 (id 8, TYPE_SMALL_IMAGE) both show the
        // green bitmap at their centres.
        assertEquals(Color.GREEN, before.getPixel(slots[2].centerX(), slots[2].centerY()));
        assertEquals(Color.GREEN, before.getPixel(slots[4].centerX(), slots[4].centerY()));

        // TYPE_EMPTY clears the slot, placeholder included
        d.engine.onComplicationDataUpdate(1, new ComplicationData.Builder(ComplicationData.TYPE_EMPTY).build());
        // After TYPE_EMPTY, slot 1 must have at least 30 fewer non-background pixels than its
        // placeholder had, so the placeholder is gone too.
        assertTrue(count(snap(d), slots[1], bg) < placeholder - 30);
    }

    @Test
    public void configFromThePhoneChangesTheNextFrame() {
        // 15:00:30 in 12-hour mode reads 3:00. The hour hand sits at (3 + 30/3600) * 30 = 90.125
        // degrees, which the check at 90 relies on.
        FaceDriver d = FaceDriver.start(at(15, 0, 30));
        Bitmap before = snap(d);
        assertEquals("3:00", text(d, "mTimeText"));

        DataMap config = new DataMap();
        // the third colour of Spin's palette, as the settings' colour picker returns it
        int blue = Color.parseColor("#" + d.face.getResources().getStringArray(R.array.spin_colors)[2]);
        config.putInt(ConfigManager.CONFIG_ACCENT_COLOR, blue);
        d.phoneSends(Const.PATH_CONFIG, config);
        Bitmap accent = snap(d);
        // background, hands and second hand follow the accent colour
        assertNotEquals(before.getPixel(BG_X, BG_Y), accent.getPixel(BG_X, BG_Y));
        // The hour-hand pixel at 90 degrees, radius 60, changes colour with the accent.
        assertNotEquals(polar(before, 90, 60), polar(accent, 90, 60));
        // The second hand at :30 points straight down and is drawn in exactly the accent colour.
        assertEquals(blue, polar(accent, 180, 60));
        DataMap markers = new DataMap();
        markers.putInt(ConfigManager.KEY_CONFIG_MARKER_STYLE, 3);
        d.phoneSends(Const.PATH_CONFIG, markers);
        // Marker style 3 changes more than 1000 pixels across the whole 390x390 frame.
        assertTrue(changed(accent, snap(d), new Rect(0, 0, 390, 390)) > 1000);

        PointF amPm = d.face.mNormalSpec.getP("AM_PM_TEXT_COO");
        // Samples the area from 25 to 6 px above the AM/PM coordinate, and 2 px left to 25 px
        // right of it.
        Rect amPmArea = new Rect((int) amPm.x - 2, (int) amPm.y - 25, (int) amPm.x + 25, (int) amPm.y - 6);
        int bg = accent.getPixel(BG_X, BG_Y);
        // bg is the accent background. In 12-hour mode the marker puts more than 20 other pixels
        // into that area.
        assertTrue(count(accent, amPmArea, bg) > 20);
        ShadowSettings.set24HourTimeFormat(true);
        // The 24-hour setting is changed first, then a time tick is delivered before the next
        // frame is checked.
        d.engine.onTimeTick();
        Bitmap h24 = snap(d);
        assertEquals("15:00", text(d, "mTimeText"));
        // In 24-hour mode the time reads 15:00 and the AM/PM area holds only background.
        assertEquals(0, count(h24, amPmArea, bg));
        // The 24-hour time text uses the plain TIME_RECT, not the AM variant, and more than 50 of
        // its pixels change.
        assertTrue(changed(accent, h24, spec(d, "TIME_RECT")) > 50);

        // a pattern that does not parse falls back to the default date text
        DataMap date = new DataMap();
        // The quote before yy is never closed, so the pattern cannot be parsed.
        date.putString(ConfigManager.KEY_CONFIG_DATE_FORMAT, "d MMM 'yy");
        d.phoneSends(Const.PATH_CONFIG, date);
        // Gives the config a second to take effect before the date field is read.
        d.idle(1000);
        // The expected fallback text, which differs from the Thu 17 Dec form the default test
        // sees.
        assertEquals("Thu, December 17", text(d, "mDateText"));
    }

    @Test
    public void aTapOnAnIndicatorOpensItsView() {
        FaceDriver d = FaceDriver.start(at(10, 9, 30));
        // The slot around PLACEHOLDER_ICON2_CENTER, whose centre the taps below aim at.
        Rect battery = slot(d, "PLACEHOLDER_ICON2_CENTER");
        Bitmap face = snap(d);

        d.setAmbient(true);
        d.tap(battery.centerX(), battery.centerY());
        // A tap on the slot in ambient mode opens nothing: draw mode stays 0.
        assertEquals(0, d.drawMode());
        d.setAmbient(false);
        d.tap(BG_X, BG_Y);
        // Back in interactive mode, a tap on the empty dial spot also opens nothing.
        assertEquals(0, d.drawMode());

        d.tap(battery.centerX(), battery.centerY());
        // Only an interactive tap on the slot switches to draw mode 1. The next frame then
        // repaints more than 10000 pixels.
        assertEquals(1, d.drawMode());
        assertTrue(changed(face, snap(d), new Rect(0, 0, 390, 390)) > 10000);
    }

    private static long at(int hour, int minute, int second) {
        // Returns epoch milliseconds for the given hour, minute and second on one fixed day in
        // UTC. It is read back correctly only because setUp made UTC the default zone.
        return LocalDateTime.of(2026, 12, 17, hour, minute, second).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    private static Bitmap snap(FaceDriver d) {
        // An immutable ARGB_8888 copy, so a snapshot taken before a change can be compared with
        // one taken after it.
        return d.frame().copy(Bitmap.Config.ARGB_8888, false);
    }

    private static String text(FaceDriver d, String field) {
        try {
            // Looks only at fields declared on SpinWatchFace itself, not on its superclasses. Any
            // reflection failure becomes an AssertionError, so a renamed field fails the test
            // instead of passing silently.
            Field f = SpinWatchFace.class.getDeclaredField(field);
            f.setAccessible(true);
            return (String) f.get(d.face);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Rect spec(FaceDriver d, String key) {
        return d.face.mNormalSpec.getRect(key);
    }

    /** The icon area of an indicator slot around its centre. */
    private static Rect slot(FaceDriver d, String centerKey) {
        // A 56 px square, since half is 28. For example, a centre of (100, 150) gives Rect(72,
        // 122, 128, 178).
        PointF c = d.face.mNormalSpec.getP(centerKey);
        int half = 28;
        return new Rect((int) c.x - half, (int) c.y - half, (int) c.x + half, (int) c.y + half);
    }

    /** The pixel at the given distance from the centre in the direction of a hand at that angle. */
    private static int polar(Bitmap frame, double degrees, double radius) {
        // Angles run clockwise from 12 o'clock. Screen y grows downward, so y is centre minus
        // r*cos. For example, 180 degrees at radius 60 gives (195, 255), and 90 degrees gives
        // (255, 195).
        double a = Math.toRadians(degrees);
        return frame.getPixel((int) Math.round(CENTER + radius * Math.sin(a)), (int) Math.round(CENTER - radius * Math.cos(a)));
    }

    private static int changed(Bitmap a, Bitmap b, Rect area) {
        int n = 0;
        // Right and bottom edges are exclusive, as with Rect. Both bitmaps must contain the whole
        // area, or getPixel throws.
        for (int y = area.top; y < area.bottom; y++) {
            for (int x = area.left; x < area.right; x++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Pixels of the area that are not the given background colour. */
    private static int count(Bitmap frame, Rect area, int bg) {
        int n = 0;
        for (int y = area.top; y < area.bottom; y++) {
            for (int x = area.left; x < area.right; x++) {
                // The colour must match exactly, including alpha. Anti-aliased edges therefore
                // count as non-background.
                if (frame.getPixel(x, y) != bg) {
                    n++;
                }
            }
        }
        return n;
    }

    private static int nonBlack(Bitmap frame, Rect area) {
        return count(frame, area, Color.BLACK);
    }
}
