/*
 * Opens the "phoneix-db" database once per process and hands out DAO-backed helpers. getInstance
 * builds the single DbManager, whose constructor opens a writable database and creates the
 * DaoMaster and one shared DaoSession. getIflytekChatDbHelper then lazily wraps that session's
 * IflytekChatDao and reuses the same helper afterwards.
 */
package com.dorretor.business.greendao.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorretor.business.greendao.core.DbCore;
import com.dorretor.business.greendao.dao.DaoMaster;
import com.dorretor.business.greendao.dao.DaoSession;
import com.dorretor.business.greendao.helper.IflytekChatDbHelper;

/**
 * Greendao -- Manager -- DbManager
 */

public class DbManager {
    private static final String DB_NAME = "phoneix-db";//数据库名称
    /**
     * volatile lets the unlocked first null check see a fully built instance.
     */
    private static volatile DbManager instance;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private IflytekChatDbHelper iflytekChatDbHelper;

    /**
     * 使用单例模式获得操作数据库的对象
     */
    public DbManager(Context context) {
        Log.i("tim", "DataService");
        DbCore core = new DbCore(context, DB_NAME, null);
        SQLiteDatabase db = core.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public static DbManager getInstance(Context context) {
        // The context is used only by the first call; later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager(context);
                }
            }
        }
        return instance;
    }

    public IflytekChatDbHelper getIflytekChatDbHelper() {
        if (iflytekChatDbHelper == null) {
            iflytekChatDbHelper = new IflytekChatDbHelper(daoSession.getIflytekChatDao());
        }
        return iflytekChatDbHelper;
    }
}
