package nl.brabezo.somtoday.leerlinglib;

import android.animation.Animator;

/**
 * Animator listener that ignores every event, so subclasses override only the events they need.
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener {

    /**
     * Every callback is empty, so a subclass that overrides one needs no super call.
     */
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
