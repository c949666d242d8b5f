/*
 * Stores the toggle panel's positions and four tap rectangles in the constructor, under keys equal
 * to their constant names.
 */
package bribevan.android.watchface.base.spec;

import android.graphics.Rect;

import bribevan.android.watchface.base.model.BaseSpec;

/**
 * Toggle panel: a title, one toggle in the middle under it and two toggles below left and right.
 * The centre area between the lower two belongs to no toggle.
 */
public class ToggleSpec extends BaseSpec {
    public static final String COL1_X = "COL1_X";
    public static final String COL2_X = "COL2_X";
    public static final String COL3_X = "COL3_X";
    public static final String H1_Y = "H1_Y";
    public static final String ICON_OUTLINE_SIZE = "ICON_OUTLINE_SIZE";
    public static final String ICON_SIZE = "ICON_SIZE";
    public static final String ROW1_Y = "ROW1_Y";
    public static final String ROW2_Y = "ROW2_Y";
    public static final String ROW3_Y = "ROW3_Y";
    public static final String TOGGLE_MAX_LENGHT = "TOGGLE_MAX_LENGHT";
    public static final String TOGGLE_CENTER_TAP_AREA = "TOGGLE_CENTER_TAP_AREA";
    public static final String TOGGLE_CENTER_TOP_TAP_AREA = "TOGGLE_CENTER_TOP_TAP_AREA";
    public static final String TOGGLE_LB_TAP_AREA = "TOGGLE_LB_TAP_AREA";
    public static final String TOGGLE_RB_TAP_AREA = "TOGGLE_RB_TAP_AREA";

    public ToggleSpec() {
        super(320f);

        addF(H1_Y, 74);
        addF(TOGGLE_MAX_LENGHT, 180);
        // The title row.
        addF(ROW1_Y, 74);
        addF(ROW2_Y, 124);
        addF(ROW3_Y, 196);
        // The columns mirror each other about x = 160 at 160 ± 64.
        addF(COL1_X, 96);
        addF(COL2_X, 160);
        addF(COL3_X, 224);
        addF(ICON_SIZE, 30);
        addF(ICON_OUTLINE_SIZE, 28);

        // The top area is 80 by 76 around (160, 126), 2 below ROW2_Y 124. The lower centre area is
        // a 60-unit square around (160, 198), and 2-unit strips (128..130, 190..192) separate it
        // from the side areas.
        addRect(TOGGLE_CENTER_TOP_TAP_AREA, new Rect(120, 88, 200, 164));
        addRect(TOGGLE_CENTER_TAP_AREA, new Rect(130, 168, 190, 228));
        // The side areas mirror each other about x = 160 and reach 8 further outward than inward
        // from their columns (56..128 around 96). Vertically they run from 30 above to 44 below
        // ROW3_Y 196.
        addRect(TOGGLE_LB_TAP_AREA, new Rect(56, 166, 128, 240));
        addRect(TOGGLE_RB_TAP_AREA, new Rect(192, 166, 264, 240));
    }
}
