package bribevan.android.watchface.base;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.wearable.complications.ComplicationData;
import android.text.TextPaint;
import android.util.SparseArray;
import bribevan.android.watchface.base.model.PageItem;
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
import bribevan.android.watchface.base.ui.MyTextRenderer;
import bribevan.android.watchface.shared.model.ComplicationBitmapItem;
import bribevan.android.watchface.shared.model.GraphItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Holds the drawing state of this watch face: formatters, geometry, bitmaps, paints, text bounds
 * and page specs. Only mFakeBatteryLevel is final, and only the page items and the text fields
 * have initializers. Every other object field stays null until it is assigned.
 */
public class SpinWatchFace extends BaseFeaturesWatchFace {
    /**
     * Public constant that can be shared as a log tag. Changing it changes the tag under which any
     * such messages appear.
     */
    public static final String TAG = "H_WF";


    private List<Integer> mColorsList;
    private List<Integer> mGradietnColorsList;
    private float mPagerCircleSize, mTimeTextY, mNameOfDayTextY, mPagerY;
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
    private GraphItem mFitDistanceGraphItem, mFitStepsGraphItem, mFitCaloriesGraphItem, mf3GraphItem, mf7GraphItem;
    /**
     * Declared final with no initializer, so every constructor must assign this exactly once
     * before it completes, and it can never be reassigned afterwards.
     */
    private final String mFakeBatteryLevel;

    private String mLastUpdate;
    private boolean mUseCelsiusUnits;
    private boolean mUseMetricUnits;
    private boolean mLeftComplicationEmpty, mRightComplicationEmpty, mBottomComplicationEmpty,
            mLeft10ComplicationEmpty, mRight2ComplicationEmpty;


    private int mBaseTextColor, mBaseBgColor, mAccentColor, mBgColor;

    private int mNumberOnCount;
    private float mStrokeSize;
    private PointF mW4SunCoo;
    private float mWeatherForecastIconSize;

    /**
     * SimpleDateFormat keeps mutable state while formatting and is not thread-safe. Each of these
     * shared instances should be used from one thread only.
     */
    private SimpleDateFormat mTimeFormat12Hour, mTimeFormat24Hour, mTimeFormatSecond, mDateFormat, mTimeMinute, mYearFormat, mMonthFormat, mDayFormat;
    private String mDateText;
    /**
     * Date is mutable. If this instance is shared or reused, any change to it is seen by every
     * holder of the same reference.
     */
    private Date mDate;
    private PointF mWeatherBigCooCenter, mBatteryIndicatorCooCenter, mStepIndicatorCooCenter, mWeatherIndicatorCooCenter,
            mCloudCoo, mCloud2Coo, mMainIconCoo, mMainTempCoo, mHighTempCoo, mLowTempCoo, mF1IconCoo, mF1TempCoo, mF2IconCoo, mF2TempCoo,
            mF1Coo, mF2Coo, mBgCoo, mSunriseCooRight, mSunsetCooRight, mWindCooRight;
    private float mBatteryDetailY, mBatteryDetailChargerTypeY, mBatteryDetailTempY, mBatteryDetailChargerInfoY;
    private float mOffsetSec, mOffsetBatteryX, mOffsetBatteryY, mWeatherMainIconSize, mWeatherInfoIconSize,
            mPrevArrowX, mNextArrowX, mWatherValuesX, mWatherLocationY, mFitBitmapY, mFitSubTitleY, mFitTitleY,
            mFitStepsY, mFitCaloriesY, mFitDistanceY;
    private float mNumberOneOffsetSec, mOffsetDayY;
    private float mMaxTextWidthLocation, mDialSize, mSecondSize, mMinuteSize, mHourSize;
    private float mCurrentDegreesSecond, mCurrentDegreesMinute, mCurrentDegreesHour, mShadowOffsetRadius, mShadowOffsetTriangleMinRadius, mTriangleHeight;
    private float mHandDotDistanceFromCenter, mHandDotDiameter;
    private PointF mArrowSize;
    /**
     * These start as non-null strings, so reading, measuring or drawing any of them before the
     * first time update never meets a null. The text then changes from these defaults to real
     * values.
     */
    private String mTimeText = "00:00", mMinuteText = ":00", mHourText = "00", mSecondText = "00", mAmPmText = "AM";
    private int mCurrentBrightness;

    private MyTextRenderer mTimeRenderer, mDateRenderer;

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

    private Paint mBitmapTintedMarkersPaint, mBitmapTintedNumbersPaint, mLinePaint, mLineBoldPaint, mLineVerticalPaint, mBitmapSemiPaint,
            mBitmapFakeGrayPaint,
            mFogOverlayPaint, mBottomOverlayPaint, mAmbientOverlayPaint,
            mSecondTrianglePaint, mMinTrianglePaint, mHourTrianglePaint;

    private TextPaint mTimeTextPaint, mDateTextPaint;
    private Paint mTimeTextOutlinePaint;
    private Paint mSmallValueTextPaint, mNameOfDayTextPaint, mSecondPaint, mAmPaint, mMissedTextPaint;


