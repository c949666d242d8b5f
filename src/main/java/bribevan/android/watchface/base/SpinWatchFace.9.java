package bribevan.android.watchface.base;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import bribevan.android.watchface.base.model.PageItem;
import bribevan.android.watchface.base.spec.LaunchSpec;
import bribevan.android.watchface.base.spec.WeatherDetail1Spec;
import bribevan.android.watchface.base.util.AnimationManager;
import bribevan.android.watchface.base.util.Util;
import bribevan.android.watchface.shared.model.LauncherItem;
import bribevan.android.watchface.shared.util.ConverterUtil;
import java.util.Locale;

public class SpinWatchFace extends BaseFeaturesWatchFace {

    /**
     * Page ids run from the first to the last value given here, so this group covers pages 201 to
     * 204; onDrawWeather dispatches on exactly these four ids.
     */
    public PageItem mWeatherPageItem = new PageItem(201, 204);
    public PageItem mFitPageItem = new PageItem(401, 404);
    public PageItem mLauncherPageItem = new PageItem(501, 503);
    /**
     * Battery pages are 101 and 102, matching the two branches in onDrawBattery.
     */
    public PageItem mBatteryPageItem = new PageItem(101, 102);
    public PageItem mTrackerPageItem = new PageItem(151, 152);


    // Paint for animation rings
    private Paint mAnimationCirclePaint;
    private Paint mWhiteCircleOutlinePaint;
    private Paint mWhiteCircleFilledPaint;
    // coordinates
    private float mNextArrowX;
    private float mPrevArrowX;

    private TextPaint mDescTextPaint;
    private Paint mWeatherSmallTextPaint;
    private Paint mWeatherDayNameTextPaint;
    private Paint mWeatherValueTextPaint;
    private Paint mWeatherTempMainTextPaint;
    private Rect mMainTempTextBounds;
    private Rect mHighTempTextBounds;
    private Rect mLowTempTextBounds;
    private Rect mF1TextBounds;
    private Rect mF2TextBounds;

    private Rect mLastUpdateTextBounds;

    private Rect mSunriseTextBounds;
    private Rect mSunsetTextBounds;
    private Rect mWindSpeedTextBounds;

    private Bitmap mRefreshBitmap;
    private Bitmap mWeatherBigBitmap;
    private float mMaxTextWidthLocation;

    // Launcher icon desc text
    private TextPaint mLauncherDescTextPaint;
    private Rect mLauncherDescTextBounds;

    // Coors
    private float mWatherValuesX;

    private PointF mMainTempCoo;
    private PointF mMainIconCoo;
    private PointF mHighTempCoo;
    private PointF mLowTempCoo;
    private PointF mF1Coo;
    private PointF mF1TempCoo;
    private PointF mF2Coo;
    private PointF mF2TempCoo;
    private PointF mF1IconCoo;
    private PointF mF2IconCoo;
    private PointF mSunriseCooRight;
    private PointF mSunsetCooRight;
    private PointF mWindCooRight;

    private WeatherDetail1Spec mWeatherD1Spec;
    private LaunchSpec mLaunchSpec;

    private Bitmap mWeatherSunriseBitmap;
    private Bitmap mWeatherSunsetBitmap;
    private Bitmap mWeatherWindBitmap;
    private Bitmap mWeatherF1Bitmap;
    private Bitmap mWeatherF2Bitmap;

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
            // center Y
            float ay2 = getHeight() / 2;

            if (mNextBitmap != null) {
                // The next arrow's right edge sits on mNextArrowX, and the previous arrow's left
                // edge sits on mPrevArrowX.
                canvas.drawBitmap(mNextBitmap, mNextArrowX - mNextBitmap.getWidth(), ay2 - mNextBitmap.getHeight() / 2,
                        mBitmapTintedPaint);
            }

            if (mPrevBitmap != null) {
                canvas.drawBitmap(mPrevBitmap, mPrevArrowX, ay2 - mPrevBitmap.getHeight() / 2,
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
     * Draw the full weather page
     *
     * @param canvas canvas
     */
    private void onDrawWeather(Canvas canvas) {
        canvas.drawColor(getBgColor());

        int weatherErrorPresent = checkWeatherError(mLastWeatherInfo);

        // Any result other than this value goes to runPermDialogView, and no detail page is drawn
        // for that frame.
        if(weatherErrorPresent != -258561174){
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
     * range. With do2 = 200 and centerOffset = 40, the range is 160, so 0.5 puts the marker center
     * at y = 120, 0 at y = 200 and 1 at y = 40.
     */
    private void addPointToGraph(float pointX, float value, Canvas canvas, float do2, float centerOffset) {
        if (mPagerFullBitmap != null) {
            float range = do2 - centerOffset;
            float pointDistance = value * 100 * (range / 100);
            canvas.drawBitmap(mPagerFullBitmap, pointX - mPagerFullBitmap.getWidth() / 2,
                    range - pointDistance + centerOffset - mPagerFullBitmap.getHeight() / 2, mBitmapTintedPaint);
        }
    }


}
