/*
 * Exposes the bmob table of a database opened through BmobDbOpenHelper as a content provider.
 * Query, update and delete pass the caller's selection straight to that table, while insert and
 * getType do nothing and return null. The database and the content URI live in static fields set
 * by init, so init must run before any of those calls reach the provider. queryConfig reads a
 * fixed set of columns back through the app's ContentResolver using that URI.
 */
package com.eldaza.day.extra.b;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.eldaza.day.App;

public class BContentProvider2 extends ContentProvider {

    private static String authority;
    private static Uri baseUri;
    private static SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        // Nothing is set up here; the shared database comes from the static init.
        return false;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        database.delete("bmob", selection, selectionArgs);
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return database.query("bmob", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        database.update("bmob", values, selection, selectionArgs);
        return 0;
    }

    public static void init(Context context) {
        // The authority is the package name plus .b, and baseUri adds a /b path, which query,
        // update and delete ignore.
        authority = context.getPackageName() + ".b";
        baseUri = Uri.parse("content://" + authority + "/b");
        database = new BmobDbOpenHelper(context)
                .getWritableDatabase();
    }

    public static Cursor queryConfig() {
        // Before init, baseUri is null and callers get null instead of a cursor.
        if (baseUri == null) {
            return null;
        }
        return App.getInstance().getContentResolver()
                .query(baseUri,
                        new String[]{"sessionToken", "user", "api", "file", "push", "io", "upyun", "upyunVer",
                                "ignoreversions", "installation"}, null, null, null);
    }

}
