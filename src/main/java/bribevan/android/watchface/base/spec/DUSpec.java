package bribevan.android.watchface.base.spec;

import android.graphics.PointF;

import bribevan.android.watchface.base.model.BaseSpec;

/**
 * Device usage page: RAM, CPU and storage rows, each an icon at COL1_X with its keys
 * right-aligned to COL2_X and values from COL3_X. A two-line row centres its lines on the icon.
 */
public class DUSpec extends BaseSpec {
    public static final String COL1_X = "COL1_X";
    public static final String COL2_X = "COL2_X";
    public static final String COL3_X = "COL3_X";
    public static final String ELLIPSIZED_OFFSET_X = "ELLIPSIZED_OFFSET_X";
    public static final String FONT_INFO = "FONT_INFO";
    public static final String FONT_INFO_BOLD = "FONT_INFO_BOLD";
    public static final String ICON_SIZE = "ICON_SIZE";
    public static final String MAX_KEY_LENGTH = "MAX_KEY_LENGTH";
    public static final String ROW_1_1_Y = "ROW_1_1_Y";
    public static final String ROW_1_2_Y = "ROW_1_2_Y";
    public static final String ROW_1_Y = "ROW_1_Y";
    public static final String ROW_2_OVERALL_Y = "ROW_2_OVERALL_Y";
    public static final String ROW_2_Y = "ROW_2_Y";
    public static final String ROW_3_1_Y = "ROW_3_1_Y";
    public static final String ROW_3_2_Y = "ROW_3_2_Y";
    public static final String ROW_3_Y = "ROW_3_Y";
    public static final String ICON_SIZE_STORAGE = "ICON_SIZE_STORAGE";

    public DUSpec() {
        super(320f);

        addF(FONT_INFO, 13);
        addF(FONT_INFO_BOLD, 13);
        addF(ICON_SIZE, 28);
        addP(ICON_SIZE_STORAGE, new PointF(22, 28));

        // Keys take at most MAX_KEY_LENGTH left of COL2_X, which keeps them clear of the icons;
        // a cut key moves the text right by the offset.
        // icons left of the right-aligned keys; the upper-case "STORAGE TOTAL:" reaches about 66
        addF(COL1_X, 52);
        addF(COL2_X, 172);
        addF(COL3_X, 180);
        addF(MAX_KEY_LENGTH, 80);
        addF(ELLIPSIZED_OFFSET_X, 6);

        addF(ROW_1_Y, 96);
        addF(ROW_1_1_Y, 92);
        addF(ROW_1_2_Y, 110);
        addF(ROW_2_Y, 160);
        addF(ROW_2_OVERALL_Y, 165);
        addF(ROW_3_Y, 224);
        addF(ROW_3_1_Y, 220);
        addF(ROW_3_2_Y, 238);
    }
}
