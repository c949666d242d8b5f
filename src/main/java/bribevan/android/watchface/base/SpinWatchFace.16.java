package bribevan.android.watchface.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextPaint;
import android.util.Log;
import com.ustwo.clockwise.WatchMode;
import com.ustwo.clockwise.WatchShape;
import bribevan.android.watchface.base.spec.DUSpec;
import bribevan.android.watchface.base.spec.LaunchSpec;
import bribevan.android.watchface.base.spec.MusicSpec;
import bribevan.android.watchface.base.spec.WeatherDetail4Spec;
import bribevan.android.watchface.base.util.AnimationManager;
import bribevan.android.watchface.base.util.DeviceManager;
import bribevan.android.watchface.base.util.WeatherManager;
import bribevan.android.watchface.shared.model.weather.GenericWeatherItem;

/**
 * Watch face that lazily decodes, scales and caches its bitmaps, and recolours its paints for
 * ambient, low-bit and burn-in states. Each bitmap is built only while its field is null, or when
 * a reset flag forces a rebuild.
 */
public class SpinWatchFace extends BaseFeaturesWatchFace {

    private Bitmap mBgBackSqBitmap, mBgBackSqAmbientBitmap;
    private Bitmap mBgAmbientBitmap;
    private Bitmap mMidAmbientBitmap;

    private Bitmap mHandAmbientHourBitmap,mHandAmbientMinuteBitmap;

    private Bitmap mStorageBitmap, mCpuBitmap, mRamBitmap;

    private Bitmap mMoonPhaseBitmap;
    private Bitmap mCurrentBigWeatherBitmap;



    private Bitmap mCurrentWeatherBitmap,mBrightnessBitmap;

    private Bitmap mLMinusBitmap, mLPlusBitmap;
    private Bitmap mLMPlayBitmap, mLMStopBitmap, mLMPrevBitmap, mLMNextBitmap, mLMusicBitmap, mLMUpBitmap, mLMDownBitmap;



    private Paint mAnimationCirclePaint;
    private TextPaint mTimeTextPaint;
    private Paint mTimeTextOutlinePaint;
    private Paint mHourHandPaint;
    private Paint mMinuteHandPaint;
    private Paint mThinHandPaint;
    private Paint mMidCirclePaint;

    private float mStrokeSize;
    private int mBaseTextColor;
    private boolean mUseCelsiusUnits;

    private MusicSpec mMusicSpec;
    private LaunchSpec mLaunchSpec;
    private DUSpec mDUSpec;
    private WeatherDetail4Spec mWeatherD4Spec;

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


}
