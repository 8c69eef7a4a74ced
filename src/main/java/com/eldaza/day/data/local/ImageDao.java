/*
 * Maps Image objects to the three-column IMAGE table: _id, UUID, LOCAL. greenDAO's AbstractDao
 * drives the hooks here. It uses createTable for the schema, bindValues to fill insert and update
 * statements, and readKey/readEntity to turn cursor rows back into objects. Parameter positions 1
 * to 3, cursor offsets offset+0 to offset+2 and the Properties ordinals must all follow that same
 * order. Once an insert finishes, updateKeyAfterInsert copies the SQLite row id into the entity.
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
 * DAO for table "IMAGE".
 */
public class ImageDao extends AbstractDao<Image, Long> {

    public static final String TABLENAME = "IMAGE";

    /**
     * Properties of entity Image. Ordinals match the column order in createTable and readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property Local = new Property(2, String.class, "local", false, "LOCAL");
    }

    public ImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so the call can be repeated safely on an existing
        // table; false makes a second creation fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"LOCAL\" TEXT);"); // 2: local
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Image entity) {
        // Clearing before binding matters because every column here is optional. Any field left
        // unbound must become NULL, not the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // With no id, _id as INTEGER PRIMARY KEY lets SQLite assign the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String local = entity.getLocal();
        if (local != null) {
            stmt.bindString(3, local);
        }
    }

    /**
     * Duplicate of the DatabaseStatement overload for SQLiteStatement; keep both in sync.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Image entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String local = entity.getLocal();
        if (local != null) {
            stmt.bindString(3, local);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at this entity's first column; a NULL _id yields null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Image readEntity(Cursor cursor, int offset) {
        // Every column is nullable here, so each value is checked with isNull before it is read.
        Image entity = new Image( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // local
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Image entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocal(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Image entity, long rowId) {
        // Copies the id SQLite assigned into the object, so later updates and deletes find this
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Image entity) {
        // Null-tolerant: a null entity has a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Image entity) {
        // entity must be non-null, because getId is called on it directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks Image objects as changeable in place, as the filling readEntity overload and
        // updateKeyAfterInsert do.
        return true;
    }
}
