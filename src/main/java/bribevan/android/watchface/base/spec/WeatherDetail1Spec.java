package bribevan.android.watchface.base.spec;

import android.graphics.Rect;

import bribevan.android.watchface.base.model.BaseSpec;

/**
 * First weather page (current weather). The positions of its blocks are the SPEC_ points in
 * {@link Spec}; this holds the last-update line with its refresh icon and the forecast icon size.
 */
public class WeatherDetail1Spec extends BaseSpec {
    public static final String ICON_REFRESH_SIZE = "ICON_REFRESH_SIZE";
    public static final String DESC_MAX_WIDTH = "DESC_MAX_WIDTH";
    public static final String ICON_SIZE = "ICON_SIZE";
    public static final String LAST_UPDATE_Y = "LAST_UPDATE_Y";
    public static final String OFFSET_MINUS_VAL = "OFFSET_MINUS_VAL";
    public static final String AREA_REFRESH_WEATHER_COO = "AREA_REFRESH_WEATHER_COO";

    public WeatherDetail1Spec() {
        super(320f);

        addF(LAST_UPDATE_Y, 48);
        addF(ICON_REFRESH_SIZE, 16);
        // The refresh icon follows the centred last-update text, so its x depends on the text
        // width; the area covers the right half of that line (texts about 60 to 200 wide) and
        // stays above the big weather icon, which starts at y = 72.
        addRect(AREA_REFRESH_WEATHER_COO, new Rect(180, 40, 264, 70));
        addF(DESC_MAX_WIDTH, 180);
        addF(ICON_SIZE, 28);
        addF(OFFSET_MINUS_VAL, 8);
    }
}
