package bribevan.android.watchface.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;
import com.ustwo.clockwise.WatchShape;
import bribevan.android.watchface.base.spec.FlashSpec;
import bribevan.android.watchface.base.spec.LaunchSpec;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.shared.model.GraphItem;
import java.util.List;

public class SpinWatchFace extends BaseFeaturesWatchFace {

    private Bitmap mMainStepsBitmap;
    private Bitmap mMainCaloriesBitmap;
    private Bitmap mMainDistanceBitmap;
    private Bitmap mFlashLightBitmap;
    private Bitmap mFlashLightCloseBitmap;
    private Bitmap mFlashLightFlashOnBitmap;
    private Bitmap mFlashLightFlashOffBitmap;
    private Bitmap mFlashLightColorBitmap;
    private Bitmap mFlashLightBlackBitmap;
    private Bitmap mFlashLightBlackColorBitmap;
    private Bitmap mFlashLightBlackFlashOnBitmap;
    private Bitmap mFlashLightBlackFlashOffBitmap;
    private Bitmap mFlashLightBlackCloseBitmap;

    private GraphItem mf3GraphItem;
    private GraphItem mf7GraphItem;
    private int mCurrentBrightness;
    private LaunchSpec mLaunchSpec;
    private FlashSpec mFlashSpec;

    private boolean mUseMetricUnits;
    private boolean mUseCelsiusUnits;

