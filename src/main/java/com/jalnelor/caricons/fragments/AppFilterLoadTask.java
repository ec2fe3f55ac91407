/*
 * Reads the appfilter XML raw resource on a background thread and turns each item's component
 * attribute into a "package/activity" string. doInBackground runs parseAppFilter, and
 * onPostExecute, back on the UI thread, hands the list to a new ZipTask stored on the fragment and
 * starts it. The fragment must stay attached while the task runs, because both the resource lookup
 * and the ZipTask context go through its activity.
 */
package com.jalnelor.caricons.fragments;

import android.os.AsyncTask;

import com.jalnelor.caricons.R;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parses the icon appfilter raw resource into a list of package/activity components.
 */
public final class AppFilterLoadTask extends AsyncTask {

    // =================================================================================================================
    // Data
    // =================================================================================================================
    final String tag;
    /**
     * Supplies the activity for resources and holds the follow-on ZipTask.
     */
    final IconRequestFragment fragment;

    /**
     * Creates the task for the given fragment.
     */
    public AppFilterLoadTask(IconRequestFragment frag) {
        fragment = frag;
        tag = "CurrentActivities";
    }

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return parseAppFilter();
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
    }

    /**
     * Runs on the UI thread; the result is always an ArrayList, which may be empty when parsing
     * failed early.
     */
    @Override
    protected final void onPostExecute(Object o) {
        // Pass the component list to the background task.
        ArrayList appList = (ArrayList) o;

        // The ZipTask's context and seenKeys are assigned before execute, so the task has them
        // from its first step.
        fragment.zipTask = new ZipTask(fragment);
        fragment.zipTask.context = fragment.getActivity();
        fragment.zipTask.seenKeys = appList;
        fragment.zipTask.execute();
    }

    /**
     * Builds the list in document order; an item with a malformed component value is skipped
     * rather than ending the parse.
     */
    private ArrayList parseAppFilter() {
        ArrayList<String> tempList = new ArrayList<>();
        @SuppressWarnings("ResourceType")
        InputStream inputStream = null;
        try {
            XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();

            // Open the appfilter raw resource.
            inputStream = fragment
                    .getActivity()
                    .getResources()
                    .openRawResource(R.raw.appfilter);

            // Set up XML readers.
            xpp.setInput(inputStream, null);

            // Parse the appfilter.
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {

                String name;
                name = xpp.getName();
                switch (eventType) {

                    // Only the closing tag of an item element is acted on; every other event is
                    // passed over.
                    case XmlPullParser.END_TAG:
                        // Look for an item tag.
                        if (name.equals("item")) {
                            try {
                                // Activity
                                String trim = xpp.getAttributeValue(null, "component")
                                        .split("/")[1];
                                // Drops the activity part's last character, so an activity part of
                                // 10 characters keeps its first 9.
                                String activity = trim.substring(0, trim.length() - 1);
                                // Package
                                String packageName = xpp.getAttributeValue(null, "component")
                                        .split("/")[0];
                                // Keeps what follows the first 14 characters of the part before
                                // the slash: a 20-character part leaves 6, and one shorter than 14
                                // throws and the item is skipped.
                                packageName = packageName
                                        .substring(14, packageName.length());
                                tempList.add(packageName + "/" + activity);

                            } catch (ArrayIndexOutOfBoundsException
                                    | StringIndexOutOfBoundsException e) {
                                // Logged locally and to Crashlytics; the loop goes on with the
                                // next event.
                                e.printStackTrace();
                                com.crashlytics.android.Crashlytics.getInstance().core.logException(e);
                            }
                        }
                        break;
                }
                eventType = xpp.next();
            }
        } catch (IOException | XmlPullParserException e) {
            // An I/O or parser error stops the walk, and the entries gathered so far are still
            // returned.
            e.printStackTrace();
            com.crashlytics.android.Crashlytics.getInstance().core.logException(e);
        } finally {
            // Runs whether parsing succeeded or not, so the raw resource stream is released.
            IoUtils.closeSilently(inputStream);
        }
        return tempList;
    }
}
