/*
 * Wraps the greenDAO session with the queries and writes the app needs for diaries, tags,
 * categories, addresses, images, record models and life-image converters. Methods that return an
 * Observable build an RxJava query or RxDao call that runs only when subscribed, while the plain
 * methods run on the calling thread. Diaries and tags are soft-deleted by flagging and updating
 * their rows, and that also clears the sync flag so hasUnsyncedData reports them. Where a string
 * filter passes through defaultString, a null argument matches rows holding an empty string.
 */
package com.eldaza.day.data.local;

import com.eldaza.day.export.lifenote.LifeImageConverter;
import com.eldaza.day.export.lifenote.LifeImageConverterDao;

import java.util.List;

import rx.Observable;

import rx.functions.Func1;

import static org.apache.commons.lang3.StringUtils.defaultString;
import org.greenrobot.greendao.query.QueryBuilder;

public class DiaryStore {

    private final DaoSession daoSession;

    public DiaryStore(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Observable<List<Diary>> listDiaries() {

        // The deleted column may be null for rows that never set it; the OR treats null like false
        // so those diaries still appear, newest first.
        return daoSession.getDiaryDao().queryBuilder().whereOr(
                DiaryDao.Properties.deleted.eq(false), DiaryDao.Properties.deleted.isNull()
        ).orderDesc(DiaryDao.Properties.createTime).rx().list();
    }

    public Observable<Diary> getDiary(long diaryId) {

        // unique() yields null when no row has the id and fails if more than one does.
        return daoSession.getDiaryDao().queryBuilder().where(DiaryDao.Properties.id.eq(diaryId)).rx().unique();
    }

    public Observable<Diary> saveDiaryRx(Diary diary) {
        // insertOrReplace uses SQL INSERT OR REPLACE, so an existing row with the same primary key
        // is overwritten whole.
        return daoSession.getDiaryDao().rx().insertOrReplace(diary);
    }

    public Observable<RecordModel> saveRecordModelRx(RecordModel recordModel) {
        return daoSession.getRecordModelDao().rx().insertOrReplace(recordModel);
    }

    public Observable<Tag> saveTagRx(Tag tag) {
        // save() updates when the tag already has a key and inserts otherwise, unlike the
        // insertOrReplace used for diaries.
        return daoSession.getTagDao().rx().save(tag);
    }

    public Observable<Diary> getDiaryByKeyRx(String key) {
        return daoSession.getDiaryDao().queryBuilder().where(DiaryDao.Properties.uuid.eq(defaultString(key))).rx().unique();
    }

    public Observable<List<Diary>> listDiariesOrdered(boolean descOrder) {
        // Same deleted filter as listDiaries; descOrder only picks the direction. Example:
        // createTimes 100, 300, 200 come back 300, 200, 100 when true and 100, 200, 300 when
        // false.
        QueryBuilder<Diary> queryBuilder = daoSession.getDiaryDao().queryBuilder().whereOr(
                DiaryDao.Properties.deleted.eq(false), DiaryDao.Properties.deleted.isNull()
        );
        if (descOrder) {
            queryBuilder.orderDesc(DiaryDao.Properties.createTime);
        } else {
            queryBuilder.orderAsc(DiaryDao.Properties.createTime);
        }
        return queryBuilder.rx().list();
    }

    public void saveAddress(Address address) {
        daoSession.getAddressDao().insertOrReplace(address);
    }

    public void saveCategory(Category ca) {
        daoSession.getCategoryDao().insertOrReplace(ca);
    }

    public void saveLifeImageConverter(LifeImageConverter ca) {
        daoSession.getLifeImageConverterDao().save(ca);
    }

    public void deleteAddress(Long id) {
        daoSession.getAddressDao().deleteByKey(id);
    }

    /**
     * Needs an exact match on both createTime and content. Example: a diary at 1000 with content
     * "a" makes hasDiary(1000, "a") true but hasDiary(1000, "a ") false.
     */
    public boolean hasDiary(long time, String content){
        return daoSession.getDiaryDao().
                queryBuilder().
                where(DiaryDao.Properties.createTime.eq(time), DiaryDao.Properties.content.eq(defaultString(content))).
                build().list().size() > 0;
    }

    /**
     * Both uuid and local path must match; if two such rows exist, unique() throws instead of
     * returning true.
     */
    public boolean hasImage(String uuid, String local){
        return daoSession.getImageDao().
                queryBuilder().
                where(ImageDao.Properties.uuid.eq(defaultString(uuid)), ImageDao.Properties.local.eq(defaultString(local))).
                build().unique() != null;
    }

    public Diary findDiaryByKey(String uuid) {
        return daoSession.getDiaryDao().queryBuilder().where(DiaryDao.Properties.uuid.eq(defaultString(uuid))).unique();
    }

    /**
     * No deleted filter, so soft-deleted diaries with their emptied fields are included.
     */
    public Observable<List<Diary>> listDiariesDesc() {
        return daoSession.getDiaryDao().queryBuilder().orderDesc(DiaryDao.Properties.createTime).rx().list();
    }

    // Marks the diary as deleted and clears its fields instead of removing the row.
    public Observable<Diary> softDeleteDiary(long diaryId) {

        // If no diary has the id, unique emits null, call dereferences it, and the Observable ends
        // with an error instead of a value.
        return daoSession.getDiaryDao().queryBuilder().where(DiaryDao.Properties.id.eq(diaryId)).rx().unique().flatMap(new Func1<Diary, Observable<Diary>>() {
            @Override
            public Observable<Diary> call(Diary diary) {
                // Fields become empty strings, not null; id and uuid are left alone, so
                // getDiaryByKeyRx and diaryExists still find the row.
                diary.setDeleted(true);
                diary.setContent("");
                diary.setImages("");
                diary.setLocalImages("");
                diary.setCategory("");
                diary.setAddress("");
                diary.setAudio("");
                diary.setDevice("");
                diary.setCity("");
                diary.setType("");
                diary.setWeather("");
                // Clearing the sync flag makes hasUnsyncedData return true for this row;
                // updateTime records the moment of deletion.
                diary.setIsSynced(false);
                diary.setUpdateTime(System.currentTimeMillis());
                return daoSession.getDiaryDao().rx().update(diary);
            }
        });
    }

    public void updateCategory(Category existCa) {
        daoSession.getCategoryDao().update(existCa);
    }

    public void putDiary(Diary diary) {
        daoSession.getDiaryDao().insertOrReplace(diary);
    }

    /**
     * Soft delete: the row stays, flagged and emptied; update() writes by primary key, so the
     * model must carry the key of an existing row.
     */
    public void deleteRecordModel(RecordModel recordModel) {

        recordModel.setIsDelete(true);
        recordModel.setContent("");
        recordModel.setUpdateTime(System.currentTimeMillis());
        daoSession.getRecordModelDao().update(recordModel);
    }

    public void putTag(Tag tag) {
        daoSession.getTagDao().save(tag);
    }

    public List<Diary> listDiariesMatching(String content) {
        // Exact equality on content, not a pattern search.
        return daoSession.getDiaryDao().queryBuilder().where(DiaryDao.Properties.content.eq(defaultString(content))).build().list();
    }

    public Observable<Void> deleteDiaryByKey(long key) {

        // Removes the row by primary key, unlike softDeleteDiary, and leaves no flagged row
        // behind.
        return daoSession.getDiaryDao().rx().deleteByKey(key);
    }

    public void updateDiary(Diary diary) {
        daoSession.getDiaryDao().update(diary);
    }

    public void updateTag(Tag tag) {
        daoSession.getTagDao().update(tag);
    }

    public boolean hasUnsyncedData() {

        // Checks diaries, then categories, then tags, returning at the first table with any row
        // whose sync flag is false or null; each check loads the whole matching list to test its
        // size.
        List diaries = daoSession.getDiaryDao().queryBuilder().whereOr(
                DiaryDao.Properties.isSynced.eq(false), DiaryDao.Properties.isSynced.isNull()
        ).list();

        if(diaries.size() > 0) {
            return true;
        }

        List categories = daoSession.getCategoryDao().queryBuilder().whereOr(
                CategoryDao.Properties.isSyncedProperty.eq(false), CategoryDao.Properties.isSyncedProperty.isNull()
        ).list();

        if(categories.size() > 0) {
            return true;
        }

        List tags = daoSession.getTagDao().queryBuilder().whereOr(
                TagDao.Properties.isSynced.eq(false),TagDao.Properties.isSynced.isNull()
        ).list();

        if(tags.size() > 0) {
            return true;
        }

        return false;
    }

    public List<Diary> listDiariesDescSync() {
        // Blocking counterpart of listDiariesDesc, also including soft-deleted diaries.
        return daoSession.getDiaryDao().queryBuilder().orderDesc(DiaryDao.Properties.createTime).list();
    }

    public Observable<Tag> softDeleteTag(Tag tag) {

        // Re-reads the tag by the argument's id and flags the loaded instance; unlike
        // softDeleteDiary no other field is cleared. A missing id gives call a null and the
        // Observable errors.
        return daoSession.getTagDao().queryBuilder().where(TagDao.Properties.id.eq(tag.getId())).rx().unique().flatMap(new Func1<Tag, Observable<Tag>>() {
            @Override
            public Observable<Tag> call(Tag tag) {
                tag.setDeleted(true);
                tag.setIsSynced(false);
                tag.setUpdateTime(System.currentTimeMillis());
                return daoSession.getTagDao().rx().update(tag);
            }
        });
    }

    public void removeDiary(long key) {

        daoSession.getDiaryDao().deleteByKey(key);
    }

    public boolean diaryExists(String uuid) {

        return daoSession.getDiaryDao().queryBuilder().where(DiaryDao.Properties.uuid.eq(defaultString(uuid))).build().unique() != null;
    }

    public Observable<Void> deleteAllDiaries() {

        return daoSession.getDiaryDao().rx().deleteAll();
    }

    public boolean hasDiaryAt(long time) {

        // Matches on createTime alone, ignoring content and the deleted flag.
        return daoSession.getDiaryDao().queryBuilder().where(DiaryDao.Properties.createTime.eq(time)).
                build().list().size() > 0;
    }

    public boolean hasAddress(String name) {

        return daoSession.getAddressDao().queryBuilder().where(AddressDao.Properties.nameProperty.eq(defaultString(name))).
                build().list().size() > 0;
    }

    public Observable<Void> deleteAllImages() {

        return daoSession.getImageDao().rx().deleteAll();
    }

    public boolean hasCategory(String category) {

        // Consecutive where calls are combined with AND: the name must match and the deleted flag
        // must be false.
        return daoSession.getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.nameProperty.eq(defaultString(category)))
                .where(CategoryDao.Properties.isDeletedProperty.eq(false))
                .build().list().size() > 0;
    }

