/*
 * Shows the wallpaper list passed in the fragment arguments in a RecyclerView with 1, 2 or 3
 * columns, read from ColumnUtil. A tap on an item logs it, stops image loading and opens
 * WallpaperFullActivity with that wallpaper. The Columns menu item opens a single-choice dialog.
 * Its ColumnChoiceListener stores the new count and reattaches this fragment, which runs
 * onViewCreated again with the new layout manager.
 */
package com.jalnelor.caricons.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.jalnelor.caricons.AnalyticsApp;
import com.jalnelor.caricons.MainActivity;
import com.jalnelor.caricons.R;
import com.jalnelor.caricons.TrackerName;
import com.jalnelor.caricons.WallpaperFullActivity;
import com.jalnelor.caricons.core.wallpaper.Wallpaper;
import com.jalnelor.caricons.adapter.OnItemClickListener;
import com.jalnelor.caricons.adapter.WallListAdapter;
import com.jalnelor.caricons.util.ColumnUtil;
import com.jalnelor.caricons.util.ThemeUtil;
import com.daimajia.androidanimations.library.YoYo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.android.gms.analytics.HitBuilders;

import java.io.Serializable;
import java.util.ArrayList;

public final class WallpaperFragment extends Fragment implements OnItemClickListener {
    RecyclerView recyclerView;
    /**
     * Raw list from the arguments: each element is cast to Wallpaper and passed on as
     * Serializable, so every element must be both.
     */
    private ArrayList wallpapers;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // A retained instance keeps its fields across configuration changes, so the list read
        // below outlives activity recreation.
        setRetainInstance(true);
        // The "WallpaperFrag_data" argument must be present; getArguments() is null when no
        // arguments were set, and this line then fails.
        wallpapers = (ArrayList) super.getArguments().getSerializable("WallpaperFrag_data");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wall_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((MainActivity) getActivity()).toolbar.setTitle(getString(R.string.drawer_wallpaper));
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // A stored count of 1 gives a vertical list and 2 a two-column grid; any other value gives
        // three columns.
        if (ColumnUtil.getColumns(getActivity()) == 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else if (ColumnUtil.getColumns(getActivity()) == 2) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        }
        WallListAdapter adapter = new WallListAdapter(getActivity(), wallpapers);
        // The adapter reports taps back to onItemClick through this field.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so recyclerView is already set when the slide-in plays.
        YoYo.AnimationComposer composer = YoYo.with(com.daimajia.androidanimations.library.Techniques.SlideInUp);
        composer.duration(1000L);
        composer.playOn(recyclerView);
    }

    @Override
    public final void onStart() {
        super.onStart();
        AnalyticsApp.getInstance().getTracker(TrackerName.APP)
                .send(new HitBuilders.EventBuilder("UI", "Open").setLabel("wallpaper").build());
    }

    @Override
    public final void onItemClick(int position) {
        // position indexes wallpapers directly, so the adapter's positions must match this list.
        AnalyticsApp.getInstance().getTracker(TrackerName.APP)
                .send(new HitBuilders.EventBuilder("UX", "View Wallpaper")
                .setLabel(((Wallpaper) wallpapers.get(position)).name).build());
        // Stop pending image loading before opening the full-screen wallpaper.
        ImageLoader.getInstance().stop();
        Intent intent = new Intent(getActivity(), WallpaperFullActivity.class);
        intent.putExtra("wallpaper_activity_data", (Serializable) wallpapers.get(position));
        startActivity(intent);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // Prepared again without being cleared, the menu already holds the Columns item.
        if (menu.findItem(R.id.menu_item_columns) == null) {
            getActivity().getMenuInflater().inflate(R.menu.wall_menu, menu);
        }
        MenuItem filter = menu.findItem(R.id.menu_item_columns);
        filter.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // Matched by title text rather than id, so the menu title must read exactly "Columns".
        if (item.getTitle().equals("Columns")) {
            handled = true;
            Theme themeType = ThemeUtil.getThemeType(getActivity()) == 0 ? Theme.LIGHT : Theme.DARK;
            int currentSetting;
            // Turns the stored count back into a list index, the inverse of ColumnChoiceListener's
            // mapping: 1 gives 0, 2 gives 1, anything else gives 2.
            if (ColumnUtil.getColumns(getActivity()) == 1) {
                currentSetting = 0;
            } else if (ColumnUtil.getColumns(getActivity()) == 2) {
                currentSetting = 1;
            } else {
                currentSetting = 2;
            }
            new MaterialDialog.Builder(getActivity())
                    .title("Columns")
                    .items(getResources().getStringArray(R.array.column_options))
                    .content("How many Columns would you like to view wallpapers")
                    .itemsCallbackSingleChoice(currentSetting, new ColumnChoiceListener(this))
                    .positiveText(getString(R.string.okay))
                    .theme(themeType)
                    .build().show();
        }
        // Items not handled here go to the default implementation.
        return handled || super.onOptionsItemSelected(item);
    }
}
