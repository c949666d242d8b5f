package bribevan.android.watchface.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.android.gms.wearable.DataMap;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import bribevan.android.watchface.base.model.PageItem;
import bribevan.android.watchface.base.spec.LaunchSpec;
import bribevan.android.watchface.shared.Const;

/**
 * What the page tests need beyond FaceDriver: the face's tap areas and pages (read from its
 * fields), a tap that waits for the page to settle, and the texts a frame draws.
 */
final class PageProbe {
    private PageProbe() {
    }

    static Object field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    static Rect area(FaceDriver driver, String fieldName) {
        return (Rect) field(driver.face, fieldName);
    }

    static int page(FaceDriver driver, String pageItemField) {
        return ((PageItem) field(driver.face, pageItemField)).getCurrent();
    }

    /**
     * Taps the centre of the area and lets the transition and the fade-in finish.
     */
    static void tap(FaceDriver driver, Rect area) {
        driver.tap(area.centerX(), area.centerY());
        driver.idle(1500);
    }

    static void tapClose(FaceDriver driver) {
        tap(driver, ((LaunchSpec) field(driver.face, "mLaunchSpec")).getRect(LaunchSpec.CLOSE_TAP_AREA));
    }

    static void sendConfig(FaceDriver driver, String key, String value) {
        DataMap map = new DataMap();
        map.putString(key, value);
        driver.phoneSends(Const.PATH_CONFIG, map);
    }

    /**
     * The texts the face draws for its current screen, in drawing order.
     */
    static List<String> texts(FaceDriver driver) {
        driver.frame();
        List<String> texts = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(driver.face.getWidth(), driver.face.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }

            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                texts.add(text.subSequence(start, end).toString());
                super.drawText(text, start, end, x, y, paint);
            }

            @Override
            public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
                texts.add(new String(text, index, count));
                super.drawText(text, index, count, x, y, paint);
            }
        };
        driver.face.onDraw(canvas);
        return texts;
    }

    static boolean sameFrame(Bitmap a, Bitmap b) {
        return a.sameAs(b);
    }

    /**
     * A copy of the current frame, saved as target/NAME.png to look at.
     */
    static Bitmap frame(FaceDriver driver, String name) {
        Bitmap frame = driver.frame().copy(Bitmap.Config.ARGB_8888, false);
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return frame;
    }
}
