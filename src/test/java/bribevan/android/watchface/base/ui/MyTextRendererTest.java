/*
 * Checks that MyTextRenderer fits a single centred line into a rectangle by shrinking the text
 * size, never below a given minimum, while the caller's paint keeps its own size. Each draw goes
 * into a 200×100 bitmap with native graphics so pixels can be inspected: countDrawn proves
 * something was painted, and drawnOutside proves nothing spilled past the bounds.
 * getLayoutTextSize reports the size the renderer actually used. The two tests cover long and
 * short text, a changed paint size, and the minimum-size floor.
 */
package bribevan.android.watchface.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE mode makes Robolectric really rasterise text, which the pixel checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyTextRendererTest {

    /**
     * ARGB_8888 bitmaps start fully transparent, so any non-zero pixel was drawn.
     */
    private final Bitmap mBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
    private final Canvas mCanvas = new Canvas(mBitmap);
    private final TextPaint mPaint = new TextPaint();
    private final MyTextRenderer mRenderer = new MyTextRenderer();

    /**
     * Sets text, centre alignment, one line and the minimum size, then draws into the given
     * bounds.
     */
    private void draw(String text, Rect bounds, float minTextSize) {
        // as BaseFeaturesWatchFace.drawRenderedText does it
        mRenderer.setText(text);
        mRenderer.setAlignment(Layout.Alignment.ALIGN_CENTER);
        mRenderer.setMaxLines(1);
        mRenderer.setMinTextSize(minTextSize);
        mRenderer.draw(mCanvas, bounds);
    }

    /**
     * Rect.contains treats right and bottom as exclusive, so a pixel at x = right already counts
     * as outside.
     */
    private boolean drawnOutside(Rect bounds) {
        for (int y = 0; y < mBitmap.getHeight(); y++) {
            for (int x = 0; x < mBitmap.getWidth(); x++) {
                if (!bounds.contains(x, y) && mBitmap.getPixel(x, y) != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private int countDrawn() {
        int count = 0;
        for (int y = 0; y < mBitmap.getHeight(); y++) {
            for (int x = 0; x < mBitmap.getWidth(); x++) {
                if (mBitmap.getPixel(x, y) != 0) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void longTextShrinksToFitTheRectAndShortTextKeepsThePaintSize() {
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(40);
        mRenderer.setPaint(mPaint);

        Rect small = new Rect(20, 30, 120, 60);
        draw("Wednesday, 24 September", small, 6);
        assertTrue(mRenderer.getLayoutTextSize() < 40f);
        assertTrue(countDrawn() > 0);
        assertFalse(drawnOutside(small));
        // The shrunken size belongs to the renderer's layout only; the paint still reports 40.
        assertEquals(40f, mPaint.getTextSize(), 0f);

        // Clears the bitmap so the second draw is judged on its own.
        mBitmap.eraseColor(0);
        Rect wide = new Rect(0, 0, 200, 100);
        draw("9:41", wide, 6);
        // Short text that fits at 40 keeps the paint size and is not enlarged.
        assertEquals(40f, mRenderer.getLayoutTextSize(), 0f);

        // a new paint size is followed on the next draw
        mPaint.setTextSize(20);
        draw("9:41", wide, 6);
        assertEquals(20f, mRenderer.getLayoutTextSize(), 0f);
    }

    @Test
    public void textIsNotShrunkBelowTheMinimumSize() {
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(40);
        mRenderer.setPaint(mPaint);
        // A rect only 30 pixels wide cannot hold the long text, yet the size stops at the minimum
        // of 16 and no pixel lands outside the rect.
        Rect narrow = new Rect(10, 10, 40, 90);
        draw("Wednesday, 24 September", narrow, 16);
        assertEquals(16f, mRenderer.getLayoutTextSize(), 0f);
        assertTrue(countDrawn() > 0);
        assertFalse(drawnOutside(narrow));
    }
}
