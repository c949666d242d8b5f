/*
 * Builds every launcher value in the constructor, grouped by page, using addF for floats, addP for
 * points, addRect for rectangles and addColor for the one colour, each under a key equal to its
 * constant's text. The small keys and the _BIG keys are two alternative grids for the same
 * shortcut slots. The launch bar stores its five tap areas three times through addLaunchBarAreas,
 * with the suffixes "", "_360" and "_SQ", so each area's key is the base constant plus a
 * screen-kind suffix.
 */
package bribevan.android.watchface.base.spec;

import android.graphics.PointF;
import android.graphics.Rect;

import bribevan.android.watchface.base.model.BaseSpec;

/**
 * Layout of the launcher pages (brightness and launch bar, most used, all apps), the app detail
 * page, the quick-action panels and the close icon every detail page shares. Columns mirror each
 * other about x = 160 and every tap area encloses the outline circle of its icon.
 */
public class LaunchSpec extends BaseSpec {
    public static final String ACTION_APP_TITLE_MAX_LENGTH = "ACTION_APP_TITLE_MAX_LENGTH";
    public static final String ACTION_APP_TITLE_Y = "ACTION_APP_TITLE_Y";
    public static final String BIG_TOUCH_RADIUS = "BIG_TOUCH_RADIUS";
    public static final String BOTTOM_CLOSE_ICON_Y = "BOTTOM_CLOSE_ICON_Y";
    public static final String BRIGHT_AUTO_X = "BRIGHT_AUTO_X";
    public static final String BRIGHT_ICON_SIZE = "BRIGHT_ICON_SIZE";
    public static final String BRIGHT_LINE_MAX_STROKE = "BRIGHT_LINE_MAX_STROKE";
    public static final String BRIGHT_LINE_X1 = "BRIGHT_LINE_X1";
    public static final String BRIGHT_LINE_X2 = "BRIGHT_LINE_X2";
    public static final String BRIGHT_X1 = "BRIGHT_X1";
    public static final String BRIGHT_X2 = "BRIGHT_X2";
    public static final String BRIGHT_Y = "BRIGHT_Y";
    public static final String CLOSE_ICON_SIZE = "CLOSE_ICON_SIZE";
    public static final String CLOSE_ICON_Y = "CLOSE_ICON_Y";
    public static final String COL1_X = "COL1_X";
    public static final String COL1_X_BIG = "COL1_X_BIG";
    public static final String COL2_X = "COL2_X";
    public static final String COL2_X_BIG = "COL2_X_BIG";
    public static final String FONT_11 = "FONT_11";
    public static final String FONT_13 = "FONT_13";
    public static final String FONT_BRIGHT_AUTO = "FONT_BRIGHT_AUTO";
    public static final String FONT_DESC = "FONT_DESC";
    public static final String FONT_DESC_MAX_WIDTH = "FONT_DESC_MAX_WIDTH";
    public static final String FONT_DESC_MAX_WIDTH_BIG = "FONT_DESC_MAX_WIDTH_BIG";
    public static final String FONT_MOST_USED = "FONT_MOST_USED";
    public static final String ICON_OUTLINE_SIZE = "ICON_OUTLINE_SIZE";
    public static final String ICON_OUTLINE_SIZE_BIG = "ICON_OUTLINE_SIZE_BIG";
    public static final String ICON_OUTLINE_SIZE_MOST_USED = "ICON_OUTLINE_SIZE_MOST_USED";
    public static final String ICON_SIZE = "ICON_SIZE";
    public static final String ICON_SIZE_BIG = "ICON_SIZE_BIG";
    public static final String LB_FONT_DESC_MAX_WIDTH = "LB_FONT_DESC_MAX_WIDTH";
    public static final String LB_ICON_OUTLINE_SIZE = "LB_ICON_OUTLINE_SIZE";
    public static final String LB_ICON_SIZE = "LB_ICON_SIZE";
    public static final String LB_OFFSET_Y_360 = "LB_OFFSET_Y_360";
    public static final String LB_OFFSET_Y_ROUND = "LB_OFFSET_Y_ROUND";
    public static final String LB_OFFSET_Y_SQ = "LB_OFFSET_Y_SQ";
    public static final String LB_ROW1_Y = "LB_ROW1_Y";
    public static final String LB_ROW2_Y = "LB_ROW2_Y";
    public static final String LB_TITLE_Y = "LB_TITLE_Y";
    public static final String LB_X_1 = "LB_X_1";
    public static final String LB_X_2 = "LB_X_2";
    public static final String LB_X_3 = "LB_X_3";
    public static final String LB_X_4 = "LB_X_4";
    public static final String LB_X_5 = "LB_X_5";
    public static final String MOST_USED_ERROR1_Y = "MOST_USED_ERROR1_Y";
    public static final String MOST_USED_Y = "MOST_USED_Y";
    public static final String PLUS_MINUS_ICON_SIZE = "PLUS_MINUS_ICON_SIZE";
    public static final String ROW1_Y = "ROW1_Y";
    public static final String ROW1_Y_BIG = "ROW1_Y_BIG";
    public static final String ROW2_Y = "ROW2_Y";
    public static final String ROW2_Y_BIG = "ROW2_Y_BIG";
    public static final String ROW3_Y = "ROW3_Y";
    public static final String ROW_MOST_USED_1_Y_BIG = "ROW_MOST_USED_1_Y_BIG";
    public static final String ACTION_APP_ICON_COO = "ACTION_APP_ICON_COO";
    public static final String ACTION_APP_INFO_COO = "ACTION_APP_INFO_COO";
    public static final String ACTION_APP_RUN_COO = "ACTION_APP_RUN_COO";
    public static final String ACTION_APP_UNINSTALL_COO = "ACTION_APP_UNINSTALL_COO";
    public static final String ICON_APP_INFO_SIZE = "ICON_APP_INFO_SIZE";
    public static final String ICON_APP_RUN_SIZE = "ICON_APP_RUN_SIZE";
    public static final String ICON_APP_UNINSTALL_SIZE = "ICON_APP_UNINSTALL_SIZE";
    public static final String DISABLED_COLOR = "DISABLED_COLOR";
    public static final String ACTION_APP_INFO_TAP_AREA = "ACTION_APP_INFO_TAP_AREA";
    public static final String ACTION_APP_RUN_TAP_AREA = "ACTION_APP_RUN_TAP_AREA";
    public static final String ACTION_APP_UNINSTALL_TAP_AREA = "ACTION_APP_UNINSTALL_TAP_AREA";
    public static final String BOTTOM_CLOSE_TAP_AREA = "BOTTOM_CLOSE_TAP_AREA";
    public static final String BRIGHT_MINUS_TAP_AREA = "BRIGHT_MINUS_TAP_AREA";
    public static final String BRIGHT_PLUS_TAP_AREA = "BRIGHT_PLUS_TAP_AREA";
    public static final String CLOSE_TAP_AREA = "CLOSE_TAP_AREA";
    public static final String LB_TAP_AREA_1 = "LB_TAP_AREA_1";
    public static final String LB_TAP_AREA_1_360 = "LB_TAP_AREA_1_360";
    public static final String LB_TAP_AREA_1_SQ = "LB_TAP_AREA_1_SQ";
    public static final String LB_TAP_AREA_2 = "LB_TAP_AREA_2";
    public static final String LB_TAP_AREA_2_360 = "LB_TAP_AREA_2_360";
    public static final String LB_TAP_AREA_2_SQ = "LB_TAP_AREA_2_SQ";
    public static final String LB_TAP_AREA_3 = "LB_TAP_AREA_3";
    public static final String LB_TAP_AREA_3_360 = "LB_TAP_AREA_3_360";
    public static final String LB_TAP_AREA_3_SQ = "LB_TAP_AREA_3_SQ";
    public static final String LB_TAP_AREA_4 = "LB_TAP_AREA_4";
    public static final String LB_TAP_AREA_4_360 = "LB_TAP_AREA_4_360";
    public static final String LB_TAP_AREA_4_SQ = "LB_TAP_AREA_4_SQ";
    public static final String LB_TAP_AREA_5 = "LB_TAP_AREA_5";
    public static final String LB_TAP_AREA_5_360 = "LB_TAP_AREA_5_360";
    public static final String LB_TAP_AREA_5_SQ = "LB_TAP_AREA_5_SQ";
    public static final String MOST_USED1_TAP_AREA_BIG = "MOST_USED1_TAP_AREA_BIG";
    public static final String MOST_USED2_TAP_AREA_BIG = "MOST_USED2_TAP_AREA_BIG";
    public static final String MOST_USED3_TAP_AREA_BIG = "MOST_USED3_TAP_AREA_BIG";
    public static final String MOST_USED4_TAP_AREA_BIG = "MOST_USED4_TAP_AREA_BIG";
    public static final String SHORTCUT1_TAP_AREA = "SHORTCUT1_TAP_AREA";
    public static final String SHORTCUT1_TAP_AREA_BIG = "SHORTCUT1_TAP_AREA_BIG";
    public static final String SHORTCUT2_TAP_AREA = "SHORTCUT2_TAP_AREA";
    public static final String SHORTCUT2_TAP_AREA_BIG = "SHORTCUT2_TAP_AREA_BIG";
    public static final String SHORTCUT3_TAP_AREA = "SHORTCUT3_TAP_AREA";
    public static final String SHORTCUT3_TAP_AREA_BIG = "SHORTCUT3_TAP_AREA_BIG";
    public static final String SHORTCUT4_TAP_AREA = "SHORTCUT4_TAP_AREA";
    public static final String SHORTCUT4_TAP_AREA_BIG = "SHORTCUT4_TAP_AREA_BIG";
    public static final String SHORTCUT5_TAP_AREA = "SHORTCUT5_TAP_AREA";
    public static final String SHORTCUT6_TAP_AREA = "SHORTCUT6_TAP_AREA";

