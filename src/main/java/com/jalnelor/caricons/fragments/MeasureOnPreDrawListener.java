package com.jalnelor.caricons.fragments;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Measures the hidden card back content once before first draw and keeps an animator sized to it.
 */
final class MeasureOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    // =================================================================================================================
    // Data
    // =================================================================================================================
    final HomeFragment owner;

    // =================================================================================================================
    // Constructor
    // =================================================================================================================
    MeasureOnPreDrawListener(HomeFragment owner) {
        this.owner = owner;
    }

    // =================================================================================================================
    // Method Injected
    // =================================================================================================================
    @Override // ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        // Remove the listener so preDraw is only called once.
        owner.cardBackMore.getViewTreeObserver().removeOnPreDrawListener(this);
        // Hide the card back content.
        owner.cardBackMore.setVisibility(View.GONE);
        // Create the specifications.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Both specs are unspecified so the content reports its full natural height, not one
        // clipped by its parent.
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measure the card back content.
        owner.cardBackMore.measure(widthSpec, heightSpec);
        // Keep an animator for the measured height of the card back.
        owner.expandAnimator = owner.createExpandAnimator(owner.cardBackMore, owner.cardBackMore.getMeasuredHeight());
        // Returning true lets the current draw go ahead.
        return true;
    }
}
