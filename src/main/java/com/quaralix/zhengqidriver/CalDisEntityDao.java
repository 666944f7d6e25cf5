/*
 * Maps CalDisEntity objects to rows of the CAL_DIS_ENTITY SQLite table for greenDAO. The rows hold
 * a nullable id, the O_ID, DIS and W_T values, and a location fix made of coordinates, accuracy,
 * altitude, bearing, speed, time, provider and two integer status fields. createTable and
 * dropTable define the table. bindValues writes an entity into a prepared statement by parameter
 * position, and the readKey and readEntity methods read it back from cursor columns in the same
 * order, shifted by an offset. The Properties ordinals, the CREATE TABLE column order, the
 * one-based bind indices and the zero-based cursor indices must all agree, or values land in the
 * wrong fields.
 */
package com.quaralix.zhengqidriver;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quaralix.zhengqidriver.db.entity.CalDisEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CalDisEntityDao extends AbstractDao<CalDisEntity, Long> {

    /**
     * The SQL in createTable and dropTable hard-codes this same table name, so a rename has to be
     * made in all three places.
     */
    public static final String TABLENAME = "CAL_DIS_ENTITY";

    /**
     * Column metadata used to build queries; the first argument is the column's ordinal, which
     * equals its cursor offset and its bind index minus one, and only id is flagged as primary key
     * (column _id).
     */
    public static class Properties {
        /**
         * Boxed Long so an entity can have no id before its first insert; the other numeric
         * properties use primitives because their columns are NOT NULL.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property originId = new Property(1, long.class, "oId", false, "O_ID");
        public final static Property distance = new Property(2, float.class, "dis", false, "DIS");
        public final static Property wT = new Property(3, int.class, "wT", false, "W_T");
        public final static Property latitude = new Property(4, double.class, "lat", false, "LAT");
        public final static Property longitude = new Property(5, double.class, "lng", false, "LNG");
        public final static Property accuracy = new Property(6, float.class, "accuracy", false, "ACCURACY");
        public final static Property altitude = new Property(7, double.class, "altitude", false, "ALTITUDE");
        public final static Property bearing = new Property(8, float.class, "bearing", false, "BEARING");
        public final static Property speed = new Property(9, float.class, "speed", false, "SPEED");
        public final static Property time = new Property(10, long.class, "time", false, "TIME");
        /**
         * Apart from _id, provider is the only column without NOT NULL, so it is the only other
         * field that may be null.
         */
        public final static Property provider = new Property(11, String.class, "provider", false, "PROVIDER");
        public final static Property gpsAccuracyStatus = new Property(12, int.class, "gpsAccuracyStatus", false, "GPS_ACCURACY_STATUS");
        public final static Property locationType = new Property(13, int.class, "locationType", false, "LOCATION_TYPE");
    }

    ;


    public CalDisEntityDao(DaoConfig config) {
        super(config);
    }

    public CalDisEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on a database that already has the table does nothing
        // instead of failing; DaoMaster.OpenHelper.onCreate passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid, so an insert with a NULL
        // id gets a generated key, which updateKeyAfterInsert then copies back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"CAL_DIS_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"O_ID\" INTEGER NOT NULL ," + // 1: originId
                "\"DIS\" REAL NOT NULL ," + // 2: distance
                "\"W_T\" INTEGER NOT NULL ," + // 3: wT
                "\"LAT\" REAL NOT NULL ," + // 4: latitude
                "\"LNG\" REAL NOT NULL ," + // 5: longitude
                "\"ACCURACY\" REAL NOT NULL ," + // 6: accuracy
                "\"ALTITUDE\" REAL NOT NULL ," + // 7: altitude
                "\"BEARING\" REAL NOT NULL ," + // 8: bearing
                "\"SPEED\" REAL NOT NULL ," + // 9: speed
                "\"TIME\" INTEGER NOT NULL ," + // 10: time
                "\"PROVIDER\" TEXT," + // 11: provider
                "\"GPS_ACCURACY_STATUS\" INTEGER NOT NULL ," + // 12: gpsAccuracyStatus
                "\"LOCATION_TYPE\" INTEGER NOT NULL );"); // 13: locationType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAL_DIS_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CalDisEntity entity) {
        // greenDAO reuses prepared statements, and id and provider are bound only when non-null,
        // so without clearing, a null field would silently keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();

        // Leaving parameter 1 unbound stores NULL, which lets SQLite assign the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOId());
        // DIS, accuracy, bearing and speed are floats widened to double for binding; readEntity
        // narrows them back with getFloat.
        stmt.bindDouble(3, entity.getDis());
        stmt.bindLong(4, entity.getWT());
        stmt.bindDouble(5, entity.getLat());
        stmt.bindDouble(6, entity.getLng());
        stmt.bindDouble(7, entity.getAccuracy());
        stmt.bindDouble(8, entity.getAltitude());
        stmt.bindDouble(9, entity.getBearing());
        stmt.bindDouble(10, entity.getSpeed());
        stmt.bindLong(11, entity.getTime());

        // A null provider stays unbound and is stored as NULL; readEntity maps that back to null.
        String provider = entity.getProvider();
        if (provider != null) {
            stmt.bindString(12, provider);
        }
        stmt.bindLong(13, entity.getGpsAccuracyStatus());
        stmt.bindLong(14, entity.getLocationType());
    }

    /**
     * This overload for the platform SQLiteStatement binds the same values at the same positions
     * as the DatabaseStatement version, so any column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CalDisEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOId());
        stmt.bindDouble(3, entity.getDis());
        stmt.bindLong(4, entity.getWT());
        stmt.bindDouble(5, entity.getLat());
        stmt.bindDouble(6, entity.getLng());
        stmt.bindDouble(7, entity.getAccuracy());
        stmt.bindDouble(8, entity.getAltitude());
        stmt.bindDouble(9, entity.getBearing());
        stmt.bindDouble(10, entity.getSpeed());
        stmt.bindLong(11, entity.getTime());

        String provider = entity.getProvider();
        if (provider != null) {
            stmt.bindString(12, provider);
        }
        stmt.bindLong(13, entity.getGpsAccuracyStatus());
        stmt.bindLong(14, entity.getLocationType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; a NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public CalDisEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 through offset+13 in Properties ordinal order, where offset is
        // the cursor column at which this entity's columns begin; for example, with offset 3,
        // provider comes from column 14 and locationType from column 16.
        CalDisEntity entity = new CalDisEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // originId
                cursor.getFloat(offset + 2), // distance
                cursor.getInt(offset + 3), // wT
                cursor.getDouble(offset + 4), // latitude
                cursor.getDouble(offset + 5), // longitude
                cursor.getFloat(offset + 6), // accuracy
                cursor.getDouble(offset + 7), // altitude
                cursor.getFloat(offset + 8), // bearing
                cursor.getFloat(offset + 9), // speed
                cursor.getLong(offset + 10), // time
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // provider
                cursor.getInt(offset + 12), // gpsAccuracyStatus
                cursor.getInt(offset + 13) // locationType
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CalDisEntity entity, int offset) {
        // Fills an existing instance in place, using the same column mapping as the constructing
        // variant above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOId(cursor.getLong(offset + 1));
        entity.setDis(cursor.getFloat(offset + 2));
        entity.setWT(cursor.getInt(offset + 3));
        entity.setLat(cursor.getDouble(offset + 4));
        entity.setLng(cursor.getDouble(offset + 5));
        entity.setAccuracy(cursor.getFloat(offset + 6));
        entity.setAltitude(cursor.getDouble(offset + 7));
        entity.setBearing(cursor.getFloat(offset + 8));
        entity.setSpeed(cursor.getFloat(offset + 9));
        entity.setTime(cursor.getLong(offset + 10));
        entity.setProvider(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGpsAccuracyStatus(cursor.getInt(offset + 12));
        entity.setLocationType(cursor.getInt(offset + 13));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(CalDisEntity entity, long rowId) {
        // rowId is the value returned by the insert; because _id aliases the rowid, it equals the
        // stored key, so an entity inserted with a null id and given row 7 ends up with id 7.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(CalDisEntity entity) {
        // A null entity yields null here, whereas hasKey below dereferences its argument and needs
        // a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(CalDisEntity entity) {
        // An entity that has never been inserted (null id) reports no key.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO's update operations on this table.
        return true;
    }

}
