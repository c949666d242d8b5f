package bribevan.android.watchface.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextPaint;
import android.text.TextUtils;
import com.ustwo.clockwise.WatchFaceTime;
import com.ustwo.clockwise.WatchMode;
import bribevan.android.watchface.base.spec.FitDetail1Spec;
import bribevan.android.watchface.base.spec.LaunchSpec;
import bribevan.android.watchface.base.spec.WeatherDetail1Spec;
import bribevan.android.watchface.base.spec.WeatherDetail4Spec;
import bribevan.android.watchface.shared.model.CustomTimeZone;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Instant;

public class SpinWatchFace extends BaseFeaturesWatchFace {
    private Bitmap mHandHourBitmap;
    private Bitmap mHandMinuteBitmap;
    private Bitmap mBgBitmap;

    private int mBgColor;
    private boolean mUseCelsiusUnits;
    private boolean mUseMetricUnits;

    private int mBaseBgColor;
    private int mBaseTextColor;

    // Time.
    private String mTimeText = "00:00";
    private String mSecondText = "00";
    private String mAmPmText = "AM";
    private String mDateFormatValue;
    private String mDateText;

    private float mPagerCircleSize;
    private float mStrokeSize;
    private PointF mArrowSize;

    private Bitmap mLauncherAppInfoBitmap;
    private Bitmap mLauncherAppRunBitmap;
    private Bitmap mLauncherAppUninstallBitmap;

    private Bitmap mHomeBitmap;
    private Bitmap mHomeLargeBitmap;
    private Bitmap mMidBitmap;
    private Bitmap mQaBitmap;
    private Bitmap mQaLargeBitmap;
    private Bitmap mNightModeBitmap;
    private Bitmap mRefreshBitmap;

    private SimpleDateFormat mDateFormat;
    private Date mDate;

    // Fit images
    private Bitmap mFitStepBitmap;
    private Bitmap mFitDistanceBitmap;
    private Bitmap mFitCaloriesBitmap;

    // Sun Path image
    private Bitmap mSunPathBitmap;
    private Bitmap mSunPathIconBitmap;

    private SimpleDateFormat mTimeFormatSecond;

    // Paints
    private TextPaint mTimeTextPaint;
    private TextPaint mDateTextPaint;
    private Paint mNameOfDayTextPaint;
    private Paint mSecondPaint;
    private Paint mMinuteHanShadowPaint;
    private Paint mThinHandPaint;
    private Paint mSecondTrianglePaint;
    private Paint mSecondArcPaint;

    private Paint mHourHandPaint;
    private Paint mMinuteHandPaint;
    private Paint mAnimationCirclePaint;

    private Paint mPlaceholderCirclePaint;
    private Paint mPlaceholderCircleOutlinePaint;
    private Paint mMidCircleFillPaint;
    private Paint mWhiteCircleOutlinePaint;
    private Paint mWhiteCircleFilledPaint;
    private Paint mFlashLightCircleOutlinePaint;
    private Paint mRangeValueCirclePaint;
    private Paint mQaFilledPaint;

    private WeatherDetail1Spec mWeatherD1Spec;
    private WeatherDetail4Spec mWeatherD4Spec;
    private LaunchSpec mLaunchSpec;
    private FitDetail1Spec mFitDetail1Spec;

    private void updateDateAndTimeText(WatchFaceTime time) {
        // Built on each call from the stored pattern, so a pattern change takes effect on the next
        // update without any other reset.
        SimpleDateFormat dateFormat = new SimpleDateFormat(mDateFormatValue);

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
                DateTimeZone dateTimeZone = DateTimeZone.forID(customTimeZone.getKeyCodeForYoda());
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
        dateFormat.setTimeZone(tz);
        // mDate is one reused instance, and everything below formats it, so it must be set first.
        mDate.setTime(timeInMillis);

        boolean updateDateAsFormat = false;
        // A configured pattern wins. An empty value, or an exception while formatting, falls back
        // to the default date text.
        if (!TextUtils.isEmpty(mDateFormatValue)) {
            try {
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
}
