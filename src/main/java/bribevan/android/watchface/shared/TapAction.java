/*
 * Maps a string action key to a LauncherItem that carries its type, its title text and title
 * resource id, and an icon resource looked up by name at runtime. getItem first derives the icon
 * suffix through iconSuffix and resolves it against the app's drawables. A switch then picks the
 * item type and adds the data that type needs: a settings intent, a subtype group with an index,
 * or a phone path. getToggleItem builds on that item and adds a second icon under another prefix.
 * A null or unknown key gives null.
 */
package bribevan.android.watchface.shared;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.model.LauncherItem;

/**
 * Builds the entry for an action key. The icon is the drawable named prefix + the action's icon
 * suffix, e.g. "ic_w_" + "weather".
 */
public class TapAction {
    /**
     * The prefix used when the caller names none; getToggleItem callers pass both of their
     * prefixes instead.
     */
    private static final String DEFAULT_ICON_PREFIX = "ic_w_";

    public static LauncherItem getItem(Context context, String actionKey) {
        return getItem(context, actionKey, DEFAULT_ICON_PREFIX);
    }

    /** A toggle entry: the off icon under offPrefix, the on icon under onPrefix. */
    public static LauncherItem getToggleItem(Context context, String actionKey, String offPrefix, String onPrefix) {
        // Null here means a null or unknown key, and then no enabled icon is set. The enabled id
        // can still be 0 when no drawable under onPrefix exists, and LauncherItem then keeps
        // showing the off icon while enabled.
        LauncherItem item = getItem(context, actionKey, offPrefix);
        if (item != null) {
            item.setEnabledIconResId(icon(context, onPrefix, iconSuffix(actionKey)));
        }
        return item;
    }

    static LauncherItem getItem(Context context, String actionKey, String iconPrefix) {
        // Required before the switch, since a switch on a null String throws NullPointerException.
        if (actionKey == null) {
            return null;
        }
        String suffix = iconSuffix(actionKey);
        // Resolved for every key before the switch. A missing drawable gives 0, and LauncherItem
        // then loads no drawable and renders no bitmap.
        int icon = icon(context, iconPrefix, suffix);
        switch (actionKey) {
            case Const.WATCH_ACTION_SETTINGS: {
                LauncherItem item = item(context, LauncherItem.TYPE_WATCH_ACTION, actionKey, R.string.tap_action_settings, icon);
                // Opens the system settings screen; LauncherItem.getIntent hands out a copy of
                // this intent.
                item.setIntent(new Intent(Settings.ACTION_SETTINGS));
                return item;
            }
            case Const.VIEW_MY_WEATHER:
                return item(context, LauncherItem.TYPE_VIEW, actionKey, R.string.tap_action_weather, icon);
            case Const.VIEW_MY_BATTERY:
                return item(context, LauncherItem.TYPE_VIEW, actionKey, R.string.tap_action_battery, icon);
            case Const.MY_BATTERY_2: {
                LauncherItem item = item(context, LauncherItem.TYPE_VIEW, actionKey, R.string.tap_action_battery_watch, icon);
                // The battery variants belong to the VIEW_MY_BATTERY group with index 0, so
                // getTapAction() opens the battery view while getKey() keeps the variant key, e.g.
                // "MY_BATTERY_4".
                item.setSubType(Const.VIEW_MY_BATTERY, 0);
                return item;
            }
            case Const.MY_BATTERY_3: {
                LauncherItem item = item(context, LauncherItem.TYPE_VIEW, actionKey, R.string.tap_action_battery_phone, icon);
                item.setSubType(Const.VIEW_MY_BATTERY, 0);
                return item;
            }
            case Const.MY_BATTERY_4: {
                LauncherItem item = item(context, LauncherItem.TYPE_VIEW, actionKey, R.string.tap_action_battery_dual, icon);
                item.setSubType(Const.VIEW_MY_BATTERY, 0);
                return item;
            }
            case Const.TRACKER_1: {
                LauncherItem item = item(context, LauncherItem.TYPE_VIEW, actionKey, R.string.tap_action_tracker, icon);
                // Index 1 is what LauncherItem.getIndex reports for this tracker entry.
                item.setSubType(Const.VIEW_TRACKER, 1);
                return item;
            }
            case Const.VIEW_MY_FIT:
                return item(context, LauncherItem.TYPE_VIEW, actionKey, R.string.tap_action_fit, icon);
            case Const.VIEW_MY_DEVICE_USAGE:
                return item(context, LauncherItem.TYPE_VIEW, actionKey, R.string.tap_action_device_usage, icon);
            case Const.VIEW_MY_DAY_WEEK_STATS:
                return item(context, LauncherItem.TYPE_VIEW, actionKey, R.string.tap_action_day_week_stats, icon);
            case Const.VIEW_MY_TOGGLES:
                return item(context, LauncherItem.TYPE_VIEW, actionKey, R.string.tap_action_toggles, icon);
            case Const.VIEW_MY_MUSIC_CONTROL:
                return item(context, LauncherItem.TYPE_VIEW, actionKey, R.string.tap_action_music, icon);
            case Const.WATCH_APP_FLASHLIGHT:
                return item(context, LauncherItem.TYPE_VIEW, actionKey, R.string.tap_action_flashlight, icon);
            case Const.VIEW_LAUNCHER:
                return item(context, LauncherItem.TYPE_VIEW, actionKey, R.string.tap_action_launcher, icon);
            case Const.VIEW_QUICK_ACTIONS:
                return item(context, LauncherItem.TYPE_VIEW, actionKey, R.string.tap_action_quick_actions, icon);
            case Const.COMPLICATION_PROVIDER:
                // TYPE_COMPLICATION makes isComplicationsProvider true; no intent or phone path is
                // attached.
                return item(context, LauncherItem.TYPE_COMPLICATION, actionKey, R.string.tap_action_complication, icon);
            case Const.PHONE_ACTION_MUSIC_PLAY_PAUSE:
                // The four music commands share one phone path and differ only in their key; the
                // two volume commands share another.
                return phoneItem(context, actionKey, R.string.tap_action_music_play_pause, icon, Const.PATH_MUSIC_CONTROL);
            case Const.PHONE_ACTION_MUSIC_PREV:
                return phoneItem(context, actionKey, R.string.tap_action_music_prev, icon, Const.PATH_MUSIC_CONTROL);
            case Const.PHONE_ACTION_MUSIC_NEXT:
                return phoneItem(context, actionKey, R.string.tap_action_music_next, icon, Const.PATH_MUSIC_CONTROL);
            case Const.PHONE_ACTION_MUSIC_STOP:
                return phoneItem(context, actionKey, R.string.tap_action_music_stop, icon, Const.PATH_MUSIC_CONTROL);
            case Const.PHONE_ACTION_INCREASE_VOLUME:
                return phoneItem(context, actionKey, R.string.tap_action_volume_up, icon, Const.PATH_VOLUME_CONTROL);
            case Const.PHONE_ACTION_DECREASE_VOLUME:
                return phoneItem(context, actionKey, R.string.tap_action_volume_down, icon, Const.PATH_VOLUME_CONTROL);
            case Const.TOGGLE_ACTION_WEAR_NIGHT_MODE:
                // Has no phone path, so isPhoneAction() is false for this toggle.
                return item(context, LauncherItem.TYPE_TOGGLE, actionKey, R.string.tap_action_night_mode, icon);
            case Const.TOGGLE_ACTION_PHONE_SILENT_MODE: {
                LauncherItem item = item(context, LauncherItem.TYPE_TOGGLE, actionKey, R.string.tap_action_phone_silent_mode, icon);
                // The phone path makes isPhoneAction() true even though the type is TYPE_TOGGLE.
                item.setPhonePath(Const.PATH_PHONE_TOGGLE);
                return item;
            }
            default:
                // Unknown keys are only logged, so callers of every getItem overload must handle
                // null.
                Log.d("H_WF", "TapAction unknown action: " + actionKey);
                return null;
        }
    }

