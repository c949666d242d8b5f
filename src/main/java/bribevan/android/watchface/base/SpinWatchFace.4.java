package bribevan.android.watchface.base;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.Log;
import android.view.WindowInsets;
import com.ustwo.clockwise.WatchFaceTime;
import com.ustwo.clockwise.WatchShape;
import bribevan.android.watchface.base.spec.DUSpec;
import bribevan.android.watchface.base.spec.DWSpec;
import bribevan.android.watchface.base.spec.FitDetail1Spec;
import bribevan.android.watchface.base.spec.FitDetail2Spec;
import bribevan.android.watchface.base.spec.FitDetail3Spec;
import bribevan.android.watchface.base.spec.FitDetail4Spec;
import bribevan.android.watchface.base.spec.FlashSpec;
import bribevan.android.watchface.base.spec.LaunchSpec;
import bribevan.android.watchface.base.spec.MusicSpec;
import bribevan.android.watchface.base.spec.Spec;
import bribevan.android.watchface.base.spec.ToggleSpec;
import bribevan.android.watchface.base.spec.WeatherDetail1Spec;
import bribevan.android.watchface.base.spec.WeatherDetail2Spec;
import bribevan.android.watchface.base.spec.WeatherDetail3Spec;
import bribevan.android.watchface.base.spec.WeatherDetail4Spec;

/**
 * Watch face whose layout is rebuilt in onLayout: every length and text size is a spec number
 * converted against the shorter screen side, so nothing here is fixed in pixels.
 */
public class SpinWatchFace extends BaseFeaturesWatchFace {

    /**
     * These constants are spec numbers, not pixels; onLayout passes each through
     * getFloatValueFromSpec before any use.
     */
    private static final float PAGER_CIRCLE_SIZE = 9;
    private static final float PAGER_Y = 302;
    private static final float PAGER_Y_CIRCLE = 282;
    private static final float NUMBER_ONE_OFFSET_SEC = 12;
    private static final float OFFSET_DAY_Y = 16;

    private static final float STROKE_SIZE = 2;
    private static final float OFFSET_BATTERY_Y = 16;
    private static final float SHADOW_OFFSET_TRIANGLE_MIN_RADIUS = 2.1f;
    private static final float TRIANGLE_HEIGHT = 7;
    private static final float SECONDS_OFFSET = 7;

    private TextPaint mTimeTextPaint;
    private Paint mTimeTextOutlinePaint;
    private TextPaint mDateTextPaint;
    private Paint mSmallValueTextPaint;
    private Paint mMissedTextPaint;

    private float mTimeTextY;
    private float mNameOfDayTextY;
    private PointF mBgCoo;
    private PointF mLowTempCoo;
    private PointF mHighTempCoo;
    private PointF mMainIconCoo;
    private PointF mMainTempCoo;
    private PointF mWeatherBigCooCenter;
    private PointF mF1Coo;
    private PointF mF2Coo;
    private PointF mF1TempCoo;
    private PointF mF2TempCoo;
    private PointF mF1IconCoo;
    private PointF mF2IconCoo;
    private float mWeatherInfoIconSize;
    private float mWeatherForecastIconSize;
    private float mWeatherMainIconSize;
    private PointF mWindCooRight;
    private PointF mSunriseCooRight;
    private PointF mSunsetCooRight;
    private float mWatherValuesX;
    private float mMaxTextWidthLocation;
    private PointF mStepIndicatorCooCenter;
    private PointF mWeatherIndicatorCooCenter;
    private PointF mBatteryIndicatorCooCenter;
    private float mWatherLocationY;
    private float mOffsetBatteryY;
    private float mOffsetBatteryX;
    private float mNextArrowX;
    private float mPrevArrowX;
    private PointF mArrowSize;
    private float mPagerY;
    private float mPagerCircleSize;
    private Paint mLinePaint;
    private Paint mLineBoldPaint;
    private Paint mLineVerticalPaint;
    private Paint mWeatherTempMainTextPaint;
    private Paint mNameOfDayTextPaint;
    private Paint mThinHandPaint;
    private Paint mInnerHandPaint;
    private Paint mHourHandPaint;
    private Paint mMinuteHandPaint;
    private Paint mMidCirclePaint;
    private TextPaint mH1TextPaint;
    private Paint mWeatherValueTextPaint;
    private Paint mWeatherDayNameTextPaint;
    private TextPaint mDescTextPaint;
    private Paint mWeatherSmallTextPaint;
    private TextPaint mWeatherLocationTextPaint;
    private Paint mBatteryPercentTextPaint;
    private Paint mBatteryValueTextPaint;
    private TextPaint mH2TextPaint;
    private float mBatteryDetailY;
    private float mBatteryDetailChargerInfoY;
    private float mBatteryDetailChargerTypeY;
    private float mBatteryDetailTempY;
    private Paint mFitTitleTextPaint;
    private TextPaint mWKeyTextPaint;
    private float mFitTitleY;
    private float mFitSubTitleY;
    private Paint mFitValueTextPaint;
    private float mFitCaloriesY;
    private float mFitDistanceY;
    private float mFitStepsY;
    private float mFitBitmapY;
    private float mDialSize;
    private float mHourSize;
    private float mMinuteSize;
    private float mSecondSize;
    private float mStrokeSize;
    private float mShadowOffsetRadius;
    private float mShadowOffsetTriangleMinRadius;
    private float mTriangleHeight;
    private Paint mSecondPaint;

