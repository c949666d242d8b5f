package bribevan.android.watchface.base;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import bribevan.android.watchface.base.spec.DUSpec;
import bribevan.android.watchface.base.spec.DWSpec;
import bribevan.android.watchface.base.spec.FitDetail1Spec;
import bribevan.android.watchface.base.spec.FitDetail2Spec;
import bribevan.android.watchface.base.spec.FitDetail3Spec;
import bribevan.android.watchface.base.spec.FitDetail4Spec;
import bribevan.android.watchface.base.spec.FlashSpec;
import bribevan.android.watchface.base.spec.LaunchSpec;
import bribevan.android.watchface.base.spec.MusicSpec;
import bribevan.android.watchface.base.spec.ToggleSpec;
import bribevan.android.watchface.base.spec.WeatherDetail1Spec;
import bribevan.android.watchface.base.spec.WeatherDetail2Spec;
import bribevan.android.watchface.base.spec.WeatherDetail3Spec;
import bribevan.android.watchface.base.spec.WeatherDetail4Spec;
import bribevan.android.watchface.shared.model.ComplicationBitmapItem;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Every Paint, Rect and spec here is allocated once per instance, either in a field initializer or
 * in the constructor.
 */
public class SpinWatchFace extends BaseFeaturesWatchFace {

    /**
     * Final and fixed at "100", so this value never changes.
     */
    private final String mFakeBatteryLevel = "100";

    /**
     * Starts as an empty string rather than null.
     */
    private String mDateText = "";
    /**
     * Starts at the time the instance is constructed.
     */
    private Date mDate = new Date();

    // Formats
    private SimpleDateFormat mYearFormat = new SimpleDateFormat("yyyy");
    /**
     * Each format copies the default locale and time zone when it is built, so a later change of
     * the default is not seen unless the time zone is set again. SimpleDateFormat keeps mutable
     * state, so one instance must not be shared across threads. "M" gives the month without
     * padding, e.g. March gives "3".
     */
    private SimpleDateFormat mMonthFormat = new SimpleDateFormat("M");
    /**
     * Unlike the month, the day is zero-padded, e.g. the 5th gives "05".
     */
    private SimpleDateFormat mDayFormat = new SimpleDateFormat("dd");
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MMMM dd"); //MMMM = March, Day of Month = 19
    /**
     * The colon is part of the pattern, so appending this to the hour text turns "9" and ":05"
     * into "9:05".
     */
    private SimpleDateFormat mTimeMinute = new SimpleDateFormat(":mm");
    /**
     * "h" is the 12-hour clock without padding, so 00:30 prints "12" and 9:05 prints "9". This
     * pattern carries no AM/PM marker.
     */
    private SimpleDateFormat mTimeFormat12Hour = new SimpleDateFormat("h");
    /**
     * "HH" is zero-padded from 00 to 23, so 9 in the morning prints "09".
     */
    private SimpleDateFormat mTimeFormat24Hour = new SimpleDateFormat("HH");
    /**
     * Seconds are zero-padded from 00 to 59.
     */
    private SimpleDateFormat mTimeFormatSecond = new SimpleDateFormat("ss");

    /**
     * All three angles start at 0 degrees.
     */
    private float mCurrentDegreesHour = (float) 0;
    private float mCurrentDegreesMinute = (float) 0;
    private float mCurrentDegreesSecond = (float) 0;

    // App
    private Paint mBitmapTintedMarkersPaint = new Paint();
    private Paint mBitmapTintedNumbersPaint = new Paint();
    private Paint mLinePaint = new Paint();
    private Paint mLineBoldPaint = new Paint();
    private Paint mLineVerticalPaint = new Paint();
    private Paint mBitmapSemiPaint = new Paint();
    private Paint mBitmapFakeGrayPaint = new Paint();
    private Paint mFogOverlayPaint = new Paint();
    private Paint mBottomOverlayPaint = new Paint();
    private Paint mAmbientOverlayPaint = new Paint();

