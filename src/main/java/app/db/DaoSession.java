/*
 * Holds one DAO and one private config for each of the ten entities, all built from the map that
 * DaoMaster supplies. The constructor copies each config, gives it an identity scope of the
 * requested type, builds the DAO on that copy and registers the DAO under its entity class.
 * Because the copies belong to this session alone, cached entities are never shared with other
 * sessions, and clear() empties only this session's caches. Getters expose eight of the DAOs;
 * recoverDao and ddimDao have no getter and are reached only through the entity-class
 * registration.
 */
package app.db;

import com.eldaza.day.data.local.Address;
import com.eldaza.day.data.local.AddressDao;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.CategoryDao;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.DiaryDao;
import com.eldaza.day.data.local.Draft;
import com.eldaza.day.data.local.DraftDao;
import com.eldaza.day.data.local.History;
import com.eldaza.day.data.local.HistoryDao;
import com.eldaza.day.data.local.Image;
import com.eldaza.day.data.local.ImageDao;
import com.eldaza.day.data.local.RecordModel;
import com.eldaza.day.data.local.RecordModelDao;
import com.eldaza.day.data.local.Recover;
import com.eldaza.day.data.local.RecoverDao;
import com.eldaza.day.data.local.Tag;
import com.eldaza.day.data.local.TagDao;
import com.eldaza.day.gallery.DDIM;
import com.eldaza.day.gallery.DDIMDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

  /**
   * Each DAO reads its table metadata and identity cache from the matching config field below, so
   * the config must exist before the DAO is built.
   */
  private final AddressDao addressDao;
  private final CategoryDao categoryDao;
  private final DaoConfig addressDaoConfig;
  private final DaoConfig categoryDaoConfig;
  private final DaoConfig diaryDaoConfig;
  private final DaoConfig draftDaoConfig;
  private final DaoConfig historyDaoConfig;
  private final DaoConfig imageDaoConfig;
  private final DaoConfig recordModelDaoConfig;
  private final DaoConfig recoverDaoConfig;
  private final DaoConfig tagDaoConfig;

  private final DiaryDao diaryDao;
  private final DraftDao draftDao;
  private final DDIMDao ddimDao;
  private final DaoConfig ddimDaoConfig;
  private final HistoryDao historyDao;
  private final ImageDao imageDao;
  private final RecordModelDao recordModelDao;
  private final RecoverDao recoverDao;
  private final TagDao tagDao;

  public DaoSession(Database db, IdentityScopeType type,
      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
          daoConfigMap) {
    super(db);

    // The clone keeps this session's identity scope apart from the shared map; if a DAO class is
    // missing from the map, get returns null and the constructor throws NullPointerException.
    addressDaoConfig = daoConfigMap.get(AddressDao.class).clone();
    // With IdentityScopeType.None no cache is created, so the clearIdentityScope calls in clear()
    // then have nothing to empty.
    addressDaoConfig.initIdentityScope(type);

    categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
    categoryDaoConfig.initIdentityScope(type);

    diaryDaoConfig = daoConfigMap.get(DiaryDao.class).clone();
    diaryDaoConfig.initIdentityScope(type);

    draftDaoConfig = daoConfigMap.get(DraftDao.class).clone();
    draftDaoConfig.initIdentityScope(type);

    historyDaoConfig = daoConfigMap.get(HistoryDao.class).clone();
    historyDaoConfig.initIdentityScope(type);

    imageDaoConfig = daoConfigMap.get(ImageDao.class).clone();
    imageDaoConfig.initIdentityScope(type);

    recordModelDaoConfig = daoConfigMap.get(RecordModelDao.class).clone();
    recordModelDaoConfig.initIdentityScope(type);

    recoverDaoConfig = daoConfigMap.get(RecoverDao.class).clone();
    recoverDaoConfig.initIdentityScope(type);

    tagDaoConfig = daoConfigMap.get(TagDao.class).clone();
    tagDaoConfig.initIdentityScope(type);

    ddimDaoConfig = daoConfigMap.get(DDIMDao.class).clone();
    ddimDaoConfig.initIdentityScope(type);

    // Every DAO receives this session, which lets it resolve related entities through the
    // session's other registered DAOs.
    addressDao = new AddressDao(addressDaoConfig, this);
    categoryDao = new CategoryDao(categoryDaoConfig, this);
    diaryDao = new DiaryDao(diaryDaoConfig, this);
    draftDao = new DraftDao(draftDaoConfig, this);
    historyDao = new HistoryDao(historyDaoConfig, this);
    imageDao = new ImageDao(imageDaoConfig, this);
    recordModelDao = new RecordModelDao(recordModelDaoConfig, this);
    recoverDao = new RecoverDao(recoverDaoConfig, this);
    tagDao = new TagDao(tagDaoConfig, this);
    ddimDao = new DDIMDao(ddimDaoConfig, this);

    // Mapping each entity class to its DAO lets the inherited generic methods, such as
    // insert(entity), pick the right DAO from the object's class alone.
    registerDao(Address.class, addressDao);
    registerDao(Category.class, categoryDao);
    registerDao(Diary.class, diaryDao);
    registerDao(Draft.class, draftDao);
    registerDao(History.class, historyDao);
    registerDao(Image.class, imageDao);
    registerDao(RecordModel.class, recordModelDao);
    registerDao(Recover.class, recoverDao);
    registerDao(Tag.class, tagDao);
    registerDao(DDIM.class, ddimDao);
  }

  /** Empties every DAO's identity scope, so later reads come from the database. */
  public void clear() {
    // Only the in-memory caches are dropped; rows in the database stay untouched, and the next
    // load of the same id builds a new object.
    addressDaoConfig.clearIdentityScope();
    categoryDaoConfig.clearIdentityScope();
    diaryDaoConfig.clearIdentityScope();
    draftDaoConfig.clearIdentityScope();
    historyDaoConfig.clearIdentityScope();
    imageDaoConfig.clearIdentityScope();
    recordModelDaoConfig.clearIdentityScope();
    recoverDaoConfig.clearIdentityScope();
    tagDaoConfig.clearIdentityScope();
    ddimDaoConfig.clearIdentityScope();
  }

  public CategoryDao getCategoryDao() {
    return categoryDao;
  }

  public DiaryDao getDiaryDao() {
    return diaryDao;
  }

  public DraftDao getDraftDao() {
    return draftDao;
  }

  public HistoryDao getHistoryDao() {
    return historyDao;
  }

  public ImageDao getImageDao() {
    return imageDao;
  }

  public RecordModelDao getRecordModelDao() {
    return recordModelDao;
  }

  public TagDao getTagDao() {
    return tagDao;
  }

  public AddressDao getAddressDao() {
    return addressDao;
  }
}
