/*
 * Produces three PNG files and console lines rather than assertions, so it only fails if starting,
 * drawing or saving throws. It calls the engine callbacks itself instead of using FaceDriver. The
 * order matters: insets are set before the surface size, and the time is set before the face
 * becomes visible. The main looper is then drained so queued drawing work runs before each frame
 * is saved.
 */
package bribevan.android.watchface.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowInsets;

import com.ustwo.clockwise.WatchFace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.TimeZone;

import bribevan.android.watchface.base.activity.WearConfigActivity;

/**
 * Starts the app the way Wear OS does, under Robolectric: binds the watch face, lays out a round
 * 390 px screen, ticks the clock, saves the interactive and the ambient frame as PNG files in
 * target/, then opens the settings screen and saves it too. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w390dp-h390dp-round")
public class Start {

    @Test
    public void start() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        long time = LocalDateTime.of(2026, 12, 17, 10, 9, 30).atZone(ZoneId.of("UTC")).toInstant().toEpochMilli();

        SpinWatchFace face = Robolectric.setupService(SpinWatchFace.class);
        WatchFace.WatchFaceEngine engine = (WatchFace.WatchFaceEngine) face.onCreateEngine();
        // The round flag must arrive before onSurfaceChanged lays out the face for 390x390.
        engine.onApplyWindowInsets(new WindowInsets.Builder().setRound(true).build());
        engine.onSurfaceChanged(null, 0, 390, 390);
        engine.onTimeSet(time);
        engine.onVisibilityChanged(true);
        // Runs main-looper tasks for one simulated second after the face becomes visible, before
        // the first frame is read.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        System.out.println("Watch face started at 2026-12-17 10:09:30 UTC on a round 390 px screen");
        save(engine.getFrame(), "start-interactive.png");

        engine.onAmbientModeChanged(true);
        // Drains the tasks queued by the ambient switch, so the saved frame is the ambient one.
        ShadowLooper.idleMainLooper();
        save(engine.getFrame(), "start-ambient.png");

        WearConfigActivity settings = Robolectric.setupActivity(WearConfigActivity.class);
        View screen = settings.getWindow().getDecorView();
        // An activity under Robolectric has no real screen size, so its decor view is measured and
        // laid out at exactly 390x390 before being drawn into the bitmap.
        screen.measure(View.MeasureSpec.makeMeasureSpec(390, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(390, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 390, 390);
        Bitmap shot = Bitmap.createBitmap(390, 390, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        System.out.println("Settings screen opened: " + settings.getTitle());
        save(shot, "start-settings.png");
    }

    private static void save(Bitmap frame, String name) throws Exception {
        // The target directory must already exist, otherwise FileOutputStream throws and the test
        // fails.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved frame " + file.getPath());
    }
}
