/*
 * Generic ORMLite data access for one entity type T, with ids treated as Long. Each public
 * operation calls open(), which builds a new helper through the subclass's createDbHelper when
 * none exists or the current one is closed, runs one Dao call and closes the helper in finally, so
 * no connection stays open between calls. Single-item and plain list methods log an SQLException
 * and return null, false or nothing. The batch methods log it and rethrow it.
 */
package com.drabenex.gamescommon.database.dao;

import android.content.Context;

import com.drabenex.utils.Logger;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class AbstractDao<T> {
	/**
	 * Kept so open() can recreate the helper after each close().
	 */
	private Context context;
	protected OrmLiteSqliteOpenHelper dbHelper;

	public AbstractDao(Context context) {
		this.context = context;
	}

	// Creates the helper used to reopen the database when needed
	protected abstract OrmLiteSqliteOpenHelper createDbHelper(Context context);

	public void close() {
		if (dbHelper != null) {
			dbHelper.close();
		}
	}

	/**
	 * Returns null when the call fails, so callers must check before reading the created or
	 * updated flags.
	 */
	public Dao.CreateOrUpdateStatus createOrUpdate(Class<T> type, T item) {
		Dao.CreateOrUpdateStatus status = null;
		try {
			open();
			status = dbHelper.getDao(type).createOrUpdate(item);
		} catch (SQLException e) {
			Logger.e("AbstractDao", "ERROR IN ABSTRACTDAO", e);
		} finally {
			close();
		}

		return status;
	}

	/**
	 * All writes run inside callBatchTasks as one batch. SQLException is logged, and every
	 * exception from the batch reaches the caller.
	 */
	public void createOrUpdateAllinBatchOperation(Class<T> type, final List<T> items) throws Exception {
		try {
			open();
			final Dao<T, Long> dao = dbHelper.getDao(type);
			dao.callBatchTasks(new Callable<Boolean>() {
				@Override
				public Boolean call() throws Exception {
					for (T item : items) {
						dao.createOrUpdate(item);
					}
					return true;
				}
			});
		} catch (SQLException e) {
			Logger.e("AbstractDao", "ERROR IN ABSTRACTDAO", e);
			throw e;
		} finally {
			close();
		}
	}

	/**
	 * True only when exactly one row is deleted; an item with no matching row gives 0 and false,
	 * as does an SQLException.
	 */
	public boolean delete(Class<T> type, T item) {
		int count = 0;
		try {
			open();
			count = dbHelper.getDao(type).delete(item);
		} catch (SQLException e) {
			Logger.e("AbstractDao", "ERROR IN ABSTRACTDAO", e);
		} finally {
			close();
		}
		return count == 1 ? true : false;
	}

	/**
	 * Removes every row of the table and returns true whenever the statement runs, even on an
	 * empty table; false only on SQLException, which is printed rather than logged.
	 */
	public boolean deleteAll(Class<T> type) {
		boolean deleted = false;
		int count = 0;
		try {
			open();
			DeleteBuilder<T, ?> builder = dbHelper.getDao(type).deleteBuilder();
			count = builder.delete();
			deleted = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close();
		}
		return deleted;
	}

	/**
	 * The cast assumes T has a Long id; true only when exactly one row is deleted.
	 */
	public boolean deleteById(Class<T> type, Long id) {
		int count = 0;
		try {
			open();
			count = ((Dao<T, Long>) dbHelper.getDao(type)).deleteById(id);
		} catch (SQLException e) {
			Logger.e("AbstractDao", "ERROR IN ABSTRACTDAO", e);
		} finally {
			close();
		}
		return count == 1 ? true : false;
	}

	/**
	 * Gives null, not an empty list, on failure.
	 */
	public List<T> findAll(Class<T> type) {
		List<T> result = null;
		try {
			open();
			result = dbHelper.getDao(type).queryForAll();
		} catch (SQLException e) {
			Logger.e("AbstractDao", "ERROR IN ABSTRACTDAO", e);
		} finally {
			close();
		}
		return result;
	}

	public T findById(Class<T> type, Long id) {
		T result = null;
		try {
			open();
			result = ((Dao<T, Long>) dbHelper.getDao(type)).queryForId(id);
		} catch (SQLException e) {
			Logger.e("AbstractDao", "ERROR IN ABSTRACTDAO", e);
		} finally {
			close();
		}
		return result;
	}

	public boolean insert(Class<T> type, T item) {
		int count = 0;
		try {
			open();
			count = dbHelper.getDao(type).create(item);
		} catch (SQLException e) {
			Logger.e("AbstractDao", "ERROR IN ABSTRACTDAO", e);

		} finally {
			close();
		}
		return count == 1 ? true : false;
	}

	/**
	 * Each create runs on its own, outside a batch; an SQLException stops the loop, so earlier
	 * items stay inserted, later ones are skipped, and the caller sees no error.
	 */
	public void insertAll(Class<T> type, List<T> items) {
		try {
			open();
			for (T item : items) {
				dbHelper.getDao(type).create(item);
			}
		} catch (SQLException e) {
			Logger.e("AbstractDao", "ERROR IN ABSTRACTDAO", e);
		} finally {
			close();
		}
	}

	/**
	 * callBatchTasks runs all creates as one batch; an SQLException is logged and rethrown, and
	 * other exceptions pass straight to the caller.
	 */
	public void insertAllinBatchOperation(Class<T> type, final List<T> items) throws Exception {
		try {
			open();
			final Dao<T, Long> dao = dbHelper.getDao(type);
			dao.callBatchTasks(new Callable<Boolean>() {
				@Override
				public Boolean call() throws Exception {
					for (T item : items) {
						dao.create(item);
					}
					return true;
				}
			});
		} catch (SQLException e) {
			Logger.e("AbstractDao", "ERROR IN ABSTRACTDAO", e);
			throw e;
		} finally {
			close();
		}
	}

	/**
	 * If createDbHelper throws, the error is printed and dbHelper keeps its previous value, which
	 * may be null.
	 */
	public void open() {
		if (dbHelper == null || !dbHelper.isOpen()) {
			try {
				dbHelper = createDbHelper(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * The row count from update is discarded, so callers cannot tell whether any row matched.
	 */
	public void update(Class<T> type, T item) {
		try {
			open();
			dbHelper.getDao(type).update(item);
		} catch (SQLException e) {
			Logger.e("AbstractDao", "ERROR IN ABSTRACTDAO", e);
		} finally {
			close();
		}

	}

	/**
	 * Batch counterpart of update, with the same error handling as the other batch methods.
	 */
	public void updateAllinBatchOperation(Class<T> type, final List<T> items) throws Exception {
		try {
			open();
			final Dao<T, Long> dao = dbHelper.getDao(type);
			dao.callBatchTasks(new Callable<Boolean>() {
				@Override
				public Boolean call() throws Exception {
					for (T item : items) {
						dao.update(item);
					}
					return true;
				}
			});
		} catch (SQLException e) {
			Logger.e("AbstractDao", "ERROR IN ABSTRACTDAO", e);
			throw e;
		} finally {
			close();
		}
	}
}
