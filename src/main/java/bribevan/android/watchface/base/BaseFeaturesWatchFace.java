/*
 * Base for watch faces built on Clockwise. Lifecycle callbacks set up paints and register this
 * face as listener on the shared config, weather, fit, launcher and phone singletons, and
 * onDestroy removes those listeners. onLayout sizes everything from the screen's shorter side
 * against a 320-unit reference, so size-dependent values hold only once isOnLayoutOccur is set.
 * Phone messages enter through onDataReceived, which hands them by path to managers or to hooks
 * that subclasses override and then redraws; outgoing weather, fit and phone battery requests are
 * throttled by their last request times. The page drawn is AnimationManager's draw mode (0 the
 * normal face, 14 the lock page, 1000 the permission dialog), switched by taps, runView and the
 * detail-view timer.
 */
package bribevan.android.watchface.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Layout;
import android.text.TextPaint;
import android.util.Log;
import android.view.WindowInsets;
import android.widget.Toast;

import com.google.android.gms.wearable.DataMap;
import com.ustwo.clockwise.WatchFace;
import com.ustwo.clockwise.WatchFaceTime;
import com.ustwo.clockwise.WatchMode;
import com.ustwo.clockwise.WatchShape;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import bribevan.android.watchface.base.model.PageItem;
import bribevan.android.watchface.base.spec.BatterySpec;
import bribevan.android.watchface.base.spec.FeatureSpec;
import bribevan.android.watchface.base.spec.NormalSpec;
import bribevan.android.watchface.base.spec.Spec;
import bribevan.android.watchface.base.ui.MyTextRenderer;
import bribevan.android.watchface.base.util.AnimationManager;
import bribevan.android.watchface.base.util.FitManager;
import bribevan.android.watchface.base.util.ItemAnimator;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.base.util.Util;
import bribevan.android.watchface.base.util.WearBatteryManager;
import bribevan.android.watchface.base.util.WeatherManager;
import bribevan.android.watchface.companion.Phone;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.LauncherItem;
import bribevan.android.watchface.shared.model.PendingTouchIndicator;
import bribevan.android.watchface.shared.model.fit.FitItem;
import bribevan.android.watchface.shared.model.weather.GenericWeatherItem;

/**
 * The features every watch face of this family shares on top of Clockwise: specs scaled to the
 * screen, paints and typefaces, the pager, touch feedback, night mode and brightness, the screen
 * timer, the hourly chime, and the link to the phone (requests out, data in by path).
 */
