package bribevan.android.watchface.base.spec;

import bribevan.android.watchface.base.model.BaseSpec;

/**
 * Hourly forecast page: location and title, then seven columns with the hour, the icon, a graph
 * point between the guide lines and the temperature.
 */
public class WeatherDetail2Spec extends BaseSpec {
    public static final String AM_PM_OFFSET_SIZE = "AM_PM_OFFSET_SIZE";
    public static final String AM_PM_SIZE = "AM_PM_SIZE";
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
    public static final String H1_Y = "H1_Y";
    public static final String H2_Y = "H2_Y";
    public static final String HOUR_TEXT_SIZE = "HOUR_TEXT_SIZE";
    public static final String HOUR_TEXT_Y = "HOUR_TEXT_Y";
    public static final String ICON_SIZE = "ICON_SIZE";
    public static final String ICON_Y = "ICON_Y";
    public static final String TEMP_SIZE = "TEMP_SIZE";
    public static final String TEMP_Y = "TEMP_Y";

    public WeatherDetail2Spec() {
        super(320f);

        addF(H1_Y, 72);
        addF(H2_Y, 94);
        addF(HOUR_TEXT_Y, 122);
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
        addF(HOUR_TEXT_SIZE, 13);
        addF(TEMP_SIZE, 13);
        addF(AM_PM_SIZE, 8);
        // the hour moves this far left of its column, clear of the AM/PM that starts just before the column
        addF(AM_PM_OFFSET_SIZE, 9);
    }
}
