/*
 * Drives the real MainActivity under Robolectric through the home cards, the quick actions, the
 * drawer and the screens they start. The tests check which fragment is visible, the toolbar title,
 * the drawer's checked item and the intents that were started. Each test begins with the activity
 * from start(), which lets the start-up wallpaper load finish and then plants one empty wallpaper
 * group. Posted main-thread work runs only when a helper idles the looper. started() removes the
 * next recorded intent, so tests read intents in the order they were started.
 */
package com.jalnelor.caricons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalnelor.caricons.core.wallpaper.Wallpaper;
import com.jalnelor.caricons.core.wallpaper.WallpaperCache;
import com.jalnelor.caricons.core.wallpaper.WallpaperGroup;
import com.jalnelor.caricons.fragments.*;
import com.jalnelor.caricons.util.iab.DonateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** Home screen, drawer, apply, contact, donate, rate and share, tried as a new user would. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Prefix of every store link expected below, completed with a package name or an entry of
     * R.array.home_link.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Cleared so the loop below can tell when the start-up feed load has filled it in.
        WallpaperCache.groups = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Lets the start's feed load end so that it can't overwrite what a test sets.
        for (int i = 0; i < 100 && WallpaperCache.groups == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One group named "Solids" with no wallpapers, so the wallpaper screen has data without
        // any network.
        WallpaperCache.groups = new ArrayList<>(Collections.singletonList(new WallpaperGroup("Solids", new ArrayList<Wallpaper>())));
        // Advances the looper clock so delayed work and animations from start-up finish before a
        // test begins.
        wait(2);
    }

    @Test
    public void cardMenuOpensStoreOrSharesAndExpandCollapses() {
        // Expands the card so its more button and menu can be reached; the second click at the end
        // collapses it again.
        main.findViewById(R.id.btn_expand).performClick();
        wait(1);
        // The expected link is the store prefix plus the second entry of R.array.home_link.
        String link = STORE + main.getResources().getStringArray(R.array.home_link)[1];
        // Menu item 0 opens the store page directly. Item 1 shares it through a chooser whose text
        // ends with the same link.
        menuItem(main.findViewById(R.id.Button2), 0);
        assertEquals(link, started().getDataString());
        menuItem(main.findViewById(R.id.Button2), 1);
        assertTrue(chosen(started()).endsWith(link));
        main.findViewById(R.id.btn_more).performClick();
        assertEquals(main.getString(R.string.play_store_dev_id), started().getDataString());

        // From here on, startActivity fails for any intent with no matching activity. With no
        // store app present, the app shows its store-missing snackbar instead.
        shadowOf(main.getApplication()).checkActivities(true);
        menuItem(main.findViewById(R.id.Button2), 0);
        assertEquals(main.getString(R.string.playstore), snackbar());

        main.findViewById(R.id.btn_expand).performClick();
        wait(1);
        assertEquals(View.GONE, main.findViewById(R.id.card_back_more).getVisibility());
    }

    @Test
    public void quickActionsOpenTheirScreens() {
        // Each pair holds a home quick-action button and the drawer item expected to be checked
        // after tapping it.
        int[][] actions = {{R.id.actions_apply, R.id.navigation_apply}, {R.id.actions_icons, R.id.navigation_icons},
                {R.id.actions_request, R.id.navigation_request}, {R.id.actions_wallpaper, R.id.navigation_wallpaper}};
        // The default test configuration is not a large screen, so Apply shows the one-column
        // LauncherFallbackFragment.
        Class<?>[] screens = {LauncherFallbackFragment.class, IconsFragment.class, IconRequestFragment.class, WallpaperFragment.class};
        for (int i = 0; i < actions.length; i++) {
            main.findViewById(actions[i][0]).performClick();
            wait(1);
            assertScreen(screens[i], title(actions[i][1]), actions[i][1]);
            // Back from each section must return to home with the home item checked before the
            // next action is tried.
            main.onBackPressed();
            wait(1);
            assertScreen(HomeFragment.class, title(R.id.navigation_home), R.id.navigation_home);
        }

        // With no loaded feed, the wallpaper action shows RetryFragment, titled with
        // R.string.retry. 0 skips the checked-item check.
        WallpaperCache.groups = null;
        main.findViewById(R.id.actions_wallpaper).performClick();
        wait(1);
        assertScreen(RetryFragment.class, main.getString(R.string.retry), 0);

        select(R.id.navigation_home);
        // No active network. Both the wallpaper quick action and the drawer item must now show the
        // no-connection dialog and leave the home screen in place.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.actions_wallpaper).performClick();
        assertNoConnectionDialog();
        select(R.id.navigation_wallpaper);
        assertNoConnectionDialog();
        assertScreen(HomeFragment.class, title(R.id.navigation_home), 0);
    }

    @Test
    public void drawerOpensSectionsAndContactAndBackReturnsHome() {
        int[] items = {R.id.navigation_apply, R.id.navigation_wallpaper, R.id.navigation_icons, R.id.navigation_request};
        Class<?>[] screens = {LauncherFallbackFragment.class, WallpaperFragment.class, IconsFragment.class, IconRequestFragment.class};
        for (int i = 0; i < items.length; i++) {
            select(items[i]);
            // Choosing a section must also close the drawer.
            assertFalse(main.drawer.isDrawerOpen(GravityCompat.START));
            assertScreen(screens[i], title(items[i]), items[i]);
        }
        select(R.id.navigation_sub_contact);
        assertScreen(ContactFragment.class, title(R.id.navigation_sub_contact), 0);
        RecyclerView contacts = (RecyclerView) main.findViewById(R.id.recycler_view);
        String[] links = main.getResources().getStringArray(R.array.contact_links);
        // Tapping contact row i must open R.array.contact_links[i]. This relies on every row being
        // laid out as a child of the list.
        for (int i = 0; i < links.length; i++) {
            contacts.getChildAt(i).performClick();
            assertEquals(links[i], started().getDataString());
        }
        select(R.id.navigation_home);
        assertScreen(HomeFragment.class, title(R.id.navigation_home), R.id.navigation_home);
        // One section opened from home, then Back, must land on home again.
        select(R.id.navigation_apply);
        main.onBackPressed();
        wait(1);
        assertScreen(HomeFragment.class, title(R.id.navigation_home), R.id.navigation_home);
        // Home is the first screen again: Back leaves the app rather than bring older screens back.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerStartsDonateRateSettingsShare() {
        // Apply is chosen first, but after donate starts, the drawer's checked item is expected to
        // be home, not apply.
        select(R.id.navigation_apply);
        select(R.id.navigation_sub_donate);
        Intent donate = started();
        assertEquals(DonateActivity.class.getName(), donate.getComponent().getClassName());
        assertEquals(R.id.navigation_home, main.navigationView.getCheckedItem().getItemId());
        // Builds the donate screen from the intent just started. The test expects the purchase to
        // report something other than RESULT_OK here, so the unpaid text shows.
        DonateActivity screen = Robolectric.buildActivity(DonateActivity.class, donate).setup().get();
        screen.findViewById(R.id.donate_button).performClick();
        assertEquals(screen.getString(R.string.donate_unpaid), ((TextView) screen.findViewById(R.id.donate_status)).getText().toString());

        select(R.id.navigation_sub_rate);
        assertEquals(STORE + main.getPackageName(), started().getDataString());
        select(R.id.navigation_sub_settings);
        assertEquals(SettingsActivity.class.getName(), started().getComponent().getClassName());
        select(R.id.navigation_sub_share);
        assertTrue(chosen(started()).endsWith(STORE + main.getPackageName()));

        // With unmatched intents now failing and no store app installed, rate falls back to the
        // store-missing snackbar.
        shadowOf(main.getApplication()).checkActivities(true);
        select(R.id.navigation_sub_rate);
        assertEquals(main.getString(R.string.playstore), snackbar());
    }

    @Test
    @Config(qualifiers = "large")
    public void applyOnTabletSendsInstalledLaunchersIntent() throws Exception {
        // Registers a Nova activity that handles the apply-icon-theme action in the default
        // category. That makes this launcher count as installed and lets its apply intent resolve
        // while checkActivities is on.
        ComponentName nova = new ComponentName("com.teslacoilsw.launcher", "com.teslacoilsw.launcher.NovaLauncher");
        IntentFilter filter = new IntentFilter("com.teslacoilsw.launcher.APPLY_ICON_THEME");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(nova);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(nova, filter);
        shadowOf(main.getApplication()).checkActivities(true);
        select(R.id.navigation_apply);
        assertScreen(LauncherApplyFragment.class, title(R.id.navigation_apply), R.id.navigation_apply);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view);
        String[] launchers = main.getResources().getStringArray(R.array.launchers);
        // The list holds one row per entry in R.array.launchers.
        assertEquals(launchers.length, list.getAdapter().getItemCount());

        // The first row must send Nova's apply action with this app's package as the icon theme
        // extra.
        list.getChildAt(0).performClick();
        Intent apply = started();
        assertEquals("com.teslacoilsw.launcher.APPLY_ICON_THEME", apply.getAction());
        assertEquals(main.getPackageName(), apply.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE"));
        // The second row's launcher is not installed: no activity starts, and a snackbar names
        // launchers[1].
        list.getChildAt(1).performClick();
        assertNull(started());
        assertEquals(main.getString(R.string.app_not_installed, launchers[1]), snackbar());
    }

    /**
     * Opens the drawer and then performs the item, idling 1 s after each step so the drawer
     * animation and the fragment change finish before anything is checked.
     */
    private void select(int id) {
        main.drawer.openDrawer(GravityCompat.START);
        wait(1);
        main.navigationView.getMenu().performIdentifierAction(id, 0);
        wait(1);
    }

    private String title(int id) {
        return main.navigationView.getMenu().findItem(id).getTitle().toString();
    }

    /** The one screen shown, the toolbar title and (unless 0) the checked drawer item. */
    private void assertScreen(Class<?> screen, String title, int checked) {
        // Collects the classes of all visible fragments; the list must hold exactly the expected
        // one.
        ArrayList<Class<?>> shown = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown.add(fragment.getClass());
            }
        }
        assertEquals(Collections.singletonList(screen), shown);
        assertEquals(title, main.toolbar.getTitle().toString());
        // 0 means the screen has no drawer item of its own, so the checked item is not compared.
        if (checked != 0) {
            assertEquals(checked, main.navigationView.getCheckedItem().getItemId());
        }
    }

    private void assertNoConnectionDialog() {
        // The newest dialog Robolectric has seen must be showing and carry the no-connection
        // title. Dismissing it keeps it from staying open over later steps.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.noconnection), dialog.getTitleView().getText().toString());
        dialog.dismiss();
    }

    /** Taps a home card's menu button, then the popup's item at the given index. */
    private static void menuItem(View button, int index) {
        // The popup opens in its own window, so after idling, the newest window view is taken and
        // its first children are followed down to the ListView.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View popup = windows.get(windows.size() - 1);
        while (!(popup instanceof ListView)) {
            popup = ((ViewGroup) popup).getChildAt(0);
        }
        ((ListView) popup).performItemClick(null, index, index);
    }

    private Intent started() {
        // Removes and returns the next intent the activity started, or null when none is left.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The text of the share intent in a chooser. */
    private static String chosen(Intent chooser) {
        // Fails unless the intent is a chooser, then returns the text of the intent it wraps.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    private String snackbar() {
        // Idles first so a snackbar posted by the last action is laid out before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) main.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    private static void wait(int seconds) {
        // Moves the paused looper's clock forward by the given seconds and runs everything that
        // falls due, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
