/*
 * Exercises the wallpaper screens end to end: the feed is fetched over HTTP into the static
 * WallpaperCache, the list fragment shows its first group, and the full view loads, colours, saves
 * and applies an image. Results from async-http and the image loader are posted to the main looper
 * from other threads, so tests poll with waitFor, which sleeps and idles until a condition holds
 * or about three seconds pass. WallpaperCache is static and outlives each test, which is why reset
 * clears it and the image caches first. Colours are judged by their strongest channel instead of
 * exact values.
 */
package com.jalnelor.caricons;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.jalnelor.caricons.core.wallpaper.WallpaperCache;
import com.jalnelor.caricons.fragments.IconRequestFragment;
import com.jalnelor.caricons.util.ColumnUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Wallpapers as a new user meets them; the feed comes from localhost:8765 (CI starts it). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    @Before
    public void reset() {
        // With groups back to null, startWithFeed waits for a new download instead of finding the
        // previous test's feed.
        WallpaperCache.groups = null;
        // The image loader is a process-wide singleton that is not configured before the first
        // MainActivity starts, so it is cleared only once inited.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
        }
    }

    @Test
    public void wallpapersListFirstGroupInChosenColumns() throws Exception {
        MainActivity main = startWithFeed();
        RecyclerView list = openWallpapers(main);
        // Two columns is the span count before any choice is made.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            // Rows hold Red, Green and Blue in feed order, and index i pairs with colour channel i
            // (0 red, 1 green, 2 blue), so each thumbnail's first pixel and its bar colour must be
            // led by that channel.
            assertEquals(new String[]{"Red", "Green", "Blue"}[i], ((TextView) row.findViewById(R.id.wall_title)).getText().toString());
            ImageView thumb = row.findViewById(R.id.wall_image);
            assertTrue(dominant(i, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getPixel(0, 0)));
            assertTrue(dominant(i, ((ColorDrawable) row.findViewById(R.id.wall_bar).getBackground()).getColor()));
        }

        // The Columns menu stores the choice and redraws the list with that many columns.
        for (int choice : new int[]{0, 2}) {
            main.toolbar.getMenu().performIdentifierAction(R.id.menu_item_columns, 0);
            idle();
            MaterialDialog dialog = latestDialog();
            // Choice 0 stands for one column and choice 2 for three; a single column may use a
            // layout manager other than GridLayoutManager, which the check counts as span 1.
            dialog.getListView().performItemClick(dialog.getListView().getChildAt(choice), choice, choice);
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            idle();
            assertEquals(choice + 1, ColumnUtil.getColumns(main));
            RecyclerView.LayoutManager layout = ((RecyclerView) main.findViewById(R.id.recycler_view)).getLayoutManager();
            assertEquals(choice + 1, layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).getSpanCount() : 1);
        }
    }

    @Test
    public void applyButtonSetsDeviceWallpaperUnlessCancelled() throws Exception {
        MainActivity main = startWithFeed();
        RecyclerView list = openWallpapers(main);
        // Row 1 is Green; its download dialog shows before the image has arrived.
        list.getChildAt(1).findViewById(R.id.apply).performClick();
        assertEquals("Downloading wallpaper", latestDialog().getTitleView().getText().toString());
        assertTrue(waitFor(() -> shows(main, "Wallpaper Green has been applied")));
        // The shadow WallpaperManager keeps the bitmap set for the system flag, so its first pixel
        // shows which image was applied last.
        assertTrue(dominant(1, systemWallpaper(main).getPixel(0, 0)));

        // Cancel stops Blue's download: Red, tapped at once, is the only one then applied, even
        // with both downloads done before either reaches the app.
        list.getChildAt(2).findViewById(R.id.apply).performClick();
        // The negative button of Blue's download dialog is the cancel.
        latestDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        list.getChildAt(0).findViewById(R.id.apply).performClick();
        // A full second lets both downloads finish off the main thread before any of their results
        // posted to the looper run.
        Thread.sleep(1000);
        assertTrue(waitFor(() -> shows(main, "Wallpaper Red has been applied")));
        assertTrue(dominant(0, systemWallpaper(main).getPixel(0, 0)));
        // Exactly two Setting wallpaper dialogs in the whole test, Green's and Red's, show that
        // the cancelled Blue never reached that step.
        assertEquals(2, ShadowDialog.getShownDialogs().stream()
                .filter(d -> ((MaterialDialog) d).getTitleView().getText().toString().equals("Setting wallpaper")).count());
    }

    @Test
    public void feedWithAnEmptyGroupIsStillTaken() throws Exception {
        // Feeds the response handler directly, without a network: two groups, the second with no
        // wallpapers.
        new WallpaperResponseHandler().onSuccess(200, null, new JSONObject("{\"groups\":[{\"name\":\"Cars\",\"wallpapers\":"
                + "[{\"name\":\"Red\",\"url\":\"r\",\"thumb\":\"t\"}]},{\"name\":\"Soon\",\"wallpapers\":[]}]}"));
        // The empty group is kept in groups, while pairs holds one entry, for Red.
        assertEquals("Soon", WallpaperCache.groups.get(1).name);
        assertEquals(1, WallpaperCache.pairs.size());
    }

    @Test
    @Config(qualifiers = "normal-xhdpi")
    public void fullViewSizesAndColoursThenSavesSetsAndCloses() throws Exception {
        ActivityController<WallpaperFullActivity> controller = openFullView();
        WallpaperFullActivity full = controller.get();
        // The loading dialog shows right after create, before any image work has come back.
        assertTrue(full.progressDialog.isShowing());
        controller.start().resume().visible();
        FloatingActionButton[] fabs = {full.findViewById(R.id.fab_top), full.findViewById(R.id.fab_middle), full.findViewById(R.id.fab_bottom)};
        // All three buttons take a colour led by red, drawn from the Red image.
        assertTrue(waitFor(() -> Arrays.stream(fabs).allMatch(fab -> dominant(0, fab.getColorNormal()))));
        assertFalse(full.progressDialog.isShowing());
        // The scaled bitmap is expected at 1080x1920 under the normal-xhdpi qualifiers set on this
        // test.
        assertEquals("1080x1920", full.scaledBitmap.getWidth() + "x" + full.scaledBitmap.getHeight());

        // Storage permission is asked first; each action runs once it is granted.
        String[] storage = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With storage denied, each tap only asks for it, so the request codes tell the actions
        // apart: 2 for the middle button, 3 for the top one.
        shadowOf(full.getApplication()).denyPermissions(storage);
        fabs[1].performClick();
        assertEquals(2, shadowOf(full).getLastRequestedPermission().requestCode);
        fabs[0].performClick();
        assertEquals(3, shadowOf(full).getLastRequestedPermission().requestCode);
        shadowOf(full.getApplication()).grantPermissions(storage);
        // IconRequestFragment's static path keeps the storage root of the first test that loaded
        // it, while Robolectric gives each test a new one (a device keeps one).
        File saved = new File(new File(IconRequestFragment.requestFolderPath).getParentFile(), "wallpapers/Red.png");
        // The folder is made by hand since it may not exist in this test's storage.
        saved.getParentFile().mkdirs();
        // The result is delivered by hand with grant result 0, PERMISSION_GRANTED, which runs the
        // save into wallpapers/Red.png.
        full.onRequestPermissionsResult(2, storage, new int[]{0});
        assertTrue(saved.length() > 0);
        // Code 3 runs the apply, which sets the full 1080-pixel-wide image.
        full.onRequestPermissionsResult(3, storage, new int[]{0});
        assertTrue(waitFor(() -> shows(full, "Wallpaper Red has been applied")));
        assertEquals(1080, systemWallpaper(full).getWidth());

        // The bottom button closes the full view.
        fabs[2].performClick();
        assertTrue(full.isFinishing());
    }

    @Test
    public void fullViewCancelStopsLoadAndCloses() throws Exception {
        WallpaperFullActivity full = openFullView().get();
        full.progressDialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(full.isFinishing());
        // A condition that is never true makes waitFor run its whole three seconds of sleeps and
        // idles, so a load that had not been dropped would have had time to set originalBitmap.
        waitFor(() -> false);
        assertNull(full.originalBitmap);
    }

    @Test
    public void offlineShowsNoConnectionDialog() throws Exception {
        MainActivity main = startWithFeed();
        Intent intent = new Intent(main, WallpaperFullActivity.class)
                .putExtra("wallpaper_activity_data", WallpaperCache.groups.get(0).wallpapers.get(0));
        // With no active network the app sees no connection, both for the list and for the full
        // view.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.navigationView.getMenu().performIdentifierAction(R.id.navigation_wallpaper, 0);
        // okNoConnection checks the title and presses OK; the dialog must then be closed, and no
        // wallpaper fragment added.
        assertFalse(okNoConnection().isShowing());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("wallpaper"));

        // Opened offline with a wallpaper from the feed, the full view shows the same dialog and
        // finishes once it is confirmed.
        WallpaperFullActivity full = Robolectric.buildActivity(WallpaperFullActivity.class, intent).setup().get();
        okNoConnection();
        assertTrue(full.isFinishing());
    }

    @Test
    public void feedNotLoadedShowsRetryWhichLoadsTheList() throws Exception {
        MainActivity main = startWithFeed();
        // A failed load (server down, or a feed that is not JSON) leaves the cache null.
        WallpaperCache.groups = null;
        main.navigationView.getMenu().performIdentifierAction(R.id.navigation_wallpaper, 0);
        idle();
        assertTrue(shows(main, "The wallpapers could not be loaded."));
        main.findViewById(R.id.retry_button).performClick();
        // Retry shows the loading view at once; the fragment is added only after the feed arrives.
        assertEquals(View.VISIBLE, main.loadingView.getVisibility());
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("wallpaper") != null));
        assertEquals(3, waitForList(main).getChildCount());
        assertTrue(main.navigationView.getMenu().findItem(R.id.navigation_wallpaper).isChecked());
    }

    private static MainActivity startWithFeed() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The message is what fails the test when the feed does not arrive within waitFor's time.
        assertTrue("no feed", waitFor(() -> WallpaperCache.groups != null));
        return main;
    }

    private static RecyclerView openWallpapers(MainActivity main) throws Exception {
        main.navigationView.getMenu().performIdentifierAction(R.id.navigation_wallpaper, 0);
        idle();
        return waitForList(main);
    }

    private static RecyclerView waitForList(MainActivity main) throws Exception {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        int plain = main.getResources().getColor(R.color.wall_bar);
        // The list counts as ready when three rows are bound and the third row's bar no longer has
        // the plain wall_bar colour; the waitFor result is not checked here, so callers assert on
        // the list.
        waitFor(() -> list.getChildCount() == 3 && ((ColorDrawable) list.getChildAt(2).findViewById(R.id.wall_bar).getBackground()).getColor() != plain);
        return list;
    }

    /** Taps the first row; the full view is only created, so its loading dialog still shows. */
    private static ActivityController<WallpaperFullActivity> openFullView() throws Exception {
        MainActivity main = startWithFeed();
        openWallpapers(main).getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperFullActivity.class.getName(), next.getComponent().getClassName());
        // Only create() runs, leaving start, resume and visible to the caller.
        return Robolectric.buildActivity(WallpaperFullActivity.class, next).create();
    }

    private static android.graphics.Bitmap systemWallpaper(Activity activity) {
        // Reads back the bitmap the shadow manager stored for the system wallpaper, or null if
        // none was set.
        return shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    private static MaterialDialog latestDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static MaterialDialog okNoConnection() {
        MaterialDialog dialog = latestDialog();
        assertEquals("No connection", dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        return dialog;
    }

    private static boolean dominant(int channel, int color) {
        int[] c = {Color.red(color), Color.green(color), Color.blue(color)};
        // Example: channel 1 and colour (10, 200, 30) compares green 200 with blue 30 at index 2
        // and red 10 at index 0, so true; a tie for the top value gives false.
        return c[channel] > c[(channel + 1) % 3] && c[channel] > c[(channel + 2) % 3];
    }

    private static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches substrings without regard to case; isShown also requires every
        // ancestor to be visible and the view to be attached.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(View::isShown);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Async-http and the image loader work on their own threads and post to the main looper. */
    private static boolean waitFor(BooleanSupplier done) throws Exception {
        // Up to 60 tries 50 ms apart give about three seconds; the last idle and check run after
        // the final sleep, so anything posted during it is counted.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        idle();
        return done.getAsBoolean();
    }
}
