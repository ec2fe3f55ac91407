/*
 * Lists launchers from a string array, each paired with a package name, in a grid whose column
 * count comes from columns(). A tap builds an intent from four parallel arrays at the same
 * position: the action, the target package, and an extra key whose value is this app's package. It
 * then starts that intent and shows a snackbar when no such activity exists.
 */
package com.jalnelor.caricons.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnelor.caricons.R;
import com.jalnelor.caricons.adapter.ApplyAdapter;
import com.jalnelor.caricons.adapter.ApplyItem;
import com.jalnelor.caricons.adapter.OnItemClickListener;

/**
 * Lists the supported launchers in two columns; a tap asks that launcher to apply this icon pack.
 */
public class LauncherApplyFragment extends Fragment implements OnItemClickListener {
    String[] launchers;

    /**
     * Package-private and not final, so a subclass in this package can change the grid width; the
     * value goes straight to GridLayoutManager.
     */
    int columns() {
        return 2;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_icons_grid, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        launchers = getResources().getStringArray(R.array.launchers);
        String[] packages = getResources().getStringArray(R.array.launcher_packages);
        ApplyAdapter adapter = new ApplyAdapter(getActivity());
        // The launchers array sets the count; packages, actions and extras need at least as many
        // entries, indexed the same way.
        for (int i = 0; i < launchers.length; i++) {
            adapter.items.add(new ApplyItem(launchers[i], packages[i]));
        }
        adapter.listener = this;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columns()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onItemClick(int position) {
        // Each launcher takes its own action, with this package under its own extra key.
        Intent intent = new Intent(getResources().getStringArray(R.array.launcher_actions)[position])
                .setPackage(getResources().getStringArray(R.array.launcher_packages)[position])
                .putExtra(getResources().getStringArray(R.array.launcher_extras)[position], getActivity().getPackageName());
        // setPackage limits resolution to that one launcher, so if it is not installed
        // startActivity throws instead of offering another app.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Snackbar.make(getView(), getString(R.string.app_not_installed, launchers[position]), Snackbar.LENGTH_SHORT).show();
        }
    }
}
