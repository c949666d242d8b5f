package bribevan.android.watchface.base.spec;

import android.graphics.Rect;

import bribevan.android.watchface.base.model.BaseSpec;

/**
 * Music panel: volume down, note and volume up in a row under the close icon, then previous,
 * play and next across the middle, and stop at the bottom.
 */
public class MusicSpec extends BaseSpec {
    public static final String COL1_X = "COL1_X";
    public static final String COL2_X = "COL2_X";
    public static final String COL3_X = "COL3_X";
    public static final String ICON_OUTLINE_SIZE = "ICON_OUTLINE_SIZE";
    public static final String ICON_SIZE = "ICON_SIZE";
    public static final String MUSIC_ICON_SIZE = "MUSIC_ICON_SIZE";
    public static final String PLAY_ICON_OUTLINE_SIZE = "PLAY_ICON_OUTLINE_SIZE";
    public static final String PLAY_ICON_SIZE = "PLAY_ICON_SIZE";
    public static final String ROW1_Y = "ROW1_Y";
    public static final String ROW2_Y = "ROW2_Y";
    public static final String ROW3_Y = "ROW3_Y";
    public static final String SOUND_ICON_SIZE = "SOUND_ICON_SIZE";
    public static final String SOUND_ICON_Y = "SOUND_ICON_Y";
    public static final String NEXT_TAP_AREA = "NEXT_TAP_AREA";
    public static final String PLAY_TAP_AREA = "PLAY_TAP_AREA";
    public static final String PREV_TAP_AREA = "PREV_TAP_AREA";
    public static final String SOUND_DECREASE_TAP_AREA = "SOUND_DECREASE_TAP_AREA";
    public static final String SOUND_INCREASE_TAP_AREA = "SOUND_INCREASE_TAP_AREA";
    public static final String STOP_TAP_AREA = "STOP_TAP_AREA";

    public MusicSpec() {
        super(320f);

        addF(COL1_X, 82);
        addF(COL2_X, 160);
        addF(COL3_X, 238);
        addF(SOUND_ICON_Y, 86);
        // Play and the previous/next pair share the middle line.
        addF(ROW1_Y, 166);
        addF(ROW2_Y, 166);
        addF(ROW3_Y, 244);

        addF(ICON_SIZE, 22);
        addF(ICON_OUTLINE_SIZE, 24);
        addF(PLAY_ICON_SIZE, 32);
        addF(PLAY_ICON_OUTLINE_SIZE, 36);
        addF(SOUND_ICON_SIZE, 20);
        addF(MUSIC_ICON_SIZE, 26);

        // Each area encloses its outline circle: the 24 radius for the small buttons, 36 for play.
        addRect(SOUND_DECREASE_TAP_AREA, new Rect(52, 56, 112, 116));
        addRect(SOUND_INCREASE_TAP_AREA, new Rect(208, 56, 268, 116));
        addRect(PLAY_TAP_AREA, new Rect(120, 126, 200, 206));
        addRect(PREV_TAP_AREA, new Rect(52, 136, 112, 196));
        addRect(NEXT_TAP_AREA, new Rect(208, 136, 268, 196));
        addRect(STOP_TAP_AREA, new Rect(128, 214, 192, 274));
    }
}
