/*
 * Maps Address objects to the ADDRESS table for greenDAO. createTable defines the three columns.
 * bindValues writes an entity into statement slots 1 to 3, and readEntity reads cursor columns
 * offset+0 to offset+2. These positions, the Properties ordinals and the DDL order must all agree.
 * The key is the SQLite row id, which updateKeyAfterInsert copies back into the entity.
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
 * DAO for table "ADDRESS".
 */
public class AddressDao extends AbstractDao<Address, Long> {

    public static final String TABLENAME = "ADDRESS";

    /**
     * Properties of entity Address. Ordinals match the column order in createTable and readEntity.
     */
    public static class Properties {
        /**
         * The primary-key Property maps to column "_id", and its ordinal 0 is the position used
         * everywhere below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property CreateTime = new Property(2, long.class, "createTime", false, "CREATE_TIME");
    }

    public AddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running the statement on an existing table does nothing instead
        // of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CREATE_TIME\" INTEGER NOT NULL);"); // 2: createTime
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Address entity) {
        // A null field is left unbound instead of bound as null. Clearing first makes sure a
        // reused statement writes NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite chooses a new row id for the INTEGER PRIMARY
        // KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // createTime is a primitive and is always bound, which matches its NOT NULL column.
        stmt.bindLong(3, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Address entity) {
        // This overload mirrors the one above for the platform statement type, so both must change
        // together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getCreateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which lets them follow other
        // columns in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Address readEntity(Cursor cursor, int offset) {
        // name may come back null, but createTime cannot, because its column is NOT NULL.
        Address entity = new Address( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getLong(offset + 2) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Address entity, int offset) {
        // This refreshes an existing object in place, overwriting every field from the cursor.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Address entity, long rowId) {
        // Because INTEGER PRIMARY KEY aliases the row id, the insert's row id is the new _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Address entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Address entity) {
        // An entity with no id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows readEntity to refresh objects in place and keys to be written back
        // after inserts.
        return true;
    }
}