    private static LauncherItem item(Context context, int type, String key, int titleId, int icon) {
        // The title is resolved now in the context's language, and its id is kept so getTitle can
        // resolve it again in another context.
        return new LauncherItem(type, key, context.getString(titleId), titleId, icon);
    }

    private static LauncherItem phoneItem(Context context, String key, int titleId, int icon, String path) {
        LauncherItem item = item(context, LauncherItem.TYPE_PHONE_ACTION, key, titleId, icon);
        item.setPhonePath(path);
        return item;
    }

    private static int icon(Context context, String prefix, String suffix) {
        // Looks up the name in the calling context's package, e.g. "ic_w_" + "flash" gives
        // "ic_w_flash". getIdentifier returns 0 when no drawable has that name.
        return context.getResources().getIdentifier(prefix + suffix, "drawable", context.getPackageName());
    }

    private static String iconSuffix(String actionKey) {
        // Must list the same keys as getItem's switch. A key missing here gets "", which leaves
        // the bare prefix as the drawable name.
        switch (actionKey) {
            case Const.WATCH_ACTION_SETTINGS: return "settings";
            case Const.VIEW_MY_WEATHER: return "weather";
            case Const.VIEW_MY_BATTERY: return "battery";
            case Const.MY_BATTERY_2: return "battery_watch";
            case Const.MY_BATTERY_3: return "battery_phone";
            case Const.MY_BATTERY_4: return "battery_dual";
            case Const.TRACKER_1: return "tracker";
            case Const.VIEW_MY_FIT: return "fit";
            case Const.VIEW_MY_DEVICE_USAGE: return "device_usage";
            case Const.VIEW_MY_DAY_WEEK_STATS: return "day_week_stats";
            case Const.VIEW_MY_TOGGLES: return "toggles";
            case Const.VIEW_MY_MUSIC_CONTROL: return "music";
            case Const.WATCH_APP_FLASHLIGHT: return "flash";
            case Const.VIEW_LAUNCHER: return "launcher";
            case Const.VIEW_QUICK_ACTIONS: return "quick_actions";
            case Const.COMPLICATION_PROVIDER: return "complication";
            case Const.PHONE_ACTION_MUSIC_PLAY_PAUSE: return "play_pause";
            case Const.PHONE_ACTION_MUSIC_PREV: return "music_prev";
            case Const.PHONE_ACTION_MUSIC_NEXT: return "music_next";
            case Const.PHONE_ACTION_MUSIC_STOP: return "music_stop";
            case Const.PHONE_ACTION_INCREASE_VOLUME: return "sound_increase";
            case Const.PHONE_ACTION_DECREASE_VOLUME: return "sound_decrease";
            case Const.TOGGLE_ACTION_WEAR_NIGHT_MODE: return "night_mode";
            case Const.TOGGLE_ACTION_PHONE_SILENT_MODE: return "silent_mode";
            default: return "";
        }
    }
}
