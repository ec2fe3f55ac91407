/*
 * Drives the icon-request screen: it asks for storage write permission where the platform needs
 * it, then starts an AppFilterLoadTask whose result flows on to a ZipTask held in zipTask. The
 * view shows a grid of request entries with swipe-to-remove, and the activity's floating button
 * starts a SendRequestTask through SendRequestListener. onDestroyView cancels both tasks, hides
 * shared activity views and resets every entry's checked flag. Static helpers build the request
 * folder paths and can zip or delete a folder tree.
 */
package com.jalnelor.caricons.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.jalnelor.caricons.AnalyticsApp;
import com.jalnelor.caricons.MainActivity;
import com.jalnelor.caricons.R;
import com.jalnelor.caricons.ThemeApp;
import com.jalnelor.caricons.TrackerName;
import com.jalnelor.caricons.adapter.AppInfo;
import com.jalnelor.caricons.adapter.IconRequestAdapter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

public final class IconRequestFragment extends Fragment {

    // =================================================================================================================
    // Public Data
    // =================================================================================================================
    public ProgressBar progressSpinner;
    /**
     * Set each time parsing starts, so onDestroyView can cancel the one in flight.
     */
    public AppFilterLoadTask loadTask;
    /**
     * Assigned by AppFilterLoadTask when parsing ends; cancelled in onDestroyView.
     */
    public ZipTask zipTask;
    /**
     * Finished in onDetach if still open, so no action mode outlives the fragment.
     */
    public ActionMode actionMode;
    // =================================================================================================================
    // External Storage Data
    // =================================================================================================================
    // Root path.
    private static final String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    // Path of the "files" folder inside the request folder.
    static final String requestFilesPath = externalStorageDir + "/"
            + ThemeApp.getContext().getResources().getString(R.string.main_external_storage_folder) +
            "/" + ThemeApp.getContext().getResources().getString(R.string.theme_external_storage_folder) +
            "/" + ThemeApp.getContext().getResources().getString(R.string.iconrequest_external_storage_folder) +
            "/files";
    // Request folder path.
    public static final String requestFolderPath = externalStorageDir + "/"
            + ThemeApp.getContext().getResources().getString(R.string.main_external_storage_folder) + "/"
            + ThemeApp.getContext().getResources().getString(R.string.theme_external_storage_folder) + "/"
            + ThemeApp.getContext().getResources().getString(R.string.iconrequest_external_storage_folder);
    // =================================================================================================================
    // Data
    // =================================================================================================================
    IconRequestAdapter adapter;
    FloatingActionButton fab;
    /**
     * Kept so the indefinite denied-permission snackbar can be closed by its action or in
     * onDestroyView.
     */
    Snackbar snackbar;
    RecyclerView recyclerView;
    /**
     * Set in onAttach and cleared in onDetach, so it is null while detached.
     */
    RequestListener listener;
    /**
     * Holds AppInfo entries; onDestroyView and SwipeDeleteCallback both work on it by index.
     */
    ArrayList items = new ArrayList<>();

