package bribevan.android.watchface.base;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import bribevan.android.watchface.base.model.PageItem;
import bribevan.android.watchface.base.spec.DWSpec;
import bribevan.android.watchface.base.spec.FeatureSpec;
import bribevan.android.watchface.base.spec.FlashSpec;
import bribevan.android.watchface.base.spec.LaunchSpec;
import bribevan.android.watchface.base.util.TrackerManager;
import bribevan.android.watchface.base.util.Util;
import bribevan.android.watchface.shared.model.LauncherItem;
import bribevan.android.watchface.shared.util.ConverterUtil;
import java.util.Calendar;
import java.util.Locale;

/**
 * Adds a day/week statistics page, a blinking flashlight page and a two-page tracker to
 * BaseFeaturesWatchFace.
 */
public class SpinWatchFace extends BaseFeaturesWatchFace {
    /**
     * Blink phase for the flashlight. It is 0 before the first toggle, then alternates between 1
     * and 2, and 2 means the black phase.
     */
    private int mLastFlashState;
    /**
     * The two tracker pages, 151 and 152, switched on in onDrawTracker.
     */
    public PageItem mTrackerPageItem = new PageItem(151, 152);

    private FlashSpec mFlashSpec;
    private LaunchSpec mLaunchSpec;
    private DWSpec mDWSpec;

    private Rect mMostUsedTextBaunds;
    private Paint mMostUsedTextPaint;
    private Paint mDeviceUsageInfoPaint;
    private Paint mDeviceUsageInfoBoldPaint;
    private Rect mDeviceUsageTextBounds;
    private TextPaint mDeviceUsageTextPaint;
    private Rect mLocationTextBounds;
    private TextPaint mWeatherLocationTextPaint;
    private Paint mFlashLightCircleOutlinePaint;
    private Bitmap mFlashLightFlashOnBitmap;
    private Bitmap mFlashLightFlashOffBitmap;
    private Bitmap mFlashLightColorBitmap;
    private Bitmap mFlashLightBlackFlashOnBitmap;
    private Bitmap mFlashLightBlackFlashOffBitmap;
    private Bitmap mFlashLightBlackColorBitmap;
    private Bitmap mFlashLightCloseBitmap;
    private Bitmap mFlashLightBlackCloseBitmap;
    private Bitmap mFlashLightBitmap;
    private Bitmap mFlashLightBlackBitmap;
    private Bitmap mLMinusBitmap;
    private Bitmap mLPlusBitmap;
    private Paint mBitmapSemiPaint;
    private long mLastFlashStart;
    private int mBgColor;

    private void onDrawDayWeekStatsDetail(Canvas canvas) {

        Locale l = ConfigManager.getInstance().getSelectedLocale();

        float col1X = mDWSpec.getF(DWSpec.COL1_X);
        float col2X = mDWSpec.getF(DWSpec.COL2_X);

        float maxDayOfWeekY = mDWSpec.getF(DWSpec.ROW_TITLE_Y);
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
        mMostUsedTextPaint.getTextBounds(title.toUpperCase(), 0, title.toString().length(), mMostUsedTextBaunds);
        canvas.drawText(title.toUpperCase(), mWatchFaceCenter.x - mMostUsedTextBaunds.width() / 2, maxDayOfWeekY + mMostUsedTextBaunds.height() / 2, mMostUsedTextPaint);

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

        int bgColor = 0xffffffff;
        int fgColor = 0xffffffff;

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


}