    private Paint mSecondTrianglePaint = new Paint();
    private Paint mMinTrianglePaint = new Paint();
    private Paint mHourTrianglePaint = new Paint();

    private TextPaint mTimeTextPaint = new TextPaint();
    private Paint mTimeTextOutlinePaint = new Paint();

    private TextPaint mDateTextPaint = new TextPaint();

    private Paint mSmallValueTextPaint = new Paint();
    private Paint mNameOfDayTextPaint = new Paint();

    private Paint mSecondPaint = new Paint();
    private Paint mAmPaint = new Paint();

    private Paint mMissedTextPaint = new Paint();

    /**
     * Only this paint and the gradient and hand paints below are built with anti-aliasing. The
     * text, line and overlay paints above start without any flags.
     */
    private Paint mMinuteHanShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Paint mGradientAccentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mGradientAmbientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //general hands
    private Paint mSecondHandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mThinHandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mInnerHandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mHourHandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mMinuteHandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mAnimationCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextPaint mWeatherLocationTextPaint = new TextPaint();
    private TextPaint mDeviceUsageTextPaint = new TextPaint();
    private Paint mWeatherTempMainTextPaint = new Paint();
    private Paint mWeatherDayNameTextPaint = new Paint();
    private Paint mWeatherValueTextPaint = new Paint();
    private TextPaint mDescTextPaint = new TextPaint();
    private Paint mWeatherSmallTextPaint = new Paint();
    private Paint mWeatherUnitTextPaint = new Paint();

    private Paint mBatteryPercentTextPaint = new Paint();
    private Paint mBatteryValueTextPaint = new Paint();

    private Paint mFitTitleTextPaint = new Paint();
    private Paint mFitValueTextPaint = new Paint();
    private Rect mStepSmallBounds = new Rect();
    private Rect mTemeratureSmallBounds = new Rect();

    private Rect mTimeBounds = new Rect();
    private Rect mDateBounds = new Rect();

    // Weather

    private Rect mLocationTextBounds = new Rect();
    private Rect mTitle2TextBounds = new Rect();
    private Rect mMainTempTextBounds = new Rect();
    private Rect mHighTempTextBounds = new Rect();
    private Rect mLowTempTextBounds = new Rect();
    private Rect mF1TextBounds = new Rect();
    private Rect mF2TextBounds = new Rect();
    private Rect mDescTextBounds = new Rect();
    private Rect mLastUpdateTextBounds = new Rect();
    private Rect mSunriseTextBounds = new Rect();
    private Rect mSunsetTextBounds = new Rect();
    private Rect mMoonriseTextBounds = new Rect();
    private Rect mMoonsetTextBounds = new Rect();
    private Rect mWindSpeedTextBounds = new Rect();

    // Missed
    private Rect mMissed1Bounds = new Rect();
    private Rect mMissed2Bounds = new Rect();
    private Rect mMissed3Bounds = new Rect();

    private Rect mTitleTextBounds = new Rect();
    private Rect mAutoTextBounds = new Rect();
    private Rect mErrorTextBaunds = new Rect();
    private Rect mErrorTextBaunds2 = new Rect();

    // fit
    private Rect mFitDataTextBounds = new Rect();
    private Rect mFitForTodayTypeTextBounds = new Rect();
    private Rect mFitStepsTextBounds = new Rect();
    private Rect mFitCaloriesTextBounds = new Rect();
    private Rect mFitDistanceTextBounds = new Rect();

    private Rect mDeviceUsageTextBounds = new Rect();

    //widgets
    private TextPaint mH1TextPaint = new TextPaint();
    private TextPaint mH2TextPaint = new TextPaint();
    private TextPaint mWKeyTextPaint = new TextPaint();

    private WeatherDetail2Spec mWeatherD2Spec = new WeatherDetail2Spec();
    private WeatherDetail3Spec mWeatherD3Spec = new WeatherDetail3Spec();
    private WeatherDetail4Spec mWeatherD4Spec = new WeatherDetail4Spec();

    private Paint mHourPaint = new Paint();
    private Paint mTempPaint = new Paint();
    private Paint mAmPmPaint = new Paint();

