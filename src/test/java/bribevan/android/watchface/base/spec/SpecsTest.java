/*
 * Checks the layout specs of the watch face after each one is rendered for a 390-pixel screen.
 * Each test builds and renders sixteen specs. It then reads each spec's keys by reflection over
 * its public static String fields and looks up the values through getP, getF, getRect and
 * getColor. The tests check four things: keys resolve to values and sizes scale to at least one
 * pixel; every tap rectangle lies inside the screen circle; tap areas cover the icon circles they
 * belong to; and the sun path of the fourth weather detail spec follows a symmetric arc that is
 * clamped at both ends.
 */
package bribevan.android.watchface.base.spec;

import android.graphics.PointF;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bribevan.android.watchface.base.model.BaseSpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// The specs need no app set-up, so the plain Application stands in for the app's own.
@RunWith(RobolectricTestRunner.class)
public class SpecsTest {
    /**
     * Screen size in pixels passed to render; the tap-area test also treats it as the diameter of
     * a round screen centred at (195, 195).
     */
    private static final float SCREEN = 390f;
    /**
     * Allowed error, a hundredth of a pixel, when comparing sun coordinates.
     */
    private static final float DELTA = 0.01f;

    /**
     * Builds new instances on every call, so no test sees another test's rendered state. The order
     * is fixed because tapAreasEncloseTheIconsTheyBelongTo casts by index: 0 launch, 1 music, 2
     * toggle, 3 flash, 4 feature.
     */
    private static List<BaseSpec> renderedSpecs() {
        List<BaseSpec> specs = Arrays.asList(new LaunchSpec(), new MusicSpec(), new ToggleSpec(), new FlashSpec(),
                new FeatureSpec(), new DUSpec(), new DWSpec(), new BatterySpec(), new FitDetail1Spec(),
                new FitDetail2Spec(), new FitDetail3Spec(), new FitDetail4Spec(), new WeatherDetail1Spec(),
                new WeatherDetail2Spec(), new WeatherDetail3Spec(), new WeatherDetail4Spec());
        for (BaseSpec spec : specs) {
            spec.render(SCREEN);
        }
        return specs;
    }

    /**
     * getDeclaredFields returns only fields declared on the class itself, so inherited constants
     * are not collected; field.get(null) works because only static fields pass the filter.
     */
    private static List<String> keys(Class<?> specClass) throws IllegalAccessException {
        List<String> keys = new ArrayList<>();
        for (Field field : specClass.getDeclaredFields()) {
            int m = field.getModifiers();
            // Fields that are non-public, non-static or of any type other than String are skipped.
            if (Modifier.isPublic(m) && Modifier.isStatic(m) && field.getType() == String.class) {
                keys.add((String) field.get(null));
            }
        }
        return keys;
    }

    @Test
    public void everyKeyHasAValueAndEveryBitmapSizeIsAtLeastOnePixel() throws Exception {
        for (BaseSpec spec : renderedSpecs()) {
            for (String key : keys(spec.getClass())) {
                String name = spec.getClass().getSimpleName() + "." + key;
                PointF p = spec.getP(key);
                float f = spec.getF(key);
                // A key counts as defined if any lookup gives something: a non-null point or rect,
                // a non-zero colour or a non-zero float. A float that is exactly 0 with no other
                // value therefore looks undefined.
                boolean defined = p != null || spec.getRect(key) != null || spec.getColor(key) != 0 || f != 0;
                // The round launch-bar offset is the reference the other two shift from.
                assertTrue(name + " has no value", defined || key.equals(LaunchSpec.LB_OFFSET_Y_ROUND));
                // Any key whose name contains SIZE must reach one whole pixel. A point size is
                // judged by its smaller side, a scalar by its value; the int cast truncates, so
                // 0.99 fails and 1.0 passes.
                if (key.contains("SIZE")) {
                    float size = p != null ? Math.min(p.x, p.y) : f;
                    assertTrue(name + " scales to " + size, (int) size > 0);
                }
            }
        }
        // SPEC_ARROW_SIZE is scaled here by SCREEN / 320 = 1.21875, and each side must still
        // truncate to at least 1; a side of 0.82, for example, scales to 0.999 and fails.
        float ratio = SCREEN / 320f;
        assertTrue((int) (Spec.SPEC_ARROW_SIZE.x * ratio) > 0 && (int) (Spec.SPEC_ARROW_SIZE.y * ratio) > 0);
    }

