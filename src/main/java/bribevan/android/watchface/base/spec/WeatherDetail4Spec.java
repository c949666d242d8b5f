package bribevan.android.watchface.base.spec;

import android.graphics.PointF;

import bribevan.android.watchface.base.model.BaseSpec;

/**
 * Sun and moon page: the sun block (four key/value rows, the position captions and the sun-path
 * arc on the right), then the moon block (title, four rows and the phase icon on the right).
 */
public class WeatherDetail4Spec extends BaseSpec {
    public static final String AXIS_0_Y = "AXIS_0_Y";
    public static final String AXIS_X_OFFSET = "AXIS_X_OFFSET";
    public static final String H1_Y = "H1_Y";
    public static final String H2_Y = "H2_Y";
    public static final String KEY_FONT_SIZE = "KEY_FONT_SIZE";
    public static final String MAX_KEY_LENGTH = "MAX_KEY_LENGTH";
    public static final String MOON_1_X = "MOON_1_X";
    public static final String MOON_1_Y = "MOON_1_Y";
    public static final String MOON_2_X = "MOON_2_X";
    public static final String MOON_2_Y = "MOON_2_Y";
    public static final String MOON_3_Y = "MOON_3_Y";
    public static final String MOON_4_Y = "MOON_4_Y";
    public static final String MOON_CENTER_X = "MOON_CENTER_X";
    public static final String MOON_CENTER_Y = "MOON_CENTER_Y";
    public static final String MOON_ICON_SIZE = "MOON_ICON_SIZE";
    public static final String MOON_TITLE_Y = "MOON_TITLE_Y";
    public static final String POSTION_FONT_SIZE = "POSTION_FONT_SIZE";
    public static final String SUN_1_X = "SUN_1_X";
    public static final String SUN_1_Y = "SUN_1_Y";
    public static final String SUN_2_X = "SUN_2_X";
    public static final String SUN_2_Y = "SUN_2_Y";
    public static final String SUN_3_X = "SUN_3_X";
    public static final String SUN_3_Y = "SUN_3_Y";
    public static final String SUN_4_Y = "SUN_4_Y";
    public static final String SUN_NOT_ON_SKY2_X = "SUN_NOT_ON_SKY2_X";
    public static final String SUN_NOT_ON_SKY_X = "SUN_NOT_ON_SKY_X";
    public static final String SUN_NOT_ON_SKY_Y = "SUN_NOT_ON_SKY_Y";
    public static final String SUN_ON_SKY_X = "SUN_ON_SKY_X";
    public static final String SUN_PATH_CENTER_X = "SUN_PATH_CENTER_X";
    public static final String SUN_PATH_CENTER_Y = "SUN_PATH_CENTER_Y";
    public static final String SUN_PATH_ICON_SIZE = "SUN_PATH_ICON_SIZE";
    public static final String VALUE_FONT_SIZE = "VALUE_FONT_SIZE";
    public static final String SUN_PATH_SIZE = "SUN_PATH_SIZE";

    public WeatherDetail4Spec() {
        super(320f);

        // the page title, clear above the 22-unit "Sun" heading
        addF(H2_Y, 44);
        addF(H1_Y, 76);
        addF(KEY_FONT_SIZE, 11);
        addF(VALUE_FONT_SIZE, 11);
        addF(POSTION_FONT_SIZE, 10);
        addF(MAX_KEY_LENGTH, 88);
        addF(AXIS_X_OFFSET, 40);
        addF(AXIS_0_Y, 250);

        // Keys from SUN_1_X, values from SUN_2_X; the right side holds the captions and the arc.
        addF(SUN_1_X, 56);
        addF(SUN_2_X, 150);
        addF(SUN_3_X, 220);
        addF(SUN_1_Y, 92);
        addF(SUN_2_Y, 108);
        addF(SUN_3_Y, 124);
        addF(SUN_4_Y, 140);
        addF(SUN_ON_SKY_X, 250);
        addF(SUN_NOT_ON_SKY_X, 222);
        addF(SUN_NOT_ON_SKY2_X, 222);
        addF(SUN_NOT_ON_SKY_Y, 140);
        addP(SUN_PATH_SIZE, new PointF(60, 30));
        addF(SUN_PATH_CENTER_X, 250);
        addF(SUN_PATH_CENTER_Y, 128);
        addF(SUN_PATH_ICON_SIZE, 12);

        addF(MOON_TITLE_Y, 178);
        addF(MOON_1_X, 56);
        addF(MOON_2_X, 150);
        addF(MOON_1_Y, 194);
        addF(MOON_2_Y, 210);
        addF(MOON_3_Y, 226);
        addF(MOON_4_Y, 242);
        addF(MOON_ICON_SIZE, 40);
        addF(MOON_CENTER_X, 250);
        addF(MOON_CENTER_Y, 206);
    }

    /**
     * The point of the sun on the arc of the sun-path bitmap for a position along the day (0 at
     * sunrise, 0.5 at noon, 1 at sunset; values outside are held at the ends). The arc is the
     * upper half of the ellipse inscribed in the scaled SUN_PATH_SIZE box: x is measured from
     * the left edge of the box and y upwards from its bottom edge.
     */
    public PointF getScreenCooForSun(double position) {
        PointF size = getP(SUN_PATH_SIZE);
        double angle = Math.PI * Math.max(0, Math.min(1, position));
        float halfWidth = size.x / 2;
        return new PointF((float) (halfWidth - halfWidth * Math.cos(angle)),
                (float) (size.y * Math.sin(angle)));
    }
}
