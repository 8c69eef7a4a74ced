/*
 * Maps Draft objects to the five-column DRAFT table for greenDAO. As with the diary DAO, the
 * Properties ordinals, the CREATE TABLE column order, the bind indices (ordinal + 1) and the
 * cursor positions (offset + ordinal) must all agree. Saving binds id, uuid, content, createTime
 * and the shown flag, and updateKeyAfterInsert then stores the generated _id. Loading goes through
 * readKey and the two readEntity methods.
 */
package com.eldaza.day.data.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.DaoSession;

/**
 * DAO for table "DRAFT".
 */
public class DraftDao extends AbstractDao<Draft, Long> {

    /**
     * createTable repeats "DRAFT" as its own literal, so a rename needs both changes.
     */
    public static final String TABLENAME = "DRAFT";

    /**
     * Properties of entity Draft. Ordinals match the column order in createTable and readEntity.
     */
    public static class Properties {
        /**
         * This is a nullable Long key; null on a new Draft lets SQLite assign _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "CREATE_TIME");
        /**
         * The shown flag is stored as INTEGER 1 or 0 in a NOT NULL column.
         */
        public final static Property Shown = new Property(4, boolean.class, "shown", false, "SHOWN");
    }

    public DraftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated creation harmless. Without it, an existing table makes
        // SQLite raise an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DRAFT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"CONTENT\" TEXT," + // 2: content
                "\"CREATE_TIME\" INTEGER NOT NULL," + // 3: createTime
                "\"SHOWN\" INTEGER NOT NULL);"); // 4: shown
    }

    /**
     * Binds at ordinal + 1: id at 1, uuid at 2, content at 3, createTime at 4 and shown at 5.
     * Bindings are cleared first because the statement is reused, so a null uuid or content is
     * stored as NULL rather than keeping the previous draft's text.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Draft entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getCreateTime());
        // true is stored as 1 and false as 0.
        stmt.bindLong(5, entity.getShown() ? 1L : 0L);
    }

    /**
     * Performs the same bindings for the raw SQLiteStatement path. It must stay identical to the
     * DatabaseStatement overload so that both paths store the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Draft entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getShown() ? 1L : 0L);
    }

    /**
     * Returns null for a NULL _id instead of a 0 that getLong would produce.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads offset + 0 to offset + 4 in constructor order. A NULL uuid or content gives null, and
     * shown is true for any non-zero value.
     */
    @Override
    public Draft readEntity(Cursor cursor, int offset) {
        Draft entity = new Draft( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.getLong(offset + 3), // createTime
            cursor.getShort(offset + 4) != 0 // shown
        );
        return entity;
    }

    /**
     * Refills an existing Draft in place, using the same offsets as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, Draft entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
        entity.setShown(cursor.getShort(offset + 4) != 0);
    }

    /**
     * Writes the generated row id back, so hasKey becomes true and a later save updates the row
     * instead of inserting it again.
     */
    @Override
    protected final Long updateKeyAfterInsert(Draft entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity yields null rather than an exception.
     */
    @Override
    public Long getKey(Draft entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity; true only once an id is set.
     */
    @Override
    public boolean hasKey(Draft entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
