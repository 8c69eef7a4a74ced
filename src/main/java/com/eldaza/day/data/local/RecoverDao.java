/*
 * Maps Recover objects to the RECOVER table, whose columns are _id, UUID, CONTENT and CREATE_TIME.
 * AbstractDao calls createTable to build it, bindValues to copy an entity into statement
 * parameters 1 to 4, and readKey/readEntity to rebuild objects from cursor offsets offset+0 to
 * offset+3. The Properties ordinals follow the same order, so all of these must change together.
 * updateKeyAfterInsert keeps the SQLite row id in the entity after it is inserted.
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
 * DAO for table "RECOVER".
 */
public class RecoverDao extends AbstractDao<Recover, Long> {

    public static final String TABLENAME = "RECOVER";

    /**
     * Properties of entity Recover. Ordinals match the column order in createTable and readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "CREATE_TIME");
    }

    public RecoverDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating an existing
        // table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECOVER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"CONTENT\" TEXT," + // 2: content
                "\"CREATE_TIME\" INTEGER NOT NULL);"); // 3: createTime
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Recover entity) {
        // Clearing stops a reused statement from carrying the last entity's uuid or content when
        // this one has null there; skipped parameters become NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // When id is null, SQLite assigns _id, an INTEGER PRIMARY KEY, on insert.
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
        // createTime is a primitive, so it is always bound, as the NOT NULL column requires.
        stmt.bindLong(4, entity.getCreateTime());
    }

    /**
     * Mirrors the DatabaseStatement overload for SQLiteStatement; both must bind the same
     * positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Recover entity) {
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
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id at this entity's first column comes back as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Recover readEntity(Cursor cursor, int offset) {
        // CREATE_TIME is NOT NULL in the schema, so it is read without an isNull check; the other
        // columns are checked.
        Recover entity = new Recover( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.getLong(offset + 3) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Recover entity, int offset) {
        // Refills an existing instance from the same column offsets as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(Recover entity, long rowId) {
        // Stores SQLite's row id in the object so that later updates and deletes target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Recover entity) {
        // A null entity simply has a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Recover entity) {
        // Requires a non-null entity because getId is called on it directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to change Recover objects in place, as the filling readEntity overload
        // and updateKeyAfterInsert do.
        return true;
    }
}
