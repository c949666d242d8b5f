// Stand-in for the Clockwise watch-face library (com.ustwo.clockwise), which no registry serves.
// The engine plays the part Wear OS gives it: it keeps the time, the watch mode and the screen
// shape, ticks, forwards taps and complication data, and draws each frame into an off-screen
// bitmap (getFrame) in place of the watch's surface.
package com.ustwo.clockwise;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.support.wearable.complications.ComplicationData;
import android.text.format.DateFormat;
import android.view.SurfaceHolder;
import android.view.WindowInsets;

import com.ustwo.clockwise.model.DataResultCallback;

import bribevan.android.watchface.companion.Phone;

/**
 * Unlike the real watch-face engine, whose onPropertiesChanged, onAmbientModeChanged, onTimeTick,
 * onTapCommand, onUnreadCountChanged and onComplicationDataUpdate the Wear OS system calls, none
 * of these override a WallpaperService.Engine method here, so the framework never calls them and
 * they run only when other code calls them directly.
 */
public abstract class WatchFace extends WallpaperService {
    public static final String PROPERTY_LOW_BIT_AMBIENT = "low_bit_ambient";
    public static final String PROPERTY_BURN_IN_PROTECTION = "burn_in_protection";
    private static final long AMBIENT_UPDATE_RATE = 60000L;

    protected WatchFaceEngine mWatchFaceEngine;
    private final WatchFaceTime mLatestTime = new WatchFaceTime();
    private final WatchFaceTime mPreviousTime = new WatchFaceTime();
    private WatchMode mWatchMode = WatchMode.INTERACTIVE;
    private WatchShape mWatchShape = WatchShape.CIRCLE;
    private int mWidth;
    private int mHeight;
    private boolean mIs24HourFormat;
    private int mUnreadCount;
    // The wall clock runs on elapsedRealtime (which keeps counting in sleep), so it follows the
    // system clock a test host controls; the offset starts at the wall clock's.
    private long mClockOffset = System.currentTimeMillis() - SystemClock.elapsedRealtime();

    @Override
    public void onCreate() {
        super.onCreate();
        mIs24HourFormat = DateFormat.is24HourFormat(this);
        mLatestTime.setToNow(currentTimeMillis());
        mPreviousTime.copyFrom(mLatestTime);
    }

    @Override
    public Engine onCreateEngine() {
        mWatchFaceEngine = new WatchFaceEngine();
        onEngineCreated();
        return mWatchFaceEngine;
    }

    protected void onEngineCreated() {
    }

    protected abstract void onDraw(Canvas canvas);

    protected void onLayout(WatchShape shape, Rect screenBounds, WindowInsets screenInsets) {
    }

    protected void onTimeChanged(WatchFaceTime oldTime, WatchFaceTime newTime) {
    }

    protected void onWatchModeChanged(WatchMode watchMode) {
    }

    protected void on24HourFormatChanged(boolean is24HourFormat) {
    }

    protected void onTapCommand(int tapType, int x, int y, long eventTime) {
    }

    public void onComplicationDataUpdate(int watchFaceComplicationId, ComplicationData complicationData) {
    }

    protected long getInteractiveModeUpdateRate() {
        return 1000L;
    }

    /**
     * The watch's wall clock, as the system set it.
     */
    protected final long currentTimeMillis() {
        return SystemClock.elapsedRealtime() + mClockOffset;
    }

    public final int getWidth() {
        return mWidth;
    }

    public final int getHeight() {
        return mHeight;
    }

    public final WatchShape getWatchShape() {
        return mWatchShape;
    }

    public final boolean is24HourFormat() {
        return mIs24HourFormat;
    }

    public final WatchFaceTime getTime() {
        return mLatestTime;
    }

    protected final WatchMode getCurrentWatchMode() {
        return mWatchMode;
    }

    protected final int getUnreadCount() {
        return mUnreadCount;
    }

    protected boolean isTapSupported() {
        return true;
    }

    public final void invalidate() {
        if (mWatchFaceEngine != null) {
            mWatchFaceEngine.invalidate();
        }
    }

    /**
     * Sends a message to the phone over the data layer, here the phone stand-in.
     */
    protected void putMessage(String path, byte[] data, DataResultCallback callback) {
        // Every message counts as delivered at once: it is only recorded, and the callback always
        // gets true. The real data layer answers later and can fail, for example when no phone is
        // connected.
        Phone.getInstance().sendMessage(path, data);
        if (callback != null) {
            callback.onResult(true);
        }
    }

