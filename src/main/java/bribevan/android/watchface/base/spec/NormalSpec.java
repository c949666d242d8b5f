/*
 * Builds one fixed table of layout and style values: floats, PointF pairs, Rects and parsed color
 * ints, each stored under a public string key. The only constructor hands 320 to BaseSpec first,
 * then makes one straight pass of addF, addP, addRect and addColor calls inherited from BaseSpec.
 * Most values are literals. A few are sums, and two colors are copied from BASE_TEXT_COLOR by a
 * getColor call, so that entry must be added before it is read. Code that reads an entry can name
 * it through these constants rather than repeating the key text.
 */
package bribevan.android.watchface.base.spec;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;

import bribevan.android.watchface.base.model.BaseSpec;

/**
 * Declares no fields or methods beyond the key constants and the constructor, so any storage or
 * lookup for these entries comes from BaseSpec.
 */
public class NormalSpec extends BaseSpec {
    /**
     * Most constants hold text equal to their own name. Each is passed as the key to exactly one
     * add call in the constructor, which decides whether it maps to a float, a PointF, a Rect or a
     * color.
     */
    public static final String FONT_12 = "FONT_12";
    public static final String FONT_13 = "FONT_13";
    public static final String FONT_14 = "FONT_14";
    public static final String FONT_15 = "FONT_15";
    public static final String FONT_16 = "FONT_16";
    public static final String FONT_17 = "FONT_17";
    public static final String FONT_18 = "FONT_18";
    public static final String FONT_19 = "FONT_19";
    public static final String FONT_20 = "FONT_20";
    public static final String FONT_21 = "FONT_21";
    public static final String FONT_22 = "FONT_22";
    public static final String FONT_23 = "FONT_23";
    public static final String FONT_24 = "FONT_24";
    public static final String FONT_25 = "FONT_25";
    public static final String ICON_MINUTE_HAND_SIZE = "ICON_MINUTE_HAND_SIZE";
    public static final String ICON_HOUR_HAND_SIZE = "ICON_HOUR_HAND_SIZE";
    public static final String ICON_MID_SIZE = "ICON_MID_SIZE";
    public static final String ICON_MID_AMBIENT_SIZE = "ICON_MID_AMBIENT_SIZE";
    public static final String SEC_TEXT_COO = "SEC_TEXT_COO";
    public static final String AM_PM_TEXT_COO = "AM_PM_TEXT_COO";
    public static final String TIME_RECT = "TIME_RECT";
    public static final String TIME_RECT_AM = "TIME_RECT_AM";
    public static final String DATE_RECT = "DATE_RECT";
    public static final String BG_SIZE = "BG_SIZE";
    public static final String AUTO_LOCK_ICON_Y = "AUTO_LOCK_ICON_Y";
    public static final String COLOR_BG_APP_OVERLAY = "COLOR_BG_APP_OVERLAY";
    public static final String ICON_INDICATOR_SIZE_SMALL = "ICON_INDICATOR_SIZE_SMALL";
    public static final String ICON_INDICATOR_LARGE_SIZE_SMALL = "ICON_INDICATOR_LARGE_SIZE_SMALL";
    public static final String RANGE_VALUE_OFF_STROKE = "RANGE_VALUE_OFF_STROKE";
    public static final String RANGE_VALUE_OFF_STROKE_LARGE = "RANGE_VALUE_OFF_STROKE_LARGE";
    public static final String RANGE_VALUE_ON_STROKE = "RANGE_VALUE_ON_STROKE";
    public static final String RANGE_VALUE_ON_STROKE_LARGE = "RANGE_VALUE_ON_STROKE_LARGE";
    public static final String RANGE_VALUE_CIRCLE_SIZE_SMALL = "RANGE_VALUE_CIRCLE_SIZE_SMALL";
    public static final String RANGE_VALUE_CIRCLE_SIZE = "RANGE_VALUE_CIRCLE_SIZE";
    public static final String RANGE_VALUE_OFF_COLOR = "RANGE_VALUE_OFF_COLOR";
    public static final String RANGE_VALUE_ON_COLOR = "RANGE_VALUE_ON_COLOR";
    public static final String FONT_INDICATORS_SMALLER = "FONT_INDICATORS_SMALLER";
    public static final String FONT_INDICATORS_LARGE_SMALLER = "FONT_INDICATORS_LARGE_SMALLER";
    public static final String ICON_OUTLINE_STROKE_2PX = "ICON_OUTLINE_STROKE_2PX";
    public static final String BASE_TEXT_COLOR = "BASE_TEXT_COLOR";
    public static final String TIMEZONE_LABEL_OFFSET_Y = "TIMEZONE_LABEL_OFFSET_Y";
    public static final String NIGHT_MODE_ICON_SIZE = "NIGHT_MODE_ICON_SIZE";
    public static final String NIGHT_MODE_ICON_MARGIN = "NIGHT_MODE_ICON_MARGIN";
    public static final String TOUCH_RADIUS = "TOUCH_RADIUS";
    public static final String TOUCH_RADIUS_LARGE = "TOUCH_RADIUS_LARGE";
    public static final String LARGE_OFFSET_X_SQ = "LARGE_OFFSET_X_SQ";
    public static final String LARGE_OFFSET_X = "LARGE_OFFSET_X";
    public static final String LARGE_OFFSET_Y_SQ = "LARGE_OFFSET_Y_SQ";
    public static final String LARGE_OFFSET_Y = "LARGE_OFFSET_Y";
    public static final String LARGE_OFFSET_2_Y = "LARGE_OFFSET_2_Y";
    public static final String MID_CIRCLE_STROKE = "MID_CIRCLE_STROKE";
    public static final String MID_CIRCLE_RADIUS = "MID_CIRCLE_RADIUS";
    public static final String MID_CIRCLE_RADIUS_SMALL = "MID_CIRCLE_RADIUS_SMALL";
    public static final String ICON_WATCH_BATTERY_SIZE = "ICON_WATCH_BATTERY_SIZE";
    public static final String ICON_PHONE_BATTERY_SIZE = "ICON_PHONE_BATTERY_SIZE";
    public static final String ICON_WATCH_BATTERY_LARGE_SIZE = "ICON_WATCH_BATTERY_LARGE_SIZE";
    public static final String ICON_PHONE_BATTERY_LARGE_SIZE = "ICON_PHONE_BATTERY_LARGE_SIZE";
    public static final String ICON_WATCH_BATTERY_TYPE_2_SIZE = "ICON_WATCH_BATTERY_TYPE_2_SIZE";
    public static final String ICON_PHONE_BATTERY_TYPE_3_SIZE = "ICON_PHONE_BATTERY_TYPE_3_SIZE";
    public static final String ICON_WATCH_BATTERY_TYPE_2_LARGE_SIZE = "ICON_WATCH_BATTERY_TYPE_2_LARGE_SIZE";
    public static final String ICON_PHONE_BATTERY_TYPE_3_LARGE_SIZE = "ICON_PHONE_BATTERY_TYPE_3_LARGE_SIZE";
    public static final String ICON_WATCH_BATTERY_Y = "ICON_WATCH_BATTERY_Y";
    public static final String ICON_PHONE_BATTERY_Y = "ICON_PHONE_BATTERY_Y";
    public static final String ICON_DUAL_BATTERY_X = "ICON_DUAL_BATTERY_X";
    public static final String ICON_DUAL_BATTERY_TETX_X = "ICON_DUAL_BATTERY_TETX_X";
    public static final String ICON_DUAL_BATTERY_X_SQ = "ICON_DUAL_BATTERY_X_SQ";
    public static final String ICON_DUAL_BATTERY_TETX_X_SQ = "ICON_DUAL_BATTERY_TETX_X_SQ ";
    public static final String ICON_WATCH_BATTERY_Y_SQ = "ICON_WATCH_BATTERY_Y_SQ";
    public static final String ICON_PHONE_BATTERY_Y_SQ = "ICON_PHONE_BATTERY_Y_SQ";
    public static final String ICON_STEPS_SIZE = "ICON_STEPS_SIZE";
    public static final String ICON_MAIN_DISTANCE_SIZE = "ICON_MAIN_DISTANCE_SIZE";
    public static final String ICON_MAIN_CALORIES_SIZE = "ICON_MAIN_CALORIES_SIZE";
    public static final String ICON_BATTERY_SIZE = "ICON_BATTERY_SIZE";
    public static final String ICON_HOME_SIZE = "ICON_HOME_SIZE";
    public static final String ICON_HOME_LARGE_SIZE = "ICON_HOME_LARGE_SIZE";
    public static final String ICON_INDICATOR_SIZE = "ICON_INDICATOR_SIZE";
    public static final String ICON_INDICATOR_LARGE_SIZE = "ICON_INDICATOR_LARGE_SIZE";
    public static final String ICON_BIG_RADIUS = "ICON_BIG_RADIUS";
    public static final String ICON_SMALL_RADIUS = "ICON_SMALL_RADIUS";
    public static final String ICON_SMALL_LARGE_RADIUS = "ICON_SMALL_LARGE_RADIUS";
    public static final String ICON_MUSIC_X = "ICON_MUSIC_X";
    public static final String ICON_SETTINGS_X = "ICON_SETTINGS_X";
    public static final String ICON_WEATHER_SMALL_SIZE = "ICON_WEATHER_SMALL_SIZE";
    public static final String ICON_WEATHER_SMALL_LARGE_SIZE = "ICON_WEATHER_SMALL_LARGE_SIZE";
    public static final String ICON_PLACEHOLDER_BIG_SIZE = "ICON_PLACEHOLDER_BIG_SIZE";
    public static final String ICON_PLACEHOLDER_BIG_LARGE_SIZE = "ICON_PLACEHOLDER_BIG_LARGE_SIZE";
    public static final String ICON_PLACEHOLDER_SMALL_SIZE = "ICON_PLACEHOLDER_SMALL_SIZE";
    public static final String ICON_PLACEHOLDER_SMALL_LARGE_SIZE = "ICON_PLACEHOLDER_SMALL_LARGE_SIZE";
    public static final String PLACEHOLDER_SIZE = "PLACEHOLDER_SIZE";
    public static final String PLACEHOLDER_SIZE_SQ = "PLACEHOLDER_SIZE_SQ";
    public static final String PLACEHOLDER_CENTER = "PLACEHOLDER_CENTER";
    public static final String PLACEHOLDER_ICON1_CENTER = "PLACEHOLDER_ICON1_CENTER";
    public static final String PLACEHOLDER_ICON2_CENTER = "PLACEHOLDER_ICON2_CENTER";
    public static final String PLACEHOLDER_ICON3_CENTER = "PLACEHOLDER_ICON3_CENTER";
    public static final String PLACEHOLDER_ICON4_2_CENTER = "PLACEHOLDER_ICON4_2_CENTER";
    public static final String PLACEHOLDER_ICON5_10_CENTER = "PLACEHOLDER_ICON5_10_CENTER";
    public static final String AREA_PLACEHOLDER_2_TAP_COO_LARGE_360 = "AREA_PLACEHOLDER_2_TAP_COO_LARGE_360";
    public static final String AREA_PLACEHOLDER_1_TAP_COO_LARGE = "AREA_PLACEHOLDER_1_TAP_COO_LARGE";
    public static final String AREA_PLACEHOLDER_2_TAP_COO_LARGE = "AREA_PLACEHOLDER_2_TAP_COO_LARGE";
    public static final String AREA_PLACEHOLDER_3_TAP_COO_LARGE = "AREA_PLACEHOLDER_3_TAP_COO_LARGE";
    public static final String AREA_PLACEHOLDER_4_2_TAP_COO_LARGE = "AREA_PLACEHOLDER_4_2_TAP_COO_LARGE";
    public static final String AREA_PLACEHOLDER_5_10_TAP_COO_LARGE = "AREA_PLACEHOLDER_5_10_TAP_COO_LARGE";
    public static final String AREA_PLACEHOLDER_1_TAP_COO_SQ = "AREA_PLACEHOLDER_1_TAP_COO_SQ";
    public static final String AREA_PLACEHOLDER_2_TAP_COO_SQ = "AREA_PLACEHOLDER_2_TAP_COO_SQ";
    public static final String AREA_PLACEHOLDER_3_TAP_COO_SQ = "AREA_PLACEHOLDER_3_TAP_COO_SQ";
    public static final String AREA_PLACEHOLDER_1_TAP_COO_LARGE_SQ = "AREA_PLACEHOLDER_1_TAP_COO_LARGE_SQ";
    public static final String AREA_PLACEHOLDER_2_TAP_COO_LARGE_SQ = "AREA_PLACEHOLDER_2_TAP_COO_LARGE_SQ";
    public static final String AREA_PLACEHOLDER_3_TAP_COO_LARGE_SQ = "AREA_PLACEHOLDER_3_TAP_COO_LARGE_SQ";
    public static final String AREA_SHORTCUT1_TAP_COO = "AREA_SHORTCUT1_TAP_COO";
    public static final String AREA_SHORTCUT1_LARGE_SQ_TAP_COO = "AREA_SHORTCUT1_LARGE_SQ_TAP_COO";
    public static final String AREA_SHORTCUT1_LARGE_TAP_COO = "AREA_SHORTCUT1_LARGE_TAP_COO";
    public static final String AREA_HOME_TAP_COO = "AREA_HOME_TAP_COO";
    public static final String AREA_SHORTCUT2_TAP_COO = "AREA_SHORTCUT2_TAP_COO";
    public static final String AREA_SHORTCUT2_LARGE_SQ_TAP_COO = "AREA_SHORTCUT2_LARGE_SQ_TAP_COO";
    public static final String AREA_SHORTCUT2_LARGE_TAP_COO = "AREA_SHORTCUT2_LARGE_TAP_COO";
    public static final String PLACEHOLDER_ICON_ICON_Y = "PLACEHOLDER_ICON_ICON_Y";
    public static final String PLACEHOLDER_ICON_TEXT_Y = "PLACEHOLDER_ICON_TEXT_Y";
    public static final String PLACEHOLDER_ICON_SQ_X1 = "PLACEHOLDER_ICON_SQ_X1";
    public static final String PLACEHOLDER_ICON_SQ_X2 = "PLACEHOLDER_ICON_SQ_X2";
    public static final String PLACEHOLDER_ICON_SQ_X3 = "PLACEHOLDER_ICON_SQ_X3";
    public static final String PLACEHOLDER_ICON_OUTLINE_RADIUS = "PLACEHOLDER_ICON_OUTLINE_RADIUS";
    public static final String PLACEHOLDER_ICON_OUTLINE_STROKE = "PLACEHOLDER_ICON_OUTLINE_STROKE";
    public static final String PLACEHOLDER_ICON_SIZE_LARGE = "PLACEHOLDER_ICON_SIZE_LARGE";
    public static final String PLACEHOLDER_ICON_SQ_Y = "PLACEHOLDER_ICON_SQ_Y";
    public static final String PLACEHOLDER_ICON2_SQ_Y = "PLACEHOLDER_ICON2_SQ_Y";
    public static final String PLACEHOLDER_ICON2_360_CENTER = "PLACEHOLDER_ICON2_360_CENTER";
    public static final String VERTICAL_LINE_SIZE = "VERTICAL_LINE_SIZE";
    public static final String SEC_INDICATOR = "SEC_INDICATOR";
    public static final String SEC_INDICATOR2 = "SEC_INDICATOR2";
    public static final String VERTICAL_LINE_COO = "VERTICAL_LINE_COO";
    public static final String VERTICAL_LINE_WIDTH = "VERTICAL_LINE_WIDTH";
    public static final String DAY_X = "DAY_X";
    public static final String DAY_Y_TOP = "DAY_Y_TOP";
    public static final String BASE_TEXT_Y_TOP = "BASE_TEXT_Y_TOP";
    public static final String BASE_TEXT_Y_CENTER = "BASE_TEXT_Y_CENTER";
    public static final String DAY_Y_CENTER = "DAY_Y_CENTER";
    public static final String OFFSET_LARGE_EXTRA_LARGE_CENTER = "OFFSET_LARGE_EXTRA_LARGE_CENTER";
    public static final String OFFSET_LARGE_LARGE_CENTER = "OFFSET_LARGE_LARGE_CENTER";
    public static final String HOUR_TEXT_X = "HOUR_TEXT_X";
    public static final String ICONS_MISSED_Y = "ICONS_MISSED_Y";
    public static final String ICONS_MISSED_1X = "ICONS_MISSED_1X";
    public static final String ICONS_MISSED_2X = "ICONS_MISSED_2X";
    public static final String ICONS_MISSED_3X = "ICONS_MISSED_3X";
    public static final String TEXT_MISSED_Y = "TEXT_MISSED_Y";
    public static final String FONT_DAY = "FONT_DAY";
    public static final String FONT_INDICATORS_LARGE = "FONT_INDICATORS_LARGE";
    public static final String FONT_ERROR = "FONT_ERROR";
    public static final String FONT_SEC = "FONT_SEC";
    public static final String FONT_MISSED = "FONT_MISSED";
    public static final String FONT_TIME = "FONT_TIME";
    public static final String ICON_HOME_Y = "ICON_HOME_Y";
    public static final String ICON_SECOND_ROW_Y = "ICON_SECOND_ROW_Y";
    public static final String ICONS_MISSED_CALL_SIZE = "ICONS_MISSED_CALL_SIZE";
    public static final String ICONS_MISSED_SMS_SIZE = "ICONS_MISSED_SMS_SIZE";
    public static final String ICONS_MISSED_MAIL_SIZE = "ICONS_MISSED_MAIL_SIZE";
    public static final String ICON_WEATHER_SIZE = "ICON_WEATHER_SIZE";
    public static final String SEC_INDICATOR_STROKE = "SEC_INDICATOR_STROKE";
    public static final String SEC_INDICATOR_RADIUS = "SEC_INDICATOR_RADIUS";
    public static final String SEC_INDICATOR_COLOR = "SEC_INDICATOR_COLOR";
    public static final String COLOR_TEXT = "COLOR_TEXT";
    public static final String BG_COLOR = "BG_COLOR";
    public static final String COLOR_1 = "COLOR_1";
    public static final String COLOR_2 = "COLOR_2";
    public static final String COLOR_3 = "COLOR_3";
    public static final String COLOR_4 = "COLOR_4";
    public static final String COLOR_5 = "COLOR_5";
    public static final String COLOR_6 = "COLOR_6";
    public static final String COLOR_7 = "COLOR_7";
    public static final String COLOR_8 = "COLOR_8";
    public static final String COLOR_TOUCH_FEEDBACK_FOR_WHITE = "COLOR_TOUCH_FEEDBACK_FOR_WHITE";
    public static final String COLOR_TOUCH_FEEDBACK = "COLOR_TOUCH_FEEDBACK";
    public static final String ICON_WEATHER_RIGHT_BOTTOM = "ICON_WEATHER_RIGHT_BOTTOM";
    public static final String COLOR_AMBIENT = "COLOR_AMBIENT";
    public static final String COLOR_AMBIENT_DARK = "COLOR_AMBIENT_DARK";
    public static final String COLOR_AMBIENT_RADIAL = "COLOR_AMBIENT_RADIAL";
    public static final String PLACEHOLDER_ICON_COLOR = "PLACEHOLDER_ICON_COLOR";
    public static final String PLACEHOLDER_ICON_COLOR_AMBIENT = "PLACEHOLDER_ICON_COLOR_AMBIENT";
    public static final String PLACEHOLDER_ICON_COLOR_OUTLINE = "PLACEHOLDER_ICON_COLOR_OUTLINE";
    public static final String FONT_COLOR_INDICATORS = "FONT_COLOR_INDICATORS";
    public static final String ICON_HOME_RADIUS = "ICON_HOME_RADIUS";
    public static final String ICON_HOME_OUTLINE_STROKE = "ICON_HOME_OUTLINE_STROKE";
    public static final String ERROR_TEXT_Y = "ERROR_TEXT_Y";
    public static final String ERROR_PREMIUM_TEXT_Y = "ERROR_PREMIUM_TEXT_Y";
    public static final String SEC_MINUTE_HOUR_DIAL = "SEC_MINUTE_HOUR_DIAL";
    public static final String HAND_COLOR_DKGRAY = "HAND_COLOR_DKGRAY";
    public static final String HAND_COLOR_LTGRAY = "HAND_COLOR_LTGRAY";
    public static final String HAND_COLOR_WHITE = "HAND_COLOR_WHITE";
    public static final String HAND_OFFSET_Y_TOP = "HAND_OFFSET_Y_TOP";
    public static final String HAND_MINUTE_STROKE_SIZE = "HAND_MINUTE_STROKE_SIZE";
    public static final String HAND_MINUTE_INNER_SIZE = "HAND_MINUTE_INNER_SIZE";
    public static final String HAND_HOUR_STROKE_SIZE = "HAND_HOUR_STROKE_SIZE";
    public static final String HAND_HOUR_INNER_SIZE = "HAND_HOUR_INNER_SIZE";
    public static final String ICON_SECOND_HAND_SIZE = "ICON_SECOND_HAND_SIZE";
    public static final String ICON_SECOND_HAND_OFFSET = "ICON_SECOND_HAND_OFFSET";
    public static final String AREA_NEXT_ITEM_TAP_COO = "AREA_NEXT_ITEM_TAP_COO";
    public static final String AREA_PREV_ITEM_TAP_COO = "AREA_PREV_ITEM_TAP_COO";
    public static final String FONT_BIGGER = "FONT_BIGGER";
    public static final String FONT_BIGGER_OFFSET = "FONT_BIGGER_OFFSET";
    public static final String FONT_BIGGEST = "FONT_BIGGEST";
    public static final String FONT_BIGGEST_OFFSET = "FONT_BIGGEST_OFFSET";
    public static final String AREA_QA_TAP_COO = "AREA_QA_TAP_COO";
    public static final String AREA_QA_LEFT_TAP_COO = "AREA_QA_LEFT_TAP_COO";
    public static final String AREA_QA_RIGHT_TAP_COO = "AREA_QA_RIGHT_TAP_COO";
    public static final String QA_LEFT_ICON_COO = "QA_LEFT_ICON_COO";
    public static final String QA_RIGHT_ICON_COO = "QA_RIGHT_ICON_COO";
    public static final String ICON_STEPS_LARGE_SIZE = "ICON_STEPS_LARGE_SIZE";
    public static final String ICON_MAIN_DISTANCE_LARGE_SIZE = "ICON_MAIN_DISTANCE_LARGE_SIZE";
    public static final String ICON_MAIN_CALORIES_LARGE_SIZE = "ICON_MAIN_CALORIES_LARGE_SIZE";
    public static final String PLACEHOLDER_ICON_SQ_LARGE_Y = "PLACEHOLDER_ICON_SQ_LARGE_Y";
    public static final String PLACEHOLDER_ICON2_SQ_LARGE_Y = "PLACEHOLDER_ICON2_SQ_LARGE_Y";
    public static final String PLACEHOLDER_ICON2_360_LARGE_CENTER = "PLACEHOLDER_ICON2_360_LARGE_CENTER";
    public static final String PLACEHOLDER_ICON_SQ_LARGE_X1 = "PLACEHOLDER_ICON_SQ_LARGE_X1";
    public static final String PLACEHOLDER_ICON_SQ_LARGE_X2 = "PLACEHOLDER_ICON_SQ_LARGE_X2";
    public static final String PLACEHOLDER_ICON_SQ_LARGE_X3 = "PLACEHOLDER_ICON_SQ_LARGE_X3";
    public static final String EXTERNAL_COMPLICATION_ICON_SIZE = "PLACEHOLDER_ICON_SIZE";
    public static final String ICON_NO_PHONE_BATTERY_SIZE = "ICON_NO_PHONE_BATTERY_SIZE";
    public static final String ICON_NO_PHONE_BATTERY_LARGE_SIZE = "ICON_NO_PHONE_BATTERY_LARGE_SIZE";
    public static final String ICON_NO_PHONE_BATTERY_TYPE_3_SIZE = "ICON_NO_PHONE_BATTERY_TYPE_3_SIZE";
    public static final String ICON_NO_PHONE_BATTERY_TYPE_3_LARGE_SIZE = "ICON_NO_PHONE_BATTERY_TYPE_3_LARGE_SIZE";
    public static final String AREA_PLACEHOLDER_1_TAP_COO = "AREA_PLACEHOLDER_1_TAP_COO";
    public static final String AREA_PLACEHOLDER_2_TAP_COO = "AREA_PLACEHOLDER_2_TAP_COO";
    public static final String AREA_PLACEHOLDER_2_TAP_COO_360 = "AREA_PLACEHOLDER_2_TAP_COO_360";
    public static final String AREA_PLACEHOLDER_3_TAP_COO = "AREA_PLACEHOLDER_3_TAP_COO";
    public static final String AREA_PLACEHOLDER_4_2_TAP_COO = "AREA_PLACEHOLDER_4_2_TAP_COO";
    public static final String AREA_PLACEHOLDER_5_10_TAP_COO = "AREA_PLACEHOLDER_5_10_TAP_COO";
    public static final String COLOR_AMBIENT_PLACEHOLDER = "COLOR_AMBIENT_PLACEHOLDER";
    public static final String ICON_MUSIC_RADIUS = "ICON_MUSIC_RADIUS";
    public static final String PLACEHOLDER_ICON1_LARGE_CENTER = "PLACEHOLDER_ICON1_LARGE_CENTER";
    public static final String PLACEHOLDER_ICON2_LARGE_CENTER = "PLACEHOLDER_ICON2_LARGE_CENTER";
    public static final String PLACEHOLDER_ICON3_LARGE_CENTER = "PLACEHOLDER_ICON3_LARGE_CENTER";
    public static final String PLACEHOLDER_ICON_SQ_4_2_CENTER = "PLACEHOLDER_ICON_SQ_4_2_CENTER";
    public static final String PLACEHOLDER_ICON_SQ_5_10_CENTER = "PLACEHOLDER_ICON_SQ_5_10_CENTER";
    public static final String SEC22_5 = "SEC22_5";
    public static final String SEC37_5 = "SEC37_5";
    public static final String SEC52_5 = "SEC52_5";
    public static final String SEC7_5 = "SEC7_5";

