package bribevan.android.watchface.base.spec;

import bribevan.android.watchface.base.model.BaseSpec;

/**
 * Day and week statistics page: a title, the date, then six rows with the labels right-aligned
 * to COL1_X and the values from COL2_X.
 */
public class DWSpec extends BaseSpec {
    public static final String COL1_X = "COL1_X";
    public static final String COL2_X = "COL2_X";
    public static final String MAX_KEY_LENGTH = "MAX_KEY_LENGTH";
    public static final String ROW_1_Y = "ROW_1_Y";
    public static final String ROW_2_Y = "ROW_2_Y";
    public static final String ROW_3_Y = "ROW_3_Y";
    public static final String ROW_4_Y = "ROW_4_Y";
    public static final String ROW_5_Y = "ROW_5_Y";
    public static final String ROW_6_Y = "ROW_6_Y";
    public static final String ROW_DATE_Y = "ROW_DATE_Y";
    public static final String ROW_TITLE_Y = "ROW_TITLE_Y";

    public DWSpec() {
        super(320f);

        addF(ROW_TITLE_Y, 70);
        addF(ROW_DATE_Y, 100);
        addF(ROW_1_Y, 140);
        addF(ROW_2_Y, 162);
        addF(ROW_3_Y, 184);
        addF(ROW_4_Y, 206);
        addF(ROW_5_Y, 228);
        addF(ROW_6_Y, 250);
        addF(COL1_X, 176);
        addF(COL2_X, 186);
        addF(MAX_KEY_LENGTH, 130);
    }
}
