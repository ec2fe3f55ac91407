/*
 * Installs four launchable apps in the shadow package manager, opens the icon-request screen in
 * MainActivity and checks the whole request flow. The tests cover the storage permission prompt,
 * the list of apps the appfilter does not cover, removing an app by swipe, and the zip and mail
 * intent built when the request is sent. openRequest() only opens the screen. openListed() grants
 * storage first and waits for the send button, which appears once the list has loaded. Background
 * work is awaited with waitUntil, which sleeps and idles the main looper up to 100 times.
 */
package com.jalnelor.caricons;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.*;
import android.content.pm.*;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.jalnelor.caricons.adapter.IconRequestAdapter;
import com.jalnelor.caricons.fragments.IconRequestFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.zip.ZipFile;

/** Icon request: the list of unthemed launcher apps, swiping one away, and sending the request. */
@RunWith(RobolectricTestRunner.class)
public class IconRequestTest {

    /**
     * The permission the request screen asks for before listing apps.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The labels differ in case ("alpha" and "Beta") so the tests can check how the list is
        // sorted.
        install("com.example.zed", "com.example.zed.Main", "Zed");
        install("com.example.alpha", "com.example.alpha.Main", "alpha");
        install("com.android.calculator2", "com.android.calculator2.Calculator", "Calculator"); // themed
        install("com.example.beta", "com.example.beta.Main", "Beta");
    }

    private BitmapDrawable icon() {
        // An 8 × 8 bitmap, so each app has an icon that can be drawn and exported as a png.
        return new BitmapDrawable(app.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
    }

    /**
     * Registers the package with a fixed label, an activity with a MAIN/LAUNCHER filter so it
     * counts as a launchable app, and an icon.
     */
    private void install(String pkg, String cls, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(info);
        ComponentName activity = new ComponentName(pkg, cls);
        pm.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(activity, filter);
        pm.setApplicationIcon(pkg, icon());
    }

    private static MainActivity openRequest() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.navigationView.getMenu().performIdentifierAction(R.id.navigation_request, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Granting storage before the screen opens means no answer to the permission request is
     * needed. The visible send button marks the end of loading.
     */
    private MainActivity openListed() throws InterruptedException {
        shadowOf(app).grantPermissions(STORAGE);
        MainActivity main = openRequest();
        waitUntil(() -> main.findViewById(R.id.fab_request).getVisibility() == View.VISIBLE);
        return main;
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Stops as soon as the condition holds, or after 100 × 50 ms. A timeout does not fail
        // here; the caller's following assertions do.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> titles(MainActivity main) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view);
        // Reads the titles from the adapter's items rather than from views, so rows that are not
        // laid out are included too.
        return ((IconRequestAdapter) list.getAdapter()).items.stream().map(app -> app.title).collect(Collectors.toList());
    }

    private static View findText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Returns the first view under root whose text contains the given text, or null when none
        // does.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private static Intent offeredMail(MainActivity main) throws InterruptedException {
        // The mail chooser is started from background work, so this waits for it before taking it.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static void answerPermission(MainActivity main, int result) {
        // Answers with the request code of the last permission request, so the activity treats it
        // as the reply to its own prompt.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{STORAGE}, new int[]{result});
    }

