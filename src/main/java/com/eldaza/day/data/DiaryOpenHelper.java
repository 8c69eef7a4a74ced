/*
 * Opens the diary database and migrates older schemas in place. onUpgrade checks version
 * thresholds in ascending order and applies every step whose threshold is above the stored
 * version. The steps add columns to DIARY, create newer tables and, at two thresholds, set the
 * data_upgrade flag in the default shared preferences.
 */
package com.eldaza.day.data;

import android.content.Context;
import android.preference.PreferenceManager;

import com.eldaza.day.data.local.AddressDao;
import com.eldaza.day.data.local.CategoryDao;
import com.eldaza.day.data.local.ImageDao;
import com.eldaza.day.data.local.LocalDaoMaster;
import com.eldaza.day.data.local.RecordModelDao;
import com.eldaza.day.data.local.TagDao;
import com.eldaza.day.export.lifenote.LifeImageConverterDao;
import com.eldaza.day.util.LogUtil;

import org.greenrobot.greendao.database.Database;

/**
 * Overrides the parent's onUpgrade without calling super, so existing data is kept and only the
 * steps below change the schema.
 */
public class DiaryOpenHelper extends LocalDaoMaster.DevOpenHelper {

    /**
     * Kept so onUpgrade can reach the default shared preferences.
     */
    private Context context;

    public DiaryOpenHelper(Context context, String name) {
        super(context, name);
        this.context = context;
        LogUtil.logVerbose("DiaryOpenHelper", "DiaryOpenHelper: " + name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        LogUtil.logInfo("DiaryOpenHelper", "onUpgrade: " + oldVersion + " -> " + newVersion);
        if(oldVersion < 1001){
            db.execSQL("ALTER TABLE DIARY ADD COLUMN LATITUDE INTEGER");
            db.execSQL("ALTER TABLE DIARY ADD COLUMN LONGITUDE INTEGER");
        }
        if(oldVersion < 1003){
            db.execSQL("ALTER TABLE DIARY ADD COLUMN DELETED INTEGER");
        }
        // Sets the data_upgrade flag with apply(), which writes asynchronously, and adds the UUID
        // column.
        if(oldVersion < 1004){
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit().putBoolean("data_upgrade", true).apply();
            db.execSQL("ALTER TABLE DIARY ADD COLUMN UUID TEXT");
        }
        if(oldVersion < 1005){
            db.execSQL("ALTER TABLE DIARY ADD COLUMN IS_SYNCED INTEGER");
        }
        if(oldVersion < 1006){
            // createTable with true adds IF NOT EXISTS, so an existing table does not abort the
            // upgrade; the ALTER TABLE lines have no such guard and rely on the version checks to
            // run once.
            ImageDao.createTable(db, true);
        }
        if(oldVersion < 1008){
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit().putBoolean("data_upgrade", true).apply();
        }
        if(oldVersion < 1009){
            db.execSQL("ALTER TABLE DIARY ADD COLUMN IS_HIDDEN INTEGER");
        }
        if(oldVersion < 1010){
            db.execSQL("ALTER TABLE DIARY ADD COLUMN DEVICE TEXT");
            db.execSQL("ALTER TABLE DIARY ADD COLUMN CATEGORY TEXT");
            db.execSQL("ALTER TABLE DIARY ADD COLUMN audio TEXT");
        }
        if(oldVersion < 1011){
            AddressDao.createTable(db, true);
        }
        if(oldVersion < 1012){
            db.execSQL("ALTER TABLE DIARY ADD COLUMN TYPE TEXT");
        }
        if(oldVersion < 1013){
            CategoryDao.createTable(db, true);
        }
        if(oldVersion < 1014){
            db.execSQL("ALTER TABLE DIARY ADD COLUMN LOCAL_AUDIO TEXT");
        }
        if(oldVersion < 1015){
            LifeImageConverterDao.createTable(db, true);
        }
        if(oldVersion < 1016){
            db.execSQL("ALTER TABLE DIARY ADD COLUMN TITLE TEXT");
        }
        if(oldVersion < 1017){
            db.execSQL("ALTER TABLE DIARY ADD COLUMN CONTENT_TYPE INTEGER");
        }
        if(oldVersion < 1018){
            db.execSQL("ALTER TABLE DIARY ADD COLUMN RECORD_TIME INTEGER");
        }
        if(oldVersion < 1019){
            db.execSQL("ALTER TABLE DIARY ADD COLUMN IS_FORCE BOOL");
        }
        if(oldVersion < 1020){
            RecordModelDao.createTable(db, true);
        }
        if (oldVersion < 1021) {
            db.execSQL("ALTER TABLE DIARY ADD COLUMN TAG TEXT");
        }
        if (oldVersion < 1022) {
            TagDao.createTable(db, true);
        }
    }
}
