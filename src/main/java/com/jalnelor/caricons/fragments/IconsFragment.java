/*
 * Hosts the icon browser screen: a ViewPager of icon pages filled by IconsPagerAdapter, linked to
 * the activity's shared TabLayout, plus a search action in the options menu. The fragment is
 * retained across configuration changes. Once its view exists it shows the tabs and hides the
 * activity's progress spinner, and it hides the tabs again when its view is destroyed. On resume
 * it rebuilds the pager only when IconPrefs.changed is set, then clears that flag.
 */
package com.jalnelor.caricons.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import com.jalnelor.caricons.AnalyticsApp;
import com.jalnelor.caricons.MainActivity;
import com.jalnelor.caricons.R;
import com.jalnelor.caricons.TrackerName;
import com.jalnelor.caricons.adapter.IconsPagerAdapter;
import com.jalnelor.caricons.core.icon.IconPrefs;
import com.jalnelor.caricons.util.ThemeUtil;

public final class IconsFragment extends Fragment {

    MenuItem searchItem;
    SearchView searchView;
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onPrepareOptionsMenu below is never called and the search action does not
        // appear.
        setHasOptionsMenu(true);
        // Fields survive rotation, but the view is rebuilt, so onViewCreated assigns viewPager and
        // tabLayout again each time.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_icons, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        MainActivity act = ((MainActivity) getActivity());
        act.toolbar.setTitle(getString(R.string.drawer_icons));

        viewPager = (ViewPager)view.findViewById(R.id.viewpager);
        viewPager.setVisibility(View.VISIBLE);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        viewPager.setAdapter(new IconsPagerAdapter(getChildFragmentManager(), getActivity()));

        // The TabLayout and spinner belong to the activity's layout, not this fragment's, so they
        // are found through the activity and must be reset by this fragment.
        tabLayout = (TabLayout)getActivity().findViewById(R.id.tabs);
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);

        ((ProgressBar) getActivity().findViewById(R.id.base_progressSpinner)).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();

        AnalyticsApp.getInstance().getTracker(TrackerName.APP)
                .send(new com.google.android.gms.analytics.HitBuilders.EventBuilder("UI", "Open").setLabel("icons").build());
    }


    @Override
    public void onResume() {
        super.onResume();

        if (IconPrefs.changed) {
            // A fresh adapter rebuilds every page, and setupWithViewPager is called again so the
            // tabs are rebuilt from the new adapter.
            viewPager.setAdapter(new IconsPagerAdapter(getChildFragmentManager(), getActivity()));
            tabLayout.setupWithViewPager(viewPager);
            // The flag is static and shared, so clearing it here makes one preference change cause
            // only one rebuild.
            IconPrefs.changed = false;
        }
    }

    @Override
    public void onPause() {
        // Runs before super.onPause while the view still exists, so its window token can be used
        // to hide a keyboard left open by the search field.
        getActivity().invalidateOptionsMenu();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getView().getWindowToken(), 0);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tabs are part of the activity, so without this they would stay on screen after
        // leaving the icons page.
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Prepared again without being cleared, the menu already holds the search item.
        if (menu.findItem(R.id.search) == null) {
            getActivity().getMenuInflater().inflate(R.menu.icon_menu, menu);
        }

        // Associate searchable configuration with the SearchView
        searchItem = menu.findItem(R.id.search);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // The action view of the search item from icon_menu is the SearchView used for queries.
        searchView = (SearchView) searchItem.getActionView();

        // Change drop down view background
        SearchView.SearchAutoComplete autoCompleteTextView = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        if (autoCompleteTextView != null) {
            // Theme type 0 selects the light dropdown panel; any other value selects the dark one.
            if(ThemeUtil.getThemeType(getActivity()) == 0) {
                autoCompleteTextView.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.app_menu_dropdown_panel_holo_light));
            } else {
                autoCompleteTextView.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.app_menu_dropdown_panel_holo_dark));
            }
        }

        // Ties the SearchView to the activity's searchable configuration, so submitted queries go
        // to the activity.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
    }

}
