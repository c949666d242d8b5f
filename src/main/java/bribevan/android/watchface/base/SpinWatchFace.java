package bribevan.android.watchface.base;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.wearable.complications.ComplicationData;
import android.support.wearable.complications.ComplicationHelperActivity;
import android.support.wearable.complications.ComplicationText;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.WindowInsets;
import bribevan.android.watchface.base.activity.ComplicationConfigActivity;
import bribevan.android.watchface.base.model.BatteryInfoItem;
import bribevan.android.watchface.base.model.DeviceInfoItem;
import bribevan.android.watchface.base.model.PageItem;
import bribevan.android.watchface.base.spec.DUSpec;
import bribevan.android.watchface.base.spec.DWSpec;
import bribevan.android.watchface.base.spec.FeatureSpec;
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
import bribevan.android.watchface.base.ui.MyTextRenderer;
import bribevan.android.watchface.base.util.AnimationManager;
import bribevan.android.watchface.base.util.DeviceManager;
import bribevan.android.watchface.base.util.FitManager;
import bribevan.android.watchface.base.util.ItemAnimator;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.base.util.TrackerManager;
import bribevan.android.watchface.base.util.Util;
import bribevan.android.watchface.base.util.WearBatteryManager;
import bribevan.android.watchface.base.util.WeatherManager;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.TapAction;
import bribevan.android.watchface.shared.model.ComplicationBitmapItem;
import bribevan.android.watchface.shared.model.CustomTimeZone;
import bribevan.android.watchface.shared.model.GraphItem;
import bribevan.android.watchface.shared.model.LauncherItem;
import bribevan.android.watchface.shared.model.PendingTouchIndicator;
import bribevan.android.watchface.shared.model.fit.FitDataItem;
import bribevan.android.watchface.shared.model.fit.FitItem;
import bribevan.android.watchface.shared.model.weather.GenericWeatherItem;
import bribevan.android.watchface.shared.util.ConverterUtil;
import com.google.android.gms.wearable.DataMap;
import com.ustwo.clockwise.WatchFaceTime;
import com.ustwo.clockwise.WatchMode;
import com.ustwo.clockwise.WatchShape;
import com.ustwo.clockwise.model.DataResultCallback;
import com.ustwo.clockwise.util.TimeUtil;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Instant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds the drawing state of this watch face: formatters, geometry, bitmaps, paints, text bounds
 * and page specs.
 *
 * Every Paint, Rect and spec here is allocated once per instance, either in a field initializer or
 * in the constructor.
 *
 * Watch face that sets up its paints, typefaces and launcher slots on create, keeps step, calorie
 * and distance graph items from fit data, and maps single taps to screen areas.
 *
 * Watch face whose layout is rebuilt in onLayout: every length and text size is a spec number
 * converted against the shorter screen side, so nothing here is fixed in pixels.
 *
 * Adds a day/week statistics page, a blinking flashlight page and a two-page tracker to
 * BaseFeaturesWatchFace.
 *
 * Adds the tracker detail, tracker indicator, device usage, toggle, quick-access and music panel
 * drawing to the base features watch face. Each full panel follows the same sequence: background,
 * content, then a fade overlay.
 *
 * Watch face that adds a launcher with paged screens, a brightness control, a launch bar, a
 * most-used grid and music controls to the base features face.
 *
 * This watch face draws the weather forecast detail screen: seven hourly columns with icon,
 * temperature and graph point. It also holds value lookups for several graph series.
 *
 * Watch face that adds a Sun & Moon detail block and a solid background color to the base feature
 * set.
 *
 * Watch face that lazily decodes, scales and caches its bitmaps, and recolours its paints for
 * ambient, low-bit and burn-in states. Each bitmap is built only while its field is null, or when
 * a reset flag forces a rebuild.
 *
 * Analog face with bitmap hour and minute hands and a second hand drawn as a line. Tap handlers
 * queue draw and detail modes on AnimationManager to open the detail views.
 */
public class SpinWatchFace extends BaseFeaturesWatchFace {
    /**
     * Public constant that can be shared as a log tag. Changing it changes the tag under which any
     * such messages appear.
     */
    public static final String TAG = "H_WF";

    private List<Integer> mColorsList;
    private List<Integer> mGradietnColorsList;
    private float mPagerCircleSize;
    private float mTimeTextY;
    private float mNameOfDayTextY;
    private float mPagerY;
    private int mTimeTextPaintInterActive;
    private String mDateFormatValue;
    //Complications
    private SparseArray<ComplicationData> mActiveComplicationDataSparseArray;
    private long mLastFlashStart;
    private int mLastFlashState;
    /////LauncherApps
    private boolean mLauncherDataChanged;
    private float mCurrentSecondValue;
    ////Graph Items
    private GraphItem mFitDistanceGraphItem;
    private GraphItem mFitStepsGraphItem;
    private GraphItem mFitCaloriesGraphItem;
    private GraphItem mf3GraphItem;
    private GraphItem mf7GraphItem;

    private String mLastUpdate;
    private boolean mUseCelsiusUnits;
    private boolean mUseMetricUnits;
    private boolean mLeftComplicationEmpty;
    private boolean mRightComplicationEmpty;
    private boolean mBottomComplicationEmpty;
    private boolean mLeft10ComplicationEmpty;
    private boolean mRight2ComplicationEmpty;

    private int mBaseTextColor;
    private int mBaseBgColor;
    private int mAccentColor;
    private int mBgColor;

    private int mNumberOnCount;
    private float mStrokeSize;
    private float mWeatherForecastIconSize;

    private PointF mWeatherBigCooCenter, mBatteryIndicatorCooCenter, mStepIndicatorCooCenter, mWeatherIndicatorCooCenter,
            mCloudCoo, mCloud2Coo, mMainIconCoo, mMainTempCoo, mHighTempCoo, mLowTempCoo, mF1IconCoo, mF1TempCoo, mF2IconCoo, mF2TempCoo,
            mF1Coo, mF2Coo, mBgCoo, mSunriseCooRight, mSunsetCooRight, mWindCooRight;
    private float mBatteryDetailY;
    private float mBatteryDetailChargerTypeY;
    private float mBatteryDetailTempY;
    private float mBatteryDetailChargerInfoY;
    private float mOffsetSec;
    private float mOffsetBatteryX;
    private float mOffsetBatteryY;
    private float mWeatherMainIconSize;
    private float mWeatherInfoIconSize;
    private float mPrevArrowX;
    private float mNextArrowX;
    private float mWatherValuesX;
    private float mWatherLocationY;
    private float mFitBitmapY;
    private float mFitSubTitleY;
    private float mFitTitleY;
    private float mFitStepsY;
    private float mFitCaloriesY;
    private float mFitDistanceY;
    private float mNumberOneOffsetSec;
    private float mOffsetDayY;
    private float mMaxTextWidthLocation;
    private float mDialSize;
    private float mSecondSize;
    private float mMinuteSize;
    private float mHourSize;
    private float mShadowOffsetRadius;
    private float mShadowOffsetTriangleMinRadius;
    private float mTriangleHeight;
    private float mHandDotDistanceFromCenter, mHandDotDiameter;
    private PointF mArrowSize;
    /**
     * These start as non-null strings, so reading, measuring or drawing any of them before the
     * first time update never meets a null. The text then changes from these defaults to real
     * values.
     */
    private String mTimeText = "00:00", mMinuteText = ":00", mHourText = "00", mSecondText = "00", mAmPmText = "AM";
    private int mCurrentBrightness;

    private MyTextRenderer mTimeRenderer;
    private MyTextRenderer mDateRenderer;

    private Rect mFullSceenRect;

    /**
     * These page items are public and built when the object is created, so they are never null,
     * even before any setup runs. Their number pairs sit in separate hundreds blocks (101-102 and
     * 151-152, then 201-204, 401-404 and 501-503). A new item should take a pair that stays clear
     * of all of these.
     */
    public PageItem mWeatherPageItem = new PageItem(201, 204);
    public PageItem mFitPageItem = new PageItem(401, 404);
    public PageItem mLauncherPageItem = new PageItem(501, 503);
    public PageItem mBatteryPageItem = new PageItem(101, 102);
    public PageItem mTrackerPageItem = new PageItem(151, 152);

    private Bitmap mMarkersBitmap, mBatteryDetailBitmap, mBgBitmap, mBgAmbientBitmap, mMidBitmap,
            mMidAmbientBitmap, mHandHourBitmap, mHandMinuteBitmap, mHandAmbientHourBitmap, mHandAmbientMinuteBitmap,
            mHomeBitmap, mHomeLargeBitmap, mQaBitmap, mQaLargeBitmap,
            mSmallPlaceHolderBitmap, mSmallPlaceHolderLargeBitmap, mBigPlaceHolderLargeBitmap, mShortcutMainBitmap1,
            mShortcutMainBitmap2, mBigPlaceHolderBitmap,
            mCurrentWeatherBitmap, mCurrentBigWeatherBitmap, mMainWeatherBigBitmap, mMainWeatherSmallBitmap, mWeatherBigBitmap,
            mBrightnessBitmap, mWeatherSunriseBitmap, mWeatherSunsetBitmap, mWeatherWindBitmap, mLauncherAppInfoBitmap,
            mLauncherAppRunBitmap, mLauncherAppUninstallBitmap, mRefreshBitmap,
            mFitStepBitmap, mFitDistanceBitmap, mFitCaloriesBitmap, mFitDetailBitmap, mf31Bitmap, mf32Bitmap, mf33Bitmap,
            mf34Bitmap, mf35Bitmap, mf36Bitmap, mf37Bitmap, mf71Bitmap, mf72Bitmap, mf73Bitmap, mf74Bitmap, mf75Bitmap,
            mf76Bitmap, mf77Bitmap, mWeatherF1Bitmap, mWeatherF2Bitmap,
            mNightModeBitmap, mLMusicBitmap, mLMPlayBitmap, mLMStopBitmap, mLMPrevBitmap, mLMNextBitmap,
            mLMUpBitmap, mLMDownBitmap, mLPlusBitmap, mLMinusBitmap, mSunPathBitmap, mSunPathIconBitmap,
            mFlashLightBitmap, mFlashLightCloseBitmap, mDialAmbientBitmap, mFlashLightColorBitmap, mFlashLightBlackColorBitmap,
            mFlashLightBlackCloseBitmap, mFlashLightFlashOnBitmap, mFlashLightFlashOffBitmap, mFlashLightBlackFlashOnBitmap,
            mFlashLightBlackFlashOffBitmap, mFlashLightBlackBitmap,
            mMoonPhaseBitmap, mRamBitmap, mStorageBitmap, mCpuBitmap, mBgBackSqBitmap, mBgBackSqAmbientBitmap, mStepBitmap;

    private Rect mPrevDetailItemArea;
    private Rect mNextDetailItemArea;
    private Rect mLeftIndicatorArea;
    private Rect mRightIndicatorArea;
    private Rect mMidIndicatorArea;
    private Rect mHomeTouchHighlightAreaRect, mQAHighlightAreaRect,
            mQALeftHighlightAreaRect, mQARightHighlightAreaRect,
            mPlaceHolder1TouchHighlightAreaRect, mPlaceHolder2TouchHighlightAreaRect,
            mPlaceHolder3TouchHighlightAreaRect,
            mPlaceHolder_4_2_TouchHighlightAreaRect,
            mPlaceHolder_5_10_TouchHighlightAreaRect;

    private Paint mFLabelPaint;
    private Paint mFValuePaint;

    private Rect mF111Bounds, mF112Bounds, mF113Bounds,
            mF121Bounds, mF122Bounds, mF123Bounds,
            mF131Bounds, mF132Bounds, mF133Bounds,
            mF21Bounds, mF22Bounds,
            mFLabelBounds, mFDataBounds,
            mLauncherDescTextBounds,
            mMostUsedTextBaunds;
    private Paint mGraphBarPaint;
    private Paint mSecondArcPaint;
    private Paint mPlaceholderCirclePaint;
    private Paint mMidCircleFillPaint;
    private Paint mPlaceholderCircleOutlinePaint;
    private Paint mWhiteCircleOutlinePaint;
    private Paint mWhiteCircleFilledPaint;
    /**
     * RectF holds float coordinates, so it can keep bounds with fractions of a pixel, which the
     * int-based Rect fields cannot.
     */
    private RectF mSecondRec;
    private LaunchSpec mLaunchSpec;
    private MusicSpec mMusicSpec;
    private ToggleSpec mToggleSpec;
    private FlashSpec mFlashSpec;
    private TextPaint mLauncherDescTextPaint;
    private Paint mAutoBrightnessPaint;
    private Paint mMostUsedTextPaint;
    private TextPaint mToggleTitleTextPaint;
    private Paint mDeviceUsageInfoPaint;
    private Paint mDeviceUsageInfoBoldPaint;
    private Paint mMidCirclePaint;
    private Paint mPeekCardPaint;
    private Paint mFlashLightCircleOutlinePaint;
    private Paint mQaFilledPaint;
    private DUSpec mDUSpec;
    private DWSpec mDWSpec;

    //Bitmap
    private Bitmap mMainDistanceBitmap;
    private Bitmap mMainStepsBitmap;
    private Bitmap mMainCaloriesBitmap;

    private Paint mFont13Paint;
    //BitmapCache
    private ComplicationBitmapItem mLeftComplicationBitmapItem;
    private ComplicationBitmapItem mRightComplicationBitmapItem;
    private ComplicationBitmapItem mBottomComplicationBitmapItem;
    private ComplicationBitmapItem mLeft10ComplicationBitmapItem;
    private ComplicationBitmapItem mRight2ComplicationBitmapItem;

    private Paint mRangeValueCirclePaint;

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
    private float mCurrentDegreesHour = 0;
    private float mCurrentDegreesMinute = 0;
    private float mCurrentDegreesSecond = 0;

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

        // Opaque white overrides the base text color for this paint.
        setAntialiasingFlags(mAmPaint, Color.WHITE);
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

        final float smallValueTextSize = getFloatValueFromSpec(12, w );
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
        final float maxLocationWidth = getWatchShape() == WatchShape.CIRCLE ? 200 : 320;
        mMaxTextWidthLocation = getFloatValueFromSpec(maxLocationWidth, w);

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
        // The small value text is sized from a scaled 12 rather than from a spec font key.
        mSmallValueTextPaint.setTextSize(smallValueTextSize);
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

    @Override
    protected void setMainTouchedArea() {
        super.setMainTouchedArea();

        //Set rect touch for placeholders
        PointF placeholder1Center = mNormalSpec.getP("PLACEHOLDER_ICON1_CENTER");
        // Moto 360 uses its own centre for placeholder 2.
        PointF placeholder2Center = (mIsMoto360 ? mNormalSpec.getP("PLACEHOLDER_ICON2_360_CENTER") : mNormalSpec.getP("PLACEHOLDER_ICON2_CENTER"));
        PointF placeholder3Center = mNormalSpec.getP("PLACEHOLDER_ICON3_CENTER");
        PointF placeholder_4_2_Center = mNormalSpec.getP("PLACEHOLDER_ICON4_2_CENTER");
        PointF placeholder_5_10_Center = mNormalSpec.getP("PLACEHOLDER_ICON5_10_CENTER");
        // Half of the large icon size, so each touch rect is a square of the full icon size
        // centred on its placeholder. For example, size 60 at centre (100, 80) gives Rect(70, 50,
        // 130, 110). The int casts truncate the edges.
        float placeholderIconSize = ((float) mNormalSpec.getF("PLACEHOLDER_ICON_SIZE_LARGE")) / 2;

        //1
        resetTouchAreaToHighlight();
        mPlaceHolder1TouchHighlightAreaRect = new Rect((int) (placeholder1Center.x - placeholderIconSize), (int) (placeholder1Center.y - placeholderIconSize), (int) (placeholder1Center.x + placeholderIconSize), (int) (placeholder1Center.y + placeholderIconSize));
        addTouchAreaToHighlight(mPlaceHolder1TouchHighlightAreaRect);

        //2
        mPlaceHolder2TouchHighlightAreaRect = new Rect((int) (placeholder2Center.x - placeholderIconSize), (int) (placeholder2Center.y - placeholderIconSize), (int) (placeholder2Center.x + placeholderIconSize), (int) (placeholder2Center.y + placeholderIconSize));
        addTouchAreaToHighlight(mPlaceHolder2TouchHighlightAreaRect);

        //3
        mPlaceHolder3TouchHighlightAreaRect = new Rect((int) (placeholder3Center.x - placeholderIconSize), (int) (placeholder3Center.y - placeholderIconSize), (int) (placeholder3Center.x + placeholderIconSize), (int) (placeholder3Center.y + placeholderIconSize));
        addTouchAreaToHighlight(mPlaceHolder3TouchHighlightAreaRect);

        //4_2
        mPlaceHolder_4_2_TouchHighlightAreaRect = new Rect((int) (placeholder_4_2_Center.x - placeholderIconSize), (int) (placeholder_4_2_Center.y - placeholderIconSize), (int) (placeholder_4_2_Center.x + placeholderIconSize), (int) (placeholder_4_2_Center.y + placeholderIconSize));
        addTouchAreaToHighlight(mPlaceHolder_4_2_TouchHighlightAreaRect);

        //5_10
        mPlaceHolder_5_10_TouchHighlightAreaRect = new Rect((int) (placeholder_5_10_Center.x - placeholderIconSize), (int) (placeholder_5_10_Center.y - placeholderIconSize), (int) (placeholder_5_10_Center.x + placeholderIconSize), (int) (placeholder_5_10_Center.y + placeholderIconSize));
        addTouchAreaToHighlight(mPlaceHolder_5_10_TouchHighlightAreaRect);

        //Set rect touch for Home button and QA area
        mHomeTouchHighlightAreaRect = mNormalSpec.getRect("AREA_HOME_TAP_COO");
        mQAHighlightAreaRect = mNormalSpec.getRect("AREA_QA_TAP_COO");
        addTouchAreaToHighlight(mHomeTouchHighlightAreaRect);
        // The home area is always added. The QA area is added only when the middle QA is enabled.
        if (ConfigManager.getInstance().isQaMiddleEnabled()) {
            addTouchAreaToHighlight(mQAHighlightAreaRect);
        }
    }

    private void initObjectsToAnimate(float value) {
        // Cleared first so repeated calls leave only one alpha animator in the list.
        clearAnimatorItemList();

        // The value runs from the start value 1.0 down toward 0 over 500 ms, in a single pass
        // since repeatCount is 0. Callers use it as the alpha of a background-colour overlay, so
        // content is fully covered at 1.0 and revealed as it falls.
        mColorAlfaValueAnimator = new ItemAnimator.Builder()
                .name("mColorAlfaValueAnimator")
                .duration(500L)
                .min(1.0f)
                .max(0f)
                .startVal(1.0f)
                .repeatMode(1)
                .repeatCount(0).build();

        addToAnimatorItemList(mColorAlfaValueAnimator);
    }

    @Override
    protected void onTimeChanged(WatchFaceTime oldTime, WatchFaceTime newTime) {
        super.onTimeChanged(oldTime, newTime);

        // Formatters get the new zone before the text update below, so the redrawn time and date
        // use it.
        if (newTime.hasTimeZoneChanged(oldTime)) {
            TimeZone timezone = TimeZone.getTimeZone(newTime.timezone);
            mTimeFormat12.setTimeZone(timezone);
            mTimeFormat24.setTimeZone(timezone);
            mDateFormat.setTimeZone(timezone);
        }

        // The data refresh and text update run whenever any of these time units changed.
        if ((newTime.hasMinuteChanged(oldTime)) || (newTime.hasHourChanged(oldTime)) || newTime.hasDateChanged(oldTime) || newTime.hasSecondChanged(oldTime)) {
            resolveRequireWeatherInfo();
            resolveRequireFitData();
            resolveRequireBatteryPhoneData();
            updateDateAndTimeText(newTime);
        }

        // Hourly sound and vibration fire only on an hour change, and only when that option is
        // enabled.
        if (newTime.hasHourChanged(oldTime)) {
            if (ConfigManager.getInstance().isFullHourNotificationEnabled()) {
                handleHourlySoundAndVibration();
            }
        }

        updateHandPositions(newTime);
    }

    @Override
    protected void onNightOrEveningChanged(boolean isNightOrEvening) {
        Log.d("H_WF", "onNightOrEveningChanged - isNightOrEvening:" + isNightOrEvening);
        mAnimationCirclePaint.setColor(getBgColor());
        refreshCurrentWeatherBitmaps(true);
        refreshMoonPhaseBitmap(true);

    }

    @Override
    protected void onNightModeChanged(boolean isInNightMode) {
        LauncherManager.getInstance().setNightMode(isInNightMode);

        Log.d("H_WF", "onNightModeChanged - isInNightMode:" + isInNightMode);
        // Runs before reconfigureNightMode so brightness and phone state are applied after the
        // force value is reset.
        setNightModeForce(-1);
        reconfigureNightMode();
    }

    private void reconfigureNightMode() {
        // Brightness changes only when the decrease-brightness option is on. Phone state data is
        // requested in either case.
        if (ConfigManager.getInstance().getNightModeDecreaseBrightness()) {
            setNightModeBrightness(isInNightMode());
        }
        getPhoneStateData();
    }

    private void setNightModeBrightness(boolean nightMode) {
        int level;
        if (nightMode) {
            level = ConfigManager.getInstance().getBrightnessLevelNightModeVal();
        } else {
            level = ConfigManager.getInstance().getBrightness();
        }
        Log.d("H_WF", "setNightModeBrightness -isInNightMode:" + nightMode + " - level: " + level);
        setLevelBrightnessWrapper(level, false);
    }

    private void setNightModeBrightnessForFlashlight(boolean fullBrightness) {
        int level;
        // Full brightness takes precedence over night mode. Otherwise the night or normal level is
        // used, as in setNightModeBrightness.
        if (fullBrightness) {
            level = ConfigManager.getInstance().getBrightnessLevelOverlay(5);
        } else if (isInNightMode()) {
            level = ConfigManager.getInstance().getBrightnessLevelNightModeVal();
        } else {
            //normal mode
            level = ConfigManager.getInstance().getBrightness();
        }
        Log.d("H_WF", "setNightModeBrightnessForFlashlight -fullBrightness:" + fullBrightness + " - level: " + level);
        setLevelBrightnessWrapper(level, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int currentDrawMode = AnimationManager.getInstance().getCurrentDrawMode();
        switch (currentDrawMode) {
            case 0:
                onDrawNormal(canvas);
                break;
            case 1:
                onDrawBattery(canvas);
                break;
            case 2:
                onDrawWeather(canvas);
                break;
            case 4:
                onDrawFit(canvas);
                break;
            case 5:
                onDrawLauncher(canvas);
                break;
            case 6:
                onDrawMusic(canvas);
                break;
            case 8:
                onDrawToggles(canvas);
                break;
            case 9:
                onDrawFlashLight(canvas);
                break;
            case 7:
            case 10:
            case 11:
                onDrawQA(canvas);
                break;
            case 15:
                onDrawTracker(canvas);
                break;
            case 12:
                onDrawDeviceUsage(canvas);
                break;
            case 13:
                onDrawDayWeekStats(canvas);
                break;
            case 14:
                 onDrawAutoLock(canvas);
                break;
            case 1000:
                onDrawPermissionDialog(canvas);
                break;
            case 500:
                onDrawLauncherDetailApp(canvas);
                break;
            // Draw mode 3 is a transition. What gets drawn depends on the pending mode, and the
            // final-step work runs once, on the frame where isLastStepBeforeEnd() is true.
            case 3:
                //Transition in progress towards the pending draw mode
                int pendingMode = AnimationManager.getInstance().getPendingDrawMode();
                switch (pendingMode) {
                    // Returning to the normal face: animations restart on the last step, and the
                    // transition overlay is drawn over the normal face rather than replacing it.
                    case 0:
                        if (AnimationManager.getInstance().isLastStepBeforeEnd()) {
                            startAnimations();
                        }
                        onDrawNormal(canvas);
                        onDrawAnimation(canvas, false);
                        break;
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 10:
                    case 11:
                    case 12:
                    case 15:
                    case 13:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 1000:
                        // Any other target: the overlay covers the frame. On the last step, pages
                        // are reset, normal-face animations pause and the alpha fade starts, so
                        // the new screen fades in from the background colour.
                        onDrawAnimation(canvas, true);
                        if (AnimationManager.getInstance().isLastStepBeforeEnd()) {
                            setPagesToStart();
                            pauseAnimations();
                            startAnimation(mColorAlfaValueAnimator);
                            // Brightness is captured and the most-used list refreshed only when
                            // the manager reports draw mode 5 at this point.
                            if (AnimationManager.getInstance().getCurrentDrawMode() == 5) {
                                mCurrentBrightness = getBrightness(ConfigManager.getInstance());
                                LauncherManager.getInstance().refreshTopMostUsed();
                            }
                        }
                        break;
                    // Nothing is drawn while moving to the app detail screen.
                    case 500:
                        break;
                }
                break;
        }
        // Touch highlights are drawn after the mode content so they sit on top of every screen.
        if (ConfigManager.getInstance().isEnabledTouchFeedback()) {
            onDrawHighlightedArea(canvas);
            onDrawTouchFeedback(canvas);
        }
    }

    private void onDrawLauncherDetailApp(Canvas canvas) {
        LauncherItem appSelected = LauncherManager.getInstance().getPendingLauncherItem();
        // With no pending item, nothing is drawn for this frame.
        if (appSelected != null) {
            float appIconSize = mLaunchSpec.getF(LaunchSpec.ICON_SIZE);

            PointF centerCoo = mLaunchSpec.getP(LaunchSpec.ACTION_APP_RUN_COO);
            PointF infoCoo = mLaunchSpec.getP(LaunchSpec.ACTION_APP_INFO_COO);
            PointF uninstallCoo = mLaunchSpec.getP(LaunchSpec.ACTION_APP_UNINSTALL_COO);
            PointF smallAppIconCoo = mLaunchSpec.getP(LaunchSpec.ACTION_APP_ICON_COO);

            //Alpha BG layer
            onDrawLauncher(canvas);
            canvas.drawColor(mNormalSpec.getColor("COLOR_BG_APP_OVERLAY"));

            if (!TextUtils.isEmpty(appSelected.getAppName())) {
                //Respect maxLenght Title
                float maxTitleLength = mLaunchSpec.getF(LaunchSpec.ACTION_APP_TITLE_MAX_LENGTH);
                String appName = appSelected.getAppName().toUpperCase();
                // The title is uppercased and then cut to the max width with a trailing ellipsis.
                // Its measured bounds are used to centre it horizontally.
                CharSequence ellipsizedAppName = TextUtils.ellipsize(appName, mToggleTitleTextPaint, maxTitleLength, TextUtils.TruncateAt.END);
                if (!TextUtils.isEmpty(ellipsizedAppName)) {
                    mToggleTitleTextPaint.getTextBounds(ellipsizedAppName.toString(), 0, ellipsizedAppName.length(), mMostUsedTextBaunds);

                    float x_title_to_center = mWatchFaceCenter.x - (mMostUsedTextBaunds.width() / 2);
                    float y_title_to_center = mLaunchSpec.getF(LaunchSpec.ACTION_APP_TITLE_Y);
                    canvas.drawText(ellipsizedAppName.toString(), x_title_to_center, y_title_to_center, mToggleTitleTextPaint);
                }
            }

            drawLauncherActionIcon(canvas, infoCoo.x, infoCoo.y, mLauncherAppInfoBitmap, getLocalizedString(R.string.app_action_info), false, true);
            drawLauncherActionIcon(canvas, centerCoo.x, centerCoo.y, mLauncherAppRunBitmap, getLocalizedString(R.string.app_action_open), true, true);
            // Uninstall is drawn in the disabled colour for system apps.
            drawLauncherActionIcon(canvas, uninstallCoo.x, uninstallCoo.y, mLauncherAppUninstallBitmap, getLocalizedString(R.string.app_action_uninstall), false, !appSelected.isSystemApp());

            //Draw Small app icon
            Bitmap icon = appSelected.getBitmap(appIconSize, false, getApplicationContext());
            if (icon != null) {
                drawLauncherActionIcon(canvas, smallAppIconCoo.x, smallAppIconCoo.y, icon, null, false, true);
            }

            //Close icon
            if (mCloseBitmap != null) {
                float xCoo = mWatchFaceCenter.x - mCloseBitmap.getWidth() / 2;
                float yCoo = mLaunchSpec.getF(LaunchSpec.BOTTOM_CLOSE_ICON_Y) - mCloseBitmap.getHeight() / 2;
                canvas.drawBitmap(mCloseBitmap, xCoo, yCoo, mBitmapPaint);
            }

        }
    }

    private void drawLauncherActionIcon(Canvas canvas, float centerX, float centerY, Bitmap icon, String title, boolean big, boolean enabled) {
        // A null icon draws nothing, neither circle nor title. A null or empty title draws no
        // text.
        if (icon != null) {
            float iconHallSize = icon.getHeight() / 2;
            float circleRadius = big ? mLaunchSpec.getF(LaunchSpec.ICON_OUTLINE_SIZE_BIG) : mLaunchSpec.getF(LaunchSpec.ICON_OUTLINE_SIZE);
            float maxLenghtDesc = mLaunchSpec.getF(LaunchSpec.LB_FONT_DESC_MAX_WIDTH);
            // These paints are shared with every other call. Any colour change here must be undone
            // below, or later icons inherit the disabled colour.
            if (!enabled) {
                int disabledColor = mLaunchSpec.getColor(LaunchSpec.DISABLED_COLOR);
                mWhiteCircleFilledPaint.setColor(disabledColor);
                mLauncherDescTextPaint.setColor(disabledColor);
            }

            //Circle Outeline Background
            canvas.drawCircle(centerX, centerY, circleRadius, mWhiteCircleFilledPaint);
            //Icon
            canvas.drawBitmap(icon, centerX - (icon.getWidth() / 2), centerY - iconHallSize, mBitmapPaint);

            if (!TextUtils.isEmpty(title)) {
                CharSequence ellipsizedDesc = TextUtils.ellipsize(title.toUpperCase(), mLauncherDescTextPaint, maxLenghtDesc, TextUtils.TruncateAt.END);
                mLauncherDescTextPaint.getTextBounds(ellipsizedDesc.toString().toUpperCase(), 0, ellipsizedDesc.toString().length(), mLauncherDescTextBounds);
                float xDesc = centerX - (mLauncherDescTextBounds.width() / 2);
                // The text baseline sits below the outline circle: circle radius plus a scaled 10
                // offset from the centre.
                float yDesc = centerY + circleRadius + getOffsetValue(10.0f);
                canvas.drawText(ellipsizedDesc.toString().toUpperCase(), xDesc, yDesc, mLauncherDescTextPaint);
            }

            //Reset to original case
            if (!enabled) {
                mWhiteCircleFilledPaint.setColor(Color.WHITE);
                mLauncherDescTextPaint.setColor(Color.WHITE);
            }

        }

    }

    private void onDrawDayWeekStats(Canvas canvas) {
        canvas.drawColor(mBgColor);
        if (mCloseBitmap != null) {
            //Close icon
            float xCoo = mWatchFaceCenter.x - mCloseBitmap.getWidth() / 2;
            float yCoo = mLaunchSpec.getF(LaunchSpec.CLOSE_ICON_Y) - mCloseBitmap.getHeight() / 2;
            canvas.drawBitmap(mCloseBitmap, xCoo, yCoo, mBitmapTintedPaint);
        }

        onDrawDayWeekStatsDetail(canvas);

        // The fade overlay is drawn last so it covers the close icon and the details. It is
        // skipped once alpha reaches 0.
        float alfa = mColorAlfaValueAnimator.getAnimationValue();
        if (alfa > 0) {
            canvas.drawColor(Util.getColorWithAlpha(mBgColor, alfa));
        }
    }

    private void onDrawDayWeekStatsDetail(Canvas canvas) {

        Locale l = ConfigManager.getInstance().getSelectedLocale();

        float col1X = mDWSpec.getF(DWSpec.COL1_X);
        float col2X = mDWSpec.getF(DWSpec.COL2_X);

        float titleY = mDWSpec.getF(DWSpec.ROW_TITLE_Y);
        float dateY = mDWSpec.getF(DWSpec.ROW_DATE_Y);
        float dayOfWeekY = mDWSpec.getF(DWSpec.ROW_1_Y);
        float dayOfMonthY = mDWSpec.getF(DWSpec.ROW_2_Y);
        float dayOfYearY = mDWSpec.getF(DWSpec.ROW_3_Y);
        float weekOfMonthY = mDWSpec.getF(DWSpec.ROW_4_Y);
        float weekOfYearY = mDWSpec.getF(DWSpec.ROW_5_Y);
        float isLeapYearY = mDWSpec.getF(DWSpec.ROW_6_Y);

        String day_of_week = getLocalizedString(R.string.day_of_week);
        String day_of_month = getLocalizedString(R.string.day_of_month);
        String day_of_year = getLocalizedString(R.string.day_of_year);
        String week_of_month = getLocalizedString(R.string.week_of_month);
        String week_of_year = getLocalizedString(R.string.week_of_year);
        String is_leap_year = getLocalizedString(R.string.is_leap_year);

        // The leap-year answer does not depend on l. Only the yes/no wording is localised.
        int leapYearAnswerResId = ConverterUtil.isLeapYear() ? R.string.yes : R.string.no;
        String leapYearResult = getLocalizedString(leapYearAnswerResId);

        String title = getLocalizedString(R.string.tap_action_view_day_week_stats);

        String date = ConverterUtil.getDateForCurrentLocale(getApplicationContext(), Calendar.getInstance().getTime());

        float maxPixelLength = mDWSpec.getF(DWSpec.MAX_KEY_LENGTH);

        // The width limit is measured with mDeviceUsageTextPaint, but the labels are drawn with
        // mDeviceUsageInfoPaint. The two paints must measure alike, or a label can still overrun
        // col1X.
        CharSequence dayOfWeek2 = TextUtils.ellipsize(day_of_week, mDeviceUsageTextPaint, maxPixelLength, TextUtils.TruncateAt.END);
        CharSequence dayOfMonth2 = TextUtils.ellipsize(day_of_month, mDeviceUsageTextPaint, maxPixelLength, TextUtils.TruncateAt.END);
        CharSequence dayOfYear2 = TextUtils.ellipsize(day_of_year, mDeviceUsageTextPaint, maxPixelLength, TextUtils.TruncateAt.END);
        CharSequence weekOfMonth2 = TextUtils.ellipsize(week_of_month, mDeviceUsageTextPaint, maxPixelLength, TextUtils.TruncateAt.END);
        CharSequence weekOfYear2 = TextUtils.ellipsize(week_of_year, mDeviceUsageTextPaint, maxPixelLength, TextUtils.TruncateAt.END);
        CharSequence isLeapYear2 = TextUtils.ellipsize(is_leap_year, mDeviceUsageTextPaint, maxPixelLength, TextUtils.TruncateAt.END);

        String dayOfWeek = dayOfWeek2.toString();
        String dayOfMonth = dayOfMonth2.toString();
        String dayOfYear = dayOfYear2.toString();
        String weekOfMonth = weekOfMonth2.toString();
        String weekOfYear = weekOfYear2.toString();
        String isLeapYear = isLeapYear2.toString();

        // The title is uppercased with the default locale rather than l. It is centred on
        // mWatchFaceCenter.x with its baseline half its height below the row, so ROW_TITLE_Y marks
        // the text's vertical middle.
        mMostUsedTextPaint.getTextBounds(title.toUpperCase(), 0, title.toUpperCase().length(), mMostUsedTextBaunds);
        canvas.drawText(title.toUpperCase(), mWatchFaceCenter.x - mMostUsedTextBaunds.width() / 2, titleY + mMostUsedTextBaunds.height() / 2, mMostUsedTextPaint);

        mWeatherLocationTextPaint.getTextBounds(date, 0, date.length(), mLocationTextBounds);
        // The date is centred against the full view width rather than mWatchFaceCenter.
        canvas.drawText(date, (getWidth() - mLocationTextBounds.width()) / 2, dateY + mLocationTextBounds.height() / 2, mWeatherLocationTextPaint);

        if ((dayOfWeek != null) && !TextUtils.isEmpty(dayOfWeek)) {
            mDeviceUsageInfoPaint.getTextBounds(dayOfWeek, 0, dayOfWeek.length(), mDeviceUsageTextBounds);
            // Labels are right-aligned so they end at col1X, and values start at col2X. Example:
            // col1X 150 with a 60 px label starts the text at 90.
            canvas.drawText(dayOfWeek, col1X - mDeviceUsageTextBounds.width(), dayOfWeekY, mDeviceUsageInfoPaint);
            canvas.drawText(String.valueOf(ConverterUtil.getDayOfWeek(l)), col2X, dayOfWeekY, mDeviceUsageInfoBoldPaint);
            Calendar calendar = Calendar.getInstance(l);
            int firstDayOfWeek = calendar.getFirstDayOfWeek();
        }

        if ((dayOfMonth != null) && !TextUtils.isEmpty(dayOfMonth)) {
            mDeviceUsageInfoPaint.getTextBounds(dayOfMonth, 0, dayOfMonth.length(), mDeviceUsageTextBounds);
            canvas.drawText(dayOfMonth, col1X - mDeviceUsageTextBounds.width(), dayOfMonthY, mDeviceUsageInfoPaint);
            canvas.drawText(String.valueOf(ConverterUtil.getDayOfMonth(l)), col2X, dayOfMonthY, mDeviceUsageInfoBoldPaint);
        }

        if ((dayOfYear != null) && !TextUtils.isEmpty(dayOfYear)) {
            mDeviceUsageInfoPaint.getTextBounds(dayOfYear, 0, dayOfYear.length(), mDeviceUsageTextBounds);
            canvas.drawText(dayOfYear, col1X - mDeviceUsageTextBounds.width(), dayOfYearY, mDeviceUsageInfoPaint);
            canvas.drawText(String.valueOf(ConverterUtil.getDayOfYear(l)), col2X, dayOfYearY, mDeviceUsageInfoBoldPaint);
        }

        if ((weekOfMonth != null) && !TextUtils.isEmpty(weekOfMonth)) {
            mDeviceUsageInfoPaint.getTextBounds(weekOfMonth, 0, weekOfMonth.length(), mDeviceUsageTextBounds);
            canvas.drawText(weekOfMonth, col1X - mDeviceUsageTextBounds.width(), weekOfMonthY, mDeviceUsageInfoPaint);
            canvas.drawText(String.valueOf(ConverterUtil.getWeekOfMonth(l)), col2X, weekOfMonthY, mDeviceUsageInfoBoldPaint);
        }

        if ((weekOfYear != null) && !TextUtils.isEmpty(weekOfYear)) {
            mDeviceUsageInfoPaint.getTextBounds(weekOfYear, 0, weekOfYear.length(), mDeviceUsageTextBounds);
            canvas.drawText(weekOfYear, col1X - mDeviceUsageTextBounds.width(), weekOfYearY, mDeviceUsageInfoPaint);
            canvas.drawText(String.valueOf(ConverterUtil.getWeekOfYear(l)), col2X, weekOfYearY, mDeviceUsageInfoBoldPaint);
        }

        if ((isLeapYear != null) && !TextUtils.isEmpty(isLeapYear)) {
            mDeviceUsageInfoPaint.getTextBounds(isLeapYear, 0, isLeapYear.length(), mDeviceUsageTextBounds);
            canvas.drawText(isLeapYear, col1X - mDeviceUsageTextBounds.width(), isLeapYearY, mDeviceUsageInfoPaint);
            canvas.drawText(leapYearResult, col2X, isLeapYearY, mDeviceUsageInfoBoldPaint);
        }
    }

    private void onDrawFlashLight(Canvas canvas) {
        int state = ConfigManager.getInstance().getFlashLightState();
        // Only state 2 counts as lit. Every other state draws the off icon and never blinks.
        boolean isOn = state == 2;
        int color = ConfigManager.getInstance().getFlashLightColor();

        int bgColor = Color.WHITE;
        int fgColor = Color.WHITE;

        // Only colour codes 1 to 4 are mapped. Any other value keeps white for both background and
        // foreground.
        switch (color) {
            case 1:
                bgColor = mFlashSpec.getColor(FlashSpec.COLOR_WHITE);
                fgColor = mFlashSpec.getColor(FlashSpec.COLOR_FG_WHITE);
                break;

            case 2:
                bgColor = mFlashSpec.getColor(FlashSpec.COLOR_RED);
                fgColor = mFlashSpec.getColor(FlashSpec.COLOR_FG_RED);
                break;

            case 3:
                bgColor = mFlashSpec.getColor(FlashSpec.COLOR_GREEN);
                fgColor = mFlashSpec.getColor(FlashSpec.COLOR_FG_GREEN);
                break;

            case 4:
                bgColor = mFlashSpec.getColor(FlashSpec.COLOR_YELLOW);
                fgColor = mFlashSpec.getColor(FlashSpec.COLOR_FG_YELLOW);
                break;
        }

        boolean isBlack = false;
        if (isOn) {
            // A zero start time means no blink cycle has begun, so the first lit frame only
            // records the time and keeps the current phase. Nothing shown here resets it to zero
            // when the light goes off.
            if (mLastFlashStart == 0) {
                mLastFlashStart = System.currentTimeMillis();
            } else {

                // toggle the blink phase once the blink interval has elapsed
                if ((System.currentTimeMillis() - mLastFlashStart) > ConfigManager.getInstance().getFlashLightBlinkRate()) {
                    mLastFlashStart = System.currentTimeMillis();

                    // Toggles at most once per frame and only when more than the blink rate has
                    // passed, so the real period also depends on how often frames are drawn.
                    // Example: with a 500 ms rate, frames at 0, 300 and 600 ms toggle only at 600
                    // ms. Starting from 0, the first toggle lands on 2.
                    mLastFlashState = mLastFlashState == 2 ? 1 : 2;
                }

            }

            // Phase 2 is the dark half of the blink. The background becomes black and every icon
            // switches to its black variant.
            if (mLastFlashState == 2) {
                bgColor = Color.BLACK;
                fgColor = mFlashSpec.getColor(FlashSpec.COLOR_FG_BLACK);
                isBlack = true;
            }
        }

        canvas.drawColor(bgColor);

        mFlashLightCircleOutlinePaint.setColor(fgColor);

        if (mFlashLightCloseBitmap != null) {
            // The black variant is centred using the regular bitmap's size, so both bitmaps are
            // expected to share dimensions. The same holds for the other icon pairs below.
            Bitmap icon = isBlack ? mFlashLightBlackCloseBitmap : mFlashLightCloseBitmap;
            canvas.drawBitmap(icon, mWatchFaceCenter.x - mFlashLightCloseBitmap.getWidth() / 2, mLaunchSpec.getF(LaunchSpec.CLOSE_ICON_Y) - mFlashLightCloseBitmap.getHeight() / 2, mBitmapPaint);
        }

        if (mFlashLightBitmap != null) {
            Bitmap icon = isBlack ? mFlashLightBlackBitmap : mFlashLightBitmap;
            canvas.drawBitmap(icon, mWatchFaceCenter.x - mFlashLightBitmap.getWidth() / 2, mWatchFaceCenter.y - mFlashLightBitmap.getHeight() / 2, mBitmapPaint);
        }

        float row1Y = mFlashSpec.getF(FlashSpec.ROW1_Y);
        float col1X = mFlashSpec.getF(FlashSpec.COL1_X);
        float col2X = mFlashSpec.getF(FlashSpec.COL2_X);
        float outlineCircleSize = mFlashSpec.getF(FlashSpec.ICON_OUTLINE_SIZE);

        Bitmap icon = null;
        if (isOn) {
            if (mFlashLightFlashOnBitmap != null) {
                icon = isBlack ? mFlashLightBlackFlashOnBitmap : mFlashLightFlashOnBitmap;
                canvas.drawBitmap(icon, col1X - (mFlashLightFlashOnBitmap.getWidth() / 2), row1Y - (mFlashLightFlashOnBitmap.getHeight() / 2), mBitmapPaint);
                canvas.drawCircle(col1X, row1Y, outlineCircleSize, mFlashLightCircleOutlinePaint);
            }

        } else {
            if (mFlashLightFlashOffBitmap != null) {
                icon = isBlack ? mFlashLightBlackFlashOffBitmap : mFlashLightFlashOffBitmap;
                canvas.drawBitmap(icon, col1X - (mFlashLightFlashOffBitmap.getWidth() / 2), row1Y - (mFlashLightFlashOffBitmap.getHeight() / 2), mBitmapPaint);
                canvas.drawCircle(col1X, row1Y, outlineCircleSize, mFlashLightCircleOutlinePaint);
            }
        }

        if (mFlashLightColorBitmap != null) {
            icon = isBlack ? mFlashLightBlackColorBitmap : mFlashLightColorBitmap;
            canvas.drawBitmap(icon, col2X - (mFlashLightColorBitmap.getWidth() / 2), row1Y - (mFlashLightColorBitmap.getHeight() / 2), mBitmapPaint);
            canvas.drawCircle(col2X, row1Y, outlineCircleSize, mFlashLightCircleOutlinePaint);
        }

        // When the animator value is above 0, bgColor is painted over everything drawn so far,
        // weighted by that value. At 0 the page is left untouched.
        float val = mColorAlfaValueAnimator.getAnimationValue();
        if (val > 0f) {
            canvas.drawColor(Util.getColorWithAlpha(bgColor, val));
        }
    }

    @Override
    protected void onDrawTracker(Canvas canvas) {
        super.onDrawTracker(canvas);

        // Fills the whole face with mBgColor before the close icon and the page are drawn.
        canvas.drawColor(mBgColor);

        if (mCloseBitmap != null) {
            canvas.drawBitmap(mCloseBitmap, mWatchFaceCenter.x - mCloseBitmap.getWidth() / 2, mLaunchSpec.getF(LaunchSpec.CLOSE_ICON_Y) - mCloseBitmap.getHeight() / 2, mBitmapTintedPaint);
        }
        // Page ids must match those given to mTrackerPageItem. Any other current value draws no
        // detail page.
        if (mTrackerPageItem.getCurrent() == 151) {
            onDrawTrackerDetail1(canvas);
        } else if (mTrackerPageItem.getCurrent() == 152) {
            onDrawTrackerDetail2(canvas);
        }

        float val = mColorAlfaValueAnimator.getAnimationValue();
        if (val > 0f) {
            canvas.drawColor(Util.getColorWithAlpha(getBgColor(), val));
        }
        // Drawn after the fade overlay, so the navigation and pager stay fully visible while the
        // content fades.
        drawNextPrevAndPager(canvas, mTrackerPageItem);
    }

    @Override
    protected void onDrawTrackerDetail1(Canvas canvas) {
        super.onDrawTrackerDetail1(canvas);

        float iconSize = mFSpec.getF(FeatureSpec.TRACKER1_ICON_SIZE);
        float title1Y = mFSpec.getF(FeatureSpec.TRACKER1_TITLE_Y);
        float iconY = mFSpec.getF(FeatureSpec.TRACKER1_ICON_Y);
        float counterY = mFSpec.getF(FeatureSpec.TRACKER1_COUNTER_Y);
        float x2 = mFSpec.getF(FeatureSpec.TRACKER1_PLUS_X);
        float x1 = mFSpec.getF(FeatureSpec.TRACKER1_MINUS_X);

        int titleId = TrackerManager.getInstance().getTitleId();
        String title = "";
        // A title id of 0 or less leaves the title empty, so only an empty string is measured and
        // nothing visible is drawn.
        if (titleId > 0) {
            title = getLocalizedString(titleId).toUpperCase();
        }

        Bitmap icon = null;
        LauncherItem item = TrackerManager.getInstance().getCurrentLauncherItem();
        // With no current launcher item, the icon is skipped and the rest of the page still draws.
        if (item != null) {
            icon = item.getBitmap(iconSize, true, getApplicationContext());
        }

        int counter = TrackerManager.getInstance().getDayCount();

        String counterString = TrackerManager.getInstance().getValue(counter);

        mBatteryH1Paint.getTextBounds(title, 0, title.length(), mBatteryTextBounds);
        // The baseline sits one full text height below title1Y, so TRACKER1_TITLE_Y marks the top
        // of the title.
        canvas.drawText(title, mWatchFaceCenter.x - mBatteryTextBounds.width() / 2, title1Y + mBatteryTextBounds.height(), mBatteryH1Paint);

        if (icon != null) {
            canvas.drawBitmap(icon, mWatchFaceCenter.x - icon.getWidth() / 2, iconY - (icon.getHeight() / 2), mBitmapTintedPaint);
        }

        mTrackerCountPaint.getTextBounds(counterString, 0, counterString.length(), mBatteryTextBounds);
        // The counter is vertically centred on counterY, the same row the minus and plus buttons
        // are centred on.
        canvas.drawText(counterString, mWatchFaceCenter.x - mBatteryTextBounds.width() / 2, counterY + mBatteryTextBounds.height() / 2, mTrackerCountPaint);

        // the minus button is dimmed at 0, the plus button at 999
        if (mLMinusBitmap != null) {
            canvas.drawBitmap(mLMinusBitmap, x1 - mLMinusBitmap.getWidth() / 2, counterY - (mLMinusBitmap.getHeight() / 2), counter == 0 ? mBitmapSemiPaint : mBitmapTintedPaint);
        }

        if (mLPlusBitmap != null) {
            canvas.drawBitmap(mLPlusBitmap, x2 - mLPlusBitmap.getWidth() / 2, counterY - (mLPlusBitmap.getHeight() / 2), counter == 999 ? mBitmapSemiPaint : mBitmapTintedPaint);
        }

    }

    @Override
    protected void onDrawTrackerDetail2(Canvas canvas) {
        super.onDrawTrackerDetail2(canvas);

        float col1X = mFSpec.getF(FeatureSpec.TRACKER2_X1);
        float col2X = mFSpec.getF(FeatureSpec.TRACKER2_X2);
        float row1Y = mFSpec.getF(FeatureSpec.TRACKER1_TITLE_Y);
        float row2_1Y = mFSpec.getF(FeatureSpec.TRACKER2_COUNTER1_Y);
        float row2_2Y = mFSpec.getF(FeatureSpec.TRACKER2_COUNTER2_Y);
        float row2_3Y = mFSpec.getF(FeatureSpec.TRACKER2_COUNTER3_Y);
        float row2_4Y = mFSpec.getF(FeatureSpec.TRACKER2_COUNTER4_Y);
        int title1Id = TrackerManager.getInstance().getTitleId();
        String title = "";
        // A title id of 0 or less means there is no title. The empty string keeps getTextBounds
        // and drawText working on a non-null value.
        if (title1Id > 0) {
            title = getLocalizedString(title1Id).toUpperCase();
        }

        int title2Id = TrackerManager.getInstance().getStsTitleId(1);
        String stsTitle1 = "";
        if (title2Id > 0) {
            stsTitle1 = getLocalizedString(title2Id).toUpperCase();
        }

        int title3Id = TrackerManager.getInstance().getStsTitleId(7);
        String stsTitle7 = "";
        if (title3Id > 0) {
            stsTitle7 = getLocalizedString(title3Id).toUpperCase();
        }

        int title4Id = TrackerManager.getInstance().getStsTitleId(30);
        String stsTitle30 = "";
        if (title4Id > 0) {
            stsTitle30 = getLocalizedString(title4Id).toUpperCase();
        }

        int title5Id = TrackerManager.getInstance().getStsTitleId(365);
        String stsTitle365 = "";
        if (title5Id > 0) {
            stsTitle365 = getLocalizedString(title5Id).toUpperCase();
        }

        int count1 = TrackerManager.getInstance().getDayCount();
        int count2 = TrackerManager.getInstance().getWeekCount();
        int count3 = TrackerManager.getInstance().getMonthCount();
        int count4 = TrackerManager.getInstance().getYearCount();

        String dayCountText = TrackerManager.getInstance().getValue(count1);
        String weekCountText = TrackerManager.getInstance().getValue(count2);
        String monthCountText = TrackerManager.getInstance().getValue(count3);
        String yearCountText = TrackerManager.getInstance().getValue(count4);

        mBatteryH1Paint.getTextBounds(title, 0, title.length(), mBatteryTextBounds);
        // Adding the bounds height makes row1Y the top of the text, not its baseline. The half
        // width uses integer division, so a width of 101 centers with 50.
        canvas.drawText(title, mWatchFaceCenter.x - (mBatteryTextBounds.width() / 2), row1Y + mBatteryTextBounds.height(), mBatteryH1Paint);

        // Only the title is drawn for users without premium. The counters and period titles are
        // replaced by the unlock prompt.
        if ((ConfigManager.getInstance().isPremiumUnlockedOrPaid())) {
            // Counts are right-aligned to col1X and titles left-aligned at col2X. Adding half the
            // text height centers each line on its row Y. mBatteryTextBounds is shared scratch, so
            // each measure must come right before its own draw.
            mTracker2CountPaint.getTextBounds(dayCountText, 0, dayCountText.length(), mBatteryTextBounds);
            canvas.drawText(dayCountText, col1X - mBatteryTextBounds.width(), row2_1Y + mBatteryTextBounds.height() / 2, mTracker2CountPaint);

            mTracker2TitlePaint.getTextBounds(stsTitle1, 0, stsTitle1.length(), mBatteryTextBounds);
            canvas.drawText(stsTitle1, col2X, row2_1Y + (1 * mBatteryTextBounds.height() / 2), mTracker2TitlePaint);

            mTracker2CountPaint.getTextBounds(weekCountText, 0, weekCountText.length(), mBatteryTextBounds);
            canvas.drawText(weekCountText, col1X - mBatteryTextBounds.width(), row2_2Y + mBatteryTextBounds.height() / 2, mTracker2CountPaint);

            mTracker2TitlePaint.getTextBounds(stsTitle7, 0, stsTitle7.length(), mBatteryTextBounds);
            canvas.drawText(stsTitle7, col2X, row2_2Y + (1 * mBatteryTextBounds.height() / 2), mTracker2TitlePaint);

            mTracker2CountPaint.getTextBounds(monthCountText, 0, monthCountText.length(), mBatteryTextBounds);
            canvas.drawText(monthCountText, col1X - mBatteryTextBounds.width(), row2_3Y + mBatteryTextBounds.height() / 2, mTracker2CountPaint);

            mTracker2TitlePaint.getTextBounds(stsTitle30, 0, stsTitle30.length(), mBatteryTextBounds);
            canvas.drawText(stsTitle30, col2X, row2_3Y + (1 * mBatteryTextBounds.height() / 2), mTracker2TitlePaint);

            mTracker2CountPaint.getTextBounds(yearCountText, 0, yearCountText.length(), mBatteryTextBounds);
            canvas.drawText(yearCountText, col1X - mBatteryTextBounds.width(), row2_4Y + mBatteryTextBounds.height() / 2, mTracker2CountPaint);

            mTracker2TitlePaint.getTextBounds(stsTitle365, 0, stsTitle365.length(), mBatteryTextBounds);
            canvas.drawText(stsTitle365, col2X, row2_4Y + (1 * mBatteryTextBounds.height() / 2), mTracker2TitlePaint);

        } else {
            drawNeedToUnlockPremium(canvas);

        }

    }

    @Override
    protected void drawTrackerIndicator(Canvas canvas, boolean big, PointF pos, LauncherItem trackerItem) {
        super.drawTrackerIndicator(canvas, big, pos, trackerItem);
        float row1Y = mFSpec.getF(FeatureSpec.TRACKER_INDICATOR_COUNTER_Y);
        // The big-icon shift moves both the icon and its counter text down by the same offset.
        float biggerIconShiftY = getOffsetValue(big ? 5.0F : 0.0F);
        float iconSize = mFSpec.getF(big ? FeatureSpec.TRACKER1_INDICATOR_ICON_SIZE_BIG : FeatureSpec.TRACKER1_INDICATOR_ICON_SIZE_SMALL);
        int value = 0;
        Bitmap bitmap = null;
        // Without a tracker item, no icon is drawn, but the text for a count of 0 still is if
        // getValue gives non-empty text.
        if (trackerItem != null) {
            value = TrackerManager.getInstance().getCountFor(1, trackerItem.getIndex());
            bitmap = trackerItem.getBitmap(iconSize, big, getApplicationContext());
        }

        if (bitmap != null) {
            // The icon is horizontally centered on pos.x, and its bottom edge sits at pos.y plus
            // the shift.
            canvas.drawBitmap(bitmap, pos.x - bitmap.getWidth() / 2, pos.y - bitmap.getHeight() + biggerIconShiftY, mBitmapAccentTintedPaint);
        }

        String placeholderText = TrackerManager.getInstance().getValue(value);
        if (!TextUtils.isEmpty(placeholderText)) {
            mIndicatorPlaceholderTextPaint.getTextBounds(placeholderText, 0, placeholderText.length(), mTemeratureSmallBounds);
            // The text is centered on pos.x, then nudged left by mOffsetSmallest.
            canvas.drawText(placeholderText, pos.x - (mTemeratureSmallBounds.width() / 2) - mOffsetSmallest, pos.y + row1Y + biggerIconShiftY, mIndicatorPlaceholderTextPaint);
        }

    }

    private void onDrawDeviceUsage(Canvas canvas) {
        // Each panel paints the full background first, then the close icon centered at
        // CLOSE_ICON_Y, then its details.
        canvas.drawColor(mBgColor);
        if (mCloseBitmap != null) {
            canvas.drawBitmap(mCloseBitmap, mWatchFaceCenter.x - (mCloseBitmap.getWidth() / 2), mLaunchSpec.getF(LaunchSpec.CLOSE_ICON_Y) - (mCloseBitmap.getHeight() / 2), mBitmapTintedPaint);
        }
        onDrawDeviceUsageDetail(canvas);

        float alphaValue = mColorAlfaValueAnimator.getAnimationValue();
        if (alphaValue > 0) {
            // The background-colored overlay is drawn last so it covers the icons and text. A
            // higher animator value hides more of the panel, and at 0 the panel shows fully.
            canvas.drawColor(Util.getColorWithAlpha(mBgColor, (alphaValue)));
        }

    }

    private void onDrawDeviceUsageDetail(Canvas canvas) {
        float col1X = mDUSpec.getF(DUSpec.COL1_X);
        float col2X = mDUSpec.getF(DUSpec.COL2_X);
        float col3X = mDUSpec.getF(DUSpec.COL3_X);
        float row1Y = mDUSpec.getF(DUSpec.ROW_1_Y);
        float row1_1Y = mDUSpec.getF(DUSpec.ROW_1_1_Y);
        float row1_2Y = mDUSpec.getF(DUSpec.ROW_1_2_Y);
        float row2Y = mDUSpec.getF(DUSpec.ROW_2_Y);
        float row2_1Y = mDUSpec.getF(DUSpec.ROW_2_OVERALL_Y);
        float row3Y = mDUSpec.getF(DUSpec.ROW_3_Y);
        float row3_1Y = mDUSpec.getF(DUSpec.ROW_3_1_Y);
        float row3_2Y = mDUSpec.getF(DUSpec.ROW_3_2_Y);

        // This relies on getLastDeviceInfo returning an item whose processor and RAM items are
        // present, since they are read without checks.
        DeviceInfoItem dItem = DeviceManager.getInstance().getLastDeviceInfo();
        String procCPUKey = dItem.getCpuOverallLabel();
        String procCPUValue = dItem.getProcessorItem().getCpuOverAll() + "%";
        String memRamTotalKey = dItem.getRamTotalLabel();
        String memRamFreeKey = dItem.getRamFreeLabel();
        String memRamTotalValue = dItem.getRamItem().getTotal() + " " + dItem.getUnitLabel();
        String memRamFreeValue = dItem.getRamItem().getFree() + " " + dItem.getUnitLabel();

        String memStoTotalKey = dItem.getStorageTotalLabel();
        String memStoFreeKey = dItem.getStorageFreeLabel();
        String memStoTotalValue = DeviceManager.getInstance().getStorageTotalSize();
        String memStoFreeValue = DeviceManager.getInstance().getStorageAvailableFreeSize();

        float maxKeyWidth = mDUSpec.getF(DUSpec.MAX_KEY_LENGTH);

        CharSequence memRamTotalKeyEl = TextUtils.ellipsize(memRamTotalKey, mDeviceUsageTextPaint, maxKeyWidth, TextUtils.TruncateAt.END);
        CharSequence memRamFreeKeyEl = TextUtils.ellipsize(memRamFreeKey, mDeviceUsageTextPaint, maxKeyWidth, TextUtils.TruncateAt.END);
        CharSequence memStoTotalKeyEl = TextUtils.ellipsize(memStoTotalKey, mDeviceUsageTextPaint, maxKeyWidth, TextUtils.TruncateAt.END);
        CharSequence memStoFreeKeyEl = TextUtils.ellipsize(memStoFreeKey, mDeviceUsageTextPaint, maxKeyWidth, TextUtils.TruncateAt.END);
        CharSequence procCPUKeyEl = TextUtils.ellipsize(procCPUKey, mDeviceUsageTextPaint, maxKeyWidth, TextUtils.TruncateAt.END);
        memRamTotalKey = memRamTotalKeyEl.toString();
        memRamFreeKey = memRamFreeKeyEl.toString();
        memStoTotalKey = memStoTotalKeyEl.toString();
        memStoFreeKey = memStoFreeKeyEl.toString();
        procCPUKey = procCPUKeyEl.toString();
        // If any one key was shortened, every row shifts right by ELLIPSIZED_OFFSET_X. This keeps
        // all key and value columns lined up with each other.
        boolean isEllipsized = isEllipsized(memRamTotalKey) || isEllipsized(memRamFreeKey) ||
                isEllipsized(memStoTotalKey) || isEllipsized(memStoFreeKey) ||
                isEllipsized(procCPUKey);

        float offx = 0;
        if (isEllipsized) {
            float offsetCons = mDUSpec.getF(DUSpec.ELLIPSIZED_OFFSET_X);
            offx = offsetCons;
        }

        //draw ram info
        if (mRamBitmap != null) {
            canvas.drawBitmap(mRamBitmap, col1X - (mRamBitmap.getWidth() / 2), row1Y - (mRamBitmap.getHeight() / 2), mBitmapTintedPaint);
        }

        if (!TextUtils.isEmpty(memRamTotalKey)) {
            // The colon is added after ellipsizing, so it is not counted in MAX_KEY_LENGTH. A key
            // that already holds a colon anywhere gets none added.
            if (!memRamTotalKey.contains(":")) {
                memRamTotalKey += ":";
            }
            // Keys are right-aligned to col2X and values left-aligned at col3X, with both moved by
            // the same offx.
            mDeviceUsageInfoPaint.getTextBounds(memRamTotalKey.toUpperCase(), 0, memRamTotalKey.toUpperCase().length(), mDeviceUsageTextBounds);
            canvas.drawText(memRamTotalKey.toUpperCase(), col2X - mDeviceUsageTextBounds.width() + offx, row1_1Y, mDeviceUsageInfoPaint);
            canvas.drawText(memRamTotalValue, col3X + offx, row1_1Y, mDeviceUsageInfoBoldPaint);

        }
        if (!TextUtils.isEmpty(memRamFreeKey)) {
            if (!memRamFreeKey.contains(":")) {
                memRamFreeKey += ":";
            }
            mDeviceUsageInfoPaint.getTextBounds(memRamFreeKey.toUpperCase(), 0, memRamFreeKey.toUpperCase().length(), mDeviceUsageTextBounds);
            canvas.drawText(memRamFreeKey.toUpperCase(), col2X - mDeviceUsageTextBounds.width() + offx, row1_2Y, mDeviceUsageInfoPaint);
            canvas.drawText(memRamFreeValue, col3X + offx, row1_2Y, mDeviceUsageInfoBoldPaint);
        }

        //draw cpu info
        if (mCpuBitmap != null) {
            canvas.drawBitmap(mCpuBitmap, col1X - (mCpuBitmap.getWidth() / 2), row2Y - (mCpuBitmap.getHeight() / 2), mBitmapTintedPaint);
        }
        if (!TextUtils.isEmpty(procCPUKey)) {
            if (!procCPUKey.contains(":")) {
                procCPUKey += ":";
            }
            mDeviceUsageInfoPaint.getTextBounds(procCPUKey.toUpperCase(), 0, procCPUKey.toUpperCase().length(), mDeviceUsageTextBounds);
            canvas.drawText(procCPUKey.toUpperCase(), col2X - mDeviceUsageTextBounds.width() + offx, row2_1Y, mDeviceUsageInfoPaint);
            canvas.drawText(procCPUValue, col3X + offx, row2_1Y, mDeviceUsageInfoBoldPaint);

        }

        //draw storage info
        if (mStorageBitmap != null) {
            canvas.drawBitmap(mStorageBitmap, col1X - (mStorageBitmap.getWidth() / 2), row3Y - (mStorageBitmap.getHeight() / 2), mBitmapTintedPaint);
        }
        if (!TextUtils.isEmpty(memStoTotalKey)) {
            if (!memStoTotalKey.contains(":")) {
                memStoTotalKey += ":";
            }
            mDeviceUsageInfoPaint.getTextBounds(memStoTotalKey.toUpperCase(), 0, memStoTotalKey.toUpperCase().length(), mDeviceUsageTextBounds);
            canvas.drawText(memStoTotalKey.toUpperCase(), col2X - mDeviceUsageTextBounds.width() + offx, row3_1Y, mDeviceUsageInfoPaint);
            canvas.drawText(memStoTotalValue, col3X + offx, row3_1Y, mDeviceUsageInfoBoldPaint);
        }

        if (!TextUtils.isEmpty(memStoFreeKey)) {
            if (!memStoFreeKey.contains(":")) {
                memStoFreeKey += ":";
            }
            mDeviceUsageInfoPaint.getTextBounds(memStoFreeKey.toUpperCase(), 0, memStoFreeKey.toUpperCase().length(), mDeviceUsageTextBounds);
            canvas.drawText(memStoFreeKey.toUpperCase(), col2X - mDeviceUsageTextBounds.width() + offx, row3_2Y, mDeviceUsageInfoPaint);
            canvas.drawText(memStoFreeValue, col3X + offx, row3_2Y, mDeviceUsageInfoBoldPaint);
        }

    }

    private void onDrawToggles(Canvas canvas) {
        canvas.drawColor(mBgColor);
        if (mCloseBitmap != null) {
            canvas.drawBitmap(mCloseBitmap, mWatchFaceCenter.x - (mCloseBitmap.getWidth() / 2), mLaunchSpec.getF(LaunchSpec.CLOSE_ICON_Y) - (mCloseBitmap.getHeight() / 2), mBitmapTintedPaint);
        }
        onDrawToggleDetail(canvas);
        float alphaValue = mColorAlfaValueAnimator.getAnimationValue();
        if (alphaValue > 0) {
            canvas.drawColor(Util.getColorWithAlpha(mBgColor, (alphaValue)));
        }

    }

    private void onDrawToggleDetail(Canvas canvas) {
        float col1X = mToggleSpec.getF(ToggleSpec.COL1_X);
        float col2X = mToggleSpec.getF(ToggleSpec.COL2_X);
        float col3X = mToggleSpec.getF(ToggleSpec.COL3_X);
        mToggleSpec.getF(ToggleSpec.ROW1_Y);
        float row2Y = mToggleSpec.getF(ToggleSpec.ROW2_Y);
        float row3Y = mToggleSpec.getF(ToggleSpec.ROW3_Y);
        float maxTitleWidth = mToggleSpec.getF(ToggleSpec.TOGGLE_MAX_LENGHT);
        // The toggle title is cut to TOGGLE_MAX_LENGHT with an ellipsis and centered horizontally.
        // H1_Y is used as its baseline.
        CharSequence toggleTitle = TextUtils.ellipsize(getLocalizedString(R.string.toggle_title), mToggleTitleTextPaint, maxTitleWidth, TextUtils.TruncateAt.END);
        mToggleTitleTextPaint.getTextBounds(toggleTitle.toString(), 0, toggleTitle.length(), mMostUsedTextBaunds);
        canvas.drawText(toggleTitle.toString(), mWatchFaceCenter.x - (mMostUsedTextBaunds.width() / 2), mToggleSpec.getF(ToggleSpec.H1_Y), mToggleTitleTextPaint);

        //draw center Toggle
        drawToggleIcon(canvas, col2X, row2Y, LauncherManager.getInstance().getToggleItemCenter());
        drawToggleIcon(canvas, col1X, row3Y, LauncherManager.getInstance().getToggleItemLb());
        drawToggleIcon(canvas, col3X, row3Y, LauncherManager.getInstance().getToggleItemRb());
    }

    private void drawToggleIcon(Canvas canvas, float col, float row, LauncherItem launcherItem) {
        Bitmap bm = null;
        float iconSize = mToggleSpec.getF(ToggleSpec.ICON_SIZE);
        if (launcherItem != null) {
            bm = launcherItem.getBitmap(iconSize, true, this.getApplicationContext());
            if (bm != null) {
                float outlineSize = mToggleSpec.getF(ToggleSpec.ICON_OUTLINE_SIZE);
                // Half the height is taken in integer math before widening to float, so an odd
                // height rounds down. For example, a height of 45 gives an offset of 22.
                float bmOffset = bm.getHeight() / 2;
                float maxWith = mLaunchSpec.getF(LaunchSpec.FONT_DESC_MAX_WIDTH_BIG);
                canvas.drawBitmap(bm, col - (bm.getWidth() / 2), row - (bmOffset), mBitmapTintedPaint);

                drawLauncherIconText(canvas, col, row, launcherItem, outlineSize, maxWith);

                // The outline circle is drawn after the icon and label, so it sits on top of them.
                // Nothing is drawn when the item or its bitmap is null.
                canvas.drawCircle(col, row, outlineSize, mWhiteCircleOutlinePaint);
            }
        }

    }

    private void onDrawQA(Canvas canvas) {
        canvas.drawColor(getBgColor());
        if (mCloseBitmap != null) {
            canvas.drawBitmap(mCloseBitmap, mWatchFaceCenter.x - (mCloseBitmap.getWidth() / 2), mLaunchSpec.getF(LaunchSpec.CLOSE_ICON_Y) - (mCloseBitmap.getHeight() / 2), mBitmapTintedPaint);
        }

        onDrawQADetail(canvas);

        float value = mColorAlfaValueAnimator.getAnimationValue();
        if (value > 0) {
            canvas.drawColor(Util.getColorWithAlpha(getBgColor(), (value)));
        }

    }

    private int getBgColor() {
        return mBgColor;
    }

    private void onDrawQADetail(Canvas canvas) {
        float iconSize = mLaunchSpec.getF(LaunchSpec.ICON_SIZE_BIG);
        float col1X = mLaunchSpec.getF(LaunchSpec.COL1_X_BIG);
        float col2X = mLaunchSpec.getF(LaunchSpec.COL2_X_BIG);
        float row1Y = mLaunchSpec.getF(LaunchSpec.ROW1_Y_BIG);
        float row2Y = mLaunchSpec.getF(LaunchSpec.ROW2_Y_BIG);

        List<LauncherItem> list = LauncherManager.getInstance().getQaShortcutList(geCurrentQaPanelType());
        Bitmap bm;
        if (list != null) {
            // At most four shortcuts are shown, and extra list entries are ignored. Slot 0 is
            // top-left, 1 top-right, 2 bottom-left and 3 bottom-right. A null list, a short list
            // or a null entry leaves its slot empty.
            for (int i = 0; i < 4; i++) {
                if (i < list.size()) {
                    LauncherItem item = list.get(i);
                    if (item != null) {
                        bm = item.getBitmap(iconSize, true, this.getApplicationContext());
                        float col = 0;
                        float row = 0;
                        switch (i) {
                            case 0:
                                row = row1Y;
                                col = col1X;
                                break;
                            case 1:
                                row = row1Y;
                                col = col2X;
                                break;
                            case 2:
                                row = row2Y;
                                col = col1X;
                                break;
                            case 3:
                                row = row2Y;
                                col = col2X;
                                break;

                        }
                        drawQAIcon(bm, canvas, col, row, item);
                    }
                }
            }
        }
    }

    /**
     * Maps the animation draw mode to a shortcut panel type: mode 10 gives 2, mode 11 gives 3, and
     * any other mode gives 1.
     */
    private int geCurrentQaPanelType() {
        int panelMode = 1;
        int value = AnimationManager.getInstance().getCurrentDrawMode();
        switch (value) {
            case 10:
                panelMode = 2;
                break;
            case 11:
                panelMode = 3;
        }
        return panelMode;
    }

    private void drawQAIcon(Bitmap bitmap, Canvas canvas, float col, float row, LauncherItem item) {
        if (bitmap != null) {
            float bmOffset = bitmap.getHeight() / 2;
            float outlineSize = mLaunchSpec.getF(LaunchSpec.ICON_OUTLINE_SIZE_BIG);
            float maxWith = mLaunchSpec.getF(LaunchSpec.FONT_DESC_MAX_WIDTH_BIG);
            // The filled circle goes down first as a backdrop under the icon. Nothing at all is
            // drawn for an item whose bitmap is null, not even the circle or the label.
            canvas.drawCircle(col, row, outlineSize, mQaFilledPaint);
            // Installed watch apps are drawn with the plain bitmap paint so they keep their own
            // colors. All other icons take the tinted paint.
            Paint p = item.isInstalledWatchApp() ? mBitmapPaint : mBitmapTintedPaint;
            canvas.drawBitmap(bitmap, col - (bitmap.getWidth() / 2), row - (bmOffset), p);
            drawLauncherIconText(canvas, col, row, item, outlineSize, maxWith);
        }
    }

    /**
     * Unlike the other panels, the music panel draws no close icon, but it still ends with the
     * same fade overlay.
     */
    private void onDrawMusic(Canvas canvas) {
        canvas.drawColor(getBgColor());
        onDrawMusicDetail(canvas);
        float value=mColorAlfaValueAnimator.getAnimationValue();
        if (value > 0) {
            canvas.drawColor(Util.getColorWithAlpha(getBgColor(), (value)));
        }

    }

    private void drawGradient(Canvas canvas) {
        if (ConfigManager.getInstance().showGradient()) {
            if (getWatchShape() == WatchShape.CIRCLE) {
                // A radius equal to the full width always covers a round screen from its centre.
                canvas.drawCircle(mWatchFaceCenter.x, mWatchFaceCenter.y, getWidth(), mGradientAccentPaint);
            } else if (mFullSceenRect != null) {
                canvas.drawRect(mFullSceenRect, mGradientAccentPaint);
            }
        }
    }

    private void drawGradientAmbient(Canvas canvas) {
        if (ConfigManager.getInstance().ambientShowGradient()) {
            if (getWatchShape() == WatchShape.CIRCLE) {
                canvas.drawCircle(mWatchFaceCenter.x, mWatchFaceCenter.y, getWidth(), mGradientAmbientPaint);
            } else if (mFullSceenRect != null) {
                canvas.drawRect(mFullSceenRect, mGradientAmbientPaint);
            }
        }
    }

    private void onDrawLauncher(Canvas canvas) {
        // Clears the frame with the background colour before the close icon and the page are
        // drawn.
        canvas.drawColor(getBgColor());

        if (mCloseBitmap != null) {
            canvas.drawBitmap(mCloseBitmap, mWatchFaceCenter.x - mCloseBitmap.getWidth() / 2, mLaunchSpec.getF(LaunchSpec.CLOSE_ICON_Y) - mCloseBitmap.getHeight() / 2, mBitmapTintedPaint);
        }

        // 501 is the brightness and launch bar page, 502 is most used, and 503 or higher are the
        // all-apps pages.
        if (mLauncherPageItem.getCurrent() == 501) {
            onDrawLauncherDetail1(canvas);
        } else if (mLauncherPageItem.getCurrent() == 502) {
            onDrawLauncherTopMost(canvas);
        } else if (mLauncherPageItem.getCurrent() >= 503) {
            onDrawLauncherDetailForAll(canvas);
        }
        // Fades the page contents toward the background while the colour animation runs. It is
        // drawn before the pager so that the arrows and dots stay unfaded.
        float alpha = mColorAlfaValueAnimator.getAnimationValue();
        if (alpha > 0)
            canvas.drawColor(Util.getColorWithAlpha(getBgColor(), alpha));

        drawNextPrevAndPager(canvas, mLauncherPageItem);
    }

    /**
     * Draws one page of all installed apps. Every icon uses the size and the grid chosen by the
     * launcher mode.
     */
    private void onDrawLauncherDetailForAll(Canvas canvas) {
        float iconSize = ConfigManager.getInstance().getLauncherMode() == 1 ?
                mLaunchSpec.getF(LaunchSpec.ICON_SIZE) : mLaunchSpec.getF(LaunchSpec.ICON_SIZE_BIG);
        float col1X = ConfigManager.getInstance().getLauncherMode() == 1 ?
                mLaunchSpec.getF(LaunchSpec.COL1_X) : mLaunchSpec.getF(LaunchSpec.COL1_X_BIG);
        float col2X = ConfigManager.getInstance().getLauncherMode() == 1 ?
                mLaunchSpec.getF(LaunchSpec.COL2_X) : mLaunchSpec.getF(LaunchSpec.COL2_X_BIG);
        float row1Y = ConfigManager.getInstance().getLauncherMode() == 1 ?
                mLaunchSpec.getF(LaunchSpec.ROW1_Y) : mLaunchSpec.getF(LaunchSpec.ROW1_Y_BIG);
        float row2Y = ConfigManager.getInstance().getLauncherMode() == 1 ?
                mLaunchSpec.getF(LaunchSpec.ROW2_Y) : mLaunchSpec.getF(LaunchSpec.ROW2_Y_BIG);
        float row3Y = mLaunchSpec.getF(LaunchSpec.ROW3_Y);
        List<LauncherItem> allData = LauncherManager.getInstance().getAllData();
        Bitmap iconBitmap;
        // Each all-apps page shows loopTime items, so start 2 with six per page reads indices 12
        // to 17. Indices past the end of the list are skipped, so the last page may be only partly
        // filled.
        int start = (mLauncherPageItem.getCurrent() - mLauncherPageItem.getPageBase() - 3);
        if (allData != null) {
            // Mode 1 shows six small icons in three rows. Any other mode shows four big icons in
            // two rows, which is why row three has no big variant.
            int loopTime = ConfigManager.getInstance().getLauncherMode() == 1 ? 6 : 4;
            boolean isBigMode = ConfigManager.getInstance().getLauncherMode() == 1 ? false : true;
            for (int i = 0; i < loopTime; i++) {
                int index = start * loopTime + i;
                if (index < allData.size()) {
                    LauncherItem itemData = allData.get(index);
                    iconBitmap = itemData.getBitmap(iconSize, isBigMode, getApplicationContext());
                    float x = 0;
                    float y = 0;
                    // Slots fill a two-column grid row by row: even slots go to the left column
                    // and odd slots to the right.
                    switch (i) {
                        case 0:
                            x = col1X;
                            y = row1Y;
                            break;
                        case 1:
                            x = col2X;
                            y = row1Y;
                            break;
                        case 2:
                            x = col1X;
                            y = row2Y;
                            break;
                        case 3:
                            x = col2X;
                            y = row2Y;
                            break;
                        case 4:
                            x = col1X;
                            y = row3Y;
                            break;
                        case 5:
                            x = col2X;
                            y = row3Y;
                            break;
                    }
                    drawLauncherIcon(iconBitmap, canvas, x, y, itemData);
                }
            }
        }
    }

    private void onDrawMusicDetail(Canvas canvas) {
        float col1X = mMusicSpec.getF(MusicSpec.COL1_X);
        float col2X = mMusicSpec.getF(MusicSpec.COL2_X);
        float col3X = mMusicSpec.getF(MusicSpec.COL3_X);
        float row1Y = mMusicSpec.getF(MusicSpec.ROW1_Y);
        float row2Y = mMusicSpec.getF(MusicSpec.ROW2_Y);
        float row3Y = mMusicSpec.getF(MusicSpec.ROW3_Y);
        float iconY = mMusicSpec.getF(MusicSpec.SOUND_ICON_Y);
        float iconOutStrokeSize = mMusicSpec.getF(MusicSpec.ICON_OUTLINE_SIZE);

        if (mCloseBitmap != null) {
            // Unlike the launcher, the close icon here is centred on the middle music column.
            canvas.drawBitmap(mCloseBitmap, col2X - mCloseBitmap.getWidth() / 2, mLaunchSpec.getF(LaunchSpec.CLOSE_ICON_Y) - mCloseBitmap.getHeight() / 2, mBitmapTintedPaint);
        }

        // Controls are shown only while a phone node is connected. Otherwise an error message
        // takes their place.
        if (isNodeConnected()) {
            if (mLMDownBitmap != null) {
                canvas.drawBitmap(mLMDownBitmap, col1X - mLMDownBitmap.getWidth() / 2, iconY - mLMDownBitmap.getHeight() / 2, mBitmapTintedPaint);
                canvas.drawCircle(col1X, iconY, iconOutStrokeSize, mWhiteCircleOutlinePaint);
            }

            // The music icon in the middle of the top row gets no outline circle.
            if (mLMusicBitmap != null) {
                canvas.drawBitmap(mLMusicBitmap, col2X - mLMusicBitmap.getWidth() / 2, iconY - mLMusicBitmap.getHeight() / 2, mBitmapTintedPaint);
            }

            if (mLMUpBitmap != null) {
                canvas.drawBitmap(mLMUpBitmap, col3X - mLMUpBitmap.getWidth() / 2, iconY - mLMUpBitmap.getHeight() / 2, mBitmapTintedPaint);
                canvas.drawCircle(col3X, iconY, iconOutStrokeSize, mWhiteCircleOutlinePaint);
            }

            if (mLMPrevBitmap != null) {
                canvas.drawBitmap(mLMPrevBitmap, col1X - mLMPrevBitmap.getWidth() / 2, row2Y - mLMPrevBitmap.getHeight() / 2, mBitmapTintedPaint);
                canvas.drawCircle(col1X, row2Y, iconOutStrokeSize, mWhiteCircleOutlinePaint);
            }

            if (mLMPlayBitmap != null) {
                canvas.drawBitmap(mLMPlayBitmap, col2X - mLMPlayBitmap.getWidth() / 2, row1Y - mLMPlayBitmap.getHeight() / 2, mBitmapTintedPaint);
                // Play uses its own outline radius rather than the shared icon outline size.
                canvas.drawCircle(col2X, row1Y, mMusicSpec.getF(MusicSpec.PLAY_ICON_OUTLINE_SIZE), mWhiteCircleOutlinePaint);
            }

            if (mLMNextBitmap != null) {
                canvas.drawBitmap(mLMNextBitmap, col3X - mLMNextBitmap.getWidth() / 2, row2Y - mLMNextBitmap.getHeight() / 2, mBitmapTintedPaint);
                canvas.drawCircle(col3X, row2Y, iconOutStrokeSize, mWhiteCircleOutlinePaint);
            }
            if (mLMStopBitmap != null) {
                canvas.drawBitmap(mLMStopBitmap, col2X - mLMStopBitmap.getWidth() / 2, row3Y - mLMStopBitmap.getHeight() / 2, mBitmapTintedPaint);
                canvas.drawCircle(col2X, row3Y, iconOutStrokeSize, mWhiteCircleOutlinePaint);
            }
        } else {
            String error = getLocalizedString(R.string.music_phone_not_connected_error_1);
            float errorTextY = mNormalSpec.getF("ERROR_PREMIUM_TEXT_Y");
            drawMultilineText(canvas, mWatchFaceCenter.x, errorTextY, mErrorPaint, error);
        }
    }

    /**
     * Draws the brightness control and the launch bar.
     */
    private void onDrawLauncherDetail1(Canvas canvas) {
        // Draw Brightness
        boolean plusDisable = false;
        boolean minusDisable = false;
        boolean drawBrightnessIcon = true;
        float knobX = 0;
        float brightY = mLaunchSpec.getF(LaunchSpec.BRIGHT_Y);
        // The bar runs from BRIGHT_LINE_X1 to BRIGHT_LINE_X2. The lit part is drawn bold up to the
        // knob and the rest is drawn thin.
        float lineX1 = mLaunchSpec.getF(LaunchSpec.BRIGHT_LINE_X1);
        float lineX2 = mLaunchSpec.getF(LaunchSpec.BRIGHT_LINE_X2);
        float lineLength = lineX2 - lineX1;
        int brightnessStatus = getBrightnessStatus();
        String textBrightness = "";
        // -2: brightness helper not installed
        if (brightnessStatus == -2) {
            drawBrightnessIcon = false;
            mFont13Paint.setTextSize(mLaunchSpec.getF(LaunchSpec.FONT_13));
            textBrightness = getLocalizedString(R.string.brightness_not_installed);
            drawMultilineText(canvas, mWatchFaceCenter.x, brightY - getOffsetValue(10), mFont13Paint, textBrightness);

            knobX = lineX1 + lineLength / 5 * 4;
            float textY = mLaunchSpec.getF(LaunchSpec.LB_TITLE_Y);
            float offsetY = getWatchShape() == WatchShape.CIRCLE ? (mIsMoto360 ? mLaunchSpec.getF(LaunchSpec.LB_OFFSET_Y_360) : mLaunchSpec.getF(LaunchSpec.LB_OFFSET_Y_ROUND)) : mLaunchSpec.getF(LaunchSpec.LB_OFFSET_Y_SQ);
            // Square screens need a larger gap above the detail text than round ones.
            int gapText = getWatchShape() == WatchShape.SQUARE ? 18 : 10;
            mFont13Paint.setTextSize(mLaunchSpec.getF(LaunchSpec.FONT_11));
            textBrightness = getLocalizedString(R.string.brightness_not_installed_detail);
            drawMultilineText(canvas, mWatchFaceCenter.x, textY + offsetY - getOffsetValue(gapText), mFont13Paint, textBrightness);
            plusDisable = true;
            minusDisable = true;
        } else {
            if (mCurrentBrightness != AUTOMATIC_BRIGHTNESS) {
                // Levels 0 to 4 sit on fifths of the line. For a line from 40 to 140, level 3 puts
                // the knob at 40 + 100 / 5 * 3 = 100.
                knobX = lineX1 + lineLength / 5 * mCurrentBrightness;

                // Level 0 has no lit segment and dims minus.
                if (mCurrentBrightness > 0) {
                    canvas.drawLine(lineX1, brightY, knobX, brightY, mLineBoldPaint);
                } else {
                    minusDisable = true;
                }

                // The unlit part starts one icon width past knobX because the brightness bitmap is
                // drawn from knobX rightward, not centred on it. At level 4 plus is dimmed, except
                // on the Moto 360.
                if (mCurrentBrightness < 4) {
                    canvas.drawLine(knobX + mLaunchSpec.getF(LaunchSpec.BRIGHT_ICON_SIZE), brightY, lineX2, brightY, mLinePaint);
                } else if (!mIsMoto360) {
                    plusDisable = true;
                }
            } else {
                textBrightness = getLocalizedString(R.string.brightness_automatic_title);
                // The bounds are measured so that the baseline can be moved down by half the text
                // height, which centres the label on the brightness line.
                mAutoBrightnessPaint.getTextBounds(textBrightness.toString(), 0, textBrightness.toString().length(), mAutoTextBounds);
                // Vertically centred on the brightness line using the measured height.
                canvas.drawText(textBrightness, mLaunchSpec.getF(LaunchSpec.BRIGHT_AUTO_X), brightY + mAutoTextBounds.height() / 2, mAutoBrightnessPaint);

                knobX = lineX1 + lineLength / 5 * 4;
                plusDisable = true;
            }
        }
        if (drawBrightnessIcon) {

            if (mBrightnessBitmap != null) {
                canvas.drawBitmap(mBrightnessBitmap,
                        knobX,
                        brightY - mBrightnessBitmap.getHeight() / 2,
                        mBitmapTintedPaint);
            }

            if (mLMinusBitmap != null) {
                canvas.drawBitmap(mLMinusBitmap,
                        mLaunchSpec.getF(LaunchSpec.BRIGHT_X1) - mLMinusBitmap.getWidth() / 2,
                        brightY - mLMinusBitmap.getHeight() / 2,
                        minusDisable ? mBitmapSemiPaint : mBitmapTintedPaint);
            }

            if (mLPlusBitmap != null) {
                canvas.drawBitmap(mLPlusBitmap,
                        mLaunchSpec.getF(LaunchSpec.BRIGHT_X2) - mLPlusBitmap.getWidth() / 2,
                        brightY - mLPlusBitmap.getHeight() / 2,
                        plusDisable ? mBitmapSemiPaint : mBitmapTintedPaint);
            }
        }

        // Draw launch bar
        if (LauncherManager.getInstance().getLauncherBarData() != null) {
            float row1Y = mLaunchSpec.getF(LaunchSpec.LB_ROW1_Y);
            float row2Y = mLaunchSpec.getF(LaunchSpec.LB_ROW2_Y);
            float x1 = mLaunchSpec.getF(LaunchSpec.LB_X_1);
            float x2 = mLaunchSpec.getF(LaunchSpec.LB_X_2);
            float x3 = mLaunchSpec.getF(LaunchSpec.LB_X_3);
            float x4 = mLaunchSpec.getF(LaunchSpec.LB_X_4);
            float x5 = mLaunchSpec.getF(LaunchSpec.LB_X_5);
            float textY = mLaunchSpec.getF(LaunchSpec.LB_TITLE_Y);
            // The shape-specific offset moves the title and both icon rows together.
            float offsetY = getWatchShape() == WatchShape.CIRCLE ? (mIsMoto360 ? mLaunchSpec.getF(LaunchSpec.LB_OFFSET_Y_360) : mLaunchSpec.getF(LaunchSpec.LB_OFFSET_Y_ROUND)) : mLaunchSpec.getF(LaunchSpec.LB_OFFSET_Y_SQ);
            textBrightness = getLocalizedString(R.string.launch_bar);
            mMostUsedTextPaint.getTextBounds(textBrightness, 0, textBrightness.toString().length(), mMostUsedTextBaunds);
            // Skipped when the brightness helper is missing, because its detail text already
            // occupies this position.
            if (drawBrightnessIcon) {
                // Centred horizontally on the face and vertically on the title line, shifted by
                // the shape offset.
                canvas.drawText(textBrightness, mWatchFaceCenter.x - mMostUsedTextBaunds.width() / 2, textY + offsetY + mMostUsedTextBaunds.height() / 2, mMostUsedTextPaint);
            }

            // Three slots on the top row and two on the bottom row. Empty slots are left blank.
            LauncherItem item = LauncherManager.getInstance().getLBTopLeft();
            if (item != null) {
                drawLauncherBarIcon(canvas, x1, row1Y + offsetY, item);
            }

            item = LauncherManager.getInstance().getLBTopMiddle();
            if (item != null) {
                drawLauncherBarIcon(canvas, x2, row1Y + offsetY, item);
            }

            item = LauncherManager.getInstance().getLBTopRight();
            if (item != null) {
                drawLauncherBarIcon(canvas, x3, row1Y + offsetY, item);
            }

            item = LauncherManager.getInstance().getLBBottomLeft();
            if (item != null) {
                drawLauncherBarIcon(canvas, x4, row2Y + offsetY, item);
            }

            item = LauncherManager.getInstance().getLBBottomRight();
            if (item != null) {
                drawLauncherBarIcon(canvas, x5, row2Y + offsetY, item);
            }
        }
    }

    private void onDrawLauncherTopMost(Canvas canvas) {
        // Nothing at all is drawn on this page until the most-used data exists.
        if (LauncherManager.getInstance().getTopMostData() != null) {
            int size = LauncherManager.getInstance().getTopMostData().size();
            float iconSize = mLaunchSpec.getF(LaunchSpec.ICON_SIZE_BIG);
            float col1X = mLaunchSpec.getF(LaunchSpec.COL1_X_BIG);
            float col2X = mLaunchSpec.getF(LaunchSpec.COL2_X_BIG);
            float row1Y = mLaunchSpec.getF(LaunchSpec.ROW_MOST_USED_1_Y_BIG);
            float row2Y = mLaunchSpec.getF(LaunchSpec.ROW2_Y_BIG);
            float textY = mLaunchSpec.getF(LaunchSpec.MOST_USED_Y);

            // Draw Most used
            String mostUsedText = getLocalizedString(R.string.launcher_most_used_title);
            mMostUsedTextPaint.getTextBounds(mostUsedText, 0, mostUsedText.toString().length(), mMostUsedTextBaunds);
            canvas.drawText(mostUsedText, mWatchFaceCenter.x - mMostUsedTextBaunds.width() / 2, textY + mMostUsedTextBaunds.height() / 2, mMostUsedTextPaint);

            // An empty list shows an explanation instead of icons. At most four entries are shown
            // in a 2x2 grid, and any extra entries are ignored.
            if (size == 0) {
                mostUsedText = getLocalizedString(R.string.launcher_most_use_empty_desc1, getLocalizedString(R.string.app_name));
                float offtY = mLaunchSpec.getF(LaunchSpec.MOST_USED_ERROR1_Y);
                drawMultilineText(canvas, mWatchFaceCenter.x, offtY, mMostUsedTextPaint, mostUsedText);
            } else {
                if (size > 0) {
                    LauncherItem item = LauncherManager.getInstance().getTopMostData().get(0);
                    drawLauncherMostUsedIcon(item.getBitmap(iconSize, true, getApplicationContext()), canvas, col1X, row1Y, item);
                }

                if (size > 1) {
                    LauncherItem item = LauncherManager.getInstance().getTopMostData().get(1);
                    drawLauncherMostUsedIcon(item.getBitmap(iconSize, true, getApplicationContext()), canvas, col2X, row1Y, item);
                }

                if (size > 2) {
                    LauncherItem item = LauncherManager.getInstance().getTopMostData().get(2);
                    drawLauncherMostUsedIcon(item.getBitmap(iconSize, true, getApplicationContext()), canvas, col1X, row2Y, item);
                }

                if (size > 3) {
                    LauncherItem item = LauncherManager.getInstance().getTopMostData().get(3);
                    drawLauncherMostUsedIcon(item.getBitmap(iconSize, true, getApplicationContext()), canvas, col2X, row2Y, item);
                }
            }
        }
    }

    private void drawLauncherIcon(final Bitmap iconBitmap, Canvas canvas, float ax, float ay, LauncherItem launcherItem) {
        if (iconBitmap != null) {

            // This is integer division before widening, so an odd height of 25 gives 12.
            float ihalf = iconBitmap.getHeight() / 2;

            // Launcher mode 1 uses the small outline and text width; every other mode uses the big
            // ones.
            float circleSize = (ConfigManager.getInstance().getLauncherMode() == 1) ?
                    mLaunchSpec.getF(LaunchSpec.ICON_OUTLINE_SIZE) : mLaunchSpec.getF(LaunchSpec.ICON_OUTLINE_SIZE_BIG);

            float maxTextWidth = (ConfigManager.getInstance().getLauncherMode() == 1) ?
                    mLaunchSpec.getF(LaunchSpec.FONT_DESC_MAX_WIDTH) : mLaunchSpec.getF(LaunchSpec.FONT_DESC_MAX_WIDTH_BIG);

            canvas.drawCircle(ax, ay, circleSize, mWhiteCircleFilledPaint);
            canvas.drawBitmap(iconBitmap, ax - iconBitmap.getWidth() / 2, ay - ihalf, mBitmapPaint);

            drawLauncherIconText(canvas, ax, ay, launcherItem, circleSize, maxTextWidth);
        }
    }

    /**
     * Unlike drawLauncherIcon, this ignores the launcher mode and always uses the most-used
     * outline with the big text width.
     */
    private void drawLauncherMostUsedIcon(final Bitmap iconBitmap, Canvas canvas, float ax, float ay, LauncherItem launcherItem) {
        if (iconBitmap != null) {

            float ihalf = iconBitmap.getHeight() / 2;

            float circleSize = mLaunchSpec.getF(LaunchSpec.ICON_OUTLINE_SIZE_MOST_USED);

            float maxTextWidth = mLaunchSpec.getF(LaunchSpec.FONT_DESC_MAX_WIDTH_BIG);

            canvas.drawCircle(ax, ay, circleSize, mWhiteCircleFilledPaint);
            canvas.drawBitmap(iconBitmap, ax - iconBitmap.getWidth() / 2, ay - ihalf, mBitmapPaint);

            drawLauncherIconText(canvas, ax, ay, launcherItem, circleSize, maxTextWidth);
        }
    }

    /**
     * Nothing is drawn for a null item or an empty app name. Otherwise the upper-cased name is
     * ellipsized to maxTextWidth and centered below the circle, getOffsetValue(10) under its edge.
     */
    private void drawLauncherIconText(Canvas canvas, float ax, float ay, LauncherItem launcherItem, float circleSize, float maxTextWidth){
        // if desc not empty
        if(launcherItem != null && !TextUtils.isEmpty(launcherItem.getAppName())){

            CharSequence ellipsizeDesc = TextUtils.ellipsize(launcherItem.getAppName().toUpperCase(),
                    mLauncherDescTextPaint, maxTextWidth, TextUtils.TruncateAt.END);
            // Bounds come from the ellipsized text, so centering uses the truncated width and not
            // the full name.
            mLauncherDescTextPaint.getTextBounds(ellipsizeDesc.toString().toUpperCase(), 0, ellipsizeDesc.toString().length(), mLauncherDescTextBounds);

            canvas.drawText(ellipsizeDesc.toString().toUpperCase(), ax - mLauncherDescTextBounds.width() / 2,
                    ay + circleSize + getOffsetValue(10), mLauncherDescTextPaint);
        }
    }

    private void drawLauncherBarIcon(Canvas canvas, float ax, float ay, LauncherItem launcherItem) {
        if (launcherItem != null) {

            Bitmap iconBitmap = launcherItem.getBitmap(mLaunchSpec.getF(LaunchSpec.LB_ICON_SIZE), true, getApplicationContext());

            if (iconBitmap != null) {
                float ihalf = iconBitmap.getHeight() / 2;
                // The bar spec size is halved to get a radius, while the other icon styles pass
                // their spec value straight to drawCircle.
                float circleSize = mLaunchSpec.getF(LaunchSpec.LB_ICON_OUTLINE_SIZE) / 2;
                float maxTextWidth = mLaunchSpec.getF(LaunchSpec.LB_FONT_DESC_MAX_WIDTH);

                canvas.drawCircle(ax, ay, circleSize, mWhiteCircleOutlinePaint);
                canvas.drawBitmap(iconBitmap, ax - iconBitmap.getWidth() / 2,
                        ay - ihalf, (launcherItem.isInstalledWatchApp() ? mBitmapPaint : mBitmapTintedPaint));

                drawLauncherIconText(canvas, ax, ay, launcherItem, circleSize, maxTextWidth);
            }
        }
    }

    /**
     * Every page group is reset along with the base pages, so none keeps a detail page from a
     * previous visit.
     */
    @Override
    protected void setPagesToStart() {
        super.setPagesToStart();
        mWeatherPageItem.setToStart();
        mFitPageItem.setToStart();
        mLauncherPageItem.setToStart();
        mBatteryPageItem.setToStart();
        mTrackerPageItem.setToStart();
    }

    @Override
    protected void drawNextPrevAndPager(Canvas canvas, PageItem pageItem) {
        super.drawNextPrevAndPager(canvas, pageItem);
        // Arrows are only drawn while a detail mode is pending, but the pager below is drawn on
        // every call.
        if(AnimationManager.getInstance().hasPendingDetailMode()) {
            float centerY = getHeight() / 2;

            if (mNextBitmap != null) {
                // The next arrow's right edge sits on mNextArrowX, and the previous arrow's left
                // edge sits on mPrevArrowX.
                canvas.drawBitmap(mNextBitmap, mNextArrowX - mNextBitmap.getWidth(), centerY - mNextBitmap.getHeight() / 2,
                        mBitmapTintedPaint);
            }

            if (mPrevBitmap != null) {
                canvas.drawBitmap(mPrevBitmap, mPrevArrowX, centerY - mPrevBitmap.getHeight() / 2,
                        mBitmapTintedPaint);
            }
        }

        onDrawPager(pageItem, canvas);
    }

    private void onDrawBattery(Canvas canvas) {
        canvas.drawColor(getBgColor());

        if (mCloseBitmap != null) {
            canvas.drawBitmap(mCloseBitmap, mWatchFaceCenter.x - mCloseBitmap.getWidth() / 2,
                    mLaunchSpec.getF(LaunchSpec.CLOSE_ICON_Y) - mCloseBitmap.getHeight() / 2, mBitmapTintedPaint);
        }

        // Any page id other than 101 or 102 leaves only the background and close icon.
        if ( mBatteryPageItem.getCurrent() == 101) {
            onDrawBatteryDetail1(canvas);
        } else if (mBatteryPageItem.getCurrent() == 102) {
            onDrawBatteryDetail2(canvas);
        }

        // This fade overlay is drawn after the page content but before the arrows and pager, so
        // only the content fades.
        float alfaValue = mColorAlfaValueAnimator.getAnimationValue();
        if( alfaValue > 0){
            canvas.drawColor(Util.getColorWithAlpha(getBgColor(), alfaValue));
        }

        drawNextPrevAndPager(canvas, mBatteryPageItem);
    }

    private void onDrawBatteryDetail1(Canvas canvas) {
        BatteryInfoItem info = WearBatteryManager.getInstance().getLastBatteryInfo();
        drawBatteryDetail(canvas, mBatteryDetailWatchBitmap, mBatteryDetailWatchValueBitmap, mBatteryLevel, info.getChargerLabel());
        String temperature = String.format(Locale.US, "%.1f\u00b0C", info.getTemperature());
        mTracker2TitlePaint.getTextBounds(temperature, 0, temperature.length(), mBatteryTextBounds);
        canvas.drawText(temperature, mWatchFaceCenter.x - mBatteryTextBounds.width() / 2f, mBatteryDetailTempY, mTracker2TitlePaint);
    }

    private void onDrawBatteryDetail2(Canvas canvas) {
        if (mPhoneBatteryKnown) {
            drawBatteryDetail(canvas, mBatteryDetailPhoneBitmap, mBatteryDetailPhoneValueBitmap, mBatteryLevelPhone,
                    getLocalizedString(R.string.battery_phone));
        } else {
            drawBatteryDetail(canvas, mBatteryDetailNoPhoneBitmap, null, "-", getLocalizedString(R.string.battery_no_phone));
        }
    }

    private void drawBatteryDetail(Canvas canvas, Bitmap deviceBitmap, Bitmap levelBitmap, String level, String status) {
        // the device icon sits mBatteryDetailY below the close icon
        float y = mLaunchSpec.getF(LaunchSpec.CLOSE_ICON_Y) + mBatteryDetailY;
        if (deviceBitmap != null) {
            canvas.drawBitmap(deviceBitmap, mWatchFaceCenter.x - deviceBitmap.getWidth() / 2f, y - deviceBitmap.getHeight() / 2f, mBitmapTintedPaint);
        }
        if (levelBitmap != null) {
            canvas.drawBitmap(levelBitmap, mWatchFaceCenter.x - levelBitmap.getWidth() / 2f, getOffsetValue(110), mBitmapPaint);
        }
        String text = level + "%";
        mTrackerCountPaint.getTextBounds(text, 0, text.length(), mBatteryTextBounds);
        canvas.drawText(text, mWatchFaceCenter.x - mBatteryTextBounds.width() / 2f, mBatteryDetailChargerInfoY, mTrackerCountPaint);
        mBatteryH1Paint.getTextBounds(status, 0, status.length(), mBatteryTextBounds);
        canvas.drawText(status, mWatchFaceCenter.x - mBatteryTextBounds.width() / 2f, mBatteryDetailChargerTypeY, mBatteryH1Paint);
    }

    /**
     * The canvas is translated to the face center so the circle is drawn at the origin.
     * Save/restore undoes the translation for later drawing.
     */
    private void onDrawAnimation(Canvas canvas, boolean isReversed){

        canvas.save();
        canvas.translate(mWatchFaceCenter.x, mWatchFaceCenter.y);

        // The two branches only differ in which getCurrentAnimationValue overload supplies the
        // radius.
        if(isReversed){
            canvas.drawCircle(0, 0, AnimationManager.getInstance().getCurrentAnimationValue(), mAnimationCirclePaint);
        }else{
            canvas.drawCircle(0, 0, AnimationManager.getInstance().getCurrentAnimationValue(true), mAnimationCirclePaint);
        }

        canvas.restore();
    }

    /**
     * Draw the fit pages: today's steps, calories and distance (401), then a bar per day for each
     * of them (402-404).
     */
    private void onDrawFit(Canvas canvas) {
        canvas.drawColor(getBgColor());

        if (mCloseBitmap != null) {
            canvas.drawBitmap(mCloseBitmap, mWatchFaceCenter.x - mCloseBitmap.getWidth() / 2,
                    mLaunchSpec.getF(LaunchSpec.CLOSE_ICON_Y) - mCloseBitmap.getHeight() / 2, mBitmapTintedPaint);
        }

        FitItem fit = FitManager.getInstance().getLastData();
        if (fit.stepItem == null && fit.caloricItem == null && fit.distanceItem == null) {
            drawMultilineText(canvas, mWatchFaceCenter.x, mNormalSpec.getF("ERROR_TEXT_Y"), mErrorPaint, getLocalizedString(R.string.fit_no_data));
        } else if (mFitPageItem.getCurrent() == 401) {
            drawFitTitle(canvas, getLocalizedString(R.string.fit_today));
            drawFitRow(canvas, mFitStepBitmap, getFitValue(fit.stepItem, 0), getLocalizedString(R.string.fit_steps), mFitStepsY);
            drawFitRow(canvas, mFitCaloriesBitmap, getFitValue(fit.caloricItem, 0), getLocalizedString(R.string.fit_unit_kcal), mFitCaloriesY);
            drawFitRow(canvas, mFitDistanceBitmap, getFitValue(fit.distanceItem, 0), getLocalizedString(mUseMetricUnits ? R.string.fit_unit_km : R.string.fit_unit_mi), mFitDistanceY);
        } else if (mFitPageItem.getCurrent() == 402) {
            drawFitWeek(canvas, R.string.fit_steps, fit.stepItem);
        } else if (mFitPageItem.getCurrent() == 403) {
            drawFitWeek(canvas, R.string.fit_calories, fit.caloricItem);
        } else if (mFitPageItem.getCurrent() == 404) {
            drawFitWeek(canvas, R.string.fit_distance, fit.distanceItem);
        }

        float alfaValue = mColorAlfaValueAnimator.getAnimationValue();
        if (alfaValue > 0) {
            canvas.drawColor(Util.getColorWithAlpha(getBgColor(), alfaValue));
        }

        drawNextPrevAndPager(canvas, mFitPageItem);
    }

    private void drawFitTitle(Canvas canvas, String title) {
        mFitTitleTextPaint.getTextBounds(title, 0, title.length(), mF21Bounds);
        canvas.drawText(title, mWatchFaceCenter.x - mF21Bounds.width() / 2, mFitTitleY, mFitTitleTextPaint);
    }

    private void drawFitRow(Canvas canvas, Bitmap icon, String value, String unit, float y) {
        float valueX = mWatchFaceCenter.x - getOffsetValue(30);
        if (icon != null) {
            canvas.drawBitmap(icon, valueX - getOffsetValue(12) - icon.getWidth(), y - icon.getHeight() / 2, mBitmapTintedPaint);
        }
        mFitValueTextPaint.getTextBounds(value, 0, value.length(), mF111Bounds);
        canvas.drawText(value, valueX, y + mF111Bounds.height() / 2, mFitValueTextPaint);
        canvas.drawText(unit, valueX + mF111Bounds.width() + getOffsetValue(6), y + mF111Bounds.height() / 2, mF1H2Paint);
    }

    /**
     * The last seven days, today on the right, each bar scaled to the best day.
     */
    private void drawFitWeek(Canvas canvas, int titleId, FitDataItem item) {
        drawFitTitle(canvas, getLocalizedString(titleId));
        String today = getFitValue(item, 0);
        mFValuePaint.getTextBounds(today, 0, today.length(), mFDataBounds);
        canvas.drawText(today, mWatchFaceCenter.x - mFDataBounds.width() / 2, mFitSubTitleY, mFValuePaint);

        int days = item == null || item.values == null ? 0 : Math.min(7, item.values.size());
        int first = item == null || item.values == null ? 0 : item.values.size() - days;
        float left = getOffsetValue(70);
        float slot = getOffsetValue(180) / 7;
        float bottom = mFitBitmapY;
        Calendar day = Calendar.getInstance();
        day.setTime(mDate);
        day.add(Calendar.DAY_OF_YEAR, -days);
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEE", ConfigManager.getInstance().getSelectedLocale());
        for (int i = 0; i < days; i++) {
            float x = left + slot * (7 - days + i + 0.5f);
            float percent;
            if (item == FitManager.getInstance().getLastData().stepItem) {
                percent = getStepsPercentValue(first + i);
            } else if (item == FitManager.getInstance().getLastData().caloricItem) {
                percent = getCaloriesPercentValue(first + i);
            } else {
                percent = getDistancePercentValue(first + i);
            }
            addBarToGraph(x, percent, canvas, bottom, getOffsetValue(125), slot * 0.55f);
            day.add(Calendar.DAY_OF_YEAR, 1);
            String label = dayFormat.format(day.getTime());
            label = label.substring(0, Math.min(2, label.length()));
            mFLabelPaint.getTextBounds(label, 0, label.length(), mFLabelBounds);
            canvas.drawText(label, x - mFLabelBounds.width() / 2, bottom + getOffsetValue(8) + mFLabelBounds.height(), mFLabelPaint);
        }
    }

    /**
     * The value daysAgo days before today: whole steps and kcal, distance in km or miles.
     */
    private String getFitValue(FitDataItem item, int daysAgo) {
        if (item == null || item.values == null || item.values.size() <= daysAgo) {
            return "0";
        }
        float value = item.values.get(item.values.size() - 1 - daysAgo);
        if (item == FitManager.getInstance().getLastData().distanceItem) {
            return String.format(Locale.US, "%.1f", value / (mUseMetricUnits ? 1000f : 1609.344f));
        }
        return String.valueOf(Math.round(value));
    }

    /**
     * Draw the full weather page
     *
     * @param canvas canvas
     */
    private void onDrawWeather(Canvas canvas) {
        canvas.drawColor(getBgColor());

        int weatherErrorPresent = checkWeatherError(mLastWeatherInfo);

        // Any result other than this value goes to runPermDialogView, and no detail page is drawn
        // for that frame.
        if(weatherErrorPresent != NO_WEATHER_ERROR){
            runPermDialogView(weatherErrorPresent);
        }else{
            if ( mWeatherPageItem.getCurrent() == 201) {
                onDrawWeatherDetail1(canvas);
            } else if (mWeatherPageItem.getCurrent() == 202) {
                onDrawWeatherDetail2(canvas);
            } else if (mWeatherPageItem.getCurrent() == 203) {
                onDrawWeatherDetail3(canvas);
            }else if (mWeatherPageItem.getCurrent() == 204) {
                onDrawWeatherDetail4(canvas);
            }
        }

        // This is the same fade as on the battery page, applied before navigation is drawn.
        float alfaValue = mColorAlfaValueAnimator.getAnimationValue();
        if( alfaValue > 0){
            canvas.drawColor(Util.getColorWithAlpha(getBgColor(), alfaValue));
        }

        drawNextPrevAndPager(canvas, mWeatherPageItem);
    }

    private void onDrawWeatherDetail1(Canvas canvas){
        // mLastWeatherInfo is dereferenced without a check, so callers must only reach this method
        // after checkWeatherError accepted it.
        String locationName = mLastWeatherInfo.getLocationWithoutAccent().toUpperCase();

        CharSequence lastUpdateDesc = TextUtils.ellipsize(
                mLastWeatherInfo.getLastUpdate(getDateFormat(), is24HourFormat()),
                mDescTextPaint, mMaxTextWidthLocation, TextUtils.TruncateAt.END);

        String mainTemp = mLastWeatherInfo.getTemp(ConfigManager.getInstance().isTempUnitInCelsius(), true);

        String currSunriseDesc = mLastWeatherInfo.getSunRiseDesc(getDateFormat());
        String currSunsetDesc = mLastWeatherInfo.getSunSetDesc(getDateFormat());

        String currWind = mLastWeatherInfo.getWindDir(mLastWeatherInfo.windDir)
                + " " +
                ConverterUtil.speedToKmhMph(mLastWeatherInfo.windSpeed,
                        ConfigManager.getInstance().isSpeedUnitInMetric());

        String highTempDesc = getLocalizedString(R.string.high_temp);
        String lowTempDesc = getLocalizedString(R.string.low_temp);
        String currHighTemp = mLastWeatherInfo.getTempHigh(ConfigManager.getInstance().isTempUnitInCelsius(), true);
        String currLowTemp = mLastWeatherInfo.getTempLow(ConfigManager.getInstance().isTempUnitInCelsius(), true);

        Locale locale = ConfigManager.getInstance().getSelectedLocale();

        // day names
        String f1DayName = mLastWeatherInfo.f71 == null ? "-" : mLastWeatherInfo.f71.getNameOfDay(locale);
        String f2DayName = mLastWeatherInfo.f72 == null ? "-" : mLastWeatherInfo.f72.getNameOfDay(locale);
        String f1Temp = mLastWeatherInfo.f71 == null ? "-" : mLastWeatherInfo.f71.getTemp(ConfigManager.getInstance().isTempUnitInCelsius(), true);
        String f2Temp = mLastWeatherInfo.f72 == null ? "-" :  mLastWeatherInfo.f72.getTemp(ConfigManager.getInstance().isTempUnitInCelsius(), true);

        String iconDesc = mLastWeatherInfo.getTodayIconDesc(getApplicationContext());

        TextUtils.ellipsize(
                iconDesc, mDescTextPaint,
                mWeatherD1Spec.getF(WeatherDetail1Spec.DESC_MAX_WIDTH), TextUtils.TruncateAt.END);

        String suffixWind = " " + getLocalizedString(ConfigManager.getInstance().isSpeedUnitInMetric()
                ? R.string.unit_km_h : R.string.unit_mile_h);

        // These bounds are measured before drawing because the AM/PM and unit suffixes are placed
        // after the value widths.
        mWeatherValueTextPaint.getTextBounds(currSunriseDesc, 0, currSunriseDesc.length(), mSunriseTextBounds);
        mWeatherValueTextPaint.getTextBounds(currSunsetDesc, 0, currSunsetDesc.length(), mSunsetTextBounds);
        mWeatherValueTextPaint.getTextBounds(currWind, 0, currWind.length(), mWindSpeedTextBounds);

        // bounds
        mWeatherTempMainTextPaint.getTextBounds(mainTemp, 0, mainTemp.length(), mMainTempTextBounds);

        mWeatherDayNameTextPaint.getTextBounds(f1DayName, 0, f1DayName.length(), mF1TextBounds);
        mWeatherDayNameTextPaint.getTextBounds(f2DayName, 0, f2DayName.length(), mF2TextBounds);

        mDescTextPaint.getTextBounds(lastUpdateDesc.toString(), 0, lastUpdateDesc.toString().length(), mLastUpdateTextBounds);

        // This is paired with the restore at the end so that canvas state changes made by the
        // helpers do not leak into later drawing.
        canvas.save();

        onDrawWeatherEditLocationIcon(canvas);

        float bigIconOffset = getOffsetValue(3);

        drawWeather1Title(canvas, locationName);

        // Draw last update
        canvas.drawText(lastUpdateDesc.toString(), (getWidth() - mLastUpdateTextBounds.width()) / 2,
                mWeatherD1Spec.getF(WeatherDetail1Spec.LAST_UPDATE_Y) + mLastUpdateTextBounds.height() - getOffsetValue(1), mDescTextPaint);

        // Draw refresh icon
        if(mRefreshBitmap != null){
            // This is the right edge of the centered last-update text. With a width of 200 and
            // text 120 wide, the text starts at 40, so left is 160, and a 24 px bitmap is drawn at
            // x = 172.
            float left = (float) ((getWidth() - mLastUpdateTextBounds.width()) / 2)
                    + (float)mLastUpdateTextBounds.width();
            float top = mWeatherD1Spec.getF(WeatherDetail1Spec.LAST_UPDATE_Y) - bigIconOffset;

            canvas.drawBitmap(mRefreshBitmap, left + mRefreshBitmap.getWidth() / 2,
                    top + mRefreshBitmap.getHeight() / 2 - mOffsetSmall + getOffsetValue(1), mBitmapTintedPaint);
        }

        // Draw temp
        float minusOffsetVal;
        // A leading minus sign shifts the temperature by the spec offset. Any other value is moved
        // right by getOffsetValue(10), because subtracting the negated offset adds it.
        if(!TextUtils.isEmpty(mainTemp) && mainTemp.startsWith("-")){
            minusOffsetVal = mWeatherD1Spec.getF(WeatherDetail1Spec.OFFSET_MINUS_VAL);
        }else{
            minusOffsetVal = getOffsetValue(10) * -1;
        }
        canvas.drawText(mainTemp, mMainTempCoo.x - minusOffsetVal,
                mMainTempCoo.y + mMainTempTextBounds.height(), mWeatherTempMainTextPaint);

        float h = 0;

        // If there is no big bitmap, h stays 0 and the description sits just below the icon center
        // point.
        if(mWeatherBigBitmap != null){
            h = mWeatherBigBitmap.getHeight() / 2;
            canvas.drawBitmap(mWeatherBigBitmap, mMainIconCoo.x - mWeatherBigBitmap.getWidth() / 2,
                    mMainIconCoo.y - h, mBitmapTintedPaint);
        }

        // day desc
        drawWeatherDesc(canvas, iconDesc, mMainIconCoo.y + h + getOffsetValue(4));

        // draw sunrise
        if(mWeatherSunriseBitmap != null) {
            // Detail icons are right-aligned to the x of their point, and values start at the
            // shared mWatherValuesX column.
            canvas.drawBitmap(mWeatherSunriseBitmap, mSunriseCooRight.x - mWeatherSunriseBitmap.getWidth(), mSunriseCooRight.y, mBitmapTintedPaint);
        }

        canvas.drawText(currSunriseDesc, mWatherValuesX,
                mSunriseCooRight.y - mWeatherValueTextPaint.ascent() + mWeatherValueTextPaint.descent()
                        + mOffset + mOffsetSmall - getOffsetValue(10), mWeatherValueTextPaint);

        // The AM suffix is only drawn in 12-hour format, and not when the sunrise text is empty or
        // starts with "never". It is placed one mOffset after the measured value width, so the
        // bounds from above must match this text.
        if(!is24HourFormat() && !TextUtils.isEmpty(currSunriseDesc)
                && !currSunriseDesc.toLowerCase().startsWith("never")){
            canvas.drawText(getLocalizedString(R.string.time_am), mWatherValuesX + mSunriseTextBounds.width() + mOffset,
                    mSunriseCooRight.y - mWeatherValueTextPaint.ascent() + mWeatherValueTextPaint.descent()
                            + mOffset + mOffsetSmall - getOffsetValue(10), mWeatherSmallTextPaint);
        }

        // draw sunset
        if(mWeatherSunsetBitmap != null) {
            canvas.drawBitmap(mWeatherSunsetBitmap, mSunsetCooRight.x - mWeatherSunsetBitmap.getWidth(), mSunsetCooRight.y, mBitmapTintedPaint);
        }

        canvas.drawText(currSunsetDesc, mWatherValuesX,
                mSunsetCooRight.y - mWeatherValueTextPaint.ascent() + mOffset + mOffsetSmall - getOffsetValue(6), mWeatherValueTextPaint);

        // The same rules as the sunrise suffix apply, but with the PM string.
        if(!is24HourFormat() && !TextUtils.isEmpty(currSunsetDesc)
                && !currSunsetDesc.toLowerCase().startsWith("never")){
            canvas.drawText(getLocalizedString(R.string.time_pm), mWatherValuesX + mSunsetTextBounds.width() + mOffset,
                    mSunsetCooRight.y - mWeatherValueTextPaint.ascent() + mOffset + mOffsetSmall - getOffsetValue(6), mWeatherSmallTextPaint);
        }

        // draw wind
        if(mWeatherWindBitmap != null) {
            canvas.drawBitmap(mWeatherWindBitmap, mWindCooRight.x - mWeatherWindBitmap.getWidth(),
                    mWindCooRight.y, mBitmapTintedPaint);
        }

        float yWind = mWindCooRight.y - mWeatherValueTextPaint.ascent() - mWeatherValueTextPaint.descent() + mOffset - getOffsetValue(4);
        canvas.drawText(currWind, mWatherValuesX, yWind, mWeatherValueTextPaint);

        // The suffix begins with a space and starts exactly at the measured wind text width, so
        // mWindSpeedTextBounds must be measured from currWind.
        canvas.drawText(suffixWind, mWatherValuesX + mWindSpeedTextBounds.width(),
                yWind, mWeatherSmallTextPaint);

        // draw highTemp

        mWeatherDayNameTextPaint.getTextBounds(highTempDesc, 0, highTempDesc.length(), mHighTempTextBounds);
        mWeatherDayNameTextPaint.getTextBounds(lowTempDesc, 0, lowTempDesc.length(), mLowTempTextBounds);

        // High temp desc
        canvas.drawText(highTempDesc, mHighTempCoo.x - mHighTempTextBounds.width(), mHighTempCoo.y, mWeatherDayNameTextPaint);

        // Low temp desc
        canvas.drawText(lowTempDesc, mLowTempCoo.x - mLowTempTextBounds.width(), mLowTempCoo.y, mWeatherDayNameTextPaint);

        // Draw high temp
        canvas.drawText(currHighTemp, mWatherValuesX, mHighTempCoo.y, mWeatherValueTextPaint);

        // Draw low temp
        canvas.drawText(currLowTemp, mWatherValuesX, mLowTempCoo.y, mWeatherValueTextPaint);

        // draw F1
        // Draw f1 name
        canvas.drawText(f1DayName, mF1Coo.x - mF1TextBounds.width(), mF1Coo.y, mWeatherDayNameTextPaint);

        // Draw f1 icon
        if(mWeatherF1Bitmap != null) {
            canvas.drawBitmap(mWeatherF1Bitmap, mF1IconCoo.x - mWeatherF1Bitmap.getWidth() / 2,
                    mF1IconCoo.y - mWeatherF1Bitmap.getHeight() / 2, mBitmapTintedPaint);
        }

        // Draw f1 temp
        canvas.drawText(f1Temp, mF1TempCoo.x, mF1TempCoo.y, mWeatherValueTextPaint);

        // Draw f2 name
        canvas.drawText(f2DayName, mF2Coo.x - mF2TextBounds.width(), mF2Coo.y, mWeatherDayNameTextPaint);

        // Draw f2 icon
        if(mWeatherF2Bitmap != null) {
            canvas.drawBitmap(mWeatherF2Bitmap, mF2IconCoo.x - mWeatherF2Bitmap.getWidth() / 2,
                    mF2IconCoo.y - mWeatherF2Bitmap.getHeight() / 2, mBitmapTintedPaint);
        }

        // Draw f2 temp
        canvas.drawText(f2Temp, mF2TempCoo.x, mF2TempCoo.y, mWeatherValueTextPaint);

        canvas.restore();
    }

    /**
     * Value is a fraction of the vertical range, since value * 100 * (range / 100) equals value *
     * range. With bottom = 200 and top = 40, the range is 160, so 0.5 puts the marker center
     * at y = 120, 0 at y = 200 and 1 at y = 40.
     */
    private void addPointToGraph(float pointX, float value, Canvas canvas, float bottom, float top) {
        if (mPagerFullBitmap != null) {
            float range = bottom - top;
            float pointDistance = value * 100 * (range / 100);
            canvas.drawBitmap(mPagerFullBitmap, pointX - mPagerFullBitmap.getWidth() / 2,
                    range - pointDistance + top - mPagerFullBitmap.getHeight() / 2, mBitmapTintedPaint);
        }
    }

    // bottom is the 0 % axis, top the 100 % axis
    private void addBarToGraph(float x, float percent, Canvas canvas, float bottom, float top, float barWidth) {
        float height = bottom-top;
        // The bar's top edge works out to bottom - percent * (bottom - top), so percent is a
        // fraction where 1.0 reaches the top line. For example, bottom 200, top 100 and percent
        // 0.25 give height 100 and a top edge of 100 - 25 + 100 = 175, so the bar covers 175 to
        // 200.
        canvas.drawRect(x - barWidth/2, height - percent*100*(height/100)+top, x + barWidth/2, bottom, mGraphBarPaint);
    }

    private float getF3PercentValue(int index) {
        // This returns 0 when the item, its data or the index is missing, so a missing value plots
        // on the 0 % axis instead of throwing.
        return mf3GraphItem != null && mf3GraphItem.data != null && mf3GraphItem.data.size() > index
                ? mf3GraphItem.data.get(index).floatValue()
                : 0.0F;
    }

    // /////////////////////////////////////////////// weather detail screen ///////////////////////////////////////////////
    private void onDrawWeatherDetail2(Canvas canvas) {
        // mLastWeatherInfo is dereferenced without a check, so it must be non-null whenever this
        // screen draws.
        String locationText = mLastWeatherInfo.getLocationWithoutAccent().toUpperCase();
        String titleText = (getLocalizedString(R.string.weather_forecast_next_hour_title));

        // the text can't be bigger than the maximum area
        locationText = TextUtils.ellipsize(locationText, mH1TextPaint, mMaxTextWidthLocation, TextUtils.TruncateAt.END).toString();
        // Both lines are limited to the same mMaxTextWidthLocation, each measured with its own
        // paint.
        titleText = TextUtils.ellipsize(titleText, mH2TextPaint, mMaxTextWidthLocation, TextUtils.TruncateAt.END).toString();

        // All layout positions come from mWeatherD2Spec on every draw. Columns 1 to 7 are placed
        // at axis1X to axis7X.
        float xOffset = mWeatherD2Spec.getF(WeatherDetail2Spec.AXIS_X_OFFSET);
        float axis0Y = mWeatherD2Spec.getF(WeatherDetail2Spec.AXIS_0_Y);
        float axis50Y = mWeatherD2Spec.getF(WeatherDetail2Spec.AXIS_50_Y);
        float axis100Y = mWeatherD2Spec.getF(WeatherDetail2Spec.AXIS_100_Y);

        float hourTextY = mWeatherD2Spec.getF(WeatherDetail2Spec.HOUR_TEXT_Y);
        float iconY = mWeatherD2Spec.getF(WeatherDetail2Spec.ICON_Y);
        float tempTextY = mWeatherD2Spec.getF(WeatherDetail2Spec.TEMP_Y);
        float ampmSize = mWeatherD2Spec.getF(WeatherDetail2Spec.AM_PM_OFFSET_SIZE);

        float axis1X = mWeatherD2Spec.getF(WeatherDetail2Spec.AXIS_1X);
        float axis2X = mWeatherD2Spec.getF(WeatherDetail2Spec.AXIS_2X);
        float axis3X = mWeatherD2Spec.getF(WeatherDetail2Spec.AXIS_3X);
        float axis4X = mWeatherD2Spec.getF(WeatherDetail2Spec.AXIS_4X);
        float axis5X = mWeatherD2Spec.getF(WeatherDetail2Spec.AXIS_5X);
        float axis6X = mWeatherD2Spec.getF(WeatherDetail2Spec.AXIS_6X);
        float axis7X = mWeatherD2Spec.getF(WeatherDetail2Spec.AXIS_7X);

        // The bounds are measured after ellipsizing, so the centering below uses the truncated
        // text width.
        mH1TextPaint.getTextBounds(locationText, 0, locationText.length(), mLocationTextBounds);
        mH2TextPaint.getTextBounds(titleText, 0, titleText.length(), mTitleTextBounds);

        // draw location and title
        canvas.drawText(locationText, (getWidth() - mLocationTextBounds.width()) / 2, mWeatherD2Spec.getF(WeatherDetail2Spec.H1_Y) - mLocationTextBounds.height(), mH1TextPaint);
        canvas.drawText(titleText, (getWidth() - mTitleTextBounds.width()) / 2, mWeatherD2Spec.getF(WeatherDetail2Spec.H2_Y) - mTitleTextBounds.height(), mH2TextPaint);

        // Without premium only the location and title are drawn, followed by the unlock prompt.
        if (ConfigManager.getInstance().isPremiumUnlockedOrPaid()) {

            // Three horizontal guide lines mark 0 %, 50 % and 100 %. Each is inset by xOffset on
            // both sides of the width.
            canvas.drawLine(xOffset, axis0Y, getWidth() - xOffset, axis0Y, mLinePaint);
            canvas.drawLine(xOffset, axis50Y, getWidth() - xOffset, axis50Y, mLinePaint);
            canvas.drawLine(xOffset, axis100Y, getWidth() - xOffset, axis100Y, mLinePaint);

            // get the hour and set the correct period (AM/PM)
            String hourText = "*";
            String ampmText = "";
            String tempText = "-";
            // draw hour, icon, graph point and temperature for each forecast item
            if (mLastWeatherInfo.f31 != null) {
                hourText = mLastWeatherInfo.f31.getHourOfDay(is24HourFormat());
                ampmText = !is24HourFormat() ? mLastWeatherInfo.f31.getAmPmOrHour() : "";
                tempText = mLastWeatherInfo.f31 != null ? mLastWeatherInfo.f31.getTemp(ConfigManager.getInstance().isTempUnitInCelsius(), true) : "-";

                mHourPaint.getTextBounds(hourText, 0, hourText.length(), mHourTextBounds);
                mTempPaint.getTextBounds(tempText, 0, tempText.length(), mTempTextBounds);
                mAmPmPaint.getTextBounds(ampmText, 0, ampmText.length(), mAmPmTextBounds);

                // The hour, icon and temperature are each centered on the column's x axis, using
                // their own measured width.
                float hourTextX = axis1X - (mHourTextBounds.width() / 2);
                float ampmTextX = axis1X - mOffsetSmall;
                // A two-character hour is wider, so it shifts left by mOffsetSmall and the AM/PM
                // text starts exactly on the axis. Otherwise the AM/PM text starts mOffsetSmall
                // left of the axis.
                if (hourText.length() == 2) {
                    hourTextX -= mOffsetSmall;
                    ampmTextX = axis1X;
                }

                // In 12-hour mode the hour moves a further ampmSize to the left to leave room for
                // the suffix. For example, with axis1X 60, a hour "10" 20 wide, mOffsetSmall 4 and
                // ampmSize 8, the hour is drawn at x = 60 - 10 - 4 - 8 = 38.
                canvas.drawText(hourText, hourTextX - (is24HourFormat() ? 0 : ampmSize), hourTextY, mHourPaint);
                canvas.drawText(ampmText, ampmTextX, hourTextY, mAmPmPaint);

                // A missing icon skips only the icon. The hour, graph point and temperature for
                // this slot are still drawn.
                if (mf31Bitmap != null) {
                    canvas.drawBitmap(mf31Bitmap, axis1X - (mf31Bitmap.getWidth() / 2), iconY - (mf31Bitmap.getHeight() / 2), mBitmapTintedPaint);
                }

                // Slot f31 reads graph index 0, and each later slot reads the next index up to f37
                // at index 6. Keep this mapping in step with the column axes. axis0Y and axis100Y
                // go in the same order that addBarToGraph uses for bottom and top.
                addPointToGraph(axis1X, getF3PercentValue(0), canvas, axis0Y, axis100Y);
                canvas.drawText(tempText, axis1X - (mTempTextBounds.width() / 2), tempTextY, mTempPaint);

            }

            if (mLastWeatherInfo.f32 != null) {
                hourText = mLastWeatherInfo.f32.getHourOfDay(is24HourFormat());
                ampmText = !is24HourFormat() ? mLastWeatherInfo.f32.getAmPmOrHour() : "";
                tempText = mLastWeatherInfo.f32 != null ? mLastWeatherInfo.f32.getTemp(ConfigManager.getInstance().isTempUnitInCelsius(), true) : "-";

                mHourPaint.getTextBounds(hourText, 0, hourText.length(), mHourTextBounds);
                mTempPaint.getTextBounds(tempText, 0, tempText.length(), mTempTextBounds);
                mAmPmPaint.getTextBounds(ampmText, 0, ampmText.length(), mAmPmTextBounds);

                float hourTextX = axis2X - (mHourTextBounds.width() / 2);
                float ampmTextX = axis2X - mOffsetSmall;
                if (hourText.length() == 2) {
                    hourTextX -= mOffsetSmall;
                    ampmTextX = axis2X;
                }

                canvas.drawText(hourText, hourTextX - (is24HourFormat() ? 0 : ampmSize), hourTextY, mHourPaint);
                canvas.drawText(ampmText, ampmTextX, hourTextY, mAmPmPaint);

                if (mf32Bitmap != null) {
                    canvas.drawBitmap(mf32Bitmap, axis2X - (mf32Bitmap.getWidth() / 2), iconY - (mf32Bitmap.getHeight() / 2), mBitmapTintedPaint);
                }

                addPointToGraph(axis2X, getF3PercentValue(1), canvas, axis0Y, axis100Y);
                canvas.drawText(tempText, axis2X - (mTempTextBounds.width() / 2), tempTextY, mTempPaint);

            }

            if (mLastWeatherInfo.f33 != null) {
                hourText = mLastWeatherInfo.f33.getHourOfDay(is24HourFormat());
                ampmText = !is24HourFormat() ? mLastWeatherInfo.f33.getAmPmOrHour() : "";
                tempText = mLastWeatherInfo.f33 != null ? mLastWeatherInfo.f33.getTemp(ConfigManager.getInstance().isTempUnitInCelsius(), true) : "-";

                mHourPaint.getTextBounds(hourText, 0, hourText.length(), mHourTextBounds);
                mTempPaint.getTextBounds(tempText, 0, tempText.length(), mTempTextBounds);
                mAmPmPaint.getTextBounds(ampmText, 0, ampmText.length(), mAmPmTextBounds);

                float hourTextX = axis3X - (mHourTextBounds.width() / 2);
                float ampmTextX = axis3X - mOffsetSmall;
                if (hourText.length() == 2) {
                    hourTextX -= mOffsetSmall;
                    ampmTextX = axis3X;
                }

                canvas.drawText(hourText, hourTextX - (is24HourFormat() ? 0 : ampmSize), hourTextY, mHourPaint);
                canvas.drawText(ampmText, ampmTextX, hourTextY, mAmPmPaint);

                if (mf33Bitmap != null) {
                    canvas.drawBitmap(mf33Bitmap, axis3X - (mf33Bitmap.getWidth() / 2), iconY - (mf33Bitmap.getHeight() / 2), mBitmapTintedPaint);
                }

                addPointToGraph(axis3X, getF3PercentValue(2), canvas, axis0Y, axis100Y);
                canvas.drawText(tempText, axis3X - (mTempTextBounds.width() / 2), tempTextY, mTempPaint);

            }

            if (mLastWeatherInfo.f34 != null) {
                hourText = mLastWeatherInfo.f34.getHourOfDay(is24HourFormat());
                ampmText = !is24HourFormat() ? mLastWeatherInfo.f34.getAmPmOrHour() : "";
                tempText = mLastWeatherInfo.f34 != null ? mLastWeatherInfo.f34.getTemp(ConfigManager.getInstance().isTempUnitInCelsius(), true) : "-";

                mHourPaint.getTextBounds(hourText, 0, hourText.length(), mHourTextBounds);
                mTempPaint.getTextBounds(tempText, 0, tempText.length(), mTempTextBounds);
                mAmPmPaint.getTextBounds(ampmText, 0, ampmText.length(), mAmPmTextBounds);

                float hourTextX = axis4X - (mHourTextBounds.width() / 2);
                float ampmTextX = axis4X - mOffsetSmall;
                if (hourText.length() == 2) {
                    hourTextX -= mOffsetSmall;
                    ampmTextX = axis4X;
                }

                canvas.drawText(hourText, hourTextX - (is24HourFormat() ? 0 : ampmSize), hourTextY, mHourPaint);
                canvas.drawText(ampmText, ampmTextX, hourTextY, mAmPmPaint);

                if (mf34Bitmap != null) {
                    canvas.drawBitmap(mf34Bitmap, axis4X - (mf34Bitmap.getWidth() / 2), iconY - (mf34Bitmap.getHeight() / 2), mBitmapTintedPaint);
                }

                addPointToGraph(axis4X, getF3PercentValue(3), canvas, axis0Y, axis100Y);

                canvas.drawText(tempText, axis4X - (mTempTextBounds.width() / 2), tempTextY, mTempPaint);

            }

            if (mLastWeatherInfo.f35 != null) {
                hourText = mLastWeatherInfo.f35.getHourOfDay(is24HourFormat());
                ampmText = !is24HourFormat() ? mLastWeatherInfo.f35.getAmPmOrHour() : "";
                tempText = mLastWeatherInfo.f35 != null ? mLastWeatherInfo.f35.getTemp(ConfigManager.getInstance().isTempUnitInCelsius(), true) : "-";

                mHourPaint.getTextBounds(hourText, 0, hourText.length(), mHourTextBounds);
                mTempPaint.getTextBounds(tempText, 0, tempText.length(), mTempTextBounds);
                mAmPmPaint.getTextBounds(ampmText, 0, ampmText.length(), mAmPmTextBounds);

                float hourTextX = axis5X - (mHourTextBounds.width() / 2);
                float ampmTextX = axis5X - mOffsetSmall;
                if (hourText.length() == 2) {
                    hourTextX -= mOffsetSmall;
                    ampmTextX = axis5X;
                }

                canvas.drawText(hourText, hourTextX - (is24HourFormat() ? 0 : ampmSize), hourTextY, mHourPaint);
                canvas.drawText(ampmText, ampmTextX, hourTextY, mAmPmPaint);

                if (mf35Bitmap != null) {
                    canvas.drawBitmap(mf35Bitmap, axis5X - (mf35Bitmap.getWidth() / 2), iconY - (mf35Bitmap.getHeight() / 2), mBitmapTintedPaint);
                }

                addPointToGraph(axis5X, getF3PercentValue(4), canvas, axis0Y, axis100Y);
                canvas.drawText(tempText, axis5X - (mTempTextBounds.width() / 2), tempTextY, mTempPaint);

            }

            if (mLastWeatherInfo.f36 != null) {
                hourText = mLastWeatherInfo.f36.getHourOfDay(is24HourFormat());
                ampmText = !is24HourFormat() ? mLastWeatherInfo.f36.getAmPmOrHour() : "";
                tempText = mLastWeatherInfo.f36 != null ? mLastWeatherInfo.f36.getTemp(ConfigManager.getInstance().isTempUnitInCelsius(), true) : "-";

                mHourPaint.getTextBounds(hourText, 0, hourText.length(), mHourTextBounds);
                mTempPaint.getTextBounds(tempText, 0, tempText.length(), mTempTextBounds);
                mAmPmPaint.getTextBounds(ampmText, 0, ampmText.length(), mAmPmTextBounds);

                float hourTextX = axis6X - (mHourTextBounds.width() / 2);
                float ampmTextX = axis6X - mOffsetSmall;
                if (hourText.length() == 2) {
                    hourTextX -= mOffsetSmall;
                    ampmTextX = axis6X;
                }

                canvas.drawText(hourText, hourTextX - (is24HourFormat() ? 0 : ampmSize), hourTextY, mHourPaint);
                canvas.drawText(ampmText, ampmTextX, hourTextY, mAmPmPaint);

                if (mf36Bitmap != null) {
                    canvas.drawBitmap(mf36Bitmap, axis6X - (mf36Bitmap.getWidth() / 2), iconY - (mf36Bitmap.getHeight() / 2), mBitmapTintedPaint);
                }

                addPointToGraph(axis6X, getF3PercentValue(5), canvas, axis0Y, axis100Y);
                canvas.drawText(tempText, axis6X - (mTempTextBounds.width() / 2), tempTextY, mTempPaint);

            }

            if (mLastWeatherInfo.f37 != null) {
                hourText = mLastWeatherInfo.f37.getHourOfDay(is24HourFormat());
                ampmText = !is24HourFormat() ? mLastWeatherInfo.f37.getAmPmOrHour() : "";
                tempText = mLastWeatherInfo.f37 != null ? mLastWeatherInfo.f37.getTemp(ConfigManager.getInstance().isTempUnitInCelsius(), true) : "-";

                mHourPaint.getTextBounds(hourText, 0, hourText.length(), mHourTextBounds);
                mTempPaint.getTextBounds(tempText, 0, tempText.length(), mTempTextBounds);
                mAmPmPaint.getTextBounds(ampmText, 0, ampmText.length(), mAmPmTextBounds);

                float hourTextX = axis7X - (mHourTextBounds.width() / 2);
                float ampmTextX = axis7X - mOffsetSmall;
                if (hourText.length() == 2) {
                    hourTextX -= mOffsetSmall;
                    ampmTextX = axis7X;
                }

                canvas.drawText(hourText, hourTextX - (is24HourFormat() ? 0 : ampmSize), hourTextY, mHourPaint);
                canvas.drawText(ampmText, ampmTextX, hourTextY, mAmPmPaint);

                if (mf37Bitmap != null) {
                    canvas.drawBitmap(mf37Bitmap, axis7X - (mf37Bitmap.getWidth() / 2), iconY - (mf37Bitmap.getHeight() / 2), mBitmapTintedPaint);
                }

                addPointToGraph(axis7X, getF3PercentValue(6), canvas, axis0Y, axis100Y);

                canvas.drawText(tempText, axis7X - (mTempTextBounds.width() / 2), tempTextY, mTempPaint);

            }
        } else {
            drawNeedToUnlockPremium(canvas);
        }
    }
    /**
     * Same lookup as getF3PercentValue but for mf7GraphItem. It gives 0 for any absent item, data
     * or index.
     */
    private float getF7PercentValue(int index) {
        return mf7GraphItem != null && mf7GraphItem.data != null && mf7GraphItem.data.size() > index
                ? mf7GraphItem.data.get(index).floatValue()
                : 0.0F;
    }

    /**
     * Step values by index. It gives 0 when the item, data or index is absent.
     */
    private float getStepsPercentValue(int index) {
        return mFitStepsGraphItem != null && mFitStepsGraphItem.data != null && mFitStepsGraphItem.data.size() > index
                ? mFitStepsGraphItem.data.get(index).floatValue()
                : 0.0F;
    }

    /**
     * Calorie values by index. It gives 0 when the item, data or index is absent.
     */
    private float getCaloriesPercentValue(int index) {
        return mFitCaloriesGraphItem != null && mFitCaloriesGraphItem.data != null && mFitCaloriesGraphItem.data.size() > index
                ? mFitCaloriesGraphItem.data.get(index).floatValue()
                : 0.0F;
    }

    /**
     * Distance values by index. It gives 0 when the item, data or index is absent.
     */
    private float getDistancePercentValue(int index) {
        return mFitDistanceGraphItem != null && mFitDistanceGraphItem.data != null && mFitDistanceGraphItem.data.size() > index
                ? mFitDistanceGraphItem.data.get(index).floatValue()
                : 0.0F;
    }

    /**
     * Draws the forecast screen: a centred location and title, then, for premium, three guide
     * lines and up to seven day columns. All positions come from mWeatherD3Spec.
     */
    private void onDrawWeatherDetail3(Canvas canvas) {
        String location = mLastWeatherInfo.getLocationWithoutAccent().toUpperCase();
        String title = getLocalizedString(R.string.weather_forecast_next_days_title);

        // Location and title are cut to the same maximum width, with an ellipsis at the end, so
        // neither header can spread past the shared text column.
        CharSequence displayLocationText = TextUtils.ellipsize(location, mH1TextPaint,
                mMaxTextWidthLocation, TextUtils.TruncateAt.END);
        CharSequence titleText = TextUtils.ellipsize(title, mH2TextPaint,
                mMaxTextWidthLocation, TextUtils.TruncateAt.END);

        float xMargin = mWeatherD3Spec.getF(WeatherDetail3Spec.AXIS_X_OFFSET);
        float y0Axis = mWeatherD3Spec.getF(WeatherDetail3Spec.AXIS_0_Y);
        float y50Axis = mWeatherD3Spec.getF(WeatherDetail3Spec.AXIS_50_Y);
        float y100Axis = mWeatherD3Spec.getF(WeatherDetail3Spec.AXIS_100_Y);
        float dayTextY = mWeatherD3Spec.getF(WeatherDetail3Spec.DAY_TEXT_Y);
        float iconImageY = mWeatherD3Spec.getF(WeatherDetail3Spec.ICON_Y);
        float tempTextY = mWeatherD3Spec.getF(WeatherDetail3Spec.TEMP_Y);

        float x1 = mWeatherD3Spec.getF(WeatherDetail3Spec.AXIS_1X);
        float x2 = mWeatherD3Spec.getF(WeatherDetail3Spec.AXIS_2X);
        float x3 = mWeatherD3Spec.getF(WeatherDetail3Spec.AXIS_3X);
        float x4 = mWeatherD3Spec.getF(WeatherDetail3Spec.AXIS_4X);
        float x5 = mWeatherD3Spec.getF(WeatherDetail3Spec.AXIS_5X);
        float x6 = mWeatherD3Spec.getF(WeatherDetail3Spec.AXIS_6X);
        float x7 = mWeatherD3Spec.getF(WeatherDetail3Spec.AXIS_7X);

        // Bounds are taken from the ellipsized text, not the raw string. This makes the centring
        // below match what is actually drawn.
        mH1TextPaint.getTextBounds(displayLocationText.toString(), 0, displayLocationText.toString().length(), mLocationTextBounds);
        mH2TextPaint.getTextBounds(titleText.toString(), 0, titleText.toString().length(), mTitleTextBounds);

        // The x offset is integer division because getWidth() and Rect.width() are ints, so odd
        // leftovers round down: width 320 and text 101 give x 109. The y is H1_Y minus the
        // measured text height, so H1_Y sits one text-height below the baseline.
        canvas.drawText(displayLocationText.toString(),
                (getWidth() - mLocationTextBounds.width()) / 2,
                mWeatherD3Spec.getF(WeatherDetail3Spec.H1_Y) - mLocationTextBounds.height(),
                mH1TextPaint);
        canvas.drawText(titleText.toString(),
                (getWidth() - mTitleTextBounds.width()) / 2,
                mWeatherD3Spec.getF(WeatherDetail3Spec.H2_Y) - mTitleTextBounds.height(),
                mH2TextPaint);

        // Check is premium
        if(ConfigManager.getInstance().isPremiumUnlockedOrPaid()) {

            // The three horizontal guides for the 0, 50 and 100 levels are inset by xMargin on
            // both sides, so they span width minus twice the margin.
            canvas.drawLine(xMargin, y0Axis, getWidth() - xMargin, y0Axis, mLinePaint);

            canvas.drawLine(xMargin, y50Axis, getWidth() - xMargin, y50Axis, mLinePaint);

            canvas.drawLine(xMargin, y100Axis, getWidth() - xMargin, y100Axis, mLinePaint);

            Locale locale = ConfigManager.getInstance().getSelectedLocale();

            // Each day is drawn only when its forecast is non-null, and slots are independent. A
            // missing day leaves an empty column at its fixed x, and the others keep their
            // positions.
            if(mLastWeatherInfo.f71 != null) {
                String day1 = mLastWeatherInfo.f71.getNameOfDay(false, locale);
                String temp1 = mLastWeatherInfo.f71.getTemp(ConfigManager.getInstance().isTempUnitInCelsius(), true);
                // The two bounds rects are shared by all seven slots and overwritten here, so each
                // slot must measure before it draws, or it centres on the previous day's width.
                mHourPaint.getTextBounds(day1, 0, day1.length(), mHourTextBounds);
                mTempPaint.getTextBounds(temp1, 0, temp1.length(), mTempTextBounds);
                canvas.drawText(day1, x1 - (mHourTextBounds.width() / 2), dayTextY, mHourPaint);
                // A null icon skips only the bitmap; the day name, graph point and temperature are
                // still drawn. The icon is centred on the column x and on ICON_Y, using integer
                // halves of its size.
                if(mf71Bitmap != null) {
                    canvas.drawBitmap(mf71Bitmap, x1 - (mf71Bitmap.getWidth() / 2),
                            iconImageY - (mf71Bitmap.getHeight() / 2), mBitmapTintedPaint);
                }
                // The percent index is the slot number minus one (f71 uses 0, f77 uses 6). The 0
                // and 100 axis positions are passed as the range the point is placed within. The
                // point is drawn before the temperature text, so the text paints over it where
                // they overlap.
                addPointToGraph(x1, getF7PercentValue(0), canvas, y0Axis, y100Axis);
                canvas.drawText(temp1, x1 - mTempTextBounds.width() / 2, tempTextY, mTempPaint);
            }
            if(mLastWeatherInfo.f72 != null) {
                String day2 = mLastWeatherInfo.f72.getNameOfDay(false, locale);
                String temp2 = mLastWeatherInfo.f72.getTemp(ConfigManager.getInstance().isTempUnitInCelsius(), true);
                mHourPaint.getTextBounds(day2, 0, day2.length(), mHourTextBounds);
                mTempPaint.getTextBounds(temp2, 0, temp2.length(), mTempTextBounds);
                canvas.drawText(day2, x2 - (mHourTextBounds.width() / 2), dayTextY, mHourPaint);
                if(mf72Bitmap != null) {
                    canvas.drawBitmap(mf72Bitmap, x2 - (mf72Bitmap.getWidth() / 2),
                            iconImageY - (mf72Bitmap.getHeight() / 2), mBitmapTintedPaint);
                }
                addPointToGraph(x2, getF7PercentValue(1), canvas, y0Axis, y100Axis);
                canvas.drawText(temp2, x2 - mTempTextBounds.width() / 2, tempTextY, mTempPaint);
            }
            if(mLastWeatherInfo.f73 != null) {
                String day3 = mLastWeatherInfo.f73.getNameOfDay(false, locale);
                String temp3 = mLastWeatherInfo.f73.getTemp(ConfigManager.getInstance().isTempUnitInCelsius(), true);
                mHourPaint.getTextBounds(day3, 0, day3.length(), mHourTextBounds);
                mTempPaint.getTextBounds(temp3, 0, temp3.length(), mTempTextBounds);
                canvas.drawText(day3, x3 - (mHourTextBounds.width() / 2), dayTextY, mHourPaint);
                if(mf73Bitmap != null) {
                    canvas.drawBitmap(mf73Bitmap, x3 - (mf73Bitmap.getWidth() / 2),
                            iconImageY - (mf73Bitmap.getHeight() / 2), mBitmapTintedPaint);
                }
                addPointToGraph(x3, getF7PercentValue(2), canvas, y0Axis, y100Axis);
                canvas.drawText(temp3, x3 - mTempTextBounds.width() / 2, tempTextY, mTempPaint);
            }
            if(mLastWeatherInfo.f74 != null) {
                String day4 = mLastWeatherInfo.f74.getNameOfDay(false, locale);
                String temp4 = mLastWeatherInfo.f74.getTemp(ConfigManager.getInstance().isTempUnitInCelsius(), true);
                mHourPaint.getTextBounds(day4, 0, day4.length(), mHourTextBounds);
                mTempPaint.getTextBounds(temp4, 0, temp4.length(), mTempTextBounds);
                canvas.drawText(day4, x4 - (mHourTextBounds.width() / 2), dayTextY, mHourPaint);
                if(mf74Bitmap != null) {
                    canvas.drawBitmap(mf74Bitmap, x4 - (mf74Bitmap.getWidth() / 2),
                            iconImageY - (mf74Bitmap.getHeight() / 2), mBitmapTintedPaint);
                }
                addPointToGraph(x4, getF7PercentValue(3), canvas, y0Axis, y100Axis);
                canvas.drawText(temp4, x4 - mTempTextBounds.width() / 2, tempTextY, mTempPaint);
            }
            if(mLastWeatherInfo.f75 != null) {
                String day5 = mLastWeatherInfo.f75.getNameOfDay(false, locale);
                String temp5 = mLastWeatherInfo.f75.getTemp(ConfigManager.getInstance().isTempUnitInCelsius(), true);
                mHourPaint.getTextBounds(day5, 0, day5.length(), mHourTextBounds);
                mTempPaint.getTextBounds(temp5, 0, temp5.length(), mTempTextBounds);
                canvas.drawText(day5, x5 - (mHourTextBounds.width() / 2), dayTextY, mHourPaint);
                if(mf75Bitmap != null) {
                    canvas.drawBitmap(mf75Bitmap, x5 - (mf75Bitmap.getWidth() / 2),
                            iconImageY - (mf75Bitmap.getHeight() / 2), mBitmapTintedPaint);
                }
                addPointToGraph(x5, getF7PercentValue(4), canvas, y0Axis, y100Axis);
                canvas.drawText(temp5, x5 - mTempTextBounds.width() / 2, tempTextY, mTempPaint);
            }
            if(mLastWeatherInfo.f76 != null) {
                String day6 = mLastWeatherInfo.f76.getNameOfDay(false, locale);
                String temp6 = mLastWeatherInfo.f76.getTemp(ConfigManager.getInstance().isTempUnitInCelsius(), true);
                mHourPaint.getTextBounds(day6, 0, day6.length(), mHourTextBounds);
                mTempPaint.getTextBounds(temp6, 0, temp6.length(), mTempTextBounds);
                canvas.drawText(day6, x6 - (mHourTextBounds.width() / 2), dayTextY, mHourPaint);
                if(mf76Bitmap != null) {
                    canvas.drawBitmap(mf76Bitmap, x6 - (mf76Bitmap.getWidth() / 2),
                            iconImageY - (mf76Bitmap.getHeight() / 2), mBitmapTintedPaint);
                }
                addPointToGraph(x6, getF7PercentValue(5), canvas, y0Axis, y100Axis);
                canvas.drawText(temp6, x6 - mTempTextBounds.width() / 2, tempTextY, mTempPaint);
            }
            if(mLastWeatherInfo.f77 != null) {
                String day7 = mLastWeatherInfo.f77.getNameOfDay(false, locale);
                String temp7 = mLastWeatherInfo.f77.getTemp(ConfigManager.getInstance().isTempUnitInCelsius(), true);
                mHourPaint.getTextBounds(day7, 0, day7.length(), mHourTextBounds);
                mTempPaint.getTextBounds(temp7, 0, temp7.length(), mTempTextBounds);
                canvas.drawText(day7, x7 - (mHourTextBounds.width() / 2), dayTextY, mHourPaint);
                if(mf77Bitmap != null) {
                    canvas.drawBitmap(mf77Bitmap, x7 - (mf77Bitmap.getWidth() / 2),
                            iconImageY - (mf77Bitmap.getHeight() / 2), mBitmapTintedPaint);
                }
                addPointToGraph(x7, getF7PercentValue(6), canvas, y0Axis, y100Axis);
                canvas.drawText(temp7, x7 - mTempTextBounds.width() / 2, tempTextY, mTempPaint);
            }
        }
        else {
            // Without premium only the two headers and this prompt are drawn. No axes, days or
            // graph points appear.
            drawNeedToUnlockPremium(canvas);
        }
    }

    /*
	 * -----------------------------------------------------------------
	 * Weather details #4 ( Sun )
	 * ------------------------------------------------------------------
	 */

    /**
     * Draw fourth block with detailed information for Sun & Moon
     */
    private void onDrawWeatherDetail4(Canvas canvas) {

        String weatherD4 = getLocalizedString(R.string.weather_detail_sun_moon);
        String sunTitle = getLocalizedString(R.string.sun);
        String moonTitle = getLocalizedString(R.string.moon);
        String sunrise = getLocalizedString(R.string.sunrise);
        String sunset = getLocalizedString(R.string.sunset);
        String sunriseTime = mLastWeatherInfo.getSunRiseDesc(getDateFormat());
        String sunsetTime = mLastWeatherInfo.getSunSetDesc(getDateFormat());
        String noonAlt = getLocalizedString(R.string.noon_alt);
        String moonrise = getLocalizedString(R.string.moonrise);
        String moonset = getLocalizedString(R.string.moonset);
        String moonphase = getLocalizedString(R.string.moon_phase);
        String skyPos = getLocalizedString(R.string.actual_position);
        String skyPos2 = getLocalizedString(R.string.actual_position_on_sky);

        String moonsetTime = mLastWeatherInfo.getMoonSetDesc(getDateFormat());
        String moonriseTime = mLastWeatherInfo.getMoonRiseDesc(getDateFormat());
        // Maximum width of every key label; longer labels are cut with an ellipsis at the end.
        float tMaxVal = mWeatherD4Spec.getF(WeatherDetail4Spec.MAX_KEY_LENGTH);

        // Both titles are limited to the location width, so long translations do not run past the
        // screen.
        CharSequence sunTitleText = TextUtils.ellipsize(sunTitle, mH1TextPaint,
                mMaxTextWidthLocation, TextUtils.TruncateAt.END);
        CharSequence titleW4 = TextUtils.ellipsize(weatherD4, mH2TextPaint,
                mMaxTextWidthLocation, TextUtils.TruncateAt.END);
        CharSequence sunriseW = TextUtils.ellipsize(sunrise, mWKeyTextPaint,
                tMaxVal, TextUtils.TruncateAt.END);
        CharSequence sunsetW = TextUtils.ellipsize(sunset, mWKeyTextPaint,
                tMaxVal, TextUtils.TruncateAt.END);
        CharSequence actualPos1 = TextUtils.ellipsize(skyPos2, mWKeyTextPaint,
                tMaxVal, TextUtils.TruncateAt.END);
        CharSequence noonAltW = TextUtils.ellipsize(noonAlt, mWKeyTextPaint,
                tMaxVal, TextUtils.TruncateAt.END);
        CharSequence moonriseW = TextUtils.ellipsize(moonrise, mWKeyTextPaint,
                tMaxVal, TextUtils.TruncateAt.END);
        CharSequence moonsetW = TextUtils.ellipsize(moonset, mWKeyTextPaint,
                tMaxVal, TextUtils.TruncateAt.END);
        CharSequence moonPhTxt = TextUtils.ellipsize(moonphase, mWKeyTextPaint,
                tMaxVal, TextUtils.TruncateAt.END);

        float axisOffset = mWeatherD4Spec.getF(WeatherDetail4Spec.AXIS_X_OFFSET);
        float axisYOffset = mWeatherD4Spec.getF(WeatherDetail4Spec.AXIS_0_Y);

        float sunAxisX = mWeatherD4Spec.getF(WeatherDetail4Spec.SUN_1_X);
        float sunAxisX2 = mWeatherD4Spec.getF(WeatherDetail4Spec.SUN_2_X);
        float sunAxisX3 = mWeatherD4Spec.getF(WeatherDetail4Spec.SUN_3_X);
        float sunOnSkyX = mWeatherD4Spec.getF(WeatherDetail4Spec.SUN_ON_SKY_X);
        float sunNoSkyX = mWeatherD4Spec.getF(WeatherDetail4Spec.SUN_NOT_ON_SKY_X);
        float sunNoSkyX2 = mWeatherD4Spec.getF(WeatherDetail4Spec.SUN_NOT_ON_SKY2_X);

        float sunY1 = mWeatherD4Spec.getF(WeatherDetail4Spec.SUN_1_Y);
        float sunY2 = mWeatherD4Spec.getF(WeatherDetail4Spec.SUN_2_Y);
        float sunY3 = mWeatherD4Spec.getF(WeatherDetail4Spec.SUN_3_Y);
        float sunY4 = mWeatherD4Spec.getF(WeatherDetail4Spec.SUN_4_Y);
        float sunNoSkyY = mWeatherD4Spec.getF(WeatherDetail4Spec.SUN_NOT_ON_SKY_Y);

        float moon1X = mWeatherD4Spec.getF(WeatherDetail4Spec.MOON_1_X);
        float moon2X = mWeatherD4Spec.getF(WeatherDetail4Spec.MOON_2_X);

        float moon1Y = mWeatherD4Spec.getF(WeatherDetail4Spec.MOON_1_Y);
        float moon2Y = mWeatherD4Spec.getF(WeatherDetail4Spec.MOON_2_Y);
        float moon3Y = mWeatherD4Spec.getF(WeatherDetail4Spec.MOON_3_Y);
        float moon4Y = mWeatherD4Spec.getF(WeatherDetail4Spec.MOON_4_Y);

        // The moon title is measured unellipsized here, and these bounds are reused to centre it
        // in the moon part.
        mH1TextPaint.getTextBounds(moonTitle, 0, moonTitle.length(), mTitle2TextBounds);

        mH1TextPaint.getTextBounds(sunTitleText.toString(), 0, sunTitleText.toString().length(), mLocationTextBounds);
        mH2TextPaint.getTextBounds(titleW4.toString(), 0, titleW4.toString().length(), mTitleTextBounds);
        mW4ValuePaint.getTextBounds(sunriseTime, 0, sunriseTime.length(), mSunriseTextBounds);
        mW4ValuePaint.getTextBounds(sunsetTime, 0, sunsetTime.length(), mSunsetTextBounds);
        mW4ValuePaint.getTextBounds(moonriseTime, 0, moonriseTime.length(), mMoonriseTextBounds);
        mW4ValuePaint.getTextBounds(moonsetTime, 0, moonsetTime.length(), mMoonsetTextBounds);

        //Title
        canvas.drawText(titleW4.toString(), (getWidth() - mTitleTextBounds.width()) / 2, mWeatherD4Spec.getF(WeatherDetail4Spec.H2_Y) - mTitleTextBounds.height(), mH2TextPaint);

        // All sun and moon details are drawn only for premium or paid users. Everyone else gets
        // the unlock prompt.
        if (ConfigManager.getInstance().isPremiumUnlockedOrPaid()) {
            //Localised special title
            canvas.drawText(sunTitleText.toString(), (getWidth() - mLocationTextBounds.width()) / 2,
                    mWeatherD4Spec.getF(WeatherDetail4Spec.H1_Y) - mLocationTextBounds.height()
                    , mH1TextPaint);
            //1st line - sunrise
            canvas.drawText(sunriseW.toString(), sunAxisX, sunY1, mW4KeyPaint);
            canvas.drawText(sunriseTime, sunAxisX2, sunY1, mW4ValuePaint);

            if (!is24HourFormat()) {
                // The suffix is skipped for an empty time and for any text starting with "never"
                // in any case, since those are not clock times. Sunrise always gets the AM label.
                if (!TextUtils.isEmpty(sunriseTime) && !sunriseTime.toLowerCase().startsWith("never")) {
                    canvas.drawText(getLocalizedString(R.string.time_am), sunAxisX2 + mSunriseTextBounds.width() + mOffsetSmall, sunY1, mDescTextPaint);
                }
            }

            //2nd line - sunset
            canvas.drawText(sunsetW.toString(), sunAxisX, sunY2, mW4KeyPaint);
            //sunset time
            canvas.drawText(sunsetTime, sunAxisX2, sunY2, mW4ValuePaint);
            if (!is24HourFormat()) {
                // Sunset always gets the PM label, whatever the actual hour is.
                if (!TextUtils.isEmpty(sunsetTime) && !sunsetTime.toLowerCase().startsWith("never")) {
                    canvas.drawText(getLocalizedString(R.string.time_pm), sunAxisX2 + mSunsetTextBounds.width() + mOffsetSmall, sunY2, mDescTextPaint);
                }
            }
            //3rd line - sun position on sky label
            canvas.drawText(actualPos1.toString(), sunAxisX, sunY3, mW4KeyPaint);
            //sunlight duration
            canvas.drawText(mLastWeatherInfo.getDayLength(), sunAxisX2, sunY3, mW4ValuePaint);

            //4th line - sun noon altitude
            canvas.drawText(noonAltW.toString(), sunAxisX, sunY4, mW4KeyPaint);
            //value for noon altitude
            canvas.drawText(mLastWeatherInfo.getSunNoonAlt(), sunAxisX2, sunY4, mW4ValuePaint);

            // The position text and the sun path are drawn only when the sun both rises and sets
            // on this day.
            if (!mLastWeatherInfo.getSunNeverRiseOrSet()) {

                //sun position on sky
                canvas.drawText(skyPos, sunOnSkyX, sunY1, mW4KeyCenteredPaint);
                canvas.drawText(skyPos2, sunOnSkyX, sunY2, mW4KeyCenteredPaint);

                //sun path image
                float w4spc_w1 = mSunPathBitmap.getWidth() / 2;

                // Turns the spec's centre point into the top-left corner that drawBitmap expects.
                float w4spc_x = mWeatherD4Spec.getF(WeatherDetail4Spec.SUN_PATH_CENTER_X) - w4spc_w1;

                float w4spc_h1 = mSunPathBitmap.getHeight() / 2;

                float w4spc_y = mWeatherD4Spec.getF(WeatherDetail4Spec.SUN_PATH_CENTER_Y) - w4spc_h1;

                // Bottom edge of the sun path bitmap, used as the vertical origin for the sun
                // icon.
                float w4spc_y2 = (w4spc_y + (float) mSunPathBitmap.getHeight());

                // By day the path and the current sun icon are drawn. At night or in the evening a
                // two-line "not on sky" message takes their place.
                if (!isNightOrEvening()) {
                    if (mSunPathBitmap != null) {
                        canvas.drawBitmap(mSunPathBitmap, w4spc_x, w4spc_y, mBitmapPaint);
                    }
                    if (mSunPathIconBitmap != null) {
                        mW4SunCoo = mWeatherD4Spec.getScreenCooForSun(mLastWeatherInfo.getActualPositionFor(true));
                        float w2 = mSunPathIconBitmap.getWidth() / 2;

                        // The sun's y grows upward from the bottom edge of the path bitmap, so it
                        // is subtracted from that edge. Half the icon width is taken off both axes
                        // to centre the icon on the point.
                        canvas.drawBitmap(mSunPathIconBitmap, w4spc_x + mW4SunCoo.x - w2, w4spc_y2 - mW4SunCoo.y - w2, mBitmapTintedPaint);
                    }
                } else {

                    canvas.drawText(getLocalizedString(R.string.sun_not_on_sky1), sunNoSkyX, sunY3, mW4KeyPaint);
                    canvas.drawText(getLocalizedString(R.string.sun_not_on_sky2), sunNoSkyX2, sunNoSkyY, mW4KeyPaint);
                }
            }

            //Moon part start
            canvas.drawText(moonTitle, (getWidth() - mTitle2TextBounds.width()) / 2, mWeatherD4Spec.getF(WeatherDetail4Spec.MOON_TITLE_Y) - mTitle2TextBounds.height(), mH1TextPaint);

            //1st line - moonrise
            canvas.drawText(moonriseW.toString(), moon1X, moon1Y, mW4KeyPaint);
            canvas.drawText(moonriseTime, moon2X, moon1Y, mW4ValuePaint);

            if (!is24HourFormat()) {
                if (!TextUtils.isEmpty(moonriseTime) && !moonriseTime.toLowerCase().startsWith("never")) {
                    // Moon times can fall in either half of the day, so the suffix comes from the
                    // moonrise calendar instead of a fixed label.
                    canvas.drawText(mLastWeatherInfo.getAmPmForDate(mLastWeatherInfo.getMoonriseCalendar()), moon2X + mMoonriseTextBounds.width() + mOffsetSmall, moon1Y, mDescTextPaint);
                }
            }

            //2nd line - moonset
            canvas.drawText(moonsetW.toString(), moon1X, moon2Y, mW4KeyPaint);

            canvas.drawText(moonsetTime, moon2X, moon2Y, mW4ValuePaint);

            if (!is24HourFormat()) {

                if (!TextUtils.isEmpty(moonsetTime) && !moonsetTime.toLowerCase().startsWith("never")) {
                    // As with moonrise, the suffix is taken from the moonset calendar.
                    canvas.drawText(mLastWeatherInfo.getAmPmForDate(mLastWeatherInfo.getMoonsetCalendar()), moon2X + mMoonsetTextBounds.width() + mOffsetSmall, moon2Y, mDescTextPaint);
                }
            }
            //3rd line - label
            canvas.drawText(actualPos1.toString(), moon1X, moon3Y, mW4KeyPaint);

            //night length
            canvas.drawText(mLastWeatherInfo.getNightLength(), moon2X, moon3Y, mW4ValuePaint);
            //4th line - moonphase
            canvas.drawText(moonPhTxt.toString(), moon1X, moon4Y, mW4KeyPaint);

            //moonphase description
            canvas.drawText(mLastWeatherInfo.getMoonPhaseDescription(mLastWeatherInfo.moonPhaseId, getApplicationContext()), moon2X, moon4Y, mW4ValuePaint);

            if (mMoonPhaseBitmap != null) {
                // Centres the moon phase image on the spec point. As with the sun path, the
                // halving is integer division.
                float moonX = mWeatherD4Spec.getF(WeatherDetail4Spec.MOON_CENTER_X) - mMoonPhaseBitmap.getWidth() / 2;
                float moonY = mWeatherD4Spec.getF(WeatherDetail4Spec.MOON_CENTER_Y) - mMoonPhaseBitmap.getHeight() / 2;
                canvas.drawBitmap(mMoonPhaseBitmap, moonX, moonY, mBitmapPaint);
            }
        } else {
            drawNeedToUnlockPremium(canvas);
        }
    }

    private boolean isOLEDGrayScale() {
        return ConfigManager.getInstance().isOLEDGraysScaleBgEnabled();
    }

    @Override
    protected void drawBaseBg(Canvas canvas) {
        // The base background is drawn first, and the color fill runs after it, so the fill is
        // painted over whatever the base drew.
        super.drawBaseBg(canvas);
        //draw bg color
        canvas.drawColor(getBgColor());
    }

    @Override
    protected void onDrawNormal(Canvas canvas) {
        super.onDrawNormal(canvas);

        boolean showHands = ConfigManager.getInstance().showHands();
        boolean showSecond = ConfigManager.getInstance().showSecondHand();

        // True for every non-interactive mode, not only ambient, so ambient hands and the dimming
        // overlay also apply in special modes.
        boolean isAmbient = !isCurrentWatchModeInterActive();

        onDrawPixelBurnInProtection(canvas);

        // Draw the background
        if(isCurrentWatchModeInterActive()){
            // Background
            if (getWatchShape() == WatchShape.SQUARE) {
                // Background
                if (mBgBackSqBitmap != null) {
                    canvas.drawBitmap(
                            mBgBackSqBitmap,
                            (getWidth() - mBgBackSqBitmap.getWidth()) / 2,
                            (getHeight() - mBgBackSqBitmap.getHeight()) / 2,
                            mBitmapPaint
                    );
                }
            }

            // Background
            if (mBgBitmap != null) {
                canvas.drawBitmap(
                        mBgBitmap,
                        (getWidth() - mBgBitmap.getWidth()) / 2,
                        (getHeight() - mBgBitmap.getHeight()) / 2,
                        mBitmapPaint
                );
            }

            // Markers
            if (mMarkersBitmap != null) {
                canvas.drawBitmap(mMarkersBitmap, (getWidth() - mMarkersBitmap.getWidth()) / 2,
                        (getHeight() - mMarkersBitmap.getHeight()) / 2, mBitmapTintedMarkersPaint);
            }

        } else if (isCurrentWatchModeAmbient()||isOLEDGrayScale()){
            // Background
            if (getWatchShape() == WatchShape.SQUARE) {
                // Background
                if (mBgBackSqAmbientBitmap != null) {
                    canvas.drawBitmap(
                            mBgBackSqAmbientBitmap,
                            (getWidth() - mBgBackSqAmbientBitmap.getWidth()) / 2,
                            (getHeight() - mBgBackSqAmbientBitmap.getHeight()) / 2,
                            mBitmapPaint
                    );
                }
            }

            // Background
            if (mBgAmbientBitmap != null) {
                canvas.drawBitmap(
                        mBgAmbientBitmap,
                        (getWidth() - mBgAmbientBitmap.getWidth()) / 2,
                        (getHeight() - mBgAmbientBitmap.getHeight()) / 2,
                        mBitmapPaint
                );
            }
        } else {
            // Draw black background
            canvas.drawColor(Color.BLACK);
        }

        Rect timeBound = mNormalSpec.getRect("TIME_RECT");

        float amBoundWidthOffset = 0;
        // A time text of four characters or fewer, such as "9:41", switches to TIME_RECT_AM and
        // shifts the seconds and AM/PM text left by getOffsetValue(4). Null or empty text keeps
        // TIME_RECT with no shift.
        if (!TextUtils.isEmpty(mTimeText) && mTimeText.length() <= 4) {
            amBoundWidthOffset = getOffsetValue(4);
            timeBound = mNormalSpec.getRect("TIME_RECT_AM");
        }

        drawRenderedText(
                canvas,
                mTimeText,
                mTimeRenderer,
                timeBound,
                1,
                Layout.Alignment.ALIGN_OPPOSITE,
                16,
                1);

        // Every non-empty date sets a size, from FONT_12 above 12 characters to FONT_25 at 6 or
        // fewer. For example, "Mon, 12 Sep" has 11 characters and gets FONT_14. An empty date
        // keeps the paint's previous size.
        if (!TextUtils.isEmpty(mDateText)) {
            // Shrink the date font for longer texts
            if (mDateText.length() > 12) {
                mDateTextPaint.setTextSize(mNormalSpec.getF("FONT_12"));
            } else if (mDateText.length() > 11) {
                mDateTextPaint.setTextSize(mNormalSpec.getF("FONT_13"));
            } else if (mDateText.length() > 10) {
                mDateTextPaint.setTextSize(mNormalSpec.getF("FONT_14"));
            } else if (mDateText.length() > 9) {
                mDateTextPaint.setTextSize(mNormalSpec.getF("FONT_15"));
            } else if (mDateText.length() > 8) {
                mDateTextPaint.setTextSize(mNormalSpec.getF("FONT_18"));
            } else if (mDateText.length() > 7) {
                mDateTextPaint.setTextSize(mNormalSpec.getF("FONT_20"));
            } else if (mDateText.length() > 6) {
                mDateTextPaint.setTextSize(mNormalSpec.getF("FONT_23"));
            } else {
                mDateTextPaint.setTextSize(mNormalSpec.getF("FONT_25"));
            }
        }
        drawRenderedText(
                canvas,
                mDateText,
                mDateRenderer,
                mNormalSpec.getRect("DATE_RECT"),
                1,
                Layout.Alignment.ALIGN_CENTER,
                16,
                1);

        // The last argument of each call is the complication location id. Top-mid uses 8 and
        // top-right uses 7, so the ids do not follow screen order.
        if (isCurrentWatchModeInterActiveOrAmbient() || isOLEDGrayScale()) {
            // Draw indicators top
            PointF indicatorLeftCoo = mNormalSpec.getP("PLACEHOLDER_ICON1_CENTER");
            // mIsMoto360 selects a separate center point for the middle indicator only.
            PointF indicatorMidCoo = mIsMoto360 ? mNormalSpec.getP("PLACEHOLDER_ICON2_360_CENTER") : mNormalSpec.getP("PLACEHOLDER_ICON2_CENTER");
            PointF indicatorRightCoo = mNormalSpec.getP("PLACEHOLDER_ICON3_CENTER");
            PointF indicatorTopMidCoo = mNormalSpec.getP("PLACEHOLDER_ICON4_2_CENTER");
            PointF indicatorTopRightCoo = mNormalSpec.getP("PLACEHOLDER_ICON5_10_CENTER");

            handleDrawIndicator(canvas, true, indicatorLeftCoo, LauncherManager.getInstance().getIndicatorLeft(), 0);
            handleDrawIndicator(canvas, true, indicatorMidCoo, LauncherManager.getInstance().getIndicatorMid(), 1);

            handleDrawIndicator(canvas, true, indicatorRightCoo, LauncherManager.getInstance().getIndicatorRight(), 2);

            handleDrawIndicator(canvas, true, indicatorTopMidCoo, LauncherManager.getInstance().getIndicator2(), 8);

            handleDrawIndicator(canvas, true, indicatorTopRightCoo, LauncherManager.getInstance().getIndicator10(), 7);

        }

        if (isCurrentWatchModeInterActive()) {
            PointF secTextCoo = mNormalSpec.getP("SEC_TEXT_COO");
            canvas.drawText(mSecondText, secTextCoo.x - amBoundWidthOffset, secTextCoo.y, mSecondPaint);
        }

        // AM/PM is drawn in every mode whenever the 12-hour format is active, unlike the seconds
        // text, which is drawn only when interactive.
        if (!is24HourFormat()) {
            PointF amPmTextCoo = mNormalSpec.getP("AM_PM_TEXT_COO");
            canvas.drawText(mAmPmText, amPmTextCoo.x - amBoundWidthOffset, amPmTextCoo.y - mOffsetSmall, mAmPaint);
        }

        // This records whether any hand was drawn, so the center cap is painted only over hands
        // and always after them.
        boolean drawHands = false;
        // Hour and minute hands use showHands when interactive and showHandsAmbient in every other
        // mode.
        if ((showHands && isCurrentWatchModeInterActive()) || (isAmbient && ConfigManager.getInstance().showHandsAmbient())) {
            drawHands = true;

            drawHourHand(canvas);
            drawMinuteHand(canvas);
        }
        if (isCurrentWatchModeInterActive() && showSecond) {
            drawHands = true;

            drawSecondHand(canvas);
        }

        // The cap is drawn last among the hand layers so it covers their pivot.
        if (drawHands) {
            if (isCurrentWatchModeInterActive()) {
                if (mMidBitmap != null) {
                    canvas.drawBitmap(
                            mMidBitmap,
                            mWatchFaceCenter.x - mMidBitmap.getWidth() / 2,
                            mWatchFaceCenter.y - mMidBitmap.getHeight() / 2,
                            mBitmapPaint
                    );
                }
            } else {
                if (mMidAmbientBitmap != null) {
                    canvas.drawBitmap(
                            mMidAmbientBitmap,
                            mWatchFaceCenter.x - mMidAmbientBitmap.getWidth() / 2,
                            mWatchFaceCenter.y - mMidAmbientBitmap.getHeight() / 2,
                            mBitmapPaint
                    );
                }
            }
        }

        // Draw Peek Card if needed
        if ((isCurrentWatchModeAmbient() || isCurrentWatchModeSpecial())
                && mPeekCardBounds != null
                && ConfigManager.getInstance().isShowPeekCardInAmbient()
                && !ConfigManager.getInstance().isPeekCardTranslucentAmbient()) {
            if (isCurrentWatchModeSpecial()) {
                if (isOLEDGrayScale()) {
                    mPeekCardPaint.setColor(Color.DKGRAY);
                }else {
                    mPeekCardPaint.setColor(Color.DKGRAY);
                }
            } else {
                mPeekCardPaint.setColor(Color.DKGRAY);
            }
            // The solid fill hides the face content drawn beneath the card area.
            canvas.drawRect(mPeekCardBounds, mPeekCardPaint);
        }

        // The brightness overlay is drawn after the face, hands and peek card so that it dims all
        // of them. A level of 11 means no overlay. With night-mode dimming enabled, the night
        // level alone decides, so night level 11 leaves the face undimmed even if the ambient
        // level is lower.
        if (isAmbient) {
            //Set Night Mode Bright (Ambient)
            if (isInNightMode() && ConfigManager.getInstance().getNightModeDecreaseBrightness()) {
                if (ConfigManager.getInstance().getBrightnessLevelNightModeAmbient() != 11) {
                    canvas.drawColor(ConfigManager.getInstance().getBrightnessColorAlfaForColor(Color.BLACK,ConfigManager.getInstance().getBrightnessLevelNightModeAmbient()));
                }
            } else if (ConfigManager.getInstance().getBrightnessLevelAmbient() != 11) {
                canvas.drawColor(ConfigManager.getInstance().getBrightnessColorAlfaForColor(Color.BLACK,ConfigManager.getInstance().getBrightnessLevelAmbient()));
            }
        }

        //Draw Night Mode Icon
        if (isInNightMode() && isCurrentWatchModeInterActive()) {
            if (mNightModeBitmap != null) {
                canvas.drawBitmap(
                        mNightModeBitmap,
                        getWidth() - mNormalSpec.getF("NIGHT_MODE_ICON_MARGIN") - mNightModeBitmap.getWidth() / 2,
                        mWatchFaceCenter.y - mNightModeBitmap.getHeight() / 2,
                        mBitmapTintedPaint);
            }
        }

        //Draw Auto Lock
        if (isCurrentWatchModeInterActive()) {
            onDrawAutoLockIcon(canvas, mAutoLockIconCoo);
        }

        // Drawn after the brightness overlay, so the notification indicator is not dimmed by it.
        onDrawNotificationIndicator(canvas);
    }

    /**
     * The checks run in priority order: complication provider, then the tracker or battery subtype
     * group, then the weather tap action, then a plain icon. An unknown subtype group falls
     * through to the later checks. A null item draws nothing.
     */
    private void handleDrawIndicator(Canvas canvas, boolean interactive, PointF itemCenter, LauncherItem item, int complicationLocation) {
        if (item == null) {
            return;
        }

        boolean drawnIndicator = false;

        if (item.isComplicationsProvider()) {
            drawnIndicator = drawExternalComplication(canvas, itemCenter, complicationLocation);
        } else if (item.isSubType() && !TextUtils.isEmpty(item.getSubTypeGroup())) {
            switch (item.getSubTypeGroup()) {
                case "VIEW_TRACKER":
                    drawTrackerIndicator(canvas, interactive, itemCenter, item);
                    drawnIndicator = true;
                    break;
                case "VIEW_MY_BATTERY":
                    drawBatteryIndicator(canvas, itemCenter, item);
                    drawnIndicator = true;
                    break;
            }
        }

        if (!drawnIndicator && !TextUtils.isEmpty(item.getTapAction())) {
            if (item.getTapAction().equalsIgnoreCase("VIEW_MY_WEATHER")) {
                drawWeatherIndicator(canvas, interactive, itemCenter);
                drawnIndicator = true;
            }
        }

        if (!drawnIndicator) {
            //Draw Icon
            float size = mNormalSpec.getF("ICON_INDICATOR_LARGE_SIZE");
            Bitmap bitmap = null;
            // The bitmap follows the current watch mode, not the interactive argument.
            if (isCurrentWatchModeInterActive()) {
                bitmap = item.getBitmap(size, false, getApplicationContext());
            } else {
                bitmap = item.getAmbientBitmap(size, false, getApplicationContext());
            }
            if (bitmap != null) {
                canvas.drawBitmap(
                        bitmap,
                        itemCenter.x - bitmap.getWidth() / 2,
                        itemCenter.y - bitmap.getHeight() / 2,
                        item.isInstalledWatchApp() ? mBitmapPaint : mBitmapTintedPaint
                );
            }
        }
    }

    /**
     * Only the "MY_BATTERY_4" tap action is drawn here. A null item or any other action falls back
     * to the parent implementation.
     */
    @Override
    protected void drawBatteryIndicator(Canvas canvas, PointF itemCenter, LauncherItem item, Paint paint, RectF centerRect, int complicationLocation) {
        boolean drawnIndicator = false;

        if (item != null && !TextUtils.isEmpty(item.getTapAction(false))) {
            switch (item.getTapAction(false)) {
                case "MY_BATTERY_4":
                    float mBatteryOffsetHorizontal = mNormalSpec.getF("LARGE_OFFSET_X");
                    float textOffsetX = 0;

                    int batLevelHelper = mBatteryLevel.length();
                    int batPhoneLevelHelper = mBatteryLevelPhone.length();

                    float textOffsetY = getOffsetValue(4);
                    float yOffet = getOffsetValue(3);
                    float xOffet = getOffsetValue(3);

                    // A 3-character level such as "100" on either battery takes priority and gives
                    // -getOffsetValue(2). Both levels at 1 character give getOffsetValue(6).
                    // Otherwise a 2-character level on either side gives getOffsetValue(4), and
                    // anything else gives 0.
                    if ((batLevelHelper == 3) || (batPhoneLevelHelper == 3)) {
                        textOffsetX = -getOffsetValue(2);
                    } else if (batLevelHelper != 1 || batPhoneLevelHelper != 1) {
                        if ((batLevelHelper == 2) || (batPhoneLevelHelper == 2)) {
                            textOffsetX = getOffsetValue(4);
                        } else {
                            textOffsetX = 0;
                        }
                    } else {
                        textOffsetX = getOffsetValue(6);
                    }

                    float top = 0;
                    if (mDualBatteryWatchBitmap != null) {
                        // The watch bitmap sits fully above the item center with a
                        // getOffsetValue(6) gap. The phone bitmap starts getOffsetValue(4) below
                        // it.
                        top = itemCenter.y - mDualBatteryWatchBitmap.getHeight() - getOffsetValue(6);
                        canvas.drawBitmap(
                                mDualBatteryWatchBitmap,
                                itemCenter.x - mDualBatteryWatchBitmap.getWidth() / 2 - mBatteryOffsetHorizontal - xOffet,
                                top + yOffet,
                                paint
                        );
                    }
                    mIndicatorPlaceholderTextPaint.getTextBounds(mBatteryLevel, 0, mBatteryLevel.length(), mBatteryLevelSmallBounds);
                    // Ascent is negative, so subtracting descent + ascent moves the baseline down
                    // from top by about the glyph height before textOffsetY is added.
                    canvas.drawText(mBatteryLevel, itemCenter.x + textOffsetX - xOffet, top - (mIndicatorPlaceholderTextPaint.descent() + mIndicatorPlaceholderTextPaint.ascent()) + textOffsetY, mIndicatorPlaceholderTextPaint);

                    // Without a phone bitmap the phone level keeps the watch level's position
                    float bottom = top;
                    if (mDualBatteryPhoneBitmap != null) {
                        bottom = itemCenter.y + getOffsetValue(4);
                        canvas.drawBitmap(
                                mDualBatteryPhoneBitmap,
                                itemCenter.x - mDualBatteryPhoneBitmap.getWidth() / 2 - mBatteryOffsetHorizontal - xOffet,
                                bottom + yOffet,
                                paint
                        );
                    }
                    mIndicatorPlaceholderTextPaint.getTextBounds(mBatteryLevelPhone, 0, mBatteryLevelPhone.length(), mBatteryLevelSmallBounds);
                    canvas.drawText(mBatteryLevelPhone, itemCenter.x + textOffsetX - xOffet, bottom - (mIndicatorPlaceholderTextPaint.descent() + mIndicatorPlaceholderTextPaint.ascent()) + textOffsetY, mIndicatorPlaceholderTextPaint);

                    drawnIndicator = true;
                    break;
            }
        }

        if (!drawnIndicator) {
            super.drawBatteryIndicator(canvas, itemCenter, item, paint, centerRect, complicationLocation);
        }
    }
    
    /**
     * Returns the message lines split on newlines for an active complication of type NO_DATA or
     * NOT_CONFIGURED. A null complication, an inactive one or any other type returns null.
     */
    private String[] getComplicationErrorText(ComplicationData complication) {
        long currentTime = System.currentTimeMillis();
        if (complication != null && complication.isActive(currentTime)
                && complication.getType() == ComplicationData.TYPE_NO_DATA) {
            return getLocalizedString(R.string.complication_no_data).split("\n");
        } else if (complication != null && complication.isActive(currentTime)
                && complication.getType() == ComplicationData.TYPE_NOT_CONFIGURED) {
            return getLocalizedString(R.string.complication_not_configured).split("\n");
        }

        return null;
    }

    /**
     * Draws the complication whose id matches complicationId, centred on touchPoint, and reports
     * whether the slot counts as drawn. An id not listed in COMPLICATION_IDS skips the loop and
     * returns false. Every path through the loop body breaks, so at most one id is handled.
     */
    private boolean drawExternalComplication(Canvas canvas, PointF touchPoint, int complicationId) {

        boolean shouldDraw = false;

        // Original text size, restored before returning
        float placeholderTextSize = mIndicatorPlaceholderTextPaint.getTextSize();

        float mSmallComplicationIconSize = (float) mNormalSpec.getF("ICON_INDICATOR_LARGE_SIZE");
        float mSmallComplicationAmbientIconSize = mNormalSpec.getF("ICON_INDICATOR_LARGE_SIZE_SMALL");

        for (int i = 0; i < ComplicationConfigActivity.COMPLICATION_IDS.length; i++) {
            if (ComplicationConfigActivity.COMPLICATION_IDS[i] != complicationId)
                continue;

            shouldDraw = true;

            ComplicationBitmapItem complicationBitmapItem = null;

            if (complicationId == 0) {
                complicationBitmapItem = mLeftComplicationBitmapItem;
            } else if (complicationId == 1) {
                complicationBitmapItem = mBottomComplicationBitmapItem;
            } else if (complicationId == 2) {
                complicationBitmapItem = mRightComplicationBitmapItem;
            } else if (complicationId == 7) {
                complicationBitmapItem = mLeft10ComplicationBitmapItem;
            } else if (complicationId == 8) {
                complicationBitmapItem = mRight2ComplicationBitmapItem;
            }

            ComplicationData complicationData = mActiveComplicationDataSparseArray.get(ComplicationConfigActivity.COMPLICATION_IDS[i]);
            long currentTime = System.currentTimeMillis();

            // With no data stored for this id, shouldDraw stays true; a two-line placeholder is
            // drawn only when no-data rendering is enabled.
            if (complicationData == null) {

                final ConfigManager cfg = ConfigManager.getInstance();

                if (cfg.isNoDataRenderEnabled()) {

                    final String text = getLocalizedString(R.string.complication_no_data);
                    // The localized text is split on a newline: the first line is the title and
                    // the second the message. Any further lines are ignored. String.split always
                    // yields at least one element, so title is never null below.
                    final String[] textArray = text.split("\n");

                    CharSequence title = null;
                    CharSequence message = null;

                    if (textArray != null && textArray.length > 0) {
                        title = textArray[0];
                        if (textArray.length > 1) {
                            message = textArray[1];
                        }
                    }

                    final double titleWidth = title != null ? mIndicatorPlaceholderTextPaint.measureText(title, 0, title.length()) : 0;
                    final double messageWidth = message != null ? mIndicatorPlaceholderTextPaint.measureText(message, 0, message.length()) : 0;

                    final float titleDescent = mIndicatorPlaceholderTextPaint.descent();
                    final float titleAscent = mIndicatorPlaceholderTextPaint.ascent();

                    int yMessageShift = 0;
                    int yTitleShift = 0;

                    // ascent is negative, so descent + ascent is negative. Example: ascent -20,
                    // descent 5 gives -15. With an offset p and a message, the title baseline sits
                    // 15 - p above centre and the message 15 + p below. Without a message, the
                    // title baseline drops to 15 - p below centre, which roughly centres the
                    // single line.
                    float xy = titleDescent + titleAscent;
                    float xy_plus = getOffsetValue(3);

                    if (messageWidth > 0) {
                        yTitleShift = (int) (0 - (xy + xy_plus));
                        yMessageShift = (int) (0 - (xy - xy_plus));
                    } else {
                        xy_plus = getOffsetValue(6);
                        yTitleShift = (int) (0 + (xy + xy_plus));
                    }

                    canvas.drawText(title.toString(), touchPoint.x - (int) (titleWidth / 2),
                            touchPoint.y - yTitleShift,
                            mIndicatorPlaceholderTextPaint);

                    if (messageWidth > 0) {
                        canvas.drawText(message.toString(), touchPoint.x - (int) (messageWidth / 2),
                                touchPoint.y + yMessageShift,
                                mIndicatorPlaceholderTextPaint);
                    }
                }

                break;
            }

            // Check if the data is valid for display.
            if (complicationData.isActive(currentTime)) {
                // TYPE_EMPTY draws nothing but still reports true.
                if (complicationData.getType() == ComplicationData.TYPE_EMPTY) {
                    break;
                } else if (complicationData.getType() == ComplicationData.TYPE_SHORT_TEXT ||
                        complicationData.getType() == ComplicationData.TYPE_NO_PERMISSION ||
                        complicationData.getType() == ComplicationData.TYPE_NO_DATA ||
                        complicationData.getType() == ComplicationData.TYPE_NOT_CONFIGURED) {

                    // NO_DATA follows the same config switch as a missing data entry.
                    if (complicationData.getType() == ComplicationData.TYPE_NO_DATA) {
                        if (!ConfigManager.getInstance().isNoDataRenderEnabled())
                            break;
                    }

                    // region error
                    final String[] error = getComplicationErrorText(complicationData);

                    CharSequence title = null;
                    CharSequence message = null;

                    float titleTextSize = placeholderTextSize;
                    float messageTextSize = placeholderTextSize;

                    // Error text from the provider state takes precedence over the short text and
                    // short title.
                    if (error != null && error.length > 0) {
                        title = error[0];
                        if (error.length > 1) {
                            message = error[1];
                        }
                    } else {
                        ComplicationText complicationText = complicationData.getShortText();
                        ComplicationText complicationTitle = complicationData.getShortTitle();

                        title = complicationText.getText(getApplicationContext(), currentTime);

                        if (title != null) {
                            title = truncateComplicationText(title);

                            // Truncated text is at most 10 characters; 6 or more switches to the
                            // smaller font so the text fits the slot.
                            if (title.length() >= 6)
                                titleTextSize = (float) mNormalSpec.getF("FONT_INDICATORS_LARGE_SMALLER");
                            else
                                titleTextSize = (float) mNormalSpec.getF("FONT_INDICATORS_LARGE");
                        }

                        if (complicationTitle != null) {
                            message = complicationTitle.getText(getApplicationContext(), currentTime);

                            if (message != null) {
                                message = truncateComplicationText(message);

                                if (message.length() >= 6)
                                    messageTextSize = (float) mNormalSpec.getF("FONT_INDICATORS_LARGE_SMALLER");
                                else
                                    messageTextSize = (float) mNormalSpec.getF("FONT_INDICATORS_LARGE");
                            }
                        }
                    }

                    // Title and message may use different sizes. The shared paint must be set to
                    // the matching size before each measure or metric read, and again before each
                    // draw.
                    mIndicatorPlaceholderTextPaint.setTextSize(titleTextSize);

                    final double tw = mIndicatorPlaceholderTextPaint.measureText(title, 0, title.length());

                    double mw = 0;

                    if (message != null) {
                        mIndicatorPlaceholderTextPaint.setTextSize(messageTextSize);

                        mw = mIndicatorPlaceholderTextPaint.measureText(message, 0, message.length());
                    }

                    // endregion error

                    // region icon

                    Bitmap bmp = null;

                    if (complicationData.getIcon() != null) {
                        // The icon comes from the cached bitmap item for this slot at the ambient
                        // icon size, not from getIcon() directly. A missing icon leaves bmp null
                        // and selects the text-only layout.
                        bmp = getComplicationBitmap(complicationBitmapItem, mSmallComplicationAmbientIconSize, true);
                    }

                    // endregion icon

                    // region

                    int yTitleShift = 0;
                    int yShift = 0;
                    float yShiftTitle;
                    float yShiftUp;

                    mIndicatorPlaceholderTextPaint.setTextSize(titleTextSize);
                    float tDescent = mIndicatorPlaceholderTextPaint.descent();
                    float tAscent = mIndicatorPlaceholderTextPaint.ascent();
                    float txy = tDescent + tAscent;

                    mIndicatorPlaceholderTextPaint.setTextSize(messageTextSize);
                    tDescent = mIndicatorPlaceholderTextPaint.descent();
                    tAscent = mIndicatorPlaceholderTextPaint.ascent();
                    float mxy = tDescent + tAscent;

                    float xy_plus;

                    // Without an icon, title and message straddle the centre. With an icon, the
                    // text moves down and the icon is lifted by yShift. When a message exists,
                    // title and message are pushed further apart by yShiftUp and yShiftTitle.
                    if (bmp == null) {
                        xy_plus = getOffsetValue(3);

                        if (mw > 0) {
                            yTitleShift = (int) (0 - (txy + xy_plus));
                            yShift = (int) (0 - (mxy - xy_plus));
                            yShiftTitle = 0;
                            yShiftUp = 0;
                        } else {
                            xy_plus = getOffsetValue(6);
                            yTitleShift = (int) (0 + (txy + xy_plus));
                            yShiftTitle = 0.0f;
                            yShiftUp = 0.0f;
                        }
                    } else {

                        xy_plus = getOffsetValue(6);
                        yTitleShift = (int) ((txy - xy_plus + 0));
                        yShift = (int) (0 - (mxy - getOffsetValue(4)));

                        if (mw > 0) {
                            yShiftTitle = getOffsetValue(12);
                            yShiftUp = getOffsetValue(2);
                        } else {
                            yShiftTitle = 0.0f;
                            yShiftUp = 0.0f;
                        }

                    }
                    // endregion

                    mIndicatorPlaceholderTextPaint.setTextSize(titleTextSize);
                    canvas.drawText(title.toString(), touchPoint.x - (int) (tw / 2),
                            touchPoint.y - yTitleShift - yShiftUp,
                            mIndicatorPlaceholderTextPaint);

                    if (mw > 0) {
                        mIndicatorPlaceholderTextPaint.setTextSize(messageTextSize);
                        canvas.drawText(message.toString(), touchPoint.x - (int) (mw / 2),
                                touchPoint.y + yShift + yShiftTitle,
                                mIndicatorPlaceholderTextPaint);
                    }

                    // region draw icon
                    if (bmp != null) {
                        // The icon is tinted and moved up by yShift so it sits above the text
                        // block.
                        canvas.drawBitmap(bmp,
                                touchPoint.x - (bmp.getWidth() / 2),
                                touchPoint.y - (bmp.getHeight() / 2) - yShift,
                                mBitmapTintedPaint);
                    }
                    // endregion

                    break;

                } else if (complicationData.getType() == ComplicationData.TYPE_ICON) {

                    if (complicationData.getIcon() != null) {
                        Bitmap bmp = getComplicationBitmap(complicationBitmapItem,
                                mSmallComplicationIconSize + getOffsetValue(7), true);

                        // When no bitmap is available, this type reports true only in burn-in
                        // modes.
                        shouldDraw = isCurrentWatchModeBurnInOrLowBitBurnIn() && bmp == null;

                        if (bmp == null)
                            break;

                        canvas.drawBitmap(bmp, touchPoint.x - (bmp.getWidth() / 2), touchPoint.y - (bmp.getHeight() / 2), mBitmapPaint);
                        shouldDraw = true;
                        break;
                    }

                } else if (complicationData.getType() == ComplicationData.TYPE_SMALL_IMAGE) {

                    if (complicationData.getSmallImage() != null) {

                        // IMAGE_STYLE_ICON images use the plain bitmap at a radius reduced by an
                        // offset. Photo-style images are circle-cropped at the full placeholder
                        // size.
                        boolean iconImageStyle = complicationData.getImageStyle() == ComplicationData.IMAGE_STYLE_ICON;
                        Bitmap bmp = null;
                        float radius_ambient = (float) mNormalSpec.getF("PLACEHOLDER_ICON_SIZE");
                        float radius = radius_ambient - getOffsetValue(20);

                        shouldDraw = false;

                        if (isCurrentWatchModeInterActive()) {

                            if (iconImageStyle)
                                bmp = complicationBitmapItem.getBitmap(radius, true, false);
                            else
                                bmp = complicationBitmapItem.getBitmapCircle(radius_ambient, true, false);

                        } else if (isCurrentWatchModeAmbient()) {

                            if (iconImageStyle)
                                bmp = complicationBitmapItem.getAmbientBitmap(radius, true, false);
                            else
                                bmp = complicationBitmapItem.getBitmapAmbientCircle(radius_ambient, true, false);

                        } else if (isCurrentWatchModeSpecial()) {

                            if (iconImageStyle)
                                bmp = complicationBitmapItem.getBitmapBurnIn(radius, true, false);
                            else
                                bmp = complicationBitmapItem.getBitmapAmbientCircle(radius_ambient, true, false);

                            // Special modes fall back to the ambient variant when no burn-in
                            // bitmap exists.
                            if (bmp == null) {
                                if (iconImageStyle)
                                    bmp = complicationBitmapItem.getAmbientBitmap(radius, true, false);
                                else
                                    bmp = complicationBitmapItem.getBitmapAmbientCircle(radius_ambient, true, false);
                            }

                            shouldDraw = bmp == null;
                        }

                        if (bmp == null)
                            break;

                        canvas.drawBitmap(bmp, touchPoint.x - (bmp.getWidth() / 2), touchPoint.y - (bmp.getHeight() / 2), mBitmapPaint);
                        shouldDraw = true;
                        break;
                    }

                } else if (complicationData.getType() == ComplicationData.TYPE_RANGED_VALUE) {

                    float minValue = complicationData.getMinValue();
                    float maxValue = complicationData.getMaxValue();
                    float value = complicationData.getValue();

                    // rangeValue is one percent of the span, so ratio is a percentage. Example:
                    // min 0, max 200, value 50 gives rangeValue 2 and ratio 25, and a sweep of 25
                    // / 100 * 360 = 90 degrees. Values outside the range give ratios below 0 or
                    // above 100. An equal min and max makes the ratio NaN or infinite, since float
                    // division does not throw.
                    float rangeValue = (maxValue - minValue) / 100.0f;
                    float ratio = (value - minValue) / rangeValue;

                    // Negated so the ring centre lands below touchPoint.y by getOffsetValue(0).
                    float yShiftDiff = getOffsetValue(0) * -1;

                    Bitmap bmp = getComplicationBitmap(complicationBitmapItem, mSmallComplicationAmbientIconSize, true);

                    ComplicationText complicationText = complicationData.getShortText();
                    ComplicationText complicationTitle = complicationData.getShortTitle();

                    CharSequence title = null;
                    CharSequence message = null;

                    float titleTextSize = placeholderTextSize;
                    float messageTextSize = placeholderTextSize;

                    if (complicationText != null) {
                        title = complicationText.getText(getApplicationContext(), currentTime);

                        if (title != null) {
                            title = truncateComplicationText(title);

                            if (title.length() >= 6)
                                titleTextSize = (float) mNormalSpec.getF("FONT_INDICATORS_LARGE_SMALLER");
                            else
                                titleTextSize = (float) mNormalSpec.getF("FONT_INDICATORS_LARGE");
                        }
                    }

                    if (complicationTitle != null) {
                        message = complicationTitle.getText(getApplicationContext(), currentTime);

                        if (message != null) {
                            message = truncateComplicationText(message);

                            if (message.length() >= 6)
                                messageTextSize = (float) mNormalSpec.getF("FONT_INDICATORS_LARGE_SMALLER");
                            else
                                messageTextSize = (float) mNormalSpec.getF("FONT_INDICATORS_LARGE");
                        }
                    }

                    // region

                    float radius = mNormalSpec.getF("RANGE_VALUE_CIRCLE_SIZE");
                    float strokeOff = (float) mNormalSpec.getF("RANGE_VALUE_OFF_STROKE_LARGE");
                    float strokeOn = (float) mNormalSpec.getF("RANGE_VALUE_ON_STROKE_LARGE");

                    // A full ring in the "off" colour is drawn first, then the progress arc in the
                    // "on" colour over it.
                    mRangeValueCirclePaint.setStrokeWidth(strokeOff);
                    mRangeValueCirclePaint.setColor((int) mNormalSpec.getColor("RANGE_VALUE_OFF_COLOR"));

                    canvas.drawCircle(touchPoint.x, (touchPoint.y - yShiftDiff), radius, mRangeValueCirclePaint);

                    mRangeValueCirclePaint.setColor((int) mNormalSpec.getColor("RANGE_VALUE_ON_COLOR"));
                    mRangeValueCirclePaint.setStrokeWidth(strokeOn);
                    // Canvas angles run clockwise from 3 o'clock, so 270 starts the arc at 12
                    // o'clock.
                    canvas.drawArc(new RectF(touchPoint.x - radius, (touchPoint.y - radius - yShiftDiff), touchPoint.x + radius, (touchPoint.y + radius - yShiftDiff)),
                            270, (ratio / 100.0f) * 360.0f, false, mRangeValueCirclePaint);

                    // endregion

                    mIndicatorPlaceholderTextPaint.setTextSize(titleTextSize);

                    float tDescent = mIndicatorPlaceholderTextPaint.descent();
                    float tAscent = mIndicatorPlaceholderTextPaint.ascent();
                    float txy = tDescent + tAscent;

                    double tw = title != null ? mIndicatorPlaceholderTextPaint.measureText(title, 0, title.length()) : 0;

                    mIndicatorPlaceholderTextPaint.setTextSize(messageTextSize);

                    tDescent = mIndicatorPlaceholderTextPaint.descent();
                    tAscent = mIndicatorPlaceholderTextPaint.ascent();

                    float mxy = tDescent + tAscent;

                    double mw = message != null ? mIndicatorPlaceholderTextPaint.measureText(message, 0, message.length()) : 0;

                    int yTitleShift = 0;
                    int yShift = 0;
                    float xy_plus;

                    if (bmp == null) {

                        xy_plus = getOffsetValue(6);
                        if (mw > 0) {

                            yTitleShift = (int) (0 - (txy + xy_plus));

                            yShift = (int) (0 - mxy);

                        } else {
                            yTitleShift = (int) (0 - getOffsetValue(3));
                        }

                    } else {
                        xy_plus = getOffsetValue(8);
                        float xy_shift_plus = getOffsetValue(2);
                        // In the icon layout, the title moves below the icon to the message
                        // position, and the message is never drawn.
                        if (tw > 0) {
                            yTitleShift = (int) ((txy - xy_shift_plus) + 0);

                            yShift = (int) (0 - (mxy - xy_plus));

                        } else {

                            yTitleShift = (int) (0 - getOffsetValue(3));
                        }

                    }

                    // The icon is drawn first so the text drawn afterwards stays on top of it.
                    if (bmp != null) {
                        canvas.drawBitmap(bmp,
                                touchPoint.x - (bmp.getWidth() / 2),
                                touchPoint.y - (bmp.getHeight() / 2) + yTitleShift,
                                mBitmapPaint);
                    }

                    if (tw > 0) {
                        mIndicatorPlaceholderTextPaint.setTextSize(titleTextSize);
                        if (bmp == null) {
                            canvas.drawText(title.toString(), touchPoint.x - (int) (tw / 2),
                                    touchPoint.y - yTitleShift,
                                    mIndicatorPlaceholderTextPaint);
                        } else {
                            if (bmp != null) {
                                canvas.drawText(title.toString(), touchPoint.x - (int) (tw / 2),
                                        touchPoint.y + yShift,
                                        mIndicatorPlaceholderTextPaint);
                            }
                        }
                    }

                    if (mw > 0) {
                        if (bmp == null) {

                            mIndicatorPlaceholderTextPaint.setTextSize(messageTextSize);
                            canvas.drawText(message.toString(), touchPoint.x - (int) (mw / 2),
                                    touchPoint.y + yShift,
                                    mIndicatorPlaceholderTextPaint);

                        }
                    }

                    break;
                }
            }

            // Inactive data or nothing drawable for this type
            shouldDraw = false;
            break;
        }

        // revert paints
        mIndicatorPlaceholderTextPaint.setTextSize(placeholderTextSize);

        return shouldDraw;
    }

    /**
     * Text longer than 10 characters becomes its first 7 characters plus "...", 10 in total. For
     * example, "Temperature" becomes "Tempera...". null is returned unchanged, and a truncated
     * value loses any styling spans.
     */
    private CharSequence truncateComplicationText(CharSequence value) {
        if (value != null) {
            if (value.length() > 10) {
                return value.toString().substring(0, 7) + "...";
            }

            return value;
        }
        return value;
    }

    /**
     * Picks the bitmap variant for the current watch mode. Burn-in modes fall back to the ambient
     * variant. Any other mode returns null. bItem must be non-null whenever a mode branch is
     * taken.
     */
    private Bitmap getComplicationBitmap(ComplicationBitmapItem bItem, float size, boolean circle) {
        Bitmap bitmap = null;

        if (isCurrentWatchModeInterActiveOrAmbient()) {
            if (isCurrentWatchModeAmbient()) {
                bitmap = bItem.getAmbientBitmap(size, circle, false);
            } else {
                bitmap = bItem.getBitmap(size, circle, false);

            }

        } else if (isCurrentWatchModeBurnInOrLowBitBurnIn()) {
            bitmap = bItem.getBitmapBurnIn(size, circle, false);

            if (bitmap == null)
                bitmap = bItem.getAmbientBitmap(size, circle, false);
        }

        return bitmap;
    }

    /**
     * Draws the temperature with its weather icon, or an error icon in place of both when
     * checkWeatherError reports anything other than the value compared below.
     */
    private void drawWeatherIndicator(final Canvas canvas, boolean isLarge, final PointF center) {
        String t = String.valueOf(mLastWeatherInfo.getTemp(mUseCelsiusUnits));

        // The bounds are refreshed even when an error icon replaces the text.
        mIndicatorPlaceholderTextPaint.getTextBounds(t, 0, t.length(), mTemeratureSmallBounds);

        float iOffset = (float) mNormalSpec.getF("PLACEHOLDER_ICON_ICON_Y");
        float tOffset = (float) mNormalSpec.getF("PLACEHOLDER_ICON_TEXT_Y");

        Bitmap bitmap = null;

        // The small layout drops the icon-specific vertical offset.
        if (!isLarge) {
            iOffset = 0;
        }

        int error = checkWeatherError(mLastWeatherInfo);

        if (error != NO_WEATHER_ERROR) {
            // loadPermBitmap runs before the error bitmaps are read.
            loadPermBitmap();

            switch (error) {
                // Every error code but no-data selects the location-disabled icon.
                case GenericWeatherItem.ERROR_NO_DATA:
                    bitmap = mWeatherNoDataBitmap;
                    break;
                case GenericWeatherItem.ERROR_LOCATION_DISABLED:
                default:
                    bitmap = mLocationDisabledBitmap;
                    break;
            }
        }

        if (error != NO_WEATHER_ERROR) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap,
                        center.x - (bitmap.getWidth() / 2) - getOffsetValue(2),
                        center.y - (bitmap.getHeight() / 2),
                        mBitmapTintedPaint);
            }
        } else {
            if (mCurrentWeatherBitmap != null) {
                // The weather icon's bottom edge sits at center.y, and the temperature is drawn
                // below it.
                canvas.drawBitmap(mCurrentWeatherBitmap,
                        center.x - (mCurrentWeatherBitmap.getWidth() / 2),
                        center.y - mCurrentWeatherBitmap.getHeight(),
                        mBitmapTintedPaint);
            }

            // Centred by measured width, then nudged left by mOffsetSmallest.
            canvas.drawText(t, center.x - (mTemeratureSmallBounds.width() / 2) - mOffsetSmallest,
                    center.y + tOffset + iOffset,
                    mIndicatorPlaceholderTextPaint);
        }
    }

    /**
     * Only the small layout gets a horizontal offset; the large one always returns 0. Square
     * screens read their own spec keys.
     */
    private float getLargeOffsetX(boolean isSmall) {
        float rv = 0;

        if (getWatchShape() == WatchShape.SQUARE) {
            if (isSmall)
                rv = (float) mNormalSpec.getF("LARGE_OFFSET_X_SQ");
        } else {
            if (isSmall)
                rv = (float) mNormalSpec.getF("LARGE_OFFSET_X");
        }

        return rv;
    }

    /**
     * Same rule as getLargeOffsetX, for the vertical offset.
     */
    private float getLargeOffsetY(boolean isSmall) {
        float rv = 0;

        if (getWatchShape() == WatchShape.SQUARE) {
            if (isSmall)
                rv = (float) mNormalSpec.getF("LARGE_OFFSET_Y_SQ");
        } else {
            if (isSmall)
                rv = (float) mNormalSpec.getF("LARGE_OFFSET_Y");
        }

        return rv;

    }

    /**
     * Only offset_id 1 yields mOffsetSmall; every other id gives 0.
     */
    private float oneOffset(int offset_id) {
        return (offset_id == 1) ? (float) mOffsetSmall : 0.0f;
    }

    @Override
    protected void onWatchModeChanged(WatchMode watchMode) {
        super.onWatchModeChanged(watchMode);

        // Animation 0 is stopped before the state is refreshed for the new mode.
        AnimationManager.getInstance().stop(0);

        refreshCurrentState();
    }

    @Override
    protected void onEnterInteractiveState() {
        super.onEnterInteractiveState();

        Log.d("H_WF", "onEnterInteractiveState");

        applyInteractiveState();
    }

    /**
     * Hour and minute angles always follow the full time. Seconds use the full time only with
     * smooth seconds enabled. Otherwise they use the whole second field, so the hand steps once
     * per second.
     */
    private void updateHandPositions(WatchFaceTime watchFaceTime) {
        mCurrentDegreesHour = TimeUtil.getHourDegrees(watchFaceTime);
        mCurrentDegreesMinute = TimeUtil.getMinuteDegrees(watchFaceTime);
        mCurrentSecondValue = TimeUtil.getSecondVal(watchFaceTime);

        if (ConfigManager.getInstance().isSmoothSeconds()) {
            mCurrentDegreesSecond = TimeUtil.getSecondDegrees(watchFaceTime);
        } else {
            mCurrentDegreesSecond = TimeUtil.getSecondDegrees(watchFaceTime.second);
        }
    }

    private void updateDateAndTimeText(WatchFaceTime time) {
        CustomTimeZone customTimeZone = ConfigManager.getInstance().getTimezone();
        TimeZone tz = TimeZone.getTimeZone(time.timezone);
        long timeInMillis = time.toMillis(false);
        // The custom zone applies only when the setting is on and a zone is configured; otherwise
        // the watch's own zone and time are used unchanged.
        if (ConfigManager.getInstance().isUseTimezoneForDigitalTime() && customTimeZone != null) {
            // Joda keeps the instant when switching zones, so timeInMillis below stays the same
            // epoch value; the shown time moves only through the raw offset set on tz.
            DateTime dateTime = new DateTime(time.toMillis(false), DateTimeZone.UTC);
            dateTime = dateTime.toDateTime(DateTimeZone.forOffsetMillis(customTimeZone.getOffsetInMillis()));
            // A UTC base is used so the custom offset alone decides the displayed time, with no
            // DST rules of the device zone mixed in.
            tz = TimeZone.getTimeZone("UTC");
            // The zone's fixed offset is the default, e.g. 3600000 for one hour ahead of UTC.
            int offset = customTimeZone.getOffsetInMillis();

            boolean ignoreDST = ConfigManager.getInstance().ignoreTimezoneDst();
            // When DST is honoured, the offset comes from the zone's rules at the current moment,
            // not at the watch time, so a zone in summer time gives its standard offset plus one
            // hour. If the lookup yields null, the fixed offset stays.
            if (!ignoreDST) {
                DateTimeZone dateTimeZone = DateTimeZone.forID(customTimeZone.getKeyCodeForJoda());
                if (dateTimeZone != null)
                    offset = dateTimeZone.getOffset(Instant.now());
            }
            tz.setRawOffset(offset);
            timeInMillis = dateTime.getMillis();
        }
        // Every formatter gets the same zone before anything is formatted, so the date, seconds
        // and AM/PM text all agree with the time text built in updateTimeText.
        mTimeFormat12.setTimeZone(tz);
        mTimeFormat24.setTimeZone(tz);
        mDateFormat.setTimeZone(tz);
        mDateAmPmFormat.setTimeZone(tz);
        // mDate is one reused instance, and everything below formats it, so it must be set first.
        mDate.setTime(timeInMillis);

        boolean updateDateAsFormat = false;
        // A configured pattern wins. An empty value, or an exception while parsing or formatting
        // it, falls back to the default date text.
        if (!TextUtils.isEmpty(mDateFormatValue)) {
            try {
                // Built on each call from the stored pattern, so a pattern change takes effect on
                // the next update without any other reset.
                SimpleDateFormat dateFormat = new SimpleDateFormat(mDateFormatValue);
                dateFormat.setTimeZone(tz);
                mDateText = dateFormat.format(mDate);
                updateDateAsFormat = true;
            } catch (Exception ignore) {
            }
        }
        if (!updateDateAsFormat) {
            // The fallback is the abbreviated weekday followed by the default date format, e.g.
            // "Mon, " and then mDateFormat's output.
            mDateText = String.format("%ta, %s", mDate, mDateFormat.format(mDate));
        }

        mSecondText = mTimeFormatSecond.format(mDate);
        mAmPmText = mDateAmPmFormat.format(mDate);
        // This must run after mDate is set, because the time text is formatted from it.
        updateTimeText();
    }

    /**
     * This only stores the pattern; the date text changes on the next updateDateAndTimeText call.
     */
    private void setDateFormat() {
        mDateFormatValue = ConfigManager.getInstance().getDateFormat();
    }

    private void updateTimeText() {
        mTimeText = getDateFormat().format(mDate);
    }

    // Re-applies the state matching the current watch mode.
    private void refreshCurrentState() {
        WatchMode watchMode = getCurrentWatchMode();
        // Units are re-read in every mode, before the mode's state is applied.
        mUseCelsiusUnits = ConfigManager.getInstance().isTempUnitInCelsius();
        mUseMetricUnits = ConfigManager.getInstance().isSpeedUnitInMetric();

        switch (watchMode) {
            case INTERACTIVE:
                applyInteractiveState();
                break;
            case AMBIENT:
                applyAmbientState();
                // Every ambient variant releases resources through disposedInSomeAmbient; only the
                // interactive state rebuilds them.
                disposedInSomeAmbient();
                break;
            case LOW_BIT:
                applyLowBitState();
                disposedInSomeAmbient();
                break;
            case BURN_IN:
            case LOW_BIT_BURN_IN:
                // Passes true for BURN_IN and false for LOW_BIT_BURN_IN.
                applyBurnInState(!watchMode.equals(WatchMode.LOW_BIT_BURN_IN));
                disposedInSomeAmbient();
                break;
        }
    }

    @Override
    protected void applyInteractiveState() {
        // Anti-aliasing is turned back on first, before super and the rest of the setup run.
        setAntiAliasToAllPaint(true);

        super.applyInteractiveState();
        startAnimations();

        setScreenTimeWakeLock(ConfigManager.getInstance().getScreenTimeIntervalInMillis());
        requestTextRendererLayoutUpdate();

        // Set before the paints below read it; mAnimationCirclePaint takes this color.
        mBgColor = ConfigManager.getInstance().useTrueBlack() ? Color.BLACK : mBaseBgColor;

        // The hand bitmaps are only built when missing, because it takes a while to build & scale them.
        setHands(false);

        setBgImage(false);
        setBgBackSqImage();

        mMidCircleFillPaint.setColor(getBgColor());
        mPlaceholderCirclePaint.setColor(mBaseBgColor);

        refreshMarkersBitmap(false);

        // Each icon below is decoded once and scaled to its spec size. Only null fields are
        // rebuilt, so a new spec size takes effect only after the field is cleared. Sizes are
        // truncated to whole pixels, e.g. 47.8 becomes 47.
        if (mLauncherAppInfoBitmap == null) {
            PointF size = mLaunchSpec.getP(LaunchSpec.ICON_APP_INFO_SIZE);
            mLauncherAppInfoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_app_info);
            int defaultSize = (int) size.x;
            mLauncherAppInfoBitmap = Bitmap.createScaledBitmap(
                    mLauncherAppInfoBitmap,
                    defaultSize, (int) size.y,
                    true
            );
        }
        if (mLauncherAppUninstallBitmap == null) {
            PointF size = mLaunchSpec.getP(LaunchSpec.ICON_APP_UNINSTALL_SIZE);
            mLauncherAppUninstallBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_app_uninstall);
            int defaultSize = (int) size.x;
            mLauncherAppUninstallBitmap = Bitmap.createScaledBitmap(
                    mLauncherAppUninstallBitmap,
                    defaultSize, (int) size.y,
                    true
            );
        }
        if (mLauncherAppRunBitmap == null) {
            PointF size = mLaunchSpec.getP(LaunchSpec.ICON_APP_RUN_SIZE);
            mLauncherAppRunBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_app_run);
            int defaultSize = (int) size.x;
            mLauncherAppRunBitmap = Bitmap.createScaledBitmap(
                    mLauncherAppRunBitmap,
                    defaultSize, (int) size.y,
                    true
            );
        }

        // The arrows share mArrowSize, and both pager dots are square at mPagerCircleSize.
        if (mNextBitmap == null) {
            mNextBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_arrow_right);
            mNextBitmap = Bitmap.createScaledBitmap(
                    mNextBitmap,
                    (int) mArrowSize.x, (int) mArrowSize.y,
                    true
            );
        }

        if (mPrevBitmap == null) {
            mPrevBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_arrow_left);
            mPrevBitmap = Bitmap.createScaledBitmap(
                    mPrevBitmap,
                    (int) mArrowSize.x, (int) mArrowSize.y,
                    true
            );
        }

        if (mPagerFullBitmap == null) {
            mPagerFullBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pager_dot_full);
            mPagerFullBitmap = Bitmap.createScaledBitmap(
                    mPagerFullBitmap,
                    (int) mPagerCircleSize, (int) mPagerCircleSize,
                    true
            );
        }

        if (mPagerOutlineBitmap == null) {
            mPagerOutlineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pager_dot_outline);
            mPagerOutlineBitmap = Bitmap.createScaledBitmap(
                    mPagerOutlineBitmap,
                    (int) mPagerCircleSize, (int) mPagerCircleSize,
                    true
            );
        }

        if (mSunPathBitmap == null) {
            PointF size = mWeatherD4Spec.getP(WeatherDetail4Spec.SUN_PATH_SIZE);
            mSunPathBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sun_path);
            mSunPathBitmap = Bitmap.createScaledBitmap(
                    mSunPathBitmap,
                    (int) size.x, (int) size.y,
                    true
            );
        }

        if (mSunPathIconBitmap == null) {
            float iconHomeSize = mWeatherD4Spec.getF(WeatherDetail4Spec.SUN_PATH_ICON_SIZE);
            mSunPathIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sun_for_path);
            mSunPathIconBitmap = Bitmap.createScaledBitmap(
                    mSunPathIconBitmap,
                    (int) iconHomeSize, (int) iconHomeSize,
                    true
            );
        }

        if (mFitStepBitmap == null) {
            PointF size = mFitDetail1Spec.getP(FitDetail1Spec.ICON_STEP_SIZE);
            mFitStepBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_steps);
            mFitStepBitmap = Bitmap.createScaledBitmap(
                    mFitStepBitmap,
                    (int) size.x, (int) size.y,
                    true
            );
        }

        if (mFitDistanceBitmap == null) {
            PointF size = mFitDetail1Spec.getP(FitDetail1Spec.ICON_DISTANCE_SIZE);
            mFitDistanceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_distance);
            mFitDistanceBitmap = Bitmap.createScaledBitmap(
                    mFitDistanceBitmap,
                    (int) size.x, (int) size.y,
                    true
            );
        }

        if (mFitCaloriesBitmap == null) {
            PointF size = mFitDetail1Spec.getP(FitDetail1Spec.ICON_CALORIES_SIZE);
            mFitCaloriesBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_calories);
            mFitCaloriesBitmap = Bitmap.createScaledBitmap(
                    mFitCaloriesBitmap,
                    (int) size.x, (int) size.y,
                    true
            );
        }

        // ic_home is decoded at two sizes into separate bitmaps, this one and mHomeLargeBitmap.
        if (mHomeBitmap == null) {
            float iconHomeSize = mNormalSpec.getF("ICON_HOME_SIZE");
            mHomeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_home);
            mHomeBitmap = Bitmap.createScaledBitmap(
                    mHomeBitmap,
                    (int) iconHomeSize, (int) iconHomeSize,
                    true
            );
        }

        if (mRefreshBitmap == null) {
            float iconHomeSize = mWeatherD1Spec.getF("ICON_REFRESH_SIZE");
            mRefreshBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_refresh);
            mRefreshBitmap = Bitmap.createScaledBitmap(
                    mRefreshBitmap,
                    (int) iconHomeSize, (int) iconHomeSize,
                    true
            );
        }

        if (mHomeLargeBitmap == null) {
            float iconHomeSize = mNormalSpec.getF("ICON_HOME_LARGE_SIZE");
            mHomeLargeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_home);
            mHomeLargeBitmap = Bitmap.createScaledBitmap(
                    mHomeLargeBitmap,
                    (int) iconHomeSize, (int) iconHomeSize,
                    true
            );
        }

        // The quick-action icon reuses the home icon sizes, so changing ICON_HOME_SIZE or
        // ICON_HOME_LARGE_SIZE resizes both icons.
        if (mQaBitmap == null) {
            float iconHomeSize = mNormalSpec.getF("ICON_HOME_SIZE");
            mQaBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_qa_white);
            mQaBitmap = Bitmap.createScaledBitmap(
                    mQaBitmap,
                    (int) iconHomeSize, (int) iconHomeSize,
                    true
            );
        }

        if (mQaLargeBitmap == null) {
            float iconHomeSize = mNormalSpec.getF("ICON_HOME_LARGE_SIZE");
            mQaLargeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_qa_white);
            mQaLargeBitmap = Bitmap.createScaledBitmap(
                    mQaLargeBitmap,
                    (int) iconHomeSize, (int) iconHomeSize,
                    true
            );
        }

        if (mMidBitmap == null) {
            float iconHomeSize = mNormalSpec.getF("ICON_MID_SIZE");
            mMidBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_hand_dot);
            mMidBitmap = Bitmap.createScaledBitmap(
                    mMidBitmap,
                    (int) iconHomeSize, (int) iconHomeSize,
                    true
            );
        }

        // These refresh calls pass false, so as with the icons above, existing bitmaps are not
        // forced to rebuild.
        setImageAmbient();
        refreshMainFitBitmaps(false);
        refreshMainBatteryBitmaps(false);
        refreshDUBitmaps(false);

        if (mNightModeBitmap == null) {
            float iconSize = mNormalSpec.getF("NIGHT_MODE_ICON_SIZE");
            mNightModeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_night_mode_light);
            mNightModeBitmap = Bitmap.createScaledBitmap(
                    mNightModeBitmap,
                    (int) iconSize, (int) iconSize,
                    true
            );
        }

        if (mBatteryDetailPhoneBitmap == null) {
            PointF size = mBatterySpec.getP("ICON_PHONE_BATTERY_SIZE");
            mBatteryDetailPhoneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_phone_battery_indicator_detail);
            mBatteryDetailPhoneBitmap = Bitmap.createScaledBitmap(
                    mBatteryDetailPhoneBitmap,
                    (int) size.x, (int) size.y,
                    true
            );
        }

        if (mBatteryDetailNoPhoneBitmap == null) {
            PointF size = mBatterySpec.getP("ICON_NO_PHONE_BATTERY_SIZE");
            mBatteryDetailNoPhoneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_w_no_phone_indicator_detail);
            mBatteryDetailNoPhoneBitmap = Bitmap.createScaledBitmap(
                    mBatteryDetailNoPhoneBitmap,
                    (int) size.x, (int) size.y,
                    true
            );
        }

        if (mBatteryDetailWatchBitmap == null) {
            PointF size = mBatterySpec.getP("ICON_WATCH_BATTERY_SIZE");
            mBatteryDetailWatchBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_watch_battery_indicator_detail);
            mBatteryDetailWatchBitmap = Bitmap.createScaledBitmap(
                    mBatteryDetailWatchBitmap,
                    (int) size.x, (int) size.y,
                    true
            );
        }

        if (mDualBatteryPhoneNoPhoneBitmap == null) {
            PointF size = mNormalSpec.getP("ICON_NO_PHONE_BATTERY_SIZE");
            mDualBatteryPhoneNoPhoneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_w_no_phone_dual);
            mDualBatteryPhoneNoPhoneBitmap = Bitmap.createScaledBitmap(
                    mDualBatteryPhoneNoPhoneBitmap,
                    (int) size.x, (int) size.y,
                    true
            );
        }

        if (mBatteryType3NoPhoneBitmap == null) {
            PointF size = mNormalSpec.getP("ICON_NO_PHONE_BATTERY_TYPE_3_SIZE");
            mBatteryType3NoPhoneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_w_no_phone_type3);
            mBatteryType3NoPhoneBitmap = Bitmap.createScaledBitmap(
                    mBatteryType3NoPhoneBitmap,
                    (int) size.x, (int) size.y,
                    true
            );
        }

        refreshLauncherIcons();
        refreshCurrentWeatherBitmaps(false);
        refreshMoonPhaseBitmap(false);

        // Paint settings are re-applied on every switch to interactive, so the spec values and the
        // accent color are picked up again each time.
        mSecondArcPaint.setColor(mNormalSpec.getColor("SEC_INDICATOR_COLOR"));
        mSecondArcPaint.setStrokeWidth(mNormalSpec.getF("SEC_INDICATOR_STROKE"));
        mSecondArcPaint.setStyle(Paint.Style.STROKE);
        mSecondArcPaint.setStrokeCap(Paint.Cap.ROUND);

        mFlashLightCircleOutlinePaint.setStrokeWidth(mNormalSpec.getF("ICON_HOME_OUTLINE_STROKE"));
        mFlashLightCircleOutlinePaint.setStyle(Paint.Style.STROKE);

        mTimeTextPaint.setColor(mBaseTextColor);
        mNameOfDayTextPaint.setColor(mBaseTextColor);
        mDateTextPaint.setColor(mBaseTextColor);
        setSecondsColor();

        int baseColor = mNormalSpec.getColor("HAND_COLOR_DKGRAY");
        mThinHandPaint.setColor(baseColor);
        setHandPaintColor();
        mMinuteHanShadowPaint.setColor(Color.BLACK);

        mSecondPaint.setColor(mBaseTextColor);
        mHourHandPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mMinuteHandPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mSecondTrianglePaint.setStrokeWidth(mStrokeSize);
        mSecondTrianglePaint.setColor(ConfigManager.getInstance().getAccentColor());
        mSecondTrianglePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mPlaceholderCircleOutlinePaint.setStrokeWidth(mNormalSpec.getF("PLACEHOLDER_ICON_OUTLINE_STROKE"));
        mPlaceholderCircleOutlinePaint.setColor(mNormalSpec.getColor("PLACEHOLDER_ICON_COLOR_OUTLINE"));
        mPlaceholderCircleOutlinePaint.setStyle(Paint.Style.STROKE);

        mWhiteCircleOutlinePaint.setStrokeWidth(mNormalSpec.getF("ICON_OUTLINE_STROKE_2PX"));
        mWhiteCircleOutlinePaint.setColor(mBaseTextColor);
        mWhiteCircleOutlinePaint.setStyle(Paint.Style.STROKE);

        mWhiteCircleFilledPaint.setStrokeWidth(mNormalSpec.getF("ICON_HOME_OUTLINE_STROKE"));
        mWhiteCircleFilledPaint.setColor(mBaseTextColor);
        mWhiteCircleFilledPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mRangeValueCirclePaint.setStyle(Paint.Style.STROKE);
        mAnimationCirclePaint.setStrokeWidth(mStrokeSize);
        mAnimationCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mAnimationCirclePaint.setColor(mBgColor);

        mQaFilledPaint.setStrokeWidth(mNormalSpec.getF("ICON_HOME_OUTLINE_STROKE"));
        mQaFilledPaint.setColor(mBaseTextColor);
        mQaFilledPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        updateBatteryInfo();
    }

    /**
     * Builds the hour and minute hand bitmaps for the current accent color. force rebuilds them
     * even when they already exist, e.g. after the accent changes.
     */
    private void setHands(boolean force) {
        // Resource names are one-based: accent index 0 selects ic_hand_hour_1 and
        // ic_hand_minute_1.
        int handColor = getAccentIndexColor() + 1;
        String hhName = "ic_hand_hour_" + handColor;
        int resID = getResources().getIdentifier(hhName, "drawable", getPackageName());
        // getIdentifier returns 0 when no drawable has that name. The current bitmap is then kept,
        // and it stays null if none was built before.
        if (resID > 0 && (mHandHourBitmap == null || force)) {
            PointF size = mNormalSpec.getP("ICON_HOUR_HAND_SIZE");
            mHandHourBitmap = BitmapFactory.decodeResource(getResources(), resID);
            int defaultSize = (int) size.x;
            mHandHourBitmap = Bitmap.createScaledBitmap(
                    mHandHourBitmap, defaultSize, (int) size.y, true);
        }

        String hmName = "ic_hand_minute_" + handColor;
        resID = getResources().getIdentifier(hmName, "drawable", getPackageName());
        // The minute hand is checked on its own, so one hand can be rebuilt while the other keeps
        // its old bitmap.
        if (resID > 0 && (mHandMinuteBitmap == null || force)) {
            PointF size = mNormalSpec.getP("ICON_MINUTE_HAND_SIZE");
            mHandMinuteBitmap = BitmapFactory.decodeResource(getResources(), resID);
            int defaultSize = (int) size.x;
            mHandMinuteBitmap = Bitmap.createScaledBitmap(
                    mHandMinuteBitmap, defaultSize, (int) size.y, true);
        }
    }

    /**
     * Uses the same lookup as setHands: the accent index plus one selects ic_bg_N, and a missing
     * drawable leaves mBgBitmap as it was.
     */
    private void setBgImage(boolean force) {
        int bgColorIndex = getAccentIndexColor() + 1;
        String bgName = "ic_bg_" + bgColorIndex;
        int resID = getResources().getIdentifier(bgName, "drawable", getPackageName());
        if (resID > 0 && (mBgBitmap == null || force)) {
            // The background is square, e.g. a BG_SIZE of 320.6 gives a 320 by 320 bitmap.
            float size = mNormalSpec.getF("BG_SIZE");
            mBgBitmap = BitmapFactory.decodeResource(getResources(), resID);
            int defaultSize = (int) size;
            mBgBitmap = Bitmap.createScaledBitmap(
                    mBgBitmap, defaultSize, defaultSize, true);
        }
    }

    /**
     * Only square screens use these backs. Both are scaled to the square BG_SIZE and built once.
     */
    private void setBgBackSqImage() {
        if (getWatchShape() == WatchShape.SQUARE) {
            float mBgSize = mNormalSpec.getF("BG_SIZE");
            if (mBgBackSqBitmap == null) {
                // Sizes are truncated by the int cast, so 319.7 becomes 319. A size under 1
                // becomes 0, and createScaledBitmap throws on a zero width or height.
                mBgBackSqBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_bg_back_sq);
                mBgBackSqBitmap = Bitmap.createScaledBitmap(mBgBackSqBitmap, (int) mBgSize, (int) mBgSize, true);
            }

            if (mBgBackSqAmbientBitmap == null) {
                mBgBackSqAmbientBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_bg_ambient_back_sq);
                mBgBackSqAmbientBitmap = Bitmap.createScaledBitmap(mBgBackSqAmbientBitmap, (int) mBgSize, (int) mBgSize, true);

            }

        }
    }

    /**
     * Builds the ambient background, centre dot and ambient hands. Each one is built only if it is
     * still missing.
     */
    private void setImageAmbient() {
        if (mBgAmbientBitmap == null) {
            float mBgSize = mNormalSpec.getF("BG_SIZE");
            mBgAmbientBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_bg_ambient);
            mBgAmbientBitmap = Bitmap.createScaledBitmap(mBgAmbientBitmap, (int) mBgSize, (int) mBgSize, true);
        }

        if (mMidAmbientBitmap == null) {
            float size = mNormalSpec.getF("ICON_MID_AMBIENT_SIZE");
            mMidAmbientBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_hand_dot_ambient);
            mMidAmbientBitmap = Bitmap.createScaledBitmap(mMidAmbientBitmap, (int) size, (int) size, true);
        }

        setHandsAmbient();
    }

    private void setHandsAmbient()
    {
        if(mHandAmbientHourBitmap == null)
        {
            // Hand sizes are width/height points, so the hand images need not be square.
            PointF sizes =mNormalSpec.getP("ICON_HOUR_HAND_SIZE");

            mHandAmbientHourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_hand_hour_ambient);
            mHandAmbientHourBitmap = Bitmap.createScaledBitmap(mHandAmbientHourBitmap,(int)sizes.x, (int)sizes.y, true);

        }
        if(mHandAmbientMinuteBitmap == null)
        {
            PointF sizes =mNormalSpec.getP("ICON_MINUTE_HAND_SIZE");

            mHandAmbientMinuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_hand_minute_ambient);
            mHandAmbientMinuteBitmap = Bitmap.createScaledBitmap(mHandAmbientMinuteBitmap,(int)sizes.x, (int)sizes.y, true);

        }

    }

    /**
     * Hour, minute and mid-circle paints share one outer colour. The thin hand is left untouched.
     * Type 1 and any value other than 1, 2 or 3 give dark grey.
     */
    private void setHandPaintColor()
    {
        int color = mNormalSpec.getColor("HAND_COLOR_DKGRAY");

        int colorType =ConfigManager.getInstance().getHandOuterColor();

        switch (colorType)
        {
            case 1:
                color = mNormalSpec.getColor("HAND_COLOR_DKGRAY");
                break;
            case 2:
                color = mNormalSpec.getColor("HAND_COLOR_LTGRAY");
                break;
            case 3:
                color = mNormalSpec.getColor("HAND_COLOR_WHITE");
                break;
        }

        mMinuteHandPaint.setColor(color);
        mHourHandPaint.setColor(color);
        mMidCirclePaint.setColor(color);

    }

    /**
     * reset rebuilds all three icons even when they already exist. Storage uses a width/height
     * size, while CPU and RAM share one square size.
     */
    private void refreshDUBitmaps(boolean reset) {

        if (mStorageBitmap == null || reset) {
            PointF size =mDUSpec.getP(DUSpec.ICON_SIZE_STORAGE);
            mStorageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_storage_w);
            mStorageBitmap = Bitmap.createScaledBitmap(mStorageBitmap,(int)size.x, (int)size.y, true);

        }
        if (mCpuBitmap == null || reset) {
            float size =mDUSpec.getF(DUSpec.ICON_SIZE);
            mCpuBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_cpu_w);
            mCpuBitmap = Bitmap.createScaledBitmap(mCpuBitmap, (int)size, (int)size, true);
        }
        if (mRamBitmap == null || reset) {
            float size =mDUSpec.getF(DUSpec.ICON_SIZE);
            mRamBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_ram_w);
            mRamBitmap = Bitmap.createScaledBitmap(mRamBitmap, (int)size, (int)size, true);
        }

    }

    /**
     * Unlike the other refresh methods, this has no reset flag. Once built, these icons stay at
     * their first size until the fields are set back to null.
     */
    private void refreshLauncherIcons() {

        if (mCloseBitmap == null) {
            float size =mLaunchSpec.getF(LaunchSpec.CLOSE_ICON_SIZE);
            mCloseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_close);
            mCloseBitmap = Bitmap.createScaledBitmap(mCloseBitmap, (int)size, (int)size, true);
        }

        if (mLMinusBitmap == null) {
            float size = mLaunchSpec.getF(LaunchSpec.PLUS_MINUS_ICON_SIZE);
            mLMinusBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_w_substract);
            mLMinusBitmap = Bitmap.createScaledBitmap(mLMinusBitmap, (int)size, (int)size, true);
        }

        if (mLPlusBitmap == null) {
            float size = mLaunchSpec.getF(LaunchSpec.PLUS_MINUS_ICON_SIZE);
            mLPlusBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_w_add);
            mLPlusBitmap = Bitmap.createScaledBitmap(mLPlusBitmap, (int)size, (int)size, true);
        }

        if (mBrightnessBitmap == null) {
            float size = mLaunchSpec.getF(LaunchSpec.BRIGHT_ICON_SIZE);
            mBrightnessBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_w_brightness);
            mBrightnessBitmap = Bitmap.createScaledBitmap(mBrightnessBitmap, (int)size, (int)size, true);
        }

        // The bitmap is decoded before its scaled size is computed, because
        // applyPointValueFromSpec takes the decoded width and height as input.
        if (mLMPlayBitmap == null) {
            mLMPlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_w_play_pause);
            float size =mMusicSpec.getF(MusicSpec.PLAY_ICON_SIZE);

            // PLAY_ICON_SIZE applies to play/pause only. Stop, next and previous share ICON_SIZE.
            PointF bmpSize = applyPointValueFromSpec(size, new PointF(mLMPlayBitmap.getWidth(), mLMPlayBitmap.getHeight()));
            mLMPlayBitmap = Bitmap.createScaledBitmap(mLMPlayBitmap, (int) bmpSize.x, (int) bmpSize.y, true);
        }

        if (mLMStopBitmap == null) {
            mLMStopBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_w_music_stop);
            float size =mMusicSpec.getF(MusicSpec.ICON_SIZE);;
            PointF bmpSize = applyPointValueFromSpec(size, new PointF(mLMStopBitmap.getWidth(), mLMStopBitmap.getHeight()));
            mLMStopBitmap = Bitmap.createScaledBitmap(mLMStopBitmap, (int) bmpSize.x, (int) bmpSize.y, true);
        }

        if (mLMNextBitmap == null) {
            mLMNextBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_w_music_next);
            float size = mMusicSpec.getF(MusicSpec.ICON_SIZE);
            PointF bmpSize = applyPointValueFromSpec(size, new PointF(mLMNextBitmap.getWidth(), mLMNextBitmap.getHeight()));
            mLMNextBitmap = Bitmap.createScaledBitmap(mLMNextBitmap, (int) bmpSize.x, (int) bmpSize.y, true);
        }

        if (mLMPrevBitmap == null) {
            mLMPrevBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_w_music_prev);
            float size = mMusicSpec.getF(MusicSpec.ICON_SIZE);
            PointF bmpSize = applyPointValueFromSpec(size, new PointF(mLMPrevBitmap.getWidth(), mLMPrevBitmap.getHeight()));
            mLMPrevBitmap = Bitmap.createScaledBitmap(mLMPrevBitmap, (int) bmpSize.x, (int) bmpSize.y, true);
        }

        if (mLMDownBitmap == null) {
            mLMDownBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_w_sound_decrease);
            float size =mMusicSpec.getF(MusicSpec.SOUND_ICON_SIZE);
            PointF bmpSize = applyPointValueFromSpec(size, new PointF(mLMDownBitmap.getWidth(), mLMDownBitmap.getHeight()));
            mLMDownBitmap = Bitmap.createScaledBitmap(mLMDownBitmap, (int) bmpSize.x, (int) bmpSize.y, true);
        }

        if (mLMUpBitmap == null) {
            mLMUpBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_w_sound_increase);
            float size = mMusicSpec.getF(MusicSpec.SOUND_ICON_SIZE);
            PointF bmpSize = applyPointValueFromSpec(size, new PointF(mLMUpBitmap.getWidth(), mLMUpBitmap.getHeight()));
            mLMUpBitmap = Bitmap.createScaledBitmap(mLMUpBitmap, (int) bmpSize.x, (int) bmpSize.y, true);
        }

        if (mLMusicBitmap == null) {
            mLMusicBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_music);
            float size = mMusicSpec.getF(MusicSpec.MUSIC_ICON_SIZE);
            PointF bmpSize = applyPointValueFromSpec(size, new PointF(mLMusicBitmap.getWidth(), mLMusicBitmap.getHeight()));
            mLMusicBitmap = Bitmap.createScaledBitmap(mLMusicBitmap, (int) bmpSize.x, (int) bmpSize.y, true);
        }

    }

    /**
     * Drops the DeviceManager subscription.
     */
    private void disposedInSomeAmbient()
    {
        DeviceManager.getInstance().unsubscribe();
    }

    /**
     * The base state is applied first, then animations are paused before the ambient colours are
     * set.
     */
    @Override
    protected void applyAmbientState() {
        super.applyAmbientState();
        pauseAnimations();
        setAmbientColors();
    }

    @Override
    protected void setAmbientColors()
    {
        // The time text colour changes after the base colours are set. The text renderer layout is
        // then requested again so the new paint takes effect.
        super.setAmbientColors();
        mTimeTextPaint.setColor(mBaseTextColor);
        requestTextRendererLayoutUpdate();

    }

    /**
     * A grayscale OLED reuses the ambient colours. Other low-bit screens draw everything in plain
     * white with anti-aliasing off, since they cannot show blended edge pixels.
     */
    @Override
    protected void applyLowBitState() {
        super.applyLowBitState();
        pauseAnimations();
        if (isOLEDGrayScale())
            setAmbientColors();
        else
        {
            mTimeTextPaint.setColor(Color.WHITE);
            mMinuteHandPaint.setColor(Color.WHITE);
            mHourHandPaint.setColor(Color.WHITE);
            mThinHandPaint.setColor(Color.WHITE);
            mMidCirclePaint.setColor(Color.WHITE);

            setAntiAliasToAllPaint(false);

        }

    }

    /**
     * Outside grayscale OLED, the hour and minute hands become stroked outlines, and the time text
     * turns black with an outline of mStrokeSize. This leaves fewer pixels lit. Anti-aliasing
     * follows isStart.
     */
    @Override
    protected void applyBurnInState(boolean isStart) {
        super.applyBurnInState(isStart);
        pauseAnimations();
        if (isOLEDGrayScale())
            setAmbientColors();
        else
        {
            setAntiAliasToAllPaint(isStart);
            mMinuteHandPaint.setColor(Color.WHITE);
            mHourHandPaint.setColor(Color.WHITE);
            mThinHandPaint.setColor(Color.WHITE);
            mMidCirclePaint.setColor(Color.WHITE);

            mHourHandPaint.setStyle(Paint.Style.STROKE);
            mMinuteHandPaint.setStyle(Paint.Style.STROKE);
            mTimeTextPaint.setColor(Color.BLACK);
            mTimeTextOutlinePaint.setStyle(Paint.Style.STROKE);
            mTimeTextOutlinePaint.setStrokeWidth(mStrokeSize);

        }

    }

    @Override
    public void onWeatherChanged(GenericWeatherItem newWeather) {
        super.onWeatherChanged(newWeather);

        // A null update keeps the last known weather
        if (newWeather != null)
            mLastWeatherInfo = newWeather;

        // Every step below shares one catch that drops the exception. A failure in any step skips
        // the rest, so the weather bitmaps may keep older images. A null mLastWeatherInfo after a
        // null first update also ends up here.
        try {
            // WeatherManager gets the context before the graph is refreshed.
            WeatherManager.getInstance().setContext(getApplicationContext());
            refreshWeatherGraph();
            mAnimationCirclePaint.setColor(getBgColor());
            Log.d("H_WF", "onWeatherChanged - icon:" + mLastWeatherInfo.getTodayIconName() +
                    " temp:" + mLastWeatherInfo.getTemp(mUseCelsiusUnits));
            refreshCurrentWeatherBitmaps(true);
            refreshMoonPhaseBitmap(true);

            // Detail weather bitmaps are rebuilt only while draw mode 2 is active.
            if(AnimationManager.getInstance().getCurrentDrawMode() == 2)
                refreshDetailWeatherBitmaps();

        } catch (Exception ex) {

        }

        // A redraw is requested only outside interactive mode.
        if (!getCurrentWatchMode().equals(WatchMode.INTERACTIVE))
            invalidate();

    }

    private void refreshCurrentWeatherBitmaps(boolean reset) {
        int weatherId;
        float size;
        if (reset || mCurrentBigWeatherBitmap== null) {
            // Both icons depend on isNightOrEvening(), so a change of day part needs a reset call
            // to swap them.
            weatherId = mLastWeatherInfo.getIconResId(isNightOrEvening(), 2, false);
            // A non-positive id means there is no icon for this weather, so the previous bitmap
            // stays in place even on reset.
            if (weatherId > 0) {
                mCurrentBigWeatherBitmap = BitmapFactory.decodeResource(getResources(), weatherId);
                size = mNormalSpec.getF("ICON_WEATHER_SIZE");
                PointF initialBmpSize = new PointF((float) mCurrentBigWeatherBitmap.getWidth(), (float) mCurrentBigWeatherBitmap.getHeight());
                PointF bmpSize = applyPointValueFromSpec(size, initialBmpSize);
                mCurrentBigWeatherBitmap = Bitmap.createScaledBitmap(mCurrentBigWeatherBitmap, (int) bmpSize.x, (int) bmpSize.y, true);
            }
        }
        if (reset || mCurrentWeatherBitmap == null) {
            weatherId = mLastWeatherInfo.getIconResId(isNightOrEvening(), false);
            if (weatherId > 0) {
                // Indicator size 2 selects the larger small-icon size, matching the battery
                // indicators.
                size = (ConfigManager.getInstance().getIndicatorSize() == 2) ?
                        mNormalSpec.getF("ICON_WEATHER_SMALL_LARGE_SIZE") :
                        mNormalSpec.getF("ICON_WEATHER_SMALL_SIZE");
                mCurrentWeatherBitmap = BitmapFactory.decodeResource(getResources(), weatherId);
                PointF initialBmpSize = new PointF((float) mCurrentWeatherBitmap.getWidth(), (float) mCurrentWeatherBitmap.getHeight());
                PointF bmpSize = applyPointValueFromSpec(size, initialBmpSize);
                mCurrentWeatherBitmap = Bitmap.createScaledBitmap(mCurrentWeatherBitmap, (int) bmpSize.x, (int) bmpSize.y, true);
            }
        }

    }

    private void refreshMoonPhaseBitmap(boolean reset) {

        float mMoonSize;
        int moonPhaseId;
        if (reset || mMoonPhaseBitmap == null) {
            moonPhaseId = mLastWeatherInfo.getIconResId(isNightOrEvening(), 1, mLastWeatherInfo.moonPhaseId, false);
            if (moonPhaseId > 0) {
                mMoonPhaseBitmap = BitmapFactory.decodeResource(getResources(), moonPhaseId);
                // The moon icon is scaled to a square of MOON_ICON_SIZE.
                mMoonSize =mWeatherD4Spec.getF(WeatherDetail4Spec.MOON_ICON_SIZE);;
                mMoonPhaseBitmap = Bitmap.createScaledBitmap(mMoonPhaseBitmap, (int) mMoonSize, (int) mMoonSize, true);

            }
        }

    }

    private void refreshMainBatteryBitmaps(boolean reset) {
        // Indicator size 2 selects the large icon variants
        boolean bigIndicator = (ConfigManager.getInstance().getIndicatorSize() == 2);
        PointF bmpSize;

        // reset rebuilds every battery icon, so a change of indicator size takes effect.
        if (mDualBatteryPhoneBitmap == null || reset) {

            bmpSize = mNormalSpec.getP(bigIndicator ? "ICON_PHONE_BATTERY_LARGE_SIZE" : "ICON_PHONE_BATTERY_SIZE");
            mDualBatteryPhoneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_phone_battery_indicator);
            mDualBatteryPhoneBitmap = Bitmap.createScaledBitmap(mDualBatteryPhoneBitmap, (int) bmpSize.x, (int) bmpSize.y, true);
        }

        if (mDualBatteryWatchBitmap == null || reset) {
            bmpSize = mNormalSpec.getP(bigIndicator ? "ICON_WATCH_BATTERY_LARGE_SIZE" : "ICON_WATCH_BATTERY_SIZE");
            mDualBatteryWatchBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_watch_battery_indicator);
            mDualBatteryWatchBitmap = Bitmap.createScaledBitmap(mDualBatteryWatchBitmap, (int) bmpSize.x, (int) bmpSize.y, true);
        }

        if (mBatteryType2Bitmap == null || reset) {
            bmpSize = mNormalSpec.getP(bigIndicator ? "ICON_WATCH_BATTERY_TYPE_2_LARGE_SIZE" : "ICON_WATCH_BATTERY_TYPE_2_SIZE");
            mBatteryType2Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_battery_type2);
            mBatteryType2Bitmap = Bitmap.createScaledBitmap(mBatteryType2Bitmap, (int) bmpSize.x, (int) bmpSize.y, true);
        }

        if (mBatteryType3Bitmap == null || reset) {
            bmpSize = mNormalSpec.getP(bigIndicator ? "ICON_PHONE_BATTERY_TYPE_3_LARGE_SIZE" : "ICON_PHONE_BATTERY_TYPE_3_SIZE");
            mBatteryType3Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_battery_type3);
            mBatteryType3Bitmap = Bitmap.createScaledBitmap(mBatteryType3Bitmap, (int) bmpSize.x, (int) bmpSize.y, true);
        }

    }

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
        if (keys.contains(ConfigManager.KEY_CONFIG_MARKER_STYLE) || keys.contains(ConfigManager.KEY_CONFIG_MARKERS_COLOR)) {
            refreshMarkersBitmap(true);
        }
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

    /**
     * Builds the ambient marker bitmap once and reuses it until a background refresh is requested.
     */
    private void refreshMarkersBitmapAmbient(boolean refreshBackground){
        if (mDialAmbientBitmap == null || refreshBackground) {
            int style = ConfigManager.getInstance().getMarkerStyle();
            boolean b = style == 1;

            boolean darkBackground = ConfigManager.getInstance().isDarkBgInAmbient();

            boolean isRound = getWatchShape() == WatchShape.CIRCLE;

            // The name is prefix, then shape, then variant: style 2 on a round face with a dark
            // background gives "ic_marker2_r_6". A style outside 1 to 5 leaves the prefix empty.
            String resName;
            style = ConfigManager.getInstance().getMarkerStyle();
            resName = "";
            if (style == 1) {
                resName = "ic_marker1_";
            } else if (style == 2) {
                resName = "ic_marker2_";
            } else if (style == 3) {
                resName = "ic_marker3_";
            } else if (style == 4) {
                resName = "ic_marker4_";
            } else if (style == 5) {
                resName = "ic_marker5_";
            }

            if (!isRound) {
                resName += "sq_";
            } else {
                resName += "r_";
            }

            if (darkBackground)
                resName = resName + "6";
            else {
                resName = resName + "12";
            }

            // getIdentifier returns 0 when no drawable has this name, and then the previous
            // bitmap, possibly null, is kept.
            int id = getResources().getIdentifier(resName, "drawable", getPackageName());
            if (id > 0) {

                mDialAmbientBitmap = BitmapFactory.decodeResource(getResources(), id);

                // Style 1 is sized by SEC_INDICATOR and every other style by SEC_INDICATOR2.
                float secRadius = mNormalSpec.getF(b?"SEC_INDICATOR":"SEC_INDICATOR2");

                // Scales to a square. The cast truncates, so 180.7 becomes 180, and the result
                // must stay at least 1 or scaling throws.
                mDialAmbientBitmap = Bitmap.createScaledBitmap(mDialAmbientBitmap,
                        (int) secRadius,
                        (int) secRadius, true);

            }
        }
    }

    /**
     * Uses the same naming, lookup and scaling as the ambient version, cached in mMarkersBitmap.
     */
    private void refreshMarkersBitmap(boolean refreshBackground){
        if (refreshBackground || mMarkersBitmap == null) {
            boolean b = ConfigManager.getInstance().getMarkerStyle() == 1;
            ConfigManager.getInstance().useTrueBlack();
            boolean isRound = getWatchShape() == WatchShape.CIRCLE;
            ConfigManager.getInstance().getMarkersColor();

            String resName;
            int style = ConfigManager.getInstance().getMarkerStyle();
            resName = "";
            if (style == 1) {
                resName = "ic_marker1_";
            } else if (style == 2) {
                resName = "ic_marker2_";
            } else if (style == 3) {
                resName = "ic_marker3_";
            } else if (style == 4) {
                resName = "ic_marker4_";
            } else if (style == 5) {
                resName = "ic_marker5_";
            }

            if (!isRound) {
                resName += "sq_";
            } else {
                resName += "r_";
            }

            // Colours 0, 1 and 2 all pick the "12" variant; any other value adds no suffix.
            if (ConfigManager.getInstance().getMarkersColor() == 1) {
                resName = resName + "12";
            } else if(ConfigManager.getInstance().getMarkersColor() == 0
                ) {
                resName = resName + "12";
            } else if(ConfigManager.getInstance().getMarkersColor() == 2
                ){
                resName = resName + "12";
            }

            int id = getResources().getIdentifier(resName, "drawable", getPackageName());
            if (id > 0) {
                mMarkersBitmap = BitmapFactory.decodeResource(getResources(), id);

                float secRadius = mNormalSpec.getF(b?"SEC_INDICATOR":"SEC_INDICATOR2");

                mMarkersBitmap = Bitmap.createScaledBitmap(mMarkersBitmap,
                        (int) secRadius,
                        (int) secRadius, true);

            }
        }
    }

    /**
     * Routes a tap at (x, y) to the control under it for the current draw mode and returns whether
     * some area handled it. Mode 0 is the normal face. The listed nonzero modes each check their
     * own areas, then the shared paging areas, then checkAreaWithoutAction. Modes not listed, such
     * as 3 and 14, do nothing here and return the base result.
     */
    @Override
    protected boolean checkTappedArea(int x, int y) {
        // The base class result seeds hasAreaAction, so a tap it claims skips every block guarded
        // by !hasAreaAction. In mode 0 no branch sets the flag, so the value returned there is
        // always the base result.
        boolean hasAreaAction = super.checkTappedArea(x, y);

        // Each block below reads the draw mode again from AnimationManager instead of caching it.
        // The mode-500 block switches to mode 5, and because it sits after the mode-5 block, the
        // same tap is not dispatched twice. Keep mode-changing blocks after the blocks for the
        // modes they switch to.
        switch (AnimationManager.getInstance().getCurrentDrawMode()) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 15:
            case 500:
                // Check for the timer after an user interaction
                checkTimer();

                // launcher detail
                if (AnimationManager.getInstance().getCurrentDrawMode() == 5) {
                    // Close is tested first in mode 5, before any page-specific area, and runs
                    // whatever the base class returned.
                    if (mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA).contains(x, y)) {
                        setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA), mTouchRadius);
                        runNormalView();
                        hasAreaAction = true;
                    }

                    if (mLauncherPageItem.getCurrent() >= 501) {
                        if (!hasAreaAction) {
                            Rect areaRect = null;
                            boolean isBigTapArea = false,
                                    isApp = false,
                                    isBigItem = false;

                            // Page 501 shows the brightness and launcher bar controls, and 502 the
                            // four big most-used items. Any later page, such as 503, leaves both
                            // flags false and falls to the shortcut grid below.
                            if (mLauncherPageItem.getCurrent() == 501) {
                                isApp = true;
                                isBigItem = false;
                            } else if (mLauncherPageItem.getCurrent() == 502) {
                                isApp = false;
                                isBigItem = true;
                            }

                            if (isApp) {
                                int brightnessStatus = getBrightnessStatus();
                                if (mLaunchSpec.getRect(LaunchSpec.BRIGHT_MINUS_TAP_AREA).contains(x, y)) {
                                    // Brightness changes only when the status is positive or -1.
                                    // With a status of 0 the tap is not claimed, and since the
                                    // else-if chain stops here, the launcher bar rects are not
                                    // tested either.
                                    if ((brightnessStatus > 0) || (brightnessStatus == -1)) {
                                        areaRect = mLaunchSpec.getRect(LaunchSpec.BRIGHT_MINUS_TAP_AREA);
                                        setCurrentTouchedArea(areaRect, mTouchRadius);
                                        // Passes true for the minus area and false for the plus
                                        // area.
                                        changeBrightness(true);
                                        hasAreaAction = true;
                                    }
                                } else if (mLaunchSpec.getRect(LaunchSpec.BRIGHT_PLUS_TAP_AREA).contains(x, y)) {
                                    if ((brightnessStatus > 0) || (brightnessStatus == -1)) {
                                        areaRect = mLaunchSpec.getRect(LaunchSpec.BRIGHT_PLUS_TAP_AREA);
                                        setCurrentTouchedArea(areaRect, mTouchRadius);
                                        changeBrightness(false);
                                        hasAreaAction = true;
                                    }
                                } else if (getLBRect(1).contains(x, y)) {
                                    areaRect = getLBRect(1);
                                    setCurrentTouchedArea(areaRect, mTouchRadius);
                                    handleLauncherBarAreaTouch(areaRect, ConfigManager.getInstance().getLbTopLeft());
                                    hasAreaAction = true;
                                } else if (getLBRect(2).contains(x, y)) {
                                    areaRect = getLBRect(2);
                                    setCurrentTouchedArea(areaRect, mTouchRadius);
                                    handleLauncherBarAreaTouch(areaRect, ConfigManager.getInstance().getLbTopMiddle());
                                    hasAreaAction = true;
                                } else if (getLBRect(3).contains(x, y)) {
                                    areaRect = getLBRect(3);
                                    setCurrentTouchedArea(areaRect, mTouchRadius);
                                    handleLauncherBarAreaTouch(areaRect, ConfigManager.getInstance().getLbTopRight());
                                    hasAreaAction = true;
                                } else if (getLBRect(4).contains(x, y)) {
                                    areaRect = getLBRect(4);
                                    setCurrentTouchedArea(areaRect, mTouchRadius);
                                    handleLauncherBarAreaTouch(areaRect, ConfigManager.getInstance().getLbBottomLeft());
                                    hasAreaAction = true;
                                } else if (getLBRect(5).contains(x, y)) {
                                    areaRect = getLBRect(5);
                                    setCurrentTouchedArea(areaRect, mTouchRadius);
                                    handleLauncherBarAreaTouch(areaRect, ConfigManager.getInstance().getLbBottomRight());
                                    hasAreaAction = true;
                                }
                            }

                            if (!hasAreaAction) {
                                // close
                                if (mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA).contains(x, y)) {
                                    areaRect = mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA);
                                    setCurrentTouchedArea(areaRect, mTouchRadius);
                                    runNormalView();
                                    hasAreaAction = true;
                                }

                                // Shortcut and most-used areas are tested only from page 502 on,
                                // so page 501 reaches this block only for the close area.
                                if (mLauncherPageItem.getCurrent() >= 502) {
                                    int pos = -1;
                                    if (isBigItem) {

                                        if (mLaunchSpec.getRect(LaunchSpec.MOST_USED1_TAP_AREA_BIG).contains(x, y)) {
                                            areaRect = mLaunchSpec.getRect(LaunchSpec.MOST_USED1_TAP_AREA_BIG);
                                            pos = 0;
                                            isBigTapArea = true;
                                            hasAreaAction = true;
                                        } else if (mLaunchSpec.getRect(LaunchSpec.MOST_USED2_TAP_AREA_BIG).contains(x, y)) {
                                            areaRect = mLaunchSpec.getRect(LaunchSpec.MOST_USED2_TAP_AREA_BIG);
                                            pos = 1;
                                            isBigTapArea = true;
                                            hasAreaAction = true;
                                        } else if (mLaunchSpec.getRect(LaunchSpec.MOST_USED3_TAP_AREA_BIG).contains(x, y)) {
                                            areaRect = mLaunchSpec.getRect(LaunchSpec.MOST_USED3_TAP_AREA_BIG);
                                            pos = 2;
                                            isBigTapArea = true;
                                            hasAreaAction = true;
                                        } else if (mLaunchSpec.getRect(LaunchSpec.MOST_USED4_TAP_AREA_BIG).contains(x, y)) {
                                            areaRect = mLaunchSpec.getRect(LaunchSpec.MOST_USED4_TAP_AREA_BIG);
                                            pos = 3;
                                            isBigTapArea = true;
                                            hasAreaAction = true;
                                        }
                                    } else {
                                        // Launcher mode 1 uses six small shortcut areas and leaves
                                        // isBigTapArea false. Every other mode uses four big areas
                                        // and sets it, as the most-used items do.
                                        if (ConfigManager.getInstance().getLauncherMode() == 1) {
                                            if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT1_TAP_AREA).contains(x, y)) {
                                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT1_TAP_AREA);
                                                pos = 0;
                                                hasAreaAction = true;
                                            } else if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT2_TAP_AREA).contains(x, y)) {
                                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT2_TAP_AREA);
                                                pos = 1;
                                                hasAreaAction = true;
                                            } else if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT3_TAP_AREA).contains(x, y)) {
                                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT3_TAP_AREA);
                                                pos = 2;
                                                hasAreaAction = true;
                                            } else if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT4_TAP_AREA).contains(x, y)) {
                                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT4_TAP_AREA);
                                                pos = 3;
                                                hasAreaAction = true;
                                            } else if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT5_TAP_AREA).contains(x, y)) {
                                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT5_TAP_AREA);
                                                pos = 4;
                                                hasAreaAction = true;
                                            } else if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT6_TAP_AREA).contains(x, y)) {
                                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT6_TAP_AREA);
                                                pos = 5;
                                                hasAreaAction = true;
                                            }
                                        } else {
                                            if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT1_TAP_AREA_BIG).contains(x, y)) {
                                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT1_TAP_AREA_BIG);
                                                pos = 0;
                                                isBigTapArea = true;
                                                hasAreaAction = true;
                                            } else if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT2_TAP_AREA_BIG).contains(x, y)) {
                                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT2_TAP_AREA_BIG);
                                                pos = 1;
                                                isBigTapArea = true;
                                                hasAreaAction = true;
                                            } else if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT3_TAP_AREA_BIG).contains(x, y)) {
                                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT3_TAP_AREA_BIG);
                                                pos = 2;
                                                isBigTapArea = true;
                                                hasAreaAction = true;
                                            } else if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT4_TAP_AREA_BIG).contains(x, y)) {
                                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT4_TAP_AREA_BIG);
                                                pos = 3;
                                                isBigTapArea = true;
                                                hasAreaAction = true;
                                            }
                                        }
                                    }

                                    // pos stays -1 when no slot matched, so handleLauncherTap
                                    // receives only 0 to 3, or 0 to 5 in launcher mode 1.
                                    if (pos >= 0) {
                                        handleLauncherTap(pos, isBigItem, areaRect, x, y, isBigTapArea);
                                    }
                                }
                            }
                        }
                    }
                }

                // music
                if (AnimationManager.getInstance().getCurrentDrawMode() == 6) {
                    if (!hasAreaAction) {
                        // Without a connected node only the close area responds; the volume and
                        // playback controls are checked only while connected.
                        if (!isNodeConnected()) {
                            if (mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA).contains(x, y)) {
                                setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA), mTouchRadius);
                                runNormalView();
                                hasAreaAction = true;
                            }
                        } else {
                            if (mMusicSpec.getRect(MusicSpec.SOUND_DECREASE_TAP_AREA).contains(x, y)) {
                                setCurrentTouchedArea(mMusicSpec.getRect(MusicSpec.SOUND_DECREASE_TAP_AREA), mTouchRadius);
                                // Volume goes through handleSound and playback through
                                // handleMusic, each action looked up by its string key through
                                // TapAction.getItem.
                                LauncherManager.getInstance().handleSound(TapAction.getItem(getApplicationContext(), "PHONE_ACTION_DECREASE_VOLUME"));
                                hasAreaAction = true;
                            } else if (mMusicSpec.getRect(MusicSpec.SOUND_INCREASE_TAP_AREA).contains(x, y)) {
                                setCurrentTouchedArea(mMusicSpec.getRect(MusicSpec.SOUND_INCREASE_TAP_AREA), mTouchRadius);
                                LauncherManager.getInstance().handleSound(TapAction.getItem(getApplicationContext(), "PHONE_ACTION_INCREASE_VOLUME"));
                                hasAreaAction = true;
                            } else if (mMusicSpec.getRect(MusicSpec.PLAY_TAP_AREA).contains(x, y)) {
                                setCurrentTouchedArea(mMusicSpec.getRect(MusicSpec.PLAY_TAP_AREA), mTouchRadius);
                                LauncherManager.getInstance().handleMusic(TapAction.getItem(getApplicationContext(), "PHONE_ACTION_MUSIC_PLAY_PAUSE"));
                                hasAreaAction = true;
                            } else if (mMusicSpec.getRect(MusicSpec.PREV_TAP_AREA).contains(x, y)) {
                                setCurrentTouchedArea(mMusicSpec.getRect(MusicSpec.PREV_TAP_AREA), mTouchRadius);
                                LauncherManager.getInstance().handleMusic(TapAction.getItem(getApplicationContext(), "PHONE_ACTION_MUSIC_PREV"));
                                hasAreaAction = true;
                            } else if (mMusicSpec.getRect(MusicSpec.NEXT_TAP_AREA).contains(x, y)) {
                                setCurrentTouchedArea(mMusicSpec.getRect(MusicSpec.NEXT_TAP_AREA), mTouchRadius);
                                LauncherManager.getInstance().handleMusic(TapAction.getItem(getApplicationContext(), "PHONE_ACTION_MUSIC_NEXT"));
                                hasAreaAction = true;
                            } else if (mMusicSpec.getRect(MusicSpec.STOP_TAP_AREA).contains(x, y)) {
                                setCurrentTouchedArea(mMusicSpec.getRect(MusicSpec.STOP_TAP_AREA), mTouchRadius);
                                LauncherManager.getInstance().handleMusic(TapAction.getItem(getApplicationContext(), "PHONE_ACTION_MUSIC_STOP"));
                                hasAreaAction = true;
                            } else if (mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA).contains(x, y)) {
                                setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA), mTouchRadius);
                                runNormalView();
                                hasAreaAction = true;
                            }
                        }
                    }
                }

                // quick action details
                if (AnimationManager.getInstance().getCurrentDrawMode() == 7 ||
                        AnimationManager.getInstance().getCurrentDrawMode() == 10 ||
                        AnimationManager.getInstance().getCurrentDrawMode() == 11) {
                    if (!hasAreaAction) {
                        int pos = -1;

                        if (mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA).contains(x, y)) {
                            setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA), mTouchRadius);
                            runNormalView();
                            hasAreaAction = true;
                        }

                        if (!hasAreaAction) {
                            Rect areaRect = null;
                            if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT1_TAP_AREA_BIG).contains(x, y)) {
                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT1_TAP_AREA_BIG);
                                pos = 0;
                                hasAreaAction = true;
                            } else if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT2_TAP_AREA_BIG).contains(x, y)) {
                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT2_TAP_AREA_BIG);
                                pos = 1;
                                hasAreaAction = true;
                            } else if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT3_TAP_AREA_BIG).contains(x, y)) {
                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT3_TAP_AREA_BIG);
                                pos = 2;
                                hasAreaAction = true;
                            } else if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT4_TAP_AREA_BIG).contains(x, y)) {
                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT4_TAP_AREA_BIG);
                                pos = 3;
                                hasAreaAction = true;
                            }

                            if (pos >= 0) {
                                handleQATap(pos, areaRect, x, y);
                            }
                        }
                    }
                }

                // toggles
                if (AnimationManager.getInstance().getCurrentDrawMode() == 8) {
                    if (!hasAreaAction) {
                        int pos = -1;
                        Rect areaRect = null;

                        if (mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA).contains(x, y)) {
                            setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA), mTouchRadius);
                            runNormalView();
                            hasAreaAction = true;
                        }

                        if (!hasAreaAction) {
                            // Precedence here is center-top, then center, then left and right. A
                            // tap on the center area sets no position and is not claimed, so it
                            // continues to the paging and fallback checks. The only positions
                            // produced are 5, 3 and 4.
                            if (!mToggleSpec.getRect(ToggleSpec.TOGGLE_CENTER_TOP_TAP_AREA).contains(x, y)) {
                                if (!mToggleSpec.getRect(ToggleSpec.TOGGLE_CENTER_TAP_AREA).contains(x, y)) {
                                    if (mToggleSpec.getRect(ToggleSpec.TOGGLE_LB_TAP_AREA).contains(x, y)) {
                                        areaRect = mToggleSpec.getRect(ToggleSpec.TOGGLE_LB_TAP_AREA);
                                        pos = 3;
                                        hasAreaAction = true;
                                    } else if (mToggleSpec.getRect(ToggleSpec.TOGGLE_RB_TAP_AREA).contains(x, y)) {
                                        areaRect = mToggleSpec.getRect(ToggleSpec.TOGGLE_RB_TAP_AREA);
                                        pos = 4;
                                        hasAreaAction = true;
                                    }
                                }
                            } else {
                                areaRect = mToggleSpec.getRect(ToggleSpec.TOGGLE_CENTER_TOP_TAP_AREA);
                                pos = 5;
                                hasAreaAction = true;
                            }

                            if (pos >= 0) {
                                handleToggleTap(pos, areaRect, x, y);
                            }
                        }
                    }
                }

                // flashlight
                if (AnimationManager.getInstance().getCurrentDrawMode() == 9) {
                    if (!hasAreaAction) {
                        if (mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA).contains(x, y)) {
                            setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA), mTouchRadius);
                            // Called with false before leaving, the same call made below for any
                            // unclaimed tap. So every tap in mode 9 except the flash and color
                            // controls makes it.
                            setNightModeBrightnessForFlashlight(false);
                            runNormalView();
                            hasAreaAction = true;
                        }

                        if (!hasAreaAction) {
                            if (mFlashSpec.getRect(FlashSpec.FLASH_TAP_AREA).contains(x, y)) {
                                setCurrentTouchedArea(mFlashSpec.getRect(FlashSpec.FLASH_TAP_AREA), mTouchRadius);
                                onFlashLightStateChange();
                                hasAreaAction = true;
                            } else if (mFlashSpec.getRect(FlashSpec.COLOR_TAP_AREA).contains(x, y)) {
                                setCurrentTouchedArea(mFlashSpec.getRect(FlashSpec.COLOR_TAP_AREA), mTouchRadius);
                                onFlashLightColorChange();
                                hasAreaAction = true;
                            }
                        }

                        if (!hasAreaAction) {
                            setNightModeBrightnessForFlashlight(false);
                        }
                    }
                }

                // Modes 12 and 13 offer only the close area.
                if (AnimationManager.getInstance().getCurrentDrawMode() == 12) {
                    if (!hasAreaAction) {
                        if (mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA).contains(x, y)) {
                            setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA), mTouchRadius);
                            runNormalView();
                            hasAreaAction = true;
                        }
                    }
                }

                if (AnimationManager.getInstance().getCurrentDrawMode() == 13) {
                    if (!hasAreaAction) {
                        if (mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA).contains(x, y)) {
                            setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA), mTouchRadius);
                            runNormalView();
                            hasAreaAction = true;
                        }
                    }
                }

                // tracker
                if (AnimationManager.getInstance().getCurrentDrawMode() == 15) {
                    if (!hasAreaAction) {
                        if (mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA).contains(x, y)) {
                            setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA), mTouchRadius);
                            runNormalView();
                            hasAreaAction = true;
                        }

                        if (mTrackerPageItem.getCurrent() == 151) {
                            if (!hasAreaAction) {
                                // Minus calls removeItem and plus calls addItem, once per tap.
                                if (mFSpec.getRect(FeatureSpec.TRACKER_MINUS_TAP_AREA).contains(x, y)) {
                                    setCurrentTouchedArea(mFSpec.getRect(FeatureSpec.TRACKER_MINUS_TAP_AREA), mTouchRadius);
                                    TrackerManager.getInstance().removeItem();
                                    hasAreaAction = true;
                                } else if (mFSpec.getRect(FeatureSpec.TRACKER_PLUS_TAP_AREA).contains(x, y)) {
                                    setCurrentTouchedArea(mFSpec.getRect(FeatureSpec.TRACKER_PLUS_TAP_AREA), mTouchRadius);
                                    TrackerManager.getInstance().addItem();
                                    hasAreaAction = true;
                                }
                            }
                        }
                    }
                }

                // weather
                if (AnimationManager.getInstance().getCurrentDrawMode() == 2) {
                    if (!hasAreaAction) {
                        if (mWeatherPageItem.getCurrent() == 201) {
                            // Refresh is offered only on the first weather page and is suppressed
                            // while the last weather info reports an error. With no weather info
                            // yet, the tap is allowed.
                            if (mWeatherD1Spec.getRect("AREA_REFRESH_WEATHER_COO").contains(x, y) &&
                                    !(mLastWeatherInfo != null && mLastWeatherInfo.isError())) {
                                // Highlights a square of side mTouchRadius centered on the tap
                                // instead of the refresh rect. With mTouchRadius 40 at (100, 100)
                                // it spans (80, 80) to (120, 120). Integer division makes a radius
                                // of 41 give 20 on each side.
                                setCurrentTouchedArea(new Rect(x - mTouchRadius / 2, y - mTouchRadius / 2,
                                        x + mTouchRadius / 2, y + mTouchRadius / 2), mTouchRadius);
                                runWeatherUpdate();
                                hasAreaAction = true;
                            }
                        }
                    }
                }

                // app detail of a launcher item
                if (AnimationManager.getInstance().getCurrentDrawMode() == 500) {
                    if (!hasAreaAction) {
                        // Fetched once up front, so the app-info, run and uninstall branches all
                        // act on this same pending item.
                        LauncherItem li = LauncherManager.getInstance().getPendingLauncherItem();

                        if (mLaunchSpec.getRect(LaunchSpec.BOTTOM_CLOSE_TAP_AREA).contains(x, y)) {
                            setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.BOTTOM_CLOSE_TAP_AREA),
                                    mTouchRadius);
                            AnimationManager.getInstance().setCurrentDrawMode(5);
                            hasAreaAction = true;
                        } else if (mLaunchSpec.getRect(LaunchSpec.ACTION_APP_INFO_TAP_AREA).contains(x, y)) {
                            setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.ACTION_APP_INFO_TAP_AREA),
                                    mTouchRadius);
                            runAppInfoIntent(li);
                            AnimationManager.getInstance().setCurrentDrawMode(5);
                            hasAreaAction = true;
                        } else if (mLaunchSpec.getRect(LaunchSpec.ACTION_APP_RUN_TAP_AREA).contains(x, y)) {
                            setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.ACTION_APP_RUN_TAP_AREA),
                                    mTouchRadius);
                            // The mode is set back to 5 before the item is launched. The most-used
                            // list is refreshed only when the pending item was not opened from
                            // that list.
                            AnimationManager.getInstance().setCurrentDrawMode(5);
                            LauncherManager.getInstance().handleLauncherItem(li, true);
                            if (!LauncherManager.getInstance().isPendingMostUsed())
                                LauncherManager.getInstance().refreshTopMostUsed();
                            hasAreaAction = true;
                        } else if (mLaunchSpec.getRect(LaunchSpec.ACTION_APP_UNINSTALL_TAP_AREA).contains(x, y)) {
                            setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.ACTION_APP_UNINSTALL_TAP_AREA),
                                    mTouchRadius);
                            // System apps get an error message instead, and the screen stays in
                            // mode 500.
                            if (!li.isSystemApp()) {
                                runUninstallIntent(li);
                                AnimationManager.getInstance().setCurrentDrawMode(5);
                            } else {
                                showMessage(R.string.app_action_uninstall_error);
                            }
                            hasAreaAction = true;
                        }

                        // Any tap in mode 500 that misses the four actions closes the detail and
                        // is claimed. So the paging check and checkAreaWithoutAction never run
                        // while this screen is open.
                        if (!hasAreaAction) {
                            closeAppDetail(x, y);
                            hasAreaAction = true;
                        }
                    }
                }

                // Paging moves a page item only in modes 2, 4, 5, 1 and 15. In any other mode with
                // a pending detail mode, a tap on these areas still starts the animation and is
                // claimed.
                if (AnimationManager.getInstance().hasPendingDetailMode()) {
                    if (!hasAreaAction) {
                        if (mNextDetailItemArea.contains(x, y)) {
                            setCurrentTouchedArea(mNextDetailItemArea, mTouchRadius);

                            if (AnimationManager.getInstance().getCurrentDrawMode() == 2) {
                                mWeatherPageItem.setNext();
                            } else if (AnimationManager.getInstance().getCurrentDrawMode() == 4) {
                                mFitPageItem.setNext();
                            } else if (AnimationManager.getInstance().getCurrentDrawMode() == 5) {
                                mLauncherPageItem.setNext();
                            } else if (AnimationManager.getInstance().getCurrentDrawMode() == 1) {
                                mBatteryPageItem.setNext();
                            }else if (AnimationManager.getInstance().getCurrentDrawMode() == 15) {
                                mTrackerPageItem.setNext();
                            }

                            // mColorAlfaValueAnimator is started after every page change, in
                            // either direction.
                            startAnimation(mColorAlfaValueAnimator);
                            hasAreaAction = true;
                        } else if (mPrevDetailItemArea.contains(x, y)) {
                            setCurrentTouchedArea(mPrevDetailItemArea, mTouchRadius);

                            if (AnimationManager.getInstance().getCurrentDrawMode() == 2) {
                                mWeatherPageItem.setPrev();
                            } else if (AnimationManager.getInstance().getCurrentDrawMode() == 4) {
                                mFitPageItem.setPrev();
                            } else if (AnimationManager.getInstance().getCurrentDrawMode() == 5) {
                                mLauncherPageItem.setPrev();
                            } else if (AnimationManager.getInstance().getCurrentDrawMode() == 1) {
                                mBatteryPageItem.setPrev();
                            }else if (AnimationManager.getInstance().getCurrentDrawMode() == 15) {
                                mTrackerPageItem.setPrev();
                            }

                            startAnimation(mColorAlfaValueAnimator);
                            hasAreaAction = true;
                        }
                    }
                }

                // Fallback for detail-mode taps that nothing above claimed.
                if (!hasAreaAction) {
                    checkAreaWithoutAction(x, y);
                }
                break;

            // The checks run in a fixed order that sets precedence where areas overlap: the right,
            // left and middle indicators, home, the two top shortcuts, then the middle quick
            // action.
            case 0:

                if (mRightIndicatorArea.contains(x, y)) {
                    // The third argument differs per area: 2 for right, 0 for left, 1 for middle,
                    // and 8 and 7 for the two top shortcuts.
                    mPendingTouchIndicator = new PendingTouchIndicator(mPlaceHolder3TouchHighlightAreaRect,
                            ConfigManager.getInstance().getIndicatorRight(),
                            2);
                    setCurrentTouchedArea(mPendingTouchIndicator.getTouchArea(), mTouchRadius);
                    // With auto-lock state 0 the auto-lock view is shown instead of the action.
                    // The pending indicator is stored first either way.
                    if (ConfigManager.getInstance().getAutoLockState() != 0) {
                        handleIndicatorAreaTouch(mPendingTouchIndicator);
                    } else {
                        runAutoLockView();
                    }
                } else if (mLeftIndicatorArea.contains(x, y)) {
                    mPendingTouchIndicator = new PendingTouchIndicator(mPlaceHolder1TouchHighlightAreaRect,
                            ConfigManager.getInstance().getIndicatorLeft(),
                            0);
                    setCurrentTouchedArea(mPendingTouchIndicator.getTouchArea(), mTouchRadius);
                    if (ConfigManager.getInstance().getAutoLockState() != 0) {
                        handleIndicatorAreaTouch(mPendingTouchIndicator);
                    } else {
                        runAutoLockView();
                    }
                } else if (mMidIndicatorArea.contains(x, y)) {
                    mPendingTouchIndicator = new PendingTouchIndicator(mPlaceHolder2TouchHighlightAreaRect,
                            ConfigManager.getInstance().getIndicatorMid(),
                            1);
                    setCurrentTouchedArea(mPendingTouchIndicator.getTouchArea(), mTouchRadius);
                    if (ConfigManager.getInstance().getAutoLockState() != 0) {
                        handleIndicatorAreaTouch(mPendingTouchIndicator);
                    } else {
                        runAutoLockView();
                    }
                } else if (mHomeTouchHighlightAreaRect.contains(x, y)) {
                    setCurrentTouchedArea(mHomeTouchHighlightAreaRect, mTouchRadius);
                    // Home and the middle quick action store a Runnable that repeats the same call
                    // made directly below when the state is not 0.
                    mPendingTouchIndicator = new PendingTouchIndicator(new Runnable() {
                        @Override
                        public void run() {
                            runHomeView();
                        }
                    });
                    if (ConfigManager.getInstance().getAutoLockState() != 0) {
                        runHomeView();
                    } else {
                        runAutoLockView();
                    }
                } else if (mPlaceHolder_4_2_TouchHighlightAreaRect.contains(x, y)
                        && ConfigManager.getInstance().showTopShortcuts()) {
                    mPendingTouchIndicator = new PendingTouchIndicator(mPlaceHolder_4_2_TouchHighlightAreaRect,
                            ConfigManager.getInstance().getIndicator2(),
                            8);
                    setCurrentTouchedArea(mPendingTouchIndicator.getTouchArea(), mTouchRadius);
                    if (ConfigManager.getInstance().getAutoLockState() != 0) {
                        handleIndicatorAreaTouch(mPendingTouchIndicator);
                    } else {
                        runAutoLockView();
                    }
                } else if (mPlaceHolder_5_10_TouchHighlightAreaRect.contains(x, y)
                        && ConfigManager.getInstance().showTopShortcuts()) {
                    mPendingTouchIndicator = new PendingTouchIndicator(mPlaceHolder_5_10_TouchHighlightAreaRect,
                            ConfigManager.getInstance().getIndicator10(),
                            7);
                    setCurrentTouchedArea(mPendingTouchIndicator.getTouchArea(), mTouchRadius);
                    if (ConfigManager.getInstance().getAutoLockState() != 0) {
                        handleIndicatorAreaTouch(mPendingTouchIndicator);
                    } else {
                        runAutoLockView();
                    }
                } else if (mQAHighlightAreaRect.contains(x, y)
                        && ConfigManager.getInstance().isQaMiddleEnabled()) {
                    setCurrentTouchedArea(mQAHighlightAreaRect, mTouchRadius);
                    mPendingTouchIndicator = new PendingTouchIndicator(new Runnable() {
                        @Override
                        public void run() {
                            runQADetail(7);
                        }
                    });
                    if (ConfigManager.getInstance().getAutoLockState() != 0) {
                        runQADetail(7);
                    } else {
                        runAutoLockView();
                    }
                } else {
                    // Reached when no mode-0 area matched or the setting for the matched area was
                    // off.
                    setShowHighlightedTouchedArea(mTouchRadius);
                    onTappedOutsideAllActiveAreas();
                }
                break;
        }
        return hasAreaAction;
    }

    private void runHomeView() {
        checkTimer();
        AnimationManager.getInstance().setPendingDrawMode(5);
        AnimationManager.getInstance().setPendingDetailMode(501);
        AnimationManager.getInstance().animate();
    }

    /**
     * Builds a square of side mTouchRadius centred on the tap. A radius of 40 gives (x-20, y-20,
     * x+20, y+20). Integer division rounds down, so a radius of 41 also gives a half-side of 20.
     */
    private void closeAppDetail(int x, int y) {
        int halfSide = mTouchRadius / 2;
        setCurrentTouchedArea (new Rect(x - halfSide, y - halfSide, x + halfSide, y + halfSide), mTouchRadius);
        // Switches the draw mode immediately with no animation, unlike runHomeView, which queues
        // mode 5 and animates.
        AnimationManager.getInstance().setCurrentDrawMode(5);

    }

    private void runLauncherDetailApp() {
        checkTimer();
        // Sets the current draw mode directly with no pending mode or animation.
        AnimationManager.getInstance().setCurrentDrawMode(500);
    }

    private void handleLauncherBarAreaTouch(Rect rect, String str) {
        LauncherItem bar_button = LauncherManager.getInstance().handleLBTap(str);
        // The tap is acted on only when the launcher manager maps the string to an item and an
        // area is given.
        if (bar_button != null && rect != null) {
            setCurrentTouchedArea(rect, mTouchRadius);
            handleViewTap(bar_button);
        }
    }

    private void onFlashLightStateChange() {
        // 2 = blink, 1 = light
        if (ConfigManager.getInstance().getFlashLightState() == 2) {
            ConfigManager.getInstance().setFlashLightState(1);
            Log.d("H_WF", "onFlashLightStateChange() color  new State: FLASH_LIGHT_STATE_LIGHT");
        } else {
            ConfigManager.getInstance().setFlashLightState(2);
            Log.d("H_WF", "onFlashLightStateChange() color  new State: FLASH_LIGHT_STATE_BLINK");
        }
        // Restarts the blink timing so the new state begins from a fresh cycle with the light on.
        mLastFlashStart = 0;
        mLastFlashState = 1;
    }

    private void onFlashLightColorChange() {
        // cycles the flash light color through 1..4
        int lastColor = ConfigManager.getInstance().getFlashLightColor();
        int nextColor;
        // Values of 4 and above wrap to 1, and lower values step up by one, so a stored 0 becomes
        // 1.
        if (lastColor >= 4) {
            nextColor = 1;
        } else {
            nextColor = lastColor + 1;
        }
        ConfigManager.getInstance().setFlashLightColor(nextColor);
        // The flash bitmap is rebuilt only after the new colour is stored.
        refreshFlashBitmap(true);
    }

    /**
     * Marks the same tap-centred square as closeAppDetail, then falls back to the normal view.
     */
    private void checkAreaWithoutAction(int x, int y) {
        int halfSide = mTouchRadius / 2;
        setCurrentTouchedArea(new Rect(x - halfSide, y - halfSide, x + halfSide, y + halfSide), mTouchRadius);
        runNormalView();
    }

    /**
     * Queues the mode and clears any detail mode before animating, so the view opens without a
     * leftover detail state.
     */
    private void runView(int mode) {
        checkTimer();
        AnimationManager.getInstance().setPendingDrawMode(mode);
        AnimationManager.getInstance().resetDetailMode();
        AnimationManager.getInstance().animate();
    }

    private void runDayWeekStatsDetail() {
        refreshLauncherIcons();
        runView(13);
    }

    @Override
    protected void runNormalView() {
        // The base class handling runs before draw mode 0 is queued.
        super.runNormalView();
        runView(0);
    }

    private void runSettings() {
        LauncherManager.getInstance().handleLauncherItem(TapAction.getItem(getApplicationContext(), "WATCH_ACTION_SETTINGS"));
    }

    private void runMusicDetail() {
        checkTimer();
        refreshLauncherIcons();
        AnimationManager.getInstance().setPendingDrawMode(6);
        AnimationManager.getInstance().resetDetailMode();
        AnimationManager.getInstance().animate();
    }

    private void runQADetail(int mode) {
        checkTimer();
        refreshLauncherIcons();
        AnimationManager.getInstance().setPendingDrawMode(mode);
        AnimationManager.getInstance().resetDetailMode();
        AnimationManager.getInstance().animate();
    }

    private void runDeviceUsageDetail() {
        DeviceManager.getInstance().subscribe();
        runView(12);
    }

    private void runToggleDetail() {
        getPhoneStateData();
        runView(8);
    }

    private void runFlashLightDetail() {
        // The flash bitmap is prepared before the view is queued. Brightness and the wake lock are
        // applied after it.
        refreshFlashBitmap(false);
        runView(9);
        setNightModeBrightnessForFlashlight(true);
        setScreenWakeLock();
    }

    private void runFitDetail() {
        resolveRequireFitData();
        checkTimer();
        AnimationManager.getInstance().setPendingDrawMode(4);
        AnimationManager.getInstance().setPendingDetailMode(401);
        AnimationManager.getInstance().animate();
    }

    private void runBatteryDetail() {
        // Battery data is read first because the detail icons come from the last battery info.
        getBatteryData();
        refreshBatteryDetailBitmaps();
        checkTimer();
        AnimationManager.getInstance().setPendingDrawMode(1);
        AnimationManager.getInstance().setPendingDetailMode(101);
        AnimationManager.getInstance().animate();
    }

    @Override
    protected void runWeatherDetail() {
        super.runWeatherDetail();
        // A forced update in the error state is requested before the detail bitmaps are built from
        // mLastWeatherInfo.
        checkForceWeatherUpdateInErrorState();
        checkTimer();
        initWeatherDetailBitmaps ();
        AnimationManager.getInstance().setPendingDrawMode(2);
        AnimationManager.getInstance().setPendingDetailMode(201);
        AnimationManager.getInstance().animate();
    }

    @Override
    protected void refreshBatteryDetailBitmaps() {
        super.refreshBatteryDetailBitmaps();

        // Any exception leaves both battery detail bitmaps at their previous values.
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), WearBatteryManager.getInstance().getLastBatteryInfo()
                    .getIconResId(3, false, false));
            PointF iconResPoint = applyPointValueFromSpec(mBatterySpec.getF("ICON_BATTERY_SIZE"), new PointF(bitmap.getWidth(), bitmap.getHeight()));
            mBatteryDetailWatchValueBitmap = Bitmap.createScaledBitmap(bitmap, (int) iconResPoint.x, (int) iconResPoint.y, true);

            bitmap = BitmapFactory.decodeResource(getResources(), WearBatteryManager.getInstance().getLastBatteryInfo()
                    .getIconResId(3, true, false));
            iconResPoint = applyPointValueFromSpec(mBatterySpec.getF("ICON_BATTERY_SIZE"), new PointF(bitmap.getWidth(), bitmap.getHeight()));
            mBatteryDetailPhoneValueBitmap = Bitmap.createScaledBitmap(bitmap, (int) iconResPoint.x, (int) iconResPoint.y, true);
            // createScaledBitmap hands back the decoded bitmap itself when it already has the size
            if (bitmap != mBatteryDetailPhoneValueBitmap) {
                releaseBitmap(bitmap);
            }
        } catch (Exception ignored) {
        }
    }

    private void initWeatherDetailBitmaps() {
        // Each icon is decoded and scaled only while its field is still null, so later calls reuse
        // the existing bitmap.
        if (mWeatherWindBitmap == null) {
            mWeatherWindBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wind);
            PointF windResPoint = applyPointValueFromSpec(30F, new PointF(mWeatherWindBitmap.getWidth(), mWeatherWindBitmap.getHeight()));
            mWeatherWindBitmap = Bitmap.createScaledBitmap(mWeatherWindBitmap, (int) windResPoint.x, (int) windResPoint.y, true);
        }

        if (mWeatherSunriseBitmap == null) {
            mWeatherSunriseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sunrise);
            PointF sunrisePoint = applyPointValueFromSpec(30F, new PointF(mWeatherSunriseBitmap.getWidth(), mWeatherSunriseBitmap.getHeight()));
            mWeatherSunriseBitmap = Bitmap.createScaledBitmap(mWeatherSunriseBitmap, (int) sunrisePoint.x, (int) sunrisePoint.y, true);
        }

        if (mWeatherSunsetBitmap == null) {
            mWeatherSunsetBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sunset);
            PointF sunsetPoint = applyPointValueFromSpec(30F, new PointF(mWeatherSunsetBitmap.getWidth(), mWeatherSunsetBitmap.getHeight()));
            mWeatherSunsetBitmap = Bitmap.createScaledBitmap(mWeatherSunsetBitmap, (int) sunsetPoint.x, (int) sunsetPoint.y, true);
        }
        // Runs on every call, while the three fixed icons above are set up only once.
        refreshDetailWeatherBitmaps ();
    }

    private void refreshDetailWeatherBitmaps() {

        // One try block covers every refresh below, so an exception at any step (for example a
        // null mLastWeatherInfo) stops the rest, and each later bitmap keeps whatever it held
        // before.
        try {
            Calendar sunriseCal = mLastWeatherInfo.getSunriseCalendar();
            Calendar sunsetCal = mLastWeatherInfo.getSunsetCalendar();

            mWeatherBigBitmap = BitmapFactory.decodeResource(getResources(), mLastWeatherInfo.getIconResId(isNightOrEvening(), 2, false));
            // decodeResource returns null for a resource it cannot decode, and the big icon is
            // then left null.
            if (mWeatherBigBitmap != null) {
                PointF settingBigResPoint = applyPointValueFromSpec(100F, new PointF(mWeatherBigBitmap.getWidth(), mWeatherBigBitmap.getHeight()));
                mWeatherBigBitmap = Bitmap.createScaledBitmap(mWeatherBigBitmap, (int) settingBigResPoint.x, (int) settingBigResPoint.y, true);
            }

            // The f71 and f72 icons are decoded twice: once here at the WeatherDetail1Spec size
            // and again below at the WeatherDetail3Spec size.
            if (mLastWeatherInfo.f71 != null) {
                mWeatherF1Bitmap = refreshWeatherForecastBitmaps(mLastWeatherInfo.f71.getIconResId(isNightOrEvening(), 3, false));
            }
            if (mLastWeatherInfo.f72 != null) {
                mWeatherF2Bitmap = refreshWeatherForecastBitmaps(mLastWeatherInfo.f72.getIconResId(isNightOrEvening(), 3, false));
            }

            if (mLastWeatherInfo.f31 != null) {
                // Hourly entries decide day or night from their own hour against that day's
                // sunrise and sunset. The daily entries further down use the current time of day
                // instead.
                mf31Bitmap = refresh3WeatherBitmaps(mLastWeatherInfo.f31.getIconResId(mLastWeatherInfo.f31.isNightOrEveningHour(sunriseCal, sunsetCal), 5, false));
            }
            if (mLastWeatherInfo.f32 != null) {
                mf32Bitmap = refresh3WeatherBitmaps(mLastWeatherInfo.f32.getIconResId(mLastWeatherInfo.f32.isNightOrEveningHour(sunriseCal, sunsetCal), 5, false));
            }
            if (mLastWeatherInfo.f33 != null) {
                mf33Bitmap = refresh3WeatherBitmaps(mLastWeatherInfo.f33.getIconResId(mLastWeatherInfo.f33.isNightOrEveningHour(sunriseCal, sunsetCal), 5, false));
            }
            if (mLastWeatherInfo.f34 != null) {
                mf34Bitmap = refresh3WeatherBitmaps(mLastWeatherInfo.f34.getIconResId(mLastWeatherInfo.f34.isNightOrEveningHour(sunriseCal, sunsetCal), 5, false));
            }

            if (mLastWeatherInfo.f35 != null) {
                mf35Bitmap = refresh3WeatherBitmaps(mLastWeatherInfo.f35.getIconResId(mLastWeatherInfo.f35.isNightOrEveningHour(sunriseCal, sunsetCal), 5, false));
            }

            if (mLastWeatherInfo.f36 != null) {
                mf36Bitmap = refresh3WeatherBitmaps(mLastWeatherInfo.f36.getIconResId(mLastWeatherInfo.f36.isNightOrEveningHour(sunriseCal, sunsetCal), 5, false));
            }
            if (mLastWeatherInfo.f37 != null) {
                mf37Bitmap = refresh3WeatherBitmaps(mLastWeatherInfo.f37.getIconResId(mLastWeatherInfo.f37.isNightOrEveningHour(sunriseCal, sunsetCal), 5, false));
            }

            if (mLastWeatherInfo.f71 != null) {
                mf71Bitmap = refresh7WeatherBitmaps(mLastWeatherInfo.f71.getIconResId(isNightOrEvening(), 3, false));
            }
            if (mLastWeatherInfo.f72 != null) {
                mf72Bitmap = refresh7WeatherBitmaps(mLastWeatherInfo.f72.getIconResId(isNightOrEvening(), 3, false));
            }
            if (mLastWeatherInfo.f73 != null) {
                mf73Bitmap = refresh7WeatherBitmaps(mLastWeatherInfo.f73.getIconResId(isNightOrEvening(), 3, false));
            }

            if (mLastWeatherInfo.f74 != null) {
                mf74Bitmap = refresh7WeatherBitmaps(mLastWeatherInfo.f74.getIconResId(isNightOrEvening(), 3, false));
            }

            if (mLastWeatherInfo.f75 != null) {
                mf75Bitmap = refresh7WeatherBitmaps(mLastWeatherInfo.f75.getIconResId(isNightOrEvening(), 3, false));
            }

            if (mLastWeatherInfo.f76 != null) {
                mf76Bitmap = refresh7WeatherBitmaps(mLastWeatherInfo.f76.getIconResId(isNightOrEvening(), 3, false));
            }
            if (mLastWeatherInfo.f77 != null) {
                mf77Bitmap = refresh7WeatherBitmaps(mLastWeatherInfo.f77.getIconResId(isNightOrEvening(), 3, false));
            }

        } catch (Exception ignore) {
        }
    }

    /**
     * Returns null when the resource does not decode, because the null bitmap throws on getWidth
     * and that exception is swallowed. If only the scaling fails, it returns the unscaled decoded
     * bitmap.
     */
    private Bitmap refreshWeatherForecastBitmaps(int weatherIconRes) {
        Bitmap tempBitmap = null;
        try {
            tempBitmap = BitmapFactory.decodeResource(getResources(), weatherIconRes);
            PointF iconSize = applyPointValueFromSpec(mWeatherD1Spec.getF (WeatherDetail1Spec.ICON_SIZE), new PointF (tempBitmap.getWidth(), tempBitmap.getHeight()));
            tempBitmap = Bitmap.createScaledBitmap(tempBitmap, (int) iconSize.x, (int) iconSize.y, true);
        } catch (Exception ignored) {
        }
        return tempBitmap;
    }

    private Bitmap refresh3WeatherBitmaps(int weatherIconRes) {
        Bitmap tempBitmap = null;
        try {
            tempBitmap = BitmapFactory.decodeResource(getResources(), weatherIconRes);
            PointF iconSize = applyPointValueFromSpec(mWeatherD2Spec.getF (WeatherDetail2Spec.ICON_SIZE), new PointF (tempBitmap.getWidth(), tempBitmap.getHeight()));
            tempBitmap = Bitmap.createScaledBitmap(tempBitmap, (int) iconSize.x, (int) iconSize.y, true);
        } catch (Exception ignored) {
        }
        return tempBitmap;
    }

    private Bitmap refresh7WeatherBitmaps(int weatherIconRes) {
        Bitmap tempBitmap = null;
        try {
            tempBitmap = BitmapFactory.decodeResource(getResources(), weatherIconRes);
            PointF iconSize = applyPointValueFromSpec(mWeatherD3Spec.getF (WeatherDetail3Spec.ICON_SIZE), new PointF (tempBitmap.getWidth(), tempBitmap.getHeight()));
            tempBitmap = Bitmap.createScaledBitmap(tempBitmap, (int) iconSize.x, (int) iconSize.y, true);
        } catch (Exception ignored) {
        }
        return tempBitmap;
    }

    private void releaseDetailsBitmap() {
        releaseBitmap(mWeatherWindBitmap);
        releaseBitmap(mWeatherSunriseBitmap);
        releaseBitmap(mWeatherSunsetBitmap);
        releaseBitmap(mWeatherBigBitmap);

        releaseBitmap(mWeatherF1Bitmap);
        releaseBitmap(mWeatherF2Bitmap);
    }

    /**
     * Skips null and already recycled bitmaps, so repeated calls are harmless.
     */
    private void releaseBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private void drawHourHand(Canvas canvas) {
        int handTransparencyLevel = ConfigManager.getInstance().getHandTransparencyLevel();
        // The configured transparency applies only in interactive mode. Ambient mode always draws
        // the hand fully opaque.
        if (isCurrentWatchModeInterActive()) {
            mHourHandPaint.setAlpha(handTransparencyLevel);
        } else {
            mHourHandPaint.setAlpha(255);
        }
        canvas.save();
        canvas.translate(mWatchFaceCenter.x, mWatchFaceCenter.y);
        canvas.rotate(mCurrentDegreesHour);

        // Both the position and the size come from the interactive bitmap even when the ambient
        // one is drawn, so the two are expected to share dimensions. With a height of 200 and an
        // offset of 15, the hand spans y = -185..15 around the centre, pointing up before
        // rotation.
        if (mHandHourBitmap != null && mHandAmbientHourBitmap != null)
            canvas.drawBitmap(isCurrentWatchModeInterActive() ? mHandHourBitmap : mHandAmbientHourBitmap,
                    0F - (mHandHourBitmap.getWidth() / 2F), 0 - mHandHourBitmap.getHeight() + getOffsetValue(15F), mHourHandPaint);

        canvas.restore();
    }

    private void drawMinuteHand(Canvas canvas) {
        int handTransparencyLevel = ConfigManager.getInstance().getHandTransparencyLevel();
        if (isCurrentWatchModeInterActive()) {
            mMinuteHandPaint.setAlpha(handTransparencyLevel);
        } else {
            mMinuteHandPaint.setAlpha(255);
        }
        canvas.save();
        canvas.translate(mWatchFaceCenter.x, mWatchFaceCenter.y);
        canvas.rotate(mCurrentDegreesMinute);

        // The minute hand uses the same placement rule as the hour hand. The interactive bitmap's
        // size positions whichever bitmap is drawn.
        if (mHandMinuteBitmap != null && mHandAmbientMinuteBitmap != null)
            canvas.drawBitmap(isCurrentWatchModeInterActive() ? mHandMinuteBitmap : mHandAmbientMinuteBitmap,
                    0F - (mHandMinuteBitmap.getWidth() / 2F), 0 - mHandMinuteBitmap.getHeight() + getOffsetValue(15F), mMinuteHandPaint);

        canvas.restore();
    }

    private void drawSecondHand(Canvas canvas) {
        int handTransparencyLevel = ConfigManager.getInstance().getHandTransparencyLevel();
        if (isCurrentWatchModeInterActive()) {
            mSecondHandPaint.setAlpha(handTransparencyLevel);
        } else {
            mSecondHandPaint.setAlpha(255);
        }

        getTime();
        float secondHandHeight = mNormalSpec.getP("ICON_SECOND_HAND_SIZE").y;
        float centerOffset = mNormalSpec.getF ("ICON_SECOND_HAND_OFFSET");
        canvas.save();
        canvas.translate(mWatchFaceCenter.x, mWatchFaceCenter.y);
        canvas.rotate(mCurrentDegreesSecond, 0F, 0F);

        // The line starts centerOffset below the pivot and ends (height - centerOffset) above it,
        // so its total length is the spec height. With a height of 150 and an offset of 20, it
        // runs from y = 20 to y = -130.
        canvas.drawLine(0F, centerOffset, 0F, -1 * (secondHandHeight - centerOffset), mSecondHandPaint);

        canvas.restore();
    }

    /**
     * Returns the position of the accent colour in the spec list. It returns 0 when there is no
     * match, which cannot be told apart from a match on the first entry.
     */
    private int getAccentIndexColor() {
        int retColor = 0;
        for (int i = 0; i < getColorList().size(); i++) {
            int color = getColorList().get(i);
            if (mAccentColor == color) {
                retColor = i;
                break;
            }
        }
        return retColor;
    }

    /**
     * The list is built once from the spec and then cached. Spec colours read after that are not
     * picked up.
     */
    private List<Integer> getColorList() {

        if (mColorsList == null) {
            mColorsList = new ArrayList<Integer>();
            mColorsList.add(mNormalSpec.getColor("COLOR_1"));
            mColorsList.add(mNormalSpec.getColor("COLOR_2"));
            mColorsList.add(mNormalSpec.getColor("COLOR_3"));
            mColorsList.add(mNormalSpec.getColor("COLOR_4"));
            mColorsList.add(mNormalSpec.getColor("COLOR_5"));
            mColorsList.add(mNormalSpec.getColor("COLOR_6"));
            mColorsList.add(mNormalSpec.getColor("COLOR_7"));
            mColorsList.add(mNormalSpec.getColor("COLOR_8"));
        }
        return mColorsList;
    }

    /**
     * Uses a fixed default accent colour.
     */
    private void setBgColor () {
        setBgColor (false, -258561174);
    }

    /**
     * mAccentColor must be assigned before setSecondsColor reads it, and mBgColor before
     * getBgColor feeds the animation circle paint. mAnimationCirclePaint must already exist.
     */
    private void setBgColor(boolean setToDefault, int color) {
        mBaseBgColor = mNormalSpec.getColor("BG_COLOR");
        mAccentColor = color;
        setSecondsColor();
        Log.d("H_WF", "setBgColor: color:" + color);
        // opaque black when true black is enabled
        mBgColor = ConfigManager.getInstance().useTrueBlack() ? Color.BLACK : mBaseBgColor;

        mAnimationCirclePaint.setColor(getBgColor());
        handleTouchColor();
    }

    private void setSecondsColor() {
        mSecondHandPaint.setColor(mAccentColor);
    }

    private void changeBrightness(boolean decrease) {
        getBrightness(ConfigManager.getInstance());
        Log.d("H_WF", "BRIGHTNESS changeBrightness before change: mCurrentBrightness:" + mCurrentBrightness);
        changeBrightnessWrapper(decrease);

    }

    @Override
    protected void onBrightnessChanged(int actionType, boolean saveNeeded) {
        // Only a save request stores mTempBrightness and copies it into mCurrentBrightness.
        // Otherwise the stored brightness stays unchanged.
        super.onBrightnessChanged(actionType, saveNeeded);
        Log.d("H_WF", "BRIGHTNESS onBrightnessChanged after change: mCurrentBrightness:" + mCurrentBrightness + " mTempBrightness:" + mTempBrightness + " type:" + actionType + " withSaveState:" + saveNeeded);
        if (saveNeeded) {
            ConfigManager.getInstance().setBrightness(mTempBrightness);
            mCurrentBrightness = mTempBrightness;
        }
    }

    private void handleLauncherTap(int complicationId, boolean showAlways, Rect areaRect, int x, int y) {
        // This overload always passes false for the last argument.
        handleLauncherTap(complicationId, showAlways, areaRect, x, y, false);
    }

    private void handleLauncherTap(int launcherItemIndex, boolean isMostUsedAction, Rect touchArea, int tapX, int tapY, boolean isBigTapArea) {

        int launcherCurrentPageOffset = 0;
        // Pages below 503 keep offset 0, so the tapped area index is used as the absolute item
        // index.
        if (mLauncherPageItem.getCurrent() >= 503){
            int curPage = mLauncherPageItem.getCurrent() - mLauncherPageItem.getPageBase();
            int previousPageCount = curPage - 3;
            // The per-page count must match the one in setMaxLaunhcerItems, or taps and page
            // limits disagree.
            int itemsPerPage = ConfigManager.getInstance().getLauncherMode() == 1 ? 6 : 4;
            // Offset is items per page (6 in launcher mode 1, else 4) times previousPageCount. With
            // curPage 5 in mode 1 that is 6 * 2 = 12, so area index 1 maps to item 13.
            launcherCurrentPageOffset = itemsPerPage * previousPageCount;
        }
        int absoluteItemIndex = launcherItemIndex + launcherCurrentPageOffset;

        Log.d("H_WF", "handleLauncherTap: isMostUsed" + (isMostUsedAction) + " ," +
                "tapped on area index: " + String.valueOf(launcherItemIndex) +
                " currentItemIndex:" + String.valueOf(absoluteItemIndex));

        boolean usingDetailApps = ConfigManager.getInstance().isExtendedLauncherEnabled();
        if (LauncherManager.getInstance().handleTap(absoluteItemIndex, isMostUsedAction, usingDetailApps) != null && touchArea != null) {
            int touchRadius = 0;
            // Big tap areas use the larger touch radius for the highlight; other items use
            // mTouchRadius.
            if (isBigTapArea){
                touchRadius = (int) mLaunchSpec.getF(LaunchSpec.BIG_TOUCH_RADIUS);
            }else{
                touchRadius = mTouchRadius;
            }

            setCurrentTouchedArea(touchArea, touchRadius);
            if (usingDetailApps) {
                runLauncherDetailApp();
            }
        } else {
            checkAreaWithoutAction(tapX, tapY);
        }
    }

    private void handleToggleTap(int areaIndex, Rect touchArea, int tapX, int tapY) {
        Log.d("H_WF", "handleToggleTap: tapped on area index: " + String.valueOf(areaIndex));
        LauncherItem launcherItem = LauncherManager.getInstance().handleToggleTap(areaIndex);
        if (launcherItem != null && touchArea != null) {
            setCurrentTouchedArea(touchArea, (int) mLaunchSpec.getF(LaunchSpec.BIG_TOUCH_RADIUS));

            if (launcherItem.isView()) {
                String action = launcherItem.getTapAction();
                // Only the flashlight action opens a detail view from a toggle tap. Other view
                // actions do nothing here.
                if (action.equals("WATCH_APP_FLASHLIGHT")) {
                    runFlashLightDetail();
                }
            }
            // Return here so the fallback area check only runs when no toggle item or touch area
            // was found.
            return;
        }
        checkAreaWithoutAction(tapX, tapY);
    }

    @Override
    protected void handleIndicatorAreaTouch(PendingTouchIndicator indicator) {
        super.handleIndicatorAreaTouch(indicator);
        if (indicator != null) {
            LauncherItem launcherItem = LauncherManager.getInstance().handleIndicatorTap(indicator.getKey());
            if (launcherItem != null && indicator.getTouchArea() != null) {
                if (launcherItem.isComplicationsProvider()) {
                    // The entry is stored in onComplicationDataUpdate. A missing id, or data that
                    // arrived as null, lands in the log branch below.
                    ComplicationData complicationData = mActiveComplicationDataSparseArray.get(indicator.getComplicationsId());
                    if (complicationData != null) {
                        // A provider tap action takes precedence; the permission request runs only
                        // when there is none and the type is TYPE_NO_PERMISSION.
                        if (complicationData.getTapAction() != null) {
                            try {
                                complicationData.getTapAction().send();
                            } catch (PendingIntent.CanceledException e) {
                                Log.e("H_WF", "handleIndicatorAreaTouch() tap action error: " + e);
                            }
                        } else if (complicationData.getType() == ComplicationData.TYPE_NO_PERMISSION) {
                            // provider is missing the permission, ask the user for it
                            startActivity(ComplicationHelperActivity.createPermissionRequestHelperIntent(getApplicationContext(),
                                    ConfigManager.getInstance().getWatchFaceComponent()));
                        }
                    } else {
                        Log.d("H_WF", "handleIndicatorAreaTouch() No PendingIntent for complication "
                                + indicator.getComplicationsId() + ".");
                    }
                } else {
                    handleViewTap(launcherItem);
                }
            }
        }
    }

    @Override
    protected void handleShortcutAreaTouch(PendingTouchIndicator indicator) {
        super.handleShortcutAreaTouch(indicator);
        if (indicator != null) {
            LauncherItem launcherItem = LauncherManager.getInstance().handleShortcutTap(indicator.getKey());
            if (launcherItem != null && indicator.getTouchArea() != null) {
                handleViewTap(launcherItem);
            }
        }
    }

    @Override
    protected void handleViewTap(LauncherItem launcherItem) {
        super.handleViewTap(launcherItem);
        // Non-view items and unknown actions are ignored after the superclass handling.
        if (launcherItem.isView()) {
            String action = launcherItem.getTapAction();
            switch (action) {
                case "VIEW_MY_DAY_WEEK_STATS":
                    runDayWeekStatsDetail();
                    break;
                case "WATCH_APP_FLASHLIGHT":
                    runFlashLightDetail();
                    break;
                case "VIEW_MY_WEATHER":
                    runWeatherDetail();
                    break;
                case "VIEW_MY_TOGGLES":
                    runToggleDetail();
                    break;
                case "VIEW_MY_DEVICE_USAGE":
                    runDeviceUsageDetail();
                    break;
                case "VIEW_MY_MUSIC_CONTROL":
                    runMusicDetail();
                    break;
                case "VIEW_MY_BATTERY":
                    runBatteryDetail();
                    break;
                case "VIEW_MY_FIT":
                    runFitDetail();
                    break;
                default:
                    break;
            }
        }
    }

    private void handleQATap(int indexOfTappedArea, Rect touchArea, int tapX, int tapY) {
        Log.d("H_WF", "handleQATap: tapped on area index: " + String.valueOf(indexOfTappedArea));

        LauncherItem launcherItem = LauncherManager.getInstance().handleQATap(indexOfTappedArea, geCurrentQaPanelType());
        if (launcherItem != null && touchArea != null) {
            setCurrentTouchedArea(touchArea, (int) mLaunchSpec.getF(LaunchSpec.BIG_TOUCH_RADIUS));

            handleViewTap(launcherItem);
            return;
        }
        checkAreaWithoutAction(tapX, tapY);
    }

    @Override
    public void onDataChanged(List<LauncherItem> supportedActionsIndicatorData) {
        // The passed list is ignored; only the flag is raised.
        mLauncherDataChanged = true;
    }

    @Override
    public void onLauncherCommand(String path, String value) {
        // String.valueOf turns a null value into the text "null" instead of throwing.
        putMessage(path, String.valueOf(value).getBytes(), new DataResultCallback() {
            @Override
            public void onResult(boolean isOk) {
                Log.d("H_WF", "onLauncherCommand SendMessageResult onResult callback isOk:" + isOk);
            }
        });
    }

    @Override
    public void onWatchPackagesChanged() {
        super.onWatchPackagesChanged();
        // Page limits depend on the installed package count, so recompute them whenever packages
        // change.
        setMaxLaunhcerItems();

        checkInBrightnessControlAppInstalled(ConfigManager.getInstance());
    }

    private void setMaxLaunhcerItems(){

        if (LauncherManager.getInstance().getAllData()!= null) {

            int launcherItemsTotal = LauncherManager.getInstance().getAllData().size();
            int itemsPerPage = ConfigManager.getInstance().getLauncherMode() == 1 ? 6 : 4;

            int metaItems = 1;
            // One page for the base, plus one more when the last page is partly filled.
            metaItems += launcherItemsTotal % itemsPerPage == 0 ? 0 : 1; //add 1 if last page is not full of items

            // Math.ceil gets an already truncated int quotient here, so this adds the number of
            // full pages: 10 items at 4 per page give 1 + 1 + 2 = 4, so max becomes 505.
            metaItems = metaItems + (int) Math.ceil(launcherItemsTotal / itemsPerPage);

            mLauncherPageItem.setMax(501 + metaItems);

        }
    }

    @Override
    public void onToggleClicked(final String key, boolean isEnabled, boolean runAction) {
        if (key.equals("TOGGLE_ACTION_WEAR_NIGHT_MODE")) {
            Log.d("H_WF", "onToggleClicked  - TOGGLE_ACTION_WEAR_NIGHT_MODE");
            setNightModeForce(isEnabled ? 1 : 0);
            if (ConfigManager.getInstance().getNightModeDecreaseBrightness()){
                setNightModeBrightness(isEnabled);
            }
        }
    }

    @Override
    protected void resyncConfigData() {
        super.resyncConfigData();

        requestWeatherData();
    }

    @Override
    protected void onHandleGetWatchPackages() {
        super.onHandleGetWatchPackages();
        Log.d("H_WF", "onHandleGetWatchPackages");
        float iconSize = mLaunchSpec.getF(LaunchSpec.ICON_SIZE_BIG);
        sendPackagesDataToPhone(LauncherManager.getInstance().getQAData(), iconSize);

    }

    @Override
    protected void onHandleToggleInfo(DataMap dataMap) {
        super.onHandleToggleInfo(dataMap);
        LauncherManager.getInstance().setPhoneStateDataFromPhone(dataMap);
        // Night mode is pushed after the phone state so the launcher sees both together.
        LauncherManager.getInstance().setNightMode(isInNightMode());
    }

    public boolean isColorDark(int color) {
        // Perceived darkness from the 0.299/0.587/0.114 luminance weights. Pure blue gives 1 -
        // 0.114 = 0.886, which is dark. Mid gray 128 gives about 0.498, which is not. White gives
        // 0.
        return 1.0d - ((((Color.red(color) * 0.299d) + (Color.green(color) * 0.587d)) + (Color.blue(color) * 0.114d)) / 255.0d) >= 0.65d;
    }

    private void initializeComplication() {
        Log.d("H_WF", "initializeComplications()");

        // Must run before the first complication update, because onComplicationDataUpdate writes
        // into this array without a null check.
        mActiveComplicationDataSparseArray = new SparseArray<>(ComplicationConfigActivity.COMPLICATION_IDS.length);
        mWatchFaceEngine.setActiveComplications(ComplicationConfigActivity.COMPLICATION_IDS);
    }

    @Override
    public void onComplicationDataUpdate(int watchFaceComplicationId, ComplicationData complicationData) {
        Log.d("H_WF", "onComplicationDataUpdate() id: " + watchFaceComplicationId);

        // Stored before the null check, so a null update also overwrites the previous data for
        // this id and later taps find nothing to send.
        mActiveComplicationDataSparseArray.put(watchFaceComplicationId, complicationData);
        Drawable complicationDrawable = null;
        Drawable complicationDrawableBurnIn = null;

        // Null data leaves the slot's drawables and empty flag as they were, but the redraw still
        // happens.
        if (complicationData != null) {
            // The normal icon wins over the small image. The burn-in icon is kept beside either,
            // and a drawable the data lacks is cleared to null.
            if (complicationData.getIcon() != null) {
                complicationDrawable = complicationData.getIcon().loadDrawable(getApplicationContext());
            } else if (complicationData.getSmallImage() != null) {
                complicationDrawable = complicationData.getSmallImage().loadDrawable(getApplicationContext());
            }
            if (complicationData.getBurnInProtectionIcon() != null) {
                complicationDrawableBurnIn = complicationData.getBurnInProtectionIcon().loadDrawable(getApplicationContext());
            }
            // Ids without a case here are only stored for tap handling and get no bitmap item.
            switch (watchFaceComplicationId) {
                case 0: // left
                    mLeftComplicationEmpty = complicationData.getType() == ComplicationData.TYPE_EMPTY;
                    mLeftComplicationBitmapItem.setDrawable(complicationDrawable);
                    mLeftComplicationBitmapItem.setBurnInDrawable(complicationDrawableBurnIn);
                    break;
                case 2: // right
                    mRightComplicationEmpty = complicationData.getType() == ComplicationData.TYPE_EMPTY;
                    mRightComplicationBitmapItem.setDrawable(complicationDrawable);
                    mRightComplicationBitmapItem.setBurnInDrawable(complicationDrawableBurnIn);
                    break;
                case 1: // bottom
                    mBottomComplicationEmpty = complicationData.getType() == ComplicationData.TYPE_EMPTY;
                    mBottomComplicationBitmapItem.setDrawable(complicationDrawable);
                    mBottomComplicationBitmapItem.setBurnInDrawable(complicationDrawableBurnIn);
                    break;
                case 7: // left 10
                    mLeft10ComplicationEmpty = complicationData.getType() == ComplicationData.TYPE_EMPTY;
                    mLeft10ComplicationBitmapItem.setDrawable(complicationDrawable);
                    mLeft10ComplicationBitmapItem.setBurnInDrawable(complicationDrawableBurnIn);
                    break;
                case 8: // right 2
                    mRight2ComplicationEmpty = complicationData.getType() == ComplicationData.TYPE_EMPTY;
                    mRight2ComplicationBitmapItem.setDrawable(complicationDrawable);
                    mRight2ComplicationBitmapItem.setBurnInDrawable(complicationDrawableBurnIn);
                    break;
            }
        }

        invalidate();
    }

    @Override
    protected void onEngineCreated() {
        super.onEngineCreated();
        initializeComplication();

    }

    @Override
    protected void onSoundVibrationTestRequestReceived() {
        super.onSoundVibrationTestRequestReceived();
        handleHourlySoundAndVibration();
    }

    private void handleHourlySoundAndVibration(){

        boolean isOnCharger = WearBatteryManager.getInstance().getLastBatteryInfo().isCharging();

        boolean hasInterruptionFilter = false;
        int interruptionFilter = 0;
        try {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                interruptionFilter = notificationManager.getCurrentInterruptionFilter();
                // Priority-only, none and alarms-only filters count as do-not-disturb; ALL and
                // UNKNOWN do not.
                if (interruptionFilter == NotificationManager.INTERRUPTION_FILTER_PRIORITY
                        || interruptionFilter == NotificationManager.INTERRUPTION_FILTER_NONE
                        || interruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALARMS) {
                    hasInterruptionFilter = true;
                }
            }
        } catch (Exception e) {
            Log.e("H_WF", "handleHourlySoundAndVibration() error when obtaining interruptionFilter e:" + e.getMessage());
            interruptionFilter = 0;
            hasInterruptionFilter = false;
        }

        // Each of night mode, do-not-disturb and charging can suppress the sound by itself when
        // its own option is off. Only the first matching condition is logged implicitly, but any
        // one is enough.
        boolean playSound = ConfigManager.getInstance().isFullHourSoundEnabled();
        if (playSound) {
            if (isInNightMode() && !ConfigManager.getInstance().isFullHourSoundNmEnabled()) {
                playSound = false;
            } else if (hasInterruptionFilter && !ConfigManager.getInstance().isFullHourSoundDndEnabled()) {
                playSound = false;
            } else if (isOnCharger && !ConfigManager.getInstance().isFullHourSoundChargerEnabled()) {
                playSound = false;
            }
        }

        // Vibration uses the same three checks with its own independent options.
        boolean vibrate = ConfigManager.getInstance().isFullHourVibrationEnabled();
        if (vibrate) {
            if (isInNightMode() && !ConfigManager.getInstance().isFullHourVibrationNmEnabled()) {
                vibrate = false;
            } else if (hasInterruptionFilter && !ConfigManager.getInstance().isFullHourVibrationDndEnabled()) {
                vibrate = false;
            } else if (isOnCharger && !ConfigManager.getInstance().isFullHourVibrationChargerEnabled()) {
                vibrate = false;
            }
        }

        Log.d("H_WF", "handleHourlySoundAndVibration() isOnCharger:" + isOnCharger + " hasInterruptionFilter:" + hasInterruptionFilter + " interruptionFilter is: " + interruptionFilter + " isInNightMode(): " + isInNightMode() + ", run hourlySoundVibrate( playSound(" +  playSound + "), vibrate(" + vibrate + "))");

        hourlySoundVibrate(playSound, vibrate);

    }

    @Override
    protected void onLanguageChanged() {
        super.onLanguageChanged();
        // The cached battery info is reset before launcher data is rebuilt, so the language change
        // applies to both.
        WearBatteryManager.getInstance().getLastBatteryInfo().resetCache();
        this.refreshLauncherData();
        DeviceManager.getInstance().refreshLanguage();

    }

    @Override
    protected void refreshLauncherData() {
        super.refreshLauncherData();

        Log.d("H_WF", "LM XXX refreshLauncherData");
        LauncherManager.getInstance().setShortcutData(Const.getDefaultActionList("ic_w_w_", getApplicationContext()));
        LauncherManager.getInstance().setIndicatorData(Const.getIndicatorActionList("ic_w_", getApplicationContext()));
        LauncherManager.getInstance().setQAData(Const.getQAActionList("ic_g_", getApplicationContext()));
        LauncherManager.getInstance().setTogglesData("ic_w_toggle_","ic_g_toggle_");

        LauncherManager.getInstance().setLauncherBarData(Const.getQAActionList("ic_w_", getApplicationContext()));

    }

    @Override
    public void requestTextRendererLayoutUpdate() {
        mDateRenderer.requestUpdateLayout();
    }

    @Override
    protected int getBaseTextColor() {
        return Color.WHITE;
    }

    @Override
    protected long getInteractiveModeUpdateRate() {
        return 33L;
    }

}