public abstract class BaseFeaturesWatchFace extends WatchFace implements ConfigManager.OnConfigChangedListener,
        WeatherManager.OnWeatherChangedListener, FitManager.OnFitDataChangedListener,
        LauncherManager.LauncherListener, Phone.DataListener {


    /**
     * checkWeatherError returns this in place of an error code when the weather item reports
     * ERROR_NONE, and callers compare against it to choose between weather and an error page.
     */
    public static final int NO_WEATHER_ERROR = -258561174;
    /**
     * Stored brightness meaning automatic. changeBrightnessWrapper treats it as one step above
     * MAX_BRIGHTNESS, so a decrease from it lands on 4.
     */
    public static final int AUTOMATIC_BRIGHTNESS = 123321;
    /**
     * Manual levels run from 0 to this value.
     */
    private static final int MAX_BRIGHTNESS = 4;
    /**
     * Broadcast action the brightness helper app listens for. The app is detected by querying
     * receivers for it, and levels travel under the "level" extra.
     */
    private static final String BRIGHTNESS_APP_ACTION = "bribevan.android.watchface.action.SET_BRIGHTNESS";
    private static final String BRIGHTNESS_APP_EXTRA_LEVEL = "level";
    /**
     * A detail view goes back to the normal face after 20 s without a restart of the timer by
     * checkTimer.
     */
    private static final long DETAIL_VIEW_TIMEOUT = 20000L;
    /**
     * Minimum gaps between throttled requests to the phone: 30 min for weather, 15 min for fit
     * data, 10 min for phone battery.
     */
    private static final long WEATHER_REQUEST_INTERVAL = 30 * 60000L;
    private static final long FIT_REQUEST_INTERVAL = 15 * 60000L;
    private static final long PHONE_BATTERY_REQUEST_INTERVAL = 10 * 60000L;
    /**
     * The tap ripple lasts 250 ms and the highlight of touch areas 600 ms.
     */
    private static final long TOUCH_FEEDBACK_DURATION = 250L;
    private static final long HIGHLIGHT_DURATION = 600L;

    /**
     * Rendered in onLayout for the shorter screen side.
     */
    protected final NormalSpec mNormalSpec = new NormalSpec();
    protected final FeatureSpec mFSpec = new FeatureSpec();
    protected final BatterySpec mBatterySpec = new BatterySpec();

    /**
     * Set last in onLayout, so true means the ratio, specs, offsets and text sizes have been
     * computed.
     */
    protected boolean isOnLayoutOccur;
    protected boolean mIsMoto360;
    /**
     * Centre of the 320-unit reference screen until onLayout sets the real centre.
     */
    protected final PointF mWatchFaceCenter = new PointF(160, 160);
    /**
     * 32.5 reference units scaled by mRatio; it is both the ripple radius and the side of the
     * tapped square on the lock page.
     */
    protected int mTouchRadius;
    /**
     * Paddings of 10, 5 and 2 reference units, scaled in onLayout.
     */
    protected float mOffset;
    protected float mOffsetSmall;
    protected float mOffsetSmallest;
    protected PointF mAutoLockIconCoo = new PointF();
    protected Rect mPeekCardBounds;

    protected final Paint mBitmapPaint = new Paint();
    protected final Paint mBitmapTintedPaint = new Paint();
    protected final Paint mBitmapAccentTintedPaint = new Paint();
    protected final Paint mErrorPaint = new Paint();
    protected final TextPaint mIndicatorPlaceholderTextPaint = new TextPaint();
    protected final Paint mBatteryH1Paint = new Paint();
    protected final Paint mTrackerCountPaint = new Paint();
    protected final Paint mTracker2CountPaint = new Paint();
    protected final Paint mTracker2TitlePaint = new Paint();
    protected final Rect mBatteryTextBounds = new Rect();
    protected final Rect mBatteryLevelSmallBounds = new Rect();
    protected Typeface mRobotoCondensedNormal;

    protected final SimpleDateFormat mTimeFormat12 = new SimpleDateFormat("h:mm");
    protected final SimpleDateFormat mTimeFormat24 = new SimpleDateFormat("HH:mm");
    protected final SimpleDateFormat mDateAmPmFormat = new SimpleDateFormat("a");

    /**
     * Text under the battery icons. The watch value is empty until updateBatteryInfo runs, and the
     * phone value is "-" until the phone has reported its level.
     */
    protected String mBatteryLevel = "";
    protected String mBatteryLevelPhone = "";
    protected GenericWeatherItem mLastWeatherInfo;
    protected ItemAnimator mColorAlfaValueAnimator;
    protected PendingTouchIndicator mPendingTouchIndicator;
    /**
     * Working level that the brightness buttons step. changeBrightnessWrapper sends it without
     * saving and passes saveNeeded to onBrightnessChanged.
     */
    protected int mTempBrightness;

    protected Bitmap mCloseBitmap, mNextBitmap, mPrevBitmap, mPagerFullBitmap, mPagerOutlineBitmap;
    protected Bitmap mBatteryDetailPhoneBitmap, mBatteryDetailNoPhoneBitmap, mBatteryDetailWatchBitmap,
            mBatteryDetailWatchValueBitmap, mBatteryDetailPhoneValueBitmap;
    protected Bitmap mDualBatteryPhoneBitmap, mDualBatteryWatchBitmap, mDualBatteryPhoneNoPhoneBitmap;
    protected Bitmap mBatteryType2Bitmap, mBatteryType3Bitmap, mBatteryType3NoPhoneBitmap;
    protected Bitmap mWeatherNoDataBitmap, mLocationDisabledBitmap;
    private Bitmap mEditLocationBitmap;

    /**
     * Main-thread handler for the detail-view timeout and the delayed tone release; onDestroy
     * removes all of its callbacks.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ItemAnimator> mAnimatorItems = new ArrayList<>();
    /**
     * Each paint passed to setAntialiasingFlags, held once each, so setAntiAliasToAllPaint can
     * switch them all together.
     */
    private final List<Paint> mAntiAliasPaints = new ArrayList<>();
    /**
     * onDrawHighlightedArea draws a circle on each of these while the highlight window is open.
     */
    private final List<Rect> mTouchAreasToHighlight = new ArrayList<>();
    private final Paint mTouchFeedbackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect mTouchedArea;
    private int mTouchedRadius;
    /**
     * Starting one duration in the past means elapsed is at least 250 ms for any uptime of 0 or
     * more, so no ripple is drawn before the first touch.
     */
    private long mTouchedTime = -TOUCH_FEEDBACK_DURATION;
    private int mHighlightRadius;
    /**
     * For the same reason no highlight shows before setShowHighlightedTouchedArea is first called.
     */
    private long mHighlightStart = -HIGHLIGHT_DURATION;
    /**
     * Shorter screen side over 320. It is 1 until onLayout, so offsets computed earlier are
     * unscaled.
     */
    private float mRatio = 1f;

    /**
     * Schedule hours 0 to 23, used only when mNightModeAutomatic is set. A from value above to
     * wraps past midnight.
     */
    private int mNightModeFrom;
    private int mNightModeTo;
    private boolean mNightModeAutomatic;
    // What the schedule last said; null until it is applied (again).
    private Boolean mScheduledNightMode;
    /**
     * -1 means no force, 1 forced on, 0 forced off. A forced value wins over the schedule in
     * nightModeCheck.
     */
    private int mNightModeForce = -1;
    /**
     * Current night-mode state; onNightModeChanged fires only when it flips.
     */
    private boolean mInNightMode;
    /**
     * Last isNightOrEvening value, compared on each time change.
     */
    private boolean mNightOrEvening;

    private boolean mBrightnessAppInstalled;
    /**
     * Set by any phone message or weather change; no shown code clears it.
     */
    private boolean mNodeConnected;
    /**
     * Set by the first phone battery message. Until then the phone shows "-" and the no-phone
     * icon.
     */
    protected boolean mPhoneBatteryKnown;
    /**
     * Weather error code that picks the picture and text of the permission dialog.
     */
    private int mPermissionErrorCode;
    /**
     * Last request times start at 0; requestWeatherData and getBatteryData update theirs on every
     * send.
     */
    private long mLastWeatherRequest;
    private long mLastFitRequest;
    private long mLastPhoneBatteryRequest;
    /**
     * Resources in the user's chosen language. They are loaded in onCreate and are needed before
     * getLocalizedString can work.
     */
    private Resources mLocalizedResources;
    /**
     * At most one screen wake lock is held, because acquiring always releases the previous one
     * first.
     */
    private PowerManager.WakeLock mScreenWakeLock;

    private final Runnable mDetailViewTimeout = new Runnable() {
        @Override
        public void run() {
            // Returns to the face only from a page other than the normal face (mode 0) and only
            // while interactive; in other modes the timeout does nothing.
            if (AnimationManager.getInstance().getCurrentDrawMode() != 0 && isCurrentWatchModeInterActive()) {
                runNormalView();
            }
        }
    };

    private final BroadcastReceiver mScreenOnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Screen-on is forwarded to the hook only while the watch mode is interactive.
            if (isCurrentWatchModeInterActive()) {
                onEnterInteractiveState();
            }
        }
    };

    // region lifecycle

    @Override
    public void onCreate() {
        super.onCreate();
        // The typeface is created before the paint setup below uses it.
        mRobotoCondensedNormal = getTypefaceRobotoCondensed(Typeface.NORMAL);
        setAntialiasingFlags(mBitmapPaint);
        setAntialiasingFlags(mBitmapTintedPaint);
        setAntialiasingFlags(mBitmapAccentTintedPaint);
        // Text paints take getBaseTextColor, which subclasses may override.
        setAntialiasingFlags(mErrorPaint, getBaseTextColor());
        setAntialiasingFlags(mIndicatorPlaceholderTextPaint, getBaseTextColor());
        setAntialiasingFlags(mBatteryH1Paint, getBaseTextColor());
        setAntialiasingFlags(mTrackerCountPaint, getBaseTextColor());
        setAntialiasingFlags(mTracker2CountPaint, getBaseTextColor());
        setAntialiasingFlags(mTracker2TitlePaint, getBaseTextColor());
        mErrorPaint.setTextAlign(Paint.Align.CENTER);
        mBatteryH1Paint.setTypeface(mRobotoCondensedNormal);
        mTrackerCountPaint.setTypeface(getTypefaceRobotoCondensed(Typeface.BOLD));
        mTracker2CountPaint.setTypeface(getTypefaceRobotoCondensed(Typeface.BOLD));
        mTracker2TitlePaint.setTypeface(mRobotoCondensedNormal);
        mIndicatorPlaceholderTextPaint.setTypeface(getTypefaceRobotoCondensed(Typeface.BOLD));
        // Multiplying keeps coloured icons (green quick actions, toggles that are on) as they are
        // under the white text colour, and tints white ones.
        mBitmapTintedPaint.setColorFilter(new PorterDuffColorFilter(getBaseTextColor(), PorterDuff.Mode.MULTIPLY));
        // SRC_IN paints every visible pixel of an icon in the accent colour and keeps its alpha;
        // onConfigChanged rebuilds this filter.
        mBitmapAccentTintedPaint.setColorFilter(new PorterDuffColorFilter(ConfigManager.getInstance().getAccentColor(), PorterDuff.Mode.SRC_IN));
        mTouchFeedbackPaint.setStyle(Paint.Style.FILL);

        // Localized resources must exist before any page draws text.
        refreshLocalizedResources();
        // Starts with WeatherManager's last data so weather pages have something before the phone
        // replies.
        mLastWeatherInfo = WeatherManager.getInstance().getLastData();
        // Each listener set here is cleared with null in onDestroy.
        ConfigManager.getInstance().setOnConfigChangedListener(this);
        WeatherManager.getInstance().setListener(this);
        FitManager.getInstance().setListener(this);
        LauncherManager.getInstance().setListener(this);
        LauncherManager.getInstance().setContext(getApplicationContext());
        WearBatteryManager.getInstance().setContext(getApplicationContext());
        Phone.getInstance().setDataListener(this);
        checkInBrightnessControlAppInstalled(ConfigManager.getInstance());
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(mScreenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        // Fills the battery strings before the first draw.
        updateBatteryInfo();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mScreenOnReceiver);
        // Drops the pending detail timeout and any other posted runnables so none run after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        pauseAnimations();
        releaseScreenWakeLock();
        Phone.getInstance().setDataListener(null);
        ConfigManager.getInstance().setOnConfigChangedListener(null);
        WeatherManager.getInstance().setListener(null);
        FitManager.getInstance().setListener(null);
        LauncherManager.getInstance().setListener(null);
        super.onDestroy();
    }

    @Override
    protected void onLayout(WatchShape shape, Rect screenBounds, WindowInsets screenInsets) {
        super.onLayout(shape, screenBounds, screenInsets);
        // The shorter side sets the scale. For example, 400x380 gives w 380 and mRatio 1.1875.
        float w = Math.min(getWidth(), getHeight());
        mRatio = w / 320f;
        mNormalSpec.render(w);
        mFSpec.render(w);
        mBatterySpec.render(w);
        mWatchFaceCenter.set(getWidth() * 0.5f, getHeight() * 0.5f);
        // A round screen with a flat bottom edge reports that edge as a bottom inset.
        mIsMoto360 = shape == WatchShape.CIRCLE && screenInsets != null && screenInsets.getSystemWindowInsetBottom() > 0;
        // At mRatio 1.25 this gives mOffset 12.5, mOffsetSmall 6.25, mOffsetSmallest 2.5 and
        // mTouchRadius (int) 40.625 = 40.
        mOffset = getOffsetValue(10);
        mOffsetSmall = getOffsetValue(5);
        mOffsetSmallest = getOffsetValue(2);
        mTouchRadius = (int) getOffsetValue(32.5f);
        mErrorPaint.setTextSize(mNormalSpec.getF("FONT_ERROR"));
        mBatteryH1Paint.setTextSize(getOffsetValue(22));
        mTrackerCountPaint.setTextSize(getOffsetValue(60));
        mTracker2CountPaint.setTextSize(getOffsetValue(24));
        mTracker2TitlePaint.setTextSize(getOffsetValue(14));
        isOnLayoutOccur = true;
    }

    @Override
    protected void onTimeChanged(WatchFaceTime oldTime, WatchFaceTime newTime) {
        super.onTimeChanged(oldTime, newTime);
        // The schedule is checked once a minute. The evening flag is compared on every change, but
        // its hook runs only when the value flips.
        if (newTime.hasMinuteChanged(oldTime)) {
            nightModeCheck();
        }
        boolean nightOrEvening = isNightOrEvening();
        if (nightOrEvening != mNightOrEvening) {
            mNightOrEvening = nightOrEvening;
            onNightOrEveningChanged(nightOrEvening);
        }
    }

    @Override
    protected void onTapCommand(int tapType, int x, int y, long eventTime) {
        super.onTapCommand(tapType, x, y, eventTime);
        // Type 2 is the wearable tap-command type for a completed tap. Each such tap restarts the
        // screen-on lock for the configured interval; an interval of 0 or less leaves the
        // screen-on lock as it is.
        if (tapType == 2 && isCurrentWatchModeInterActive()) {
            setScreenTimeWakeLock(ConfigManager.getInstance().getScreenTimeIntervalInMillis());
        }
    }

    protected void onEnterInteractiveState() {
    }

    /**
     * Night mode is re-evaluated whenever the face turns interactive.
     */
    protected void applyInteractiveState() {
        nightModeCheck();
    }

    protected void applyAmbientState() {
        leaveInteractiveState();
    }

    protected void applyLowBitState() {
        leaveInteractiveState();
    }

    protected void applyBurnInState(boolean isStart) {
        leaveInteractiveState();
    }

    protected void setAmbientColors() {
    }

    /**
     * Shared exit for ambient, low-bit and burn-in modes. It lets the screen sleep, cancels the
     * detail timeout and, with auto lock on, sets state 0, the locked state in which
     * onDrawAutoLockIcon shows and which checkTappedArea leaves by setting 1.
     */
    private void leaveInteractiveState() {
        releaseScreenWakeLock();
        mHandler.removeCallbacks(mDetailViewTimeout);
        if (ConfigManager.getInstance().isAutoLockEnabled()) {
            ConfigManager.getInstance().setAutoLockState(0);
        }
    }

    // endregion

    // region data from and to the phone

    @Override
    public void onDataReceived(String path, DataMap map) {
        // Any message, even one with an unknown path, marks the phone as connected.
        mNodeConnected = true;
        switch (path) {
            case Const.PATH_CONFIG:
                onHandleConfigDataMap(map);
                break;
            case Const.PATH_TOGGLE_INFO:
                onHandleToggleInfo(map);
                break;
            case Const.PATH_GET_WATCH_PACKAGES:
                onHandleGetWatchPackages();
                break;
            case Const.PATH_WEATHER:
                // Weather and fit payloads arrive as JSON strings under the managers' keys.
                WeatherManager.getInstance().setWeatherFromPhone(map.getString(WeatherManager.KEY_WEATHER_JSON));
                break;
            case Const.PATH_FIT:
                FitManager.getInstance().setDataFromPhone(map.getString(FitManager.KEY_FIT_JSON));
                break;
            case Const.PATH_PHONE_BATTERY:
                // The flag is set first so updateBatteryInfo shows the phone level instead of "-".
                mPhoneBatteryKnown = true;
                WearBatteryManager.getInstance().setPhoneBatteryFromPhone(map);
                updateBatteryInfo();
                break;
            case Const.PATH_SOUND_VIBRATION_TEST:
                onSoundVibrationTestRequestReceived();
                break;
            case Const.PATH_RESYNC:
                resyncConfigData();
                break;
            default:
                Log.w("H_WF", "onDataReceived: unknown path " + path);
                // Unknown paths are logged and skip the redraw.
                return;
        }
        // The face redraws after each handled message.
        invalidate();
    }

    protected void onHandleConfigDataMap(DataMap map) {
    }

    protected void onHandleToggleInfo(DataMap dataMap) {
    }

    protected void onHandleGetWatchPackages() {
    }

    protected void onSoundVibrationTestRequestReceived() {
    }

    /**
     * Asks the phone again for its state and battery; the battery request also restarts its
     * throttle interval.
     */
    protected void resyncConfigData() {
        getPhoneStateData();
        getBatteryData();
    }

    protected boolean isNodeConnected() {
        return mNodeConnected;
    }

    protected void getPhoneStateData() {
        putMessage(Const.PATH_REQUEST_PHONE_STATE, new byte[0], null);
    }

    protected void getBatteryData() {
        // The timestamp is taken first, so resolveRequireBatteryPhoneData waits a full interval
        // after this request whichever caller sent it.
        mLastPhoneBatteryRequest = currentTimeMillis();
        putMessage(Const.PATH_REQUEST_PHONE_BATTERY, new byte[0], null);
        // Refreshes the strings from cached values now; the phone's reply comes later on
        // PATH_PHONE_BATTERY.
        updateBatteryInfo();
    }

    protected void updateBatteryInfo() {
        mBatteryLevel = String.valueOf(WearBatteryManager.getInstance().getLastBatteryInfo().getLevel());
        mBatteryLevelPhone = mPhoneBatteryKnown
                ? String.valueOf(WearBatteryManager.getInstance().getLastBatteryInfo().getPhoneLevel()) : "-";
    }

    protected void resolveRequireBatteryPhoneData() {
        // For example, with the last request at t, a call at t + 9 min sends nothing and a call at
        // t + 10 min sends.
        if (currentTimeMillis() - mLastPhoneBatteryRequest >= PHONE_BATTERY_REQUEST_INTERVAL) {
            getBatteryData();
        }
    }

    protected void resolveRequireFitData() {
        if (currentTimeMillis() - mLastFitRequest >= FIT_REQUEST_INTERVAL) {
            mLastFitRequest = currentTimeMillis();
            putMessage(Const.PATH_REQUEST_FIT, new byte[0], null);
        }
    }

    protected void resolveRequireWeatherInfo() {
        if (currentTimeMillis() - mLastWeatherRequest >= WEATHER_REQUEST_INTERVAL) {
            requestWeatherData();
        }
    }

    protected void requestWeatherData() {
        mLastWeatherRequest = currentTimeMillis();
        String units = ConfigManager.getInstance().isTempUnitInCelsius() ? "C" : "F";
        // The payload is the single letter C or F, encoded in the platform default charset.
        putMessage(Const.PATH_REQUEST_WEATHER, units.getBytes(), null);
    }

    protected void runWeatherUpdate() {
        requestWeatherData();
    }

    protected void checkForceWeatherUpdateInErrorState() {
        // Any error, including null weather, sends a request right away without the 30-minute
        // throttle.
        if (checkWeatherError(mLastWeatherInfo) != NO_WEATHER_ERROR) {
            requestWeatherData();
        }
    }

    /**
     * NO_WEATHER_ERROR when the weather can be shown, otherwise the weather's error code (202: no
     * data yet, 206: location disabled).
     */
    protected int checkWeatherError(GenericWeatherItem weather) {
        // Null weather counts as no data yet.
        if (weather == null) {
            return GenericWeatherItem.ERROR_NO_DATA;
        }
        return weather.getErrorCode() != GenericWeatherItem.ERROR_NONE ? weather.getErrorCode() : NO_WEATHER_ERROR;
    }

    protected void sendPackagesDataToPhone(List<LauncherItem> items, float iconSize) {
        // keys and titles are parallel lists whose index i belongs to the same item. A null item
        // list still sends two empty lists and the icon size.
        DataMap map = new DataMap();
        ArrayList<String> keys = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        if (items != null) {
            for (LauncherItem item : items) {
                keys.add(item.getKey());
                titles.add(item.getTitle(getApplicationContext()));
            }
        }
        map.putStringArrayList("keys", keys);
        map.putStringArrayList("titles", titles);
        map.putFloat("iconSize", iconSize);
        putMessage(Const.PATH_WATCH_PACKAGES, map.toByteArray(), null);
    }

    @Override
    public void onConfigChanged(List<String> keys) {
        // keys must not be null. A language change reloads the resources before the redraw.
        if (keys.contains(ConfigManager.KEY_CONFIG_LANGUAGE)) {
            onLanguageChanged();
        }
        // The accent filter is rebuilt on every change, whatever keys changed.
        mBitmapAccentTintedPaint.setColorFilter(new PorterDuffColorFilter(ConfigManager.getInstance().getAccentColor(), PorterDuff.Mode.SRC_IN));
        invalidate();
    }

    @Override
    public void onWeatherChanged(GenericWeatherItem newWeather) {
        mNodeConnected = true;
        invalidate();
    }

    @Override
    public void onFitDataChanged(FitItem lastFitData) {
        invalidate();
    }

    @Override
    public void onWatchPackagesChanged() {
        invalidate();
    }

    protected void onLanguageChanged() {
        refreshLocalizedResources();
    }

    protected void refreshLauncherData() {
    }

    public abstract void requestTextRendererLayoutUpdate();

    protected int getBaseTextColor() {
        return Color.WHITE;
    }

    // endregion

    // region specs, typefaces, text

    protected float getFloatValueFromSpec(float specValue, float w) {
        // For example, a spec value of 160 at w 400 gives 160 * 400 / 320 = 200.
        return specValue * w / 320f;
    }

    protected PointF applyPointValueFromSpec(PointF specPoint, float w) {
        return new PointF(getFloatValueFromSpec(specPoint.x, w), getFloatValueFromSpec(specPoint.y, w));
    }

    /**
     * Scales originalSize, keeping its aspect ratio, so that its longer side is size.
     */
    protected PointF applyPointValueFromSpec(float size, PointF originalSize) {
        // For example, size 40 with an original of 80x40 gives ratio 0.5 and a result of 40x20.
        float ratio = size / Math.max(originalSize.x, originalSize.y);
        return new PointF(originalSize.x * ratio, originalSize.y * ratio);
    }

    protected float getOffsetValue(float specValue) {
        return specValue * mRatio;
    }

    /**
     * Dither stays on for good; setAntiAliasToAllPaint toggles only anti-aliasing and bitmap
     * filtering.
     */
    protected void setAntialiasingFlags(Paint paint) {
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        if (!mAntiAliasPaints.contains(paint)) {
            mAntiAliasPaints.add(paint);
        }
    }

    protected void setAntialiasingFlags(Paint paint, int color) {
        setAntialiasingFlags(paint);
        paint.setColor(color);
    }

    protected void setAntialiasingFlags(Paint paint, int color, boolean subpixelText) {
        setAntialiasingFlags(paint, color);
        paint.setSubpixelText(subpixelText);
    }

    protected void setAntiAliasToAllPaint(boolean antiAlias) {
        for (Paint paint : mAntiAliasPaints) {
            paint.setAntiAlias(antiAlias);
            paint.setFilterBitmap(antiAlias);
        }
    }

    /**
     * Typeface.create resolves each family name against the system fonts with the given style.
     */
    protected Typeface getTypefaceRobotoThin(int style) {
        return Typeface.create("sans-serif-thin", style);
    }

    protected Typeface getTypefaceRobotoBlack(int style) {
        return Typeface.create("sans-serif-black", style);
    }

    protected Typeface getTypefaceRobotoCondensedLight(int style) {
        return Typeface.create("sans-serif-condensed-light", style);
    }

    protected Typeface getTypefaceRobotoCondensed(int style) {
        return Typeface.create("sans-serif-condensed", style);
    }

    protected Typeface getRoboto(int style) {
        return Typeface.create("sans-serif", style);
    }

    private void refreshLocalizedResources() {
        mLocalizedResources = Util.getLocalizedContext(this).getResources();
    }

    protected String getLocalizedString(int resId) {
        // mLocalizedResources is null before onCreate, so this works only after it.
        return mLocalizedResources.getString(resId);
    }

    protected String getLocalizedString(int resId, Object... formatArgs) {
        return mLocalizedResources.getString(resId, formatArgs);
    }

    protected SimpleDateFormat getDateFormat() {
        // Chosen by the 24-hour setting; the same shared format objects are returned on each call.
        return is24HourFormat() ? mTimeFormat24 : mTimeFormat12;
    }

    /**
     * Draws each line of text centred on x, the first line's top at y.
     */
    protected void drawMultilineText(Canvas canvas, float x, float y, Paint paint, String text) {
        // The caller's alignment is saved and restored, so the paint comes back unchanged.
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.CENTER);
        float lineHeight = paint.descent() - paint.ascent();
        float baseline = y - paint.ascent();
        for (String line : text.split("\n")) {
            canvas.drawText(line, x, baseline, paint);
            baseline += lineHeight;
        }
        paint.setTextAlign(align);
    }

    protected void drawRenderedText(Canvas canvas, String text, MyTextRenderer renderer, Rect bounds, int maxLines,
                                    Layout.Alignment alignment, int minTextSize, int padding) {
        renderer.setText(text);
        renderer.setAlignment(alignment);
        renderer.setMaxLines(maxLines);
        renderer.setMinTextSize(getOffsetValue(minTextSize));
        // A copy is inset so the caller's bounds stay as they were. Padding is in pixels, while
        // the minimum text size is scaled.
        Rect inner = new Rect(bounds);
        inner.inset(padding, padding);
        renderer.draw(canvas, inner);
    }

    protected boolean isEllipsized(String text) {
        // True when the text ends with the horizontal ellipsis character, as cut text does.
        return text != null && text.endsWith("\u2026");
    }

    protected void drawNeedToUnlockPremium(Canvas canvas) {
        drawMultilineText(canvas, mWatchFaceCenter.x, mNormalSpec.getF("ERROR_PREMIUM_TEXT_Y"), mErrorPaint,
                getLocalizedString(R.string.unlock_premium_to_see));
    }

    protected void showMessage(int resId) {
        Toast.makeText(getApplicationContext(), getLocalizedString(resId), Toast.LENGTH_SHORT).show();
    }

    // endregion

    // region watch modes

    protected boolean isCurrentWatchModeInterActive() {
        return getCurrentWatchMode() == WatchMode.INTERACTIVE;
    }

    protected boolean isCurrentWatchModeAmbient() {
        return getCurrentWatchMode() == WatchMode.AMBIENT;
    }

    protected boolean isCurrentWatchModeInterActiveOrAmbient() {
        return isCurrentWatchModeInterActive() || isCurrentWatchModeAmbient();
    }

    protected boolean isCurrentWatchModeSpecial() {
        return !isCurrentWatchModeInterActiveOrAmbient();
    }

    protected boolean isCurrentWatchModeBurnInOrLowBitBurnIn() {
        return getCurrentWatchMode() == WatchMode.BURN_IN || getCurrentWatchMode() == WatchMode.LOW_BIT_BURN_IN;
    }

    // endregion

    // region touch

    protected boolean checkTappedArea(int x, int y) {
        // Returns true when the lock page (14) or the permission dialog (1000) takes the tap; in
        // any other draw mode the caller handles it.
        switch (AnimationManager.getInstance().getCurrentDrawMode()) {
            case 14:
                // The lock page: a tap unlocks and runs what the locked tap asked for. The way
                // back to the face is a transition, so the face does not take this tap for a tap
                // on itself; an action that opens a page replaces it.
                ConfigManager.getInstance().setAutoLockState(1);
                // The ripple square is centred on the tap.
                setCurrentTouchedArea(new Rect(x - mTouchRadius / 2, y - mTouchRadius / 2, x + mTouchRadius / 2, y + mTouchRadius / 2), mTouchRadius);
                // The pending touch is taken and cleared before anything runs, so it runs at most
                // once.
                PendingTouchIndicator pending = mPendingTouchIndicator;
                mPendingTouchIndicator = null;
                runNormalView();
                // An indicator with its own action runs that action; one without goes to
                // handleIndicatorAreaTouch.
                if (pending != null && pending.getAction() != null) {
                    pending.getAction().run();
                } else if (pending != null) {
                    handleIndicatorAreaTouch(pending);
                }
                return true;
            // Any tap closes the permission dialog.
            case 1000:
                runNormalView();
                return true;
            default:
                return false;
        }
    }

    protected void setMainTouchedArea() {
    }

    protected void resetTouchAreaToHighlight() {
        mTouchAreasToHighlight.clear();
    }

    protected void addTouchAreaToHighlight(Rect area) {
        if (area != null) {
            mTouchAreasToHighlight.add(area);
        }
    }

    protected void setTouchFeedbackColor(int color) {
        mTouchFeedbackPaint.setColor(color);
    }

    protected void setCurrentTouchedArea(Rect area, int radius) {
        // Copying keeps later changes to the caller's rect from moving the ripple. A null area
        // still records the time but draws nothing.
        mTouchedArea = area == null ? null : new Rect(area);
        mTouchedRadius = radius;
        mTouchedTime = SystemClock.uptimeMillis();
        invalidate();
    }

    protected void setShowHighlightedTouchedArea(int radius) {
        mHighlightRadius = radius;
        // Opens the 600 ms window in which the areas added with addTouchAreaToHighlight are drawn
        // at this radius.
        mHighlightStart = SystemClock.uptimeMillis();
    }

    protected void onTappedOutsideAllActiveAreas() {
        invalidate();
    }

    protected void onDrawTouchFeedback(Canvas canvas) {
        long elapsed = SystemClock.uptimeMillis() - mTouchedTime;
        if (mTouchedArea != null && elapsed < TOUCH_FEEDBACK_DURATION) {
            // The radius grows from half to full over the duration. For example, radius 40 at 125
            // ms gives 40 * (0.5 + 0.25) = 30.
            float radius = mTouchedRadius * (0.5f + 0.5f * elapsed / TOUCH_FEEDBACK_DURATION);
            canvas.drawCircle(mTouchedArea.exactCenterX(), mTouchedArea.exactCenterY(), radius, mTouchFeedbackPaint);
        }
    }

    protected void onDrawHighlightedArea(Canvas canvas) {
        // Nothing is drawn after 600 ms; the list stays until resetTouchAreaToHighlight.
        if (SystemClock.uptimeMillis() - mHighlightStart < HIGHLIGHT_DURATION) {
            for (Rect area : mTouchAreasToHighlight) {
                canvas.drawCircle(area.exactCenterX(), area.exactCenterY(), mHighlightRadius, mTouchFeedbackPaint);
            }
        }
    }

    protected void handleIndicatorAreaTouch(PendingTouchIndicator indicator) {
    }

    protected void handleShortcutAreaTouch(PendingTouchIndicator indicator) {
    }

    /**
     * Opens the views the face leaves to this class; the others it opens itself.
     */
    protected void handleViewTap(LauncherItem launcherItem) {
        // Items that are not views are ignored, and view actions other than the three below do
        // nothing here.
        if (!launcherItem.isView()) {
            return;
        }
        switch (launcherItem.getTapAction()) {
            case Const.VIEW_TRACKER:
                // The tracker opens mode 15 at page 151, the launcher mode 5 at page 501, and
                // quick actions mode 7 with no detail page.
                runView(15, 151);
                break;
            case Const.VIEW_LAUNCHER:
                runView(5, 501);
                break;
            case Const.VIEW_QUICK_ACTIONS:
                runView(7, 0);
                break;
        }
    }

    private void runView(int mode, int detailPage) {
        // The timeout restarts before the switch, so the new view gets the full 20 s.
        checkTimer();
        AnimationManager.getInstance().setPendingDrawMode(mode);
        // A page of 0 or less clears the detail mode instead.
        if (detailPage > 0) {
            AnimationManager.getInstance().setPendingDetailMode(detailPage);
        } else {
            AnimationManager.getInstance().resetDetailMode();
        }
        AnimationManager.getInstance().animate();
    }

    // endregion

    // region views and timer

    /**
     * Restarts the timer that brings a detail view back to the face after a while without taps.
     */
    protected void checkTimer() {
        // Removing first keeps only one timeout pending.
        mHandler.removeCallbacks(mDetailViewTimeout);
        mHandler.postDelayed(mDetailViewTimeout, DETAIL_VIEW_TIMEOUT);
    }

    protected void runNormalView() {
        // Cancels the timeout and the screen lock, then re-sends the level for the normal view
        // without saving it: the night level when night dimming is on and night mode is active,
        // otherwise the saved brightness.
        mHandler.removeCallbacks(mDetailViewTimeout);
        releaseScreenWakeLock();
        if (ConfigManager.getInstance().getNightModeDecreaseBrightness() && isInNightMode()) {
            setLevelBrightnessWrapper(ConfigManager.getInstance().getBrightnessLevelNightModeVal(), false);
        } else {
            setLevelBrightnessWrapper(ConfigManager.getInstance().getBrightness(), false);
        }
    }

    protected void runWeatherDetail() {
        // Loaded only when nothing is cached yet.
        if (mLastWeatherInfo == null) {
            mLastWeatherInfo = WeatherManager.getInstance().getLastData();
        }
    }

    protected void runAutoLockView() {
        runView(14, 0);
    }

    protected void runPermDialogView(int errorCode) {
        mPermissionErrorCode = errorCode;
        loadPermBitmap();
        // Switches the draw mode directly, without animation; the bitmaps are loaded first so
        // onDrawPermissionDialog has them.
        AnimationManager.getInstance().setCurrentDrawMode(1000);
    }

    protected void setPagesToStart() {
    }

    protected void runAppInfoIntent(LauncherItem launcherItem) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", launcherItem.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    protected void runUninstallIntent(LauncherItem launcherItem) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", launcherItem.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    protected void setScreenTimeWakeLock(long intervalMillis) {
        // An interval of 0 or less does nothing, so it neither acquires nor releases a lock.
        if (intervalMillis > 0) {
            acquireScreenWakeLock(intervalMillis);
        }
    }

    /**
     * Keeps the screen on until the face returns to its normal view.
     */
    protected void setScreenWakeLock() {
        // A timeout of 0 means untimed: the lock holds until releaseScreenWakeLock, which
        // runNormalView and leaving the interactive state call.
        acquireScreenWakeLock(0);
    }

    @SuppressWarnings("deprecation")
    private void acquireScreenWakeLock(long timeout) {
        releaseScreenWakeLock();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Takes the deprecated bright-screen lock type under a fixed tag.
        mScreenWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "H_WF:screen");
        if (timeout > 0) {
            // A timed acquire lets the lock go by itself after the timeout.
            mScreenWakeLock.acquire(timeout);
        } else {
            mScreenWakeLock.acquire();
        }
    }

    private void releaseScreenWakeLock() {
        // A timed lock may already have run out, and checking isHeld avoids releasing a lock that
        // is not held.
        if (mScreenWakeLock != null && mScreenWakeLock.isHeld()) {
            mScreenWakeLock.release();
        }
        mScreenWakeLock = null;
    }

    // endregion

    // region animations

    protected void clearAnimatorItemList() {
        // Each animator is cancelled before the list is dropped, so none keeps running.
        for (ItemAnimator item : mAnimatorItems) {
            item.cancel();
        }
        mAnimatorItems.clear();
    }

    protected void addToAnimatorItemList(ItemAnimator item) {
        mAnimatorItems.add(item);
    }

    protected void startAnimation(ItemAnimator item) {
        item.start();
    }

    protected void startAnimations() {
        for (ItemAnimator item : mAnimatorItems) {
            item.start();
        }
    }

    protected void pauseAnimations() {
        for (ItemAnimator item : mAnimatorItems) {
            item.pause();
        }
    }

    // endregion

    // region night mode and brightness

    /**
     * A new schedule applies at once; the same schedule again leaves a state set by hand alone.
     */
    protected void setNightModeData(int from, int to, boolean automatic) {
        // The same schedule sent again keeps mScheduledNightMode, so a manually set state
        // survives. A changed schedule clears it, and the check below then applies the schedule.
        if (from != mNightModeFrom || to != mNightModeTo || automatic != mNightModeAutomatic) {
            mNightModeFrom = from;
            mNightModeTo = to;
            mNightModeAutomatic = automatic;
            mScheduledNightMode = null;
        }
        nightModeCheck();
    }

    /**
     * 1 switches night mode on now and 0 off, until the schedule next changes; -1 drops the
     * request (the face drops it once the change is applied).
     */
    protected void setNightModeForce(int force) {
        mNightModeForce = force;
        // Setting -1 does not check right away. The schedule takes over again only when its result
        // differs from the one last applied.
        if (force != -1) {
            nightModeCheck();
        }
    }

    protected boolean isInNightMode() {
        return mInNightMode;
    }

    protected void nightModeCheck() {
        boolean inNightMode;
        // A force wins and leaves mScheduledNightMode untouched.
        if (mNightModeForce != -1) {
            inNightMode = mNightModeForce == 1;
        } else {
            boolean scheduled = mNightModeAutomatic && isHourBetween(currentHour(), mNightModeFrom, mNightModeTo);
            // For example, with schedule 22 to 6 and true stored, forcing off at 23:00 and then
            // setting -1 keeps night mode off until the schedule result next changes.
            if (mScheduledNightMode != null && mScheduledNightMode == scheduled) {
                return;
            }
            mScheduledNightMode = scheduled;
            inNightMode = scheduled;
        }
        // The hook runs only on a real change.
        if (inNightMode != mInNightMode) {
            mInNightMode = inNightMode;
            onNightModeChanged(inNightMode);
        }
    }

    protected void onNightModeChanged(boolean isInNightMode) {
    }

    /**
     * Evening and night run from 19:00 to 6:00.
     */
    protected boolean isNightOrEvening() {
        return isHourBetween(currentHour(), 19, 6);
    }

    protected void onNightOrEveningChanged(boolean isNightOrEvening) {
    }

    private int currentHour() {
        // Hour of the day, 0 to 23, from Clockwise's time.
        return getTime().hour;
    }

    private static boolean isHourBetween(int hour, int from, int to) {
        // A range of 9 to 17 matches hours 9 to 16, and 22 to 6 matches 22, 23 and 0 to 5. Equal
        // bounds match no hour.
        if (from <= to) {
            return hour >= from && hour < to;
        }
        return hour >= from || hour < to;
    }

    /**
     * Reads the stored level into mTempBrightness, which the brightness buttons then change.
     */
    protected int getBrightness(ConfigManager configManager) {
        mTempBrightness = configManager.getBrightness();
        return mTempBrightness;
    }

    /**
     * -2 when the brightness helper app is not installed, 1 when levels can be set.
     */
    protected int getBrightnessStatus() {
        return mBrightnessAppInstalled ? 1 : -2;
    }

    protected void checkInBrightnessControlAppInstalled(ConfigManager configManager) {
        Intent intent = new Intent(BRIGHTNESS_APP_ACTION);
        // A non-empty result means some installed receiver handles the helper action.
        mBrightnessAppInstalled = !getPackageManager().queryBroadcastReceivers(intent, PackageManager.MATCH_ALL).isEmpty();
    }

    /**
     * The watch face cannot set the screen brightness itself: the brightness helper app does it.
     */
    protected void setLevelBrightnessWrapper(int level, boolean save) {
        if (mBrightnessAppInstalled) {
            // Without the helper app nothing is sent, but save still stores the level.
            sendBroadcast(new Intent(BRIGHTNESS_APP_ACTION).putExtra(BRIGHTNESS_APP_EXTRA_LEVEL, level));
        }
        if (save) {
            ConfigManager.getInstance().setBrightness(level);
        }
    }

    /**
     * Steps the level read by getBrightness one down (decrease) or up; automatic brightness steps
     * down to the top level.
     */
    protected void changeBrightnessWrapper(boolean decrease) {
        // For example, a decrease from automatic gives 4, an increase from 4 stays 4, and a
        // decrease from 0 stays 0.
        int level = mTempBrightness == AUTOMATIC_BRIGHTNESS ? MAX_BRIGHTNESS + 1 : mTempBrightness;
        if (decrease) {
            mTempBrightness = Math.max(0, level - 1);
        } else {
            mTempBrightness = Math.min(MAX_BRIGHTNESS, level + 1);
        }
        setLevelBrightnessWrapper(mTempBrightness, false);
        // Action type 1 means a decrease and 2 an increase, always with saveNeeded set to true.
        onBrightnessChanged(decrease ? 1 : 2, true);
    }

    protected void onBrightnessChanged(int actionType, boolean saveNeeded) {
    }

    // endregion

    // region hourly chime

    protected void hourlySoundVibrate(boolean playSound, boolean vibrate) {
        if (playSound) {
            // The tone plays on the notification stream at volume 100 of 100.
            ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP2, 300);
            // The generator is released after 500 ms, once the 300 ms beep has finished, to free
            // its native resources.
            mHandler.postDelayed(toneGenerator::release, 500);
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // The pattern is no delay, a 150 ms buzz, a 150 ms pause and a 150 ms buzz; -1
                // means no repeat.
                vibrator.vibrate(new long[]{0, 150, 150, 150}, -1);
            }
        }
    }

    // endregion

    // region drawing

    protected void onDrawNormal(Canvas canvas) {
        drawBaseBg(canvas);
    }

    protected void drawBaseBg(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
    }

    /**
     * Moves everything drawn after it by up to two pixels each way, a new place every minute, so
     * no pixel stays lit in burn-in sensitive modes.
     */
    protected void onDrawPixelBurnInProtection(Canvas canvas) {
        if (isCurrentWatchModeBurnInOrLowBitBurnIn()) {
            int minute = getTime().minute;
            // For example, minute 13 shifts by (13 % 5 - 2, 2 % 5 - 2) = (1, 0), and minute 59 by
            // (2, 11 % 5 - 2) = (2, -1).
            canvas.translate(minute % 5 - 2, (minute / 5) % 5 - 2);
        }
    }

    protected void onDrawNotificationIndicator(Canvas canvas) {
        if (getUnreadCount() > 0 && isCurrentWatchModeInterActive()) {
            // Draws a dot at the top centre only while interactive, in the indicator text paint's
            // colour.
            canvas.drawCircle(mWatchFaceCenter.x, getOffsetValue(12), getOffsetValue(4), mIndicatorPlaceholderTextPaint);
        }
    }

    protected void onDrawAutoLockIcon(Canvas canvas, PointF position) {
        // Shown only while auto lock is on and the face is locked (state 0).
        if (ConfigManager.getInstance().isAutoLockEnabled() && ConfigManager.getInstance().getAutoLockState() == 0
                && mCloseBitmap != null) {
            canvas.drawBitmap(mCloseBitmap, position.x - mCloseBitmap.getWidth() / 2f, position.y - mCloseBitmap.getHeight() / 2f,
                    mBitmapTintedPaint);
        }
    }

    protected void onDrawAutoLock(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        // The text starts one text size above the centre.
        drawMultilineText(canvas, mWatchFaceCenter.x, mWatchFaceCenter.y - mErrorPaint.getTextSize(), mErrorPaint,
                getLocalizedString(R.string.auto_lock_tap_to_unlock));
    }

    protected void onDrawPermissionDialog(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        // Any code other than no-data shows the location-disabled picture and text.
        Bitmap bitmap = mPermissionErrorCode == GenericWeatherItem.ERROR_NO_DATA ? mWeatherNoDataBitmap : mLocationDisabledBitmap;
        if (bitmap != null) {
            // The icon's bottom sits on ERROR_TEXT_Y and the text starts mOffset below it.
            canvas.drawBitmap(bitmap, mWatchFaceCenter.x - bitmap.getWidth() / 2f, mNormalSpec.getF("ERROR_TEXT_Y") - bitmap.getHeight(),
                    mBitmapTintedPaint);
        }
        int message = mPermissionErrorCode == GenericWeatherItem.ERROR_NO_DATA ? R.string.weather_error_no_data : R.string.weather_error_location_disabled;
        drawMultilineText(canvas, mWatchFaceCenter.x, mNormalSpec.getF("ERROR_TEXT_Y") + mOffset, mErrorPaint, getLocalizedString(message));
    }

    protected void loadPermBitmap() {
        // 40 units, for example 50 px at mRatio 1.25. Each bitmap is decoded once, so later size
        // changes do not apply to it.
        int size = (int) getOffsetValue(40);
        if (mWeatherNoDataBitmap == null) {
            mWeatherNoDataBitmap = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.ic_weather_no_data), size, size, true);
        }
        if (mLocationDisabledBitmap == null) {
            mLocationDisabledBitmap = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.ic_location_disabled), size, size, true);
        }
    }

    /**
     * A pin above the location title: the location is chosen on the phone.
     */
    protected void onDrawWeatherEditLocationIcon(Canvas canvas) {
        // Decoded and scaled on first draw only.
        if (mEditLocationBitmap == null) {
            int size = (int) getOffsetValue(12);
            mEditLocationBitmap = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.ic_edit_location), size, size, true);
        }
        canvas.drawBitmap(mEditLocationBitmap, mWatchFaceCenter.x - mEditLocationBitmap.getWidth() / 2f, getOffsetValue(14), mBitmapTintedPaint);
    }

    /**
     * The location on the first weather page, its baseline 35 units down, above the last-update
     * line.
     */
    protected void drawWeather1Title(Canvas canvas, String title) {
        // drawMultilineText subtracts the ascent again, so adding it here cancels out and puts the
        // baseline, not the top, at 35 units.
        drawMultilineText(canvas, mWatchFaceCenter.x, getOffsetValue(35) + mBatteryH1Paint.ascent(), mBatteryH1Paint, title);
    }

    /**
     * The weather's description, centred under the big icon of the first weather page.
     */
    protected void drawWeatherDesc(Canvas canvas, String desc, float y) {
        // x is the spec's main icon centre, scaled.
        drawMultilineText(canvas, getOffsetValue(Spec.SPEC_MAIN_ICON_COO.x), y, mTracker2TitlePaint, desc);
    }

    protected void drawNextPrevAndPager(Canvas canvas, PageItem pageItem) {
    }

    /**
     * One dot a page along the bottom, the current page's filled.
     */
    protected void onDrawPager(PageItem pageItem, Canvas canvas) {
        int count = pageItem.getPageCount();
        // With one page or none, no dots are drawn.
        if (count <= 1) {
            return;
        }
        float gap = getOffsetValue(14);
        float y = getHeight() - getOffsetValue(26);
        // The dots are centred. For example, 3 pages with a gap g sit at centre - g, centre and
        // centre + g, and the page index is compared from 1.
        float x = mWatchFaceCenter.x - gap * (count - 1) / 2f;
        for (int i = 1; i <= count; i++, x += gap) {
            Bitmap dot = i == pageItem.getPageIndex() ? mPagerFullBitmap : mPagerOutlineBitmap;
            if (dot != null) {
                canvas.drawBitmap(dot, x - dot.getWidth() / 2f, y - dot.getHeight() / 2f, mBitmapTintedPaint);
            }
        }
    }

    protected void refreshBatteryDetailBitmaps() {
        updateBatteryInfo();
    }

    protected void drawBatteryIndicator(Canvas canvas, PointF itemCenter, LauncherItem item) {
        drawBatteryIndicator(canvas, itemCenter, item, mBitmapTintedPaint, null, -1);
    }

    /**
     * The watch level under a battery icon; the phone's with its own icon for the phone battery
     * indicator.
     */
    protected void drawBatteryIndicator(Canvas canvas, PointF itemCenter, LauncherItem item, Paint paint, RectF centerRect, int complicationLocation) {
        // The phone variant applies when the item's tap action is MY_BATTERY_3; a null item shows
        // the watch.
        boolean phone = item != null && Const.MY_BATTERY_3.equals(item.getTapAction(false));
        Bitmap icon = phone ? (mPhoneBatteryKnown ? mBatteryType3Bitmap : mBatteryType3NoPhoneBitmap) : mBatteryType2Bitmap;
        String level = phone ? mBatteryLevelPhone : mBatteryLevel;
        if (icon != null) {
            // The icon sits above itemCenter with its bottom on it.
            canvas.drawBitmap(icon, itemCenter.x - icon.getWidth() / 2f, itemCenter.y - icon.getHeight(), paint);
        }
        mIndicatorPlaceholderTextPaint.getTextBounds(level, 0, level.length(), mBatteryLevelSmallBounds);
        // The level is centred on itemCenter, with its baseline one text height plus
        // mOffsetSmallest below.
        canvas.drawText(level, itemCenter.x - mBatteryLevelSmallBounds.width() / 2f,
                itemCenter.y + mBatteryLevelSmallBounds.height() + mOffsetSmallest, mIndicatorPlaceholderTextPaint);
    }

    protected void onDrawTracker(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
    }

    protected void onDrawTrackerDetail1(Canvas canvas) {
    }

    protected void onDrawTrackerDetail2(Canvas canvas) {
    }

    protected void drawTrackerIndicator(Canvas canvas, boolean big, PointF pos, LauncherItem trackerItem) {
    }

    protected void refreshWeatherGraph() {
    }

    // endregion
}
