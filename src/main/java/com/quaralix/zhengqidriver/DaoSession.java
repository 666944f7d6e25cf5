package com.quaralix.zhengqidriver;

import java.util.Map;

import org.greenrobot.a.c.d;
import org.greenrobot.a.c_2;
import org.greenrobot.a.d.a;

import com.quaralix.zhengqidriver.db.entity.CalDisEntity;

public class DaoSession extends c_2 {

    private final CalDisEntityDao calDisEntityDao;
          private final a calDisEntityDaoConfig;
    public DaoSession(org.greenrobot.a.b.a db, d type, Map<Class<? extends org.greenrobot.a.a_2<?, ?>>, a>
         daoConfigMap) {
        super(db);
              // The config is cloned so each session keeps its own identity scope. This throws if
              // CalDisEntityDao was never registered.
              calDisEntityDaoConfig = daoConfigMap.get(CalDisEntityDao.class).clone();
        calDisEntityDaoConfig.initIdentityScope(type);
            calDisEntityDao = new CalDisEntityDao(calDisEntityDaoConfig, this);
        a(CalDisEntity.class, calDisEntityDao);
      }

    public void clear() {
                   // Empties only this session's cached entities. Database rows stay.
                   calDisEntityDaoConfig.clearIdentityScope();
    }

    public CalDisEntityDao getCalDisEntityDao() {
        return calDisEntityDao;
    }


}