    // =================================================================================================================
    // Super Overridden
    // =================================================================================================================
    @Override // Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement RequestListener, or this cast throws ClassCastException
        // during attach.
        listener = (RequestListener) activity;
    }

    @Override // Fragment
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        /**
         // Ask for write permission on Marshmallow and above.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When write access is missing the load waits for onRequestPermissionsResult;
            // otherwise it starts at once.
            if (ActivityCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 2 is the value onRequestPermissionsResult checks for.
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            } else {
                /**
                 // Load app info if it has permission.
                 */
                loadTask = new AppFilterLoadTask(this);
                loadTask.execute();
            }
        } else {
            /**
             // Load app info if permission has already been granted.
             */
            loadTask = new AppFilterLoadTask(this);
            // Below Marshmallow the permission is granted at install time, so no runtime check is
            // made.
            loadTask.execute();
        }
    }

    @Override // Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Retained across configuration changes, so items keeps its contents when the activity is
        // recreated.
        setRetainInstance(true);
    }

    @Override // Fragment
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only code 2, the one sent from onActivityCreated, is handled; other codes are ignored.
        if (requestCode == 2) {
            // Granted only when exactly one result comes back and it is PERMISSION_GRANTED; an
            // empty result, as on a cancelled request, counts as denied.
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                /**
                 // Load app info if it has permission.
                 */
                loadTask = new AppFilterLoadTask(this);
                loadTask.execute();
            } else {
                /**
                 // Permission was denied or request was cancelled
                 */
                progressSpinner.setVisibility(View.INVISIBLE);
                // The spinner shown since onViewCreated is hidden, and the snackbar stays up until
                // its Dismiss action or onDestroyView closes it.
                snackbar = Snackbar
                        .make(getActivity().findViewById(android.R.id.content),
                                "Permission was Denied",
                                Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("Dismiss", new SnackbarDismissListener(this));
                snackbar.show();
            }
        }
    }

    @Override // Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_icon_request_list, container, false);
        return view;
    }

    @Override // Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((MainActivity) getActivity()).toolbar.setTitle(getString(R.string.drawer_request));

        // The button and spinner live in the activity's layout, not this fragment's, so they are
        // looked up through getActivity().
        fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_request);
        fab.setOnClickListener(new SendRequestListener(this));

        progressSpinner = (ProgressBar) getActivity().findViewById(R.id.base_progressSpinner);
        progressSpinner.setVisibility(View.VISIBLE);

        // Set up the RecyclerView
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        // Column count comes from an integer resource, so it can differ by screen configuration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),
                getResources().getInteger(R.integer.column_count_card_request));
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new IconRequestAdapter(getActivity());

        // Handle swipe to delete logic
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new SwipeDeleteCallback(this);
        // Swipes on any row go to SwipeDeleteCallback, which removes the entry from the fragment's
        // and the adapter's lists.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        recyclerView.setAdapter(adapter);
    }

    @Override // Fragment
    public final void onStart() {
        super.onStart();

        // Analytics - Send an open event.
        AnalyticsApp.getInstance().getTracker(TrackerName.APP)
                .send(new com.google.android.gms.analytics.HitBuilders.EventBuilder("UI", "Open")
                        .setLabel("icon_request")
                        .build());
    }

    @Override // Fragment
    public final void onDetach() {
        super.onDetach();
        if (actionMode != null) {
            actionMode.finish();
        }
        listener = null;
    }

    @Override // Fragment
    public final void onDestroyView() {
        super.onDestroyView();

        // Set every item back to checked
        for (int i = 0; i < items.size(); i++) {
            // Every entry is left checked, so unchecked choices do not carry over to the next view
            // of this retained fragment.
            if (!((AppInfo) items.get(i)).checked) {
                ((AppInfo) items.get(i)).checked = true;
            }
        }

        // cancel(true) may interrupt a running background step; either task is null if it never
        // started.
        if (zipTask != null) {
            zipTask.cancel(true);
        }

        if (loadTask != null) {
            loadTask.cancel(true);
        }

        if (progressSpinner != null) {
            progressSpinner.setVisibility(View.INVISIBLE);
        }

        if (snackbar != null) {
            snackbar.dismiss();
        }

        // The fab belongs to the activity and would otherwise stay on other screens; clearing its
        // behavior detaches it from CoordinatorLayout reactions such as moving with a snackbar.
        fab.setVisibility(View.GONE);
        ((CoordinatorLayout.LayoutParams) fab.getLayoutParams()).setBehavior(null);
    }

    // =================================================================================================================
    // Public Methods
    // =================================================================================================================
    public static boolean deleteRecursively(File dir) {
        // Children are deleted first because File.delete only removes an empty directory; the
        // results of the child deletions are not checked.
        if (dir.exists()) {
            File[] contents = dir.listFiles();

            // listFiles() returns null for a plain file.
            if (contents != null) {
                for (int i = 0; i < contents.length; i++) {
                    if (contents[i].isDirectory()) {
                        deleteRecursively(contents[i]); // Directory
                    } else {
                        contents[i].delete(); // File
                    }
                }
            }
        }
        // The return value reflects only this last delete: false when dir did not exist or a child
        // could not be removed and left it non-empty.
        return dir.delete();
    }

    /**
     * Writes the tree at inputFolderPath into a zip at outZipPath and returns true on success. For
     * a folder named "files" holding a.png, the archive gets the single entry "files/a.png", since
     * the folder's own name becomes the first path segment.
     */
    public static boolean zipFolder(String inputFolderPath, String outZipPath) {
        File folder = new File(inputFolderPath);
        // A folder that cannot be both read and written, including one that does not exist, yields
        // false before any output file is created.
        if (!folder.canRead() || !folder.canWrite()) {
            return false;
        }
        try {
            // Buffered in 2048-byte blocks; the inner finally closes the stream even if adding
            // entries throws, and that IOException then returns false.
            ZipOutputStream zip = new ZipOutputStream(new BufferedOutputStream(
                    new FileOutputStream(outZipPath), 2048));
            try {
                addToZip(inputFolderPath, zip, "");
            } finally {
                zip.close();
            }
        } catch (FileNotFoundException ex) {
            com.crashlytics.android.Crashlytics.getInstance().core.logException(ex);
            return false;
        } catch (IOException ex) {
            com.crashlytics.android.Crashlytics.getInstance().core.logException(ex);
            return false;
        }
        return true;
    }

    // =================================================================================================================
    // Private Methods
    // =================================================================================================================
    private static void addToZip(String path, ZipOutputStream zip, String baseName)
            throws IOException {

        File f = new File(path);

        if (!f.exists()) {
            return;
        }

        final byte[] buf = new byte[1024];
        final String[] files = f.list();

        if (f.isFile()) {
            final FileInputStream fin = new FileInputStream(f.getAbsolutePath());
            try {

                // The entry name is baseName plus the file name, so nesting depth is carried in
                // baseName.
                zip.putNextEntry(new ZipEntry(baseName + f.getName()));
                int length;
                while ((length = fin.read(buf)) > 0) {
                    zip.write(buf, 0, length);
                }
            } catch (final ZipException e) {
                // A ZipException, such as a repeated entry name, is logged and that file is
                // skipped; other IOExceptions propagate to zipFolder.
                com.crashlytics.android.Crashlytics.getInstance().core.logException(e);
            } finally {
                if (zip != null) {
                    // The entry is closed and the input file released even when copying failed.
                    zip.closeEntry();
                }
                fin.close();
            }

        } else if (files.length > 0) {
            // Each child gets this folder's name appended to baseName; an empty folder adds no
            // entry at all.
            for (final String child : files) {
                addToZip(path + "/" + child, zip, baseName + f.getName() + "/");
            }
        }
    }
}