    /**
     * Loads and scales the flashlight icons for the configured colour. Passing force reloads only
     * the coloured set.
     */
    private void refreshFlashBitmap(boolean force) {
        int iconId = 0;
        int iconCloseId = 0;
        int iconFlashOnId = 0;
        int iconFlashOffId = 0;
        int iconColorId = 0;
        // Only colours 1 to 4 set resource ids. Any other value leaves every id at 0, so the
        // coloured bitmaps below keep whatever they held before, or stay null.
        switch (ConfigManager.getInstance().getFlashLightColor()) {
            case 1:
                iconId = R.drawable.ic_w_flash;
                iconFlashOnId = R.drawable.ic_w_flash_on;
                iconFlashOffId = R.drawable.ic_w_flash_off;
                iconCloseId = R.drawable.ic_w_flash_cancel;
                iconColorId = R.drawable.ic_w_flash_color;
                break;
            case 2:
                iconId = R.drawable.ic_r_flash;
                iconFlashOnId = R.drawable.ic_r_flash_on;
                iconFlashOffId = R.drawable.ic_r_flash_off;
                iconCloseId = R.drawable.ic_r_flash_cancel;
                iconColorId = R.drawable.ic_r_flash_color;
                break;
            case 3:
                iconId = R.drawable.ic_g_flash;
                iconFlashOnId = R.drawable.ic_g_flash_on;
                iconFlashOffId = R.drawable.ic_g_flash_off;
                iconCloseId = R.drawable.ic_g_flash_cancel;
                iconColorId = R.drawable.ic_g_flash_color;
                break;
            case 4:
                iconId = R.drawable.ic_y_flash;
                iconFlashOnId = R.drawable.ic_y_flash_on;
                iconFlashOffId = R.drawable.ic_y_flash_off;
                iconCloseId = R.drawable.ic_y_flash_cancel;
                iconColorId = R.drawable.ic_y_flash_color;
                break;
        }

        if (mFlashLightBitmap == null || force) {
            // A zero id means the colour was not recognised, so the previous bitmap is kept rather
            // than replaced.
            if (iconId > 0) {
                mFlashLightBitmap = BitmapFactory.decodeResource(getResources(), iconId);
                PointF size = mFlashSpec.getP(FlashSpec.FLASH_ICON_SIZE);
                // The spec size is truncated to whole pixels, so a width of 47.8 becomes 47.
                mFlashLightBitmap = Bitmap.createScaledBitmap(mFlashLightBitmap, (int) size.x, (int) size.y, true);
            }
        }
        if (mFlashLightColorBitmap == null || force) {
            if (iconColorId > 0) {
                float size = mFlashSpec.getF(FlashSpec.ICON_SIZE);
                mFlashLightColorBitmap = BitmapFactory.decodeResource(getResources(), iconColorId);
                mFlashLightColorBitmap = Bitmap.createScaledBitmap(mFlashLightColorBitmap, (int) size, (int) size, true);
            }
        }
        if (mFlashLightFlashOnBitmap == null || force) {
            if (iconFlashOnId > 0) {
                mFlashLightFlashOnBitmap = BitmapFactory.decodeResource(getResources(), iconFlashOnId);
                PointF size = mFlashSpec.getP(FlashSpec.FLASH_ON_SIZE);
                mFlashLightFlashOnBitmap = Bitmap.createScaledBitmap(mFlashLightFlashOnBitmap, (int) size.x, (int) size.y, true);
            }
        }

        if (mFlashLightFlashOffBitmap == null || force) {
            if (iconFlashOffId > 0) {
                mFlashLightFlashOffBitmap = BitmapFactory.decodeResource(getResources(), iconFlashOffId);
                PointF size = mFlashSpec.getP(FlashSpec.FLASH_OFF_SIZE);
                mFlashLightFlashOffBitmap = Bitmap.createScaledBitmap(mFlashLightFlashOffBitmap, (int) size.x, (int) size.y, true);
            }
        }
        if (mFlashLightCloseBitmap == null || force) {
            if (iconCloseId > 0) {
                mFlashLightCloseBitmap = BitmapFactory.decodeResource(getResources(), iconCloseId);
                // The close icon takes its size from LaunchSpec, not FlashSpec, and is scaled
                // square.
                float size = mLaunchSpec.getF(LaunchSpec.CLOSE_ICON_SIZE);
                mFlashLightCloseBitmap = Bitmap.createScaledBitmap(mFlashLightCloseBitmap, (int) size, (int) size, true);
            }
        }
        // The black variants ignore force and load only while null, so they are decoded once and
        // kept through every later colour change.
        if (mFlashLightBlackBitmap == null) {
            mFlashLightBlackBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_b_flash);
            PointF size = mFlashSpec.getP(FlashSpec.FLASH_ICON_SIZE);
            mFlashLightBlackBitmap = Bitmap.createScaledBitmap(mFlashLightBlackBitmap, (int) size.x, (int) size.y, true);
        }
        if (mFlashLightBlackColorBitmap == null) {
            float size = mFlashSpec.getF(FlashSpec.ICON_SIZE);
            mFlashLightBlackColorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_b_flash_color);
            mFlashLightBlackColorBitmap = Bitmap.createScaledBitmap(mFlashLightBlackColorBitmap, (int) size, (int) size, true);
        }
        if (mFlashLightBlackFlashOnBitmap == null) {
            mFlashLightBlackFlashOnBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_b_flash_on);
            PointF size = mFlashSpec.getP(FlashSpec.FLASH_ON_SIZE);
            mFlashLightBlackFlashOnBitmap = Bitmap.createScaledBitmap(mFlashLightBlackFlashOnBitmap, (int) size.x, (int) size.y, true);
        }
        if (mFlashLightBlackFlashOffBitmap == null) {
            mFlashLightBlackFlashOffBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_b_flash_off);
            PointF size = mFlashSpec.getP(FlashSpec.FLASH_OFF_SIZE);
            mFlashLightBlackFlashOffBitmap = Bitmap.createScaledBitmap(mFlashLightBlackFlashOffBitmap, (int) size.x, (int) size.y, true);
        }
        if (mFlashLightBlackCloseBitmap == null) {
            mFlashLightBlackCloseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_b_flash_cancel);
            float size = mLaunchSpec.getF(LaunchSpec.CLOSE_ICON_SIZE);
            mFlashLightBlackCloseBitmap = Bitmap.createScaledBitmap(mFlashLightBlackCloseBitmap, (int) size, (int) size, true);
        }
    }

    /**
     * Sizes depend on the indicator size, so a size change needs force to replace the cached
     * bitmaps. onConfigChanged always passes true.
     */
    private void refreshMainFitBitmaps(boolean force) {
        // indicator size 2 uses the large icon sizes
        boolean iconStepsLarge = ConfigManager.getInstance().getIndicatorSize() == 2;
        if (mMainStepsBitmap == null || force) {
            mMainStepsBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_w_w_fit);
            PointF size = mNormalSpec.getP(!iconStepsLarge ? "ICON_STEPS_SIZE" : "ICON_STEPS_LARGE_SIZE");
            mMainStepsBitmap = Bitmap.createScaledBitmap(mMainStepsBitmap, (int) size.x, (int) size.y, true);
        }
        if (mMainDistanceBitmap == null || force) {
            mMainDistanceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_fit_distance);
            PointF size = mNormalSpec.getP(!iconStepsLarge ? "ICON_MAIN_DISTANCE_SIZE" : "ICON_MAIN_DISTANCE_LARGE_SIZE");
            mMainDistanceBitmap = Bitmap.createScaledBitmap(mMainDistanceBitmap, (int) size.x, (int) size.y, true);
        }
        if (mMainCaloriesBitmap == null || force) {
            mMainCaloriesBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_fit_calories);
            PointF size = mNormalSpec.getP(!iconStepsLarge ? "ICON_MAIN_CALORIES_SIZE" : "ICON_MAIN_CALORIES_LARGE_SIZE");
            mMainCaloriesBitmap = Bitmap.createScaledBitmap(mMainCaloriesBitmap, (int) size.x, (int) size.y, true);
        }
    }

    @Override
    protected void refreshWeatherGraph() {
        super.refreshWeatherGraph();
        // Without weather info, both graph items keep their previous values. The unit comes from
        // config directly, not from mUseCelsiusUnits.
        if (mLastWeatherInfo != null) {
            mf3GraphItem = mLastWeatherInfo.getAxisForF3(ConfigManager.getInstance().isTempUnitInCelsius());
            mf7GraphItem = mLastWeatherInfo.getAxisForF7(ConfigManager.getInstance().isTempUnitInCelsius());
        }
    }

    @Override
    public void onConfigChanged(List<String> keys) {
        Log.d("H_WF", "onConfigChanged isOnLayoutOccur: " + isOnLayoutOccur);
        // Changes that arrive before layout has happened are dropped here, not applied later by
        // this method.
        if (!isOnLayoutOccur) {
            return;
        }
        // The base class handles the keys first, before this class reads units, night mode and
        // launcher settings.
        super.onConfigChanged(keys);
        boolean refreshScreen = false;

        mUseMetricUnits = ConfigManager.getInstance().isSpeedUnitInMetric();
        mUseCelsiusUnits = ConfigManager.getInstance().isTempUnitInCelsius();
        refreshWeatherGraph();

        // Auto-lock state is written only when its key changed and the feature is on: 1 in
        // interactive mode, 0 otherwise.
        if (keys.contains("KEY_CONFIG_AUTO_LOCK_ENABLED") && ConfigManager.getInstance().isAutoLockEnabled()) {
            ConfigManager.getInstance().setAutoLockState(isCurrentWatchModeInterActive() ? 1 : 0);
        }

        // Shortcuts and launcher buttons are copied from config on every call, whatever keys
        // changed.
        LauncherManager.getInstance().setQAShortcut1(ConfigManager.getInstance().getQAShortcut1());
        LauncherManager.getInstance().setQAShortcut2(ConfigManager.getInstance().getQAShortcut2());
        LauncherManager.getInstance().setQAShortcut3(ConfigManager.getInstance().getQAShortcut3());
        LauncherManager.getInstance().setQAShortcut4(ConfigManager.getInstance().getQAShortcut4());
        LauncherManager.getInstance().setLBTopLeft(ConfigManager.getInstance().getLbTopLeft());
        LauncherManager.getInstance().setLBTopMiddle(ConfigManager.getInstance().getLbTopMiddle());
        LauncherManager.getInstance().setLBTopRight(ConfigManager.getInstance().getLbTopRight());
        LauncherManager.getInstance().setLBBottomRight(ConfigManager.getInstance().getLbBottomRight());
        LauncherManager.getInstance().setLBBottomLeft(ConfigManager.getInstance().getLbBottomLeft());
        // A size change rebuilds the left, mid and right indicators. Indicators 2 and 10 are
        // rebuilt only when their own key changes.
        if (keys.contains("KEY_CONFIG_INDICATOR_SHORTCUT_LEFT") || keys.contains("KEY_CONFIG_INDICATOR_SIZE")) {
            LauncherManager.getInstance().setIndicatorLeft(ConfigManager.getInstance().getIndicatorLeft());
            if (LauncherManager.getInstance().getIndicatorLeft() != null) {
                LauncherManager.getInstance().getIndicatorLeft().resetBitmap();
            }
        }
        if (keys.contains("KEY_CONFIG_INDICATOR_SHORTCUT_MID") || keys.contains("KEY_CONFIG_INDICATOR_SIZE")) {
            LauncherManager.getInstance().setIndicatorMid(ConfigManager.getInstance().getIndicatorMid());
            if (LauncherManager.getInstance().getIndicatorMid() != null) {
                LauncherManager.getInstance().getIndicatorMid().resetBitmap();
            }
        }
        if (keys.contains("KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT") || keys.contains("KEY_CONFIG_INDICATOR_SIZE")) {
            LauncherManager.getInstance().setIndicatorRight(ConfigManager.getInstance().getIndicatorRight());
            if (LauncherManager.getInstance().getIndicatorRight() != null) {
                LauncherManager.getInstance().getIndicatorRight().resetBitmap();
            }
        }
        if (keys.contains("KEY_CONFIG_INDICATOR_SHORTCUT_2")) {
            LauncherManager.getInstance().setIndicator2(ConfigManager.getInstance().getIndicator2());
            if (LauncherManager.getInstance().getIndicator2() != null) {
                LauncherManager.getInstance().getIndicator2().resetBitmap();
            }
        }
        if (keys.contains("KEY_CONFIG_INDICATOR_SHORTCUT_10")) {
            LauncherManager.getInstance().setIndicator10(ConfigManager.getInstance().getIndicator10());
            if (LauncherManager.getInstance().getIndicator10() != null) {
                LauncherManager.getInstance().getIndicator10().resetBitmap();
            }
        }
        // Schedule data is pushed on every call. The override is cleared before the night-mode
        // check, so the check runs on the schedule alone.
        setNightModeData(ConfigManager.getInstance().getNightModeFrom(), ConfigManager.getInstance().getNightModeTo(), ConfigManager.getInstance().getNightModeAutomatic());
        if (keys.contains("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_FROM") || keys.contains("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_TO") || keys.contains("KEY_CONFIG_NIGHT_MODE_AUTOMATIC")) {
            setNightModeForce(-1);
            nightModeCheck();
            reconfigureNightMode();
        }
        if (keys.contains("KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE")) {
            // Night mode is reconfigured before the brightness value is read again.
            reconfigureNightMode();
            mCurrentBrightness = getBrightness(ConfigManager.getInstance());
        }
        if (keys.contains("KEY_CONFIG_DATE_FORMAT")) {
            setDateFormat();
        }
        if (keys.contains("KEY_CONFIG_NIGHT_MODE_DECREASE_BRIGHTNESS")) {
            refreshScreen = true;
            // With the decrease option off, night brightness is always turned off, even while in
            // night mode.
            if (ConfigManager.getInstance().getNightModeDecreaseBrightness()) {
                setNightModeBrightness(isInNightMode());
            } else {
                setNightModeBrightness(false);
            }
        }

        // The radius must be set before the touch areas are rebuilt. It is always the large radius
        // here.
        mTouchRadius = (int) mNormalSpec.getF("TOUCH_RADIUS_LARGE");
        setPlaceholdersTouchAreas();
        setMainTouchedArea();
        // Ambient-only keys trigger a screen refresh only when the face is not interactive.
        if (!isCurrentWatchModeInterActive()) {
            if (keys.contains("KEY_CONFIG_AMBIENT_BG_COLOR_DARK")
                    || keys.contains("KEY_CONFIG_AMBIENT_DARK_BG_FOR_INDICATOR")
                    || keys.contains("KEY_CONFIG_AMBIENT_SHOW_RIGHT_INDICATOR")
                    || keys.contains("KEY_CONFIG_AMBIENT_SHOW_LEFT_INDICATOR")
                    || keys.contains("KEY_CONFIG_AMBIENT_SHOW_MID_INDICATOR")
                    || keys.contains("KEY_CONFIG_AMBIENT_SHOW_DATE")
                    || keys.contains("KEY_CONFIG_AMBIENT_TIME_TEXT_SIZE")
                    || keys.contains("KEY_CONFIG_AMBIENT_TIME_POSITION")
                    || keys.contains("KEY_CONFIG_AMBIENT_SHOW_TOP_SHORTCUTS")
                    || keys.contains("KEY_CONFIG_AMBIENT_SHOW_DIGITAL_CLOCK")
                    || keys.contains("KEY_CONFIG_AMBIENT_SHOW_NUMBERS")
                    || keys.contains("KEY_CONFIG_AMBIENT_SHOW_MARKERS")
                    || keys.contains("KEY_CONFIG_ENABLE_GRAYSCALE_FOR_OLED")
                    || keys.contains("KEY_CONFIG_BRIGHTNESS_LEVEL_AMBIENT")
                    || (keys.contains("KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE_AMBIENT")
                    && ConfigManager.getInstance().getNightModeDecreaseBrightness()
                    && isInNightMode())
                    || keys.contains("KEY_CONFIG_PEEK_CARD_TRANSLUCENT_AMBIENT")
                    || keys.contains("KEY_CONFIG_SHOW_PEEK_CARD_AMBIENT")
                    || keys.contains("KEY_CONFIG_AMBIENT_CONTRAST_WATCH_HAND")
                    || keys.contains("KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED")
                    || keys.contains("KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS")
                    || keys.contains("KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN")
                    || keys.contains("KEY_CONFIG_AMBIENT_QA_LEFT_ENABLED")
                    || keys.contains("KEY_CONFIG_AMBIENT_QA_RIGHT_ENABLED")) {
                refreshScreen = true;

            }
        }

        // These bitmaps are force-rebuilt on every config change, whatever keys are in the list.
        refreshMainBatteryBitmaps(true);
        refreshMainFitBitmaps(true);
        refreshDUBitmaps(true);
        updateBatteryInfo();
        // Weather bitmaps are refreshed only in interactive mode.
        if (isCurrentWatchModeInterActive()) {
            refreshCurrentWeatherBitmaps(true);
        }
        // The background colour is always reapplied. Hands and background image are rebuilt only
        // when the accent key is present.
        setBgColor(false, ConfigManager.getInstance().getAccentColor());
        if (keys.contains("CONFIG_ACCENT_COLOR")) {
            setHands(true);
            setBgImage(true);
        }
        setMaxLaunhcerItems();
        setIndicatorFontSize();
        // A refresh is requested by reporting the face as not visible, and only when an engine
        // exists.
        if (refreshScreen && mWatchFaceEngine != null) {
            mWatchFaceEngine.onVisibilityChanged(false);
        }
    }



    /**
     * Maps a launcher tap area 1 to 5 to its rectangle. Any other value returns null. Round
     * screens use the _360 variant when mIsMoto360 is set, and every non-circle shape uses the _SQ
     * variant.
     */
    private Rect getLBRect(int tapAreaPos) {
        switch (tapAreaPos) {
            case 1:
                return getWatchShape() == WatchShape.CIRCLE ? (mIsMoto360 ? mLaunchSpec.getRect(LaunchSpec.LB_TAP_AREA_1_360) : mLaunchSpec.getRect(LaunchSpec.LB_TAP_AREA_1)) : mLaunchSpec.getRect(LaunchSpec.LB_TAP_AREA_1_SQ);
            case 2:
                return getWatchShape() == WatchShape.CIRCLE ? (mIsMoto360 ? mLaunchSpec.getRect(LaunchSpec.LB_TAP_AREA_2_360) : mLaunchSpec.getRect(LaunchSpec.LB_TAP_AREA_2)) : mLaunchSpec.getRect(LaunchSpec.LB_TAP_AREA_2_SQ);
            case 3:
                return getWatchShape() == WatchShape.CIRCLE ? (mIsMoto360 ? mLaunchSpec.getRect(LaunchSpec.LB_TAP_AREA_3_360) : mLaunchSpec.getRect(LaunchSpec.LB_TAP_AREA_3)) : mLaunchSpec.getRect(LaunchSpec.LB_TAP_AREA_3_SQ);
            case 4:
                return getWatchShape() == WatchShape.CIRCLE ? (mIsMoto360 ? mLaunchSpec.getRect(LaunchSpec.LB_TAP_AREA_4_360) : mLaunchSpec.getRect(LaunchSpec.LB_TAP_AREA_4)) : mLaunchSpec.getRect(LaunchSpec.LB_TAP_AREA_4_SQ);
            case 5:
                return getWatchShape() == WatchShape.CIRCLE ? (mIsMoto360 ? mLaunchSpec.getRect(LaunchSpec.LB_TAP_AREA_5_360) : mLaunchSpec.getRect(LaunchSpec.LB_TAP_AREA_5)) : mLaunchSpec.getRect(LaunchSpec.LB_TAP_AREA_5_SQ);
            default:
                return null;
        }
    }
}
