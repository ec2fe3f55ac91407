/*
 * Opens MainActivity's icons section under Robolectric and checks four things: each tab's title
 * and grid, the preview dialog, search results delivered as new intents, and the icon-pick mode a
 * launcher starts. A grid is identified by the resource ids its cells' drawables were created
 * from, compared with IconCategory's section lists. After each action the helpers idle the main
 * looper for two seconds, so posted work and animations finish before views are read.
 */
package com.jalnelor.caricons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalnelor.caricons.core.icon.IconCategory;
import com.jalnelor.caricons.core.icon.IconLoader;
import com.jalnelor.caricons.core.icon.IconPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The icons screen: tabbed grids, the preview dialog, search and a launcher's icon pick. The
 * preview's not-found snackbar has no test: every grid shows ids from IconCategory or from
 * IconDatabase, which holds a row for each of them, so no grid can show an id without a row.
 */
@RunWith(RobolectricTestRunner.class)
public class IconsTest {

    /**
     * These static flags outlive any single activity, so they are reset before each test so a
     * value left by an earlier test does not carry over.
     */
    @Before
    public void reset() {
        IconLoader.active = false;
        IconPrefs.changed = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * A null intent builds the activity as a normal launch; a pick intent starts it in pick mode.
     */
    private static ActivityController<MainActivity> start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
        idle();
        return controller;
    }

    private static MainActivity openIcons() {
        MainActivity main = start(null).get();
        main.navigationView.getMenu().performIdentifierAction(R.id.navigation_icons, 0);
        idle();
        return main;
    }

    /** The grid that the container or the pager shows now. */
    private static RecyclerView grid(MainActivity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        // Without a pager, as on the search results screen, the single grid is the one in the
        // container.
        if (pager == null) {
            return (RecyclerView) main.findViewById(R.id.recycler_view);
        }
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The current item's page sits one pager width per position to the right (no draw
            // pass here runs the scroll there).
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return (RecyclerView) page.findViewById(R.id.recycler_view);
            }
        }
        // Null when no laid-out page sits at the current item's offset.
        return null;
    }

    private static List<Integer> icons(RecyclerView grid) {
        List<Integer> ids = new ArrayList<>();
        // Only laid-out cells are children, so this lists the visible icons in grid order.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView icon = (ImageView) grid.getChildAt(i).findViewById(R.id.launcher_icon);
            ids.add(shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        return ids;
    }

    /**
     * Selecting each of the six tabs must move the pager to that index and show that section's ids
     * in order. Going home afterwards must hide the tab bar.
     */
    @Test
    public void iconsScreenShowsSixTabbedGridsAndHidesTabsWhenLeft() {
        MainActivity main = openIcons();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        int[] titles = {R.string.icon_section1, R.string.icon_section2, R.string.icon_section3,
                R.string.icon_section4, R.string.icon_section5, R.string.icon_section6};
        List<List<Integer>> sections = Arrays.asList(IconCategory.SECTION_1, IconCategory.SECTION_2, IconCategory.SECTION_3,
                IconCategory.SECTION_4, IconCategory.SECTION_5, IconCategory.SECTION_6);
        assertEquals(6, tabs.getTabCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(main.getString(titles[i]), tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            idle();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(sections.get(i), icons(grid(main)));
        }

        main.navigationView.getMenu().performIdentifierAction(R.id.navigation_home, 0);
        idle();
        assertEquals(View.GONE, tabs.getVisibility());
    }

    @Test
    public void tappedIconShowsPreviewWithNameAndCloseDismisses() {
        MainActivity main = openIcons();
        // The second cell of the first section's grid; the preview must show the name "calendar"
        // and the same drawable resource.
        grid(main).getChildAt(1).performClick();
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("calendar", ((TextView) dialog.getCustomView().findViewById(R.id.icon_name)).getText().toString());
        ImageView icon = (ImageView) dialog.getCustomView().findViewById(R.id.icon);
        assertEquals((int) IconCategory.SECTION_1.get(1), shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The positive button is the dialog's close action.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void searchBoxShowsGridOfMatchingIcons() throws Exception {
        ActivityController<MainActivity> controller = start(null);
        MainActivity main = controller.get();
        main.navigationView.getMenu().performIdentifierAction(R.id.navigation_icons, 0);
        idle();
        // The window may prepare the menu again without clearing it; it keeps one search item.
        main.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, main.toolbar.getMenu());
        // One search item after a second prepare, instead of a duplicate.
        assertEquals(1, main.toolbar.getMenu().size());
        MenuItem item = main.toolbar.getMenu().findItem(R.id.search);
        item.expandActionView();
        SearchView search = (SearchView) item.getActionView();
        // Robolectric's SearchManager answers no SearchableInfo; the platform's own parser reads
        // it from the manifest's searchable meta-data as SearchManager would.
        Method parse = SearchableInfo.class.getDeclaredMethod("getActivityMetaData", Context.class, ActivityInfo.class, int.class);
        parse.setAccessible(true);
        ActivityInfo info = main.getPackageManager().getActivityInfo(main.getComponentName(), PackageManager.GET_META_DATA);
        search.setSearchableInfo((SearchableInfo) parse.invoke(null, main, info, 0));
        // Submitting the query makes SearchView start an ACTION_SEARCH intent aimed at this
        // activity, which the test then delivers itself.
        search.setQuery("cal", true);
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, sent.getAction());
        assertEquals(main.getComponentName(), sent.getComponent());
        // Delivered to the singleTop activity as the platform would.
        controller.newIntent(sent);
        idle();
        // Search results hide the tabs and show one grid. For "cal" that grid holds the first
        // section's ids.
        assertEquals(View.GONE, main.findViewById(R.id.tabs).getVisibility());
        assertEquals(IconCategory.SECTION_1, icons(grid(main)));

        // A search intent built directly with a query that matches nothing leaves the results grid
        // empty.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "no such icon"));
        idle();
        assertEquals(0, grid(main).getAdapter().getItemCount());
    }

    @Test
    public void pickIntentHandsFirstTappedIconToLauncher() {
        Intent pick = new Intent("org.adw.launcher.icons.ACTION_PICK_ICON");
        // A pick that the user backs out of leaves a later start out of pick mode.
        MainActivity abandoned = start(pick).get();
        // Two Backs finish the pick-mode activity without choosing an icon.
        abandoned.onBackPressed();
        abandoned.onBackPressed();
        assertTrue(abandoned.isFinishing());
        // A later normal start taps an icon and must get the preview dialog, not a pick result
        // that finishes the activity.
        MainActivity main = openIcons();
        grid(main).getChildAt(0).performClick();
        idle();
        assertFalse(main.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Started by the pick intent, the activity opens straight on the tabbed icons section with
        // the icons item checked.
        main = start(pick).get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tabs).getVisibility());
        assertTrue(main.navigationView.getMenu().findItem(R.id.navigation_icons).isChecked());
        // The first tap returns RESULT_OK with the icon as a Bitmap in the "icon" extra, and
        // finishes the activity.
        grid(main).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
        Bitmap icon = (Bitmap) shadowOf(main).getResultIntent().getParcelableExtra("icon");
        assertNotNull(icon);
        assertTrue(main.isFinishing());
    }
}
