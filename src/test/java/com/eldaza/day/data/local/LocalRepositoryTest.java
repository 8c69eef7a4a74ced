/*
 * Each test builds its own LocalRepository on a session from DiaryOpenHelper over a separate
 * database file, not the one App opens, and checks each write by reading it back through the
 * repository's own queries. The Rx variants are made synchronous with toBlocking().single(), so
 * every assertion follows the write it checks. Diaries come from one helper that marks them
 * synced, so the unsynced queries reflect changes the repository made afterwards.
 */
package com.eldaza.day.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.eldaza.day.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.db.DaoMaster;
import app.diary.DiaryOpenHelper;

/**
 * LocalRepository on the real schema (DiaryOpenHelper, version 1032): saving, updating, soft
 * delete and restore, and the queries by date, category and tag that the lists and sync use.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalRepositoryTest {

    private LocalRepository repository;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // A file name of its own keeps App's welcome diary out of these counts, such as the two
        // diaries listed below.
        DiaryOpenHelper helper = new DiaryOpenHelper(context, "repository-test-db");
        repository = new LocalRepository(new DaoMaster(helper.getWritableDb()).newSession());
    }

    private Diary diary(String uuid, long createTime, String content) {
        Diary diary = new Diary();
        diary.setUuid(uuid);
        diary.setCreateTime(createTime);
        diary.setContent(content);
        diary.setIsSynced(true);
        return diary;
    }

    @Test
    public void savedDiaryIsReadBackAndUpdated() {
        Diary diary = diary("a", 1000L, "first");
        diary.setCategory("work");
        diary.setTag("x|y");
        repository.saveDiary(diary);
        // saveDiary fills the id into the same object, and the later steps use that id as the key.
        assertNotNull(diary.getId());

        Diary stored = repository.findDiaryByUuid("a");
        assertEquals("first", stored.getContent());
        assertEquals("work", stored.getCategory());
        assertEquals("x|y", stored.getTag());
        // Both lookups go by create time, 1000 here, and the second one also matches the content.
        assertTrue(repository.hasDiaryCreatedAt(1000L));
        assertTrue(repository.hasDiaryWithContent(1000L, "first"));

        stored.setContent("changed");
        repository.updateDiary(stored);
        assertEquals("changed", repository.observeDiaryById(diary.getId()).toBlocking().single().getContent());

        repository.saveDiaryAsync(diary("b", 2000L, "second")).toBlocking().single();
        List<Diary> all = repository.listDiaries();
        assertEquals(2, all.size());
        // Newest comes first: b, created at 2000, is listed before a, created at 1000.
        assertEquals("b", all.get(0).getUuid());
    }

    @Test
    public void softDeleteHidesDiaryAndMarksItForSync() {
        Diary diary = diary("a", 1000L, "secret");
        repository.saveDiary(diary);
        repository.saveDiary(diary("b", 2000L, "kept"));

        Diary deleted = repository.softDeleteDiary(diary.getId()).toBlocking().single();

        assertTrue(deleted.getDeleted());
        // With no sync_type set, a soft delete blanks the content; the next test shows that type 1
        // keeps it.
        assertEquals("", deleted.getContent());
        // Only b is still active, so the count is 1.
        assertEquals(1, repository.countActiveDiaries());
        assertEquals(1, repository.observeActiveDiaries().toBlocking().single().size());
        assertEquals("a", repository.listUnsyncedDiaries().get(0).getUuid());
        assertTrue(repository.hasUnsyncedData());
        // Without a history time it does not go to the trash list.
        assertTrue(repository.observeDeletedDiaries().toBlocking().single().isEmpty());
    }

    @Test
    public void softDeleteKeepsContentForSyncTypeOne() {
        // commit writes the setting at once, and the finally removes the key so the other tests
        // see no sync_type.
        App.getInstance().getPrefs().edit().putInt("sync_type", 1).commit();
        try {
            Diary diary = diary("a", 1000L, "secret");
            repository.saveDiary(diary);
            assertEquals("secret", repository.softDeleteDiary(diary.getId()).toBlocking().single().getContent());
        } finally {
            App.getInstance().getPrefs().edit().remove("sync_type").commit();
        }
    }

    @Test
    public void trashedDiaryIsListedAndCanBeRestored() {
        Diary diary = diary("a", 1000L, "text");
        repository.saveDiary(diary);

        // Unlike softDeleteDiary, this keeps the content and gives the diary a history time, which
        // is what puts it in the trash list.
        repository.softDeleteDiaryWithHistory(diary.getId()).toBlocking().single();
        List<Diary> trash = repository.observeDeletedDiaries().toBlocking().single();
        assertEquals(1, trash.size());
        assertEquals("text", trash.get(0).getContent());
        assertEquals(0, repository.countActiveDiaries());

        Diary restored = trash.get(0);
        // Restoring takes two field changes through updateDiary, clearing deleted and setting the
        // history time to 0, and both counts flip back.
        restored.setDeleted(false);
        restored.setHistoryTime(0L);
        repository.updateDiary(restored);
        assertEquals(1, repository.countActiveDiaries());
        assertTrue(repository.observeDeletedDiaries().toBlocking().single().isEmpty());
    }

    @Test
    public void deleteAllHistoryEmptiesHistory() {
        repository.saveHistory(new History(null, "a", "old text", 1000L));
        repository.deleteAllHistoryAsync().toBlocking().single();
        // The check is made per uuid, by a, the uuid of the one history row.
        assertTrue(repository.observeHistoryByUuid("a").toBlocking().single().isEmpty());
    }

    @Test
    public void diariesAreQueriedByDateRange() {
        repository.saveDiary(diary("a", 1000L, "a"));
        repository.saveDiary(diary("b", 2000L, "b"));
        repository.saveDiary(diary("c", 3000L, "c"));

        // Both bounds are inclusive, so 1000 to 2000 yields a and b, and false lists them oldest
        // first.
        List<Diary> inRange = repository.observeDiariesInRange(false, 1000L, 2000L).toBlocking().single();
        assertEquals(2, inRange.size());
        assertEquals("a", inRange.get(0).getUuid());
        // A zero bound means no range.
        assertEquals(3, repository.observeDiariesInRange(true, 0, 2000L).toBlocking().single().size());
        // true orders newest first, so a limit of 1 over the range 1 to 5000 keeps only c, created
        // at 3000.
        List<Diary> limited = repository.observeDiariesInRangeLimited(true, 1L, 5000L, 1).toBlocking().single();
        assertEquals(1, limited.size());
        assertEquals("c", limited.get(0).getUuid());
    }

    @Test
    public void categoriesAreFoundByNameAndUuid() {
        Category category = new Category();
        category.setUuid("c1");
        category.setName("travel");
        category.setCreateTime(1000L);
        repository.saveCategory(category);

        assertEquals("c1", repository.observeCategoryByName("travel").toBlocking().single().getUuid());
        // A name that doesn't exist emits null, not an error.
        assertNull(repository.observeCategoryByName("work").toBlocking().single());
        assertTrue(repository.hasActiveCategoryNamed("travel"));
        assertEquals(1, repository.countActiveCategories());

        Category stored = repository.findCategoryByUuid("c1");
        // Flagging a category deleted takes it out of the active checks, but hasCategoryNamed
        // still finds it and the update counts as unsynced.
        stored.setIsDeleted(true);
        repository.updateCategory(stored);
        assertFalse(repository.hasActiveCategoryNamed("travel"));
        assertTrue(repository.hasCategoryNamed("travel"));
        assertEquals(1, repository.listUnsyncedCategories().size());
    }

    @Test
    public void tagsAreFoundByNameAndSoftDeleted() {
        Tag second = new Tag();
        second.setName("b");
        second.setOrder(2);
        second.setIsSynced(true);
        // b is saved first with order 2, so the listing below proves that tags sort by order, not
        // by insertion.
        repository.saveTag(second);
        Tag first = new Tag();
        first.setName("a");
        first.setOrder(1);
        first.setIsSynced(true);
        repository.saveTagAsync(first).toBlocking().single();

        List<Tag> tags = repository.observeTags().toBlocking().single();
        assertEquals("a", tags.get(0).getName());
        assertEquals("b", tags.get(1).getName());

        repository.softDeleteTagAsync(repository.findTagByName("a")).toBlocking().single();
        tags = repository.observeTags().toBlocking().single();
        assertEquals(1, tags.size());
        assertEquals("b", tags.get(0).getName());
        // Both tags started synced, and only the soft-deleted a is listed as unsynced, while
        // observeTags hides it.
        assertEquals(1, repository.listUnsyncedTags().size());
    }
}
