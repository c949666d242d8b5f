package bribevan.android.watchface.shared;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import bribevan.android.watchface.shared.model.LauncherItem;

/**
 * Action keys and phone paths the watch and the phone companion share, and the lists of actions
 * each kind of slot offers.
 */
public final class Const {

    // Phone -> watch data (data path, DataMap).
    public static final String PATH_CONFIG = "/config";
    // Its DataMap holds one boolean per phone toggle key, e.g. TOGGLE_ACTION_PHONE_SILENT_MODE.
    public static final String PATH_TOGGLE_INFO = "/toggle_info";
    public static final String PATH_GET_WATCH_PACKAGES = "/get_watch_packages";
    public static final String PATH_WEATHER = "/weather";
    public static final String PATH_FIT = "/fit";
    public static final String PATH_PHONE_BATTERY = "/phone_battery";
    public static final String PATH_SOUND_VIBRATION_TEST = "/sound_vibration_test";
    public static final String PATH_RESYNC = "/resync";

    // Watch -> phone messages (path, payload).
    public static final String PATH_REQUEST_WEATHER = "/request_weather";
    public static final String PATH_REQUEST_FIT = "/request_fit";
    public static final String PATH_REQUEST_PHONE_BATTERY = "/request_phone_battery";
    public static final String PATH_REQUEST_PHONE_STATE = "/request_phone_state";
    public static final String PATH_WATCH_PACKAGES = "/watch_packages";
    // Commands from the music page, the launcher and the toggles; the payload is the action key,
    // for a phone toggle "KEY:true" or "KEY:false".
    public static final String PATH_MUSIC_CONTROL = "/phone_action/music";
    public static final String PATH_VOLUME_CONTROL = "/phone_action/volume";
    public static final String PATH_PHONE_TOGGLE = "/phone_action/toggle";

    // Action keys. Views open a page of the face; a subtype entry opens its group's view.
    public static final String VIEW_MY_WEATHER = "VIEW_MY_WEATHER";
    public static final String VIEW_MY_BATTERY = "VIEW_MY_BATTERY";
    public static final String MY_BATTERY_2 = "MY_BATTERY_2";
    public static final String MY_BATTERY_3 = "MY_BATTERY_3";
    public static final String MY_BATTERY_4 = "MY_BATTERY_4";
    public static final String VIEW_TRACKER = "VIEW_TRACKER";
    public static final String TRACKER_1 = "TRACKER_1";
    public static final String VIEW_MY_FIT = "VIEW_MY_FIT";
    public static final String VIEW_MY_DEVICE_USAGE = "VIEW_MY_DEVICE_USAGE";
    public static final String VIEW_MY_DAY_WEEK_STATS = "VIEW_MY_DAY_WEEK_STATS";
    public static final String VIEW_MY_TOGGLES = "VIEW_MY_TOGGLES";
    public static final String VIEW_MY_MUSIC_CONTROL = "VIEW_MY_MUSIC_CONTROL";
    public static final String VIEW_LAUNCHER = "VIEW_LAUNCHER";
    public static final String VIEW_QUICK_ACTIONS = "VIEW_QUICK_ACTIONS";
    public static final String WATCH_APP_FLASHLIGHT = "WATCH_APP_FLASHLIGHT";
    public static final String WATCH_ACTION_SETTINGS = "WATCH_ACTION_SETTINGS";
    public static final String COMPLICATION_PROVIDER = "COMPLICATION_PROVIDER";
    public static final String PHONE_ACTION_MUSIC_PLAY_PAUSE = "PHONE_ACTION_MUSIC_PLAY_PAUSE";
    public static final String PHONE_ACTION_MUSIC_PREV = "PHONE_ACTION_MUSIC_PREV";
    public static final String PHONE_ACTION_MUSIC_NEXT = "PHONE_ACTION_MUSIC_NEXT";
    public static final String PHONE_ACTION_MUSIC_STOP = "PHONE_ACTION_MUSIC_STOP";
    public static final String PHONE_ACTION_INCREASE_VOLUME = "PHONE_ACTION_INCREASE_VOLUME";
    public static final String PHONE_ACTION_DECREASE_VOLUME = "PHONE_ACTION_DECREASE_VOLUME";
    public static final String TOGGLE_ACTION_WEAR_NIGHT_MODE = "TOGGLE_ACTION_WEAR_NIGHT_MODE";
    public static final String TOGGLE_ACTION_PHONE_SILENT_MODE = "TOGGLE_ACTION_PHONE_SILENT_MODE";

    private static final String[] INDICATOR_ACTIONS = {
            COMPLICATION_PROVIDER, VIEW_MY_WEATHER, VIEW_MY_BATTERY, MY_BATTERY_2, MY_BATTERY_3, MY_BATTERY_4, TRACKER_1,
            VIEW_MY_FIT,
            VIEW_MY_DEVICE_USAGE, VIEW_MY_DAY_WEEK_STATS, VIEW_MY_TOGGLES, VIEW_MY_MUSIC_CONTROL,
            WATCH_APP_FLASHLIGHT, VIEW_LAUNCHER, VIEW_QUICK_ACTIONS, WATCH_ACTION_SETTINGS
    };

    private static final String[] QA_ACTIONS = {
            VIEW_MY_WEATHER, VIEW_MY_BATTERY, TRACKER_1, VIEW_MY_FIT, VIEW_MY_DEVICE_USAGE,
            VIEW_MY_DAY_WEEK_STATS, VIEW_MY_TOGGLES, VIEW_MY_MUSIC_CONTROL, WATCH_APP_FLASHLIGHT,
            VIEW_LAUNCHER, WATCH_ACTION_SETTINGS
    };

    private static final String[] DEFAULT_ACTIONS = {
            VIEW_QUICK_ACTIONS, VIEW_LAUNCHER, VIEW_MY_MUSIC_CONTROL, VIEW_MY_FIT, WATCH_APP_FLASHLIGHT,
            WATCH_ACTION_SETTINGS
    };

    private Const() {
    }

    /** What the indicators (left, middle, right, top two) can show. */
    public static List<LauncherItem> getIndicatorActionList(String iconPrefix, Context context) {
        return build(INDICATOR_ACTIONS, iconPrefix, context);
    }

    /** What the quick-action panels ("ic_g_") and the launcher bar ("ic_w_") can hold. */
    public static List<LauncherItem> getQAActionList(String iconPrefix, Context context) {
        return build(QA_ACTIONS, iconPrefix, context);
    }

    /** What the face's shortcut areas can hold. */
    public static List<LauncherItem> getDefaultActionList(String iconPrefix, Context context) {
        return build(DEFAULT_ACTIONS, iconPrefix, context);
    }

    private static List<LauncherItem> build(String[] keys, String iconPrefix, Context context) {
        List<LauncherItem> list = new ArrayList<>();
        for (String key : keys) {
            list.add(TapAction.getItem(context, key, iconPrefix));
        }
        return list;
    }
}
