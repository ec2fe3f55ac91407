/*
 * Drives the Settings screen through Robolectric the way a user reaches it: setUp starts the main
 * activity, and each test opens Settings from the drawer, taps preference rows and dialog options,
 * then checks summaries, stored preferences, component state and the pages loaded. The helpers
 * share state: openSettings fills the settings and fragment fields that tap, choose and summary
 * read, so it must run first in every test. Each step that can post work is followed by idling the
 * main looper, so tasks queued by clicks and lifecycle calls have run before the asserts look.
 */
package com.jalnelor.caricons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalnelor.caricons.fragments.IconRequestFragment;
import com.jalnelor.caricons.util.ThemeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Settings, opened from the drawer: cache and folder clearing, version, theme, changelog and the
 * launcher icon option.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Kept as a controller, not just the activity, so the theme test can later restart this same
     * main screen after it was paused and stopped.
     */
    private ActivityController<MainActivity> mainController;
    /**
     * Both set by openSettings and null until it runs; tap, choose and summary dereference them.
     */
    private SettingsActivity settings;
    private PreferenceFragment fragment;

    @Before
    public void setUp() {
        // setup() runs create, start, resume and post-create; the idle afterwards runs work the
        // main screen queued while starting.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
    }

    /** Opens Settings from the drawer of the main screen, as a user would. */
    private void openSettings() {
        MainActivity main = mainController.get();
        // Runs the drawer item's action; the started intent is only recorded, not launched, so the
        // lines below build SettingsActivity from it by hand.
        main.navigationView.getMenu().performIdentifierAction(R.id.navigation_sub_settings, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Leaves the main screen stopped, as when another activity covers it, so restart() in the
        // theme test brings it back the way returning from Settings would.
        mainController.pause().stop();
        settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle();
        // The preference fragment is placed in the window's content container, so it is found by
        // that id rather than by a tag.
        fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Taps a row of the settings list. */
    private void tap(int key) {
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // Compares each row's item to the preference by identity over the whole adapter; a key
        // with no row clicks nothing, and the test then fails only at a later assert.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == fragment.findPreference(settings.getString(key))) {
                list.performItemClick(null, i, i);
            }
        }
        idle();
    }

    /** Taps one option of the open single-choice dialog, then its positive button. */
    private MaterialDialog choose(int index) {
        // Assumes the previous tap opened a list MaterialDialog; the cast fails if the latest
        // dialog is another kind.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // The row view is built from the adapter instead of read from the list's children, so the
        // click does not depend on the list having laid out its rows.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        // Selecting a row and then confirming with the positive button is the order that applies
        // the choice; idle then runs what the confirm posted.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        return dialog;
    }

    private String summary(int key) {
        // String.valueOf turns a null summary into the text "null" instead of throwing, so a
        // missing summary shows up as a failed compare.
        return String.valueOf(fragment.findPreference(settings.getString(key)).getSummary());
    }

    @Test
    public void opensFromDrawerWithVersion() {
        openSettings();
        assertEquals("1.0", summary(R.string.pref_version));
    }

    @Test
    public void clearCacheAndFolderShowSizes() throws Exception {
        // Emptying the cache first makes the 1500 bytes saved next its whole content, so the
        // summary reads 1500 B shown as 1.5 kB (1500 / 1000).
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().getDiskCache().save("http://localhost:8765/red.png",
                new ByteArrayInputStream(new byte[1500]), null);
        // The app's external folder, <external storage>/CarIcons/theme, holds the request folder; its
        // path is kept from the first test of this sandbox.
        File folder = new File(IconRequestFragment.requestFolderPath).getParentFile();
        // mkdirs is needed since the folder may not exist in this test's storage; the one 500-byte
        // file then makes the folder total 500 B.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "a.png"))) {
            out.write(new byte[500]);
        }
        // Opened only after the files exist, because the asserts below expect their sizes already
        // in the summaries.
        openSettings();
        assertEquals("Clear locally cached image content. Currently: 1.5 kB", summary(R.string.pref_cache));
        assertEquals("Clear local app directory content. Currently: 500 B", summary(R.string.pref_directory));

        // Each tap clears its store, after which its summary reads 0 B and a confirmation text
        // appears somewhere in the window.
        tap(R.string.pref_cache);
        assertEquals("Clear locally cached image content. Currently: 0 B", summary(R.string.pref_cache));
        assertTrue(texts(settings.getWindow().getDecorView()).contains("Cache Cleared Successfully"));
        tap(R.string.pref_directory);
        assertEquals("Clear local app directory content. Currently: 0 B", summary(R.string.pref_directory));
        assertTrue(texts(settings.getWindow().getDecorView()).contains("Directory Cleared Successfully"));
    }

    @Test
    public void themeChoiceComesBackInThatTheme() {
        openSettings();
        // The theme dialog preselects the stored theme, index 0 before any choice has been made.
        tap(R.string.pref_theme);
        assertEquals(0, ((MaterialDialog) ShadowDialog.getLatestDialog()).getSelectedIndex());
        // Picking index 1 finishes Settings, so the main screen is restarted to see the new theme
        // applied to its card.
        choose(1);
        assertTrue(settings.isFinishing());
        mainController.restart();
        idle();
        MainActivity main = mainController.get();
        assertEquals(1, ThemeUtil.getThemeType(main));
        CardView card = main.findViewById(R.id.cardview);
        assertEquals(main.getResources().getColor(R.color.card_dark), card.getCardBackgroundColor().getDefaultColor());

        openSettings();
        tap(R.string.pref_theme);
        // Reopening shows index 1 preselected, so the choice was stored; dismissing it makes the
        // changelog dialog the latest one for the next lookup.
        assertEquals(1, ((MaterialDialog) ShadowDialog.getLatestDialog()).getSelectedIndex());
        ShadowDialog.getLatestDialog().dismiss();
        tap(R.string.pref_changelog);
        WebView web = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.webview);
        // With theme 1 the changelog loads the dark page, while the default theme loads the light
        // one.
        assertEquals("file:///android_asset/changelog_dark.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void changelogShowsPageAndIcons() throws Exception {
        openSettings();
        tap(R.string.pref_changelog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        WebView web = dialog.getCustomView().findViewById(R.id.webview);
        assertEquals("file:///android_asset/changelog_light.html", shadowOf(web).getLastLoadedUrl());
        GridView grid = dialog.getCustomView().findViewById(R.id.icon_grid);
        // The grid's adapter is set by work that finishes off the main thread; up to 100 polls 50
        // ms apart (about 5 seconds), each followed by idle, let its posted result run.
        for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        // One grid cell is expected per entry of the changelog_icons array.
        assertEquals(settings.getResources().obtainTypedArray(R.array.changelog_icons).length(), grid.getAdapter().getCount());

        // Calls the WebView client directly: a true return means the page does not load the link
        // itself, and the app instead starts a view intent for it, read back from the application.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com"));
        Intent link = shadowOf(settings.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.example.com", link.getDataString());
    }

    @Test
    public void removeAppHidesAndShowsLauncherEntry() {
        openSettings();
        PackageManager pm = settings.getPackageManager();
        // The launcher entry option is checked through the enabled state of LicenseActivity's
        // component.
        ComponentName license = new ComponentName(settings, LicenseActivity.class);
        tap(R.string.pref_remove);
        // Option 0 disables the component and option 1 enables it again; each choice is also
        // stored as an int under remove_option, where the -1 default would show that nothing was
        // written.
        choose(0);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(license));
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(settings).getInt("remove_option", -1));
        tap(R.string.pref_remove);
        choose(1);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(license));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(settings).getInt("remove_option", -1));
    }

    private static void idle() {
        // Runs every task already due on the main looper, without moving its clock forward for
        // delayed ones.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first walk that appends every TextView's text and a newline, hidden views included
     * since visibility is not checked.
     */
    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
