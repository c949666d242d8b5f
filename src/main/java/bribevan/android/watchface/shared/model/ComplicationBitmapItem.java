/*
 * Keeps five one-bitmap caches for a complication image, each fixed to its own crop and grey
 * flags. Every getter passes in the current drawable plus the caller's size and circle flag, and
 * Cache.get decides whether draw must run again. Each setter clears only the caches built from the
 * drawable it replaces. Drawables are compared by identity, so a change inside the same drawable
 * object needs forceRefresh.
 */
package bribevan.android.watchface.shared.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

/**
 * Bitmap cache for one complication slot. Each variant is drawn from the slot's drawable once and
 * reused until the drawable, the size or the circle flag changes (or a refresh is forced).
 * Variants: plain (drawable fitted into the square), ambient (the same in grey), burn-in (from the
 * burn-in drawable), and the "circle" photo variants (drawable filling the square, centre-cropped).
 * circle clips the result to the circle inside the square.
 */
public class ComplicationBitmapItem {
    private Drawable mDrawable;
    private Drawable mBurnInDrawable;

    /**
     * Each cache remembers only its last size and circle flag, so asking one cache for two sizes
     * in turn redraws it on every call.
     */
    private final Cache mNormal = new Cache();
    private final Cache mAmbient = new Cache();
    private final Cache mBurnIn = new Cache();
    private final Cache mCircle = new Cache();
    private final Cache mAmbientCircle = new Cache();

    public void setDrawable(Drawable drawable) {
        // The burn-in cache stays as it is, because it is drawn from the other drawable.
        if (drawable != mDrawable) {
            mDrawable = drawable;
            mNormal.clear();
            mAmbient.clear();
            mCircle.clear();
            mAmbientCircle.clear();
        }
    }

    public void setBurnInDrawable(Drawable drawable) {
        if (drawable != mBurnInDrawable) {
            mBurnInDrawable = drawable;
            mBurnIn.clear();
        }
    }

    public Bitmap getBitmap(float size, boolean circle, boolean forceRefresh) {
        return mNormal.get(mDrawable, size, circle, forceRefresh, false, false);
    }

    public Bitmap getAmbientBitmap(float size, boolean circle, boolean forceRefresh) {
        return mAmbient.get(mDrawable, size, circle, forceRefresh, false, true);
    }

    /**
     * Null when the slot has no burn-in drawable.
     */
    public Bitmap getBitmapBurnIn(float size, boolean circle, boolean forceRefresh) {
        return mBurnIn.get(mBurnInDrawable, size, circle, forceRefresh, false, false);
    }

    public Bitmap getBitmapCircle(float size, boolean circle, boolean forceRefresh) {
        return mCircle.get(mDrawable, size, circle, forceRefresh, true, false);
    }

    public Bitmap getBitmapAmbientCircle(float size, boolean circle, boolean forceRefresh) {
        return mAmbientCircle.get(mDrawable, size, circle, forceRefresh, true, true);
    }

    private static class Cache {
        private Bitmap mBitmap;
        private int mSize;
        private boolean mCircle;

        void clear() {
            mBitmap = null;
        }

        Bitmap get(Drawable drawable, float size, boolean circle, boolean forceRefresh, boolean crop, boolean grey) {
            // The cast truncates, so 47.9 becomes 47, and any size below 1 gives null. A null
            // drawable also gives null and leaves the cached bitmap in place.
            int px = (int) size;
            if (drawable == null || px <= 0)
                return null;
            // A redraw replaces the cached bitmap; until then the same Bitmap instance is returned
            // on every call.
            if (mBitmap == null || forceRefresh || px != mSize || circle != mCircle) {
                mBitmap = draw(drawable, px, circle, crop, grey);
                mSize = px;
                mCircle = circle;
            }
            return mBitmap;
        }
    }

    private static Bitmap draw(Drawable drawable, int size, boolean circle, boolean crop, boolean grey) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The clip is set before drawing, so pixels outside the circle stay transparent, and the
        // grey copy keeps that transparency.
        if (circle) {
            Path path = new Path();
            path.addCircle(size / 2f, size / 2f, size / 2f, Path.Direction.CW);
            canvas.clipPath(path);
        }

        // A drawable without an intrinsic size, where the value is -1 as for a ColorDrawable, is
        // treated as exactly size square, which gives scale 1.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : size;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : size;
        // Example with size 100 and a 200x100 drawable: fitting takes min(0.5, 1) = 0.5, so 100x50
        // at top 25. Cropping takes max(0.5, 1) = 1, so 200x100 at left -50, and the sides are cut
        // off.
        float scale = crop ? Math.max((float) size / w, (float) size / h) : Math.min((float) size / w, (float) size / h);
        int dw = Math.round(w * scale);
        int dh = Math.round(h * scale);
        int left = (size - dw) / 2;
        int top = (size - dh) / 2;
        drawable.setBounds(left, top, left + dw, top + dh);
        drawable.draw(canvas);

        if (grey) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns every colour into its grey level while keeping alpha.
            matrix.setSaturation(0);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            Bitmap greyBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            new Canvas(greyBitmap).drawBitmap(bitmap, 0, 0, paint);
            // Only the grey copy is kept and returned, so the coloured one is recycled straight
            // away.
            bitmap.recycle();
            bitmap = greyBitmap;
        }
        return bitmap;
    }
}
