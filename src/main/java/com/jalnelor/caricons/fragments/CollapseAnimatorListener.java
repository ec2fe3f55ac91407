package com.jalnelor.caricons.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the extra card section once its collapse animation ends.
 */
final class CollapseAnimatorListener extends AnimatorListenerAdapter {
    final HomeFragment owner;

    CollapseAnimatorListener(HomeFragment owner) {
        this.owner = owner;
    }

    /**
     * Hiding the section only when the animation ends lets the collapse play out first.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.cardBackMore.setVisibility(View.GONE);
    }
}
