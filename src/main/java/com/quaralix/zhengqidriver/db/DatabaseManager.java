/*
 * Lazily builds one shared holder of a greenDAO session on caldis.db and checks whether rows exist
 * for an order id; init must run first, or the session stays null.
 */
package com.quaralix.zhengqidriver.db;

import android.content.Context;

import com.quaralix.zhengqidriver.CalDisEntityDao;
import com.quaralix.zhengqidriver.DaoMaster;
import com.quaralix.zhengqidriver.DaoSession;

public class DatabaseManager {

    private static final String DB_NAME = "caldis.db";
    private static volatile DatabaseManager instance;
    private volatile DaoSession mDaoSession;

    private DatabaseManager() {
    }

    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * Takes the application context so no Activity is held; calling it again replaces the session.
     */
    public void init(Context context) {
        mDaoSession = DaoMaster.newDevSession(context.getApplicationContext(), DB_NAME);
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public boolean isOrderExist(long oId) {
        // Counts matches instead of loading rows; any count above zero means true.
        return mDaoSession.getCalDisEntityDao().queryBuilder()
                .where(CalDisEntityDao.Properties.originId.eq(oId)).count() > 0;
    }
}
