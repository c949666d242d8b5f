package bribevan.android.watchface.base.spec;

import android.graphics.PointF;

import bribevan.android.watchface.base.model.BaseSpec;

/**
 * Fixed values the face reads directly as constants: overlay colours and the points of the first
 * weather page, all on the 320-unit frame (the face scales the points itself). Keys without _SQ
 * are for round screens; the _SQ keys move the value column left for square ones.
 */
public class Spec extends BaseSpec {
    public static final int SPEC_FOG_OVERLAY_COLOR = 0x66000000;
    public static final int SPEC_BOTTOM_OVERLAY_COLOR = 0x99000000;
    public static final int SPEC_AMBIENT_OVERLAY_COLOR = 0xcc000000;

    public static final PointF SPEC_BG_COO = new PointF(0, 0);
    public static final PointF SPEC_ARROW_SIZE = new PointF(12, 22);

    // Indicator centres, matching the placeholder centres of NormalSpec.
    public static final PointF SPEC_BATTERY_COO_CENTER = new PointF(80, 222);
    public static final PointF SPEC_WEATHER_SMALL_COO_CENTER = new PointF(240, 222);
    public static final PointF SPEC_STEP_COO_CENTER = new PointF(160, 258);
    public static final PointF SPEC_WEATHER_COO_CENTER = new PointF(160, 90);

    // Weather page 1: the big icon (100 units) on the right of the main temperature.
    public static final PointF SPEC_MAIN_ICON_COO = new PointF(246, 118);
    public static final PointF SPEC_MAIN_COO = new PointF(58, 84);
    public static final PointF SPEC_MAIN_COO_SQ = new PointF(40, 84);

    // Labels and icons right-aligned to x, values start at the face's value column (110 round,
    // 80 square). Icons are 30 high, so the rows are 30 apart.
    public static final PointF SPEC_HIGH_TEMP_COO_RIGHT = new PointF(100, 156);
    public static final PointF SPEC_HIGH_TEMP_COO_RIGHT_SQ = new PointF(70, 156);
    public static final PointF SPEC_LOW_TEMP_COO_RIGHT = new PointF(100, 176);
    public static final PointF SPEC_LOW_TEMP_COO_RIGHT_SQ = new PointF(70, 176);
    public static final PointF SPEC_SUNRISE_COO_RIGHT = new PointF(100, 186);
    public static final PointF SPEC_SUNRISE_COO_RIGHT_SQ = new PointF(70, 186);
    public static final PointF SPEC_SUNSET_COO_RIGHT = new PointF(100, 216);
    public static final PointF SPEC_SUNSET_COO_RIGHT_SQ = new PointF(70, 216);
    public static final PointF SPEC_WIND_COO_RIGHT = new PointF(100, 246);
    public static final PointF SPEC_WIND_COO_RIGHT_SQ = new PointF(70, 246);

    // Two forecast days under the big icon: day name right-aligned, icon centre, temperature.
    public static final PointF SPEC_F1_COO_RIGHT = new PointF(234, 214);
    public static final PointF SPEC_F1_ICON_COO = new PointF(251, 209);
    public static final PointF SPEC_F1_TEMP_COO = new PointF(266, 214);
    public static final PointF SPEC_F2_COO_RIGHT = new PointF(234, 246);
    public static final PointF SPEC_F2_ICON_COO = new PointF(251, 241);
    public static final PointF SPEC_F2_TEMP_COO = new PointF(266, 246);

    public Spec() {
        super(320f);
    }
}
