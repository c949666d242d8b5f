package bribevan.android.watchface.base.util;

import android.util.Log;

/**
 * Which screen the face draws (the draw mode) and the circle transition between two screens.
 * <p>
 * {@link #animate()} switches the current mode to the animate mode (3) and remembers the pending
 * mode. The face draws one transition frame per onDraw while the mode is 3; reading the pending
 * mode at the start of that frame advances the transition by one step. The step reached on the
 * frame gives the circle radius and, on the last step, {@link #isLastStepBeforeEnd()} is true and
 * the current mode is already the pending one, so that frame is the last one drawn in mode 3.
 */
public class AnimationManager {

    private static final int DRAW_MODE_NORMAL = 0;
    private static final int NO_DETAIL_MODE = 0;

    private static AnimationManager sInstance;

    private int mCurrentDrawMode = DRAW_MODE_NORMAL;
    private int mPendingDrawMode = DRAW_MODE_NORMAL;
    private int mPendingDetailMode = NO_DETAIL_MODE;

    private int mAnimateMode = 3;
    private int mMaxSteps = 6;
    private float mValueToAnimate = 200;
    private int mStep;

    public static AnimationManager getInstance() {
        if (sInstance == null) {
            sInstance = new AnimationManager();
        }
        return sInstance;
    }

    public void setMaxSteps(int maxSteps) {
        mMaxSteps = Math.max(1, maxSteps);
    }

    public void setValueToAnimate(float valueToAnimate) {
        mValueToAnimate = valueToAnimate;
    }

    public void setAnimateMode(int animateMode) {
        mAnimateMode = animateMode;
    }

    public int getCurrentDrawMode() {
        return mCurrentDrawMode;
    }

    /**
     * Switches at once, without a transition; a transition in progress is dropped.
     */
    public void setCurrentDrawMode(int drawMode) {
        mCurrentDrawMode = drawMode;
        mPendingDrawMode = drawMode;
        mStep = 0;
    }

    /**
     * Read once at the start of every transition frame (onDraw, mode 3), so while the transition
     * runs this advances it by one step; on the last step the current mode becomes the pending one.
     */
    public int getPendingDrawMode() {
        if (isAnimating()) {
            mStep++;
            if (mStep >= mMaxSteps) {
                mStep = mMaxSteps;
                mCurrentDrawMode = mPendingDrawMode;
                Log.d("H_WF", "AnimationManager transition done, draw mode: " + mCurrentDrawMode);
            }
        }
        return mPendingDrawMode;
    }

    public void setPendingDrawMode(int drawMode) {
        mPendingDrawMode = drawMode;
    }

    public void setPendingDetailMode(int detailMode) {
        mPendingDetailMode = detailMode;
    }

    public void resetDetailMode() {
        mPendingDetailMode = NO_DETAIL_MODE;
    }

    public boolean hasPendingDetailMode() {
        return mPendingDetailMode != NO_DETAIL_MODE;
    }

    /**
     * Starts the transition towards the pending draw mode.
     */
    public void animate() {
        mStep = 0;
        mCurrentDrawMode = mAnimateMode;
    }

    private boolean isAnimating() {
        return mCurrentDrawMode == mAnimateMode && mStep < mMaxSteps;
    }

    /**
     * True on the frame of the last step: the transition has just ended on this frame.
     */
    public boolean isLastStepBeforeEnd() {
        return mStep == mMaxSteps;
    }

    /**
     * Radius growing from 0 to the value to animate over the steps (the circle covers the face).
     */
    public float getCurrentAnimationValue() {
        return getCurrentAnimationValue(false);
    }

    /**
     * @param reversed true for the shrinking circle, from the value to animate down to 0 (it
     *                 uncovers the face when returning to it)
     */
    public float getCurrentAnimationValue(boolean reversed) {
        float progress = (float) mStep / mMaxSteps;
        return mValueToAnimate * (reversed ? 1f - progress : progress);
    }

    /**
     * Drops a transition in progress and shows the given draw mode at once.
     */
    public void stop(int drawMode) {
        setCurrentDrawMode(drawMode);
        resetDetailMode();
    }
}
