/*
 * Maps RecordModel objects to the RECORD_MODEL table. The columns run _id, UUID, NAME, CONTENT,
 * POSITION, UPDATE_TIME, IS_DELETE, IS_SYNC. AbstractDao calls createTable for the schema,
 * bindValues to write an entity into statement parameters 1 to 8, and readKey/readEntity to read
 * cursor offsets offset+0 to offset+7. The three text columns and the id may be NULL. The int,
 * long and boolean columns are NOT NULL and always written. The two booleans are stored as INTEGER
 * 0 or 1 and turned back into booleans on read. updateKeyAfterInsert puts the new row id into the
 * entity after an insert.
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
 * DAO for table "RECORD_MODEL".
 */
public class RecordModelDao extends AbstractDao<RecordModel, Long> {

    public static final String TABLENAME = "RECORD_MODEL";

    /**
     * Properties of entity RecordModel. Ordinals match the column order in createTable and readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Position = new Property(4, int.class, "position", false, "POSITION");
        public final static Property UpdateTime = new Property(5, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property IsDelete = new Property(6, boolean.class, "isDelete", false, "IS_DELETE");
        public final static Property IsSync = new Property(7, boolean.class, "isSync", false, "IS_SYNC");
    }

    public RecordModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, so the call does nothing when the
        // table exists; false makes it fail then.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"NAME\" TEXT," + // 2: name
                "\"CONTENT\" TEXT," + // 3: content
                "\"POSITION\" INTEGER NOT NULL," + // 4: position
                "\"UPDATE_TIME\" INTEGER NOT NULL," + // 5: updateTime
                "\"IS_DELETE\" INTEGER NOT NULL," + // 6: isDelete
                "\"IS_SYNC\" INTEGER NOT NULL);"); // 7: isSync
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordModel entity) {
        // The statement is reused for many entities, so clearing turns every skipped parameter
        // into NULL instead of keeping an earlier entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id NULL, and as INTEGER PRIMARY KEY it then takes the row id SQLite
        // assigns.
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

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        // From here on, the values are primitives bound without null checks, matching the NOT NULL
        // columns.
        stmt.bindLong(5, entity.getPosition());
        stmt.bindLong(6, entity.getUpdateTime());
        // SQLite has no boolean type, so true is stored as 1 and false as 0. For example, a
        // deleted template binds 1L at parameter 7.
        stmt.bindLong(7, entity.getIsDelete() ? 1L : 0L);
        stmt.bindLong(8, entity.getIsSync() ? 1L : 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload, for SQLiteStatement; change both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordModel entity) {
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

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getPosition());
        stmt.bindLong(6, entity.getUpdateTime());
        stmt.bindLong(7, entity.getIsDelete() ? 1L : 0L);
        stmt.bindLong(8, entity.getIsSync() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset locates this entity's first column in the cursor; a NULL _id returns null rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecordModel readEntity(Cursor cursor, int offset) {
        // Booleans come back as getShort(...) != 0, so any nonzero value counts as true. For
        // example, a stored 1 at offset+6 gives isDelete true and 0 gives false. The nullable text
        // columns are checked with isNull first.
        RecordModel entity = new RecordModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.getInt(offset + 4), // position
            cursor.getLong(offset + 5), // updateTime
            cursor.getShort(offset + 6) != 0, // isDelete
            cursor.getShort(offset + 7) != 0 // isSync
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecordModel entity, int offset) {
        // Overwrites every field of an existing instance from the same offsets the constructing
        // overload uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPosition(cursor.getInt(offset + 4));
        entity.setUpdateTime(cursor.getLong(offset + 5));
        entity.setIsDelete(cursor.getShort(offset + 6) != 0);
        entity.setIsSync(cursor.getShort(offset + 7) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(RecordModel entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; keeping it lets later updates and deletes
        // of this object find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecordModel entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecordModel entity) {
        // Calls getId on entity directly, so a null entity is not allowed here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Says RecordModel objects may be written into in place, as the filling readEntity
        // overload and updateKeyAfterInsert do.
        return true;
    }
}
