/*
 * Keeps the watch face's settings in Prefs under string keys. A single default table ties each key
 * to a default value, and that value's Java type decides how the key is stored and read. A DataMap
 * from the phone is applied by setConfigUpdate, which walks the table, writes each value the map
 * carries and reports all changed keys to one listener in a single call. Settings screens go
 * through the generic getBoolean, getInt, setBoolean and setInt, and the two setters also notify.
 * Typed getters read single keys, while the setters for brightness, lock and flashlight state
 * write without notifying. The class is used as a lazily created, process-wide singleton.
 */
package bribevan.android.watchface.base;

import android.content.ComponentName;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.wearable.DataMap;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import bribevan.android.watchface.base.activity.BaseWearInAppBillingActivity;
import bribevan.android.watchface.shared.model.CustomTimeZone;

/**
 * The watch's settings, stored through Prefs, each under its key with a default. The phone sends
 * them as a DataMap under the same keys; the settings screens use the generic accessors.
 * Screen brightness levels run from 0 (darkest) to 4 (full); the ambient dimming levels from 1
 * (darkest) to 11 (no dimming overlay).
 */
public class ConfigManager {

    /**
     * Each key's string value equals its name and serves as both the DataMap key and the Prefs
     * key, so changing a value here stops the phone's updates from matching and leaves values
     * already stored under the old string unread.
     */
    public static final String CONFIG_ACCENT_COLOR = "CONFIG_ACCENT_COLOR";

    /**
     * The shortcut, indicator, LB and QA keys hold action id strings such as "VIEW_MY_WEATHER";
     * nothing here validates them, and setConfigUpdate stores any string the phone sends as is.
     */
    public static final String KEY_CONFIG_INDICATOR_SHORTCUT_LEFT = "KEY_CONFIG_INDICATOR_SHORTCUT_LEFT";
    public static final String KEY_CONFIG_INDICATOR_SHORTCUT_MID = "KEY_CONFIG_INDICATOR_SHORTCUT_MID";
    public static final String KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT = "KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT";
    public static final String KEY_CONFIG_INDICATOR_SHORTCUT_2 = "KEY_CONFIG_INDICATOR_SHORTCUT_2";
    public static final String KEY_CONFIG_INDICATOR_SHORTCUT_10 = "KEY_CONFIG_INDICATOR_SHORTCUT_10";
    public static final String KEY_CONFIG_INDICATOR_SIZE = "KEY_CONFIG_INDICATOR_SIZE";
    public static final String KEY_CONFIG_LB_TOP_LEFT = "KEY_CONFIG_LB_TOP_LEFT";
    public static final String KEY_CONFIG_LB_TOP_MIDDLE = "KEY_CONFIG_LB_TOP_MIDDLE";
    public static final String KEY_CONFIG_LB_TOP_RIGHT = "KEY_CONFIG_LB_TOP_RIGHT";
    public static final String KEY_CONFIG_LB_BOTTOM_RIGHT = "KEY_CONFIG_LB_BOTTOM_RIGHT";
    public static final String KEY_CONFIG_LB_BOTTOM_LEFT = "KEY_CONFIG_LB_BOTTOM_LEFT";
    public static final String KEY_CONFIG_QA_SHORTCUT_1 = "KEY_CONFIG_QA_SHORTCUT_1";
    public static final String KEY_CONFIG_QA_SHORTCUT_2 = "KEY_CONFIG_QA_SHORTCUT_2";
    public static final String KEY_CONFIG_QA_SHORTCUT_3 = "KEY_CONFIG_QA_SHORTCUT_3";
    public static final String KEY_CONFIG_QA_SHORTCUT_4 = "KEY_CONFIG_QA_SHORTCUT_4";
    public static final String KEY_CONFIG_QA_MIDDLE_ENABLED = "KEY_CONFIG_QA_MIDDLE_ENABLED";
    public static final String KEY_CONFIG_SHOW_TOP_SHORTCUTS = "KEY_CONFIG_SHOW_TOP_SHORTCUTS";
    public static final String KEY_CONFIG_LAUNCHER_MODE = "KEY_CONFIG_LAUNCHER_MODE";
    public static final String KEY_CONFIG_EXTENDED_LAUNCHER_ENABLED = "KEY_CONFIG_EXTENDED_LAUNCHER_ENABLED";

    /**
     * The night mode keys mix booleans and int hours; the defaults in the table below fix each
     * one's stored type.
     */
    public static final String KEY_CONFIG_NIGHT_MODE_AUTOMATIC = "KEY_CONFIG_NIGHT_MODE_AUTOMATIC";
    public static final String KEY_CONFIG_NIGHT_MODE_AUTOMATIC_FROM = "KEY_CONFIG_NIGHT_MODE_AUTOMATIC_FROM";
    public static final String KEY_CONFIG_NIGHT_MODE_AUTOMATIC_TO = "KEY_CONFIG_NIGHT_MODE_AUTOMATIC_TO";
    public static final String KEY_CONFIG_NIGHT_MODE_DECREASE_BRIGHTNESS = "KEY_CONFIG_NIGHT_MODE_DECREASE_BRIGHTNESS";
    /**
     * Written by the face through setBrightness and read back unclamped by getBrightness, so
     * staying within 0..4 depends on what was stored.
     */
    public static final String KEY_CONFIG_BRIGHTNESS = "KEY_CONFIG_BRIGHTNESS";
    public static final String KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE = "KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE";
    /**
     * Both ambient levels use the 1..11 scale of getBrightnessColorAlfaForColor; their defaults 11
     * and 6 give overlay alphas of 0 and 115.
     */
    public static final String KEY_CONFIG_BRIGHTNESS_LEVEL_AMBIENT = "KEY_CONFIG_BRIGHTNESS_LEVEL_AMBIENT";
    public static final String KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE_AMBIENT = "KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE_AMBIENT";

