/*
 * Wraps a greenDAO DaoSession with queries and writes for diaries, categories, tags, drafts,
 * history entries, records, addresses and images, all against the single session passed to the
 * constructor. Methods that return a value or a List run on the calling thread, while those that
 * return an Observable do their database work only when that Observable is subscribed. Diaries and
 * tags are soft-deleted by setting a Deleted flag and clearing a sync flag, so the active-row
 * queries and the unsynced-row checks here depend on those flags.
 */
package com.eldaza.day.data.local;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;

import com.eldaza.day.App;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import app.db.DaoSession;

import rx.functions.Func1;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Every method uses the one DaoSession field, so all reads and writes share that session's DAOs.
 */
public class LocalRepository {

    private final DaoSession daoSession;

    public LocalRepository(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * Exposes the session so callers can reach DAOs that have no wrapper method here.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Emits every address row in no set order.
     */
    public Observable<List<Address>> observeAddresses() {
        return daoSession.getAddressDao().queryBuilder().rx().list();
    }

    /**
     * insertOrReplace writes over any existing row with the same key instead of failing on a
     * duplicate.
     */
    public void saveAddress(Address address) {
        daoSession.getAddressDao().insertOrReplace(address);
    }

    public void deleteAddressByKey(Long key) {
        daoSession.getAddressDao().deleteByKey(key);
    }

    /**
     * StringUtils.defaultString turns a null name into "", so a null argument looks for categories
     * with an empty name. Among rows with that name, only the one with the latest CreateTime is
     * emitted.
     */
    public Observable<Category> observeCategoryByName(String name) {
        return daoSession.getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.Name.eq(StringUtils.defaultString(name)))
                .orderDesc(CategoryDao.Properties.CreateTime)
                .limit(1)
                .rx()
                .unique();
    }

