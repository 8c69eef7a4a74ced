/*
 * Maps Category objects to the CATEGORY table for greenDAO. createTable declares nine columns,
 * bindValues fills statement slots 1 to 9, and readEntity reads cursor columns offset+0 to
 * offset+8. The Properties ordinals, the DDL order and both directions of binding must stay
 * aligned, because a single shift would put one field's value in the next field's column. The key
 * is the SQLite row id, which updateKeyAfterInsert copies back into the entity.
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
 * DAO for table "CATEGORY".
 */
public class CategoryDao extends AbstractDao<Category, Long> {

    public static final String TABLENAME = "CATEGORY";

    /**
     * Properties of entity Category. Ordinals match the column order in createTable and readEntity.
     */
    public static class Properties {
        /**
         * The id Property maps to "_id" at ordinal 0. The remaining properties follow the
         * constructor's argument order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * count and the other primitive properties map to NOT NULL columns, because a primitive
         * field always has a value to write.
         */
        public final static Property Count = new Property(3, int.class, "count", false, "COUNT");
        public final static Property CreateTime = new Property(4, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(5, long.class, "updateTime", false, "UPDATE_TIME");
        /**
         * The boolean properties are stored as INTEGER columns holding 0 or 1.
         */
        public final static Property IsDeleted = new Property(6, boolean.class, "isDeleted", false, "IS_DELETED");
        public final static Property IsSynced = new Property(7, boolean.class, "isSynced", false, "IS_SYNCED");
        public final static Property RecordModelId = new Property(8, String.class, "recordModelId", false, "RECORD_MODEL_ID");
    }

    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched instead of causing an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"NAME\" TEXT," + // 2: name
                "\"COUNT\" INTEGER NOT NULL," + // 3: count
                "\"CREATE_TIME\" INTEGER NOT NULL," + // 4: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL," + // 5: updateTime
                "\"IS_DELETED\" INTEGER NOT NULL," + // 6: isDeleted
                "\"IS_SYNCED\" INTEGER NOT NULL," + // 7: isSynced
                "\"RECORD_MODEL_ID\" TEXT);"); // 8: recordModelId
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Category entity) {
        // Null strings are skipped instead of bound as null, so clearing first prevents a reused
        // statement from writing the previous entity's uuid, name or recordModelId.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns a fresh row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // Primitive fields are bound on every call. A count of 0 is stored as 0, not as NULL.
        stmt.bindLong(4, entity.getCount());
        stmt.bindLong(5, entity.getCreateTime());
        stmt.bindLong(6, entity.getUpdateTime());
        // true is bound as 1 and false as 0. readEntity reverses this by testing for a nonzero
        // value.
        stmt.bindLong(7, entity.getIsDeleted() ? 1L : 0L);
        stmt.bindLong(8, entity.getIsSynced() ? 1L : 0L);

        String recordModelId = entity.getRecordModelId();
        if (recordModelId != null) {
            stmt.bindString(9, recordModelId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Category entity) {
        // This overload duplicates the one above for the platform statement type, so a column
        // change must be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getCount());
        stmt.bindLong(5, entity.getCreateTime());
        stmt.bindLong(6, entity.getUpdateTime());
        stmt.bindLong(7, entity.getIsDeleted() ? 1L : 0L);
        stmt.bindLong(8, entity.getIsSynced() ? 1L : 0L);

        String recordModelId = entity.getRecordModelId();
        if (recordModelId != null) {
            stmt.bindString(9, recordModelId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which allows joins that put
        // other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // Each argument reads the column with the same ordinal. For example, a row holding
        // IS_DELETED 1 and IS_SYNCED 0 gives isDeleted true and isSynced false.
        Category entity = new Category( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // count
            cursor.getLong(offset + 4), // createTime
            cursor.getLong(offset + 5), // updateTime
            cursor.getShort(offset + 6) != 0, // isDeleted
            cursor.getShort(offset + 7) != 0, // isSynced
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // recordModelId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        // This refreshes an existing Category in place. It follows the same column order as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCount(cursor.getInt(offset + 3));
        entity.setCreateTime(cursor.getLong(offset + 4));
        entity.setUpdateTime(cursor.getLong(offset + 5));
        entity.setIsDeleted(cursor.getShort(offset + 6) != 0);
        entity.setIsSynced(cursor.getShort(offset + 7) != 0);
        entity.setRecordModelId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(Category entity, long rowId) {
        // _id is an alias of the row id, so the id written back here equals the stored primary
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Category entity) {
        // A null entity returns a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Category entity) {
        // A Category without an id counts as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits in-place refresh and writing the key back after insert.
        return true;
    }
}
