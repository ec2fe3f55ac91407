package com.jalnelor.caricons;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.jalnelor.caricons.core.icon.IconDatabase;
import com.jalnelor.caricons.core.icon.IconLoader;
import com.jalnelor.caricons.core.wallpaper.WallpaperGroup;
import com.jalnelor.caricons.fragments.HomeFragment;
import com.jalnelor.caricons.fragments.IconRequestFragment;
import com.jalnelor.caricons.fragments.IconsFragment2;
import com.jalnelor.caricons.fragments.RequestListener;
import com.jalnelor.caricons.util.ThemeUtil;
import com.loopj.android.http.AsyncHttpClient;

import java.io.File;
import java.util.ArrayList;

/**
 * Hosts every main screen under the toolbar and the navigation drawer; loads the wallpaper feed,
 * answers icon searches and a launcher's icon pick, and mails an icon request.
 */
public final class MainActivity extends AppCompatActivity implements RequestListener {
    /**
     * Both statics are reassigned on every onCreate, so they point at the newest activity. context
     * is the application context, which outlives the activity.
     */
    public static MainActivity instance;
    public static Context context;
    public static WallpaperGroup currentGroup;
    public Toolbar toolbar;
    public DrawerLayout drawer;
    public NavigationView navigationView;
    public View loadingView;
    public ArrayList<WallpaperGroup> groups;
    /**
     * The drawer position passed to showFragment: 0 for home, 3 for icons. closeDrawerAndReset
     * puts it back to 0.
     */
    public int selectedMenuIndex;
    /**
     * Set by onExportStart; onExportDone dismisses it, so the start call must come first.
     */
    MaterialDialog exportDialog;
    private int themeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before the views are made; onRestart compares it with the stored
        // choice.
        themeType = ThemeUtil.getThemeType(this);
        setTheme(themeType == 0 ? R.style.AppTheme_Light : R.style.AppTheme_Dark);
        super.onCreate(savedInstanceState);
        instance = this;
        context = getApplicationContext();
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this, navigationView));
        // On a recreate the fragment manager restores the shown screen, so home is only added on a
        // fresh start.
        if (savedInstanceState == null) {
            navigationView.setCheckedItem(R.id.navigation_home);
            showFragment(new HomeFragment(), "home", false, 0, getString(R.string.drawer_home));
        }
        // The feed is requested on every create, including a theme recreate.
        new AsyncHttpClient().get(getString(R.string.wallpaper_feed_url), new WallpaperResponseHandler());
        // A launcher asking for one icon gets the icons screen in pick mode; any other start ends
        // a pick mode that an earlier launcher request left on.
        IconLoader.setActive(false);
        if ("org.adw.launcher.icons.ACTION_PICK_ICON".equals(getIntent().getAction())) {
            // Posted so it runs after onCreate returns, behind the home screen committed above.
            new Handler().post(new IconsShowRunnable(this));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Settings stored another theme while this activity was away.
        if (themeType != ThemeUtil.getThemeType(this)) {
            recreate();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The icons screen's search box sends its query here (singleTop).
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            IconsFragment2 fragment = new IconsFragment2();
            Bundle bundle = new Bundle();
            // An empty result still opens the screen with an empty list. A null query becomes the
            // LIKE pattern "%null%".
            bundle.putSerializable("IconsGrid", new IconDatabase(this).search(intent.getStringExtra(SearchManager.QUERY)));
            fragment.setArguments(bundle);
            showFragment(fragment, "icons_search", true, 3, getString(R.string.drawer_icons));
        }
    }

    /**
     * Replaces the container's screen and records its drawer position and title.
     */
    public void showFragment(Fragment fragment, String tag, boolean addToBackStack, int position, String title) {
        // A screen without a back-stack entry (home, contact, retry) clears the back stack: Back
        // would otherwise bring an older screen back over it.
        if (!addToBackStack) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry.
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        selectedMenuIndex = position;
        // The activity title reaches the toolbar, the support action bar, now and on post-create.
        setTitle(title);
    }

    /**
     * Static so that listeners holding only the activity can call it.
     */
    public static void closeDrawerAndReset(MainActivity activity) {
        activity.drawer.closeDrawers();
        activity.selectedMenuIndex = 0;
    }

    public void showNoConnectionDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.noconnection)
                .content(R.string.noconnection_msg)
                .positiveText(R.string.okay)
                .callback(new MainDialogDismissCallback(this))
                .theme(ThemeUtil.getThemeType(this) == 0 ? Theme.LIGHT : Theme.DARK)
                .build().show();
    }

    /**
     * Loads the feed again on a background thread, then shows the wallpapers or the retry screen.
     */
    public void retryWallpapers() {
        // loadingView is never assigned in this class, so it must be set before a retry.
        loadingView.setVisibility(View.VISIBLE);
        new Thread(new WallpaperRetryRunnable(this)).start();
    }

    @Override
    public void onExportStart() {
        exportDialog = new MaterialDialog.Builder(this)
                .title(R.string.request_preparing)
                .customView(R.layout.dialog_loading, false)
                .positiveText(R.string.close)
                .callback(new MainDialogCloseCallback(this))
                .theme(ThemeUtil.getThemeType(this) == 0 ? Theme.LIGHT : Theme.DARK)
                .build();
        exportDialog.show();
    }

    @Override
    public void onExportDone(StringBuilder text) {
        // Relies on onExportStart having set exportDialog.
        exportDialog.dismiss();
        // A null text means the export failed, and no mail is composed.
        if (text == null) {
            Snackbar.make(findViewById(android.R.id.content), R.string.request_failed, Snackbar.LENGTH_LONG).show();
            return;
        }
        // The zip that SendRequestTask wrote goes along as the attachment.
        File zip = new File(IconRequestFragment.requestFolderPath, Build.DEVICE + "-" + Build.VERSION.RELEASE + ".zip");
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("application/zip")
                .putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.request_email)})
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                .putExtra(Intent.EXTRA_TEXT, text.toString())
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(zip));
        // The chooser lets the user pick which mail app sends the request.
        startActivity(Intent.createChooser(intent, "Send request..."));
    }
}
