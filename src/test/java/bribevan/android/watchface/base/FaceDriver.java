/*
 * Acts as the watch system for face tests. The constructor resets the listed singletons, creates
 * SpinWatchFace as a Robolectric service, and brings its engine up in order: round insets, a 390 ×
 * 390 surface, the start time, visibility, then 100 ms of looper time. Every other method sends
 * one engine callback or phone message, then runs the main looper for a fixed time so posted work
 * and the frames it starts finish before the test looks. Robolectric does not reset statics
 * between tests, so without the reset one test's state would carry into the next.
 */
package bribevan.android.watchface.base;

import android.graphics.Bitmap;
import android.view.WindowInsets;

import com.google.android.gms.wearable.DataMap;
import com.ustwo.clockwise.WatchFace;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import bribevan.android.watchface.base.util.AnimationManager;
import bribevan.android.watchface.base.util.DeviceManager;
import bribevan.android.watchface.base.util.FitManager;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.base.util.TrackerManager;
import bribevan.android.watchface.base.util.WearBatteryManager;
import bribevan.android.watchface.base.util.WeatherManager;
import bribevan.android.watchface.companion.Phone;

/**
 * Plays Wear OS's part for the face tests: binds the face on a round 390 px screen at a given
 * time, ticks, taps, switches ambient mode and hands it the phone's data. Robolectric keeps
 * static singletons between tests, so each start drops them first.
 */
public class FaceDriver {
    public final SpinWatchFace face;
    public final WatchFace.WatchFaceEngine engine;

    private FaceDriver(long timeMillis) {
        // Must come first, so the face created below builds fresh managers. A manager reference
        // taken before start is no longer the one held in sInstance.
        resetSingletons();
        face = Robolectric.setupService(SpinWatchFace.class);
        engine = (WatchFace.WatchFaceEngine) face.onCreateEngine();
        // A round inset makes the engine lay out the round variant of the face, matching the round
        // qualifier the tests use.
        engine.onApplyWindowInsets(new WindowInsets.Builder().setRound(true).build());
        // 390 × 390 px is the size every test's pixel and tap coordinates are measured against.
        engine.onSurfaceChanged(null, 0, 390, 390);
        engine.onTimeSet(timeMillis);
        engine.onVisibilityChanged(true);
        idle(100);
    }

    public static FaceDriver start(long timeMillis) {
        return new FaceDriver(timeMillis);
    }

    /**
     * Runs 40 ms of the looper first so a pending redraw lands in the frame returned.
     */
    public Bitmap frame() {
        idle(40);
        return engine.getFrame();
    }

    public void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * A single tap, then the frames of the transition it starts.
     */
    public void tap(int x, int y) {
        // Tap type 2 is the completed tap, the only type that triggers a face action, at time 0.
        engine.onTapCommand(2, x, y, 0);
        // 500 ms covers the page transition animation the tap may start, so drawMode reflects the
        // finished transition.
        idle(500);
    }

    public void phoneSends(String path, DataMap map) {
        // Goes through the companion Phone singleton, the same path the phone's data takes in the
        // app.
        Phone.getInstance().sendDataToWatch(path, map);
        idle(40);
    }

    public void setAmbient(boolean ambient) {
        engine.onAmbientModeChanged(ambient);
        idle(40);
    }

    public int drawMode() {
        return AnimationManager.getInstance().getCurrentDrawMode();
    }

    /**
     * Sets the static sInstance field of each listed class to null, so the next getInstance builds
     * a new object. A class without that field fails the test with an AssertionError instead of
     * being skipped.
     */
    private static void resetSingletons() {
        for (Class<?> type : new Class<?>[]{AnimationManager.class, ConfigManager.class, DeviceManager.class, FitManager.class,
                LauncherManager.class, TrackerManager.class, WearBatteryManager.class, WeatherManager.class, Phone.class}) {
            try {
                Field field = type.getDeclaredField("sInstance");
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }
}
