/*
 * Checks the bitmap cache of a complication item through its getters with plain color drawables. A
 * bitmap is built from the drawable at the requested size and reused until the size, the drawable
 * or the last flag changes. Each variant (burn-in, ambient, circle) is checked for whether it
 * needs its own drawable.
 */
package bribevan.android.watchface.shared.model;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ComplicationBitmapItemTest {

    @Test
    public void bitmapIsRebuiltOnlyWhenDrawableOrSizeChanges() {
        ComplicationBitmapItem item = new ComplicationBitmapItem();
        // Before any drawable is set, the getter returns null.
        assertNull(item.getBitmap(40f, true, false));

        ColorDrawable drawable = new ColorDrawable(Color.RED);
        item.setDrawable(drawable);
        Bitmap first = item.getBitmap(40f, true, false);
        // A size of 40f gives a 40 by 40 bitmap.
        assertEquals(40, first.getWidth());
        assertEquals(40, first.getHeight());

        // Setting the same drawable object again is expected to keep the cached bitmap.
        item.setDrawable(drawable);
        assertSame(first, item.getBitmap(40f, true, false));

        Bitmap bigger = item.getBitmap(60f, true, false);
        assertNotSame(first, bigger);
        assertEquals(60, bigger.getWidth());

        item.setDrawable(new ColorDrawable(Color.BLUE));
        Bitmap redrawn = item.getBitmap(60f, true, false);
        assertNotSame(bigger, redrawn);
        assertSame(redrawn, item.getBitmap(60f, true, false));
        // Changing only the last flag is expected to give a different bitmap.
        assertNotSame(redrawn, item.getBitmap(60f, true, true));
    }

    @Test
    public void variantsNeedTheirDrawable() {
        ComplicationBitmapItem item = new ComplicationBitmapItem();
        item.setDrawable(new ColorDrawable(Color.GREEN));

        // no burn-in drawable: the face falls back to the ambient bitmap
        assertNull(item.getBitmapBurnIn(40f, true, false));
        assertEquals(40, item.getAmbientBitmap(40f, true, false).getWidth());
        assertEquals(50, item.getBitmapAmbientCircle(50f, true, false).getWidth());

        item.setBurnInDrawable(new ColorDrawable(Color.WHITE));
        assertEquals(40, item.getBitmapBurnIn(40f, true, false).getWidth());
        // a drawable cleared by a complication update clears its bitmaps
        item.setDrawable(null);
        assertNull(item.getBitmapCircle(40f, true, false));
        // After null, both getters are expected to return null, even at the tiny size 0.5f.
        assertNull(item.getBitmap(0.5f, true, false));
    }
}
