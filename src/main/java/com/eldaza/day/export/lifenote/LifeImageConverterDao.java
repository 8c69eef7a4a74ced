/*
 * Maps LifeImageConverter objects to the LIFE_IMAGE_CONVERTER table through greenDAO's
 * AbstractDao, which calls these overrides to write and read rows. The table has two nullable TEXT
 * columns and no primary key, so the key type is Void and every key hook returns null or false.
 * Writing binds the source name to parameter 1 and the target name to parameter 2. Reading takes
 * the same two columns from a cursor, starting at an offset the caller gives. The column order in
 * createTable, the Property ordinals and the bind and read positions must stay in step.
 */
package com.eldaza.day.export.lifenote;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldaza.day.data.local.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LifeImageConverterDao extends AbstractDao<LifeImageConverter, Void> {

    /**
     * createTable and dropTable write this name literally instead of using the constant, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "LIFE_IMAGE_CONVERTER";

    /**
     * Properties of entity LifeImageConverter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 are the values readEntity adds to its offset argument to find each
         * column.
         */
        public final static Property srcName = new Property(0, String.class, "srcName", false, "SRC_NAME");
        public final static Property targetName = new Property(1, String.class, "targetName", false, "TARGET_NAME");
    }


    public LifeImageConverterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIFE_IMAGE_CONVERTER\" (" + //
                "\"SRC_NAME\" TEXT," + // 0: srcName
                "\"TARGET_NAME\" TEXT);"); // 1: targetName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIFE_IMAGE_CONVERTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LifeImageConverter entity) {
        // clearBindings resets every parameter to NULL, so a null field can stay unbound and is
        // stored as NULL; without it a reused statement would keep the previous entity's value.
        stmt.clearBindings();
 
        String srcName = entity.getSrcName();
        if (srcName != null) {
            stmt.bindString(1, srcName);
        }
 
        String targetName = entity.getTargetName();
        if (targetName != null) {
            stmt.bindString(2, targetName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LifeImageConverter entity) {
        // Same binding as the DatabaseStatement overload, for the platform statement type.
        stmt.clearBindings();
 
        String srcName = entity.getSrcName();
        if (srcName != null) {
            stmt.bindString(1, srcName);
        }
 
        String targetName = entity.getTargetName();
        if (targetName != null) {
            stmt.bindString(2, targetName);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public LifeImageConverter readEntity(Cursor cursor, int offset) {
        LifeImageConverter entity = new LifeImageConverter( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // srcName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // targetName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LifeImageConverter entity, int offset) {
        // Fills an existing entity in place instead of creating a new one; a NULL column sets the
        // matching field to null.
        entity.setSrcName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTargetName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(LifeImageConverter entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(LifeImageConverter entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(LifeImageConverter entity) {
        return false;
    }

}
