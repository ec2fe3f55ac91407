/*
 * Shows one grid page of icons whose drawable resource IDs arrive as an ArrayList<Integer>
 * argument under "IconsGrid". Each ID becomes an IconItem in an IconsAdapter, and the fragment
 * itself receives the taps. When IconLoader.active is set, a tap clears that flag and hands the
 * icon to IconSetter. Otherwise the tap looks up the icon's name in IconDatabase and shows it in a
 * themed dialog, or shows a Snackbar if that fails.
 */
package com.jalnelor.caricons.fragments;

import android.app.SearchManager;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnelor.caricons.AnalyticsApp;
import com.jalnelor.caricons.R;
import com.jalnelor.caricons.TrackerName;
import com.jalnelor.caricons.adapter.IconItem;
import com.jalnelor.caricons.adapter.IconsAdapter;
import com.jalnelor.caricons.adapter.OnItemClickListener;
import com.jalnelor.caricons.core.icon.IconDatabase;
import com.jalnelor.caricons.core.icon.IconLoader;
import com.jalnelor.caricons.core.icon.IconSetter;
import com.jalnelor.caricons.util.ThemeUtil;

import java.util.ArrayList;

public final class IconsFragment2 extends Fragment implements OnItemClickListener {

    /**
     * Raw resource IDs, in the same order as the adapter items, so an adapter position indexes
     * this list directly.
     */
    private ArrayList icons;
    RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments with the "IconsGrid" key must be set before the fragment is created; with no
        // arguments this line throws.
        icons = (ArrayList<Integer>) getArguments().getSerializable("IconsGrid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_icons_grid, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The grid's own size does not depend on its contents, so item changes need no relayout of
        // the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(
                new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.column_count_icon))
        );

        ArrayList<IconItem> icon_assets = new ArrayList<>();

        if(icons.size() != 0) {
            for (int i = 0; i < icons.size(); i++) {
                // Each Integer is unboxed to the int resource ID that IconItem takes.
                icon_assets.add(new IconItem(((int) icons.get(i))));
            }
        }


        IconsAdapter mAdapter = new IconsAdapter(getActivity());
        // Clearing before addAll replaces anything the adapter started with, so the grid shows
        // exactly this page's icons.
        mAdapter.items.clear();
        mAdapter.items.addAll(icon_assets);
        mAdapter.notifyDataSetChanged();
        // Set so taps in the grid reach onItemClick below.
        mAdapter.listener = this;

        recyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onItemClick(int position) {

        final Integer iconResId = (Integer) icons.get(position);

        // The flag is cleared before IconSetter.setIcon, so later taps show the info dialog
        // instead.
        if(IconLoader.active) {
            IconLoader.setActive(false);
            IconSetter.setIcon(getActivity(), iconResId);
        }
        else {
            // Get the cursor to update data properties from the database
            IconDatabase icondb = new IconDatabase(getActivity());
            Cursor c = icondb.getCursor(iconResId);
            try {
                // Any exception from reading the row or building the dialog lands in the catch
                // below, which shows a Snackbar instead.
                String iconText = c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));

                AnalyticsApp.getInstance().getTracker(TrackerName.APP)
                        .send(new com.google.android.gms.analytics.HitBuilders.EventBuilder("UX", "View Icon").setLabel(iconText).build());
                com.afollestad.materialdialogs.MaterialDialog dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                        .customView(R.layout.dialog_icon, false)
                        .theme(ThemeUtil.getThemeType(getActivity()) == 0 ? com.afollestad.materialdialogs.Theme.LIGHT
                                : com.afollestad.materialdialogs.Theme.DARK)
                        .positiveText(R.string.close)
                        .callback(new IconDialogCallback(this))
                        .build();

                // The custom view's name and image are filled after build and before show.
                View layout = dialog.getCustomView();
                TextView text = (TextView) layout.findViewById(R.id.icon_name);
                ImageView image = (ImageView) layout.findViewById(R.id.icon);
                text.setText(iconText);
                image.setImageResource(iconResId);
                dialog.show();
            } catch (Exception e) {
                Snackbar snackbar = Snackbar
                        .make(getActivity().getWindow().getDecorView().findViewById(android.R.id.content), R.string.icon_dialog_not_found, Snackbar.LENGTH_LONG);
                snackbar.show();
            }
            // Closing after the try/catch releases the cursor and database on both the dialog path
            // and the Snackbar path.
            c.close();
            icondb.close();
        }
    }
}
