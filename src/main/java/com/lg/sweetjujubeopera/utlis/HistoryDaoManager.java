/*
 * Keeps watch history in an SQLite file, history.db, through an SQLiteOpenHelper. Every method
 * asks the helper for the database when called, so the table is created on first use. The table is
 * keyed by video url, which turns insertOrUpdate into a replace. queryHistory and delete both work
 * on that same key.
 */
package com.lg.sweetjujubeopera.utlis;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lg.sweetjujubeopera.bean.HistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Watch history in SQLite, one row per video url. A replaced row gets a new, highest rowid, so
 * ordering by rowid puts the latest watched first.
 */
public class HistoryDaoManager {

    private final SQLiteOpenHelper helper;

    public HistoryDaoManager(Context context) {
        // The helper holds the application context, so it does not keep a passed-in Activity
        // alive.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "history.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The PRIMARY KEY on video gives one row per url. CONFLICT_REPLACE in
                // insertOrUpdate depends on this key to find the old row.
                db.execSQL("CREATE TABLE history (video TEXT PRIMARY KEY, name TEXT, img TEXT, nmu INTEGER, timedd INTEGER, category_id TEXT, tag TEXT)");
            }

            // The schema is at version 1 and onUpgrade does nothing, so raising the version
            // without filling in onUpgrade keeps the old table as it is.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Returns a new list on each call. An empty table gives an empty list, not null.
     */
    public List<HistoryBean> queryHistory() {
        List<HistoryBean> list = new ArrayList<>();
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT name, img, video, nmu, timedd, category_id, tag FROM history ORDER BY rowid DESC", null);
        while (c.moveToNext()) {
            // The column indexes follow the order of the SELECT list, so the list and the indexes
            // must change together.
            list.add(new HistoryBean(c.getString(0), c.getString(1), c.getString(2), c.getInt(3), c.getLong(4), c.getString(5), c.getString(6)));
        }
        c.close();
        return list;
    }

    /**
     * Saves the entry; a video already in the history is replaced and moves to the top.
     */
    public void insertOrUpdate(HistoryBean bean) {
        ContentValues values = new ContentValues();
        values.put("video", bean.getVideo());
        values.put("name", bean.getName());
        values.put("img", bean.getImg());
        values.put("nmu", bean.getNmu());
        // getTimedd returns a Long, so a null value is stored as NULL in the row.
        values.put("timedd", bean.getTimedd());
        values.put("category_id", bean.getCategory_id());
        values.put("tag", bean.getTag());
        helper.getWritableDatabase().insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(HistoryBean bean) {
        // Rows match by video alone, so the bean's other fields do not matter. A url that is not
        // stored deletes nothing.
        helper.getWritableDatabase().delete("history", "video = ?", new String[]{bean.getVideo()});
    }
}
