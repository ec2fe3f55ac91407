/*
 * Forwards clicks to HomeFragment.toggleMoreCard, so the card's state lives in the fragment and
 * this listener keeps none of its own.
 */
package com.jalnelor.caricons.fragments;

import android.view.View;

/**
 * Click handler that expands or collapses the home card's extra section.
 */
final class ResetClickListener implements View.OnClickListener {

    // =================================================================================================================
    // Data
    // =================================================================================================================
    final HomeFragment owner;

    // =================================================================================================================
    // Constructor
    // =================================================================================================================
    ResetClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    // =================================================================================================================
    // Method Injected
    // =================================================================================================================
    @Override // View.OnClickListener
    public final void onClick(View v) {
        // Each click makes its own call to the owner, with no debouncing or state check here.
        owner.toggleMoreCard();
    }
}
