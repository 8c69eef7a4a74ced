/*
 * Holds one DAO per entity table over a shared Database, built from the configurations
 * LocalDaoMaster registers. The constructor runs three steps for every table. It clones the
 * configuration from the passed map and gives the clone an identity scope of the requested type.
 * It then constructs the DAO with that clone and this session, and finally registers the DAO under
 * its entity class so the base session's entity-based methods can find it. Callers such as
 * DiaryStore reach individual tables through the getters. The map must hold an entry for every DAO
 * class used here, or the clone call fails with a NullPointerException.
 */
package com.eldaza.day.data.local;

import com.eldaza.day.export.lifenote.LifeImageConverter;
import com.eldaza.day.export.lifenote.LifeImageConverterDao;
import com.eldaza.day.export.lifenote.Notes;
import com.eldaza.day.export.lifenote.NotesDao;
import com.eldaza.day.export.lifenote.Resources;
import com.eldaza.day.export.lifenote.ResourcesDao;
import com.eldaza.day.export.lifenote.TbNotescontents;
import com.eldaza.day.export.lifenote.TbNotescontentsDao;
import com.eldaza.day.export.st.ListitemTable;
import com.eldaza.day.export.st.ListitemTableDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Each configuration is a clone private to this session, so its identity scope (the entity
     * cache) is not shared with other sessions created from the same master.
     */
    private final DaoConfig addressConfig;
    private final DaoConfig categoryConfig;
    private final DaoConfig diaryConfig;
    private final DaoConfig imageConfig;
    private final DaoConfig recordModelConfig;
    private final DaoConfig recoverConfig;
    private final DaoConfig tagConfig;
    private final DaoConfig lifeImageConverterConfig;
    private final DaoConfig notesConfig;
    private final DaoConfig resourcesConfig;
    private final DaoConfig tbNotescontentsConfig;
    private final DaoConfig listitemTableConfig;

    /**
     * Created once in the constructor and kept for the session's lifetime; all of them work on the
     * database passed to super.
     */
    private final AddressDao addressDao;
    private final CategoryDao categoryDao;
    private final DiaryDao diaryDao;
    private final ImageDao imageDao;
    private final RecordModelDao recordModelDao;
    private final RecoverDao recoverDao;
    private final TagDao tagDao;
    private final LifeImageConverterDao lifeImageConverterDao;
    private final NotesDao notesDao;
    private final ResourcesDao resourcesDao;
    private final TbNotescontentsDao tbNotescontentsDao;
    private final ListitemTableDao listitemTableDao;

    /**
     * type decides caching: IdentityScopeType.Session keeps loaded entities per table, so loading
     * one key twice returns the same object, while None builds a fresh object each time.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone comes before initIdentityScope because initializing the shared map entry
        // directly would make every session use one cache.
        addressConfig = daoConfigMap.get(AddressDao.class).clone();
        addressConfig.initIdentityScope(type);

        categoryConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryConfig.initIdentityScope(type);

        diaryConfig = daoConfigMap.get(DiaryDao.class).clone();
        diaryConfig.initIdentityScope(type);

        imageConfig = daoConfigMap.get(ImageDao.class).clone();
        imageConfig.initIdentityScope(type);

        recordModelConfig = daoConfigMap.get(RecordModelDao.class).clone();
        recordModelConfig.initIdentityScope(type);

        recoverConfig = daoConfigMap.get(RecoverDao.class).clone();
        recoverConfig.initIdentityScope(type);

        tagConfig = daoConfigMap.get(TagDao.class).clone();
        tagConfig.initIdentityScope(type);

        lifeImageConverterConfig = daoConfigMap.get(LifeImageConverterDao.class).clone();
        lifeImageConverterConfig.initIdentityScope(type);

        notesConfig = daoConfigMap.get(NotesDao.class).clone();
        notesConfig.initIdentityScope(type);

        resourcesConfig = daoConfigMap.get(ResourcesDao.class).clone();
        resourcesConfig.initIdentityScope(type);

        tbNotescontentsConfig = daoConfigMap.get(TbNotescontentsDao.class).clone();
        tbNotescontentsConfig.initIdentityScope(type);

        listitemTableConfig = daoConfigMap.get(ListitemTableDao.class).clone();
        listitemTableConfig.initIdentityScope(type);

        // DAOs are built only after all configurations are ready; passing this lets each DAO reach
        // back to its session.
        addressDao = new AddressDao(addressConfig, this);
        categoryDao = new CategoryDao(categoryConfig, this);
        diaryDao = new DiaryDao(diaryConfig, this);
        imageDao = new ImageDao(imageConfig, this);
        recordModelDao = new RecordModelDao(recordModelConfig, this);
        recoverDao = new RecoverDao(recoverConfig, this);
        tagDao = new TagDao(tagConfig, this);
        lifeImageConverterDao = new LifeImageConverterDao(lifeImageConverterConfig, this);
        notesDao = new NotesDao(notesConfig, this);
        resourcesDao = new ResourcesDao(resourcesConfig, this);
        tbNotescontentsDao = new TbNotescontentsDao(tbNotescontentsConfig, this);
        listitemTableDao = new ListitemTableDao(listitemTableConfig, this);

        // Links each entity class to its DAO, which the base session uses to dispatch calls that
        // are given only an entity object.
        registerDao(Address.class, addressDao);
        registerDao(Category.class, categoryDao);
        registerDao(Diary.class, diaryDao);
        registerDao(Image.class, imageDao);
        registerDao(RecordModel.class, recordModelDao);
        registerDao(Recover.class, recoverDao);
        registerDao(Tag.class, tagDao);
        registerDao(LifeImageConverter.class, lifeImageConverterDao);
        registerDao(Notes.class, notesDao);
        registerDao(Resources.class, resourcesDao);
        registerDao(TbNotescontents.class, tbNotescontentsDao);
        registerDao(ListitemTable.class, listitemTableDao);
    }
    
    /**
     * Getters return the instances built in the constructor; nothing is created per call.
     */
    public AddressDao getAddressDao() {
        return addressDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public DiaryDao getDiaryDao() {
        return diaryDao;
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

    public LifeImageConverterDao getLifeImageConverterDao() {
        return lifeImageConverterDao;
    }

    public NotesDao getNotesDao() {
        return notesDao;
    }

    public ResourcesDao getResourcesDao() {
        return resourcesDao;
    }

    public TbNotescontentsDao getTbNotescontentsDao() {
        return tbNotescontentsDao;
    }

    public ListitemTableDao getListitemTableDao() {
        return listitemTableDao;
    }

}