    /**
     * All entries are set in this one constructor with no parameters, so every instance carries
     * the same values. Color.parseColor throws IllegalArgumentException for a string it cannot
     * parse, and that would abort construction.
     */
    public NormalSpec() {
        // The 320 goes to BaseSpec before any entry exists. BG_SIZE stores the same 320, and many
        // x values below sit symmetrically about 160, half of it.
        super(320f);
        // Each FONT_nn entry stores the float equal to the number in its key, from 12 to 25, so
        // FONT_18 yields 18f.
        addF(FONT_12, 12f);
        addF(FONT_13, 13f);
        addF(FONT_14, 14f);
        addF(FONT_15, 15f);
        addF(FONT_16, 16f);
        addF(FONT_17, 17f);
        addF(FONT_18, 18f);
        addF(FONT_19, 19f);
        addF(FONT_20, 20f);
        addF(FONT_21, 21f);
        addF(FONT_22, 22f);
        addF(FONT_23, 23f);
        addF(FONT_24, 24f);
        addF(FONT_25, 25f);

        // PointF is used here as a pair of two numbers, not as a position. The minute entry shares
        // its first value 16 with the hour entry, and its second value is 150 against 100.
        addP(ICON_MINUTE_HAND_SIZE, new PointF(16, 150));
        addP(ICON_HOUR_HAND_SIZE, new PointF(16, 100));
        addF(ICON_MID_SIZE, 20);
        addF(ICON_MID_AMBIENT_SIZE, 20);
        // The seconds text and the AM/PM text share x = 107, and the AM/PM y of 160 sits 8 above
        // the seconds y of 168.
        addP(SEC_TEXT_COO, new PointF(107, 168));
        addP(AM_PM_TEXT_COO, new PointF(107, 160));

        // Android Rect takes left, top, right, bottom. This box spans 30..104 by 136..181, so it
        // is 74 wide and 45 tall.
        addRect(TIME_RECT, new Rect(30, 136, 104, 181));
        // Same 74×45 size as TIME_RECT, moved 8 to the left: left 30 becomes 22 and right 104
        // becomes 96.
        addRect(TIME_RECT_AM, new Rect(22, 136, 96, 181));
        // Uses the same vertical band 136..181 as the time boxes, but is 85 wide (194..279).
        addRect(DATE_RECT, new Rect(194, 136, 279, 181));

        addF(BG_SIZE, 320f);
        addF(AUTO_LOCK_ICON_Y, 160f);
        // An eight-digit hex string is read by Color.parseColor as alpha first, then red, green
        // and blue. A six-digit string yields a fully opaque color.
        addColor(COLOR_BG_APP_OVERLAY, Color.parseColor("#D9000000"));
        addF(ICON_INDICATOR_SIZE_SMALL, 27f);
        addF(ICON_INDICATOR_LARGE_SIZE_SMALL, 35f);

        // The LARGE strokes are each one unit thicker than the plain ones (1→2, 1.5→2.5). The ON
        // strokes are each 0.5 thicker than the matching OFF stroke.
        addF(RANGE_VALUE_OFF_STROKE, 1f);
        addF(RANGE_VALUE_OFF_STROKE_LARGE, 2f);
        addF(RANGE_VALUE_ON_STROKE, 1.5f);
        addF(RANGE_VALUE_ON_STROKE_LARGE, 2.5f);
        // The SMALL circle size, 22.5, is 8 less than the regular 30.5.
        addF(RANGE_VALUE_CIRCLE_SIZE_SMALL, 22.5f);
        addF(RANGE_VALUE_CIRCLE_SIZE, 30.5f);
        addColor(RANGE_VALUE_OFF_COLOR, Color.parseColor("#4d4d4d"));
        addColor(RANGE_VALUE_ON_COLOR, Color.parseColor("#FFFFFF"));
        addF(FONT_INDICATORS_SMALLER, 10f);
        addF(FONT_INDICATORS_LARGE_SMALLER, 13f);
        addF(ICON_OUTLINE_STROKE_2PX, 2f);
        addColor(BASE_TEXT_COLOR, Color.parseColor("#FFFFFF"));
        addF(TIMEZONE_LABEL_OFFSET_Y, 15);
        addF(NIGHT_MODE_ICON_SIZE, 21);
        addF(NIGHT_MODE_ICON_MARGIN, 28);
        // The LARGE value is about 1.3 times the plain one (32.5 × 1.3 ≈ 42). The same ratio
        // recurs in many LARGE pairs below.
        addF(TOUCH_RADIUS, 32.5f);
        addF(TOUCH_RADIUS_LARGE, 42);
        // The SQ offsets are larger than the plain ones: 12 against 10 on x, and 15 against 10 on
        // y. LARGE_OFFSET_2_Y doubles the plain y offset to 20.
        addF(LARGE_OFFSET_X_SQ, 12);
        addF(LARGE_OFFSET_X, 10);
        addF(LARGE_OFFSET_Y_SQ, 15);
        addF(LARGE_OFFSET_Y, 10);
        addF(LARGE_OFFSET_2_Y, 20);

        // MID_CIRCLE_RADIUS_SMALL is half of MID_CIRCLE_RADIUS: 4 against 8.
        addF(MID_CIRCLE_STROKE, 3);
        addF(MID_CIRCLE_RADIUS, 8);
        addF(MID_CIRCLE_RADIUS_SMALL, 4);

        // In each LARGE pair, both numbers grow: 9×13 becomes 11×17, and 8×13 becomes 10×17. The
        // watch and phone pairs differ by one in the first number only.
        addP(ICON_WATCH_BATTERY_SIZE, new PointF(9, 13));
        addP(ICON_PHONE_BATTERY_SIZE, new PointF(8, 13));
        addP(ICON_WATCH_BATTERY_LARGE_SIZE, new PointF(11, 17));
        addP(ICON_PHONE_BATTERY_LARGE_SIZE, new PointF(10, 17));
        addP(ICON_WATCH_BATTERY_TYPE_2_SIZE, new PointF(14, 21));
        addP(ICON_PHONE_BATTERY_TYPE_3_SIZE, new PointF(14, 22));
        addP(ICON_WATCH_BATTERY_TYPE_2_LARGE_SIZE, new PointF(18, 28));
        addP(ICON_PHONE_BATTERY_TYPE_3_LARGE_SIZE, new PointF(18, 29));
        // The phone battery row sits 21 below the watch battery row (241 − 220).
        addF(ICON_WATCH_BATTERY_Y, 220);
        addF(ICON_PHONE_BATTERY_Y, 241);
        // The text x of 89 lies 10 to the right of the icon x of 79.
        addF(ICON_DUAL_BATTERY_X, 79);
        addF(ICON_DUAL_BATTERY_TETX_X, 89);
        // The SQ entries currently hold the same numbers as the plain ones: 79, 89, 220 and 241.
        // They are still separate keys, so editing one does not move the other.
        addF(ICON_DUAL_BATTERY_X_SQ, 79);
        addF(ICON_DUAL_BATTERY_TETX_X_SQ, 89);
        addF(ICON_WATCH_BATTERY_Y_SQ, 220);
        addF(ICON_PHONE_BATTERY_Y_SQ, 241);

        addP(ICON_STEPS_SIZE, new PointF(14, 23));
        addP(ICON_MAIN_DISTANCE_SIZE, new PointF(17, 24));
        addP(ICON_MAIN_CALORIES_SIZE, new PointF(18, 24));
        addP(ICON_BATTERY_SIZE, new PointF(34, 16));
        addF(ICON_HOME_SIZE, 15);
        addF(ICON_HOME_LARGE_SIZE, 20);
        addF(ICON_INDICATOR_SIZE, 35);
        addF(ICON_INDICATOR_LARGE_SIZE, 45);
        // ICON_SMALL_RADIUS is half of ICON_BIG_RADIUS (14 against 28). The LARGE small radius is
        // 19, about 1.3 × 14.
        addF(ICON_BIG_RADIUS, 28);
        addF(ICON_SMALL_RADIUS, 14);
        addF(ICON_SMALL_LARGE_RADIUS, 19);

        // 114 is the horizontal center of AREA_SHORTCUT1_TAP_COO ((84 + 144) / 2).
        // ICON_SETTINGS_X, at 206, is the center of AREA_SHORTCUT2_TAP_COO ((176 + 236) / 2). Both
        // sit 46 from 160.
        addF(ICON_MUSIC_X, 114);
        addF(ICON_SETTINGS_X, 206);
        addF(ICON_WEATHER_SMALL_SIZE, 24);
        addF(ICON_WEATHER_SMALL_LARGE_SIZE, 31);
        // The LARGE sizes scale by about 1.3: 66 becomes 86, and 39 becomes 50.
        addP(ICON_PLACEHOLDER_BIG_SIZE, new PointF(66, 66));
        addP(ICON_PLACEHOLDER_BIG_LARGE_SIZE, new PointF(86, 86));
        addP(ICON_PLACEHOLDER_SMALL_SIZE, new PointF(39, 39));
        addP(ICON_PLACEHOLDER_SMALL_LARGE_SIZE, new PointF(50, 50));

        // Non-integer floats are allowed in PointF. The SQ entry is slightly bigger, 300×122
        // against 290.6×117.6.
        addP(PLACEHOLDER_SIZE, new PointF(290.6f, 117.6f));
        addP(PLACEHOLDER_SIZE_SQ, new PointF(300, 122));

        // Icons 1 and 3 lie nearly mirrored about x = 160 (80 and 239.5), on the same y of 222.
        // Icon 2 is centered at x = 160, lower at 257.5. Icons 4_2 and 5_10 share y = 90.
        addP(PLACEHOLDER_CENTER, new PointF(160, 250));
        addP(PLACEHOLDER_ICON1_CENTER, new PointF(80, 222));
        addP(PLACEHOLDER_ICON2_CENTER, new PointF(160, 257.5f));
        addP(PLACEHOLDER_ICON3_CENTER, new PointF(239.5f, 222));
        addP(PLACEHOLDER_ICON4_2_CENTER, new PointF(218, 90));
        addP(PLACEHOLDER_ICON5_10_CENTER, new PointF(100, 90));

        addRect(AREA_PLACEHOLDER_2_TAP_COO_LARGE_360, new Rect(121, 228, 200, 292));

        addRect(AREA_PLACEHOLDER_1_TAP_COO_LARGE, new Rect(50, 192, 110, 252));
        addRect(AREA_PLACEHOLDER_2_TAP_COO_LARGE, new Rect(130, 228, 190, 288));
        addRect(AREA_PLACEHOLDER_3_TAP_COO_LARGE, new Rect(210, 192, 270, 252));
        addRect(AREA_PLACEHOLDER_4_2_TAP_COO_LARGE, new Rect(188, 60, 248, 120));
        addRect(AREA_PLACEHOLDER_5_10_TAP_COO_LARGE, new Rect(70, 60, 130, 120));

        // Three boxes 79 wide, side by side with one unit between them (120→121, 200→201). The
        // middle box reaches further down, to 302 against 275.
        addRect(AREA_PLACEHOLDER_1_TAP_COO_SQ, new Rect(41, 210, 120, 275));
        addRect(AREA_PLACEHOLDER_2_TAP_COO_SQ, new Rect(121, 232, 200, 302));
        addRect(AREA_PLACEHOLDER_3_TAP_COO_SQ, new Rect(201, 210, 280, 275));

        // The outer LARGE_SQ boxes are moved 15 outward from the SQ ones (41→26, 201→216). The
        // middle box keeps x 121..200 but rises 10 (232..302 becomes 222..292).
        addRect(AREA_PLACEHOLDER_1_TAP_COO_LARGE_SQ, new Rect(26, 210, 105, 275));
        addRect(AREA_PLACEHOLDER_2_TAP_COO_LARGE_SQ, new Rect(121, 222, 200, 292));
        addRect(AREA_PLACEHOLDER_3_TAP_COO_LARGE_SQ, new Rect(216, 210, 295, 275));

        // All of these shortcut boxes are 60×60 with top 37. Their centers are mirrored about 160:
        // 114/206 for the plain boxes, 99/221 for LARGE_SQ and 104/216 for LARGE.
        addRect(AREA_SHORTCUT1_TAP_COO, new Rect(84, 37, 144, 97));
        addRect(AREA_SHORTCUT1_LARGE_SQ_TAP_COO, new Rect(69, 37, 129, 97));
        addRect(AREA_SHORTCUT1_LARGE_TAP_COO, new Rect(74, 37, 134, 97));
        // The home box is centered at x = 160 and spans 27..87, so it sits 10 higher than the
        // shortcut boxes beside it.
        addRect(AREA_HOME_TAP_COO, new Rect(130, 27, 190, 87));
        addRect(AREA_SHORTCUT2_TAP_COO, new Rect(176, 37, 236, 97));
        addRect(AREA_SHORTCUT2_LARGE_SQ_TAP_COO, new Rect(191, 37, 251, 97));
        addRect(AREA_SHORTCUT2_LARGE_TAP_COO, new Rect(186, 37, 246, 97));


        // The text offset is written as a sum, 3.25 + 13.75 = 17, so it lies 13.75 below the icon
        // offset.
        addF(PLACEHOLDER_ICON_ICON_Y, 3.25f);
        addF(PLACEHOLDER_ICON_TEXT_Y, 3.25f + 13.75f);
        // Written as sums, the three x values are 89, 160 (91 + 69) and 231 (93 + 138). That gives
        // steps of 71 and a layout mirrored about 160.
        addF(PLACEHOLDER_ICON_SQ_X1, 89f);
        addF(PLACEHOLDER_ICON_SQ_X2, 91f + 69);
        addF(PLACEHOLDER_ICON_SQ_X3, 93f + 138);
        addF(PLACEHOLDER_ICON_OUTLINE_RADIUS, 27);
        addF(PLACEHOLDER_ICON_OUTLINE_STROKE, 1.5f);
        addF(EXTERNAL_COMPLICATION_ICON_SIZE, 64);
        addF(PLACEHOLDER_ICON_SIZE_LARGE, 76);
        // On the SQ layout, the second icon sits 35 lower than the others (264 against 229).
        addF(PLACEHOLDER_ICON_SQ_Y, 229);
        addF(PLACEHOLDER_ICON2_SQ_Y, 264);
        addP(PLACEHOLDER_ICON2_360_CENTER, new PointF(160, 260));
        addP(VERTICAL_LINE_SIZE, new PointF(.3f, 64.2f));
        // SEC_INDICATOR2 is 7 more than SEC_INDICATOR (315 against 308).
        addF(SEC_INDICATOR, 308);
        addF(SEC_INDICATOR2, 315);
        addP(VERTICAL_LINE_COO, new PointF(102, 175));
        addF(VERTICAL_LINE_WIDTH, .3f);
        // DAY_X is 160, half of the 320 passed to super.
        addF(DAY_X, 160);
        addF(DAY_Y_TOP, 128);

        // Each base-text row sits 18 above the matching day row: 110 against 128 for the top, and
        // 130 against 148 for the center.
        addF(BASE_TEXT_Y_TOP, 110);
        addF(BASE_TEXT_Y_CENTER, 130);

        addF(DAY_Y_CENTER, 148);
        addF(OFFSET_LARGE_EXTRA_LARGE_CENTER, 18);
        addF(OFFSET_LARGE_LARGE_CENTER, 5);
        addF(HOUR_TEXT_X, 150);
        // The three icon x values step by 40 around 160 (120, 160, 200). The missed-event text y,
        // 70, is 18 below the icon y of 52.
        addF(ICONS_MISSED_Y, 52);
        addF(ICONS_MISSED_1X, 120);
        addF(ICONS_MISSED_2X, 160);
        addF(ICONS_MISSED_3X, 200);
        addF(TEXT_MISSED_Y, 70);
        // FONT_SEC (13) and FONT_DAY (14) repeat the values of FONT_13 and FONT_14 under different
        // keys.
        addF(FONT_DAY, 14f);
        addF(FONT_INDICATORS_LARGE, 17f);
        addF(FONT_ERROR, 18f);
        addF(FONT_SEC, 13f);
        addF(FONT_MISSED, 11f);
        addF(FONT_TIME, 29f);
        addF(ICON_HOME_Y, 60f);
        addF(ICON_SECOND_ROW_Y, 67f);

        // These sizes are not square. The mail icon uses fractional values, 14.5×11.6.
        addP(ICONS_MISSED_CALL_SIZE, new PointF(16, 12));
        addP(ICONS_MISSED_SMS_SIZE, new PointF(13, 13));
        addP(ICONS_MISSED_MAIL_SIZE, new PointF(14.5f, 11.6f));
        addF(ICON_WEATHER_SIZE, 65f);
        addF(SEC_INDICATOR_STROKE, 6f);
        // Twice this radius is 308.6, just above SEC_INDICATOR's 308. The stroke of 6 is set on
        // the line above.
        addF(SEC_INDICATOR_RADIUS, 154.3f);

        addColor(SEC_INDICATOR_COLOR, getColor(BASE_TEXT_COLOR));
        addColor(COLOR_TEXT, getColor(BASE_TEXT_COLOR));
        addColor(BG_COLOR, Color.parseColor("#2e2e2e"));
        // Eight palette entries, each parsed from a six-digit hex string and so fully opaque.
        addColor(COLOR_1, Color.parseColor("#E2151A"));
        addColor(COLOR_2, Color.parseColor("#4EB443"));
        addColor(COLOR_3, Color.parseColor("#47ABE3"));
        addColor(COLOR_4, Color.parseColor("#EFB92B"));
        addColor(COLOR_5, Color.parseColor("#C83481"));
        addColor(COLOR_6, Color.parseColor("#5962A3"));
        addColor(COLOR_7, Color.parseColor("#5BCCB6"));
        addColor(COLOR_8, Color.parseColor("#FE7662"));
        // Both touch-feedback colors use eight-digit strings, so each carries its own alpha byte
        // in front of the RGB value.
        addColor(COLOR_TOUCH_FEEDBACK_FOR_WHITE, Color.parseColor("#50666666"));
        addColor(COLOR_TOUCH_FEEDBACK, Color.parseColor("#70ffffff"));
        addP(ICON_WEATHER_RIGHT_BOTTOM, new PointF(90, 175));
        // COLOR_AMBIENT parses the same string as RANGE_VALUE_OFF_COLOR, and COLOR_AMBIENT_RADIAL
        // the same as HAND_COLOR_LTGRAY. They are separate entries all the same.
        addColor(COLOR_AMBIENT, Color.parseColor("#4d4d4d"));
        addColor(COLOR_AMBIENT_DARK, Color.parseColor("#000000"));
        addColor(COLOR_AMBIENT_RADIAL, Color.parseColor("#999999"));
        addColor(PLACEHOLDER_ICON_COLOR, Color.WHITE);
        addColor(PLACEHOLDER_ICON_COLOR_AMBIENT, Color.parseColor("#f9f9f9"));
        addColor(PLACEHOLDER_ICON_COLOR_OUTLINE, Color.parseColor("#d7d7d7"));
        addColor(FONT_COLOR_INDICATORS, Color.parseColor("#363d3e"));
        addF(ICON_HOME_RADIUS, 23);
        addF(ICON_HOME_OUTLINE_STROKE, 2);
        addF(ERROR_TEXT_Y, 100);
        addF(ERROR_PREMIUM_TEXT_Y, 140);
        // The only entry named for the dial, set to 289.
        addF(SEC_MINUTE_HOUR_DIAL, 289f);
        // HAND_COLOR_DKGRAY uses the same string as FONT_COLOR_INDICATORS. HAND_COLOR_WHITE yields
        // the same int as PLACEHOLDER_ICON_COLOR's Color.WHITE.
        addColor(HAND_COLOR_DKGRAY, Color.parseColor("#363d3e"));
        addColor(HAND_COLOR_LTGRAY, Color.parseColor("#999999"));
        addColor(HAND_COLOR_WHITE, Color.parseColor("#ffffff"));
        addF(HAND_OFFSET_Y_TOP, 2);

        addF(HAND_MINUTE_STROKE_SIZE, 6);
        addP(HAND_MINUTE_INNER_SIZE, new PointF(4, 120));

        // The hour hand uses the same stroke, 6, and the same inner first number, 4, as the minute
        // hand. Only the second inner number is shorter, 32 against 120.
        addF(HAND_HOUR_STROKE_SIZE, 6);
        addP(HAND_HOUR_INNER_SIZE, new PointF(4, 32));

        // The second-hand size is 2×170. The offset of 15 is a separate float entry.
        addP(ICON_SECOND_HAND_SIZE, new PointF(2, 170));
        addF(ICON_SECOND_HAND_OFFSET, 15);

        // These two 60×60 boxes are mirrored about x = 160: 260..320 and 0..60, on the same
        // 130..190 band.
        addRect(AREA_NEXT_ITEM_TAP_COO, new Rect(260, 130, 320, 190));
        addRect(AREA_PREV_ITEM_TAP_COO, new Rect(0, 130, 60, 190));

        // Each size step has its own offset pair. The +5 step uses (8, 8), and the +10 step uses
        // (15, 15).
        addF(FONT_BIGGER, 5f);
        addP(FONT_BIGGER_OFFSET, new PointF(8, 8));
        addF(FONT_BIGGEST, 10f);
        addP(FONT_BIGGEST_OFFSET, new PointF(15, 15));

        // The center box is 130..190 on both axes, so it is centered on (160, 160). The side boxes
        // are centered on (50, 125) and (270, 125), matching QA_LEFT_ICON_COO and
        // QA_RIGHT_ICON_COO below.
        addRect(AREA_QA_TAP_COO, new Rect(130, 130, 190, 190));
        addRect(AREA_QA_LEFT_TAP_COO, new Rect(20, 95, 80, 155));
        addRect(AREA_QA_RIGHT_TAP_COO, new Rect(240, 95, 300, 155));
        addP(QA_LEFT_ICON_COO, new PointF(50, 125));
        addP(QA_RIGHT_ICON_COO, new PointF(270, 125));

        addP(ICON_STEPS_LARGE_SIZE, new PointF(18, 30));
        addP(ICON_MAIN_DISTANCE_LARGE_SIZE, new PointF(23, 31));
        addP(ICON_MAIN_CALORIES_LARGE_SIZE, new PointF(24, 31));

        // large circles
        addF(PLACEHOLDER_ICON_SQ_LARGE_Y, 229);
        // In the LARGE layout, the second circle drops 25 below the others (254 against 229),
        // compared with 35 on the smaller SQ layout.
        addF(PLACEHOLDER_ICON2_SQ_LARGE_Y, 254);
        addP(PLACEHOLDER_ICON2_360_LARGE_CENTER, new PointF(160, 240));
        // The three x values step by 86 around 160 (74, 160, 246), wider than the 71 step of the
        // smaller SQ row.
        addF(PLACEHOLDER_ICON_SQ_LARGE_X1, 74f);
        addF(PLACEHOLDER_ICON_SQ_LARGE_X2, 160f);
        addF(PLACEHOLDER_ICON_SQ_LARGE_X3, 246f);

        // Each LARGE size here adds 5 to both numbers for the plain icon (16×17 becomes 21×22) and
        // 6 for the TYPE_3 icon (20×21 becomes 26×27).
        addP(ICON_NO_PHONE_BATTERY_SIZE, new PointF(16, 17));
        addP(ICON_NO_PHONE_BATTERY_LARGE_SIZE, new PointF(21, 22));
        addP(ICON_NO_PHONE_BATTERY_TYPE_3_SIZE, new PointF(20, 21));
        addP(ICON_NO_PHONE_BATTERY_TYPE_3_LARGE_SIZE, new PointF(26, 27));

    }
}