    public LaunchSpec() {
        super(320f);

        // Close icon at the top of every detail page, and at the bottom of the app detail page.
        addF(CLOSE_ICON_SIZE, 24);
        addF(CLOSE_ICON_Y, 36);
        // A 64 by 56 area centred on x = 160, reaching 28 above and 28 below CLOSE_ICON_Y 36.
        addRect(CLOSE_TAP_AREA, new Rect(128, 8, 192, 64));
        addF(BOTTOM_CLOSE_ICON_Y, 262);
        // The bottom area keeps the same width and reaches 26 above and 28 below
        // BOTTOM_CLOSE_ICON_Y 262, so moving the icon means shifting both edges of the area.
        addRect(BOTTOM_CLOSE_TAP_AREA, new Rect(128, 236, 192, 290));
        addF(BIG_TOUCH_RADIUS, 40);

        addF(FONT_11, 11);
        addF(FONT_13, 13);
        addF(FONT_BRIGHT_AUTO, 14);
        addF(FONT_DESC, 10);
        addF(FONT_MOST_USED, 15);

        // All apps, launcher mode 1: 2 x 3 small icons, the label 10 below the outline circle.
        addF(ICON_SIZE, 28);
        addF(ICON_OUTLINE_SIZE, 20);
        addF(FONT_DESC_MAX_WIDTH, 64);
        // The small columns mirror each other about x = 160 at 160 - 42 and 160 + 42, and the rows
        // are 68 apart (92, 160, 228).
        addF(COL1_X, 118);
        addF(COL2_X, 202);
        addF(ROW1_Y, 92);
        addF(ROW2_Y, 160);
        addF(ROW3_Y, 228);
        // Each small area is 76 wide around its column (80..156 around 118, 164..240 around 202),
        // leaving an 8-unit strip at 156..164 that belongs to no shortcut. Vertically each area
        // reaches 36 below its row to take in the label: row 1 runs from 92 - 26 to 92 + 36, rows
        // 2 and 3 from 30 above to 36 below, and neighbouring rows leave a 2-unit gap (128..130,
        // 196..198).
        addRect(SHORTCUT1_TAP_AREA, new Rect(80, 66, 156, 128));
        addRect(SHORTCUT2_TAP_AREA, new Rect(164, 66, 240, 128));
        addRect(SHORTCUT3_TAP_AREA, new Rect(80, 130, 156, 196));
        addRect(SHORTCUT4_TAP_AREA, new Rect(164, 130, 240, 196));
        addRect(SHORTCUT5_TAP_AREA, new Rect(80, 198, 156, 264));
        addRect(SHORTCUT6_TAP_AREA, new Rect(164, 198, 240, 264));

        // Other modes and the quick-action panels: 2 x 2 big icons.
        addF(ICON_SIZE_BIG, 36);
        addF(ICON_OUTLINE_SIZE_BIG, 28);
        addF(FONT_DESC_MAX_WIDTH_BIG, 80);
        // The big columns mirror each other about x = 160 at 160 ± 48, and the big rows are 88
        // apart.
        addF(COL1_X_BIG, 112);
        addF(COL2_X_BIG, 208);
        addF(ROW1_Y_BIG, 112);
        addF(ROW2_Y_BIG, 200);
        // The big areas are 86 wide, reaching 42 left and 44 right of the column, with the same
        // 8-unit middle strip. The first row reaches 42 either side of 112, the second 42 above
        // and 44 below 200, and the rows leave 154..158 between them.
        addRect(SHORTCUT1_TAP_AREA_BIG, new Rect(70, 70, 156, 154));
        addRect(SHORTCUT2_TAP_AREA_BIG, new Rect(164, 70, 250, 154));
        addRect(SHORTCUT3_TAP_AREA_BIG, new Rect(70, 158, 156, 244));
        addRect(SHORTCUT4_TAP_AREA_BIG, new Rect(164, 158, 250, 244));

        // Most used: a title, then the big columns with the first row lowered under it.
        addF(MOST_USED_Y, 72);
        addF(MOST_USED_ERROR1_Y, 140);
        addF(ROW_MOST_USED_1_Y_BIG, 120);
        addF(ICON_OUTLINE_SIZE_MOST_USED, 26);
        // The first most-used row sits 8 below ROW1_Y_BIG, so its areas start at 88 (32 above 120)
        // and end at 158. The second row's areas begin at 162 instead of the plain grid's 158,
        // which keeps a 4-unit gap, and end at the same 244.
        addRect(MOST_USED1_TAP_AREA_BIG, new Rect(70, 88, 156, 158));
        addRect(MOST_USED2_TAP_AREA_BIG, new Rect(164, 88, 250, 158));
        addRect(MOST_USED3_TAP_AREA_BIG, new Rect(70, 162, 156, 244));
        addRect(MOST_USED4_TAP_AREA_BIG, new Rect(164, 162, 250, 244));

        // Brightness row: minus, a bar of five steps, plus. The knob is one step wide, so at the
        // last step it ends on BRIGHT_LINE_X2: 100 + 4 * 24 + 24 = 220.
        addF(BRIGHT_Y, 84);
        // The end icons mirror each other about x = 160 at 160 ± 84, each 24 outside its end of
        // the bar (76 + 24 = 100, 244 - 24 = 220).
        addF(BRIGHT_X1, 76);
        addF(BRIGHT_X2, 244);
        addF(BRIGHT_LINE_X1, 100);
        addF(BRIGHT_LINE_X2, 220);
        addF(BRIGHT_ICON_SIZE, 24);
        addF(BRIGHT_LINE_MAX_STROKE, 3);
        addF(BRIGHT_AUTO_X, 104);
        addF(PLUS_MINUS_ICON_SIZE, 22);
        // Each area is a 48-unit square centred on its end icon at y = 84. Their inner edges stop
        // at BRIGHT_LINE_X1 100 and BRIGHT_LINE_X2 220, so the areas do not reach into the bar.
        addRect(BRIGHT_MINUS_TAP_AREA, new Rect(52, 60, 100, 108));
        addRect(BRIGHT_PLUS_TAP_AREA, new Rect(220, 60, 268, 108));

        // Launch bar: three icons over two. The 360 offset lifts it above the flat bottom edge,
        // the square offset lowers it a little.
        addF(LB_TITLE_Y, 124);
        addF(LB_ROW1_Y, 166);
        addF(LB_ROW2_Y, 226);
        // Row 1 sits at 160 - 64, 160 and 160 + 64, and row 2 sits at the midpoints between those
        // (128, 192), so the two rows are staggered and 60 apart.
        addF(LB_X_1, 96);
        addF(LB_X_2, 160);
        addF(LB_X_3, 224);
        addF(LB_X_4, 128);
        addF(LB_X_5, 192);
        addF(LB_ICON_SIZE, 26);
        addF(LB_ICON_OUTLINE_SIZE, 44);
        addF(LB_FONT_DESC_MAX_WIDTH, 56);
        addF(LB_OFFSET_Y_ROUND, 0);
        addF(LB_OFFSET_Y_360, -6);
        addF(LB_OFFSET_Y_SQ, 4);
        // The offsets passed here repeat LB_OFFSET_Y_ROUND, LB_OFFSET_Y_360 and LB_OFFSET_Y_SQ as
        // literals. Changing one of those keys therefore needs the same change here, or the areas
        // will no longer move with the icons.
        addLaunchBarAreas("", 0);
        addLaunchBarAreas("_360", -6);
        addLaunchBarAreas("_SQ", 4);

        // App detail: title, small app icon, then info / open / uninstall in a row.
        addF(ACTION_APP_TITLE_Y, 70);
        addF(ACTION_APP_TITLE_MAX_LENGTH, 200);
        // The three action icons mirror each other about x = 160 at 160 ± 74, all at y = 180,
        // below the app icon centred at (160, 112).
        addP(ACTION_APP_ICON_COO, new PointF(160, 112));
        addP(ACTION_APP_INFO_COO, new PointF(86, 180));
        addP(ACTION_APP_RUN_COO, new PointF(160, 180));
        addP(ACTION_APP_UNINSTALL_COO, new PointF(234, 180));
        addP(ICON_APP_INFO_SIZE, new PointF(22, 22));
        addP(ICON_APP_RUN_SIZE, new PointF(30, 30));
        addP(ICON_APP_UNINSTALL_SIZE, new PointF(22, 22));
        // The info and uninstall areas are 62 by 68 around their icons (56..118 around 86,
        // 202..264 around 234, 146..214 around 180). The run area is 72 by 72, centred on (160,
        // 182), to fit its larger icon, and 6-unit gaps separate the three areas.
        addRect(ACTION_APP_INFO_TAP_AREA, new Rect(56, 146, 118, 214));
        addRect(ACTION_APP_RUN_TAP_AREA, new Rect(124, 146, 196, 218));
        addRect(ACTION_APP_UNINSTALL_TAP_AREA, new Rect(202, 146, 264, 214));
        addColor(DISABLED_COLOR, 0xff5c5c5c);
    }

