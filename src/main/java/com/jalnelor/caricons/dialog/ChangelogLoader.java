/*
 * Builds one single-key map per resource id in the changelog array and binds the list to the
 * dialog's grid. A SimpleAdapter puts each id into the item's launcher_icon image.
 */
package com.jalnelor.caricons.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalnelor.caricons.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills the changelog dialog's grid with the new icons listed in R.array.changelog_icons.
 * context must be set before execute().
 */
public final class ChangelogLoader extends AsyncTask<Void, Void, List<Map<String, Integer>>> {
    final GridView grid;
    final MaterialDialog dialog;
    public Context context;

    public ChangelogLoader(GridView grid, MaterialDialog dialog) {
        this.grid = grid;
        this.dialog = dialog;
    }

    @Override
    protected final List<Map<String, Integer>> doInBackground(Void... params) {
        List<Map<String, Integer>> icons = new ArrayList<>();
        TypedArray array = context.getResources().obtainTypedArray(R.array.changelog_icons);
        for (int i = 0; i < array.length(); i++) {
            Map<String, Integer> icon = new HashMap<>();
            // An entry that is not a resource gives 0.
            icon.put("icon", array.getResourceId(i, 0));
            icons.add(icon);
        }
        // The TypedArray is recycled only after every id has been copied into the maps.
        array.recycle();
        return icons;
    }

    @Override
    protected final void onPostExecute(List<Map<String, Integer>> icons) {
        // onPostExecute runs on the main thread, where views must be changed.
        grid.setAdapter(new SimpleAdapter(context, icons,
                R.layout.fragment_icons_list_item, new String[]{"icon"}, new int[]{R.id.launcher_icon}));
    }
}
