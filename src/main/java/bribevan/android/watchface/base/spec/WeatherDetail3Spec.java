package bribevan.android.watchface.base.spec;

import bribevan.android.watchface.base.model.BaseSpec;

/**
 * Daily forecast page: the same grid as the hourly page with the day name over each column.
 */
public class WeatherDetail3Spec extends BaseSpec {
    public static final String AXIS_0_Y = "AXIS_0_Y";
    public static final String AXIS_100_Y = "AXIS_100_Y";
    public static final String AXIS_1X = "AXIS_1X";
    public static final String AXIS_2X = "AXIS_2X";
    public static final String AXIS_3X = "AXIS_3X";
    public static final String AXIS_4X = "AXIS_4X";
    public static final String AXIS_50_Y = "AXIS_50_Y";
    public static final String AXIS_5X = "AXIS_5X";
    public static final String AXIS_6X = "AXIS_6X";
    public static final String AXIS_7X = "AXIS_7X";
    public static final String AXIS_X_OFFSET = "AXIS_X_OFFSET";
    public static final String DAY_TEXT_Y = "DAY_TEXT_Y";
    public static final String H1_Y = "H1_Y";
    public static final String H2_Y = "H2_Y";
    public static final String ICON_SIZE = "ICON_SIZE";
    public static final String ICON_Y = "ICON_Y";
    public static final String TEMP_Y = "TEMP_Y";

    public WeatherDetail3Spec() {
        super(320f);

        addF(H1_Y, 72);
        addF(H2_Y, 94);
        addF(DAY_TEXT_Y, 122);
        addF(ICON_Y, 146);
        addF(ICON_SIZE, 24);
        // The graph runs from AXIS_0_Y (0 %) up to AXIS_100_Y (100 %); the guide lines stop
        // AXIS_X_OFFSET from both sides.
        addF(AXIS_100_Y, 172);
        addF(AXIS_50_Y, 194);
        addF(AXIS_0_Y, 216);
        addF(AXIS_X_OFFSET, 46);
        addF(TEMP_Y, 244);
        // Seven columns 30 apart, centred on 160.
        addF(AXIS_1X, 70);
        addF(AXIS_2X, 100);
        addF(AXIS_3X, 130);
        addF(AXIS_4X, 160);
        addF(AXIS_5X, 190);
        addF(AXIS_6X, 220);
        addF(AXIS_7X, 250);
    }
}
