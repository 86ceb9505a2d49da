package com.cocos.analytics.b;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.cocos.analytics.CAAgent;

/**
 * The event database: records waiting for upload, each a type and its data.
 */
public final class f {
    private static final String TABLE = "records";
    private static SQLiteDatabase db;

    /**
     * Opens the database in the agent's Context.
     */
    public static synchronized void a() {
        try {
            if (db != null) {
                db.close();
            }
            db = CAAgent.sharedInstance().getContext().openOrCreateDatabase("cocos_analytics.db", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, data BLOB)");
        } catch (Exception e) {
            db = null;
            com.cocos.analytics.c.b.a(e);
        }
    }

    public static boolean b() {
        return db != null && db.isOpen();
    }

    /**
     * The number of records waiting.
     */
    public static long c() {
        return DatabaseUtils.queryNumEntries(db, TABLE);
    }

    public static void a(String type, byte[] data) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("data", data);
        db.insert(TABLE, null, values);
    }

    /**
     * The waiting records, oldest first: id, type, data.
     */
    static Cursor d() {
        return db.query(TABLE, new String[]{"id", "type", "data"}, null, null, null, null, "id");
    }

    /**
     * Deletes the records up to the given id.
     */
    static void a(long lastId) {
        db.delete(TABLE, "id <= ?", new String[]{String.valueOf(lastId)});
    }
}
