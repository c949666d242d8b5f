package bribevan.android.watchface.base;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import bribevan.android.watchface.base.spec.WeatherDetail4Spec;

/**
 * Watch face that adds a Sun & Moon detail block and a solid background color to the base feature
 * set.
 */
public class SpinWatchFace extends BaseFeaturesWatchFace {

    private TextPaint mDescTextPaint;

    private TextPaint mH1TextPaint;
    private TextPaint mH2TextPaint;

    private Bitmap mSunPathBitmap;

    private Bitmap mSunPathIconBitmap;
    private Rect mSunriseTextBounds;
    private Rect mSunsetTextBounds;
    private Rect mMoonriseTextBounds;
    private Rect mMoonsetTextBounds;
    private Rect mTitleTextBounds;
    private Rect mTitle2TextBounds;

    private Bitmap mMoonPhaseBitmap;

    //Base params

    private Rect mLocationTextBounds;
    private float mMaxTextWidthLocation;

    private WeatherDetail4Spec mWeatherD4Spec;
    private PointF mW4SunCoo;

    // Weather details #4 - Sun
    private TextPaint mWKeyTextPaint;
    private Paint mW4KeyPaint;
    private Paint mW4KeyCenteredPaint;
    private Paint mW4ValuePaint;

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
        String sunriseS = getLocalizedString(R.string.sun);
        String moonrise = getLocalizedString(R.string.moon);
        String sunrise = getLocalizedString(R.string.sunrise);
        String sunset = getLocalizedString(R.string.sunset);
        String sunriseTime = mLastWeatherInfo.getSunRiseDesc(getDateFormat());
        String sunsetTime = mLastWeatherInfo.getSunSetDesc(getDateFormat());
        String noonAlt = getLocalizedString(R.string.noon_alt);
        String moonrise2 = getLocalizedString(R.string.moonrise);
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
        CharSequence locTitle = TextUtils.ellipsize(sunriseS, mH1TextPaint,
                mMaxTextWidthLocation, TextUtils.TruncateAt.END);
        CharSequence titleW4 = TextUtils.ellipsize(weatherD4, mH2TextPaint,
                mMaxTextWidthLocation, TextUtils.TruncateAt.END);
        CharSequence sunriseW = TextUtils.ellipsize(sunrise, mWKeyTextPaint,
                tMaxVal, TextUtils.TruncateAt.END);
        CharSequence sunsetW = TextUtils.ellipsize(sunset, mWKeyTextPaint,
                tMaxVal, TextUtils.TruncateAt.END);
        CharSequence actualPos1 = TextUtils.ellipsize(skyPos2, mWKeyTextPaint,
                tMaxVal, TextUtils.TruncateAt.END);
        CharSequence actualPos2 = TextUtils.ellipsize(noonAlt, mWKeyTextPaint,
                tMaxVal, TextUtils.TruncateAt.END);
        CharSequence moonr1 = TextUtils.ellipsize(moonrise2, mWKeyTextPaint,
                tMaxVal, TextUtils.TruncateAt.END);
        CharSequence moonset1 = TextUtils.ellipsize(moonset, mWKeyTextPaint,
                tMaxVal, TextUtils.TruncateAt.END);
        CharSequence moonPhTxt = TextUtils.ellipsize(moonphase, mWKeyTextPaint,
                tMaxVal, TextUtils.TruncateAt.END);


        float axisOffset = mWeatherD4Spec.getF(WeatherDetail4Spec.AXIS_X_OFFSET);
        float axisYOffset = mWeatherD4Spec.getF(WeatherDetail4Spec.AXIS_0_Y);

        float sunAxisX = mWeatherD4Spec.getF(WeatherDetail4Spec.SUN_1_X);
        float sunAxisX2 = mWeatherD4Spec.getF(WeatherDetail4Spec.SUN_2_X);
        float sunAxisX3 = mWeatherD4Spec.getF(WeatherDetail4Spec.SUN_3_X);
        float sunNOSK = mWeatherD4Spec.getF(WeatherDetail4Spec.SUN_ON_SKY_X);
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
        mH1TextPaint.getTextBounds(moonrise, 0, moonrise.length(), mTitle2TextBounds);

        mH1TextPaint.getTextBounds(locTitle.toString(), 0, locTitle.toString().length(), mLocationTextBounds);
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
            canvas.drawText(locTitle.toString(), (getWidth() - mLocationTextBounds.width()) / 2,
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
            canvas.drawText(actualPos2.toString(), sunAxisX, sunY4, mW4KeyPaint);
            //value for noon altitude
            canvas.drawText(mLastWeatherInfo.getSunNoonAlt(), sunAxisX2, sunY4, mW4ValuePaint);

            // The position text and the sun path are drawn only when the sun both rises and sets
            // on this day.
            if (!mLastWeatherInfo.getSunNeverRiseOrSet()) {

                //sun position on sky
                canvas.drawText(skyPos, sunNOSK, sunY1, mW4KeyCenteredPaint);
                canvas.drawText(skyPos2, sunNOSK, sunY2, mW4KeyCenteredPaint);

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
            canvas.drawText(moonrise, (getWidth() - mTitle2TextBounds.width()) / 2, mWeatherD4Spec.getF(WeatherDetail4Spec.MOON_TITLE_Y) - mTitle2TextBounds.height(), mH1TextPaint);

            //1st line - moonrise
            canvas.drawText(moonr1.toString(), moon1X, moon1Y, mW4KeyPaint);
            canvas.drawText(moonriseTime, moon2X, moon1Y, mW4ValuePaint);

            if (!is24HourFormat()) {
                if (!TextUtils.isEmpty(moonriseTime) && !moonriseTime.toLowerCase().startsWith("never")) {
                    // Moon times can fall in either half of the day, so the suffix comes from the
                    // moonrise calendar instead of a fixed label.
                    canvas.drawText(mLastWeatherInfo.getAmPmForDate(mLastWeatherInfo.getMoonriseCalendar()), moon2X + mMoonriseTextBounds.width() + mOffsetSmall, moon1Y, mDescTextPaint);
                }
            }

            //2nd line - moonset
            canvas.drawText(moonset1.toString(), moon1X, moon2Y, mW4KeyPaint);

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
                float mX = mWeatherD4Spec.getF(WeatherDetail4Spec.MOON_CENTER_X) - mMoonPhaseBitmap.getWidth() / 2;
                float mY = mWeatherD4Spec.getF(WeatherDetail4Spec.MOON_CENTER_Y) - mMoonPhaseBitmap.getHeight() / 2;
                canvas.drawBitmap(mMoonPhaseBitmap, mX, mY, mBitmapPaint);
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

}
