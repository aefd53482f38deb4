/*
 * Keeps one static xUtils DbManager for the whole process and wraps its common calls. Each init
 * overload opens a database by name and first closes the held manager when the name differs.
 * getFinalDb opens one lazily, with the last name or a default, so the wrappers work without an
 * explicit init. The wrappers print a DbException instead of throwing it, and return false or null
 * where a result is expected.
 */
package com.zallazo.core.db;

import android.text.TextUtils;

import com.zallazo.core.util.CoreConstants;

import java.io.File;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.IOUtil;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.SqlInfoBuilder;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 *	xUtils数据库
 */
public class CoreDB {

    /**
     * Name of the held manager's database. It stays empty until the first init, and getFinalDb
     * reuses it to reopen.
     */
    private static String db_name = "";
	private static DbManager finalDb = null;
	/**
	 * Shared by the first four init overloads. Each call sets only some fields, so a directory,
	 * version or upgrade listener set by an earlier call stays on this config for later calls.
	 */
	private static DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
        .setDbOpenListener(new DbManager.DbOpenListener() {
            @Override
            public void onDbOpened(DbManager db) {
                // Runs on every open of a manager built from this config, so those databases use
                // write-ahead logging.
                db.getDatabase().enableWriteAheadLogging();
            }
        });

	public static void init(String dbName) {
		if (finalDb != null) {
			// A matching name returns at once, so a new directory, version or listener passed with
			// the already-open name is ignored.
			if (db_name.equals(dbName)) {
				return;
			}
            // A different name closes and drops the held manager before a new one is built for the
            // new name.
            IOUtil.closeQuietly(finalDb);
            finalDb = null;
		}
        db_name = dbName;
		daoConfig.setDbName(db_name);
        finalDb = x.getDb(daoConfig);
	}

	public static void init(String targetDirectory, String dbName) {
		if (finalDb != null) {
			if (db_name.equals(dbName)) {
				return;
			}
            IOUtil.closeQuietly(finalDb);
            finalDb = null;
		}
        db_name = dbName;
		daoConfig.setDbName(db_name).setDbDir(new File(targetDirectory));
        finalDb = x.getDb(daoConfig);
	}

	public static void init(String dbName, int dbVersion, final DbManager.DbUpgradeListener dbUpdateListener) {
		if (finalDb != null) {
			if (db_name.equals(dbName)) {
				return;
			}
            IOUtil.closeQuietly(finalDb);
            finalDb = null;
		}
        db_name = dbName;
		daoConfig.setDbName(db_name).setDbVersion(dbVersion).setDbUpgradeListener(dbUpdateListener);
        finalDb = x.getDb(daoConfig);
	}

	public static void init(String targetDirectory, String dbName, int dbVersion, final DbManager.DbUpgradeListener dbUpdateListener) {
		if (finalDb != null) {
			if (db_name.equals(dbName)) {
				return;
			}
            IOUtil.closeQuietly(finalDb);
            finalDb = null;
		}
        db_name = dbName;
		daoConfig.setDbDir(new File(targetDirectory)).setDbName(db_name).setDbVersion(dbVersion).setDbUpgradeListener(dbUpdateListener);
        finalDb = x.getDb(daoConfig);
	}

	/**
	 * The caller's config is used as given and the shared one is left untouched, so write-ahead
	 * logging is on only if that config enables it.
	 */
	public static void init(DbManager.DaoConfig daoConfig) {
		if (finalDb != null) {
			if (db_name.equals(daoConfig.getDbName())) {
				return;
			}
            IOUtil.closeQuietly(finalDb);
            finalDb = null;
		}
        db_name = daoConfig.getDbName();
        finalDb = x.getDb(daoConfig);
	}

	/**
	 * 获取实例化好的FinalDB对象
	 */
	public static DbManager getFinalDb() {
		if (finalDb == null) {
            // With no init yet, the database takes the default name; after an init it reopens
            // under the last name.
            if(TextUtils.isEmpty(db_name)) {
                db_name = CoreConstants.DEFAULT_DB_NAME;
            }
            init(db_name);
        }
		return finalDb;
	}

	/**
	 * Going through getFinalDb means the first call opens the database. A failed save is only
	 * printed, so the caller cannot tell it failed.
	 */
	public static void save(Object entity) {
		try {
			getFinalDb().save(entity);
		} catch (DbException e) {
            e.printStackTrace();
		}
	}

	public static boolean saveBindId(Object entity) {
        boolean result = false;
		try {
            // Stays false when the save throws.
            result = getFinalDb().saveBindingId(entity);
		} catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

	public static void update(Object entity) {
		try {
			getFinalDb().update(entity);
		} catch (DbException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Writes the entity's columns into the rows that strWhere, an SQL condition, selects.
	 */
	public static void update(Object entity, String strWhere) {
		try {
			// Builds a value for every column of the entity's table, so all columns of the
			// matching rows are overwritten.
			List<KeyValue> values = SqlInfoBuilder.entity2KeyValueList(getFinalDb().getTable(entity.getClass()), entity);
			getFinalDb().update(entity.getClass(), WhereBuilder.b().expr(strWhere), values.toArray(new KeyValue[values.size()]));
		} catch (DbException e) {
            e.printStackTrace();
        }
	}

	public static void delete(Object entity) {
		try {
			getFinalDb().delete(entity);
		} catch (DbException e) {
            e.printStackTrace();
		}
	}

	public static void deleteById(Class<?> clazz, Object idValue) throws DbException {
		try {
			getFinalDb().deleteById(clazz, idValue);
		} catch (DbException e) {
            e.printStackTrace();
		}
	}

	public static void dropTable(Class<?> clazz) {
		try {
			getFinalDb().dropTable(clazz);
		} catch (DbException e) {
            e.printStackTrace();
		}
	}

	public static void dropDb() {
		try {
			getFinalDb().dropDb();
		} catch (DbException e) {
            e.printStackTrace();
		}
	}

	public static <T> T findById(Class<T> clazz, Object idValue) throws DbException {
        T result = null;
		try {
            // Stays null when the row is missing or the query throws, since the exception is
            // caught here.
            result = getFinalDb().findById(clazz, idValue);
		} catch (DbException e) {
            e.printStackTrace();
		}
        return result;
	}

	public static <T> List<T> findAll(Class<T> clazz) {
		List<T> result = null;
		try {
            // Stays null if the query throws.
            result = getFinalDb().findAll(clazz);
		} catch (DbException e) {
            e.printStackTrace();
		}
		return result;
	}

	public static String getDb_name() {
		return db_name;
	}
}
