/*
 * Fills the flashlight layout in the constructor: sizes go in as floats or points, the two button
 * tap areas as rectangles, and each flash colour as an opaque ARGB int paired with a foreground
 * stored under a COLOR_FG_ key. Every value is stored under a key equal to its constant's text, so
 * readers fetch values through these constants.
 */
package bribevan.android.watchface.base.spec;

import android.graphics.PointF;
import android.graphics.Rect;

import bribevan.android.watchface.base.model.BaseSpec;

/**
 * Flashlight page: the lamp in the screen centre, the on/off and colour buttons side by side
 * below it, and the background/foreground colour pair of each flash colour.
 */
public class FlashSpec extends BaseSpec {
    public static final String COL1_X = "COL1_X";
    public static final String COL2_X = "COL2_X";
    public static final String ICON_OUTLINE_SIZE = "ICON_OUTLINE_SIZE";
    public static final String ICON_SIZE = "ICON_SIZE";
    public static final String ROW1_Y = "ROW1_Y";
    public static final String FLASH_ICON_SIZE = "FLASH_ICON_SIZE";
    public static final String FLASH_OFF_SIZE = "FLASH_OFF_SIZE";
    public static final String FLASH_ON_SIZE = "FLASH_ON_SIZE";
    public static final String COLOR_FG_BLACK = "COLOR_FG_BLACK";
    public static final String COLOR_FG_GREEN = "COLOR_FG_GREEN";
    public static final String COLOR_FG_RED = "COLOR_FG_RED";
    public static final String COLOR_FG_WHITE = "COLOR_FG_WHITE";
    public static final String COLOR_FG_YELLOW = "COLOR_FG_YELLOW";
    public static final String COLOR_GREEN = "COLOR_GREEN";
    public static final String COLOR_RED = "COLOR_RED";
    public static final String COLOR_WHITE = "COLOR_WHITE";
    public static final String COLOR_YELLOW = "COLOR_YELLOW";
    public static final String COLOR_TAP_AREA = "COLOR_TAP_AREA";
    public static final String FLASH_TAP_AREA = "FLASH_TAP_AREA";

    public FlashSpec() {
        super(320f);

        addP(FLASH_ICON_SIZE, new PointF(56, 96));
        addF(ROW1_Y, 246);
        // The two buttons mirror each other about x = 160 (160 - 38 = 122, 160 + 38 = 198) and sit
        // on the row ROW1_Y.
        addF(COL1_X, 122);
        addF(COL2_X, 198);
        addF(ICON_OUTLINE_SIZE, 24);
        addF(ICON_SIZE, 24);
        addP(FLASH_ON_SIZE, new PointF(16, 24));
        addP(FLASH_OFF_SIZE, new PointF(16, 24));
        // Both areas are 64-unit squares centred on a button: 90..154 around COL1_X 122, 166..230
        // around COL2_X 198, and 214..278 around ROW1_Y 246. This leaves a 12-unit gap between the
        // two areas.
        addRect(FLASH_TAP_AREA, new Rect(90, 214, 154, 278));
        addRect(COLOR_TAP_AREA, new Rect(166, 214, 230, 278));

        // The foreground draws the outline circles, so it must stand out from its background.
        addColor(COLOR_WHITE, 0xffffffff);
        addColor(COLOR_FG_WHITE, 0xff8a8a8a);
        addColor(COLOR_RED, 0xffe53935);
        addColor(COLOR_FG_RED, 0xffffd6d6);
        addColor(COLOR_GREEN, 0xff43a047);
        addColor(COLOR_FG_GREEN, 0xffd9f5da);
        addColor(COLOR_YELLOW, 0xfffdd835);
        addColor(COLOR_FG_YELLOW, 0xff7a6400);
        // Black has only a foreground entry, while white, red, green and yellow are each stored as
        // a background and foreground pair.
        addColor(COLOR_FG_BLACK, 0xff6b6b6b);
    }
}