    @Test
    public void everyTapAreaLiesInsideTheRoundScreen() throws Exception {
        // Radius 195, so the screen circle is centred at (195, 195).
        float r = SCREEN / 2;
        for (BaseSpec spec : renderedSpecs()) {
            for (String key : keys(spec.getClass())) {
                Rect area = spec.getRect(key);
                // Keys that hold points, floats or colours have no rect and are skipped.
                if (area == null) {
                    continue;
                }
                String name = spec.getClass().getSimpleName() + "." + key + " " + area;
                // Rect.isEmpty is true when right <= left or bottom <= top, so zero-width or
                // inverted areas fail.
                assertTrue(name, !area.isEmpty());
                for (int[] corner : new int[][]{{area.left, area.top}, {area.right, area.top},
                        {area.left, area.bottom}, {area.right, area.bottom}}) {
                    // The circle is convex, so if all four corners are inside it the whole rect is
                    // too. For example, the corner (0, 0) lies 275.8 from the centre and fails.
                    assertTrue(name, Math.hypot(corner[0] - r, corner[1] - r) <= r);
                }
            }
        }
    }

    /** The area holds the whole circle of the given radius around the icon centre. */
    private static void assertEncloses(BaseSpec spec, String areaKey, float x, float y, float radius) {
        // A key with no rect ends in a NullPointerException rather than an assertion message. The
        // check is axis-aligned: the square of side 2·radius around (x, y) must fit inside the
        // area, and touching edges count as inside.
        Rect area = spec.getRect(areaKey);
        assertTrue(areaKey + " " + area + " misses (" + x + "," + y + ") r " + radius,
                area.left <= x - radius && area.right >= x + radius
                        && area.top <= y - radius && area.bottom >= y + radius);
    }

