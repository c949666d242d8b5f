package bribevan.android.watchface.base;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import bribevan.android.watchface.base.spec.WeatherDetail3Spec;
import java.util.Locale;

public class SpinWatchFace extends BaseFeaturesWatchFace {

    private Rect mLocationTextBounds;
    private Rect mTitleTextBounds;
    private float mMaxTextWidthLocation;
    private Paint mLinePaint;
    private Paint mHourPaint;
    private Paint mTempPaint;
    private Rect mHourTextBounds;
    private Rect mTempTextBounds;
    /**
     * There is one icon per forecast slot, in the same order as f71 to f77. A null bitmap means
     * that slot is drawn without an icon.
     */
    private Bitmap mf71Bitmap;
    private Bitmap mf72Bitmap;
    private Bitmap mf73Bitmap;
    private Bitmap mf74Bitmap;
    private Bitmap mf75Bitmap;
    private Bitmap mf76Bitmap;
    private Bitmap mf77Bitmap;
    private TextPaint mH1TextPaint;
    private TextPaint mH2TextPaint;
    private WeatherDetail3Spec mWeatherD3Spec;

    /**
     * Draws the forecast screen: a centred location and title, then, for premium, three guide
     * lines and up to seven day columns. All positions come from mWeatherD3Spec.
     */
    private void onDrawWeatherDetail3(Canvas canvas) {
        String location = mLastWeatherInfo.getLocationWithoutAccent().toUpperCase();
        String day1Title = getLocalizedString(R.string.weather_forecast_next_days_title);

        // Location and title are cut to the same maximum width, with an ellipsis at the end, so
        // neither header can spread past the shared text column.
        CharSequence displayLocationText = TextUtils.ellipsize(location, mH1TextPaint,
                mMaxTextWidthLocation, TextUtils.TruncateAt.END);
        CharSequence day1TitleText = TextUtils.ellipsize(day1Title, mH2TextPaint,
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
        mH2TextPaint.getTextBounds(day1TitleText.toString(), 0, day1TitleText.toString().length(), mTitleTextBounds);

        // The x offset is integer division because getWidth() and Rect.width() are ints, so odd
        // leftovers round down: width 320 and text 101 give x 109. The y is H1_Y minus the
        // measured text height, so H1_Y sits one text-height below the baseline.
        canvas.drawText(displayLocationText.toString(),
                (getWidth() - mLocationTextBounds.width()) / 2,
                mWeatherD3Spec.getF(WeatherDetail3Spec.H1_Y) - mLocationTextBounds.height(),
                mH1TextPaint);
        canvas.drawText(day1TitleText.toString(),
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
}
