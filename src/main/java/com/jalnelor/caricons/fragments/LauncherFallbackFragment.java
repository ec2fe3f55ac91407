package com.jalnelor.caricons.fragments;

/**
 * The launcher list in one column, for phones.
 */
public final class LauncherFallbackFragment extends LauncherApplyFragment {

    @Override
    int columns() {
        // Phones get a single column; the tablet Apply screen uses LauncherApplyFragment itself.
        return 1;
    }
}