    public Category findCategoryByName(String categoryName) {
        // No deleted filter here, so a category that hasCategory reports absent can still be
        // returned.
        return daoSession.getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.nameProperty.eq(defaultString(categoryName)))
                .unique();
    }

    public Observable<Void> deleteAllCategories() {

        return daoSession.getCategoryDao().rx().deleteAll();
    }

    public LifeImageConverter findLifeImageConverter(String name) {

        return daoSession.getLifeImageConverterDao().queryBuilder().where(LifeImageConverterDao.Properties.key.eq(name)).unique();
    }

    public Observable<List<Address>> listAddresses() {
        return daoSession.getAddressDao().queryBuilder().rx().list();
    }

    public List<Category> listCategories() {
        return daoSession.getCategoryDao().queryBuilder().list();
    }

    public Observable<RecordModel> findRecordModel(String item) {
        return daoSession.getRecordModelDao().queryBuilder().where(RecordModelDao.Properties.key.eq(item)).rx().unique();
    }

    public Tag findTagByName(String tagName) {

        return daoSession.getTagDao().queryBuilder().where(TagDao.Properties.name.eq(tagName)).unique();
    }

    public Observable<List<Category>> listCategoriesSorted() {

        // Ascending by count, smallest count first.
        return daoSession.getCategoryDao().queryBuilder().orderAsc(CategoryDao.Properties.countProperty).rx().list();
    }

    public void deleteAllAddresses() {
        daoSession.getAddressDao().deleteAll();
    }

    public Observable<List<RecordModel>> listRecordModels() {
        return daoSession.getRecordModelDao().queryBuilder().rx().list();
    }

    public Observable<List<Tag>> listTags() {
        // Leaves out tags whose deleted flag is true and returns the oldest first.
        return daoSession.getTagDao().queryBuilder().where(TagDao.Properties.deleted.notEq(true)).orderAsc(TagDao.Properties.createTime).rx().list();
    }

    public List<Tag> listAllTags() {
        return daoSession.getTagDao().queryBuilder().list();
    }


    public Observable<Void> deleteAllTags() {
        return daoSession.getTagDao().rx().deleteAll();
    }
}
