/*
 * Builds an icon request off the main thread from the apps held in IconRequestFragment.items. For
 * each app it appends a plain-text entry and an appfilter XML line, and saves the app icon as a
 * PNG in the request files folder. If any app was listed, it then writes appfilter.xml, zips the
 * files folder into the request folder under a device-and-version name, and deletes the files
 * folder. The fragment's RequestListener, if set, is told when the export starts and receives the
 * text when it is done.
 */
package com.jalnelor.caricons.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;

import com.jalnelor.caricons.adapter.AppInfo;
import com.jalnelor.caricons.core.wallpaper.WallpaperSupport;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

public final class SendRequestTask extends AsyncTask {

    final IconRequestFragment fragment;


    public SendRequestTask(IconRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final void onPreExecute() {
        // The listener is optional, so it is checked for null before both the start callback and
        // the done callback.
        if (this.fragment.listener != null) {
            this.fragment.listener.onExportStart();
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.buildExport();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Result is null when writing appfilter.xml failed, and that null is passed on to
        // onExportDone.
        StringBuilder text = ((StringBuilder) result);
        if (this.fragment.listener != null) {
            RequestListener listener = this.fragment.listener;

            listener.onExportDone(text);
        }
    }

    private StringBuilder buildExport() {
        WallpaperSupport.prepare(this.fragment.getActivity());

        File filesDirectory = new File(IconRequestFragment.requestFilesPath);

        File foldersDirectory = new File(IconRequestFragment.requestFolderPath + "/");

        // Make sure no output files exist before creating a new one
        IconRequestFragment.deleteRecursively(foldersDirectory);
        // Both folders are created again after the delete; mkdirs also creates missing parents.
        filesDirectory.mkdirs();
        foldersDirectory.mkdirs();


        StringBuilder shortHand = new StringBuilder();
        StringBuilder appFilterxml = new StringBuilder();
        String iconsRequested = Integer.toString(this.fragment.items.size());

        shortHand.append("I am using " + Build.DEVICE + " with Android version " + Build.VERSION.RELEASE + "\n\n");
        shortHand.append("Please add these apps to your list of request :" + "\n\n");

        int sum = 0;

        for (int i = 0; i < this.fragment.items.size(); i++) {
            // For title "My App", package a.b and class a.b.Main this yields "<!-- My App -->"
            // then <item component="ComponentInfo{a.b/a.b.Main}" drawable="my_app"/>; only spaces
            // are replaced.
            appFilterxml.append("<!-- "+((AppInfo) this.fragment.items.get(i)).title+" -->" + "\n" +
                    "<item component=\"ComponentInfo{" + ((AppInfo) this.fragment.items.get(i)).packageName +
                    "/" + ((AppInfo) this.fragment.items.get(i)).className +"}\" " +
                    "drawable=\"" + ((AppInfo) this.fragment.items.get(i)).title.replace(" ", "_").toLowerCase() +"\"/>" + "\n");

            shortHand.append(((AppInfo) this.fragment.items.get(i)).title + "\n");
            shortHand.append(((AppInfo) this.fragment.items.get(i)).packageName +
                    "/" + ((AppInfo) this.fragment.items.get(i)).className + "\n");
            // Each entry ends with the app's Play Store page built from its package name.
            shortHand.append("https://play.google.com/store/apps/details?id="+
                    ((AppInfo) this.fragment.items.get(i)).packageName + "\n");
            shortHand.append("\n");
            shortHand.append("\n");
            Bitmap bitmap;
            // The icon must be a BitmapDrawable; any other Drawable type throws a
            // ClassCastException here.
            bitmap = ((BitmapDrawable) ((AppInfo) this.fragment.items.get(i)).icon).getBitmap();

            FileOutputStream output = null;
            try {
                // The PNG name matches the drawable name in the XML line; two apps with the same
                // title write the same file, and the later one wins.
                output = new FileOutputStream(IconRequestFragment.requestFilesPath +
                        "/" + ((AppInfo) this.fragment.items.get(i)).title.replace(" ", "_").toLowerCase() + ".png");
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                output.flush();
            } catch (FileNotFoundException e1) {
            } catch (IOException e2) {
            } finally {
                // The stream is closed even after a failed write, and write errors are swallowed
                // so the loop continues with the next app.
                IoUtils.closeSilently(output);
            }

            sum++;
        }

        // sum counts loop passes, so it equals items.size(); with no items, no files are written
        // and only the header text is returned.
        if(sum != 0) {
            try {

                FileWriter fileWritter = new FileWriter(IconRequestFragment.requestFilesPath + "/appfilter.xml");
                BufferedWriter bufferWritter = new BufferedWriter(fileWritter);
                try {
                    bufferWritter.write(appFilterxml.toString());
                } finally {
                    bufferWritter.close();
                }

            } catch(Exception e) {
                // If appfilter.xml cannot be written, the zip and cleanup are skipped and null is
                // returned.
                return null;
            }

            // For device "x1" on release "9" the archive is named x1-9.zip.
            IconRequestFragment.zipFolder(IconRequestFragment.requestFilesPath, IconRequestFragment.requestFolderPath + "/"+
                    Build.DEVICE + "-" + Build.VERSION.RELEASE + ".zip");

            // The loose PNGs and XML are removed once zipped, leaving only the archive.
            IconRequestFragment.deleteRecursively(filesDirectory);
        }

        return shortHand;
    }

}
