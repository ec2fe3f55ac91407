/*
 * Opens a changelog dialog when a settings preference is clicked. The dialog's custom layout holds
 * a WebView and an icon grid. The WebView shows a light or dark HTML asset, picked by the same
 * theme type that styles the dialog. A ChangelogLoader fills the grid, and links tapped in the
 * page are handed to ChangelogWebViewClient.
 */
package com.jalnelor.caricons.fragments;

import android.preference.Preference;
import android.webkit.WebView;
import android.widget.GridView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.jalnelor.caricons.R;
import com.jalnelor.caricons.dialog.ChangelogLoader;
import com.jalnelor.caricons.util.ThemeUtil;

final class ChangelogClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    ChangelogClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        int themeIndex = ThemeUtil.getThemeType(fragment.getActivity());
        // A theme type of 0 selects Theme.LIGHT, any other value Theme.DARK; the raw type is kept
        // because it also picks the asset below.
        Theme themeType = themeIndex == 0 ? Theme.LIGHT : Theme.DARK;
        MaterialDialog dialog = new MaterialDialog.Builder(fragment.getActivity())
                .title(R.string.changelog)
                .customView(R.layout.dialog_changelog, false)
                .positiveText(fragment.getResources().getString(R.string.close))
                .theme(themeType)
                .build();
        // The custom view exists once build() has run, so its children are looked up on the built
        // dialog before it is shown.
        WebView webView = (WebView) dialog.getCustomView().findViewById(R.id.webview);
        // A transparent background lets the dialog's themed background show through the page.
        webView.setBackgroundColor(fragment.getResources().getColor(R.color.transparent));
        if (themeIndex == 0)
            webView.loadUrl("file:///android_asset/changelog_light.html");
        else
            webView.loadUrl("file:///android_asset/changelog_dark.html");
        webView.setWebViewClient(new ChangelogWebViewClient(this));
        GridView grid = (GridView) dialog.getCustomView().findViewById(R.id.icon_grid);
        grid.setNumColumns(fragment.getResources().getInteger(R.integer.column_count_icon_dialog));
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // The context is assigned before execute() so it is in place when the loader's work
        // starts.
        ChangelogLoader loader = new ChangelogLoader(grid, dialog);
        loader.context = fragment.getActivity();
        loader.execute();
        dialog.show();
        // Returning false leaves the click unconsumed, as the other settings listeners here do.
        return false;
    }
}
