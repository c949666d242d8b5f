package bribevan.android.watchface.base;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import bribevan.android.watchface.base.spec.WeatherDetail2Spec;
import bribevan.android.watchface.shared.model.GraphItem;

/**
 * This watch face draws the weather forecast detail screen: seven hourly columns with icon,
 * temperature and graph point. It also holds value lookups for several graph series.
 */
public class SpinWatchFace extends BaseFeaturesWatchFace {

    private Paint mHourPaint;
    private Paint mAmPmPaint;
    private Paint mTempPaint;
    private float mMaxTextWidthLocation;
    private Rect mTempTextBounds;
    private Rect mLocationTextBounds;
    private Rect mTitleTextBounds;
    private Rect mHourTextBounds;
    private Rect mAmPmTextBounds;
    private TextPaint mH1TextPaint;
    private TextPaint mH2TextPaint;
    private WeatherDetail2Spec mWeatherD2Spec;
    private Paint mLinePaint;
    private Paint mGraphBarPaint;
    /**
     * There is one icon per forecast slot, f31 to f37, drawn at axis1X to axis7X. A null bitmap
     * leaves that column without an icon.
     */
    private Bitmap mf31Bitmap;
    private Bitmap mf32Bitmap;
    private Bitmap mf33Bitmap;
    private Bitmap mf34Bitmap;
    private Bitmap mf35Bitmap;
    private Bitmap mf36Bitmap;
    private Bitmap mf37Bitmap;
    /**
     * The graph data is read by index through the percent helpers. Each value is used as a
     * fraction of the graph height.
     */
    private GraphItem mFitStepsGraphItem;
    private GraphItem mFitCaloriesGraphItem;
    private GraphItem mFitDistanceGraphItem;
    private GraphItem mf3GraphItem;
    private GraphItem mf7GraphItem;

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
}
