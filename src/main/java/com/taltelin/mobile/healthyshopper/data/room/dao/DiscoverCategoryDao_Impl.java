/*
 * Implements DiscoverCategoryDao on a RoomDatabase. Insert and delete use adapters that bind each
 * category title to one parameter, and deleteAll reuses one shared statement. Both reads turn the
 * first column of each row into a String. Each write checks assertNotSuspendingTransaction, runs
 * in a transaction and ends it in finally, so a failure rolls back. The LiveData query runs again
 * through the invalidation tracker whenever discover_category changes.
 */
package com.taltelin.mobile.healthyshopper.data.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taltelin.mobile.healthyshopper.data.room.entities.DiscoverCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DiscoverCategoryDao_Impl implements DiscoverCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DiscoverCategory> __insertionAdapterOfDiscoverCategory;

  private final EntityDeletionOrUpdateAdapter<DiscoverCategory> __deletionAdapterOfDiscoverCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DiscoverCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDiscoverCategory = new EntityInsertionAdapter<DiscoverCategory>(__db) {
      @Override
      public String createQuery() {
        // With REPLACE, inserting a title that already exists overwrites that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `discover_category` (`discoverCategoryName`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscoverCategory value) {
        // A null title is bound as SQL NULL rather than passed to bindString.
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
      }
    };
    this.__deletionAdapterOfDiscoverCategory = new EntityDeletionOrUpdateAdapter<DiscoverCategory>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by title alone, so only the title of each entity passed in matters.
        return "DELETE FROM `discover_category` WHERE `discoverCategoryName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscoverCategory value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
      }
    };
    // deleteAll acquires this statement and releases it after each call, so one compiled statement
    // is reused.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from discover_category";
        return _query;
      }
    };
  }

  @Override
  public void insert(DiscoverCategory... discoverCategory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities in the varargs go in within one transaction, so either all are stored or
      // none.
      __insertionAdapterOfDiscoverCategory.insert(discoverCategory);
      // Without this mark, endTransaction rolls the inserts back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DiscoverCategory... discoverCategory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once for each entity.
      __deletionAdapterOfDiscoverCategory.handleMultiple(discoverCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs in finally after endTransaction, so the shared statement goes back for reuse even
      // when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<String>> getDiscoverCategories() {
    final String _sql = "select * from discover_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches discover_category and calls the Callable again after each change, giving
    // observers a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"discover_category"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        // Each run opens and closes its own cursor, while the query object lasts as long as the
        // Callable and is released in finalize.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Only the first column of each row is read; any other columns are ignored.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<String> getAllCategories() {
    final String _sql = "select * from discover_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read on the caller's thread, guarded like the writes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is released right after this single read, unlike the LiveData version,
      // which keeps it for repeated runs.
      _statement.release();
    }
  }
}
