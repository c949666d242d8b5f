/*
 * Settings screen for hands, markers and numbers: onInitViews loads the switch states and value
 * labels from the ConfigManager singleton, and onInitListeners makes each switch write its boolean
 * back under its key. A tap on a row either starts a picker, with one of the ID_ constants as its
 * request code, or hands a key to openSettingOnPhone. onActivityResult maps the request code back
 * to a key through keyForPicker, stores the picked int and redraws the labels. The panels under
 * the hands and seconds switches are shown or removed to match those switches.
 */
package bribevan.android.watchface.base.activity.config.hand;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.activity.config.ColorConfigListActivity;
import bribevan.android.watchface.base.model.ColorItem;
import bribevan.android.watchface.base.ui.ActivityTitleLayout;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;
import bribevan.android.watchface.base.util.Util;

/**
 * Hands, markers and numbers settings. Styles and colours are chosen in the pickers and stored
 * here; the other choices open on the phone. Views are bound by HandConfigActivity_ViewBinding.
 */
public class HandConfigActivity extends BaseWearConfigActivity {

    // Picker ids; each is also the request code of its picker.
    static final int ID_NUMBERS_TEXT_COLOR = 6;
    static final int ID_INDICATOR_COLOR = 7;
    static final int ID_INNER_COLOR = 8;
    static final int ID_SECONDS_COLOR = 9;
    /**
     * Markers style and numbers style open the same picker activity, so only these request codes
     * tell their results apart.
     */
    static final int ID_MARKERS_STYLE = 22;
    static final int ID_NUMBERS_STYLE = 25;

    // Settings kept for these screens only; the face reads the ConfigManager keys.
    static final String KEY_CONFIG_NUMBERS_STYLE = "KEY_CONFIG_NUMBERS_STYLE";
    static final String KEY_CONFIG_NUMBERS_TEXT_COLOR = "KEY_CONFIG_NUMBERS_TEXT_COLOR";
    static final String KEY_CONFIG_INDICATOR_COLOR = "KEY_CONFIG_INDICATOR_COLOR";
    static final String KEY_CONFIG_HAND_INNER_COLOR = "KEY_CONFIG_HAND_INNER_COLOR";
    static final String KEY_CONFIG_SECONDS_HAND_COLOR = "KEY_CONFIG_SECONDS_HAND_COLOR";
    static final String KEY_CONFIG_BOLD_DATE = "KEY_CONFIG_BOLD_DATE";
    static final String KEY_CONFIG_TIME_TEXT_SIZE = "KEY_CONFIG_TIME_TEXT_SIZE";
    static final String KEY_CONFIG_TIME_POSITION = "KEY_CONFIG_TIME_POSITION";
    static final String KEY_CONFIG_HAND_STYLE = "KEY_CONFIG_HAND_STYLE";

