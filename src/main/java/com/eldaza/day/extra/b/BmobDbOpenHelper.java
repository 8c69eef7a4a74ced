/*
 * SQLiteOpenHelper for a database file named "bmob" at schema version 1. onCreate builds its
 * single table, where every column except the auto-increment _id is TEXT.
 */
package com.eldaza.day.extra.b;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database behind BContentProvider2: one "bmob" table holding the Bmob session and
 * config columns that BContentProvider2.queryConfig reads.
 */
public class BmobDbOpenHelper extends SQLiteOpenHelper {

    public BmobDbOpenHelper(Context context) {
        super(context, "bmob", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this statement run against a file that already holds the table
        // without failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS bmob (_id INTEGER PRIMARY KEY AUTOINCREMENT, sessionToken TEXT, user TEXT,"
                + " api TEXT, file TEXT, push TEXT, io TEXT, upyun TEXT, upyunVer TEXT, ignoreversions TEXT, installation TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
