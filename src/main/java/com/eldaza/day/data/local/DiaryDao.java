/*
 * Maps Diary objects to rows of the DIARY SQLite table for greenDAO. createTable defines 37
 * columns, Properties numbers them 0 to 36, the two bindValues methods write an entity into a
 * statement, and the two readEntity methods build or refill an entity from a cursor. These four
 * places are linked by position, not by name: property ordinal n is bind index n + 1 and cursor
 * column offset + n. A column added or moved in only one of them silently shifts every value after
 * it. greenDAO calls bindValues to insert or update, then updateKeyAfterInsert to store the
 * generated id, and calls readKey and readEntity to load query results.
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
 * DAO for table "DIARY".
 */
public class DiaryDao extends AbstractDao<Diary, Long> {

    /**
     * createTable spells "DIARY" out as its own literal instead of using this constant, so
     * renaming the table means changing both.
     */
    public static final String TABLENAME = "DIARY";

    /**
     * Properties of entity Diary. Ordinals match the column order in createTable and readEntity.
     */
    public static class Properties {
        /**
         * This is the only primary-key property. It is a boxed Long so that an unsaved entity can
         * carry null and let SQLite assign _id on insert, which updateKeyAfterInsert then copies
         * back.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        /**
         * Primitive properties (long, int, double, boolean) have no null state. Their columns are
         * therefore declared NOT NULL and are always bound, while String properties may stay NULL.
         */
        public final static Property CreateTime = new Property(2, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(3, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Images = new Property(4, String.class, "images", false, "IMAGES");
        public final static Property LocalImages = new Property(5, String.class, "localImages", false, "LOCAL_IMAGES");
        public final static Property City = new Property(6, String.class, "city", false, "CITY");
        public final static Property Address = new Property(7, String.class, "address", false, "ADDRESS");
        public final static Property Temperature = new Property(8, String.class, "temperature", false, "TEMPERATURE");
        public final static Property Weather = new Property(9, String.class, "weather", false, "WEATHER");
        public final static Property Color = new Property(10, String.class, "color", false, "COLOR");
        public final static Property DayOfMonth = new Property(11, int.class, "dayOfMonth", false, "DAY_OF_MONTH");
        public final static Property MonthOfYear = new Property(12, int.class, "monthOfYear", false, "MONTH_OF_YEAR");
        public final static Property Year = new Property(13, int.class, "year", false, "YEAR");
        public final static Property Latitude = new Property(14, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(15, double.class, "longitude", false, "LONGITUDE");
        /**
         * Boolean properties such as this one are stored as INTEGER 1 or 0 and read back as true
         * for any non-zero value.
         */
        public final static Property Deleted = new Property(16, boolean.class, "deleted", false, "DELETED");
        public final static Property Uuid = new Property(17, String.class, "uuid", false, "UUID");
        public final static Property IsSynced = new Property(18, boolean.class, "isSynced", false, "IS_SYNCED");
        public final static Property IsHidden = new Property(19, boolean.class, "isHidden", false, "IS_HIDDEN");
        public final static Property Device = new Property(20, String.class, "device", false, "DEVICE");
        public final static Property Category = new Property(21, String.class, "category", false, "CATEGORY");
        public final static Property Type = new Property(22, String.class, "type", false, "TYPE");
        public final static Property Audio = new Property(23, String.class, "audio", false, "AUDIO");
        public final static Property LocalAudio = new Property(24, String.class, "localAudio", false, "LOCAL_AUDIO");
        public final static Property Title = new Property(25, String.class, "title", false, "TITLE");
        public final static Property ContentType = new Property(26, int.class, "contentType", false, "CONTENT_TYPE");
        public final static Property RecordTime = new Property(27, long.class, "recordTime", false, "RECORD_TIME");
        public final static Property IsForce = new Property(28, boolean.class, "isForce", false, "IS_FORCE");
        public final static Property Tag = new Property(29, String.class, "tag", false, "TAG");
        public final static Property HistoryTime = new Property(30, long.class, "historyTime", false, "HISTORY_TIME");
        public final static Property Draw = new Property(31, String.class, "draw", false, "DRAW");
        public final static Property LocalDraw = new Property(32, String.class, "localDraw", false, "LOCAL_DRAW");
        public final static Property Top = new Property(33, long.class, "top", false, "TOP");
        public final static Property Bt = new Property(34, int.class, "bt", false, "BT");
        public final static Property M = new Property(35, int.class, "m", false, "M");
        /**
         * The last ordinal is 36, so a row has 37 columns and the bind indices run from 1 to 37.
         */
        public final static Property Ind = new Property(36, int.class, "ind", false, "IND");
    }

    /**
     * DaoConfig supplies the database, the column metadata greenDAO gathers from the Properties
     * class, and the prepared statements that bindValues fills.
     */
    public DiaryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS "DIARY" and
        // does nothing if the table is already there. When it is false, SQLite raises an error if
        // the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here fixes the cursor positions that readEntity reads, and each
        // trailing number is the matching property ordinal. Because _id is declared INTEGER
        // PRIMARY KEY, it is an alias for SQLite's rowid, so a NULL _id on insert receives the
        // next free rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"DIARY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CONTENT\" TEXT," + // 1: content
                "\"CREATE_TIME\" INTEGER NOT NULL," + // 2: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL," + // 3: updateTime
                "\"IMAGES\" TEXT," + // 4: images
                "\"LOCAL_IMAGES\" TEXT," + // 5: localImages
                "\"CITY\" TEXT," + // 6: city
                "\"ADDRESS\" TEXT," + // 7: address
                "\"TEMPERATURE\" TEXT," + // 8: temperature
                "\"WEATHER\" TEXT," + // 9: weather
                "\"COLOR\" TEXT," + // 10: color
                "\"DAY_OF_MONTH\" INTEGER NOT NULL," + // 11: dayOfMonth
                "\"MONTH_OF_YEAR\" INTEGER NOT NULL," + // 12: monthOfYear
                "\"YEAR\" INTEGER NOT NULL," + // 13: year
                "\"LATITUDE\" REAL NOT NULL," + // 14: latitude
                "\"LONGITUDE\" REAL NOT NULL," + // 15: longitude
                "\"DELETED\" INTEGER NOT NULL," + // 16: deleted
                "\"UUID\" TEXT," + // 17: uuid
                "\"IS_SYNCED\" INTEGER NOT NULL," + // 18: isSynced
                "\"IS_HIDDEN\" INTEGER NOT NULL," + // 19: isHidden
                "\"DEVICE\" TEXT," + // 20: device
                "\"CATEGORY\" TEXT," + // 21: category
                "\"TYPE\" TEXT," + // 22: type
                "\"AUDIO\" TEXT," + // 23: audio
                "\"LOCAL_AUDIO\" TEXT," + // 24: localAudio
                "\"TITLE\" TEXT," + // 25: title
                "\"CONTENT_TYPE\" INTEGER NOT NULL," + // 26: contentType
                "\"RECORD_TIME\" INTEGER NOT NULL," + // 27: recordTime
                "\"IS_FORCE\" INTEGER NOT NULL," + // 28: isForce
                "\"TAG\" TEXT," + // 29: tag
                "\"HISTORY_TIME\" INTEGER NOT NULL," + // 30: historyTime
                "\"DRAW\" TEXT," + // 31: draw
                "\"LOCAL_DRAW\" TEXT," + // 32: localDraw
                "\"TOP\" INTEGER NOT NULL," + // 33: top
                "\"BT\" INTEGER NOT NULL," + // 34: bt
                "\"M\" INTEGER NOT NULL," + // 35: m
                "\"IND\" INTEGER NOT NULL);"); // 36: ind
    }

