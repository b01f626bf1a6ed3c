/*
 * Reads stored IflytekChat records through the greenDAO DAO passed in, adding a time-bounded page
 * query to the generic helper.
 */
package com.dorretor.business.greendao.helper;

import com.dorretor.business.bean.IflytekChat;
import com.dorretor.business.greendao.dao.IflytekChatDao;
import com.dorretor.framework.greendao.helper.BaseDbHelper;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Greendao -- DbHelper -- IflytekChatDbHelper
 */

public class IflytekChatDbHelper extends BaseDbHelper<IflytekChat, Long> {

    public IflytekChatDbHelper(AbstractDao dao) {
        super(dao);
    }

    // 根据时间倒序查询记录
    public List<IflytekChat> queryListByTime(String createTime, int limit) {
        QueryBuilder<IflytekChat> qb = queryBuilder();
        // The strict lt excludes the record at createTime itself. Passing back the oldest
        // createTime of one page therefore returns the next older page of up to limit rows, newest
        // first.
        qb.where(IflytekChatDao.Properties.CreateTime.lt(createTime))
                .orderDesc(IflytekChatDao.Properties.CreateTime)
                .limit(limit);
        return qb.list();
    }
}
