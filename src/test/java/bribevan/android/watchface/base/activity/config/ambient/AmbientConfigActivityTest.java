/*
 * Checks the ambient settings screen: every switch starts from its stored flag in the shared
 * ConfigManager, writes its new state back when toggled, and a newly started screen shows what was
 * written. It also checks that turning on full ambient hides the per-item panel and that a setting
 * row is sent to the phone as an open-setting message.
 */
package bribevan.android.watchface.base.activity.config.ambient;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.activity.ConfigScreens;
import bribevan.android.watchface.companion.Phone;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AmbientConfigActivityTest {

    /** Each switch with the face's flag it sets; the inverted ones are on while the flag is off. */
    private static Map<Switch, String> switches(AmbientConfigActivity a) {
        // A LinkedHashMap keeps the switches in insertion order, so they are checked and toggled
        // in a fixed sequence.
        Map<Switch, String> map = new LinkedHashMap<>();
        map.put(a.mShowHandsSwitch, ConfigManager.KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS);
        map.put(a.mContrastingHandsSwitch, ConfigManager.KEY_CONFIG_AMBIENT_CONTRAST_WATCH_HAND);
        map.put(a.mShowTimeSwitch, ConfigManager.KEY_CONFIG_AMBIENT_SHOW_DIGITAL_CLOCK);
        map.put(a.mShowDateSwitch, ConfigManager.KEY_CONFIG_AMBIENT_SHOW_DATE);
        map.put(a.mShowMenuSwitch, ConfigManager.KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN);
        map.put(a.mShowShortcutsSwitch, ConfigManager.KEY_CONFIG_AMBIENT_SHOW_TOP_SHORTCUTS);
        map.put(a.mShowLeftQaSwitch, ConfigManager.KEY_CONFIG_AMBIENT_QA_LEFT_ENABLED);
        map.put(a.mShowRightQaSwitch, ConfigManager.KEY_CONFIG_AMBIENT_QA_RIGHT_ENABLED);
        map.put(a.mShowIndicatorLeftSwitch, ConfigManager.KEY_CONFIG_AMBIENT_SHOW_LEFT_INDICATOR);
        map.put(a.mShowIndicatorMiddleSwitch, ConfigManager.KEY_CONFIG_AMBIENT_SHOW_MID_INDICATOR);
        map.put(a.mShowIndicatorRightSwitch, ConfigManager.KEY_CONFIG_AMBIENT_SHOW_RIGHT_INDICATOR);
        map.put(a.mShowBlackBgSwitch, ConfigManager.KEY_CONFIG_AMBIENT_BG_COLOR_DARK);
        map.put(a.mShowBlackBgIndicatorsSwitch, ConfigManager.KEY_CONFIG_AMBIENT_DARK_BG_FOR_INDICATOR);
        map.put(a.mShowGradientSwitch, ConfigManager.KEY_CONFIG_AMBIENT_SHOW_GRADIENT);
        map.put(a.mShowNumbersSwitch, ConfigManager.KEY_CONFIG_AMBIENT_SHOW_NUMBERS);
        map.put(a.mShowMarkersSwitch, ConfigManager.KEY_CONFIG_AMBIENT_SHOW_MARKERS);
        map.put(a.mHideBottomBarSwitch, "!" + ConfigManager.KEY_CONFIG_SHOW_PEEK_CARD_AMBIENT);
        map.put(a.mShowBlackBgInsteadImageSwitch, "!" + ConfigManager.KEY_CONFIG_ENABLE_GRAYSCALE_FOR_OLED);
        return map;
    }

    private static boolean flag(String key) {
        // Strips the "!" marker and negates, so an inverted switch is compared with the opposite
        // of its stored flag; for example, a stored peek-card flag of true means the
        // hide-bottom-bar switch should be off.
        return key.startsWith("!") ? !ConfigManager.getInstance().getBoolean(key.substring(1))
                : ConfigManager.getInstance().getBoolean(key);
    }

    @Test
    public void eachSwitch_showsItsStoredFlag_storesItsToggle_andIsRestoredOnOpen() {
        AmbientConfigActivity activity = ConfigScreens.start(AmbientConfigActivity.class, null, null);
        for (Map.Entry<Switch, String> e : switches(activity).entrySet()) {
            // The key string is the assertion message, so a failure names the flag.
            assertEquals(e.getValue(), flag(e.getValue()), e.getKey().isChecked());
            // toggle flips the switch, and the next line requires the stored flag to have followed
            // it with no looper run in between.
            e.getKey().toggle();
            assertEquals(e.getValue(), e.getKey().isChecked(), flag(e.getValue()));
        }

        // The second screen reads from the same ConfigManager singleton, so it must show every
        // toggled value.
        AmbientConfigActivity reopened = ConfigScreens.start(AmbientConfigActivity.class, null, null);
        for (Map.Entry<Switch, String> e : switches(reopened).entrySet()) {
            assertEquals(e.getValue(), flag(e.getValue()), e.getKey().isChecked());
        }
    }

    @Test
    public void fullAmbient_hidesThePerItemPanel_andRowsOpenOnThePhone() {
        AmbientConfigActivity activity = ConfigScreens.start(AmbientConfigActivity.class, null, null);
        activity.mFullAmbientSwitch.setChecked(true);
        // No looper idle comes between setChecked and this check, so the panel must hide
        // synchronously.
        assertEquals(View.GONE, activity.mPanelLayout.getVisibility());

        // Clearing makes getLastMessage come only from the tap below.
        Phone.getInstance().clear();
        ConfigScreens.click(activity.mBrightnessAmbientConfig);
        assertEquals(BaseWearConfigActivity.PATH_OPEN_SETTING, Phone.getInstance().getLastMessage().path);
        // The message text is the setting key itself.
        assertEquals(ConfigManager.KEY_CONFIG_BRIGHTNESS_LEVEL_AMBIENT, Phone.getInstance().getLastMessage().text());
    }
}
