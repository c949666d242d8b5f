/*
 * Builds the watch screen for ambient-mode display options. Each switch is tied to one boolean
 * ConfigManager key by bind, which loads the stored value and then writes every change back,
 * flipping the value for the inverted pairs. The eleven numbered indicator switches share one key
 * prefix and take the suffixes 1 to 11. After any switch change, the panel of per-item choices is
 * hidden or shown to match the full-ambient switch. The three size, position and brightness rows
 * send their ConfigManager key to the phone instead of editing on the watch.
 */
package bribevan.android.watchface.base.activity.config.ambient;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.ui.SectionTitleLayout;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;

/**
 * What the face shows in ambient mode. Each switch stores one flag through ConfigManager; the
 * text size, position and brightness rows open on the phone. Views are bound by
 * AmbientConfigActivity_ViewBinding.
 */
public class AmbientConfigActivity extends BaseWearConfigActivity {

    // Settings kept for this screen only; the face reads the ConfigManager keys.
    static final String KEY_CONFIG_AMBIENT_FULL = "KEY_CONFIG_AMBIENT_FULL";
    /**
     * Prefix to which a number from 1 to 11 is appended, one key per numbered indicator switch.
     */
    static final String KEY_CONFIG_AMBIENT_SHOW_INDICATOR_ = "KEY_CONFIG_AMBIENT_SHOW_INDICATOR_";

