package nl.brabezo.lemon.view;

import android.animation.Animator;

/**
 * Animator listener that reports only the end of a run, once, and whether that run was cancelled.
 */
public abstract class AnimatorFinishListener implements Animator.AnimatorListener {

    private boolean isCancelled;

    @Override
    public void onAnimationStart(Animator animation) {
        // Reset at every start, so a restarted animator does not report an earlier cancel.
        isCancelled = false;
    }

    /** A cancelled animation also ends, so finish follows here with cancelled set. */
    @Override
    public void onAnimationEnd(Animator animation) {
        finish(animation, isCancelled);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Only records the cancel; the report waits for the onAnimationEnd that follows.
        isCancelled = true;
    }

    /** A repeat does not end the run, so it is not reported. */
    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /** Called when a run has ended, after it completed or was cancelled. */
    public abstract void finish(Animator animation, boolean cancelled);
}
