/*
 * Sets up the tracker layout once, in the constructor, by storing floats and tap rectangles under
 * string keys whose text is the same as the constant that names them, so callers read each value
 * back through that constant. Every number goes with the 320 passed to the parent constructor. The
 * page-one button values, the page-two row values and the indicator values are three separate
 * groups that do not refer to one another.
 */
package bribevan.android.watchface.base.spec;

import android.graphics.Rect;

import bribevan.android.watchface.base.model.BaseSpec;

/**
 * Tracker pages and the tracker indicator. Page one: title, icon, and the counter between its
 * minus and plus buttons. Page two: counts right-aligned to TRACKER2_X1 beside their period
 * titles starting at TRACKER2_X2.
 */
public class FeatureSpec extends BaseSpec {
    public static final String TRACKER1_COUNTER_Y = "TRACKER1_COUNTER_Y";
    public static final String TRACKER1_ICON_SIZE = "TRACKER1_ICON_SIZE";
    public static final String TRACKER1_ICON_Y = "TRACKER1_ICON_Y";
    public static final String TRACKER1_INDICATOR_ICON_SIZE_BIG = "TRACKER1_INDICATOR_ICON_SIZE_BIG";
    public static final String TRACKER1_INDICATOR_ICON_SIZE_SMALL = "TRACKER1_INDICATOR_ICON_SIZE_SMALL";
    public static final String TRACKER1_MINUS_X = "TRACKER1_MINUS_X";
    public static final String TRACKER1_PLUS_X = "TRACKER1_PLUS_X";
    public static final String TRACKER1_TITLE_Y = "TRACKER1_TITLE_Y";
    public static final String TRACKER2_COUNTER1_Y = "TRACKER2_COUNTER1_Y";
    public static final String TRACKER2_COUNTER2_Y = "TRACKER2_COUNTER2_Y";
    public static final String TRACKER2_COUNTER3_Y = "TRACKER2_COUNTER3_Y";
    public static final String TRACKER2_COUNTER4_Y = "TRACKER2_COUNTER4_Y";
    public static final String TRACKER2_X1 = "TRACKER2_X1";
    public static final String TRACKER2_X2 = "TRACKER2_X2";
    public static final String TRACKER_INDICATOR_COUNTER_Y = "TRACKER_INDICATOR_COUNTER_Y";
    public static final String TRACKER_MINUS_TAP_AREA = "TRACKER_MINUS_TAP_AREA";
    public static final String TRACKER_PLUS_TAP_AREA = "TRACKER_PLUS_TAP_AREA";

    public FeatureSpec() {
        super(320f);

        addF(TRACKER1_TITLE_Y, 66);
        addF(TRACKER1_ICON_Y, 118);
        addF(TRACKER1_ICON_SIZE, 40);
        addF(TRACKER1_COUNTER_Y, 190);
        addF(TRACKER1_MINUS_X, 82);
        addF(TRACKER1_PLUS_X, 238);
        // Each tap area is a 64-unit square centred on its button: x 50..114 centres on 82
        // (TRACKER1_MINUS_X), y 158..222 centres on 190 (TRACKER1_COUNTER_Y), and the plus area
        // 206..270 centres on 238. Moving a button therefore means moving its area edges by the
        // same amount.
        addRect(TRACKER_MINUS_TAP_AREA, new Rect(50, 158, 114, 222));
        addRect(TRACKER_PLUS_TAP_AREA, new Rect(206, 158, 270, 222));

        addF(TRACKER2_X1, 150);
        addF(TRACKER2_X2, 166);
        // Page-two rows are 36 apart (120, 156, 192, 228). The 16-unit gap between TRACKER2_X1 150
        // and TRACKER2_X2 166 keeps the right-aligned counts apart from the titles.
        addF(TRACKER2_COUNTER1_Y, 120);
        addF(TRACKER2_COUNTER2_Y, 156);
        addF(TRACKER2_COUNTER3_Y, 192);
        addF(TRACKER2_COUNTER4_Y, 228);

        addF(TRACKER1_INDICATOR_ICON_SIZE_BIG, 26);
        addF(TRACKER1_INDICATOR_ICON_SIZE_SMALL, 20);
        // The counter baseline below the indicator point the icon stands on.
        addF(TRACKER_INDICATOR_COUNTER_Y, 16);
    }
}