    /**
     * Filled when setContentView binds the layout. They are null before onInitListeners runs.
     */
    SectionTitleLayout mIndicatorSectionTitle;
    TwoLineConfigItemLayout mTimeDateTextSizeConfig;
    TwoLineConfigItemLayout mTimeDatePositionConfig;
    TwoLineConfigItemLayout mBrightnessAmbientConfig;
    Switch mShowHandsSwitch;
    Switch mContrastingHandsSwitch;
    Switch mShowTimeSwitch;
    Switch mHideBottomBarSwitch;
    Switch mShowDateSwitch;
    Switch mFullAmbientSwitch;
    TextView mFullAmbientDesc;
    Switch mShowMenuSwitch;
    Switch mShowShortcutsSwitch;
    Switch mShowLeftQaSwitch;
    Switch mShowRightQaSwitch;
    Switch mShowIndicatorLeftSwitch;
    Switch mShowIndicatorMiddleSwitch;
    Switch mShowIndicatorRightSwitch;
    Switch mShowBlackBgSwitch;
    Switch mShowBlackBgInsteadImageSwitch;
    Switch mShowBlackBgIndicatorsSwitch;
    Switch mShowGradientSwitch;
    Switch mShowNumbersSwitch;
    Switch mShowMarkersSwitch;
    LinearLayout mPanelLayout;
    LinearLayout mMoreIndicatorPanel;
    Switch mShow1Switch;
    Switch mShow3Switch;
    Switch mShow4Switch;
    Switch mShow5Switch;
    Switch mShow6Switch;
    Switch mShow7Switch;
    Switch mShow8Switch;
    Switch mShow9Switch;
    Switch mShow11Switch;
    Switch mShow10Switch;
    Switch mShow2Switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ambient_config);
    }

    /**
     * Every switch is wired here rather than in onInitViews. bind sets the checked state before it
     * attaches the listener, so loading never writes values back.
     */
    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Not inverted, so the switch is on exactly when the stored flag is true.
        bind(mShowHandsSwitch, ConfigManager.KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS, false);
        bind(mContrastingHandsSwitch, ConfigManager.KEY_CONFIG_AMBIENT_CONTRAST_WATCH_HAND, false);
        bind(mShowTimeSwitch, ConfigManager.KEY_CONFIG_AMBIENT_SHOW_DIGITAL_CLOCK, false);
        // The bar at the bottom is the notification peek card.
        bind(mHideBottomBarSwitch, ConfigManager.KEY_CONFIG_SHOW_PEEK_CARD_AMBIENT, true);
        bind(mShowDateSwitch, ConfigManager.KEY_CONFIG_AMBIENT_SHOW_DATE, false);
        bind(mFullAmbientSwitch, KEY_CONFIG_AMBIENT_FULL, false);
        bind(mShowMenuSwitch, ConfigManager.KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN, false);
        bind(mShowShortcutsSwitch, ConfigManager.KEY_CONFIG_AMBIENT_SHOW_TOP_SHORTCUTS, false);
        bind(mShowLeftQaSwitch, ConfigManager.KEY_CONFIG_AMBIENT_QA_LEFT_ENABLED, false);
        bind(mShowRightQaSwitch, ConfigManager.KEY_CONFIG_AMBIENT_QA_RIGHT_ENABLED, false);
        bind(mShowIndicatorLeftSwitch, ConfigManager.KEY_CONFIG_AMBIENT_SHOW_LEFT_INDICATOR, false);
        bind(mShowIndicatorMiddleSwitch, ConfigManager.KEY_CONFIG_AMBIENT_SHOW_MID_INDICATOR, false);
        bind(mShowIndicatorRightSwitch, ConfigManager.KEY_CONFIG_AMBIENT_SHOW_RIGHT_INDICATOR, false);
        bind(mShowBlackBgSwitch, ConfigManager.KEY_CONFIG_AMBIENT_BG_COLOR_DARK, false);
        // Without the greyscale image the OLED background is plain black.
        bind(mShowBlackBgInsteadImageSwitch, ConfigManager.KEY_CONFIG_ENABLE_GRAYSCALE_FOR_OLED, true);
        bind(mShowBlackBgIndicatorsSwitch, ConfigManager.KEY_CONFIG_AMBIENT_DARK_BG_FOR_INDICATOR, false);
        bind(mShowGradientSwitch, ConfigManager.KEY_CONFIG_AMBIENT_SHOW_GRADIENT, false);
        bind(mShowNumbersSwitch, ConfigManager.KEY_CONFIG_AMBIENT_SHOW_NUMBERS, false);
        bind(mShowMarkersSwitch, ConfigManager.KEY_CONFIG_AMBIENT_SHOW_MARKERS, false);
        // Listed in numeric order, not field order, because the array index fixes the key. Index 9
        // is mShow10Switch and gets "KEY_CONFIG_AMBIENT_SHOW_INDICATOR_10".
        Switch[] indicators = {mShow1Switch, mShow2Switch, mShow3Switch, mShow4Switch, mShow5Switch,
                mShow6Switch, mShow7Switch, mShow8Switch, mShow9Switch, mShow10Switch, mShow11Switch};
        for (int i = 0; i < indicators.length; i++) {
            // i + 1 makes the suffixes start at 1 and end at 11, since the array holds 11
            // switches.
            bind(indicators[i], KEY_CONFIG_AMBIENT_SHOW_INDICATOR_ + (i + 1), false);
        }
        // Runs once after all switches are loaded, so the panel matches the stored full-ambient
        // flag when the screen opens.
        refreshPanels();
    }

    public void onClick(View view) {
        // The payload sent to the phone is the ConfigManager key of the setting itself.
        switch (view.getId()) {
            case R.id.timeDateTextSizeConfig:
                openSettingOnPhone(ConfigManager.KEY_CONFIG_AMBIENT_TIME_TEXT_SIZE);
                break;
            case R.id.timeDatePositionConfig:
                openSettingOnPhone(ConfigManager.KEY_CONFIG_AMBIENT_TIME_POSITION);
                break;
            case R.id.brightnessAmbientConfig:
                openSettingOnPhone(ConfigManager.KEY_CONFIG_BRIGHTNESS_LEVEL_AMBIENT);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the stored flag and stores every change; an inverted switch is on while the flag is off.
     */
    private void bind(Switch view, final String key, final boolean inverted) {
        // A stored value that differs from inverted gives a checked switch. For example, with
        // inverted true, a stored true gives false, so the switch shows off.
        view.setChecked(ConfigManager.getInstance().getBoolean(key) != inverted);
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Applies the same flip in reverse. With inverted true, turning the switch on
                // stores false.
                ConfigManager.getInstance().setBoolean(key, isChecked != inverted);
                // Every switch, not only full ambient, triggers the refresh. It only sets one
                // visibility, so it costs little.
                refreshPanels();
            }
        });
    }

    /**
     * Full ambient shows the whole face, so the per-item choices are hidden while it is on.
     */
    private void refreshPanels() {
        // Reads the switch rather than ConfigManager. The two agree because bind loads the switch
        // from the stored flag and stores each change.
        mPanelLayout.setVisibility(mFullAmbientSwitch.isChecked() ? View.GONE : View.VISIBLE);
    }
}
