package bribevan.android.watchface.base;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import com.google.android.gms.wearable.DataMap;
import com.ustwo.clockwise.WatchMode;
import bribevan.android.watchface.base.spec.Spec;
import bribevan.android.watchface.base.ui.MyTextRenderer;
import bribevan.android.watchface.base.util.AnimationManager;
import bribevan.android.watchface.base.util.DeviceManager;
import bribevan.android.watchface.base.util.FitManager;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.base.util.WearBatteryManager;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.GraphItem;
import bribevan.android.watchface.shared.model.fit.FitItem;

/**
 * Watch face that sets up its paints, typefaces and launcher slots on create, keeps step, calorie
 * and distance graph items from fit data, and maps single taps to screen areas.
 */
public class SpinWatchFace extends BaseFeaturesWatchFace {

    /**
     * These stay null until onFitDataChanged sees a non-null item of the matching kind. Readers
     * must handle null.
     */
    private GraphItem mFitStepsGraphItem;
    private GraphItem mFitCaloriesGraphItem;
    private GraphItem mFitDistanceGraphItem;

    private int mAccentColor;
    private int mBaseTextColor;
    private MyTextRenderer mDateRenderer;
    private MyTextRenderer mTimeRenderer;
    private Paint mBitmapTintedMarkersPaint;
    private Paint mBitmapTintedNumbersPaint;
    private Paint mLinePaint;
    private Paint mLineBoldPaint;
    private Paint mLineVerticalPaint;
    private Paint mBitmapSemiPaint;
    private Paint mBitmapFakeGrayPaint;
    private Paint mFogOverlayPaint;
    private Paint mBottomOverlayPaint;
    private Paint mAmbientOverlayPaint;
    private Paint mSecondTrianglePaint;
    private Paint mMinTrianglePaint;
    private Paint mHourTrianglePaint;
    private TextPaint mTimeTextPaint;
    private Paint mTimeTextOutlinePaint;
    private TextPaint mDateTextPaint;
    private Paint mSmallValueTextPaint;
    private Paint mNameOfDayTextPaint;
    private Paint mSecondPaint;
    private Paint mAmPaint;
    private Paint mMissedTextPaint;
    private Paint mMinuteHanShadowPaint;
    private Paint mGradientAccentPaint;
    private Paint mGradientAmbientPaint;
    private Paint mSecondHandPaint;
    private Paint mThinHandPaint;
    private Paint mInnerHandPaint;
    private Paint mHourHandPaint;
    private Paint mMinuteHandPaint;
    private Paint mAnimationCirclePaint;
    private TextPaint mWeatherLocationTextPaint;
    private TextPaint mDeviceUsageTextPaint;
    private Paint mWeatherTempMainTextPaint;
    private Paint mWeatherDayNameTextPaint;
    private Paint mWeatherValueTextPaint;
    private TextPaint mDescTextPaint;
    private Paint mWeatherSmallTextPaint;
    private Paint mWeatherUnitTextPaint;
    private Paint mBatteryPercentTextPaint;
    private Paint mBatteryValueTextPaint;
    private Paint mFitTitleTextPaint;
    private Paint mFitValueTextPaint;
    private TextPaint mH1TextPaint;
    private TextPaint mH2TextPaint;
    private TextPaint mWKeyTextPaint;
    private Paint mHourPaint;
    private Paint mTempPaint;
    private Paint mAmPmPaint;
    private Paint mW4KeyPaint;
    private Paint mW4KeyCenteredPaint;
    private Paint mW4ValuePaint;
    private Paint mF1H1Paint;
    private Paint mF1H2Paint;
    private Paint mF1H3Paint;
    private Paint mFLabelPaint;
    private Paint mFValuePaint;
    private Paint mGraphBarPaint;
    private Paint mSecondArcPaint;
    private Paint mPlaceholderCirclePaint;
    private Paint mMidCircleFillPaint;
    private Paint mPlaceholderCircleOutlinePaint;
    private Paint mWhiteCircleOutlinePaint;
    private Paint mWhiteCircleFilledPaint;
    private Paint mAutoBrightnessPaint;
    private TextPaint mLauncherDescTextPaint;
    private Paint mMostUsedTextPaint;
    private TextPaint mToggleTitleTextPaint;
    private Paint mDeviceUsageInfoPaint;
    private Paint mDeviceUsageInfoBoldPaint;
    private Paint mMidCirclePaint;
    private Paint mPeekCardPaint;
    private Paint mFlashLightCircleOutlinePaint;
    private Paint mQaFilledPaint;
    private Paint mFont13Paint;
    private Paint mRangeValueCirclePaint;

