/*
 * Reads contact titles and links from two parallel string arrays, lists them in one column, and
 * opens the tapped row's link.
 */
package com.jalnelor.caricons.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnelor.caricons.R;
import com.jalnelor.caricons.adapter.ApplyAdapter;
import com.jalnelor.caricons.adapter.ApplyItem;
import com.jalnelor.caricons.adapter.OnItemClickListener;

/**
 * Lists the contact and social links; a tap opens the link.
 */
public final class ContactFragment extends Fragment implements OnItemClickListener {
    /**
     * Kept so that onItemClick can map a position back to its link; onViewCreated fills it.
     */
    String[] links;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the icons grid layout, which holds the recycler view looked up below.
        return inflater.inflate(R.layout.fragment_icons_grid, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        String[] titles = getResources().getStringArray(R.array.contact_titles);
        links = getResources().getStringArray(R.array.contact_links);
        ApplyAdapter adapter = new ApplyAdapter(getActivity());
        // The titles set the row count, and links[i] is read for each title, so links needs at
        // least as many entries.
        for (int i = 0; i < titles.length; i++) {
            adapter.items.add(new ApplyItem(titles[i], links[i]));
        }
        adapter.listener = this;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onItemClick(int position) {
        // The position indexes links in the order the rows were added, so the third row opens
        // links[2]; with no app for the uri, startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links[position])));
    }
}