    private Rect mTempTextBounds = new Rect();
    private Rect mHourTextBounds = new Rect();
    private Rect mAmPmTextBounds = new Rect();

    private WeatherDetail1Spec mWeatherD1Spec = new WeatherDetail1Spec();

    private Paint mW4KeyPaint = new Paint();
    private Paint mW4KeyCenteredPaint = new Paint();
    private Paint mW4ValuePaint = new Paint();
    private PointF mW4SunCoo = new PointF();

    // fit 1
    private FitDetail1Spec mFitDetail1Spec = new FitDetail1Spec();
    private FitDetail2Spec mFitDetail2Spec = new FitDetail2Spec();
    private FitDetail3Spec mFitDetail3Spec = new FitDetail3Spec();
    private FitDetail4Spec mFitDetail4Spec = new FitDetail4Spec();

    // Fit details 2
    private Paint mF1H1Paint = new Paint();
    private Paint mF1H2Paint = new Paint();
    private Paint mF1H3Paint = new Paint();

    /**
     * Java runs the superclass constructor first, then the field initializers above, then this
     * body. Any of these fields read during the superclass constructor is still null there, and
     * any value the superclass gave one is replaced here.
     */
    public SpinWatchFace() {
        // Initializes members that are declared elsewhere in this class
        // Fit details 3
        mF111Bounds = new Rect();
        mF112Bounds = new Rect();
        mF113Bounds = new Rect();

        mF121Bounds = new Rect();
        mF122Bounds = new Rect();
        mF123Bounds = new Rect();

        mF131Bounds = new Rect();
        mF132Bounds = new Rect();
        mF133Bounds = new Rect();

        // Fit details 4
        mF21Bounds = new Rect();
        mF22Bounds = new Rect();
        mFLabelPaint = new Paint();
        mFValuePaint = new Paint();
        mFLabelBounds = new Rect();
        mFDataBounds = new Rect();
        mGraphBarPaint = new Paint();

        //1- arcs & circles
        mSecondArcPaint = new Paint();

        mPlaceholderCirclePaint = new Paint();
        mMidCircleFillPaint = new Paint();
        mPlaceholderCircleOutlinePaint = new Paint();
        mWhiteCircleOutlinePaint = new Paint();
        mWhiteCircleFilledPaint = new Paint();

        // Starts as an empty rectangle with all four edges at 0.
        mSecondRec = new RectF();

        //2- other
        //defs for "Launcher" start
        mLaunchSpec = new LaunchSpec();
        //defs for "Music" start
        mMusicSpec = new MusicSpec();
        //defs for "Toggles" start
        mToggleSpec = new ToggleSpec();
        //defs for "Flashlight" start
        mFlashSpec = new FlashSpec();

        //auto brightness QA variables
        mAutoBrightnessPaint = new Paint();

        //launcher
        mLauncherDescTextBounds = new Rect();
        mLauncherDescTextPaint = new TextPaint();
        mMostUsedTextBaunds = new Rect();
        mMostUsedTextPaint = new Paint();
        mToggleTitleTextPaint = new TextPaint();
        //device usage info
        mDeviceUsageInfoPaint = new Paint();
        mDeviceUsageInfoBoldPaint = new Paint();

        mMidCirclePaint = new Paint();
        mPeekCardPaint = new Paint();
        mFlashLightCircleOutlinePaint = new Paint();
        mQaFilledPaint = new Paint();

        mDUSpec = new DUSpec();
        mDWSpec = new DWSpec();

        mFont13Paint = new Paint();

        //complications for basic mode[start]
        mLeftComplicationBitmapItem = new ComplicationBitmapItem();
        mRightComplicationBitmapItem = new ComplicationBitmapItem();
        mBottomComplicationBitmapItem = new ComplicationBitmapItem();

        mLeft10ComplicationBitmapItem = new ComplicationBitmapItem();
        mRight2ComplicationBitmapItem = new ComplicationBitmapItem();

        //fit complication
        mRangeValueCirclePaint = new Paint();
    }

}
