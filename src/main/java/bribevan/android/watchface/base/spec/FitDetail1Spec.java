/*
 * Stores three heading font sizes as floats and three icon sizes as points, all in the
 * constructor, under keys that match their constant names.
 */
package bribevan.android.watchface.base.spec;

import android.graphics.PointF;

import bribevan.android.watchface.base.model.BaseSpec;

/**
 * First fit page: heading font sizes and the step, distance and calorie icon sizes.
 */
public class FitDetail1Spec extends BaseSpec {
    public static final String H1_FONT_SIZE = "H1_FONT_SIZE";
    public static final String H2_FONT_SIZE = "H2_FONT_SIZE";
    public static final String H3_FONT_SIZE = "H3_FONT_SIZE";
    public static final String ICON_CALORIES_SIZE = "ICON_CALORIES_SIZE";
    public static final String ICON_DISTANCE_SIZE = "ICON_DISTANCE_SIZE";
    public static final String ICON_STEP_SIZE = "ICON_STEP_SIZE";

    public FitDetail1Spec() {
        super(320f);

        addF(H1_FONT_SIZE, 22);
        addF(H2_FONT_SIZE, 14);
        addF(H3_FONT_SIZE, 11);
        // All three sizes share 26 as their second coordinate and differ only in the first (18,
        // 24, 20).
        addP(ICON_STEP_SIZE, new PointF(18, 26));
        addP(ICON_DISTANCE_SIZE, new PointF(24, 26));
        addP(ICON_CALORIES_SIZE, new PointF(20, 26));
    }
}
