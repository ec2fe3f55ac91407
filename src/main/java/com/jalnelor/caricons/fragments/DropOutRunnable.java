/*
 * Reveals the four home-screen icons and plays a DropOut animation on each, as a Runnable so the
 * owner can post or schedule it. Every animation starts in the same call but with durations
 * stepping up by 500 ms, so the icons finish one after another rather than together.
 */
package com.jalnelor.caricons.fragments;

import android.view.View;
import android.widget.ImageView;

import com.jalnelor.caricons.R;
import com.daimajia.androidanimations.library.YoYo.AnimationComposer;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

final class DropOutRunnable implements Runnable {

    // =================================================================================================================
    // Data
    // =================================================================================================================
    final HomeFragment owner;

    // =================================================================================================================
    // Constructor
    // =================================================================================================================
    DropOutRunnable(HomeFragment owner) {
        this.owner = owner;
    }

    // =================================================================================================================
    // Method Injected
    // =================================================================================================================
    @Override // Runnable
    public final void run() {
        // Views are looked up through the owner's activity, so the runnable must run while the
        // fragment is attached and the layout holding these ids is showing.
        final ImageView iconImage = (ImageView) owner.getActivity().findViewById(R.id.home_icon_1);
        final ImageView colorImage = (ImageView) owner.getActivity().findViewById(R.id.home_icon_2);
        final ImageView infoImage = (ImageView) owner.getActivity().findViewById(R.id.home_icon_3);
        final ImageView wallImage = (ImageView) owner.getActivity().findViewById(R.id.home_icon_4);
        // Each icon is made visible before its animation starts, so the drop is seen from its
        // first frame.
        iconImage.setVisibility(View.VISIBLE);
        colorImage.setVisibility(View.VISIBLE);
        infoImage.setVisibility(View.VISIBLE);
        wallImage.setVisibility(View.VISIBLE);
        final AnimationComposer iconComposer = YoYo.with(Techniques.DropOut);
        // Durations 500, 1000, 1500 and 2000 ms: the first icon lands after half a second and the
        // last after two seconds.
        iconComposer.duration(500L);
        iconComposer.playOn(iconImage);
        final AnimationComposer colorComposer = YoYo.with(Techniques.DropOut);
        colorComposer.duration(1000L);
        colorComposer.playOn(colorImage);
        final AnimationComposer infoComposer = YoYo.with(Techniques.DropOut);
        infoComposer.duration(1500L);
        infoComposer.playOn(infoImage);
        final AnimationComposer wallComposer = YoYo.with(Techniques.DropOut);
        wallComposer.duration(2000L);
        wallComposer.playOn(wallImage);
    }
}
