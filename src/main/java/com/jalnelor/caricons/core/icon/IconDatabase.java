package com.jalnelor.caricons.core.icon;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * In-memory table of every icon in IconCategory with its drawable name, rebuilt on each open so
 * the stored ids always match this build's resources.
 */
public final class IconDatabase extends SQLiteOpenHelper {
    private final Context context;

    /**
     * A null name makes the database in-memory. onCreate therefore runs once per helper, on its
     * first getReadableDatabase.
     */
    public IconDatabase(Context context) {
        super(context, null, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE icons (id INTEGER, name TEXT)");
        ArrayList<Integer> icons = new ArrayList<>();
        icons.addAll(IconCategory.SECTION_1);
        icons.addAll(IconCategory.SECTION_2);
        icons.addAll(IconCategory.SECTION_3);
        icons.addAll(IconCategory.SECTION_4);
        icons.addAll(IconCategory.SECTION_5);
        icons.addAll(IconCategory.SECTION_6);
        for (int i = 0; i < icons.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("id", icons.get(i));
            // The name is the drawable's resource entry name; for R.drawable.calculator it is
            // "calculator".
            values.put("name", context.getResources().getResourceEntryName(icons.get(i)));
            db.insert("icons", null, values);
        }
    }

    /**
     * Nothing to migrate, because an in-memory table is always built fresh.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // The cursor is on the icon's row, or past the end when there is none.
    public Cursor getCursor(int resId) {
        Cursor c = getReadableDatabase().rawQuery(
                "SELECT name AS " + SearchManager.SUGGEST_COLUMN_TEXT_1 + " FROM icons WHERE id = ?",
                new String[]{String.valueOf(resId)});
        c.moveToFirst();
        return c;
    }

    // Ids of the icons whose name contains the query, in table order.
    public ArrayList<Integer> search(String query) {
        ArrayList<Integer> ids = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery(
                "SELECT id FROM icons WHERE name LIKE ? ORDER BY rowid",
                new String[]{"%" + query + "%"});
        while (c.moveToNext()) {
            ids.add(c.getInt(0));
        }
        c.close();
        return ids;
    }
}