    /**
     * Tap areas of the five launch-bar icons for one screen kind, moved down by offsetY like the
     * icons themselves.
     */
    private void addLaunchBarAreas(String suffix, int offsetY) {
        // Keys are built by appending the suffix, so "_360" turns LB_TAP_AREA_1 into
        // LB_TAP_AREA_1_360, which matches the declared constants. With offsetY -6 this first area
        // becomes (66, 132, 128, 190). Before any offset, every row-1 area reaches 28 above and 30
        // below LB_ROW1_Y 166.
        addRect(LB_TAP_AREA_1 + suffix, new Rect(66, 138 + offsetY, 128, 196 + offsetY));
        // The row-1 areas are 60 or 62 wide around 96, 160 and 224, with a 2-unit gap between
        // neighbours (128..130, 190..192).
        addRect(LB_TAP_AREA_2 + suffix, new Rect(130, 138 + offsetY, 190, 196 + offsetY));
        addRect(LB_TAP_AREA_3 + suffix, new Rect(192, 138 + offsetY, 254, 196 + offsetY));
        // The row-2 areas cover 98..158 and 162..222 around 128 and 192, reach 28 above and 30
        // below LB_ROW2_Y 226, and start 2 below row 1's bottom edge at 196.
        addRect(LB_TAP_AREA_4 + suffix, new Rect(98, 198 + offsetY, 158, 256 + offsetY));
        addRect(LB_TAP_AREA_5 + suffix, new Rect(162, 198 + offsetY, 222, 256 + offsetY));
    }
}
