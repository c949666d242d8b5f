/*
 * Checks the colour picker list for each id and context id it is started with. It covers which
 * palette is shown and in what order, which fixed Black, White, default or transparent rows come
 * first, which rows are locked when unpaid, and what a tap returns. Expected rows are built from
 * the same string-array resources the screen uses and compared with ConfigScreens.rows strings of
 * the form label|id|locked.
 */
package bribevan.android.watchface.base.activity.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.ConfigScreens;
import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;
import bribevan.android.watchface.base.list.configItem.ActivityHeaderConfigItem;
import bribevan.android.watchface.base.list.configItem.OneLineConfigItem;
import bribevan.android.watchface.billing.TestBilling;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ColorConfigListActivityTest {

    @After
    public void tearDown() throws Exception {
        TestBilling.restore();
    }

    private static ColorConfigListActivity start(int id, Integer contextId) {
        return ConfigScreens.start(ColorConfigListActivity.class, id, contextId);
    }

    /**
     * Pairs hex[i] with name[i] and prefixes "#ff", so "E53935" becomes the opaque int 0xFFE53935;
     * the names array must be at least as long as the colours array, and every expected row is
     * unlocked.
     */
    private static List<String> palette(ColorConfigListActivity activity, int colors, int names) {
        String[] hex = activity.getResources().getStringArray(colors);
        String[] name = activity.getResources().getStringArray(names);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < hex.length; i++) {
            rows.add(name[i] + "|" + Color.parseColor("#ff" + hex[i]) + "|false");
        }
        return rows;
    }

    @Test
    public void generalPalette_blackWhiteThenSortedByHueDescending_tapReturnsColor() {
        ColorConfigListActivity activity = start(1, null);
        BaseConfigAdapter adapter = (BaseConfigAdapter) activity.mWearableRecyclerView.getAdapter();
        assertEquals(activity.getString(R.string.config_color_title),
                ((ActivityHeaderConfigItem) adapter.getItem(0)).getTitle());
        List<String> rows = ConfigScreens.rows(activity.mWearableRecyclerView);
        assertEquals("Black|" + Color.BLACK + "|false", rows.get(0));
        assertEquals("White|" + Color.WHITE + "|false", rows.get(1));
        // From index 2 on, only membership is checked, because the screen reorders the palette.
        List<String> expected = palette(activity, R.array.colors, R.array.colorNames);
        assertEquals(expected.size(), rows.size() - 2);
        // 361 is above any hue colorToHSV returns, so the first palette row always passes the
        // descending check.
        float lastHue = 361;
        for (int i = 2; i < rows.size(); i++) {
            assertTrue(expected.contains(rows.get(i)));
            float[] hsv = new float[3];
            // Row i sits at adapter position i + 1 behind the header, and its id is the colour.
            Color.colorToHSV(((OneLineConfigItem) adapter.getItem(i + 1)).getId(), hsv);
            assertTrue(hsv[0] <= lastHue);
            lastHue = hsv[0];
        }

        // Position 2 is the second row after the header, White.
        ConfigScreens.tapRow(activity.mWearableRecyclerView, 2);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Color.WHITE, ConfigScreens.resultInt(activity));
    }

    @Test
    public void defaultRowGoesFirst_andTransparentReplacesBlackUnderContext13() {
        // Under context 14, ids 10 and 12 put their default colour first with a "(default)"
        // suffix, and the other of black and white second.
        List<String> white = ConfigScreens.rows(start(10, 14).mWearableRecyclerView);
        assertEquals("White (default)|" + Color.WHITE + "|false", white.get(0));
        assertEquals("Black|" + Color.BLACK + "|false", white.get(1));

        List<String> black = ConfigScreens.rows(start(12, 14).mWearableRecyclerView);
        assertEquals("Black (default)|" + Color.BLACK + "|false", black.get(0));
        assertEquals("White|" + Color.WHITE + "|false", black.get(1));

        // Under context 13 a transparent default row with the literal id 3471289 leads, White
        // follows, and no Black row comes next.
        List<String> transparent = ConfigScreens.rows(start(1, 13).mWearableRecyclerView);
        assertEquals("Transparent (default)|3471289|false", transparent.get(0));
        assertEquals("White|" + Color.WHITE + "|false", transparent.get(1));
        assertFalse(transparent.get(2).startsWith("Black|"));
    }

    @Test
    public void spinPalette_inArrayOrder_noFixedRows() {
        ColorConfigListActivity activity = start(5, 14);
        // The whole list must equal the resource palette in order, so no Black, White or default
        // rows are added and nothing is sorted.
        assertEquals(palette(activity, R.array.spin_colors, R.array.spin_color_names),
                ConfigScreens.rows(activity.mWearableRecyclerView));
    }

    @Test
    public void unpaid_rowsPastTheFreeOnesArePremiumAndLocked_lockedTapReturnsNothing() {
        ColorConfigListActivity activity = start(14, null);
        List<String> rows = ConfigScreens.rows(activity.mWearableRecyclerView);
        List<String> palette = palette(activity, R.array.color_wf_colors, R.array.color_wf_color_names);
        // No billing double is installed here; the first two rows match the palette unchanged.
        assertEquals(palette.subList(0, 2), rows.subList(0, 2));
        for (int i = 2; i < rows.size(); i++) {
            // split takes a regex, so the pipe is escaped; parts holds the name and colour of the
            // same palette entry.
            String[] parts = palette.get(i).split("\\|");
            assertEquals(parts[0] + " (PREMIUM)|" + parts[1] + "|true", rows.get(i));
        }

        // Position 3 is row index 2, the first locked row; tapping it must leave the screen open.
        ConfigScreens.tapRow(activity.mWearableRecyclerView, 3);
        assertFalse(activity.isFinishing());

        // The classic palette keeps its first eight colours free.
        List<String> classic = ConfigScreens.rows(start(5, 3).mWearableRecyclerView);
        // Index 7 is the eighth row, the last free one, and index 8 is the first locked one.
        assertTrue(classic.get(7).endsWith("|false"));
        assertTrue(classic.get(8).contains(" (PREMIUM)|") && classic.get(8).endsWith("|true"));
    }

    @Test
    public void paid_noRowIsLocked() throws Exception {
        // A paid double, put back in tearDown.
        TestBilling.install(true);
        ColorConfigListActivity activity = start(14, null);
        assertEquals(palette(activity, R.array.color_wf_colors, R.array.color_wf_color_names),
                ConfigScreens.rows(activity.mWearableRecyclerView));
    }

    @Test
    public void unknownIdOrContext_showsTheHeaderAlone() {
        // An unknown id under context 14 and id 5 under context 4 both give only the header, a
        // count of 1.
        assertEquals(1, start(99, 14).mWearableRecyclerView.getAdapter().getItemCount());
        assertEquals(1, start(5, 4).mWearableRecyclerView.getAdapter().getItemCount());
    }
}
