/*
 * Creates the database tables and registers one DAO class for each of the ten entities, then hands
 * the resulting config map to each new DaoSession. Table creation runs through OpenHelper.onCreate
 * when the database file is first built. The table list and the registration list name the same
 * ten DAO classes and must be kept in step, because DaoSession looks up each of those ten in the
 * map.
 */
package app.db;

import android.content.Context;
import android.util.Log;

import com.eldaza.day.data.local.AddressDao;
import com.eldaza.day.data.local.CategoryDao;
import com.eldaza.day.data.local.DiaryDao;
import com.eldaza.day.data.local.DraftDao;
import com.eldaza.day.data.local.HistoryDao;
import com.eldaza.day.data.local.ImageDao;
import com.eldaza.day.data.local.RecordModelDao;
import com.eldaza.day.data.local.RecoverDao;
import com.eldaza.day.data.local.TagDao;
import com.eldaza.day.gallery.DDIMDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1032): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
  public static final int SCHEMA_VERSION = 1032;

  /** Creates underlying database table using DAOs. */
  public static void createAllTables(Database db, boolean ifNotExists) {
    // The ifNotExists flag is passed unchanged to every DAO, so one call either tolerates all
    // existing tables or fails on the first table that already exists.
    AddressDao.createTable(db, ifNotExists);
    CategoryDao.createTable(db, ifNotExists);
    DiaryDao.createTable(db, ifNotExists);
    DraftDao.createTable(db, ifNotExists);
    HistoryDao.createTable(db, ifNotExists);
    ImageDao.createTable(db, ifNotExists);
    RecordModelDao.createTable(db, ifNotExists);
    RecoverDao.createTable(db, ifNotExists);
    TagDao.createTable(db, ifNotExists);
    DDIMDao.createTable(db, ifNotExists);
  }

  public DaoMaster(Database db) {
    // The superclass stores the database and the schema version; registerDaoClass then fills
    // daoConfigMap, which both newSession overloads share.
    super(db, SCHEMA_VERSION);
    registerDaoClass(AddressDao.class);
    registerDaoClass(CategoryDao.class);
    registerDaoClass(DiaryDao.class);
    registerDaoClass(DraftDao.class);
    registerDaoClass(HistoryDao.class);
    registerDaoClass(ImageDao.class);
    registerDaoClass(RecordModelDao.class);
    registerDaoClass(RecoverDao.class);
    registerDaoClass(TagDao.class);
    registerDaoClass(DDIMDao.class);
  }

  @Override
  public DaoSession newSession() {
    // The Session scope keeps loaded entities in a cache keyed by id, so two loads of the same row
    // in one session return the same object.
    return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
  }

  @Override
  public DaoSession newSession(IdentityScopeType type) {
    return new DaoSession(db, type, daoConfigMap);
  }

  /**
   * Calls {@link #createAllTables(Database, boolean)} in {@link
   * #onCreate(Database)}.
   */
  public abstract static class OpenHelper extends DatabaseOpenHelper {
    public OpenHelper(Context context, String name) {
      // Passing SCHEMA_VERSION lets the platform helper compare it with the version stored in the
      // file and choose between the create and upgrade callbacks.
      super(context, name, SCHEMA_VERSION);
    }

    @Override
    public void onCreate(Database db) {
      Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
      // False makes table creation fail if a table already exists, which is sound here because
      // onCreate runs only for a database that has no tables yet.
      createAllTables(db, false);
    }
  }

  /** Concrete {@link OpenHelper}. */
  public static class DevOpenHelper extends OpenHelper {
    public DevOpenHelper(Context context, String name) {
      super(context, name);
    }
  }
}