    private Paint mGradientAccentPaint, mGradientAmbientPaint, mSecondHandPaint, mThinHandPaint,
            mInnerHandPaint, mHourHandPaint, mMinuteHandPaint, mMinuteHanShadowPaint, mAnimationCirclePaint;
    private TextPaint mWeatherLocationTextPaint;
    private TextPaint mDeviceUsageTextPaint;
    private Paint mWeatherTempMainTextPaint, mWeatherDayNameTextPaint, mWeatherValueTextPaint;
    private TextPaint mDescTextPaint;
    private Paint mWeatherSmallTextPaint, mWeatherUnitTextPaint;
    private Paint mBatteryPercentTextPaint;
    private Paint mBatteryValueTextPaint;
    private Paint mFitTitleTextPaint, mFitValueTextPaint;

    private Rect mStepSmallBounds, mTemeratureSmallBounds, mTimeBounds, mMissed1Bounds, mMissed2Bounds, mMissed3Bounds,
            mTitleTextBounds, mAutoTextBounds, mErrorTextBaunds, mErrorTextBaunds2, mLastUpdateTextBounds;
    private Rect mDateBounds;
    private Rect mLocationTextBounds, mTitle2TextBounds,
            mMainTempTextBounds, mHighTempTextBounds, mLowTempTextBounds, mF1TextBounds, mF2TextBounds, mDescTextBounds,
            mSunriseTextBounds, mSunsetTextBounds, mWindSpeedTextBounds, mMoonriseTextBounds, mMoonsetTextBounds;
    private Rect mFitDataTextBounds, mFitForTodayTypeTextBounds, mFitStepsTextBounds, mFitCaloriesTextBounds, mFitDistanceTextBounds;
    private Rect mDeviceUsageTextBounds;
    private Rect mPrevDetailItemArea, mNextDetailItemArea, mLeftIndicatorArea, mRightIndicatorArea, mMidIndicatorArea;
    private Rect mHomeTouchHighlightAreaRect, mQAHighlightAreaRect,
            mQALeftHighlightAreaRect, mQARightHighlightAreaRect,
            mPlaceHolder1TouchHighlightAreaRect, mPlaceHolder2TouchHighlightAreaRect,
            mPlaceHolder3TouchHighlightAreaRect,
            mPlaceHolder_4_2_TouchHighlightAreaRect,
            mPlaceHolder_5_10_TouchHighlightAreaRect;

    private TextPaint mH1TextPaint, mH2TextPaint, mWKeyTextPaint;
    private WeatherDetail1Spec mWeatherD1Spec;
    private WeatherDetail2Spec mWeatherD2Spec;
    private WeatherDetail3Spec mWeatherD3Spec;
    private WeatherDetail4Spec mWeatherD4Spec;
    private Rect mTempTextBounds, mHourTextBounds, mAmPmTextBounds;
    private Paint mHourPaint, mTempPaint, mAmPmPaint;

    private Paint mW4KeyPaint, mW4ValuePaint, mW4KeyCenteredPaint;

    private FitDetail1Spec mFitDetail1Spec;
    private FitDetail2Spec mFitDetail2Spec;
    private FitDetail3Spec mFitDetail3Spec;
    private FitDetail4Spec mFitDetail4Spec;
    private Paint mF1H1Paint, mF1H2Paint, mF1H3Paint;
    private Paint mFLabelPaint, mFValuePaint;

    private Rect mF111Bounds, mF112Bounds, mF113Bounds,
            mF121Bounds, mF122Bounds, mF123Bounds,
            mF131Bounds, mF132Bounds, mF133Bounds,
            mF21Bounds, mF22Bounds,
            mFLabelBounds, mFDataBounds,
            mLauncherDescTextBounds,
            mMostUsedTextBaunds;
    private Paint mGraphBarPaint, mSecondArcPaint, mPlaceholderCirclePaint, mMidCircleFillPaint, mPlaceholderCircleOutlinePaint, mWhiteCircleOutlinePaint, mWhiteCircleFilledPaint;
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
    private Paint mDeviceUsageInfoPaint, mDeviceUsageInfoBoldPaint;
    private Paint mMidCirclePaint;
    private Paint mPeekCardPaint;
    private Paint mFlashLightCircleOutlinePaint;
    private Paint mQaFilledPaint;
    private DUSpec mDUSpec;
    private DWSpec mDWSpec;

    //Bitmap
    private Bitmap mMainDistanceBitmap, mMainStepsBitmap, mMainCaloriesBitmap;

    private Paint mFont13Paint;
    //BitmapCache
    private ComplicationBitmapItem mLeftComplicationBitmapItem, mRightComplicationBitmapItem, mBottomComplicationBitmapItem,
            mLeft10ComplicationBitmapItem, mRight2ComplicationBitmapItem;

    private Paint mRangeValueCirclePaint;
}