    /**
     * These full-hour flags are independent booleans; nothing in this class combines the main flag
     * with the sound or vibration ones.
     */
    public static final String KEY_CONFIG_FULL_HOUR_NOTIFICATION_ENABLED = "KEY_CONFIG_FULL_HOUR_NOTIFICATION_ENABLED";
    public static final String KEY_CONFIG_FULL_HOUR_SOUND_ENABLED = "KEY_CONFIG_FULL_HOUR_SOUND_ENABLED";
    public static final String KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED = "KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED";
    public static final String KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED = "KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED";
    public static final String KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED = "KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED";
    public static final String KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED = "KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED";
    public static final String KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED = "KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED";
    public static final String KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED = "KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED";
    public static final String KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED = "KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED";

    public static final String KEY_CONFIG_TOUCH_FEEDBACK_ENABLED = "KEY_CONFIG_TOUCH_FEEDBACK_ENABLED";
    public static final String KEY_CONFIG_LANGUAGE = "KEY_CONFIG_LANGUAGE";
    public static final String KEY_CONFIG_TEMP_UNIT_CELSIUS = "KEY_CONFIG_TEMP_UNIT_CELSIUS";
    public static final String KEY_CONFIG_SPEED_UNIT_METRIC = "KEY_CONFIG_SPEED_UNIT_METRIC";
    public static final String KEY_CONFIG_DATE_FORMAT = "KEY_CONFIG_DATE_FORMAT";
    public static final String KEY_CONFIG_TIMEZONE = "KEY_CONFIG_TIMEZONE";
    public static final String KEY_CONFIG_USE_TIMEZONE_FOR_DIGITAL_TIME = "KEY_CONFIG_USE_TIMEZONE_FOR_DIGITAL_TIME";
    public static final String KEY_CONFIG_IGNORE_TIMEZONE_DST = "KEY_CONFIG_IGNORE_TIMEZONE_DST";
    public static final String KEY_CONFIG_USE_TRUE_BLACK = "KEY_CONFIG_USE_TRUE_BLACK";
    /**
     * Read with getLong because its default in the table is a long literal.
     */
    public static final String KEY_CONFIG_SCREEN_TIME_INTERVAL = "KEY_CONFIG_SCREEN_TIME_INTERVAL";
    public static final String KEY_CONFIG_SMOOTH_SECONDS = "KEY_CONFIG_SMOOTH_SECONDS";
    public static final String KEY_CONFIG_SHOW_GRADIENT = "KEY_CONFIG_SHOW_GRADIENT";
    public static final String KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED = "KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED";
    public static final String KEY_CONFIG_AUTO_LOCK_ENABLED = "KEY_CONFIG_AUTO_LOCK_ENABLED";
    public static final String KEY_CONFIG_AUTO_LOCK_STATE = "KEY_CONFIG_AUTO_LOCK_STATE";

    public static final String KEY_CONFIG_SHOW_HANDS = "KEY_CONFIG_SHOW_HANDS";
    public static final String KEY_CONFIG_SHOW_SECOND_HAND = "KEY_CONFIG_SHOW_SECOND_HAND";
    public static final String KEY_CONFIG_HAND_OUTER_COLOR = "KEY_CONFIG_HAND_OUTER_COLOR";
    public static final String KEY_CONFIG_HAND_TRANSPARENCY_LEVEL = "KEY_CONFIG_HAND_TRANSPARENCY_LEVEL";
    public static final String KEY_CONFIG_MARKER_STYLE = "KEY_CONFIG_MARKER_STYLE";
    public static final String KEY_CONFIG_MARKERS_COLOR = "KEY_CONFIG_MARKERS_COLOR";

    /**
     * State and colour are written by setters that skip the listener; the blink rate is a long.
     */
    public static final String KEY_CONFIG_FLASH_LIGHT_STATE = "KEY_CONFIG_FLASH_LIGHT_STATE";
    public static final String KEY_CONFIG_FLASH_LIGHT_COLOR = "KEY_CONFIG_FLASH_LIGHT_COLOR";
    public static final String KEY_CONFIG_FLASH_LIGHT_BLINK_RATE = "KEY_CONFIG_FLASH_LIGHT_BLINK_RATE";

