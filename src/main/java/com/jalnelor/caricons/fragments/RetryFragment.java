package com.jalnelor.caricons.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnelor.caricons.MainActivity;
import com.jalnelor.caricons.R;

/**
 * Shown when the wallpaper feed has not loaded: a message and a button that loads it again.
 */
public final class RetryFragment extends Fragment implements View.OnClickListener {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_retry, container, false);
    }

    /**
     * Both casts assume MainActivity hosts this fragment. Any other host throws ClassCastException
     * here and in onClick.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The activity shows this spinner while the feed loads again.
        ((MainActivity) getActivity()).loadingView = view.findViewById(R.id.retry_progress);
        view.findViewById(R.id.retry_button).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        ((MainActivity) getActivity()).retryWallpapers();
    }
}
