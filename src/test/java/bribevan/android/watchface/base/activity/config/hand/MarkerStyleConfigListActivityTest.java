/*
 * Checks the style picker list: its header title and rows for each id, the locked premium stripe
 * styles 3 and 4, a fallback list when the id matches no case, and the style id a tap returns.
 * rows joins the header title and the List.toString of ConfigScreens.rows into one string to
 * compare per id.
 */
package bribevan.android.watchface.base.activity.config.hand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bribevan.android.watchface.base.activity.ConfigScreens;
import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;
import bribevan.android.watchface.base.list.configItem.ActivityHeaderConfigItem;

@RunWith(RobolectricTestRunner.class)
public class MarkerStyleConfigListActivityTest {

    private static MarkerStyleConfigListActivity start(int id, int contextId) {
        return ConfigScreens.start(MarkerStyleConfigListActivity.class, id, contextId);
    }

    private static String rows(MarkerStyleConfigListActivity activity) {
        BaseConfigAdapter adapter = (BaseConfigAdapter) activity.mWearableRecyclerView.getAdapter();
        // List.toString puts the rows in brackets and separates them with ", ".
        return ((ActivityHeaderConfigItem) adapter.getItem(0)).getTitle() + " "
                + ConfigScreens.rows(activity.mWearableRecyclerView);
    }

    @Test
    public void rowsPerId() {
        // Row ids are the style numbers, counting from 1 under each id.
        assertEquals("Hour markers [Style 1|1|false, Style 2|2|false, Style 3|3|false]", rows(start(22, 14)));
        assertEquals("Minute markers [Style 1|1|false, Style 2|2|false, Style 3|3|false, Style 4|4|false]",
                rows(start(23, 14)));
        assertEquals("Hour numbers style [Style 1|1|false, Style 2|2|false, Style 3|3|false]", rows(start(25, 14)));
        assertEquals("Stripe style [Thin stripes|1|false, Medium stripes|2|false, "
                + "Bold stripes (PREMIUM)|3|true, No stripes (PREMIUM)|4|true]", rows(start(31, 14)));
        assertEquals("Side line style [Single line|1|false, Double line|2|false, No line|3|false]",
                rows(start(37, 14)));
        // No case matches: styles 1 to 5 under context 3, which also offers the hide entry as 6.
        assertEquals("Markers style [Style 1|1|false, Style 2|2|false, Style 3|3|false, Style 4|4|false, "
                + "Style 5|5|false, Hide markers|6|false]", rows(start(99, 3)));
    }

    @Test
    public void tapReturnsTheStyleId() {
        MarkerStyleConfigListActivity activity = start(22, 14);
        // Position 3 is the third row after the header, style 3, so the result must be 3 and the
        // screen finishes.
        ConfigScreens.tapRow(activity.mWearableRecyclerView, 3);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(3, ConfigScreens.resultInt(activity));
    }
}