    /**
     * Filled by the view binding; onInitViews and onInitListeners use these fields without null
     * checks.
     */
    TwoLineConfigItemLayout mTimeTextSizeConfig;
    TwoLineConfigItemLayout mNumbersShownConfig;
    TwoLineConfigItemLayout mNumbersTextColorConfig;
    TwoLineConfigItemLayout mIndicatorColorConfig;
    TwoLineConfigItemLayout mMarkersColorConfig;
    TwoLineConfigItemLayout mMarkersStyleConfig;
    TwoLineConfigItemLayout mTimeDatePositionConfig;
    Switch mBoltDateSwitch;
    Switch mShowHandsSwitch;
    TwoLineConfigItemLayout mTransparencyLevelConfig;
    LinearLayout mHandPanel;
    LinearLayout mMarkersNumbersPanel;
    TwoLineConfigItemLayout mHandStyleConfig;
    TwoLineConfigItemLayout mInnerColorConfig;
    TwoLineConfigItemLayout mOuterColorConfig;
    Switch mShowSecondsSwitch;
    LinearLayout mSecondPanel;
    TwoLineConfigItemLayout mSecondsColorConfig;
    ActivityTitleLayout mTitleLayout;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_config);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        mTitleLayout.setTitle(getString(R.string.config_hands_title));
        ConfigManager config = ConfigManager.getInstance();
        // The bold-date state is read from this screen's own key, not through a ConfigManager
        // getter like the two switches below.
        mBoltDateSwitch.setChecked(config.getBoolean(KEY_CONFIG_BOLD_DATE));
        mShowHandsSwitch.setChecked(config.showHands());
        mShowSecondsSwitch.setChecked(config.showSecondHand());
        // refreshPanels reads the switches' checked state, so it has to run after the setChecked
        // calls above.
        refreshPanels();
        refreshValues();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Each switch gets its own listener instance carrying the key it writes, so one listener
        // class serves all three switches.
        mBoltDateSwitch.setOnCheckedChangeListener(new SwitchListener(KEY_CONFIG_BOLD_DATE));
        mShowHandsSwitch.setOnCheckedChangeListener(new SwitchListener(ConfigManager.KEY_CONFIG_SHOW_HANDS));
        mShowSecondsSwitch.setOnCheckedChangeListener(new SwitchListener(ConfigManager.KEY_CONFIG_SHOW_SECOND_HAND));
    }

    public void onClick(View view) {
        // Ids that are not listed fall to the default case and do nothing.
        switch (view.getId()) {
            case R.id.markersStyleConfig:
                startPickerForResult(MarkerStyleConfigListActivity.class, ID_MARKERS_STYLE);
                break;
            case R.id.numbersShownConfig:
                startPickerForResult(MarkerStyleConfigListActivity.class, ID_NUMBERS_STYLE);
                break;
            case R.id.numbersTextColorConfig:
                startPickerForResult(ColorConfigListActivity.class, ID_NUMBERS_TEXT_COLOR);
                break;
            case R.id.indicatorColorConfig:
                startPickerForResult(ColorConfigListActivity.class, ID_INDICATOR_COLOR);
                break;
            case R.id.innerColorConfig:
                startPickerForResult(ColorConfigListActivity.class, ID_INNER_COLOR);
                break;
            case R.id.secondsColorConfig:
                startPickerForResult(ColorConfigListActivity.class, ID_SECONDS_COLOR);
                break;
            // The face reads these as levels and option numbers that no watch screen lists.
            case R.id.markersColorConfig:
                openSettingOnPhone(ConfigManager.KEY_CONFIG_MARKERS_COLOR);
                break;
            case R.id.outerColorConfig:
                openSettingOnPhone(ConfigManager.KEY_CONFIG_HAND_OUTER_COLOR);
                break;
            case R.id.transparencyLevelConfig:
                openSettingOnPhone(ConfigManager.KEY_CONFIG_HAND_TRANSPARENCY_LEVEL);
                break;
            case R.id.timeTextSizeConfig:
                openSettingOnPhone(KEY_CONFIG_TIME_TEXT_SIZE);
                break;
            case R.id.timeDatePositionConfig:
                openSettingOnPhone(KEY_CONFIG_TIME_POSITION);
                break;
            case R.id.handStyleConfig:
                openSettingOnPhone(KEY_CONFIG_HAND_STYLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, a missing Intent or a result without the int extra leaves the stored
        // value untouched; because the extra is checked here, the 0 fallback of getIntExtra below
        // is never used.
        if (resultCode != RESULT_OK || data == null || !data.hasExtra(INTENT_EXTRA_INT)) {
            return;
        }
        // Request codes this screen did not issue map to null and are ignored. For example,
        // request code 9 returning 0xFF00FF00 stores that int under KEY_CONFIG_SECONDS_HAND_COLOR,
        // and the seconds row then shows that colour's palette name.
        String key = keyForPicker(requestCode);
        if (key != null) {
            ConfigManager.getInstance().setInt(key, data.getIntExtra(INTENT_EXTRA_INT, 0));
            refreshValues();
        }
    }

    /**
     * Inverse of the request codes used in onClick; a new picker needs a case here, or its result
     * is dropped.
     */
    private static String keyForPicker(int id) {
        switch (id) {
            case ID_MARKERS_STYLE:
                return ConfigManager.KEY_CONFIG_MARKER_STYLE;
            case ID_NUMBERS_STYLE:
                return KEY_CONFIG_NUMBERS_STYLE;
            case ID_NUMBERS_TEXT_COLOR:
                return KEY_CONFIG_NUMBERS_TEXT_COLOR;
            case ID_INDICATOR_COLOR:
                return KEY_CONFIG_INDICATOR_COLOR;
            case ID_INNER_COLOR:
                return KEY_CONFIG_HAND_INNER_COLOR;
            case ID_SECONDS_COLOR:
                return KEY_CONFIG_SECONDS_HAND_COLOR;
            default:
                return null;
        }
    }

    /**
     * Rebuilds every value label from ConfigManager and runs after each stored picker result. The
     * markers row always shows a numbered style, while the numbers row treats 0, the unset value,
     * as default: 0 shows config_value_default, and 3 shows config_value_style formatted with 3.
     */
    private void refreshValues() {
        ConfigManager config = ConfigManager.getInstance();
        mMarkersStyleConfig.setValue(getString(R.string.config_value_style, config.getMarkerStyle()));
        int numbersStyle = config.getInt(KEY_CONFIG_NUMBERS_STYLE);
        mNumbersShownConfig.setValue(numbersStyle == 0 ? getString(R.string.config_value_default)
                : getString(R.string.config_value_style, numbersStyle));
        mNumbersTextColorConfig.setValue(colorName(config.getInt(KEY_CONFIG_NUMBERS_TEXT_COLOR)));
        mIndicatorColorConfig.setValue(colorName(config.getInt(KEY_CONFIG_INDICATOR_COLOR)));
        mInnerColorConfig.setValue(colorName(config.getInt(KEY_CONFIG_HAND_INNER_COLOR)));
        mSecondsColorConfig.setValue(colorName(config.getInt(KEY_CONFIG_SECONDS_HAND_COLOR)));
    }

    /**
     * The palette name of a stored colour; 0 (never chosen) is the default. Colours are opaque, so
     * 0 never is one.
     */
    private String colorName(int color) {
        if (color == 0) {
            return getString(R.string.config_value_default);
        } else if (color == Color.BLACK) {
            return "Black";
        } else if (color == Color.WHITE) {
            return "White";
        }
        // The palette is rebuilt from the colour arrays on each call and matched on the full int,
        // alpha included; the key of the first matching item becomes the label.
        for (ColorItem item : Util.getColors(this, R.array.colors, R.array.colorNames)) {
            if (item.getColor() == color) {
                return item.getKey();
            }
        }
        // With no palette match, the low 24 bits are shown as hex and alpha is dropped, so
        // 0xFF1A2B3C becomes "#1A2B3C".
        return String.format("#%06X", color & 0xFFFFFF);
    }

    private void refreshPanels() {
        // GONE also removes the panel from the layout, so the rows below it move up.
        mHandPanel.setVisibility(mShowHandsSwitch.isChecked() ? View.VISIBLE : View.GONE);
        mSecondPanel.setVisibility(mShowSecondsSwitch.isChecked() ? View.VISIBLE : View.GONE);
    }

    private class SwitchListener implements CompoundButton.OnCheckedChangeListener {
        private final String mKey;

        SwitchListener(String key) {
            mKey = key;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The value is stored first and the panels are then refreshed; the bold-date switch
            // also triggers the refresh, which only reapplies the same visibility.
            ConfigManager.getInstance().setBoolean(mKey, isChecked);
            refreshPanels();
        }
    }
}
