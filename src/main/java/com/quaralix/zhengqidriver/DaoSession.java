/*
 * Gives each session its own CalDisEntityDao, backed by a cloned config so that the session's
 * entity cache (its identity scope) is not shared with other sessions. clear() empties that cache.
 */
package com.quaralix.zhengqidriver;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import com.quaralix.zhengqidriver.db.entity.CalDisEntity;

public class DaoSession extends AbstractDaoSession {

    private final CalDisEntityDao calDisEntityDao;
          private final DaoConfig calDisEntityDaoConfig;
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
         daoConfigMap) {
        super(db);
              // The clone keeps the identity scope initialized on the next line private to this
              // session; if the DAO was not registered in DaoMaster, get returns null and this
              // line throws.
              calDisEntityDaoConfig = daoConfigMap.get(CalDisEntityDao.class).clone();
        calDisEntityDaoConfig.initIdentityScope(type);
            calDisEntityDao = new CalDisEntityDao(calDisEntityDaoConfig, this);
        // Maps the entity class to its DAO so the session's generic methods that take a
        // CalDisEntity can find the right DAO.
        registerDao(CalDisEntity.class, calDisEntityDao);
      }

    public void clear() {
                   // Drops the cached entities, so later loads in this session read fresh rows
                   // from the database.
                   calDisEntityDaoConfig.clearIdentityScope();
    }

    public CalDisEntityDao getCalDisEntityDao() {
        return calDisEntityDao;
    }


}
