package bribevan.android.watchface.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;
import bribevan.android.watchface.base.spec.WeatherDetail1Spec;
import bribevan.android.watchface.base.spec.WeatherDetail2Spec;
import bribevan.android.watchface.base.spec.WeatherDetail3Spec;
import bribevan.android.watchface.base.util.AnimationManager;
import bribevan.android.watchface.base.util.DeviceManager;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.base.util.WearBatteryManager;
import bribevan.android.watchface.shared.TapAction;
import bribevan.android.watchface.shared.model.LauncherItem;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Analog face with bitmap hour and minute hands and a second hand drawn as a line. Tap handlers
 * queue draw and detail modes on AnimationManager to open the detail views.
 */
public class SpinWatchFace extends BaseFeaturesWatchFace {

    private Paint mHourHandPaint;
    private Paint mMinuteHandPaint;
    private Paint mSecondHandPaint;

    private float mCurrentDegreesHour;
    private float mCurrentDegreesMinute;
    private float mCurrentDegreesSecond;

    private int mBgColor;
    private int mAccentColor;
    private int mBaseBgColor;
    private int mCurrentBrightness;

    private List<Integer> mColorsList;

    private Bitmap mHandHourBitmap;
    private Bitmap mHandMinuteBitmap;

    @SuppressWarnings("FieldCanBeLocal")
    private Bitmap mHandAmbientHourBitmap;
    @SuppressWarnings("FieldCanBeLocal")
    private Bitmap mHandAmbientMinuteBitmap;
    @SuppressWarnings("FieldCanBeLocal")
    private Bitmap mWeatherWindBitmap;
    @SuppressWarnings("FieldCanBeLocal")
    private Bitmap mWeatherSunriseBitmap;
    @SuppressWarnings("FieldCanBeLocal")
    private Bitmap mWeatherSunsetBitmap;

    private Bitmap mWeatherBigBitmap;

    @SuppressWarnings("FieldCanBeLocal")
    private Bitmap mWeatherF1Bitmap;
    @SuppressWarnings("FieldCanBeLocal")
    private Bitmap mWeatherF2Bitmap;
    @SuppressWarnings("FieldCanBeLocal")
    private Bitmap mf31Bitmap;
    @SuppressWarnings("FieldCanBeLocal")
    private Bitmap mf32Bitmap;
    @SuppressWarnings("FieldCanBeLocal")
    private Bitmap mf33Bitmap;
    @SuppressWarnings("FieldCanBeLocal")
    private Bitmap mf34Bitmap;
    @SuppressWarnings("FieldCanBeLocal")
    private Bitmap mf35Bitmap;
    @SuppressWarnings("FieldCanBeLocal")
    private Bitmap mf36Bitmap;
    @SuppressWarnings("FieldCanBeLocal")
    private Bitmap mf37Bitmap;

    @SuppressWarnings("FieldCanBeLocal")
    private Bitmap mf71Bitmap;
    @SuppressWarnings("FieldCanBeLocal")
    private Bitmap mf72Bitmap;
    @SuppressWarnings("FieldCanBeLocal")
    private Bitmap mf73Bitmap;
    @SuppressWarnings("FieldCanBeLocal")
    private Bitmap mf74Bitmap;
    @SuppressWarnings("FieldCanBeLocal")
    private Bitmap mf75Bitmap;
    @SuppressWarnings("FieldCanBeLocal")
    private Bitmap mf76Bitmap;
    @SuppressWarnings("FieldCanBeLocal")
    private Bitmap mf77Bitmap;

    private long mLastFlashStart;
    private int mLastFlashState;
    private Paint mAnimationCirclePaint;

    private WeatherDetail1Spec mWeatherD1Spec;
    private WeatherDetail2Spec mWeatherD2Spec;
    private WeatherDetail3Spec mWeatherD3Spec;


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
        int sR = mTouchRadius / 2;
        setCurrentTouchedArea (new Rect(x - sR, y - sR, x + sR, y + sR), mTouchRadius);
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
        int sR = mTouchRadius / 2;
        setCurrentTouchedArea(new Rect(x - sR, y - sR, x + sR, y + sR), mTouchRadius);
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
            releaseBitmap(bitmap);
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
        float shandheight = mNormalSpec.getP("ICON_SECOND_HAND_SIZE").y;
        float centerOffset = mNormalSpec.getF ("ICON_SECOND_HAND_OFFSET");
        canvas.save();
        canvas.translate(mWatchFaceCenter.x, mWatchFaceCenter.y);
        canvas.rotate(mCurrentDegreesSecond, 0F, 0F);

        // The line starts centerOffset below the pivot and ends (height - centerOffset) above it,
        // so its total length is the spec height. With a height of 150 and an offset of 20, it
        // runs from y = 20 to y = -130.
        canvas.drawLine(0F, centerOffset, 0F, -1 * (shandheight - centerOffset), mSecondHandPaint);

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
        mBgColor = ConfigManager.getInstance().useTrueBlack() ? -16777216 : mBaseBgColor;

        mAnimationCirclePaint.setColor(getBgColor());
        handleTouchColor();
    }

    private void setSecondsColor() {
        mSecondHandPaint.setColor(mAccentColor);
    }

    private void changeBrightness(boolean storeToPreferences) {
        getBrightness(ConfigManager.getInstance());
        Log.d("H_WF", "BRIGHTNESS changeBrightness before change: mCurrentBrightness:" + mCurrentBrightness);
        changeBrightnessWrapper(storeToPreferences);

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

}
