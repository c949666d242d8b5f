package bribevan.android.watchface.base.util;

import android.animation.ValueAnimator;

/**
 * A float animated from min to max over the duration; read each frame by getAnimationValue().
 * Before the first start the value is startVal; after the end it stays at max.
 */
public class ItemAnimator {

    private final ValueAnimator mAnimator;
    private final float mStartVal;
    private float mValue;

    private ItemAnimator(Builder builder) {
        mStartVal = builder.mStartVal;
        mValue = builder.mStartVal;
        mAnimator = ValueAnimator.ofFloat(builder.mMin, builder.mMax);
        mAnimator.setDuration(builder.mDuration);
        mAnimator.setRepeatMode(builder.mRepeatMode);
        mAnimator.setRepeatCount(builder.mRepeatCount);
        mAnimator.addUpdateListener(animation -> mValue = (float) animation.getAnimatedValue());
    }

    public float getAnimationValue() {
        return mValue;
    }

    /**
     * Runs the animation from its beginning (a running one restarts).
     */
    public void start() {
        mValue = mStartVal;
        mAnimator.start();
    }

    /**
     * Holds the value where it is; start() runs it again from the beginning.
     */
    public void pause() {
        mAnimator.pause();
    }

    /**
     * Stops the animation, the value staying where it was.
     */
    public void cancel() {
        mAnimator.cancel();
    }

    public static class Builder {
        private String mName = "";
        private long mDuration = 300L;
        private float mMin = 0f;
        private float mMax = 1f;
        private float mStartVal = 0f;
        private int mRepeatMode = ValueAnimator.RESTART;
        private int mRepeatCount = 0;

        public Builder name(String name) {
            mName = name;
            return this;
        }

        public Builder duration(long duration) {
            mDuration = duration;
            return this;
        }

        /**
         * Value at the beginning of the animation.
         */
        public Builder min(float min) {
            mMin = min;
            return this;
        }

        /**
         * Value at the end of the animation.
         */
        public Builder max(float max) {
            mMax = max;
            return this;
        }

        /**
         * Value read before the animation runs.
         */
        public Builder startVal(float startVal) {
            mStartVal = startVal;
            return this;
        }

        /**
         * ValueAnimator.RESTART (1) or ValueAnimator.REVERSE (2).
         */
        public Builder repeatMode(int repeatMode) {
            mRepeatMode = repeatMode;
            return this;
        }

        public Builder repeatCount(int repeatCount) {
            mRepeatCount = repeatCount;
            return this;
        }

        public ItemAnimator build() {
            return new ItemAnimator(this);
        }
    }
}
