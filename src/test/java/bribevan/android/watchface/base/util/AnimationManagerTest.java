/*
 * Drives the AnimationManager singleton through the circle transition between the face and its
 * detail views. setUp sets six steps, a target value of 200 and mode 3 as the animating mode, then
 * calls stop(0), because the shared instance may still hold state from an earlier test.
 * drawTransition imitates the frame loop: it calls getPendingDrawMode, reads the animated value,
 * and notes the last-step flag until the current mode leaves 3. The tests check the number of
 * frames, whether the values rise or fall, the final mode and whether the detail mode survives.
 */
package bribevan.android.watchface.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnimationManagerTest {

    /**
     * getInstance returns a shared object, which is why setUp resets it before each test.
     */
    private final AnimationManager mManager = AnimationManager.getInstance();
    private final List<Float> mRadii = new ArrayList<>();
    /**
     * Counts the frames on which isLastStepBeforeEnd was true; both transitions expect exactly
     * one.
     */
    private int mLastStepFrames;

    @Before
    public void setUp() {
        // as SpinWatchFace.initAnimations
        mManager.setMaxSteps(6);
        mManager.setValueToAnimate(200);
        mManager.setAnimateMode(3);
        mManager.stop(0);
    }

    /** Draws transition frames the way SpinWatchFace.onDraw does while the mode is 3. */
    private int drawTransition(boolean towardsFace) {
        int frames = 0;
        // The 50-frame cap keeps the loop from hanging if the mode never leaves 3.
        while (mManager.getCurrentDrawMode() == 3 && frames < 50) {
            frames++;
            // The return value is ignored; the call is made every frame, just as onDraw makes it.
            mManager.getPendingDrawMode();
            mRadii.add(mManager.getCurrentAnimationValue(towardsFace));
            if (mManager.isLastStepBeforeEnd()) {
                mLastStepFrames++;
            }
        }
        return frames;
    }

    @Test
    public void transitionToDetailGrowsTheCircleAndEndsInThePendingMode() {
        mManager.setPendingDrawMode(1);
        mManager.setPendingDetailMode(101);
        mManager.animate();
        assertEquals(3, mManager.getCurrentDrawMode());
        assertFalse(mManager.isLastStepBeforeEnd());

        // With setMaxSteps(6) the transition lasts six frames, the values rise strictly, and the
        // last one is 200.
        assertEquals(6, drawTransition(false));

        assertEquals(1, mManager.getCurrentDrawMode());
        assertEquals(1, mLastStepFrames);
        // A detail mode set before animate is still pending after a transition towards a detail
        // view.
        assertTrue(mManager.hasPendingDetailMode());
        for (int i = 1; i < mRadii.size(); i++) {
            assertTrue(mRadii.get(i) > mRadii.get(i - 1));
        }
        assertEquals(200f, mRadii.get(mRadii.size() - 1), 0.001f);
    }

    @Test
    public void transitionBackToTheFaceShrinksTheCircleAndDropsTheDetailMode() {
        mManager.setPendingDrawMode(2);
        mManager.setPendingDetailMode(201);
        mManager.animate();
        // Runs a first transition to mode 2 so the circle starts full, then clears the records
        // before the return trip.
        drawTransition(false);
        mRadii.clear();
        mLastStepFrames = 0;

        mManager.setPendingDrawMode(0);
        mManager.resetDetailMode();
        mManager.animate();
        // Towards the face the values fall, starting below 200 and ending at 0.
        assertEquals(6, drawTransition(true));

        assertEquals(0, mManager.getCurrentDrawMode());
        assertEquals(1, mLastStepFrames);
        assertFalse(mManager.hasPendingDetailMode());
        assertTrue(mRadii.get(0) < 200f);
        assertEquals(0f, mRadii.get(mRadii.size() - 1), 0.001f);
    }

    @Test
    public void stopAndDirectSwitchEndATransitionAtOnce() {
        mManager.setPendingDrawMode(5);
        mManager.setPendingDetailMode(501);
        mManager.animate();
        // One frame into the transition, stop(0) ends it at once: the mode is 0, no detail mode
        // remains, and the loop draws zero frames.
        mManager.getPendingDrawMode();

        mManager.stop(0);
        assertEquals(0, mManager.getCurrentDrawMode());
        assertFalse(mManager.hasPendingDetailMode());
        assertEquals(0, drawTransition(false));

        // setCurrentDrawMode switches directly, with no transition, and the pending mode reads
        // back the same value.
        mManager.setCurrentDrawMode(500);
        assertEquals(500, mManager.getCurrentDrawMode());
        assertEquals(500, mManager.getPendingDrawMode());
    }
}