    /**
     * Returns a list of at most one category, the newest by CreateTime, because of limit(1).
     */
    public List<Category> listCategoriesByUuid(String uuid) {
        return daoSession.getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.Uuid.eq(StringUtils.defaultString(uuid)))
                .orderDesc(CategoryDao.Properties.CreateTime)
                .limit(1)
                .list();
    }

    /**
     * Same filter and order as listCategoriesByUuid but returns the entity itself. limit(1) keeps
     * unique() from ever seeing more than one row, and the result is null when no row matches.
     */
    public Category findCategoryByUuid(String uuid) {
        return daoSession.getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.Uuid.eq(StringUtils.defaultString(uuid)))
                .orderDesc(CategoryDao.Properties.CreateTime)
                .limit(1)
                .unique();
    }
    public List<Category> listCategories() {
        return daoSession.getCategoryDao().queryBuilder()
                .orderDesc(CategoryDao.Properties.CreateTime)
                .list();
    }

    /**
     * Ascending order puts the category with the smallest Count first.
     */
    public Observable<List<Category>> observeCategoriesByCount() {
        return daoSession.getCategoryDao()
                .queryBuilder()
                .orderAsc(CategoryDao.Properties.Count)
                .rx()
                .list();
    }


    /**
     * Matches on the primary key, so the CreateTime ordering and limit only matter for the form of
     * the query.
     */
    public Observable<Diary> observeDiaryById(long id) {
        return daoSession.getDiaryDao().queryBuilder()
                .where(DiaryDao.Properties.Id.eq(id))
                .orderDesc(DiaryDao.Properties.CreateTime)
                .limit(1)
                .rx()
                .unique();
    }

    /**
     * A null uuid is treated as "" and the newest matching diary is emitted.
     */
    public Observable<Diary> observeDiaryByUuid(String uuid) {
        return daoSession.getDiaryDao().queryBuilder()
                .where(DiaryDao.Properties.Uuid.eq(StringUtils.defaultString(uuid)))
                .orderDesc(DiaryDao.Properties.CreateTime)
                .limit(1)
                .rx()
                .unique();
    }
    public Diary findDiaryByUuid(String uuid) {
        return daoSession.getDiaryDao().queryBuilder()
                .where(DiaryDao.Properties.Uuid.eq(StringUtils.defaultString(uuid)))
                .orderDesc(DiaryDao.Properties.CreateTime)
                .limit(1)
                .unique();
    }

    public List<Diary> listDiaries() {
        return daoSession.getDiaryDao().queryBuilder()
                .orderDesc(DiaryDao.Properties.CreateTime)
                .list();
    }

    public Observable<List<Diary>> observeDiaries() {
        return daoSession.getDiaryDao().queryBuilder()
                .orderDesc(DiaryDao.Properties.CreateTime)
                .rx()
                .list();
    }

    /**
     * "Active" means Deleted is false or null. In SQL a null column never equals false, so the
     * isNull branch is what lets rows that never had the flag set show up.
     */
    public List<Diary> listActiveDiaries() {
        return daoSession.getDiaryDao().queryBuilder()
                .whereOr(
                        DiaryDao.Properties.Deleted.eq(false),
                        DiaryDao.Properties.Deleted.isNull()
                )
                .orderDesc(DiaryDao.Properties.CreateTime)
                .list();
    }

    public Observable<List<Diary>> observeActiveDiaries() {
        return daoSession.getDiaryDao().queryBuilder()
                .whereOr(
                        DiaryDao.Properties.Deleted.eq(false),
                        DiaryDao.Properties.Deleted.isNull()
                )
                .orderDesc(DiaryDao.Properties.CreateTime)
                .rx()
                .list();
    }

    /**
     * Uses the same active-row filter as listActiveDiaries. The flag picks newest-first or
     * oldest-first order by CreateTime.
     */
    public Observable<List<Diary>> observeDiariesSorted(boolean descending) {
        QueryBuilder<Diary> builder = daoSession.getDiaryDao().queryBuilder()
                .whereOr(
                        DiaryDao.Properties.Deleted.eq(false),
                        DiaryDao.Properties.Deleted.isNull()
                );
        if (descending) {
            builder.orderDesc(DiaryDao.Properties.CreateTime);
        } else {
            builder.orderAsc(DiaryDao.Properties.CreateTime);
        }
        return builder.rx().list();
    }

    /**
     * The range check runs after ordering is chosen, and greenDAO ANDs it with the Deleted filter
     * no matter when where() is called. For example, start=0 or end=0 gives all active diaries,
     * start=-1 and end=-1 also gives all, and start=-1 with end=5 applies an inclusive BETWEEN -1
     * AND 5.
     */
    public Observable<List<Diary>> observeDiariesInRange(boolean descending, long start, long end) {
        QueryBuilder<Diary> builder = daoSession.getDiaryDao().queryBuilder()
                .whereOr(
                        DiaryDao.Properties.Deleted.eq(false),
                        DiaryDao.Properties.Deleted.isNull()
                );
        if (descending) {
            builder.orderDesc(DiaryDao.Properties.CreateTime);
        } else {
            builder.orderAsc(DiaryDao.Properties.CreateTime);
        }
        // A zero bound, or both bounds -1, means no time range
        if (start != 0 && end != 0 && !(start == -1 && end == -1)) {
            builder.where(DiaryDao.Properties.CreateTime.between(start, end));
        }
        return builder.rx().list();
    }

    /**
     * Same filtering and ordering as observeDiariesInRange, plus a row cap. A maxResults of 0 or
     * below adds no limit, so 0 returns every match and 20 returns at most the first 20 in the
     * chosen order.
     */
    public Observable<List<Diary>> observeDiariesInRangeLimited(boolean descending, long start, long end, int maxResults) {
        QueryBuilder<Diary> builder = daoSession.getDiaryDao().queryBuilder()
                .whereOr(
                        DiaryDao.Properties.Deleted.eq(false),
                        DiaryDao.Properties.Deleted.isNull()
                );
        if (descending) {
            builder.orderDesc(DiaryDao.Properties.CreateTime);
        } else {
            builder.orderAsc(DiaryDao.Properties.CreateTime);
        }
        // A zero bound, or both bounds -1, means no time range
        if (start != 0 && end != 0 && !(start == -1 && end == -1)) {
            builder.where(DiaryDao.Properties.CreateTime.between(start, end));
        }
        if (maxResults > 0) {
            builder.limit(maxResults);
        }
        return builder.rx().list();
    }

    public void saveDiary(Diary diary) {
        daoSession.getDiaryDao().insertOrReplace(diary);
    }

    /**
     * Emits the diary once the write has run on subscription.
     */
    public Observable<Diary> saveDiaryAsync(Diary diary) {
        return daoSession.getDiaryDao().rx().insertOrReplace(diary);
    }

    /**
     * update rewrites the row found by the entity's key and requires the diary to already have
     * one.
     */
    public void updateDiary(Diary diary) {
        daoSession.getDiaryDao().update(diary);
    }

    /**
     * Removes the row for good, unlike softDeleteDiary, which keeps the row and only flags it.
     */
    public void deleteDiaryByKey(long id) {
        daoSession.getDiaryDao().deleteByKey(id);
    }

    public Observable<Void> deleteDiaryByKeyAsync(long id) {
        return daoSession.getDiaryDao().rx().deleteByKey(id);
    }

    /**
     * Loads the diary by id and then edits it inside flatMap, so the update runs only after the
     * read has emitted. HistoryTime is set to 0, which keeps the row out of observeDeletedDiaries,
     * and IsSynced=false makes hasUnsyncedData report true until a sync resets it.
     */
    public Observable<Diary> softDeleteDiary(long id) {
        return daoSession.getDiaryDao().queryBuilder()
                .where(DiaryDao.Properties.Id.eq(id))
                .orderDesc(DiaryDao.Properties.CreateTime)
                .limit(1)
                .rx()
                .unique()
                .flatMap(new Func1<Diary, Observable<Diary>>() {
                    @Override
                    public Observable<Diary> call(Diary diary) {
                        // The "sync_type" preference decides whether the text survives. A missing
                        // key reads as 0, which clears the content.
                        int syncType = App.getInstance().getPrefs().getInt("sync_type", 0);
                        diary.setDeleted(true);
                        // Content is kept only for sync type 1
                        if (syncType != 1) {
                            diary.setContent("");
                        }
                        diary.setHistoryTime(0L);
                        diary.setIsSynced(false);
                        diary.setUpdateTime(System.currentTimeMillis());
                        return daoSession.getDiaryDao().rx().update(diary);
                    }
                });
    }

    /**
     * Unlike softDeleteDiary, this keeps the content and stamps HistoryTime with the current time.
     * A non-zero HistoryTime is what makes the row appear in observeDeletedDiaries, ordered by
     * this time.
     */
    public Observable<Diary> softDeleteDiaryWithHistory(long id) {
        return daoSession.getDiaryDao().queryBuilder()
                .where(DiaryDao.Properties.Id.eq(id))
                .orderDesc(DiaryDao.Properties.CreateTime)
                .limit(1)
                .rx()
                .unique()
                .flatMap(new Func1<Diary, Observable<Diary>>() {
                    @Override
                    public Observable<Diary> call(Diary diary) {
                        diary.setDeleted(true);
                        diary.setIsSynced(false);
                        diary.setHistoryTime(System.currentTimeMillis());
                        diary.setUpdateTime(System.currentTimeMillis());
                        return daoSession.getDiaryDao().rx().update(diary);
                    }
                });
    }

    public void updateCategory(Category category) {
        daoSession.getCategoryDao().update(category);
    }

    public Observable<Void> deleteAllCategoriesAsync() {
        return daoSession.getCategoryDao().rx().deleteAll();
    }

    public void saveCategory(Category category) {
        daoSession.getCategoryDao().insertOrReplace(category);
    }

    public Observable<Void> deleteAllDiariesAsync() {
        return daoSession.getDiaryDao().rx().deleteAll();
    }

    /**
     * Checks diaries, categories, tags and records in that order, and the || stops at the first
     * table that has a match. A null sync flag counts as unsynced here, just like false. Each
     * check loads the matching rows and then tests whether the list is empty.
     */
    public boolean hasUnsyncedData() {
        return daoSession.getDiaryDao().queryBuilder()
                .whereOr(DiaryDao.Properties.IsSynced.eq(false),
                        DiaryDao.Properties.IsSynced.isNull())
                .list().size() > 0
                || daoSession.getCategoryDao().queryBuilder()
                .whereOr(CategoryDao.Properties.IsSynced.eq(false),
                        CategoryDao.Properties.IsSynced.isNull())
                .list().size() > 0
                || daoSession.getTagDao().queryBuilder()
                .whereOr(TagDao.Properties.IsSynced.eq(false),
                        TagDao.Properties.IsSynced.isNull())
                .list().size() > 0
                || daoSession.getRecordModelDao().queryBuilder()
                .whereOr(RecordModelDao.Properties.IsSync.eq(false),
                        RecordModelDao.Properties.IsSync.isNull())
                .list().size() > 0;
    }

    /**
     * Only rows with IsSynced exactly false are returned. Rows where the flag is null fail the SQL
     * comparison and are left out, though hasUnsyncedData counts them.
     */
    public List<Diary> listUnsyncedDiaries() {
        return daoSession.getDiaryDao().queryBuilder()
                .where(DiaryDao.Properties.IsSynced.eq(false))
                .list();
    }

    public Observable<Void> deleteAllTagsAsync() {
        return daoSession.getTagDao().rx().deleteAll();
    }

    /**
     * Counts with the same false-or-null Deleted rule used by listActiveDiaries.
     */
    public long countActiveDiaries() {
        return daoSession.getDiaryDao().queryBuilder()
                .whereOr(
                        DiaryDao.Properties.Deleted.eq(false),
                        DiaryDao.Properties.Deleted.isNull()
                )
                .count();
    }
    /**
     * Counts only rows whose IsDeleted is exactly false. Rows with a null flag are not counted.
     */
    public long countActiveCategories() {
        return daoSession.getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.IsDeleted.eq(false))
                .count();
    }


    /**
     * Both conditions must hold, so diaries removed by softDeleteDiary (HistoryTime 0) are
     * excluded. The most recently deleted diary comes first.
     */
    public Observable<List<Diary>> observeDeletedDiaries() {
        return daoSession.getDiaryDao().queryBuilder()
                .where(DiaryDao.Properties.Deleted.eq(true), DiaryDao.Properties.HistoryTime.notEq(0L))
                .orderDesc(DiaryDao.Properties.HistoryTime)
                .rx()
                .list();
    }
    public Observable<List<Draft>> observeDrafts() {
        return daoSession.getDraftDao().queryBuilder()
                .orderDesc(DraftDao.Properties.CreateTime)
                .rx()
                .list();
    }

    /**
     * The two where() calls are ANDed. The result is the newest draft with this uuid that is not
     * yet shown, or null when the list is empty.
     */
    public Draft findUnshownDraft(String uuid) {
        List<Draft> list = daoSession.getDraftDao().queryBuilder()
                .where(DraftDao.Properties.Shown.eq(false))
                .where(DraftDao.Properties.Uuid.eq(uuid))
                .orderDesc(DraftDao.Properties.CreateTime)
                .list();
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        return list.get(0);
    }


    public void saveHistory(final History history) {
        daoSession.getHistoryDao().insertOrReplace(history);
    }

    /**
     * Deletes every history row, not only those for one uuid.
     */
    public void clearHistory() {
        daoSession.getHistoryDao().deleteAll();
    }

    /**
     * Emits at most the 10 newest history entries for the uuid.
     */
    public Observable<List<History>> observeHistoryByUuid(String uuid) {
        return daoSession.getHistoryDao().queryBuilder()
                .where(HistoryDao.Properties.Uuid.eq(uuid))
                .orderDesc(HistoryDao.Properties.CreateTime)
                .limit(10)
                .rx()
                .list();
    }

    /**
     * Matches uuid and CreateTime exactly, so the ordering has no effect and the result is the
     * single match or null.
     */
    public History findHistory(String uuid, long createTime) {
        return daoSession.getHistoryDao().queryBuilder()
                .where(HistoryDao.Properties.Uuid.eq(uuid), HistoryDao.Properties.CreateTime.eq(createTime))
                .orderDesc(HistoryDao.Properties.CreateTime)
                .limit(1)
                .unique();
    }

    public void saveDraft(Draft draft) {
        daoSession.getDraftDao().insertOrReplace(draft);
    }

    public Observable<Draft> saveDraftAsync(Draft draft) {
        return daoSession.getDraftDao().rx().insertOrReplace(draft);
    }

    /**
     * A draft without an id has no key to delete by, so the call does nothing for it.
     */
    public void deleteDraft(Draft draft) {
        if (draft.getId() != null) {
            daoSession.getDraftDao().delete(draft);
        }
    }

    public void clearDrafts() {
        daoSession.getDraftDao().deleteAll();
    }

    public Observable<Void> deleteAllHistoryAsync() {
        return daoSession.getHistoryDao().rx().deleteAll();
    }

    /**
     * When several records share a uuid, the one with the latest UpdateTime is emitted.
     */
    public Observable<RecordModel> observeRecordByUuid(String uuid) {
        return daoSession.getRecordModelDao().queryBuilder()
                .where(RecordModelDao.Properties.Uuid.eq(uuid))
                .orderDesc(RecordModelDao.Properties.UpdateTime)
                .limit(1)
                .rx()
                .unique();
    }

    public RecordModel findRecordByUuid(String uuid) {
        return daoSession.getRecordModelDao().queryBuilder()
                .where(RecordModelDao.Properties.Uuid.eq(uuid))
                .orderDesc(RecordModelDao.Properties.UpdateTime)
                .limit(1)
                .unique();
    }

    /**
     * No ordering is applied, unlike listRecords, which sorts by UpdateTime descending.
     */
    public Observable<List<RecordModel>> observeRecords() {
        return daoSession.getRecordModelDao().queryBuilder().rx().list();
    }

    public List<RecordModel> listRecords() {
        return daoSession.getRecordModelDao().queryBuilder()
                .orderDesc(RecordModelDao.Properties.UpdateTime)
                .list();
    }

    public void saveRecord(RecordModel record) {
        daoSession.getRecordModelDao().insertOrReplace(record);
    }

    public Observable<RecordModel> saveRecordAsync(RecordModel record) {
        return daoSession.getRecordModelDao().rx().insertOrReplace(record);
    }

    public void updateRecord(RecordModel record) {
        daoSession.getRecordModelDao().update(record);
    }

    public Observable<Void> deleteAllRecordsAsync() {
        return daoSession.getRecordModelDao().rx().deleteAll();
    }

    public Tag findTagByUuid(String uuid) {
        return daoSession.getTagDao().queryBuilder()
                .where(TagDao.Properties.Uuid.eq(uuid))
                .orderDesc(TagDao.Properties.CreateTime)
                .limit(1)
                .unique();
    }

    /**
     * Sorted by Order, with CreateTime breaking ties. Rows whose Deleted is null fail the SQL
     * notEq(true) test and are left out along with those flagged true.
     */
    public Observable<List<Tag>> observeTags() {
        return daoSession.getTagDao().queryBuilder()
                .where(TagDao.Properties.Deleted.notEq(true))
                .orderAsc(TagDao.Properties.Order, TagDao.Properties.CreateTime)
                .rx()
                .list();
    }

    /**
     * Name is matched as given with no null-to-"" mapping, and the newest match or null is
     * returned.
     */
    public Tag findTagByName(String name) {
        return daoSession.getTagDao().queryBuilder()
                .where(TagDao.Properties.Name.eq(name))
                .orderDesc(TagDao.Properties.CreateTime)
                .limit(1)
                .unique();
    }

    public void updateTag(Tag tag) {
        daoSession.getTagDao().update(tag);
    }

    /**
     * greenDAO save inserts when the tag has no key and updates otherwise.
     */
    public void saveTag(Tag tag) {
        daoSession.getTagDao().save(tag);
    }

    public Observable<Tag> saveTagAsync(Tag tag) {
        return daoSession.getTagDao().rx().save(tag);
    }

    public List<Tag> listTags() {
        return daoSession.getTagDao().queryBuilder()
                .orderDesc(TagDao.Properties.CreateTime)
                .list();
    }

    /**
     * updateInTx writes all tags in one transaction, so a failure leaves none of them updated.
     */
    public void updateTags(final List<Tag> tags) {
        daoSession.getTagDao().updateInTx(tags);
    }

    /**
     * Only tag.getId() is read from the argument. The lambda's own tag parameter is the row loaded
     * by the query, and that loaded entity is the one flagged deleted and written back.
     */
    public Observable<Tag> softDeleteTagAsync(Tag tag) {
        return daoSession.getTagDao().queryBuilder()
                .where(TagDao.Properties.Id.eq(tag.getId()))
                .orderDesc(TagDao.Properties.CreateTime)
                .limit(1)
                .rx()
                .unique()
                .flatMap(new Func1<Tag, Observable<Tag>>() {
                    @Override
                    public Observable<Tag> call(Tag tag) {
                        tag.setDeleted(true);
                        tag.setIsSynced(false);
                        tag.setUpdateTime(System.currentTimeMillis());
                        return daoSession.getTagDao().rx().update(tag);
                    }
                });
    }

    /**
     * Edits the caller's object in place before writing it, so the caller sees IsDelete=true and
     * an empty content afterwards. The update needs the record to already have a key.
     */
    public void markRecordDeleted(RecordModel record) {
        record.setIsDelete(true);
        record.setIsSync(false);
        record.setContent("");
        record.setUpdateTime(System.currentTimeMillis());
        daoSession.getRecordModelDao().update(record);
    }

    /**
     * All three conditions must hold. Deleted must be exactly false, so rows with a null flag are
     * not counted, unlike the active-diary queries.
     */
    public boolean hasDiaryWithContent(long createTime, String content) {
        return daoSession.getDiaryDao().queryBuilder()
                .where(DiaryDao.Properties.CreateTime.eq(createTime),
                        DiaryDao.Properties.Deleted.eq(false),
                        DiaryDao.Properties.Content.eq(content))
                .build()
                .list().size() > 0;
    }

    /**
     * True when any diary created at exactly this time has Deleted false. Rows with a null flag do
     * not count.
     */
    public boolean hasDiaryCreatedAt(long createTime) {
        return daoSession.getDiaryDao().queryBuilder()
                .where(DiaryDao.Properties.CreateTime.eq(createTime),
                        DiaryDao.Properties.Deleted.eq(false))
                .build()
                .list().size() > 0;
    }

    /**
     * A null uuid is checked as "". limit(1) means unique() sees at most one row, so the test is
     * simply whether that row exists.
     */
    public boolean hasDiaryByUuid(String uuid) {
        return daoSession.getDiaryDao().queryBuilder()
                .where(DiaryDao.Properties.Uuid.eq(StringUtils.defaultString(uuid)))
                .orderDesc(DiaryDao.Properties.CreateTime)
                .limit(1)
                .build()
                .unique() != null;
    }

    /**
     * Whether an image row has this uuid and local path; a null argument matches "".
     */
    public boolean hasImage(String uuid, String local) {
        return daoSession.getImageDao().queryBuilder()
                .where(ImageDao.Properties.Uuid.eq(StringUtils.defaultString(uuid)),
                        ImageDao.Properties.Local.eq(StringUtils.defaultString(local)))
                .build()
                .unique() != null;
    }

    /**
     * uuid is compared as given with no null mapping, and the method is true when at least one
     * record matches.
     */
    public boolean hasRecordWithUuid(String uuid) {
        return daoSession.getRecordModelDao().queryBuilder()
                .where(RecordModelDao.Properties.Uuid.eq(uuid))
                .list().size() > 0;
    }

    public boolean hasTagWithUuid(String uuid) {
        return daoSession.getTagDao().queryBuilder()
                .where(TagDao.Properties.Uuid.eq(uuid))
                .list().size() > 0;
    }

    /**
     * notEq(true) drops rows with a null IsSynced under SQL comparison, so only rows explicitly
     * false are returned.
     */
    public List<Tag> listUnsyncedTags() {
        return daoSession.getTagDao().queryBuilder()
                .where(TagDao.Properties.IsSynced.notEq(true))
                .list();
    }

    public List<Category> listUnsyncedCategories() {
        return daoSession.getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.IsSynced.notEq(true))
                .list();
    }

    /**
     * Records use the IsSync column. Rows where it is null are excluded, as in listUnsyncedTags.
     */
    public List<RecordModel> listUnsyncedRecords() {
        return daoSession.getRecordModelDao().queryBuilder()
                .where(RecordModelDao.Properties.IsSync.notEq(true))
                .list();
    }

    /**
     * A null name is checked as "".
     */
    public boolean hasAddressNamed(String name) {
        return daoSession.getAddressDao().queryBuilder()
                .where(AddressDao.Properties.Name.eq(StringUtils.defaultString(name)))
                .build()
                .list().size() > 0;
    }

    /**
     * Counts deleted and active categories alike. hasActiveCategoryNamed adds the IsDeleted
     * filter.
     */
    public boolean hasCategoryNamed(String name) {
        return daoSession.getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.Name.eq(StringUtils.defaultString(name)))
                .build()
                .list().size() > 0;
    }

    /**
     * The two where() calls are ANDed, so the name must match and IsDeleted must be exactly false.
     */
    public boolean hasActiveCategoryNamed(String name) {
        return daoSession.getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.Name.eq(StringUtils.defaultString(name)))
                .where(CategoryDao.Properties.IsDeleted.eq(false))
                .build()
                .list().size() > 0;
    }
}
