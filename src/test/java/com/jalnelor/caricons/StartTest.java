/*
 * Launches the app from its launcher activity, checks that it forwards to the main screen, and
 * that the toolbar title, drawer menu and home cards appear, then prints the visible texts and
 * writes PNG snapshots of the home screen and the open drawer. Native graphics mode makes drawing
 * produce real pixels, which show needs to render the window into a bitmap. The main looper is
 * paused, so its clock is advanced by set durations to let animations and delayed posts finish
 * before each check.
 */
package com.jalnelor.caricons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: the launcher entry opens the main screen, which shows its toolbar, drawer and home
 * cards. Also the README's start command: it prints what the screen shows and draws it to
 * target/start.png (home) and target/start-drawer.png (the drawer open).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherEntryOpensHomeScreen() throws Exception {
        // setup() alone makes LicenseActivity start the main screen and finish itself; the intent
        // is only recorded, so it is handed to a new controller below.
        LicenseActivity license = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        Intent next = shadowOf(license).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(license.isFinishing());

        // visible() attaches the window so views get a size; a 0x0 decor view would make
        // createBitmap in show throw.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        assertEquals(main.getString(R.string.drawer_home), main.toolbar.getTitle().toString());
        Menu menu = main.navigationView.getMenu();
        // Counts every item of the drawer menu, ten in all.
        assertEquals(10, menu.size());
        assertTrue(menu.findItem(R.id.navigation_home).isChecked());
        // The home icons drop in; the expand button opens one card per home_title entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // idleFor advances the looper clock, so posts delayed by up to that much run, including
        // those the expand click starts.
        main.findViewById(R.id.btn_expand).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_icon_4).getVisibility());
        // home_title has three entries, so card3 is the last one shown and card4 stays gone.
        assertEquals(3, main.getResources().getStringArray(R.array.home_title).length);
        assertEquals(View.VISIBLE, main.findViewById(R.id.card3).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.card4).getVisibility());
        show(main, "target/start.png");

        // The drawer slides open with an animation; a second of looper time lets it finish before
        // the snapshot.
        main.drawer.openDrawer(GravityCompat.START);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show(main, "target/start-drawer.png");
    }

    /**
     * Prints the texts that the screen shows and draws it to a PNG file.
     */
    private static void show(MainActivity main, String file) throws Exception {
        View screen = main.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(screen, texts);
        System.out.println(file + " shows:" + texts);
        // Sized to the decor view's laid-out size; PNG is lossless, so the quality value 100 has
        // no effect on the output.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target folder must
        // already exist or the stream throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Returns on any view that is not VISIBLE together with its whole subtree, so only texts
        // that can appear on screen are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped so blank labels add no lines to the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
