/*
 * Exposes one SQLite table, kv, through the ContentProvider interface. onCreate opens the database
 * once and keeps the writable handle in db, which query, insert, update and delete share. Each of
 * them ignores the URI and passes the caller's columns, selection and arguments straight to
 * SQLite.
 */
package com.example.dbprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class DatabaseProvider extends ContentProvider {
    public static final Uri CONTENT_URI = Uri.parse("content://com.una.kvdbprovider.dbprovider/db");
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = new SQLiteOpenHelper(getContext(), "kvdb.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // _key has no uniqueness constraint, so repeated inserts of one key produce
                // separate rows; keeping one row per key is up to the caller.
                db.execSQL("CREATE TABLE kv (_key TEXT, _value TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("kv", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, so a failed
        // insert yields a URI ending in -1.
        return ContentUris.withAppendedId(CONTENT_URI, db.insert("kv", null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("kv", values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("kv", selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
