package bribevan.android.watchface.shared.model;

import android.graphics.Rect;

/**
 * A tap on an indicator or shortcut, kept so it can be replayed once the auto-lock view lets it
 * through. It holds either the slot (touch area, launcher key, complication id) or an action.
 */
public class PendingTouchIndicator {
    private Rect mTouchArea;
    private String mKey;
    private int mComplicationsId = -1;
    private Runnable mAction;

    public PendingTouchIndicator(Rect touchArea, String key, int complicationId) {
        mTouchArea = touchArea;
        mKey = key;
        mComplicationsId = complicationId;
    }

    public PendingTouchIndicator(Runnable action) {
        mAction = action;
    }

    public Rect getTouchArea() {
        return mTouchArea;
    }

    public String getKey() {
        return mKey;
    }

    public int getComplicationsId() {
        return mComplicationsId;
    }

    /**
     * The action to replay, null for an indicator slot.
     */
    public Runnable getAction() {
        return mAction;
    }
}
