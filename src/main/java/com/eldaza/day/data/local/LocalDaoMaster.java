/*
 * Defines the local schema at version 1022 and is the entry point for opening the database and
 * creating sessions. The constructor registers the DAO classes so the base master builds a
 * configuration for each. newSession hands that map to DaoSession, which clones the entries.
 * createAllTables and dropAllTables run each DAO's table statement in one fixed order, and the
 * helper classes call them on first creation or, for DevOpenHelper, on upgrade.
 */
package com.eldaza.day.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.eldaza.day.export.lifenote.LifeImageConverterDao;
import com.eldaza.day.export.lifenote.NotesDao;
import com.eldaza.day.export.lifenote.ResourcesDao;
import com.eldaza.day.export.lifenote.TbNotescontentsDao;
import com.eldaza.day.export.st.ListitemTableDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1022): knows all DAOs.
*/
public class LocalDaoMaster extends AbstractDaoMaster {
    /**
     * Stored in the database file by the open helper; a file saved at a lower version goes through
     * onUpgrade on the next open.
     */
    public static final int SCHEMA_VERSION = 1022;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AddressDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        DiaryDao.createTable(db, ifNotExists);
        ImageDao.createTable(db, ifNotExists);
        RecordModelDao.createTable(db, ifNotExists);
        RecoverDao.createTable(db, ifNotExists);
        TagDao.createTable(db, ifNotExists);
        LifeImageConverterDao.createTable(db, ifNotExists);
        NotesDao.createTable(db, ifNotExists);
        ResourcesDao.createTable(db, ifNotExists);
        TbNotescontentsDao.createTable(db, ifNotExists);
        ListitemTableDao.createTable(db, ifNotExists);
    }
	
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AddressDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        DiaryDao.dropTable(db, ifExists);
        ImageDao.dropTable(db, ifExists);
        RecordModelDao.dropTable(db, ifExists);
        RecoverDao.dropTable(db, ifExists);
        TagDao.dropTable(db, ifExists);
        LifeImageConverterDao.dropTable(db, ifExists);
        NotesDao.dropTable(db, ifExists);
        ResourcesDao.dropTable(db, ifExists);
        TbNotescontentsDao.dropTable(db, ifExists);
        ListitemTableDao.dropTable(db, ifExists);
    }
	
    /**
     * Supplies only onCreate; upgrade handling is left to subclasses.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false, so tables are created without IF NOT EXISTS, which suits a database
            // that has no tables yet.
            createAllTables(db, false);
        }
    }
	
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true tolerates tables missing from the older schema; onCreate then rebuilds
            // all tables at the current version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
	
    public LocalDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
	
    public LocalDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every class registered here gets a map entry; DaoSession reads all twelve, so leaving
        // one out makes session construction fail.
        registerDaoClass(AddressDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(DiaryDao.class);
        registerDaoClass(ImageDao.class);
        registerDaoClass(RecordModelDao.class);
        registerDaoClass(RecoverDao.class);
        registerDaoClass(TagDao.class);
        registerDaoClass(LifeImageConverterDao.class);
        registerDaoClass(NotesDao.class);
        registerDaoClass(ResourcesDao.class);
        registerDaoClass(TbNotescontentsDao.class);
        registerDaoClass(ListitemTableDao.class);
    }
	
    public DaoSession newSession() {
        // The default session caches entities per session through IdentityScopeType.Session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
	
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
	
}
