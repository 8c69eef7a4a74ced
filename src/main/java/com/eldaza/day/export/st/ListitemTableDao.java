/*
 * Maps rows of the LISTITEM_TABLE SQLite table, which has nine nullable TEXT columns, to and from
 * ListitemTable objects through greenDAO's AbstractDao. The column order is shared by several
 * places that must stay in step: the Properties ordinals, the createTable column list, the 1-based
 * bind indices in both bindValues overloads, and the cursor offsets in both readEntity overloads.
 * The table declares no primary key, so the key type is Void and every key hook returns null or
 * false.
 */
package com.eldaza.day.export.st;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LISTITEM_TABLE".
*/
public class ListitemTableDao extends AbstractDao<ListitemTable, Void> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "LISTITEM_TABLE";

    /**
     * Properties of entity ListitemTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal, which is also the column's position in
         * the cursor. For example, image2 has ordinal 3, is read at offset + 3 and is bound at
         * index 4. The false argument marks the property as not being a primary key, which holds
         * for all nine.
         */
        public final static Property text = new Property(0, String.class, "text", false, "TEXT");
        public final static Property location = new Property(1, String.class, "location", false, "LOCATION");
        public final static Property image = new Property(2, String.class, "image", false, "IMAGE");
        public final static Property image2 = new Property(3, String.class, "image2", false, "IMAGE2");
        public final static Property image3 = new Property(4, String.class, "image3", false, "IMAGE3");
        public final static Property image4 = new Property(5, String.class, "image4", false, "IMAGE4");
        public final static Property weather = new Property(6, String.class, "weather", false, "WEATHER");
        public final static Property datetime = new Property(7, String.class, "datetime", false, "DATETIME");
        public final static Property audio = new Property(8, String.class, "audio", false, "AUDIO");
    }


    /**
     * daoSession may be null, as the importer passes it, when the DAO is used on its own against a
     * database opened outside any session.
     */
    public ListitemTableDao(DaoConfig config, AbstractDaoSession daoSession) {

        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared as primary key, so rows are identified only by SQLite's hidden
        // rowid, which this class never reads.
        db.execSQL("CREATE TABLE " + constraint + "\"LISTITEM_TABLE\" (" +
                "\"TEXT\" TEXT," + // 0: text
                "\"LOCATION\" TEXT," + // 1: location
                "\"IMAGE\" TEXT," + // 2: image
                "\"IMAGE2\" TEXT," + // 3: image2
                "\"IMAGE3\" TEXT," + // 4: image3
                "\"IMAGE4\" TEXT," + // 5: image4
                "\"WEATHER\" TEXT," + // 6: weather
                "\"DATETIME\" TEXT," + // 7: datetime
                "\"AUDIO\" TEXT);"); // 8: audio
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so that dropping an absent table does not throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LISTITEM_TABLE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ListitemTable entity) {
        // The statement can be reused across entities, and a null field is simply left unbound.
        // Without this clear, a null field would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        String text = entity.getText();
        if (text != null) {
            // SQLite bind indices start at 1, so each column's index is its Property ordinal plus
            // one; text has ordinal 0 and is bound at index 1.
            stmt.bindString(1, text);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(2, location);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
 
        String image2 = entity.getImage2();
        if (image2 != null) {
            stmt.bindString(4, image2);
        }
 
        String image3 = entity.getImage3();
        if (image3 != null) {
            stmt.bindString(5, image3);
        }
 
        String image4 = entity.getImage4();
        if (image4 != null) {
            stmt.bindString(6, image4);
        }
 
        String weather = entity.getWeather();
        if (weather != null) {
            stmt.bindString(7, weather);
        }
 
        String datetime = entity.getDatetime();
        if (datetime != null) {
            stmt.bindString(8, datetime);
        }
 
        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(9, audio);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ListitemTable entity) {
        // Binds exactly as the DatabaseStatement overload above, but for the raw Android statement
        // type, so a column change must be made in both overloads.
        stmt.clearBindings();
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(1, text);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(2, location);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
 
        String image2 = entity.getImage2();
        if (image2 != null) {
            stmt.bindString(4, image2);
        }
 
        String image3 = entity.getImage3();
        if (image3 != null) {
            stmt.bindString(5, image3);
        }
 
        String image4 = entity.getImage4();
        if (image4 != null) {
            stmt.bindString(6, image4);
        }
 
        String weather = entity.getWeather();
        if (weather != null) {
            stmt.bindString(7, weather);
        }
 
        String datetime = entity.getDatetime();
        if (datetime != null) {
            stmt.bindString(8, datetime);
        }
 
        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(9, audio);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is nothing to read at any offset.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ListitemTable readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, so with offset 0,
        // datetime is read from column 7. A NULL cell stays null rather than being fetched as a
        // string.
        ListitemTable entity = new ListitemTable(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // text
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // location
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // image
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // image2
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // image3
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // image4
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // weather
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // datetime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // audio
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ListitemTable entity, int offset) {
        // Refills an existing instance in place, using the same offset-to-field mapping as the
        // constructor path above.
        entity.setText(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLocation(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage2(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImage3(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImage4(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWeather(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDatetime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAudio(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(ListitemTable entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ListitemTable entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ListitemTable entity) {
        // This is consistent with getKey always returning null: no entity ever counts as having a
        // key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