    /**
     * Opening the screen without the permission must prompt for storage and keep the send button
     * hidden. Once storage is granted, only the apps the appfilter does not cover are listed, in
     * case-insensitive label order, and the spinner is gone.
     */
    @Test
    public void asksForStorageThenGrantedListsUnthemedAppsByLabel() throws Exception {
        MainActivity main = openRequest();
        assertArrayEquals(new String[]{STORAGE}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        View fab = main.findViewById(R.id.fab_request);
        assertEquals(View.GONE, fab.getVisibility());

        shadowOf(app).grantPermissions(STORAGE);
        answerPermission(main, PackageManager.PERMISSION_GRANTED);
        waitUntil(() -> fab.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("alpha", "Beta", "Zed"), titles(main));
        assertEquals(View.GONE, main.findViewById(R.id.base_progressSpinner).getVisibility());
        assertNotNull(findText(main.findViewById(R.id.recycler_view), "Zed"));
    }

    /**
     * A denied answer leaves the spinner INVISIBLE and the send button GONE, and shows a snackbar
     * that its Dismiss action removes.
     */
    @Test
    public void deniedHidesSpinnerAndShowsDismissableSnackbar() {
        shadowOf(app).denyPermissions(STORAGE);
        MainActivity main = openRequest();
        answerPermission(main, PackageManager.PERMISSION_DENIED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.base_progressSpinner).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fab_request).getVisibility());
        View screen = main.getWindow().getDecorView();
        assertNotNull(findText(screen, "Permission was Denied"));
        findText(screen, "Dismiss").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(findText(screen, "Permission was Denied"));
    }

    @Test
    public void swipeRemovesAppFromRequest() throws Exception {
        MainActivity main = openListed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view);
        View row = list.getChildAt(0);
        // Vertical middle of the first row, which holds "alpha".
        float y = (row.getTop() + row.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        // A fast rightward drag: down at x = 10, ten moves of 28 px at 20 ms steps to x = 290, and
        // up at 290 after 220 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 10 + i * 28, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 290, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Only the swiped app is gone, and the request text sent afterwards no longer names it.
        assertEquals(Arrays.asList("Beta", "Zed"), titles(main));
        assertNull(findText(list, "alpha"));
        main.findViewById(R.id.fab_request).performClick();
        String text = offeredMail(main).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Beta") && !text.contains("alpha"));
    }

    @Test
    public void sendZipsIconsAndAppfilterAndOffersMail() throws Exception {
        MainActivity main = openListed();
        // Sending must show a progress dialog with the preparing text until the mail chooser is
        // offered.
        main.findViewById(R.id.fab_request).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertNotNull(findText(progress.getWindow().getDecorView(), main.getString(R.string.request_preparing)));
        Intent mail = offeredMail(main);
        assertFalse(progress.isShowing());

        assertEquals(Intent.ACTION_SEND, mail.getAction());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // Each app appears in the text as its label, a newline, then package/activity and a
        // newline.
        assertTrue(text, text.contains("alpha\ncom.example.alpha/com.example.alpha.Main\n") && text.contains("Zed\n"));
        // The zip is named after the device and the OS release and must sit in
        // IconRequestFragment.requestFolderPath.
        String name = Build.DEVICE + "-" + Build.VERSION.RELEASE + ".zip";
        File zip = new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(new File(IconRequestFragment.requestFolderPath, name), zip);
        // The loose files are gone; only the zip is left.
        assertEquals(Collections.singletonList(name), Arrays.asList(zip.getParentFile().list()));
        try (ZipFile entries = new ZipFile(zip)) {
            // The zip holds the appfilter plus one png per listed app, named by its lowercased
            // label.
            assertEquals(new TreeSet<>(Arrays.asList("files/appfilter.xml", "files/alpha.png", "files/beta.png", "files/zed.png")), entries.stream().map(e -> e.getName()).collect(Collectors.toCollection(TreeSet::new)));
            // The \A delimiter makes next() return the whole stream at once.
            String appfilter = new Scanner(entries.getInputStream(entries.getEntry("files/appfilter.xml"))).useDelimiter("\\A").next();
            assertTrue(appfilter.contains("<item component=\"ComponentInfo{com.example.alpha/com.example.alpha.Main}\" drawable=\"alpha\"/>"));
        }
    }

    @Test
    public void failedExportShowsSnackbar() throws Exception {
        MainActivity main = openListed();
        // A plain file where the app's storage folder belongs: nothing can be written.
        File theme = new File(IconRequestFragment.requestFolderPath).getParentFile();
        IconRequestFragment.deleteRecursively(theme);
        theme.getParentFile().mkdirs();
        assertTrue(theme.createNewFile());

        main.findViewById(R.id.fab_request).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        String failed = main.getString(R.string.request_failed);
        // The failure snackbar must appear, the progress dialog must close and no mail chooser may
        // start.
        waitUntil(() -> findText(main.getWindow().getDecorView(), failed) != null);
        assertNotNull(findText(main.getWindow().getDecorView(), failed));
        assertFalse(progress.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The path is kept for the whole sandbox: the tests after this one need the folder back.
        theme.delete();
    }

    /**
     * The shadow below replaces only the appfilter resource. Its first item names a component
     * without an activity part, and the second covers alpha. Calculator is expected in the list
     * because it no longer has a covering item.
     */
    @Test
    @Config(shadows = MalformedAppFilter.class)
    public void malformedComponentSkipsOnlyThatItem() throws Exception {
        // The malformed item themes nothing; the valid one after it still leaves out alpha.
        assertEquals(Arrays.asList("Beta", "Calculator", "Zed"), titles(openListed()));
    }

    /** Hands the parser an appfilter whose first item's component is malformed. */
    @Implements(Resources.class)
    public static class MalformedAppFilter extends ShadowResources {
        /**
         * The Resources object being shadowed, used for every resource except the appfilter.
         */
        @RealObject
        Resources real;

        @Implementation
        protected InputStream openRawResource(int id) {
            // Other ids go to the two-argument overload, which this shadow does not replace, so
            // the call does not come back here.
            return id != R.raw.appfilter ? real.openRawResource(id, new TypedValue()) : new ByteArrayInputStream(("<resources>"
                    + "<item component=\"ComponentInfo{com.example.zed}\"/>"
                    + "<item component=\"ComponentInfo{com.example.alpha/com.example.alpha.Main}\"/>"
                    + "</resources>").getBytes());
        }
    }
}