    @Test
    public void tapAreasEncloseTheIconsTheyBelongTo() {
        List<BaseSpec> specs = renderedSpecs();
        // These casts depend on the order set in renderedSpecs.
        LaunchSpec l = (LaunchSpec) specs.get(0);
        float mid = SCREEN / 2;
        // The close icons are centred horizontally, and their size is a diameter, so half of it
        // serves as the radius.
        assertEncloses(l, LaunchSpec.CLOSE_TAP_AREA, mid, l.getF(LaunchSpec.CLOSE_ICON_Y), l.getF(LaunchSpec.CLOSE_ICON_SIZE) / 2);
        assertEncloses(l, LaunchSpec.BOTTOM_CLOSE_TAP_AREA, mid, l.getF(LaunchSpec.BOTTOM_CLOSE_ICON_Y), l.getF(LaunchSpec.CLOSE_ICON_SIZE) / 2);

        String[] cols = {LaunchSpec.COL1_X, LaunchSpec.COL2_X};
        String[] rows = {LaunchSpec.ROW1_Y, LaunchSpec.ROW2_Y, LaunchSpec.ROW3_Y};
        // There are six small shortcuts in two columns and three rows: i % 2 picks the column and
        // i / 2 the row, so i = 3 checks SHORTCUT4 at COL2_X, ROW2_Y. Here the whole outline size
        // is passed as the radius.
        for (int i = 0; i < 6; i++) {
            assertEncloses(l, "SHORTCUT" + (i + 1) + "_TAP_AREA", l.getF(cols[i % 2]), l.getF(rows[i / 2]), l.getF(LaunchSpec.ICON_OUTLINE_SIZE));
        }
        String[] bigCols = {LaunchSpec.COL1_X_BIG, LaunchSpec.COL2_X_BIG};
        // There are four big shortcuts in a 2×2 grid, where i < 2 is the first row. The most-used
        // areas share the same columns, but their first row has its own Y and the second row
        // reuses ROW2_Y_BIG.
        for (int i = 0; i < 4; i++) {
            float x = l.getF(bigCols[i % 2]);
            float y = l.getF(i < 2 ? LaunchSpec.ROW1_Y_BIG : LaunchSpec.ROW2_Y_BIG);
            assertEncloses(l, "SHORTCUT" + (i + 1) + "_TAP_AREA_BIG", x, y, l.getF(LaunchSpec.ICON_OUTLINE_SIZE_BIG));
            float usedY = l.getF(i < 2 ? LaunchSpec.ROW_MOST_USED_1_Y_BIG : LaunchSpec.ROW2_Y_BIG);
            assertEncloses(l, "MOST_USED" + (i + 1) + "_TAP_AREA_BIG", x, usedY, l.getF(LaunchSpec.ICON_OUTLINE_SIZE_MOST_USED));
        }
        // half is taken from the launch spec and is also used below for FeatureSpec's tracker plus
        // and minus areas.
        float half = l.getF(LaunchSpec.PLUS_MINUS_ICON_SIZE) / 2;
        assertEncloses(l, LaunchSpec.BRIGHT_MINUS_TAP_AREA, l.getF(LaunchSpec.BRIGHT_X1), l.getF(LaunchSpec.BRIGHT_Y), half);
        assertEncloses(l, LaunchSpec.BRIGHT_PLUS_TAP_AREA, l.getF(LaunchSpec.BRIGHT_X2), l.getF(LaunchSpec.BRIGHT_Y), half);

        // Launch bar: three on the first row, two on the second, moved by each screen kind's offset.
        String[][] variants = {{"", LaunchSpec.LB_OFFSET_Y_ROUND}, {"_360", LaunchSpec.LB_OFFSET_Y_360}, {"_SQ", LaunchSpec.LB_OFFSET_Y_SQ}};
        // Key names are built from the variant suffix. For example, LB_TAP_AREA_4_SQ is checked
        // around LB_X_4 at LB_ROW2_Y + LB_OFFSET_Y_SQ.
        for (String[] variant : variants) {
            for (int n = 1; n <= 5; n++) {
                float y = l.getF(n <= 3 ? LaunchSpec.LB_ROW1_Y : LaunchSpec.LB_ROW2_Y) + l.getF(variant[1]);
                assertEncloses(l, "LB_TAP_AREA_" + n + variant[0], l.getF("LB_X_" + n), y, l.getF(LaunchSpec.LB_ICON_OUTLINE_SIZE) / 2);
            }
        }

        // The app action buttons are read as points. The run button uses the big outline size as
        // its radius, while info and uninstall use the normal one.
        PointF info = l.getP(LaunchSpec.ACTION_APP_INFO_COO);
        PointF run = l.getP(LaunchSpec.ACTION_APP_RUN_COO);
        PointF uninstall = l.getP(LaunchSpec.ACTION_APP_UNINSTALL_COO);
        assertEncloses(l, LaunchSpec.ACTION_APP_INFO_TAP_AREA, info.x, info.y, l.getF(LaunchSpec.ICON_OUTLINE_SIZE));
        assertEncloses(l, LaunchSpec.ACTION_APP_RUN_TAP_AREA, run.x, run.y, l.getF(LaunchSpec.ICON_OUTLINE_SIZE_BIG));
        assertEncloses(l, LaunchSpec.ACTION_APP_UNINSTALL_TAP_AREA, uninstall.x, uninstall.y, l.getF(LaunchSpec.ICON_OUTLINE_SIZE));

        // The volume buttons sit on SOUND_ICON_Y in the outer columns. Play, in the middle of the
        // first row, uses its own outline size.
        MusicSpec m = (MusicSpec) specs.get(1);
        float out = m.getF(MusicSpec.ICON_OUTLINE_SIZE);
        float soundY = m.getF(MusicSpec.SOUND_ICON_Y);
        assertEncloses(m, MusicSpec.SOUND_DECREASE_TAP_AREA, m.getF(MusicSpec.COL1_X), soundY, out);
        assertEncloses(m, MusicSpec.SOUND_INCREASE_TAP_AREA, m.getF(MusicSpec.COL3_X), soundY, out);
        assertEncloses(m, MusicSpec.PLAY_TAP_AREA, m.getF(MusicSpec.COL2_X), m.getF(MusicSpec.ROW1_Y), m.getF(MusicSpec.PLAY_ICON_OUTLINE_SIZE));
        assertEncloses(m, MusicSpec.PREV_TAP_AREA, m.getF(MusicSpec.COL1_X), m.getF(MusicSpec.ROW2_Y), out);
        assertEncloses(m, MusicSpec.NEXT_TAP_AREA, m.getF(MusicSpec.COL3_X), m.getF(MusicSpec.ROW2_Y), out);
        assertEncloses(m, MusicSpec.STOP_TAP_AREA, m.getF(MusicSpec.COL2_X), m.getF(MusicSpec.ROW3_Y), out);

        // Only three toggle areas are checked: the centre of the second row and both ends of the
        // third.
        ToggleSpec t = (ToggleSpec) specs.get(2);
        float toggleOut = t.getF(ToggleSpec.ICON_OUTLINE_SIZE);
        assertEncloses(t, ToggleSpec.TOGGLE_CENTER_TOP_TAP_AREA, t.getF(ToggleSpec.COL2_X), t.getF(ToggleSpec.ROW2_Y), toggleOut);
        assertEncloses(t, ToggleSpec.TOGGLE_LB_TAP_AREA, t.getF(ToggleSpec.COL1_X), t.getF(ToggleSpec.ROW3_Y), toggleOut);
        assertEncloses(t, ToggleSpec.TOGGLE_RB_TAP_AREA, t.getF(ToggleSpec.COL3_X), t.getF(ToggleSpec.ROW3_Y), toggleOut);

        FlashSpec f = (FlashSpec) specs.get(3);
        float flashOut = f.getF(FlashSpec.ICON_OUTLINE_SIZE);
        assertEncloses(f, FlashSpec.FLASH_TAP_AREA, f.getF(FlashSpec.COL1_X), f.getF(FlashSpec.ROW1_Y), flashOut);
        assertEncloses(f, FlashSpec.COLOR_TAP_AREA, f.getF(FlashSpec.COL2_X), f.getF(FlashSpec.ROW1_Y), flashOut);

        FeatureSpec tracker = (FeatureSpec) specs.get(4);
        float counterY = tracker.getF(FeatureSpec.TRACKER1_COUNTER_Y);
        assertEncloses(tracker, FeatureSpec.TRACKER_MINUS_TAP_AREA, tracker.getF(FeatureSpec.TRACKER1_MINUS_X), counterY, half);
        assertEncloses(tracker, FeatureSpec.TRACKER_PLUS_TAP_AREA, tracker.getF(FeatureSpec.TRACKER1_PLUS_X), counterY, half);
    }