    /**
     * Several of these ambient keys have no dedicated getter here and are read through getBoolean
     * or getInt with the key itself.
     */
    public static final String KEY_CONFIG_ENABLE_GRAYSCALE_FOR_OLED = "KEY_CONFIG_ENABLE_GRAYSCALE_FOR_OLED";
    public static final String KEY_CONFIG_SHOW_PEEK_CARD_AMBIENT = "KEY_CONFIG_SHOW_PEEK_CARD_AMBIENT";
    public static final String KEY_CONFIG_PEEK_CARD_TRANSLUCENT_AMBIENT = "KEY_CONFIG_PEEK_CARD_TRANSLUCENT_AMBIENT";
    public static final String KEY_CONFIG_AMBIENT_BG_COLOR_DARK = "KEY_CONFIG_AMBIENT_BG_COLOR_DARK";
    public static final String KEY_CONFIG_AMBIENT_DARK_BG_FOR_INDICATOR = "KEY_CONFIG_AMBIENT_DARK_BG_FOR_INDICATOR";
    public static final String KEY_CONFIG_AMBIENT_SHOW_GRADIENT = "KEY_CONFIG_AMBIENT_SHOW_GRADIENT";
    public static final String KEY_CONFIG_AMBIENT_SHOW_RIGHT_INDICATOR = "KEY_CONFIG_AMBIENT_SHOW_RIGHT_INDICATOR";
    public static final String KEY_CONFIG_AMBIENT_SHOW_LEFT_INDICATOR = "KEY_CONFIG_AMBIENT_SHOW_LEFT_INDICATOR";
    public static final String KEY_CONFIG_AMBIENT_SHOW_MID_INDICATOR = "KEY_CONFIG_AMBIENT_SHOW_MID_INDICATOR";
    public static final String KEY_CONFIG_AMBIENT_SHOW_DATE = "KEY_CONFIG_AMBIENT_SHOW_DATE";
    public static final String KEY_CONFIG_AMBIENT_TIME_TEXT_SIZE = "KEY_CONFIG_AMBIENT_TIME_TEXT_SIZE";
    public static final String KEY_CONFIG_AMBIENT_TIME_POSITION = "KEY_CONFIG_AMBIENT_TIME_POSITION";
    public static final String KEY_CONFIG_AMBIENT_SHOW_TOP_SHORTCUTS = "KEY_CONFIG_AMBIENT_SHOW_TOP_SHORTCUTS";
    public static final String KEY_CONFIG_AMBIENT_SHOW_DIGITAL_CLOCK = "KEY_CONFIG_AMBIENT_SHOW_DIGITAL_CLOCK";
    public static final String KEY_CONFIG_AMBIENT_SHOW_NUMBERS = "KEY_CONFIG_AMBIENT_SHOW_NUMBERS";
    public static final String KEY_CONFIG_AMBIENT_SHOW_MARKERS = "KEY_CONFIG_AMBIENT_SHOW_MARKERS";
    public static final String KEY_CONFIG_AMBIENT_CONTRAST_WATCH_HAND = "KEY_CONFIG_AMBIENT_CONTRAST_WATCH_HAND";
    public static final String KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS = "KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS";
    public static final String KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN = "KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN";
    public static final String KEY_CONFIG_AMBIENT_QA_LEFT_ENABLED = "KEY_CONFIG_AMBIENT_QA_LEFT_ENABLED";
    public static final String KEY_CONFIG_AMBIENT_QA_RIGHT_ENABLED = "KEY_CONFIG_AMBIENT_QA_RIGHT_ENABLED";

    /**
     * A fully qualified class name used only by getWatchFaceComponent; because it is a plain
     * string, the compiler does not check it, so it must be kept in step if that class moves.
     */
    private static final String WATCH_FACE_CLASS = "bribevan.android.watchface.base.SpinWatchFace";

    // Every known key with its default; the default's type is the key's type.
    private static final Map<String, Object> DEFAULTS = new LinkedHashMap<>();

