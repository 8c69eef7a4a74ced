/*
 * Maps DDIM objects to and from the DDIM SQLite table through greenDAO's AbstractDao. createTable
 * defines six columns whose order matches the Properties ordinals. bindValues writes an entity
 * into a statement by those positions, and readKey and readEntity rebuild keys and entities from
 * cursor columns at the same positions. After an insert, updateKeyAfterInsert stores the row id
 * back into the entity, so hasKey then reports it as stored.
 */
package com.eldaza.day.gallery;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.DaoSession;

/**
 * DAO for table "DDIM".
*/
public class DDIMDao extends AbstractDao<DDIM, Long> {

    public static final String TABLENAME = "DDIM";

    /**
     * Properties of entity DDIM.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in a cursor row and, plus one, its bind index.
         * Reordering a property needs the same change in createTable, bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property U = new Property(1, String.class, "u", false, "U");
        public final static Property S = new Property(2, String.class, "s", false, "S");
        public final static Property Us = new Property(3, String.class, "us", false, "US");
        public final static Property Dt = new Property(4, long.class, "dt", false, "DT");
        public final static Property T = new Property(5, int.class, "t", false, "T");
    }


    public DDIMDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "DDIM" (...), so running
        // it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DDIM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"U\" TEXT," + // 1: u
                "\"S\" TEXT," + // 2: s
                "\"US\" TEXT," + // 3: us
                "\"DT\" INTEGER NOT NULL ," + // 4: dt
                "\"T\" INTEGER NOT NULL );"); // 5: t
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DDIM entity) {
        // A null field is simply left unbound, so clearing first makes it NULL instead of keeping
        // a value left over from an earlier use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so ordinal 0 binds at 1. Leaving id unbound lets SQLite
            // assign the INTEGER PRIMARY KEY itself.
            stmt.bindLong(1, id);
        }
 
        String u = entity.getU();
        if (u != null) {
            stmt.bindString(2, u);
        }
 
        String s = entity.getS();
        if (s != null) {
            stmt.bindString(3, s);
        }
 
        String us = entity.getUs();
        if (us != null) {
            stmt.bindString(4, us);
        }
        // dt and t are primitives stored in NOT NULL columns, so they are bound every time.
        stmt.bindLong(5, entity.getDt());
        stmt.bindLong(6, entity.getT());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DDIM entity) {
        // Same mapping as the DatabaseStatement overload, for the platform SQLiteStatement type;
        // the two must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String u = entity.getU();
        if (u != null) {
            stmt.bindString(2, u);
        }
 
        String s = entity.getS();
        if (s != null) {
            stmt.bindString(3, s);
        }
 
        String us = entity.getUs();
        if (us != null) {
            stmt.bindString(4, us);
        }
        stmt.bindLong(5, entity.getDt());
        stmt.bindLong(6, entity.getT());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id; a NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DDIM readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the row may sit inside a wider result. Nullable
        // text columns become null, while dt and t are read directly because their columns cannot
        // be NULL.
        DDIM entity = new DDIM( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // u
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // s
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // us
            cursor.getLong(offset + 4), // dt
            cursor.getInt(offset + 5) // t
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DDIM entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setU(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setS(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUs(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDt(cursor.getLong(offset + 4));
        entity.setT(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DDIM entity, long rowId) {
        // Copies the new row id into the entity, so later updates or deletes on the same object
        // reach the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DDIM entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DDIM entity) {
        // A null id marks an entity that was never inserted. The entity itself must be non-null
        // here, whereas getKey accepts null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