    /**
     * Fills the insert or update statement at index = ordinal + 1. For example, content (ordinal
     * 1) binds at 2, latitude (ordinal 14) binds at 15, and ind (ordinal 36) binds at 37. Nullable
     * fields are bound only when non-null; a skipped index stays NULL only because of the
     * clearBindings call below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Diary entity) {
        // greenDAO reuses prepared statements across entities. Without this call, a null field
        // would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        // A null id leaves _id NULL, so SQLite allocates a key. A set id writes that exact key,
        // which a plain insert rejects as a constraint violation if the row already exists.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Strings are bound only when present. An empty string is still bound and stored as empty
        // text, which is distinct from NULL.
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        // createTime and updateTime are primitive longs and are always bound, which satisfies
        // their NOT NULL columns.
        stmt.bindLong(3, entity.getCreateTime());
        stmt.bindLong(4, entity.getUpdateTime());

        String images = entity.getImages();
        if (images != null) {
            stmt.bindString(5, images);
        }

        String localImages = entity.getLocalImages();
        if (localImages != null) {
            stmt.bindString(6, localImages);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(7, city);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }

        String temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindString(9, temperature);
        }

        String weather = entity.getWeather();
        if (weather != null) {
            stmt.bindString(10, weather);
        }

        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(11, color);
        }
        // The int values are widened to long for bindLong and read back with getInt in readEntity.
        stmt.bindLong(12, entity.getDayOfMonth());
        stmt.bindLong(13, entity.getMonthOfYear());
        stmt.bindLong(14, entity.getYear());
        // Coordinates are bound as REAL. There is no null state, so a default 0.0 is stored like
        // any other value.
        stmt.bindDouble(15, entity.getLatitude());
        stmt.bindDouble(16, entity.getLongitude());
        // Each boolean is stored as 1L or 0L. readEntity turns any non-zero value back into true.
        stmt.bindLong(17, entity.getDeleted() ? 1L : 0L);

        // uuid is nullable text; no uniqueness is declared for it in createTable.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(18, uuid);
        }
        stmt.bindLong(19, entity.getIsSynced() ? 1L : 0L);
        stmt.bindLong(20, entity.getIsHidden() ? 1L : 0L);

        String device = entity.getDevice();
        if (device != null) {
            stmt.bindString(21, device);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(22, category);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(23, type);
        }

        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(24, audio);
        }

        String localAudio = entity.getLocalAudio();
        if (localAudio != null) {
            stmt.bindString(25, localAudio);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(26, title);
        }
        // contentType is an int widened to long. Its column is NOT NULL, so it is always bound.
        stmt.bindLong(27, entity.getContentType());
        stmt.bindLong(28, entity.getRecordTime());
        stmt.bindLong(29, entity.getIsForce() ? 1L : 0L);

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(30, tag);
        }
        // historyTime is a primitive long and is always bound, even when it is 0.
        stmt.bindLong(31, entity.getHistoryTime());

        String draw = entity.getDraw();
        if (draw != null) {
            stmt.bindString(32, draw);
        }

        String localDraw = entity.getLocalDraw();
        if (localDraw != null) {
            stmt.bindString(33, localDraw);
        }
        // top is a long, unlike bt, m and ind, which are ints; readEntity reads it with getLong to
        // match.
        stmt.bindLong(34, entity.getTop());
        stmt.bindLong(35, entity.getBt());
        stmt.bindLong(36, entity.getM());
        // Index 37 is the last placeholder. A new column needs its bind here, in the
        // SQLiteStatement overload, in createTable, in Properties and in both readEntity methods,
        // all at matching positions.
        stmt.bindLong(37, entity.getInd());
    }

    /**
     * Performs the same bindings as the DatabaseStatement overload, for greenDAO paths that use a
     * raw Android SQLiteStatement. The two overloads must stay identical, or a row's stored values
     * would depend on which path wrote it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Diary entity) {
        // Cleared for the same reason as in the other overload, so that skipped nullable fields
        // end up NULL rather than holding stale values.
        stmt.clearBindings();

        // As above, a null id leaves _id unbound so SQLite generates it.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        stmt.bindLong(3, entity.getCreateTime());
        stmt.bindLong(4, entity.getUpdateTime());

        String images = entity.getImages();
        if (images != null) {
            stmt.bindString(5, images);
        }

        String localImages = entity.getLocalImages();
        if (localImages != null) {
            stmt.bindString(6, localImages);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(7, city);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }

        String temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindString(9, temperature);
        }

        String weather = entity.getWeather();
        if (weather != null) {
            stmt.bindString(10, weather);
        }

        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(11, color);
        }
        stmt.bindLong(12, entity.getDayOfMonth());
        stmt.bindLong(13, entity.getMonthOfYear());
        stmt.bindLong(14, entity.getYear());
        stmt.bindDouble(15, entity.getLatitude());
        stmt.bindDouble(16, entity.getLongitude());
        // Booleans are stored as 1 or 0 here too, matching the getShort(...) != 0 reads.
        stmt.bindLong(17, entity.getDeleted() ? 1L : 0L);

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(18, uuid);
        }
        stmt.bindLong(19, entity.getIsSynced() ? 1L : 0L);
        stmt.bindLong(20, entity.getIsHidden() ? 1L : 0L);

        String device = entity.getDevice();
        if (device != null) {
            stmt.bindString(21, device);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(22, category);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(23, type);
        }

        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(24, audio);
        }

        String localAudio = entity.getLocalAudio();
        if (localAudio != null) {
            stmt.bindString(25, localAudio);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(26, title);
        }
        stmt.bindLong(27, entity.getContentType());
        stmt.bindLong(28, entity.getRecordTime());
        stmt.bindLong(29, entity.getIsForce() ? 1L : 0L);

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(30, tag);
        }
        stmt.bindLong(31, entity.getHistoryTime());

        String draw = entity.getDraw();
        if (draw != null) {
            stmt.bindString(32, draw);
        }

        String localDraw = entity.getLocalDraw();
        if (localDraw != null) {
            stmt.bindString(33, localDraw);
        }
        stmt.bindLong(34, entity.getTop());
        stmt.bindLong(35, entity.getBt());
        stmt.bindLong(36, entity.getM());
        // Index 37 must match the last bind in the other overload.
        stmt.bindLong(37, entity.getInd());
    }

    /**
     * Reads only the key at offset + 0, so greenDAO can check its identity scope for an
     * already-loaded Diary before building a new one.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first because getLong would turn a NULL into a number; a missing key
        // therefore yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new Diary from the row by reading column offset + ordinal. The offset is non-zero
     * when this entity's columns follow other columns in a joined query; for example, offset 5
     * reads id from column 5 and ind from column 41. Text columns go through isNull so that NULL
     * stays null, while primitive columns are read directly and rely on their NOT NULL constraint.
     */
    @Override
    public Diary readEntity(Cursor cursor, int offset) {
        // The arguments must follow the Diary constructor's parameter order, which here equals
        // ordinal order 0 to 36.
        Diary entity = new Diary( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.getLong(offset + 2), // createTime
            cursor.getLong(offset + 3), // updateTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // images
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // localImages
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // city
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // address
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // temperature
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // weather
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // color
            cursor.getInt(offset + 11), // dayOfMonth
            cursor.getInt(offset + 12), // monthOfYear
            cursor.getInt(offset + 13), // year
            cursor.getDouble(offset + 14), // latitude
            cursor.getDouble(offset + 15), // longitude
            cursor.getShort(offset + 16) != 0, // deleted
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // uuid
            cursor.getShort(offset + 18) != 0, // isSynced
            cursor.getShort(offset + 19) != 0, // isHidden
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // device
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // category
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // type
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // audio
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // localAudio
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // title
            cursor.getInt(offset + 26), // contentType
            cursor.getLong(offset + 27), // recordTime
            cursor.getShort(offset + 28) != 0, // isForce
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // tag
            cursor.getLong(offset + 30), // historyTime
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // draw
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // localDraw
            cursor.getLong(offset + 33), // top
            cursor.getInt(offset + 34), // bt
            cursor.getInt(offset + 35), // m
            cursor.getInt(offset + 36) // ind
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing Diary from the row, as greenDAO does when refreshing
     * an entity in place. It uses the same offsets as the constructor form, so the two must change
     * together.
     */
    @Override
    public void readEntity(Cursor cursor, Diary entity, int offset) {
        // A NULL _id sets the id to null, so hasKey then reports false for this entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
        entity.setUpdateTime(cursor.getLong(offset + 3));
        entity.setImages(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocalImages(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTemperature(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWeather(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setColor(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDayOfMonth(cursor.getInt(offset + 11));
        entity.setMonthOfYear(cursor.getInt(offset + 12));
        entity.setYear(cursor.getInt(offset + 13));
        entity.setLatitude(cursor.getDouble(offset + 14));
        entity.setLongitude(cursor.getDouble(offset + 15));
        // getShort(...) != 0 maps the stored 1 or 0 to a boolean; any other non-zero value would
        // also read as true.
        entity.setDeleted(cursor.getShort(offset + 16) != 0);
        entity.setUuid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsSynced(cursor.getShort(offset + 18) != 0);
        entity.setIsHidden(cursor.getShort(offset + 19) != 0);
        entity.setDevice(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCategory(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setType(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAudio(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLocalAudio(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTitle(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setContentType(cursor.getInt(offset + 26));
        entity.setRecordTime(cursor.getLong(offset + 27));
        entity.setIsForce(cursor.getShort(offset + 28) != 0);
        entity.setTag(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setHistoryTime(cursor.getLong(offset + 30));
        entity.setDraw(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setLocalDraw(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // top is read with getLong, matching the long it was bound as; the neighbouring bt, m and
        // ind use getInt.
        entity.setTop(cursor.getLong(offset + 33));
        entity.setBt(cursor.getInt(offset + 34));
        entity.setM(cursor.getInt(offset + 35));
        entity.setInd(cursor.getInt(offset + 36));
    }

    /**
     * Called after an insert with SQLite's new row id. For example, a rowId of 42 is written into
     * the entity so that later update or delete calls find that row, and the returned key is what
     * greenDAO records for the entity.
     */
    @Override
    protected final Long updateKeyAfterInsert(Diary entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Diary entity) {
        // Tolerates a null entity by returning null. hasKey, by contrast, requires a non-null
        // entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returns true once an id is set, either by the caller or by updateKeyAfterInsert. greenDAO's
     * save uses this to choose between update and insert.
     */
    @Override
    public boolean hasKey(Diary entity) {
        return entity.getId() != null;
    }

    /**
     * Marks Diary as an entity greenDAO may write to, as updateKeyAfterInsert does when it sets
     * the id.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
