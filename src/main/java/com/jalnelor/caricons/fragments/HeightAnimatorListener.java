/*
 * Per-frame listener that copies a ValueAnimator's current value into a view's layout height,
 * letting an animator grow or shrink that view.
 */
package com.jalnelor.caricons.fragments;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    // =================================================================================================================
    // Data
    // =================================================================================================================
    final View view;
    final HomeFragment owner;

    // =================================================================================================================
    // Constructor
    // =================================================================================================================
    HeightAnimatorListener(HomeFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    // =================================================================================================================
    // Method Injected
    // =================================================================================================================
    @Override // ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is cast to Integer, so the animator must be built from int values, as
        // with ValueAnimator.ofInt; float values would throw ClassCastException here.
        final int newHeight = (Integer) animation.getAnimatedValue();
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = newHeight;
        // Reassigning the layout params makes the new height take effect on the next layout pass.
        view.setLayoutParams(lp);
    }
}