    static {
        // the first colour of Spin's palette (NormalSpec COLOR_1), whose dial and hands are ic_bg_1, ic_hand_*_1
        DEFAULTS.put(CONFIG_ACCENT_COLOR, 0xFFE2151A);

        // Listing a key in this table is what lets setConfigUpdate accept it and gives the typed
        // getters a default; a key left out is skipped during sync and reads as false, 0, 0L or
        // empty.
        DEFAULTS.put(KEY_CONFIG_INDICATOR_SHORTCUT_LEFT, "VIEW_MY_WEATHER");
        DEFAULTS.put(KEY_CONFIG_INDICATOR_SHORTCUT_MID, "VIEW_MY_BATTERY");
        DEFAULTS.put(KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT, "VIEW_MY_DEVICE_USAGE");
        DEFAULTS.put(KEY_CONFIG_INDICATOR_SHORTCUT_2, "VIEW_MY_TOGGLES");
        DEFAULTS.put(KEY_CONFIG_INDICATOR_SHORTCUT_10, "VIEW_MY_DAY_WEEK_STATS");
        // Integer literals box to Integer, so keys like this one are read from the DataMap with
        // getInt and stored with putInt.
        DEFAULTS.put(KEY_CONFIG_INDICATOR_SIZE, 1);
        DEFAULTS.put(KEY_CONFIG_LB_TOP_LEFT, "WATCH_APP_FLASHLIGHT");
        DEFAULTS.put(KEY_CONFIG_LB_TOP_MIDDLE, "VIEW_MY_MUSIC_CONTROL");
        DEFAULTS.put(KEY_CONFIG_LB_TOP_RIGHT, "VIEW_MY_TOGGLES");
        DEFAULTS.put(KEY_CONFIG_LB_BOTTOM_RIGHT, "WATCH_ACTION_SETTINGS");
        DEFAULTS.put(KEY_CONFIG_LB_BOTTOM_LEFT, "VIEW_MY_WEATHER");
        DEFAULTS.put(KEY_CONFIG_QA_SHORTCUT_1, "WATCH_APP_FLASHLIGHT");
        DEFAULTS.put(KEY_CONFIG_QA_SHORTCUT_2, "VIEW_MY_MUSIC_CONTROL");
        DEFAULTS.put(KEY_CONFIG_QA_SHORTCUT_3, "VIEW_MY_TOGGLES");
        DEFAULTS.put(KEY_CONFIG_QA_SHORTCUT_4, "WATCH_ACTION_SETTINGS");
        DEFAULTS.put(KEY_CONFIG_QA_MIDDLE_ENABLED, true);
        DEFAULTS.put(KEY_CONFIG_SHOW_TOP_SHORTCUTS, true);
        DEFAULTS.put(KEY_CONFIG_LAUNCHER_MODE, 1);
        DEFAULTS.put(KEY_CONFIG_EXTENDED_LAUNCHER_ENABLED, false);

        // night mode from/to are hours of the day
        DEFAULTS.put(KEY_CONFIG_NIGHT_MODE_AUTOMATIC, false);
        // With from 22 and to 7, the default window wraps past midnight, so from can be greater
        // than to.
        DEFAULTS.put(KEY_CONFIG_NIGHT_MODE_AUTOMATIC_FROM, 22);
        DEFAULTS.put(KEY_CONFIG_NIGHT_MODE_AUTOMATIC_TO, 7);
        DEFAULTS.put(KEY_CONFIG_NIGHT_MODE_DECREASE_BRIGHTNESS, true);
        // Level 4 is the top of the 0..4 brightness scale, so a fresh install starts at full
        // brightness.
        DEFAULTS.put(KEY_CONFIG_BRIGHTNESS, 4);
        DEFAULTS.put(KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE, 1);
        // Level 11 yields alpha 0 in getBrightnessColorAlfaForColor, so by default no ambient
        // dimming overlay shows.
        DEFAULTS.put(KEY_CONFIG_BRIGHTNESS_LEVEL_AMBIENT, 11);
        DEFAULTS.put(KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE_AMBIENT, 6);

        DEFAULTS.put(KEY_CONFIG_FULL_HOUR_NOTIFICATION_ENABLED, false);
        DEFAULTS.put(KEY_CONFIG_FULL_HOUR_SOUND_ENABLED, true);
        DEFAULTS.put(KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED, false);
        DEFAULTS.put(KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED, false);
        DEFAULTS.put(KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED, false);
        DEFAULTS.put(KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED, true);
        DEFAULTS.put(KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED, false);
        DEFAULTS.put(KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED, false);
        DEFAULTS.put(KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED, false);

        DEFAULTS.put(KEY_CONFIG_TOUCH_FEEDBACK_ENABLED, true);
        // a language tag such as "de" or "pt-BR"; empty follows the system
        DEFAULTS.put(KEY_CONFIG_LANGUAGE, "");
        DEFAULTS.put(KEY_CONFIG_TEMP_UNIT_CELSIUS, true);
        DEFAULTS.put(KEY_CONFIG_SPEED_UNIT_METRIC, true);
        // Stored and returned as plain text by getDateFormat; it is not parsed or checked in this
        // class.
        DEFAULTS.put(KEY_CONFIG_DATE_FORMAT, "EEE d MMM");
        // the custom time zone as an Olson id such as "Europe/Prague"; empty means none
        DEFAULTS.put(KEY_CONFIG_TIMEZONE, "");
        DEFAULTS.put(KEY_CONFIG_USE_TIMEZONE_FOR_DIGITAL_TIME, false);
        DEFAULTS.put(KEY_CONFIG_IGNORE_TIMEZONE_DST, false);
        DEFAULTS.put(KEY_CONFIG_USE_TRUE_BLACK, false);
        // extra screen-on time in ms; 0 keeps the system's timeout
        DEFAULTS.put(KEY_CONFIG_SCREEN_TIME_INTERVAL, 0L);
        DEFAULTS.put(KEY_CONFIG_SMOOTH_SECONDS, false);
        DEFAULTS.put(KEY_CONFIG_SHOW_GRADIENT, true);
        DEFAULTS.put(KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED, true);
        DEFAULTS.put(KEY_CONFIG_AUTO_LOCK_ENABLED, false);
        // 0 = locked
        DEFAULTS.put(KEY_CONFIG_AUTO_LOCK_STATE, 1);

        DEFAULTS.put(KEY_CONFIG_SHOW_HANDS, true);
        DEFAULTS.put(KEY_CONFIG_SHOW_SECOND_HAND, true);
        // 1 dark gray, 2 light gray, 3 white
        DEFAULTS.put(KEY_CONFIG_HAND_OUTER_COLOR, 3);
        // paint alpha 0..255
        DEFAULTS.put(KEY_CONFIG_HAND_TRANSPARENCY_LEVEL, 255);
        DEFAULTS.put(KEY_CONFIG_MARKER_STYLE, 1);
        // An int, like the other style and colour choices here; no range is enforced when it is
        // stored.
        DEFAULTS.put(KEY_CONFIG_MARKERS_COLOR, 0);

        // state 1 = steady light, 2 = blink; colour 1..4 = white, red, green, yellow
        DEFAULTS.put(KEY_CONFIG_FLASH_LIGHT_STATE, 1);
        DEFAULTS.put(KEY_CONFIG_FLASH_LIGHT_COLOR, 1);
        // The L suffix makes this a Long default, so setConfigUpdate reads the phone's blink rate
        // with getLong and stores it with putLong.
        DEFAULTS.put(KEY_CONFIG_FLASH_LIGHT_BLINK_RATE, 500L);

        DEFAULTS.put(KEY_CONFIG_ENABLE_GRAYSCALE_FOR_OLED, false);
        DEFAULTS.put(KEY_CONFIG_SHOW_PEEK_CARD_AMBIENT, true);
        DEFAULTS.put(KEY_CONFIG_PEEK_CARD_TRANSLUCENT_AMBIENT, false);
        DEFAULTS.put(KEY_CONFIG_AMBIENT_BG_COLOR_DARK, true);
        DEFAULTS.put(KEY_CONFIG_AMBIENT_DARK_BG_FOR_INDICATOR, true);
        DEFAULTS.put(KEY_CONFIG_AMBIENT_SHOW_GRADIENT, false);
        DEFAULTS.put(KEY_CONFIG_AMBIENT_SHOW_RIGHT_INDICATOR, true);
        DEFAULTS.put(KEY_CONFIG_AMBIENT_SHOW_LEFT_INDICATOR, true);
        DEFAULTS.put(KEY_CONFIG_AMBIENT_SHOW_MID_INDICATOR, true);
        DEFAULTS.put(KEY_CONFIG_AMBIENT_SHOW_DATE, true);
        DEFAULTS.put(KEY_CONFIG_AMBIENT_TIME_TEXT_SIZE, 1);
        DEFAULTS.put(KEY_CONFIG_AMBIENT_TIME_POSITION, 1);
        DEFAULTS.put(KEY_CONFIG_AMBIENT_SHOW_TOP_SHORTCUTS, false);
        DEFAULTS.put(KEY_CONFIG_AMBIENT_SHOW_DIGITAL_CLOCK, true);
        DEFAULTS.put(KEY_CONFIG_AMBIENT_SHOW_NUMBERS, true);
        DEFAULTS.put(KEY_CONFIG_AMBIENT_SHOW_MARKERS, true);
        DEFAULTS.put(KEY_CONFIG_AMBIENT_CONTRAST_WATCH_HAND, false);
        DEFAULTS.put(KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS, true);
        DEFAULTS.put(KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN, false);
        DEFAULTS.put(KEY_CONFIG_AMBIENT_QA_LEFT_ENABLED, false);
        DEFAULTS.put(KEY_CONFIG_AMBIENT_QA_RIGHT_ENABLED, false);
    }

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ConfigManager sInstance;