    @Test
    public void sunRunsAlongTheArcOfTheSunPathBox() {
        // getScreenCooForSun takes the day's fraction from sunrise (0) to sunset (1) and returns a
        // point relative to the sun path box's origin.
        WeatherDetail4Spec spec = new WeatherDetail4Spec();
        spec.render(SCREEN);
        // The box is a point: x is its width and y its height.
        PointF box = spec.getP(WeatherDetail4Spec.SUN_PATH_SIZE);

        PointF sunrise = spec.getScreenCooForSun(0);
        PointF noon = spec.getScreenCooForSun(0.5f);
        PointF sunset = spec.getScreenCooForSun(1);
        assertEquals(0, sunrise.x, DELTA);
        assertEquals(0, sunrise.y, DELTA);
        assertEquals(box.x / 2, noon.x, DELTA);
        // The peak of the arc at noon is at y = box.y, halfway across.
        assertEquals(box.y, noon.y, DELTA);
        assertEquals(box.x, sunset.x, DELTA);
        assertEquals(0, sunset.y, DELTA);

        // The morning rises and the afternoon mirrors it about the middle of the box.
        PointF morning = spec.getScreenCooForSun(0.25f);
        PointF afternoon = spec.getScreenCooForSun(0.75f);
        assertTrue(morning.x > 0 && morning.x < box.x / 2 && morning.y > 0 && morning.y < box.y);
        // The afternoon mirrors the morning: with a box 100 wide and a morning x of 20, the
        // afternoon x must be 80.
        assertEquals(box.x - morning.x, afternoon.x, DELTA);
        assertEquals(morning.y, afternoon.y, DELTA);

        // Positions before sunrise or after sunset stay at the ends of the arc.
        assertEquals(sunrise.x, spec.getScreenCooForSun(-0.3f).x, DELTA);
        // 1.4 maps to the sunset end, the same as 1: x = box.x and y = 0.
        assertEquals(sunset.x, spec.getScreenCooForSun(1.4f).x, DELTA);
        assertEquals(0, spec.getScreenCooForSun(1.4f).y, DELTA);
    }
}
