/*
 * Adapter for Animator.AnimatorListener whose start, cancel and repeat callbacks do nothing, so
 * subclasses implement only onAnimationEnd.
 */
package com.zalritec.PairMatchingPuzzle.util;

import android.animation.Animator;

public abstract class IAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public abstract void onAnimationEnd(Animator animation);

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

}