    /**
     * A single slot: a later setOnConfigChangedListener call replaces the earlier listener, and
     * passing null stops all notifications.
     */
    private OnConfigChangedListener mListener;

    /**
     * The synchronized lock stops two threads that call this together from each creating an
     * instance.
     */
    public static synchronized ConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new ConfigManager();
        }
        return sInstance;
    }

    public void setOnConfigChangedListener(OnConfigChangedListener listener) {
        mListener = listener;
    }

    /**
     * Empty lists are dropped, so a sync that changed nothing never reaches the listener; the
     * listener runs synchronously on the caller's thread.
     */
    private void notifyChanged(List<String> keys) {
        if (mListener != null && !keys.isEmpty()) {
            mListener.onConfigChanged(keys);
        }
    }

    /**
     * Stores every known key the phone sent and tells the listener once which values changed.
     */
    public void setConfigUpdate(DataMap map) {
        // Collects only the keys whose stored value differs from what the phone sent, so one
        // notification can cover the whole sync.
        List<String> changed = new ArrayList<>();
        // Iterates the table rather than the map, so keys the phone sends that are not in the
        // table are ignored, and changed keys come out in the table's insertion order.
        for (Map.Entry<String, Object> entry : DEFAULTS.entrySet()) {
            String key = entry.getKey();
            // A null map skips every key, which leaves changed empty and the listener uncalled.
            if (map == null || !map.containsKey(key)) {
                continue;
            }
            // The default's runtime type picks the DataMap getter and the Prefs writer; for
            // example, CONFIG_ACCENT_COLOR has an Integer default, so it goes through getInt and
            // putInt.
            Object def = entry.getValue();
            boolean isChanged;
            if (def instanceof Boolean) {
                boolean value = map.getBoolean(key);
                // The value is compared before it is written, and a key with nothing stored is
                // compared with its default; so sending brightness 4 on a fresh install stores the
                // 4 but does not count as a change.
                isChanged = value != getBoolean(key);
                Prefs.putBoolean(key, value);
            } else if (def instanceof Integer) {
                int value = map.getInt(key);
                isChanged = value != getInt(key);
                Prefs.putInt(key, value);
            } else if (def instanceof Long) {
                long value = map.getLong(key);
                isChanged = value != getLong(key);
                Prefs.putLong(key, value);
            } else {
                String value = map.getString(key, "");
                isChanged = !value.equals(getString(key));
                Prefs.putString(key, value);
            }
            if (isChanged) {
                changed.add(key);
            }
        }
        // Logs under the tag "H_WF" the list of changed keys, which is empty when nothing
        // differed.
        Log.d("H_WF", "setConfigUpdate changed keys: " + changed);
        // Sent once, after every key has been written, so the listener reads consistent values for
        // all reported keys.
        notifyChanged(changed);
    }

    // Generic access; a key unknown here defaults to false / 0.

    public boolean getBoolean(String key) {
        // A key missing from the table, or one whose default is not a Boolean, falls back to
        // false; for example, getBoolean(KEY_CONFIG_BRIGHTNESS) with nothing stored gives false,
        // not 4.
        Object def = DEFAULTS.get(key);
        return Prefs.getBoolean(key, def instanceof Boolean ? (Boolean) def : false);
    }

    /**
     * Writes the value and then always notifies with this one key, even if the value is the same
     * as before.
     */
    public void setBoolean(String key, boolean value) {
        Prefs.putBoolean(key, value);
        notifyChanged(Collections.singletonList(key));
    }

    public int getInt(String key) {
        Object def = DEFAULTS.get(key);
        // Only an Integer default is used; a key with a Long default such as
        // KEY_CONFIG_SCREEN_TIME_INTERVAL falls back to 0 here when nothing is stored.
        return Prefs.getInt(key, def instanceof Integer ? (Integer) def : 0);
    }

    /**
     * Like setBoolean, this notifies with a one-key list every time, changed or not.
     */
    public void setInt(String key, int value) {
        Prefs.putInt(key, value);
        notifyChanged(Collections.singletonList(key));
    }

    /**
     * Private, with no matching generic setter; long keys change only through setConfigUpdate.
     */
    private long getLong(String key) {
        Object def = DEFAULTS.get(key);
        return Prefs.getLong(key, def instanceof Long ? (Long) def : 0L);
    }

    /**
     * A missing or non-String default gives an empty string, so String getters here never fall
     * back to null.
     */
    private String getString(String key) {
        Object def = DEFAULTS.get(key);
        return Prefs.getString(key, def instanceof String ? (String) def : "");
    }

    /**
     * Reads the billing activity's static last known purchase state instead of any Prefs key.
     */
    public boolean isPremiumUnlockedOrPaid() {
        return BaseWearInAppBillingActivity.isLastStatePurchased();
    }

    /**
     * Builds a new ComponentName on each call from the App instance and the fixed class name.
     */
    public ComponentName getWatchFaceComponent() {
        return new ComponentName(App.getInstance(), WATCH_FACE_CLASS);
    }

    /**
     * An unset or empty language follows Locale.getDefault(). Otherwise underscores become
     * hyphens, so a stored "pt_BR" parses as the tag "pt-BR", because forLanguageTag expects
     * hyphen-separated subtags.
     */
    public Locale getSelectedLocale() {
        String language = getString(KEY_CONFIG_LANGUAGE);
        if (TextUtils.isEmpty(language)) {
            return Locale.getDefault();
        }
        return Locale.forLanguageTag(language.replace('_', '-'));
    }

    /**
     * Returns the stored colour as a packed int, in the same form that Color.red, green and blue
     * take apart.
     */
    public int getAccentColor() {
        return getInt(CONFIG_ACCENT_COLOR);
    }

    /**
     * This getter and the indicator, LB and QA getters below return the stored action id string,
     * or the table's default when nothing is stored.
     */
    public String getIndicatorLeft() {
        return getString(KEY_CONFIG_INDICATOR_SHORTCUT_LEFT);
    }

    public String getIndicatorMid() {
        return getString(KEY_CONFIG_INDICATOR_SHORTCUT_MID);
    }

    public String getIndicatorRight() {
        return getString(KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT);
    }

    public String getIndicator2() {
        return getString(KEY_CONFIG_INDICATOR_SHORTCUT_2);
    }

    public String getIndicator10() {
        return getString(KEY_CONFIG_INDICATOR_SHORTCUT_10);
    }

    /**
     * The size is an int code with default 1; no range is checked.
     */
    public int getIndicatorSize() {
        return getInt(KEY_CONFIG_INDICATOR_SIZE);
    }

    public String getLbTopLeft() {
        return getString(KEY_CONFIG_LB_TOP_LEFT);
    }

    public String getLbTopMiddle() {
        return getString(KEY_CONFIG_LB_TOP_MIDDLE);
    }

    public String getLbTopRight() {
        return getString(KEY_CONFIG_LB_TOP_RIGHT);
    }

    public String getLbBottomRight() {
        return getString(KEY_CONFIG_LB_BOTTOM_RIGHT);
    }

    public String getLbBottomLeft() {
        return getString(KEY_CONFIG_LB_BOTTOM_LEFT);
    }

    public String getQAShortcut1() {
        return getString(KEY_CONFIG_QA_SHORTCUT_1);
    }

    public String getQAShortcut2() {
        return getString(KEY_CONFIG_QA_SHORTCUT_2);
    }

    public String getQAShortcut3() {
        return getString(KEY_CONFIG_QA_SHORTCUT_3);
    }

    public String getQAShortcut4() {
        return getString(KEY_CONFIG_QA_SHORTCUT_4);
    }

    /**
     * This flag and the shortcut-visibility flag below both default to true.
     */
    public boolean isQaMiddleEnabled() {
        return getBoolean(KEY_CONFIG_QA_MIDDLE_ENABLED);
    }

    public boolean showTopShortcuts() {
        return getBoolean(KEY_CONFIG_SHOW_TOP_SHORTCUTS);
    }

    /**
     * An int mode with default 1, returned as stored.
     */
    public int getLauncherMode() {
        return getInt(KEY_CONFIG_LAUNCHER_MODE);
    }

    public boolean isExtendedLauncherEnabled() {
        return getBoolean(KEY_CONFIG_EXTENDED_LAUNCHER_ENABLED);
    }

    /**
     * Returned unclamped; nothing here keeps the hour within 0..23.
     */
    public int getNightModeFrom() {
        return getInt(KEY_CONFIG_NIGHT_MODE_AUTOMATIC_FROM);
    }

    public int getNightModeTo() {
        return getInt(KEY_CONFIG_NIGHT_MODE_AUTOMATIC_TO);
    }

    public boolean getNightModeAutomatic() {
        return getBoolean(KEY_CONFIG_NIGHT_MODE_AUTOMATIC);
    }

    public boolean getNightModeDecreaseBrightness() {
        return getBoolean(KEY_CONFIG_NIGHT_MODE_DECREASE_BRIGHTNESS);
    }

    /**
     * Not clamped; the result stays in 0..4 only if the stored value was in that range.
     */
    public int getBrightness() {
        return getInt(KEY_CONFIG_BRIGHTNESS);
    }

    // The face stores its own brightness; it is its state, not a change to report back.
    public void setBrightness(int level) {
        Prefs.putInt(KEY_CONFIG_BRIGHTNESS, level);
    }

    public int getBrightnessLevelNightModeVal() {
        return getInt(KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE);
    }

    /**
     * The screen brightness level (0..4) of one of the five steps, step 5 being full brightness.
     */
    public int getBrightnessLevelOverlay(int step) {
        // Clamps step into 1..5 and then subtracts one, so step 5 gives 4, step 1 gives 0, and
        // out-of-range steps such as 0 or 9 give 0 and 4; it reads no setting.
        return Math.max(1, Math.min(5, step)) - 1;
    }

    public int getBrightnessLevelAmbient() {
        return getInt(KEY_CONFIG_BRIGHTNESS_LEVEL_AMBIENT);
    }

    public int getBrightnessLevelNightModeAmbient() {
        return getInt(KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE_AMBIENT);
    }

    /**
     * The colour with the alpha of a dimming overlay for the level: 11 is transparent, each level
     * below it covers a further eleventh of the screen's light.
     */
    public int getBrightnessColorAlfaForColor(int color, int level) {
        // Levels below 1 count as 1, and levels above 11 count as 11.
        int clamped = Math.max(1, Math.min(11, level));
        // Integer arithmetic: level 11 gives alpha 0, level 6 gives 5*255/11 = 115, and level 1
        // gives 10*255/11 = 231, so even the darkest level is not fully opaque.
        int alpha = (11 - clamped) * 255 / 11;
        // Only the red, green and blue channels of color are kept; its own alpha is replaced by
        // the computed one.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * This getter and the eight full-hour getters after it each read one flag with its own
     * default, and nothing here combines them.
     */
    public boolean isFullHourNotificationEnabled() {
        return getBoolean(KEY_CONFIG_FULL_HOUR_NOTIFICATION_ENABLED);
    }

    public boolean isFullHourSoundEnabled() {
        return getBoolean(KEY_CONFIG_FULL_HOUR_SOUND_ENABLED);
    }

    public boolean isFullHourSoundNmEnabled() {
        return getBoolean(KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED);
    }

    public boolean isFullHourSoundDndEnabled() {
        return getBoolean(KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED);
    }

    public boolean isFullHourSoundChargerEnabled() {
        return getBoolean(KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED);
    }

    public boolean isFullHourVibrationEnabled() {
        return getBoolean(KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED);
    }

    public boolean isFullHourVibrationNmEnabled() {
        return getBoolean(KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED);
    }

    public boolean isFullHourVibrationDndEnabled() {
        return getBoolean(KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED);
    }

    public boolean isFullHourVibrationChargerEnabled() {
        return getBoolean(KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED);
    }

    public boolean isEnabledTouchFeedback() {
        return getBoolean(KEY_CONFIG_TOUCH_FEEDBACK_ENABLED);
    }

    public boolean isTempUnitInCelsius() {
        return getBoolean(KEY_CONFIG_TEMP_UNIT_CELSIUS);
    }

    public boolean isSpeedUnitInMetric() {
        return getBoolean(KEY_CONFIG_SPEED_UNIT_METRIC);
    }

    /**
     * Returns the stored pattern text, default "EEE d MMM", unparsed.
     */
    public String getDateFormat() {
        return getString(KEY_CONFIG_DATE_FORMAT);
    }

    /**
     * Returns null for an empty id and for an id that CustomTimeZone rejects with
     * IllegalArgumentException, so callers get null instead of an exception; each call builds a
     * new object.
     */
    public CustomTimeZone getTimezone() {
        String id = getString(KEY_CONFIG_TIMEZONE);
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        try {
            return new CustomTimeZone(id);
        } catch (IllegalArgumentException e) {
            // Logged as a warning, and the bad id stays stored, so every later call logs and
            // returns null again.
            Log.w("H_WF", "getTimezone unknown zone: " + id);
            return null;
        }
    }

    public boolean isUseTimezoneForDigitalTime() {
        return getBoolean(KEY_CONFIG_USE_TIMEZONE_FOR_DIGITAL_TIME);
    }

    public boolean ignoreTimezoneDst() {
        return getBoolean(KEY_CONFIG_IGNORE_TIMEZONE_DST);
    }

    public boolean useTrueBlack() {
        return getBoolean(KEY_CONFIG_USE_TRUE_BLACK);
    }

    /**
     * The table's 0L default is what makes setConfigUpdate use getLong for this key; an int
     * literal there would move the key to getInt and putInt, and this getter would then fall back
     * to 0L.
     */
    public long getScreenTimeIntervalInMillis() {
        return getLong(KEY_CONFIG_SCREEN_TIME_INTERVAL);
    }

    public boolean isSmoothSeconds() {
        return getBoolean(KEY_CONFIG_SMOOTH_SECONDS);
    }

    public boolean showGradient() {
        return getBoolean(KEY_CONFIG_SHOW_GRADIENT);
    }

    public boolean ambientShowGradient() {
        return getBoolean(KEY_CONFIG_AMBIENT_SHOW_GRADIENT);
    }

    public boolean isNoDataRenderEnabled() {
        return getBoolean(KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED);
    }

    public boolean isAutoLockEnabled() {
        return getBoolean(KEY_CONFIG_AUTO_LOCK_ENABLED);
    }

    /**
     * Returned as stored; values other than 0 and 1 are passed through unchanged.
     */
    public int getAutoLockState() {
        return getInt(KEY_CONFIG_AUTO_LOCK_STATE);
    }

    // Lock state is the face's own state, not a setting change.
    public void setAutoLockState(int state) {
        // Like setBrightness, this bypasses notifyChanged, so the listener never hears about the
        // change.
        Prefs.putInt(KEY_CONFIG_AUTO_LOCK_STATE, state);
    }

    public boolean showHands() {
        return getBoolean(KEY_CONFIG_SHOW_HANDS);
    }

    public boolean showSecondHand() {
        return getBoolean(KEY_CONFIG_SHOW_SECOND_HAND);
    }

    public boolean showHandsAmbient() {
        return getBoolean(KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS);
    }

    /**
     * An int code whose range comes from the table's note; no clamping happens here.
     */
    public int getHandOuterColor() {
        return getInt(KEY_CONFIG_HAND_OUTER_COLOR);
    }

    /**
     * A paint alpha whose default of 255 is fully opaque; values outside 0..255 are not clamped
     * here.
     */
    public int getHandTransparencyLevel() {
        return getInt(KEY_CONFIG_HAND_TRANSPARENCY_LEVEL);
    }

    public int getMarkerStyle() {
        return getInt(KEY_CONFIG_MARKER_STYLE);
    }

    public int getMarkersColor() {
        return getInt(KEY_CONFIG_MARKERS_COLOR);
    }

    public int getFlashLightState() {
        return getInt(KEY_CONFIG_FLASH_LIGHT_STATE);
    }

    // The flashlight page changes its state and colour itself; the face reads them back directly.
    public void setFlashLightState(int state) {
        // Writes directly to Prefs without notifying, unlike setInt.
        Prefs.putInt(KEY_CONFIG_FLASH_LIGHT_STATE, state);
    }

    public int getFlashLightColor() {
        return getInt(KEY_CONFIG_FLASH_LIGHT_COLOR);
    }

    /**
     * Like setFlashLightState, the change is stored without any listener call.
     */
    public void setFlashLightColor(int color) {
        Prefs.putInt(KEY_CONFIG_FLASH_LIGHT_COLOR, color);
    }

    /**
     * Milliseconds in a long, with default 500L.
     */
    public long getFlashLightBlinkRate() {
        return getLong(KEY_CONFIG_FLASH_LIGHT_BLINK_RATE);
    }

    public boolean isOLEDGraysScaleBgEnabled() {
        return getBoolean(KEY_CONFIG_ENABLE_GRAYSCALE_FOR_OLED);
    }

    public boolean isShowPeekCardInAmbient() {
        return getBoolean(KEY_CONFIG_SHOW_PEEK_CARD_AMBIENT);
    }

    public boolean isPeekCardTranslucentAmbient() {
        return getBoolean(KEY_CONFIG_PEEK_CARD_TRANSLUCENT_AMBIENT);
    }

    /**
     * Default true; read by this getter only, with no setter apart from the phone's sync.
     */
    public boolean isDarkBgInAmbient() {
        return getBoolean(KEY_CONFIG_AMBIENT_BG_COLOR_DARK);
    }

    /**
     * Receives the keys whose stored values differ after a phone sync, in table order; for
     * setBoolean and setInt it receives a one-key list even when nothing changed.
     */
    public interface OnConfigChangedListener {
        void onConfigChanged(List<String> keys);
    }
}
