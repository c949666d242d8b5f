package bribevan.android.watchface.base.model;

import android.graphics.PointF;
import android.graphics.Rect;

import java.util.HashMap;
import java.util.Map;

/**
 * Layout values stored by key on a frame of baseSize units and read back scaled to the screen
 * width given to render. Colours are never scaled. Before the first render the ratio is 1.
 */
public class BaseSpec {
    private final float mBaseSize;
    private float mRatio = 1f;
    private final Map<String, Float> mFloats = new HashMap<>();
    private final Map<String, PointF> mPoints = new HashMap<>();
    private final Map<String, Rect> mRects = new HashMap<>();
    private final Map<String, Integer> mColors = new HashMap<>();

    public BaseSpec(float baseSize) {
        mBaseSize = baseSize;
    }

    protected void addF(String key, float value) {
        mFloats.put(key, value);
    }

    protected void addP(String key, PointF value) {
        mPoints.put(key, value);
    }

    protected void addRect(String key, Rect value) {
        mRects.put(key, value);
    }

    protected void addColor(String key, int color) {
        mColors.put(key, color);
    }

    public void render(float width) {
        mRatio = width / mBaseSize;
    }

    public float getF(String key) {
        Float value = mFloats.get(key);
        return value == null ? 0f : value * mRatio;
    }

    /**
     * Font sizes read with round set are whole pixels.
     */
    public float getF(String key, boolean round) {
        float value = getF(key);
        return round ? Math.round(value) : value;
    }

    public PointF getP(String key) {
        PointF value = mPoints.get(key);
        return value == null ? null : new PointF(value.x * mRatio, value.y * mRatio);
    }

    public Rect getRect(String key) {
        Rect value = mRects.get(key);
        return value == null ? null : new Rect(Math.round(value.left * mRatio), Math.round(value.top * mRatio),
                Math.round(value.right * mRatio), Math.round(value.bottom * mRatio));
    }

    public int getColor(String key) {
        Integer value = mColors.get(key);
        return value == null ? 0 : value;
    }
}
