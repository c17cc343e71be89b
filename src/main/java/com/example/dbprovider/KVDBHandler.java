package com.example.dbprovider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Wraps a content provider as a string key/value store with "_key" and "_value" columns;
 * SetContext must run before any other method, since each one goes through contentResolver.
 */
public class KVDBHandler {
    public ContentResolver contentResolver;

    public KVDBHandler() {

    }

    public void SetContext(Context context) {
        contentResolver = context.getContentResolver();
    }

    /**
     * Updates the key's row if HasKey finds one, otherwise inserts a new row; any exception from
     * these calls is caught here, so callers see none.
     */
    public void SetKey(String key, String value) {
        try {

            if (this.HasKey(key))
                this.UpdateKey(key, value);
            else
                this.AddKey(key, value);
        } catch (Exception e) {

        }
    }

    public void AddKey(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("_key", key);
        values.put("_value", value);

        contentResolver.insert(DatabaseProvider.CONTENT_URI, values);
    }

    /**
     * The key goes in as a selection argument, not into the SQL text; any count above zero counts
     * as present.
     */
    public boolean HasKey(String key) {
        String URL = "content://com.una.kvdbprovider.dbprovider";
        Uri uri = Uri.parse(URL);
        Cursor c = contentResolver.query(uri, null, "_key = ?", new String[]{key}, "_key");
        int count = c.getCount();
        c.close();
        if (count > 0)
            return true;
        else return false;
    }

    /**
     * Returns "" when nothing matches; with several matching rows, the loop keeps the last one in
     * "_key" order.
     */
    public String GetValue(String key) {
        String URL = "content://com.una.kvdbprovider.dbprovider";
        String value = "";
        Uri uri = Uri.parse(URL);
        Cursor c = contentResolver.query(uri, null, "_key = ?", new String[]{key}, "_key");
        if (c.moveToFirst()) {
            do {
                value = c.getString(c.getColumnIndex("_value"));
            } while (c.moveToNext());
        }
        c.close();
        return value;
    }

    /**
     * A null selection applies no filter, so every row is deleted.
     */
    public void DeleteAllKey() {
        String URL = "content://com.una.kvdbprovider.dbprovider/db";
        Uri uri = Uri.parse(URL);
        contentResolver.delete(uri, null, null);
    }

    public void DeleteKey(String key) {
        String URL = "content://com.una.kvdbprovider.dbprovider/db";
        Uri uri = Uri.parse(URL);
        contentResolver.delete(uri, "_key = ?", new String[]{key});
    }

    /**
     * Only reached through SetKey after HasKey found the key.
     */
    private void UpdateKey(String key, String value) {
        String URL = "content://com.una.kvdbprovider.dbprovider/db";
        Uri uri = Uri.parse(URL);
        ContentValues values = new ContentValues();
        values.put("_key", key);
        values.put("_value", value);
        contentResolver.update(uri, values, "_key = ?", new String[]{key});
    }

}