    public class WatchFaceEngine extends WallpaperService.Engine {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final Runnable mTick = this::tick;
        private final Runnable mDraw = this::draw;
        private boolean mVisible;
        private boolean mDrawPending;
        private boolean mAmbient;
        private boolean mLowBitAmbient;
        private boolean mBurnInProtection;
        private WindowInsets mInsets;
        private int[] mActiveComplications = new int[0];
        private Bitmap mFrame;

        @Override
        public void onApplyWindowInsets(WindowInsets insets) {
            mInsets = insets;
            mWatchShape = insets.isRound() ? WatchShape.CIRCLE : WatchShape.SQUARE;
            layout();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            mWidth = width;
            mHeight = height;
            layout();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            mVisible = visible;
            mHandler.removeCallbacks(mTick);
            if (visible) {
                tick();
            }
        }

        public void onPropertiesChanged(Bundle properties) {
            mLowBitAmbient = properties.getBoolean(PROPERTY_LOW_BIT_AMBIENT, false);
            mBurnInProtection = properties.getBoolean(PROPERTY_BURN_IN_PROTECTION, false);
            updateWatchMode();
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
            mAmbient = inAmbientMode;
            updateWatchMode();
        }

        public void onTimeTick() {
            tick();
        }

        /**
         * The system sets the watch's clock to the given time, which runs on from there.
         */
        public void onTimeSet(long millis) {
            mClockOffset = millis - SystemClock.elapsedRealtime();
            tick();
        }

        public void onTapCommand(int tapType, int x, int y, long eventTime) {
            WatchFace.this.onTapCommand(tapType, x, y, eventTime);
        }

        public void onUnreadCountChanged(int count) {
            mUnreadCount = count;
            invalidate();
        }

        public void setActiveComplications(int... watchFaceComplicationIds) {
            mActiveComplications = watchFaceComplicationIds.clone();
        }

        /**
         * The system sends data only for the slots the face made active.
         */
        public void onComplicationDataUpdate(int watchFaceComplicationId, ComplicationData data) {
            for (int id : mActiveComplications) {
                if (id == watchFaceComplicationId) {
                    WatchFace.this.onComplicationDataUpdate(watchFaceComplicationId, data);
                    return;
                }
            }
        }

        /**
         * The last frame drawn, as the watch's screen shows it.
         */
        public Bitmap getFrame() {
            return mFrame;
        }

        void invalidate() {
            if (!mDrawPending) {
                mDrawPending = true;
                mHandler.post(mDraw);
            }
        }

        private void layout() {
            if (mWidth > 0 && mHeight > 0) {
                onLayout(mWatchShape, new Rect(0, 0, mWidth, mHeight), mInsets);
                invalidate();
            }
        }

        private void updateWatchMode() {
            WatchMode mode;
            if (!mAmbient) {
                mode = WatchMode.INTERACTIVE;
            } else if (mLowBitAmbient && mBurnInProtection) {
                mode = WatchMode.LOW_BIT_BURN_IN;
            } else if (mLowBitAmbient) {
                mode = WatchMode.LOW_BIT;
            } else if (mBurnInProtection) {
                mode = WatchMode.BURN_IN;
            } else {
                mode = WatchMode.AMBIENT;
            }
            if (mode != mWatchMode) {
                mWatchMode = mode;
                onWatchModeChanged(mode);
                onVisibilityChanged(mVisible);
                invalidate();
            }
        }

        private void tick() {
            mPreviousTime.copyFrom(mLatestTime);
            long now = currentTimeMillis();
            mLatestTime.setToNow(now);
            boolean is24HourFormat = DateFormat.is24HourFormat(WatchFace.this);
            if (is24HourFormat != mIs24HourFormat) {
                mIs24HourFormat = is24HourFormat;
                on24HourFormatChanged(is24HourFormat);
            }
            onTimeChanged(mPreviousTime, mLatestTime);
            invalidate();
            if (mVisible) {
                long rate = mWatchMode == WatchMode.INTERACTIVE ? getInteractiveModeUpdateRate() : AMBIENT_UPDATE_RATE;
                mHandler.postDelayed(mTick, rate - now % rate);
            }
        }

        private void draw() {
            mDrawPending = false;
            if (mWidth <= 0 || mHeight <= 0) {
                return;
            }
            if (mFrame == null || mFrame.getWidth() != mWidth || mFrame.getHeight() != mHeight) {
                mFrame = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            }
            onDraw(new Canvas(mFrame));
        }
    }
}
