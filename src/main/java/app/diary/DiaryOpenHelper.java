/*
 * Upgrades an existing diary database in place, adding columns and tables one schema version at a
 * time instead of recreating it. onUpgrade checks each step against oldVersion in ascending order.
 * The steps are cumulative: every block whose threshold is above the old version runs, not only
 * the latest one. The constructor keeps the Context so that some steps can also set a
 * "data_upgrade" flag in the default SharedPreferences for code elsewhere to read.
 */
package app.diary;

import android.content.Context;
import android.preference.PreferenceManager;

import com.eldaza.day.data.local.AddressDao;
import com.eldaza.day.data.local.CategoryDao;
import com.eldaza.day.data.local.DraftDao;
import com.eldaza.day.data.local.HistoryDao;
import com.eldaza.day.data.local.ImageDao;
import com.eldaza.day.data.local.RecordModelDao;
import com.eldaza.day.data.local.TagDao;
import com.eldaza.day.gallery.DDIMDao;

import app.util.AppLog;

import app.db.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class DiaryOpenHelper extends DaoMaster.DevOpenHelper {

    private Context context;

    public DiaryOpenHelper(Context context, String name) {
        super(context, name);
        this.context = context;
        AppLog.debug("DiaryOpenHelper", "DiaryOpenHelper: " + name);
    }

    /**
     * The parent's onUpgrade is not called, so only the steps below change the schema. newVersion
     * is used only in the log line.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        AppLog.info("DiaryOpenHelper", "onUpgrade: " + oldVersion + " -> " + newVersion);
        // based on database version compare, do the table change here
        if (oldVersion < 1001) {
            db.execSQL("ALTER TABLE DIARY ADD COLUMN LATITUDE INTEGER");
            db.execSQL("ALTER TABLE DIARY ADD COLUMN LONGITUDE INTEGER");
        }
        if (oldVersion < 1003) {
            db.execSQL("ALTER TABLE DIARY ADD COLUMN DELETED INTEGER");
        }
        if (oldVersion < 1004) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("data_upgrade", true).apply();
            db.execSQL("ALTER TABLE DIARY ADD COLUMN UUID TEXT");
        }
        if (oldVersion < 1005) {
            db.execSQL("ALTER TABLE DIARY ADD COLUMN IS_SYNCED INTEGER");
        }
        if (oldVersion < 1006) {
            // The true argument creates the table only if it does not already exist.
            ImageDao.createTable(db, true);
        }
        if (oldVersion < 1008) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("data_upgrade", true).apply();
        }
        if (oldVersion < 1009) {
            db.execSQL("ALTER TABLE DIARY ADD COLUMN IS_HIDDEN INTEGER");
        }
        if (oldVersion < 1010) {
            db.execSQL("ALTER TABLE DIARY ADD COLUMN DEVICE TEXT");
            db.execSQL("ALTER TABLE DIARY ADD COLUMN CATEGORY TEXT");
            db.execSQL("ALTER TABLE DIARY ADD COLUMN audio TEXT");
        }
        if (oldVersion < 1011) {
            AddressDao.createTable(db, true);
        }
        if (oldVersion < 1012) {
            db.execSQL("ALTER TABLE DIARY ADD COLUMN TYPE TEXT");
        }
        if (oldVersion < 1013) {
            CategoryDao.createTable(db, true);
        }
        if (oldVersion < 1014) {
            db.execSQL("ALTER TABLE DIARY ADD COLUMN LOCAL_AUDIO TEXT");
        }
        if (oldVersion < 1016) {
            db.execSQL("ALTER TABLE DIARY ADD COLUMN TITLE TEXT");
        }
        if (oldVersion < 1017) {
            db.execSQL("ALTER TABLE DIARY ADD COLUMN CONTENT_TYPE INTEGER");
        }
        if (oldVersion < 1018) {
            db.execSQL("ALTER TABLE DIARY ADD COLUMN RECORD_TIME INTEGER");
        }
        if (oldVersion < 1019) {
            db.execSQL("ALTER TABLE DIARY ADD COLUMN IS_FORCE BOOL");
        }
        if (oldVersion < 1020) {
            RecordModelDao.createTable(db, true);
        }
        if (oldVersion < 1021) {
            db.execSQL("ALTER TABLE DIARY ADD COLUMN TAG TEXT");
        }
        if (oldVersion < 1022) {
            TagDao.createTable(db, true);
        }
        if (oldVersion < 1023) {
            db.execSQL("ALTER TABLE DIARY ADD COLUMN HISTORY_TIME INTEGER");
        }
        if (oldVersion < 1024) {
            db.execSQL("ALTER TABLE DIARY ADD COLUMN DRAW TEXT");
            db.execSQL("ALTER TABLE DIARY ADD COLUMN LOCAL_DRAW TEXT");
        }
        if(oldVersion < 1025){
            // This depends on the CATEGORY table that the 1013 step creates. Because steps run in
            // ascending order, a database older than 1013 gets the table before this column is
            // added.
            db.execSQL("ALTER TABLE CATEGORY ADD COLUMN RECORD_MODEL_ID TEXT");
        }
        if(oldVersion < 1026){
            db.execSQL("ALTER TABLE DIARY ADD COLUMN TOP INTEGER");
        }
        if(oldVersion < 1027){
            db.execSQL("ALTER TABLE DIARY ADD COLUMN BT INTEGER");
        }
        if(oldVersion < 1028){
            db.execSQL("ALTER TABLE DIARY ADD COLUMN M INTEGER");
        }
        if(oldVersion< 1029){
            DDIMDao.createTable(db,true);
        }
        if(oldVersion <1030){
            DraftDao.createTable(db,true);
        }
        if(oldVersion < 1031){
            db.execSQL("ALTER TABLE DIARY ADD COLUMN IND INTEGER");
        }
        if(oldVersion < 1032){
            HistoryDao.createTable(db,true);
        }
    }
}
