package com.quaralix.zhengqidriver;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.a.b.f;
import org.greenrobot.a.c.d;

public class DaoMaster extends org.greenrobot.a.b_2 {
    /**
     * Raising this makes DevOpenHelper drop and recreate the table, so every stored row is lost.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(org.greenrobot.a.b.a db, boolean ifNotExists) {
        CalDisEntityDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(org.greenrobot.a.b.a db, boolean ifExists) {
        CalDisEntityDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends org.greenrobot.a.b.b {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.a.b.a db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because a fresh database has no table yet. CREATE TABLE fails if the
            // table already exists.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all tables on upgrade!
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.a.b.a db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Any version change drops the table with IF EXISTS and then recreates it empty. Data
            // is not migrated.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Opens through DevOpenHelper, so a schema version change wipes the database.
        org.greenrobot.a.b.a db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(org.greenrobot.a.b.a db) {
        super(db, SCHEMA_VERSION);
        // Registers the DAO so its config is in the map each new session receives.
        a(CalDisEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(a, d.Session, c);
    }

    @Override
    public DaoSession newSession(d type) {
        return new DaoSession(a, type, c);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new f(db));
    }
}