    private Paint mAmPaint;
    private TextPaint mToggleTitleTextPaint;
    private Paint mSecondHandPaint;

    private WeatherDetail2Spec mWeatherD2Spec;
    private WeatherDetail3Spec mWeatherD3Spec;
    private Paint mHourPaint;
    private Paint mTempPaint;
    private Paint mAmPmPaint;
    private WeatherDetail1Spec mWeatherD1Spec;
    private WeatherDetail4Spec mWeatherD4Spec;
    private Paint mW4KeyPaint;
    private Paint mW4KeyCenteredPaint;
    private Paint mW4ValuePaint;
    private FitDetail1Spec mFitDetail1Spec;
    private FitDetail2Spec mFitDetail2Spec;
    private Paint mF1H1Paint;
    private Paint mF1H2Paint;
    private Paint mF1H3Paint;
    private Paint mFLabelPaint;
    private Paint mFValuePaint;
    private RectF mSecondRec;
    private FitDetail4Spec mFitDetail4Spec;
    private FitDetail3Spec mFitDetail3Spec;
    private LaunchSpec mLaunchSpec;
    private MusicSpec mMusicSpec;
    private ToggleSpec mToggleSpec;
    private FlashSpec mFlashSpec;
    private Paint mAutoBrightnessPaint;
    private TextPaint mLauncherDescTextPaint;
    private Paint mMostUsedTextPaint;
    private Paint mDeviceUsageInfoPaint;
    private TextPaint mDeviceUsageTextPaint;
    private Paint mDeviceUsageInfoBoldPaint;
    private DUSpec mDUSpec;
    private DWSpec mDWSpec;
    private float mNumberOneOffsetSec;
    private float mOffsetDayY;

    private float mOffsetSec;

    private Rect mNextDetailItemArea;
    private Rect mPrevDetailItemArea;

    private Rect mFullSceenRect;

