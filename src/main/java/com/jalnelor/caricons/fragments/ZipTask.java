/*
 * Queries the device's launcher activities in the background, sorts them by application label, and
 * appends each one as an AppInfo to IconRequestFragment.items, skipping this app's own entries and
 * components listed in seenKeys. Back on the main thread, it replaces the fragment adapter's
 * contents with that list, hides the progress spinner, shows a Snackbar with the request message
 * and reveals the request button.
 */
package com.jalnelor.caricons.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.jalnelor.caricons.R;
import com.jalnelor.caricons.adapter.AppInfo;
import com.jalnelor.caricons.adapter.IconRequestAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ZipTask extends AsyncTask {

    final String tag;
    final IconRequestFragment fragment;
    /**
     * Must be assigned before execute, because loadApps reads it on the background thread.
     */
    Context context;
    // Components ("package/class") that are left out of the list
    ArrayList seenKeys = new ArrayList();

    public ZipTask(IconRequestFragment fragment) {
        this.fragment = fragment;
        this.tag = "AsyncTaskIconRequest";
    }

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.loadApps();
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
    }

    @Override
    protected final void onPostExecute(Object result) {
        // onPostExecute runs on the main thread, so the adapter and views can be changed here.
        IconRequestAdapter adapter = this.fragment.adapter;
        adapter.items.clear();
        adapter.items.addAll((ArrayList) result);
        adapter.notifyDataSetChanged();
        this.fragment.progressSpinner.setVisibility(View.GONE);

        Snackbar snackbar = Snackbar
                .make(this.fragment.recyclerView, this.fragment.getString(R.string.icon_request_message), Snackbar.LENGTH_LONG);

        snackbar.setActionTextColor(this.fragment.getActivity().getResources().getColor(R.color.primary));

        snackbar.show();

        fragment.fab.setVisibility(View.VISIBLE);
        fragment.fab.setImageResource(R.drawable.request_fab_icon);
    }

    private ArrayList loadApps() {
        PackageManager packageManager = context.getPackageManager();

        // MAIN plus LAUNCHER matches the activities a home screen lists; an app with two such
        // activities gives two entries.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = packageManager.queryIntentActivities(intent, 0);
        // Sorting here means the AppInfo items are appended in label order.
        Collections.sort(apps, new AppLabelComparator(this, packageManager));

        if (apps == null || apps.isEmpty()) {
            return fragment.items;
        }

        try {
            for (ResolveInfo info2 : apps) {
                String data = info2.activityInfo.packageName + "/" + info2.activityInfo.name;

                // Keys have the form "package/class"; this app's own package is skipped so it
                // never appears in its own request list.
                if(seenKeys.contains(data) || info2.activityInfo.packageName.equals(context.getPackageName())) {
                    continue;
                }
                else {

                    String title = info2.loadLabel(packageManager).toString();
                    String packageName = info2.activityInfo.packageName;
                    String className = info2.activityInfo.name;
                    // The icon is looked up by package, so all launcher activities of one app
                    // share the application icon; a package that cannot be found throws and ends
                    // the scan.
                    Drawable icon = packageManager.getApplicationIcon(packageName);

                    AppInfo appItem = new AppInfo(title, packageName, className, icon);
                    // fragment.items is only appended to here, so any entries it already holds
                    // stay in front of the new ones.
                    fragment.items.add(appItem);
                }
            }
        } catch (Exception e) {
            // A failing app ends the scan; the apps found so far are kept.
        }

        return fragment.items;
    }
}