    @Override
    public void onFitDataChanged(FitItem lastFidData) {
        // The base class handles the new fit data before the graph items are refreshed.
        super.onFitDataChanged(lastFidData);
        // The data is read again from FitManager's last data, not from the lastFidData argument.
        // Each item is checked on its own, so a null item keeps that graph's previous value rather
        // than clearing it.
        if (FitManager.getInstance().getLastData().stepItem != null)
            mFitStepsGraphItem = FitManager.getInstance().getLastData().stepItem.getAxisValues();

        if (FitManager.getInstance().getLastData().caloricItem != null)
            mFitCaloriesGraphItem = FitManager.getInstance().getLastData().caloricItem.getAxisValues();

        if (FitManager.getInstance().getLastData().distanceItem != null)
            mFitDistanceGraphItem = FitManager.getInstance().getLastData().distanceItem.getAxisValues();
    }

    @Override
    protected void on24HourFormatChanged(boolean is24hFormat) {
        // Switching between 12- and 24-hour format only rebuilds the time text.
        updateTimeText();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The battery and launcher singletons are released only after the base class has torn
        // down.
        WearBatteryManager.getInstance().onDestroy();
        LauncherManager.getInstance().onDestroy();
    }

    private void initAnimations() {
        // These values go to the shared AnimationManager singleton, so they apply to every user of
        // it.
        AnimationManager.getInstance().setMaxSteps(6);
        AnimationManager.getInstance().setValueToAnimate(200);
        AnimationManager.getInstance().setAnimateMode(3);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Background and accent color both come from the configured accent color, which is read
        // twice.
        setBgColor(true, ConfigManager.getInstance().getAccentColor());
        mAccentColor = ConfigManager.getInstance().getAccentColor();

        Typeface robotoThin = getTypefaceRobotoThin(Typeface.NORMAL);
        Typeface robotoThinBold = getTypefaceRobotoThin(Typeface.BOLD);
        Typeface robotoBlack = getTypefaceRobotoBlack(Typeface.NORMAL);
        getTypefaceRobotoBlack(Typeface.BOLD);
        Typeface robotoCondensedLight = getTypefaceRobotoCondensedLight(Typeface.NORMAL);
        Typeface robotoCondensedBold = getTypefaceRobotoCondensed(Typeface.BOLD);
        Typeface robotoNormal = getRoboto(Typeface.NORMAL);

        // Configure text renderers
        mTimeTextPaint.setTypeface(robotoCondensedBold);

        mTimeRenderer = new MyTextRenderer();
        mTimeRenderer.setPaint(mTimeTextPaint);

        mTimeTextOutlinePaint.setTypeface(robotoThinBold);

        mDateTextPaint.setTypeface(robotoCondensedBold);
        mDateRenderer = new MyTextRenderer();
        mDateRenderer.setPaint(mDateTextPaint);

        mNameOfDayTextPaint.setTypeface(robotoThinBold);
        mNameOfDayTextPaint.setTextAlign(Paint.Align.CENTER);

        // The base text color is read from the normal spec here, before any setAntialiasingFlags
        // call that takes mBaseTextColor. Moving this read below them would color those paints
        // with 0.
        mBaseTextColor = mNormalSpec.getColor("BASE_TEXT_COLOR");

        setAntialiasingFlags(mMissedTextPaint, mBaseTextColor);
        mMissedTextPaint.setTypeface(robotoThin);

        mAmPaint.setTypeface(robotoCondensedBold);
        mSecondPaint.setTypeface(robotoCondensedBold);

        mSmallValueTextPaint.setTypeface(robotoNormal);

        mDeviceUsageInfoPaint.setTypeface(robotoNormal);
        mDeviceUsageInfoBoldPaint.setTypeface(robotoBlack);

        // 0xffffffff is opaque white, which overrides the base text color for this paint.
        setAntialiasingFlags(mAmPaint, 0xffffffff);
        setAntialiasingFlags(mFlashLightCircleOutlinePaint);
        setAntialiasingFlags(mQaFilledPaint);
        setAntialiasingFlags(mPeekCardPaint, Color.GRAY);
        setAntialiasingFlags(mRangeValueCirclePaint);
        setAntialiasingFlags(mFont13Paint, mBaseTextColor);
        mFont13Paint.setTypeface(robotoThinBold);

        setAntialiasingFlags(mDeviceUsageInfoPaint, mBaseTextColor);
        setAntialiasingFlags(mDeviceUsageInfoBoldPaint, mBaseTextColor);
        setAntialiasingFlags(mErrorPaint, mBaseTextColor);
        setAntialiasingFlags(mTimeTextPaint, mBaseTextColor);
        setAntialiasingFlags(mAutoBrightnessPaint, mBaseTextColor);
        setAntialiasingFlags(mLauncherDescTextPaint, mBaseTextColor);
        setAntialiasingFlags(mMostUsedTextPaint, mBaseTextColor);
        setAntialiasingFlags(mToggleTitleTextPaint, mBaseTextColor);

        mAutoBrightnessPaint.setTypeface(robotoBlack);
        mErrorPaint.setTypeface(robotoBlack);
        mLauncherDescTextPaint.setTypeface(robotoBlack);

        mMostUsedTextPaint.setTypeface(robotoThinBold);
        mToggleTitleTextPaint.setTypeface(robotoThinBold);

        setAntialiasingFlags(mNameOfDayTextPaint);
        setAntialiasingFlags(mDateTextPaint);

        setAntialiasingFlags(mBitmapTintedMarkersPaint);
        setAntialiasingFlags(mBitmapTintedNumbersPaint);
        setAntialiasingFlags(mMinuteHandPaint, mBaseTextColor);

        setAntialiasingFlags(mSecondHandPaint, mBaseTextColor);
        setAntialiasingFlags(mHourHandPaint, mBaseTextColor);
        setAntialiasingFlags(mMidCirclePaint, mBaseTextColor);
        setAntialiasingFlags(mMidCircleFillPaint);
        setAntialiasingFlags(mThinHandPaint);
        setAntialiasingFlags(mInnerHandPaint);

        // Round caps give the hand strokes rounded ends instead of square ones.
        mMinuteHandPaint.setStrokeCap(Paint.Cap.ROUND);
        mHourHandPaint.setStrokeCap(Paint.Cap.ROUND);
        mInnerHandPaint.setStrokeCap(Paint.Cap.ROUND);

        setAntialiasingFlags(mBitmapPaint);
        setAntialiasingFlags(mBitmapSemiPaint);
        // An alpha of 127 out of 255 draws bitmaps at about 50% opacity.
        mBitmapSemiPaint.setAlpha(127);

        setAntialiasingFlags(mBitmapFakeGrayPaint);
        // An alpha of 206 out of 255 gives about 81% opacity.
        mBitmapFakeGrayPaint.setAlpha(206);
        setAntialiasingFlags(mGraphBarPaint, mBaseTextColor);
        setAntialiasingFlags(mFogOverlayPaint, Spec.SPEC_FOG_OVERLAY_COLOR);
        setAntialiasingFlags(mBottomOverlayPaint, Spec.SPEC_BOTTOM_OVERLAY_COLOR);
        setAntialiasingFlags(mAmbientOverlayPaint, Spec.SPEC_AMBIENT_OVERLAY_COLOR);
        setAntialiasingFlags(mSecondTrianglePaint);
        setAntialiasingFlags(mMinTrianglePaint);
        setAntialiasingFlags(mHourTrianglePaint);
        setAntialiasingFlags(mGradientAccentPaint);
        setAntialiasingFlags(mMinuteHanShadowPaint);
        setAntialiasingFlags(mSecondPaint);
        setAntialiasingFlags(mAnimationCirclePaint);
        setAntialiasingFlags(mSecondArcPaint);
        setAntialiasingFlags(mPlaceholderCirclePaint);
        setAntialiasingFlags(mPlaceholderCircleOutlinePaint);
        setAntialiasingFlags(mWhiteCircleOutlinePaint);
        setAntialiasingFlags(mWhiteCircleFilledPaint);
        setAntialiasingFlags(mLinePaint, mBaseTextColor);
        setAntialiasingFlags(mLineBoldPaint, mBaseTextColor);
        setAntialiasingFlags(mLineVerticalPaint, Color.WHITE);


        setAntialiasingFlags(mWeatherLocationTextPaint, mBaseTextColor);
        setAntialiasingFlags(mDeviceUsageTextPaint, mBaseTextColor);

        setAntialiasingFlags(mH1TextPaint, mBaseTextColor, true);
        setAntialiasingFlags(mH2TextPaint, mBaseTextColor, true);
        setAntialiasingFlags(mWKeyTextPaint, mBaseTextColor, true);

        setAntialiasingFlags(mTempPaint, mBaseTextColor, true);
        setAntialiasingFlags(mHourPaint, mBaseTextColor, true);
        setAntialiasingFlags(mAmPmPaint, mBaseTextColor, true);
        setAntialiasingFlags(mW4KeyPaint, mBaseTextColor, true);
        setAntialiasingFlags(mW4KeyCenteredPaint, mBaseTextColor, true);
        setAntialiasingFlags(mW4ValuePaint, mBaseTextColor, true);

        setAntialiasingFlags(mF1H1Paint, mBaseTextColor);
        setAntialiasingFlags(mF1H2Paint, mBaseTextColor);
        setAntialiasingFlags(mF1H3Paint, mBaseTextColor);
        setAntialiasingFlags(mFLabelPaint, mBaseTextColor);
        setAntialiasingFlags(mFValuePaint, mBaseTextColor);

        setAntialiasingFlags(mWeatherTempMainTextPaint, mBaseTextColor);
        setAntialiasingFlags(mWeatherDayNameTextPaint, mBaseTextColor);
        setAntialiasingFlags(mWeatherValueTextPaint, mBaseTextColor);
        setAntialiasingFlags(mWeatherSmallTextPaint, mBaseTextColor);
        setAntialiasingFlags(mDescTextPaint, mBaseTextColor);

        setAntialiasingFlags(mWeatherUnitTextPaint, mBaseTextColor);

        setAntialiasingFlags(mTimeTextOutlinePaint, Color.WHITE);

        setAntialiasingFlags(mSmallValueTextPaint, mBaseTextColor);

        // The gradient paints fill shapes rather than outline them.
        mGradientAccentPaint.setStyle(Paint.Style.FILL);
        mGradientAmbientPaint.setStyle(Paint.Style.FILL);

        mWeatherLocationTextPaint.setTypeface(robotoNormal);
        mDeviceUsageTextPaint.setTypeface(robotoNormal);

        mH1TextPaint.setTypeface(robotoCondensedBold);
        mH2TextPaint.setTypeface(robotoCondensedBold);

        mTempPaint.setTypeface(robotoCondensedBold);
        mHourPaint.setTypeface(robotoCondensedBold);

        // These paints use the inherited mRobotoCondensedNormal typeface, not a local one.
        mAmPmPaint.setTypeface(mRobotoCondensedNormal);
        mW4KeyPaint.setTypeface(robotoCondensedBold);
        mW4KeyCenteredPaint.setTypeface(mRobotoCondensedNormal);
        mW4KeyCenteredPaint.setTextAlign(Paint.Align.CENTER);

        mWKeyTextPaint.setTypeface(mRobotoCondensedNormal);

        mW4ValuePaint.setTypeface(mRobotoCondensedNormal);
        mWeatherDayNameTextPaint.setTypeface(robotoCondensedBold);
        mWeatherUnitTextPaint.setTypeface(robotoNormal);
        mWeatherValueTextPaint.setTypeface(robotoNormal);
        mWeatherTempMainTextPaint.setTypeface(robotoCondensedBold);
        mWeatherSmallTextPaint.setTypeface(robotoCondensedLight);

        mF1H1Paint.setTypeface(robotoBlack);
        mF1H3Paint.setTypeface(robotoThinBold);
        mF1H2Paint.setTypeface(robotoNormal);
        mFLabelPaint.setTypeface(robotoNormal);
        mFValuePaint.setTypeface(robotoCondensedBold);

        mDescTextPaint.setTypeface(robotoCondensedLight);

        mFitTitleTextPaint.setTypeface(robotoNormal);
        setAntialiasingFlags(mFitTitleTextPaint, mBaseTextColor);

        mFitValueTextPaint.setTypeface(robotoNormal);
        setAntialiasingFlags(mFitValueTextPaint, mBaseTextColor);

        setAntialiasingFlags(mBatteryPercentTextPaint, mBaseTextColor);
        setAntialiasingFlags(mBatteryValueTextPaint, mBaseTextColor);
        mBatteryValueTextPaint.setTypeface(robotoNormal);
        mBatteryPercentTextPaint.setTypeface(robotoNormal);

        // The second hand and the thin hand are drawn as stroked lines, not filled shapes.
        mSecondHandPaint.setStyle(Paint.Style.STROKE);
        mThinHandPaint.setStyle(Paint.Style.STROKE);

        // Uses the application context so the singleton holds no reference to this service.
        DeviceManager.getInstance().setContext(getApplicationContext());

        // Each block first sets the action list, then assigns the slots chosen in config.
        LauncherManager.getInstance().setIndicatorData(Const.getIndicatorActionList("ic_w_", getApplicationContext()));
        LauncherManager.getInstance().setIndicatorLeft(ConfigManager.getInstance().getIndicatorLeft());
        LauncherManager.getInstance().setIndicatorMid(ConfigManager.getInstance().getIndicatorMid());
        LauncherManager.getInstance().setIndicatorRight(ConfigManager.getInstance().getIndicatorRight());
        LauncherManager.getInstance().setIndicator10(ConfigManager.getInstance().getIndicator10());
        LauncherManager.getInstance().setIndicator2(ConfigManager.getInstance().getIndicator2());

        // The launcher bar and quick actions use the same action list builder with different icon
        // prefixes, "ic_w_" here and "ic_g_" for quick actions.
        LauncherManager.getInstance().setLauncherBarData(Const.getQAActionList("ic_w_", getApplicationContext()));
        LauncherManager.getInstance().setLBTopLeft(ConfigManager.getInstance().getLbTopLeft());
        LauncherManager.getInstance().setLBTopMiddle(ConfigManager.getInstance().getLbTopMiddle());
        LauncherManager.getInstance().setLBTopRight(ConfigManager.getInstance().getLbTopRight());
        LauncherManager.getInstance().setLBBottomRight(ConfigManager.getInstance().getLbBottomRight());
        LauncherManager.getInstance().setLBBottomLeft(ConfigManager.getInstance().getLbBottomLeft());

        LauncherManager.getInstance().setQAData(Const.getQAActionList("ic_g_", getApplicationContext()));
        LauncherManager.getInstance().setQAShortcut1(ConfigManager.getInstance().getQAShortcut1());
        LauncherManager.getInstance().setQAShortcut2(ConfigManager.getInstance().getQAShortcut2());
        LauncherManager.getInstance().setQAShortcut3(ConfigManager.getInstance().getQAShortcut3());
        LauncherManager.getInstance().setQAShortcut4(ConfigManager.getInstance().getQAShortcut4());

        // Toggle icons take two prefixes, "ic_w_toggle_" and "ic_g_toggle_".
        LauncherManager.getInstance().setTogglesData("ic_w_toggle_", "ic_g_toggle_");

        getPhoneStateData();
        // Night mode uses the start, end and automatic flag stored in config.
        setNightModeData(ConfigManager.getInstance().getNightModeFrom(), ConfigManager.getInstance().getNightModeTo(), ConfigManager.getInstance().getNightModeAutomatic());

        // Animation parameters and date format are set last, after all paints and launcher data.
        initAnimations();
        setDateFormat();

        // Logs at debug level whether tap commands are supported on this device.
        Log.d("H_WF", "onCreate - Is tap supported: " + String.valueOf(isTapSupported()));
    }

    @Override
    protected void onHandleConfigDataMap(DataMap map) {
        // The whole data map is passed to ConfigManager. Nothing is redrawn here.
        ConfigManager.getInstance().setConfigUpdate(map);
    }

    @Override
    protected void onTapCommand(int tapType, int x, int y, long eventTime) {
        // The base handler runs first for every tap type, including ones this switch ignores.
        super.onTapCommand(tapType, x, y, eventTime);

        // Only tap type 2 is acted on. Every other type returns after the base class has already
        // handled it.
        switch (tapType) {
            // single tap
            case 2:
                // Taps are mapped to areas only in interactive mode. In any other watch mode a
                // single tap does nothing here.
                if (getCurrentWatchMode().equals(WatchMode.INTERACTIVE)) {
                    checkTappedArea(x, y);
                }
                break;

            default:
                return;
        }
    }

}