    @Override
    protected void onLayout(WatchShape shape, Rect screenBounds, WindowInsets screenInsets) {

        super.onLayout(shape, screenBounds, screenInsets);

        Log.d("H_WF", String
                .format("WatchFace.onLayout: Shape=%s; Bounds=%s; Insets=%s", shape.name(), screenBounds,
                        screenInsets));
        // Scaling uses the shorter side so a non-square screen still fits; for a 320x290 screen w
        // is 290 while s keeps the full 320x290.
        final float w = Math.min(getWidth(), getHeight());
        final PointF s = new PointF(getWidth(), getHeight());

        // The casts to int drop any fractional part of the view size.
        mFullSceenRect = new Rect(0,0,(int) s.x, (int) s.y);

        // The center uses each full dimension rather than w, so on 320x290 it lands at (160, 145).
        mWatchFaceCenter.set(getWidth() * 0.5f, getHeight() * 0.5f);

        // The int cast truncates the scaled touch radius toward zero.
        mTouchRadius = (int) getFloatValueFromSpec(32.5f, w);

        mBgCoo = applyPointValueFromSpec(Spec.SPEC_BG_COO, w );

        mTimeTextY = getFloatValueFromSpec(165, w );
        mNameOfDayTextY = getFloatValueFromSpec(237, w );
        mNumberOneOffsetSec = getFloatValueFromSpec(NUMBER_ONE_OFFSET_SEC, w );
        mStrokeSize = getFloatValueFromSpec(STROKE_SIZE, w );
        mShadowOffsetRadius = getFloatValueFromSpec(4, w );

        mShadowOffsetTriangleMinRadius = getFloatValueFromSpec(SHADOW_OFFSET_TRIANGLE_MIN_RADIUS, w );
        mTriangleHeight = getFloatValueFromSpec(TRIANGLE_HEIGHT, w );
        mOffsetSec = getFloatValueFromSpec(SECONDS_OFFSET, w );
        mOffsetBatteryY = getFloatValueFromSpec(OFFSET_BATTERY_Y, w );
        mOffsetBatteryX = getFloatValueFromSpec(30, w );
        mOffsetDayY = getFloatValueFromSpec(OFFSET_DAY_Y, w );

        // angle22 holds the scaled value of 12 and is used only as the small value text size
        // further down.
        final float angle22 = getFloatValueFromSpec(12, w );
        mPrevArrowX = getFloatValueFromSpec(10, w );
        mNextArrowX = getFloatValueFromSpec(310, w );
        mArrowSize = applyPointValueFromSpec(Spec.SPEC_ARROW_SIZE, w );
        // Round screens use the smaller pager Y constant (282), other shapes use 302.
        if (getWatchShape() == WatchShape.CIRCLE) {
            mPagerY = getFloatValueFromSpec(PAGER_Y_CIRCLE, w);
        } else {
            mPagerY = getFloatValueFromSpec(PAGER_Y, w);
        }
        mPagerCircleSize = getFloatValueFromSpec(PAGER_CIRCLE_SIZE, w );

        mWeatherLocationTextPaint.setTextSize(getFloatValueFromSpec(31, w));
        mH1TextPaint.setTextSize(getFloatValueFromSpec(22, w));
        mH2TextPaint.setTextSize(getFloatValueFromSpec(13, w));
        mWeatherLocationTextPaint.setTextSize(getFloatValueFromSpec(31, w));
        mWeatherSmallTextPaint.setTextSize(getFloatValueFromSpec(13.5f, w));
        mDescTextPaint.setTextSize(getFloatValueFromSpec(13.5f, w));
        mWeatherValueTextPaint.setTextSize(getFloatValueFromSpec(16, w));
        mWeatherDayNameTextPaint.setTextSize(getFloatValueFromSpec(16, w));

        mWeatherTempMainTextPaint.setTextSize(getFloatValueFromSpec(64, w));

        // The widest location text allowed is 200 spec units on a round screen and 320 otherwise.
        final float ss1 = getWatchShape() == WatchShape.CIRCLE ? 200 : 320;
        mMaxTextWidthLocation = getFloatValueFromSpec(ss1, w);

        mWatherLocationY = getFloatValueFromSpec(35, w );

        mBatteryIndicatorCooCenter = applyPointValueFromSpec(Spec.SPEC_BATTERY_COO_CENTER, w );
        mWeatherIndicatorCooCenter = applyPointValueFromSpec(Spec.SPEC_WEATHER_SMALL_COO_CENTER, w );
        mStepIndicatorCooCenter = applyPointValueFromSpec(Spec.SPEC_STEP_COO_CENTER, w );
        mWeatherBigCooCenter = applyPointValueFromSpec(Spec.SPEC_WEATHER_COO_CENTER, w );
        mMainIconCoo = applyPointValueFromSpec(Spec.SPEC_MAIN_ICON_COO, w );

        // Each round-screen position key has a matching _SQ key for other shapes; both branches
        // must set the same seven fields.
        if (getWatchShape() == WatchShape.CIRCLE) {
            mWatherValuesX = getFloatValueFromSpec(110, w );
            mSunsetCooRight = applyPointValueFromSpec(Spec.SPEC_SUNSET_COO_RIGHT, w );
            mSunriseCooRight = applyPointValueFromSpec(Spec.SPEC_SUNRISE_COO_RIGHT, w );
            mWindCooRight = applyPointValueFromSpec(Spec.SPEC_WIND_COO_RIGHT, w );
            mMainTempCoo = applyPointValueFromSpec(Spec.SPEC_MAIN_COO, w );
            mLowTempCoo = applyPointValueFromSpec(Spec.SPEC_LOW_TEMP_COO_RIGHT, w );
            mHighTempCoo = applyPointValueFromSpec(Spec.SPEC_HIGH_TEMP_COO_RIGHT, w );
        } else {
            mWatherValuesX = getFloatValueFromSpec(80, w );
            mSunsetCooRight = applyPointValueFromSpec(Spec.SPEC_SUNSET_COO_RIGHT_SQ, w );
            mSunriseCooRight = applyPointValueFromSpec(Spec.SPEC_SUNRISE_COO_RIGHT_SQ, w );
            mWindCooRight = applyPointValueFromSpec(Spec.SPEC_WIND_COO_RIGHT_SQ, w );
            mMainTempCoo = applyPointValueFromSpec(Spec.SPEC_MAIN_COO_SQ, w );
            mLowTempCoo = applyPointValueFromSpec(Spec.SPEC_LOW_TEMP_COO_RIGHT_SQ, w );
            mHighTempCoo = applyPointValueFromSpec(Spec.SPEC_HIGH_TEMP_COO_RIGHT_SQ, w );
        }

        mF1Coo = applyPointValueFromSpec(Spec.SPEC_F1_COO_RIGHT, w );
        mF2Coo = applyPointValueFromSpec(Spec.SPEC_F2_COO_RIGHT, w );

        mF1TempCoo = applyPointValueFromSpec(Spec.SPEC_F1_TEMP_COO, w );
        mF2TempCoo = applyPointValueFromSpec(Spec.SPEC_F2_TEMP_COO, w );
        mF1IconCoo = applyPointValueFromSpec(Spec.SPEC_F1_ICON_COO, w );
        mF2IconCoo = applyPointValueFromSpec(Spec.SPEC_F2_ICON_COO, w );

        mWeatherMainIconSize = getFloatValueFromSpec(100, w );
        mWeatherForecastIconSize = getFloatValueFromSpec(28, w );
        mWeatherInfoIconSize = getFloatValueFromSpec(30, w );

        mBatteryDetailY = getFloatValueFromSpec(42, w );
        mBatteryDetailChargerInfoY = getFloatValueFromSpec(210, w );
        mBatteryDetailChargerTypeY = getFloatValueFromSpec(238, w );
        mBatteryDetailTempY = getFloatValueFromSpec(266, w );
        mBatteryPercentTextPaint.setTextSize(getFloatValueFromSpec(73, w ));
        mBatteryValueTextPaint.setTextSize(getFloatValueFromSpec(14, w ));

        mFitTitleTextPaint.setTextSize(getFloatValueFromSpec(39, w ));
        mFitValueTextPaint.setTextSize(getFloatValueFromSpec(24, w ));
        mFitTitleY = getFloatValueFromSpec(82, w );
        mFitSubTitleY = getFloatValueFromSpec(105, w );
        mFitCaloriesY = getFloatValueFromSpec(155, w );
        mFitDistanceY = getFloatValueFromSpec(185, w );
        mFitStepsY = getFloatValueFromSpec(215, w );
        mFitBitmapY = getFloatValueFromSpec(235, w );
        mDialSize = getFloatValueFromSpec(320, w );

        mHourSize = getFloatValueFromSpec(10, w );
        mMinuteSize = getFloatValueFromSpec(10, w );
        mSecondSize = getFloatValueFromSpec(10, w );



        // These detail specs are rendered for w before any getF call on them below, since the font
        // and stroke sizes read later come from these specs.
        mWeatherD2Spec.render(w);
        mWeatherD3Spec.render(w);
        mWeatherD1Spec.render(w);
        mWeatherD4Spec.render(w);
        mFitDetail2Spec.render(w);
        mFitDetail1Spec.render(w);
        mFitDetail3Spec.render(w);
        mFitDetail4Spec.render(w);
        mLaunchSpec.render(w);
        mMusicSpec.render(w);
        mToggleSpec.render(w);
        mFlashSpec.render(w);

        mDUSpec.render(w);
        mDWSpec.render(w);


        // Tap areas for paging to the next or previous detail item come straight from the normal
        // spec as rects.
        mNextDetailItemArea = mNormalSpec.getRect("AREA_NEXT_ITEM_TAP_COO");
        mPrevDetailItemArea = mNormalSpec.getRect("AREA_PREV_ITEM_TAP_COO");

        mLinePaint.setStrokeWidth(getFloatValueFromSpec(0.4f, w));
        // The bold line width comes from mLaunchSpec, so this read depends on mLaunchSpec.render
        // above.
        mLineBoldPaint.setStrokeWidth(mLaunchSpec.getF(LaunchSpec.BRIGHT_LINE_MAX_STROKE));
        mLineVerticalPaint.setStrokeWidth(mNormalSpec.getF("VERTICAL_LINE_WIDTH"));
        mMidCirclePaint.setStrokeWidth(mNormalSpec.getF("MID_CIRCLE_STROKE"));

        // Hand stroke widths take only the x component of each size point from the spec.
        mInnerHandPaint.setStrokeWidth(mNormalSpec.getP("HAND_HOUR_INNER_SIZE").x);
        mThinHandPaint.setStrokeWidth(mNormalSpec.getP("ICON_SECOND_HAND_SIZE").x);
        // The thin hand and the second hand share the ICON_SECOND_HAND_SIZE key, so changing it
        // affects both.
        mSecondHandPaint.setStrokeWidth(mNormalSpec.getP("ICON_SECOND_HAND_SIZE").x);
        mHourHandPaint.setStrokeWidth(mNormalSpec.getP("ICON_HOUR_HAND_SIZE").x);
        mMinuteHandPaint.setStrokeWidth(mNormalSpec.getP("ICON_MINUTE_HAND_SIZE").x);

        mTempPaint.setTextSize(mWeatherD2Spec.getF(WeatherDetail2Spec.TEMP_SIZE));
        mHourPaint.setTextSize(mWeatherD2Spec.getF(WeatherDetail2Spec.HOUR_TEXT_SIZE));
        mAmPmPaint.setTextSize(mWeatherD2Spec.getF(WeatherDetail2Spec.AM_PM_SIZE));

        mW4KeyCenteredPaint.setTextSize(mWeatherD4Spec.getF(WeatherDetail4Spec.POSTION_FONT_SIZE, true));


        mW4KeyPaint.setTextSize(mWeatherD4Spec.getF(WeatherDetail4Spec.KEY_FONT_SIZE, true));
        mWKeyTextPaint.setTextSize(mWeatherD4Spec.getF(WeatherDetail4Spec.KEY_FONT_SIZE, true));
        mW4ValuePaint.setTextSize(mWeatherD4Spec.getF(WeatherDetail4Spec.VALUE_FONT_SIZE, true));
        mAutoBrightnessPaint.setTextSize(mLaunchSpec.getF(LaunchSpec.FONT_BRIGHT_AUTO));
        mErrorPaint.setTextSize(mNormalSpec.getF("FONT_ERROR"));
        mLauncherDescTextPaint.setTextSize(mLaunchSpec.getF(LaunchSpec.FONT_DESC));
        mMostUsedTextPaint.setTextSize(mLaunchSpec.getF(LaunchSpec.FONT_MOST_USED));
        // The toggle title reuses the launcher's FONT_MOST_USED size instead of a key of its own.
        mToggleTitleTextPaint.setTextSize(mLaunchSpec.getF(LaunchSpec.FONT_MOST_USED));
        mDeviceUsageInfoPaint.setTextSize(mDUSpec.getF(DUSpec.FONT_INFO));
        mDeviceUsageInfoBoldPaint.setTextSize(mDUSpec.getF(DUSpec.FONT_INFO_BOLD));
        mDeviceUsageTextPaint.setTextSize(mDUSpec.getF(DUSpec.FONT_INFO));
        mFont13Paint.setTextSize(mLaunchSpec.getF(LaunchSpec.FONT_13));
        // The auto lock icon's x comes from the night mode icon margin key, and its y from its own
        // key.
        mAutoLockIconCoo = new PointF(mNormalSpec.getF("NIGHT_MODE_ICON_MARGIN"), mNormalSpec.getF("AUTO_LOCK_ICON_Y"));

        mTimeTextPaint.setTextSize(mNormalSpec.getF("FONT_25"));

        // These helpers all read mNormalSpec, which must already be loaded when this runs.
        setPlaceholdersTouchAreas();
        setMainTouchedArea();
        handleTouchColor();
        setIndicatorFontSize();

        final float timeTextSize = mNormalSpec.getF("FONT_TIME");
        final float mDateTextSize = mNormalSpec.getF("FONT_23");
        final float mSecondsTextSize = mNormalSpec.getF("FONT_12");
        // Seconds and AM/PM text both take the FONT_12 size.
        final float mAmPmTextSize = mNormalSpec.getF("FONT_12");
        final float missedTextSize = mNormalSpec.getF("FONT_MISSED");
        final float mIndicatorTextSize = mNormalSpec.getF("FONT_INDICATORS_LARGE");


        mTimeTextOutlinePaint.setTextSize(timeTextSize);
        mDateTextPaint.setTextSize(mDateTextSize);
        mNameOfDayTextPaint.setTextSize(mDateTextSize);
        mSecondPaint.setTextSize(mSecondsTextSize);
        mAmPaint.setTextSize(mAmPmTextSize);
        // The small value text is sized from angle22, the scaled 12, rather than from a spec font
        // key.
        mSmallValueTextPaint.setTextSize(angle22);
        mMissedTextPaint.setTextSize(missedTextSize);
        mIndicatorPlaceholderTextPaint.setTextSize(mIndicatorTextSize);

        mF1H1Paint.setTextSize(mFitDetail1Spec.getF(FitDetail1Spec.H1_FONT_SIZE));
        mF1H3Paint.setTextSize(mFitDetail1Spec.getF(FitDetail1Spec.H3_FONT_SIZE));
        mF1H2Paint.setTextSize(mFitDetail1Spec.getF(FitDetail1Spec.H2_FONT_SIZE));

        mFValuePaint.setTextSize(mFitDetail2Spec.getF(FitDetail2Spec.VALUE_FONT_SIZE));
        mFLabelPaint.setTextSize(mFitDetail2Spec.getF(FitDetail2Spec.DAY_FONT_SIZE));

        // This rect needs mWatchFaceCenter to be set first; with center (160, 160) and radius 150
        // it spans 10,10 to 310,310.
        final float secIndRadius = mNormalSpec.getF("SEC_INDICATOR_RADIUS");

        // Square bounding the seconds indicator circle around the watch face center
        mSecondRec.set(mWatchFaceCenter.x - secIndRadius, mWatchFaceCenter.y - secIndRadius,
                mWatchFaceCenter.x + secIndRadius, mWatchFaceCenter.y + secIndRadius);


        // Runs after every size and position above is set, so the animated objects are built with
        // the new geometry.
        initObjectsToAnimate(w);

        //Update data
        refreshCurrentState();

        // Text and hand positions are recomputed from the current time with the new sizes instead
        // of keeping values from the old layout.
        final WatchFaceTime time = getTime();
        updateDateAndTimeText(time);
        updateHandPositions(time);
    }

    /**
     * The touch feedback color comes from the normal spec and is applied on every layout.
     */
    private void handleTouchColor() {
        final int color = mNormalSpec.getColor("COLOR_TOUCH_FEEDBACK");
        setTouchFeedbackColor(color);
    }

    /**
     * Only the middle placeholder's tap area changes with mIsMoto360; the left and right areas use
     * the same keys in both cases.
     */
    private void setPlaceholdersTouchAreas() {
        final String placeHolder2Key = (mIsMoto360) ? "AREA_PLACEHOLDER_2_TAP_COO_LARGE_360" : "AREA_PLACEHOLDER_2_TAP_COO_LARGE";
        mLeftIndicatorArea = mNormalSpec.getRect("AREA_PLACEHOLDER_1_TAP_COO_LARGE");
        mMidIndicatorArea = mNormalSpec.getRect(placeHolder2Key);
        mRightIndicatorArea = mNormalSpec.getRect("AREA_PLACEHOLDER_3_TAP_COO_LARGE");
    }

    /**
     * Sets the indicator placeholder font to the large spec size.
     */
    private void setIndicatorFontSize() {
        mIndicatorPlaceholderTextPaint.setTextSize(mNormalSpec.getF("FONT_INDICATORS_LARGE"));
    }

}
