package com.dorretor.framework.greendao.helper;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Wraps one greenDAO DAO. Writes are queued on a background thread and run in the order they were
 * posted. Reads run at once on the caller's thread.
 */
public class BaseDbHelper<T, K> {

    private AbstractDao<T, K> mDao;

    private HandlerThread mWriteHandlerThread = null;
    private Handler mWriteSubHandler = null;

    /**
     * The raw AbstractDao is not type-checked, so the caller must pass a DAO whose entity and key
     * types match T and K.
     */
    public BaseDbHelper(AbstractDao mDao) {
        this.mDao = mDao;
    }

    /**
     * The write thread is created lazily on first use. The class-wide lock stops two callers from
     * creating two threads at once, but each helper instance still gets its own thread and queue.
     */
    public Handler getWriteDbHandler() {
        if (mWriteSubHandler == null || mWriteHandlerThread == null) {
            synchronized (BaseDbHelper.class) {
                if (mWriteSubHandler == null || mWriteHandlerThread == null) {
                    mWriteHandlerThread = new HandlerThread("WRITE_DB_THREAD");
                    mWriteHandlerThread.start();
                    mWriteSubHandler =
                            new Handler(mWriteHandlerThread.getLooper());
                }
            }
        }

        return mWriteSubHandler;
    }

    /**
     * Inserts an entity on the write thread.
     */
    public void save(T entity) {
        // Returns before the insert runs, so a query made right after may not see the entity yet.
        // Any exception thrown by the DAO surfaces on the write thread, not in the caller.
        getWriteDbHandler().post(new Runnable() {
            @Override
            public void run() {
                mDao.insert(entity);
            }
        });
    }

    public void save(T... entitys) {
        // The InTx variants apply the whole batch in one transaction.
        getWriteDbHandler().post(new Runnable() {
            @Override
            public void run() {
                mDao.insertInTx(entitys);
            }
        });
    }

    public void save(List<T> entities) {
        getWriteDbHandler().post(new Runnable() {
            @Override
            public void run() {
                mDao.insertInTx(entities);
            }
        });
    }

    /**
     * Inserts or replaces an entity on the write thread.
     */
    public void saveOrUpdate(T entity) {
        getWriteDbHandler().post(new Runnable() {
            @Override
            public void run() {
                mDao.insertOrReplace(entity);
            }
        });
    }

    public void saveOrUpdate(T... entitys) {
        getWriteDbHandler().post(new Runnable() {
            @Override
            public void run() {
                mDao.insertOrReplaceInTx(entitys);
            }
        });
    }

    public void saveOrUpdate(List<T> entities) {
        getWriteDbHandler().post(new Runnable() {
            @Override
            public void run() {
                mDao.insertOrReplaceInTx(entities);
            }
        });
    }

    /**
     * Deletes the entity with the given key on the write thread.
     *
     * @param key the key to delete
     */
    public void deleteByKey(final K key) {
        getWriteDbHandler().post(new Runnable() {
            @Override
            public void run() {
                mDao.deleteByKey(key);
            }
        });
    }

    /**
     * Deletes the given entity on the write thread.
     */
    public void delete(final T entity) {
        getWriteDbHandler().post(new Runnable() {
            @Override
            public void run() {
                mDao.delete(entity);
            }
        });
    }

    public void delete(final T... entitys) {
        getWriteDbHandler().post(new Runnable() {
            @Override
            public void run() {
                mDao.deleteInTx(entitys);
            }
        });
    }

    public void delete(final List<T> entities) {
        getWriteDbHandler().post(new Runnable() {
            @Override
            public void run() {
                mDao.deleteInTx(entities);
            }
        });
    }

    /**
     * Deletes all entities in the table of the DAO.
     */
    public void deleteAll() {
        // Only writes posted before this are cleared. Writes posted after it run later and
        // survive.
        getWriteDbHandler().post(new Runnable() {
            @Override
            public void run() {
                mDao.deleteAll();
            }
        });
    }

    public void update(T entity) {
        getWriteDbHandler().post(new Runnable() {
            @Override
            public void run() {
                mDao.update(entity);
            }
        });
    }

    public void update(T... entitys) {
        getWriteDbHandler().post(new Runnable() {
            @Override
            public void run() {
                mDao.updateInTx(entitys);
            }
        });
    }

    public void update(List<T> entities) {
        getWriteDbHandler().post(new Runnable() {
            @Override
            public void run() {
                mDao.updateInTx(entities);
            }
        });
    }

    /**
     * Loads the entity for the given PK.
     *
     * @param key a PK value
     * @return The entity loaded by the DAO
     */
    public T query(final K key) {
        // Does not wait for queued writes. Returns null when no row has this key.
        return mDao.load(key);
    }

    /**
     * Loads all available entities from the table.
     *
     * @return list of all available entities
     */
    public List<T> queryAll() {
        return mDao.loadAll();
    }

    /**
     * Executes a custom query and returns the result as a List with entities.
     *
     * @param sql           the query clause
     * @param selectionArgs the query arguments
     * @return results
     */
    public List<T> query(String sql, String... selectionArgs) {
        // selectionArgs bind to the ? placeholders in sql, in order.
        return mDao.queryRaw(sql, selectionArgs);
    }

    /**
     * Creates a new {@link QueryBuilder} for the entities of the DAO.
     */
    public QueryBuilder<T> queryBuilder() {
        return mDao.queryBuilder();
    }

    /**
     * @return The size of the table.
     */
    public long count() {
        return mDao.count();
    }

    /**
     * Reloads the entity from the database.
     */
    public void refresh(T entity) {
        // Runs immediately, not on the write thread, so a queued update may not be applied yet.
        mDao.refresh(entity);
    }

    /**
     * Removes the given entity from the identity scope.
     */
    public void detach(T entity) {
        mDao.detach(entity);
    }

}
