/*
 * Checks ItemAnimator built as a 500 ms animation from 1 down to 0 with no repeats, driven by
 * Robolectric's main looper. The first test steps the looper one task at a time. It checks that
 * the value only falls, passes through intermediate values, ends at exactly 0 once the looper
 * idles past 500 ms, and jumps back to the start value on restart. The second test checks that
 * pause and cancel both freeze the current value while the looper keeps running.
 */
package bribevan.android.watchface.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ItemAnimatorTest {

    // as SpinWatchFace.initObjectsToAnimate
    private final ItemAnimator mAnimator = new ItemAnimator.Builder()
            .name("mColorAlfaValueAnimator")
            .duration(500L)
            .min(1.0f)
            .max(0f)
            .startVal(1.0f)
            .repeatMode(1)
            .repeatCount(0).build();

    // Robolectric's choreographer advances the clock by one frame for each frame it runs.
    private final ShadowLooper mLooper = shadowOf(Looper.getMainLooper());

    @Test
    public void runsFromStartToEndOverItsDuration() {
        // Before start, the value is already the start value of 1.
        assertEquals(1f, mAnimator.getAnimationValue(), 0f);
        mAnimator.start();
        long start = SystemClock.uptimeMillis();
        float last = 1f;
        int between = 0;
        // Stops 20 ms short of the duration, so the last value read is still above 0.
        while (SystemClock.uptimeMillis() - start < 480) {
            mLooper.runOneTask();
            float value = mAnimator.getAnimationValue();
            assertTrue(value <= last);
            // More than five frames must land strictly between 0.05 and 0.95, which shows a
            // gradual change rather than a jump.
            if (value > 0.05f && value < 0.95f) {
                between++;
            }
            last = value;
        }
        assertTrue(last > 0f);
        assertTrue(between > 5);

        // idle runs all remaining frames and takes the clock past 500 ms, after which the value
        // rests at exactly 0.
        mLooper.idle();
        assertTrue(SystemClock.uptimeMillis() - start >= 500);
        assertEquals(0f, mAnimator.getAnimationValue(), 0f);

        // a new start runs it again from the start value
        mAnimator.start();
        // start resets to 1 at once, before any frame runs.
        assertEquals(1f, mAnimator.getAnimationValue(), 0f);
    }

    @Test
    public void pauseAndCancelHoldTheValue() {
        mAnimator.start();
        for (int i = 0; i < 10; i++) {
            mLooper.runOneTask();
        }
        // After ten frames the value is strictly between 0 and 1, and idling the looper leaves it
        // unchanged.
        mAnimator.pause();
        float paused = mAnimator.getAnimationValue();
        assertTrue(paused < 1f && paused > 0f);
        mLooper.idle();
        assertEquals(paused, mAnimator.getAnimationValue(), 0f);

        mAnimator.start();
        for (int i = 0; i < 10; i++) {
            mLooper.runOneTask();
        }
        // cancel also holds the current value instead of jumping to the end value of 0.
        mAnimator.cancel();
        float cancelled = mAnimator.getAnimationValue();
        mLooper.idle();
        assertEquals(cancelled, mAnimator.getAnimationValue(), 0f);
        assertTrue(cancelled > 0f && cancelled < 1f);
    }
}
