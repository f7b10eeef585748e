/*
 * Stores and reads shopping receipts in SQLite for the ReceiptDao interface. The constructor
 * builds four reusable statements on the receipt table: insert, key-matched delete, key-matched
 * update and delete-all. The write methods run them inside a transaction that commits only if
 * every row succeeds. The two blocking reads map each cursor row into a Receipt with a six-part
 * ReceiptId, then close the cursor and return the pooled query. The three LiveData reads query the
 * receipt_with_purchases view again on each change Room's invalidation tracker reports, turning
 * each row into a ReceiptWithPurchases that nests a Receipt, a Product with optional
 * ScoreTransparency, and per-purchase counts.
 */
package com.taltelin.mobile.healthyshopper.data.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taltelin.mobile.healthyshopper.data.domain.ScoreTransparency;
import com.taltelin.mobile.healthyshopper.data.room.Converters;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.entities.Receipt;
import com.taltelin.mobile.healthyshopper.data.room.entities.ReceiptId;
import com.taltelin.mobile.healthyshopper.data.room.views.ReceiptWithPurchases;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ReceiptDao on one RoomDatabase. The four write helpers are created once per instance
 * and reused by every call, so an instance belongs with the database it wraps and shares its
 * connection and transaction state.
 */
@SuppressWarnings("unchecked")
public final class ReceiptDao_Impl implements ReceiptDao {
  /**
   * Database handle shared by every statement, query and LiveData below. Transactions begun on it
   * are what make the multi-row writes all-or-nothing, and its invalidation tracker drives the
   * LiveData refreshes.
   */
  private final RoomDatabase __db;

  /**
   * Insert helper, used only by insert. It binds a Receipt into the twelve-placeholder INSERT OR
   * ABORT defined in the constructor, and its compiled statement is reused for each element of the
   * array.
   */
  private final EntityInsertionAdapter<Receipt> __insertionAdapterOfReceipt;

  /**
   * Delete helper, used only by delete. It binds just the six ReceiptId parts, which form the
   * whole WHERE clause, so the other Receipt fields play no part in choosing the row.
   */
  private final EntityDeletionOrUpdateAdapter<Receipt> __deletionAdapterOfReceipt;

  /**
   * Update helper, used only by update. It fills eighteen placeholders: twelve SET values in the
   * same order as the insert, then the six key parts again for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<Receipt> __updateAdapterOfReceipt;

  /**
   * Reusable statement that removes every receipt row. deleteAll brackets each use with acquire
   * and release, so the compiled statement can be handed to the next caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Creates the four statement helpers against the given database. No SQL is compiled here: each
   * helper compiles its query the first time it is acquired and keeps it for later calls.
   */
  public ReceiptDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery and bind must agree on placeholder numbering. Adding or reordering a column
    // means changing both, or values land in the wrong columns.
    this.__insertionAdapterOfReceipt = new EntityInsertionAdapter<Receipt>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the placeholder numbers bind uses: 1 to 3 are the text fields, 4
        // and 5 the item counts, 6 the date stored as a number, and 7 to 12 the six ReceiptId
        // parts. OR ABORT makes a constraint conflict, such as a row already holding the same key,
        // throw instead of replacing the stored row.
        return "INSERT OR ABORT INTO `receipt` (`receiptLocation`,`receiptStoreName`,`receiptLoyaltyId`,`receiptOptUpItemCount`,`receiptTotalItemCount`,`receiptDate`,`receiptUserId`,`receiptDivisionNumber`,`receiptStoreNumber`,`receiptTransactionDate`,`receiptTerminalNumber`,`receiptTransactionId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders for one receipt. It is called once per element of the array passed
      // to insert, on the same compiled statement, so every placeholder must be set on each call
      // or a value left from the previous receipt would stay bound.
      @Override
      public void bind(SupportSQLiteStatement stmt, Receipt value) {
        // Nullable strings take the bindNull branch because bindString does not accept a null
        // value. The same pattern repeats for storeName and loyaltyId in positions 2 and 3.
        if (value.location == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.location);
        }
        if (value.storeName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.storeName);
        }
        if (value.loyaltyId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.loyaltyId);
        }
        // The two counts are primitive ints, so they are always bound as numbers and this path
        // never stores NULL in those columns. Zero is stored as 0.
        stmt.bindLong(4, value.optUpItems);
        stmt.bindLong(5, value.totalItems);
        final Long _tmp;
        // Converters turns the date into a Long. When it yields null, position 6 stores NULL, and
        // the readers below pass that NULL back to Converters.fromTimestamp as a null Long.
        _tmp = Converters.dateToTimestamp(value.timestamp);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // receiptId is read into a local once, so the null test and the six field reads all use
        // the same object.
        final ReceiptId _tmpReceiptId = value.receiptId;
        // Each part of the composite key goes to its own column, positions 7 through 12 in the
        // order the INSERT lists them, with a null part stored as NULL.
        if (_tmpReceiptId != null) {
          if (_tmpReceiptId.userId == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpReceiptId.userId);
          }
          if (_tmpReceiptId.divisionNumber == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpReceiptId.divisionNumber);
          }
          if (_tmpReceiptId.storeNumber == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpReceiptId.storeNumber);
          }
          if (_tmpReceiptId.transactionDate == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpReceiptId.transactionDate);
          }
          if (_tmpReceiptId.terminalNumber == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpReceiptId.terminalNumber);
          }
          if (_tmpReceiptId.transactionId == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpReceiptId.transactionId);
          }
        } else {
          // A receipt without a ReceiptId stores all six key columns as NULL. Whether the table
          // accepts such a row depends on the table's own column constraints, not on anything in
          // this adapter.
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    // Delete helper. A row is removed only when all six key columns match the receipt's key
    // together.
    this.__deletionAdapterOfReceipt = new EntityDeletionOrUpdateAdapter<Receipt>(__db) {
      @Override
      public String createQuery() {
        // Each condition uses =, and SQL treats NULL = NULL as unknown rather than true. A receipt
        // whose key has any null part therefore deletes nothing and raises no error.
        return "DELETE FROM `receipt` WHERE `receiptUserId` = ? AND `receiptDivisionNumber` = ? AND `receiptStoreNumber` = ? AND `receiptTransactionDate` = ? AND `receiptTerminalNumber` = ? AND `receiptTransactionId` = ?";
      }

      // Binds only the key. Location, counts and date are ignored, so a stale copy of a receipt
      // still deletes the stored row as long as its six key parts are equal.
      @Override
      public void bind(SupportSQLiteStatement stmt, Receipt value) {
        final ReceiptId _tmpReceiptId = value.receiptId;
        // Key parts bind to positions 1 through 6 in WHERE clause order, which matches the order
        // the insert adapter uses for positions 7 through 12.
        if (_tmpReceiptId != null) {
          if (_tmpReceiptId.userId == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, _tmpReceiptId.userId);
          }
          if (_tmpReceiptId.divisionNumber == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpReceiptId.divisionNumber);
          }
          if (_tmpReceiptId.storeNumber == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpReceiptId.storeNumber);
          }
          if (_tmpReceiptId.transactionDate == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpReceiptId.transactionDate);
          }
          if (_tmpReceiptId.terminalNumber == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpReceiptId.terminalNumber);
          }
          if (_tmpReceiptId.transactionId == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpReceiptId.transactionId);
          }
        } else {
          // Without a ReceiptId all six placeholders are NULL. By the = rule above this matches no
          // row, so the delete is a no-op for that receipt.
          stmt.bindNull(1);
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
      }
    };
    // Update helper. It rewrites every column of the row found by the receipt's key.
    this.__updateAdapterOfReceipt = new EntityDeletionOrUpdateAdapter<Receipt>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 12 are the SET values, in insert order; 13 to 18 are the WHERE key. OR
        // ABORT makes a constraint failure throw and stop the statement, and the surrounding
        // transaction in update then rolls back.
        return "UPDATE OR ABORT `receipt` SET `receiptLocation` = ?,`receiptStoreName` = ?,`receiptLoyaltyId` = ?,`receiptOptUpItemCount` = ?,`receiptTotalItemCount` = ?,`receiptDate` = ?,`receiptUserId` = ?,`receiptDivisionNumber` = ?,`receiptStoreNumber` = ?,`receiptTransactionDate` = ?,`receiptTerminalNumber` = ?,`receiptTransactionId` = ? WHERE `receiptUserId` = ? AND `receiptDivisionNumber` = ? AND `receiptStoreNumber` = ? AND `receiptTransactionDate` = ? AND `receiptTerminalNumber` = ? AND `receiptTransactionId` = ?";
      }

      // Binds the SET half exactly as the insert adapter binds its twelve values, then binds the
      // key once more for the WHERE half.
      @Override
      public void bind(SupportSQLiteStatement stmt, Receipt value) {
        if (value.location == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.location);
        }
        if (value.storeName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.storeName);
        }
        if (value.loyaltyId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.loyaltyId);
        }
        stmt.bindLong(4, value.optUpItems);
        stmt.bindLong(5, value.totalItems);
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(value.timestamp);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // The key columns are written in SET as well. The same receiptId fills both halves, so the
        // SET key always equals the WHERE key and an update never moves a row to a new key. For
        // example, a receipt whose transactionId is T updates the row with transactionId T and
        // leaves it at T.
        final ReceiptId _tmpReceiptId = value.receiptId;
        if (_tmpReceiptId != null) {
          if (_tmpReceiptId.userId == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpReceiptId.userId);
          }
          if (_tmpReceiptId.divisionNumber == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpReceiptId.divisionNumber);
          }
          if (_tmpReceiptId.storeNumber == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpReceiptId.storeNumber);
          }
          if (_tmpReceiptId.transactionDate == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpReceiptId.transactionDate);
          }
          if (_tmpReceiptId.terminalNumber == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpReceiptId.terminalNumber);
          }
          if (_tmpReceiptId.transactionId == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpReceiptId.transactionId);
          }
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        // Second read of the same receiptId field, for placeholders 13 to 18. It yields the object
        // already used for 7 to 12, so both halves carry identical key values.
        final ReceiptId _tmpReceiptId1 = value.receiptId;
        if (_tmpReceiptId1 != null) {
          if (_tmpReceiptId1.userId == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpReceiptId1.userId);
          }
          if (_tmpReceiptId1.divisionNumber == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpReceiptId1.divisionNumber);
          }
          if (_tmpReceiptId1.storeNumber == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpReceiptId1.storeNumber);
          }
          if (_tmpReceiptId1.transactionDate == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpReceiptId1.transactionDate);
          }
          if (_tmpReceiptId1.terminalNumber == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpReceiptId1.terminalNumber);
          }
          if (_tmpReceiptId1.transactionId == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpReceiptId1.transactionId);
          }
        } else {
          // A null ReceiptId puts NULL into every WHERE placeholder. Since = against NULL is never
          // true, the update changes no row.
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
      }
    };
    // Helper for deleteAll. Its query has no placeholders, so an acquired statement needs nothing
    // bound before it runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the receipt table is removed. This statement does not
        // touch other tables or views.
        final String _query = "delete from receipt";
        return _query;
      }
    };
  }

  /**
   * Inserts all given receipts in one transaction. The adapter runs the insert once per element.
   * If any element throws, for example on a key conflict, setTransactionSuccessful is skipped and
   * endTransaction rolls back the rows already inserted in this call. An empty array commits an
   * empty transaction.
   */
  @Override
  public void insert(Receipt... receipts) {
    // Room's guard against this blocking call being made inside a suspending transaction. It runs
    // before beginTransaction, so a failing guard leaves no transaction open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its shared statement, binds and executes it once per receipt, and
      // releases it before returning. The row ids the inserts produce are not kept.
      __insertionAdapterOfReceipt.insert(receipts);
      // Marks the transaction for commit. This line is reached only if every insert returned
      // normally.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction in every case: it commits if marked and rolls back otherwise.
      // Skipping it would leave the transaction open on this thread and block later work on the
      // database.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the rows matching each receipt's key in one transaction. A receipt that matches
   * nothing is skipped silently, because the affected-row count is discarded.
   */
  @Override
  public void delete(Receipt... receipts) {
    // The same guard-then-transaction order as insert, so the guard cannot leave a half-begun
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the DELETE once per element with the same compiled
      // statement. It returns a count of affected rows, which this void method does not use.
      __deletionAdapterOfReceipt.handleMultiple(receipts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites each given receipt's stored row in one transaction. A receipt whose key matches no
   * row changes nothing and raises no error. A constraint failure on any element throws and rolls
   * back the whole batch, including rows already updated.
   */
  @Override
  public void update(Receipt... receipts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One execution per receipt. The whole array is either committed together or, if anything
      // throws, rolled back together.
      __updateAdapterOfReceipt.handleMultiple(receipts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the receipt table inside its own transaction, committing only if the delete returns
   * normally.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released only after it
    // ends. Releasing it in the finally block returns it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed. That number is not used, so
      // calling this on an already empty table looks the same to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so this call keeps exclusive use of the statement
      // until its transaction is closed.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Looks up one receipt by its six-part key and returns null when no row matches. Each argument
   * is compared with =, so passing null for any part always yields null, because NULL never equals
   * anything in SQL.
   */
  @Override
  public Receipt findById(String userId, String divisionNumber, String storeNumber,
      String transactionDate, String terminalNumber, String transactionId) {
    final String _sql = "select * from receipt where receiptUserId = ? and receiptDivisionNumber = ? and receiptStoreNumber = ? and receiptTransactionDate = ? and receiptTerminalNumber = ? and receiptTransactionId = ?";
    // Takes a pooled query object with six argument slots. It must go back to the pool, which
    // happens in the finally block at the end of the method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    // Arguments are bound by position in WHERE clause order: userId 1, divisionNumber 2,
    // storeNumber 3, transactionDate 4, terminalNumber 5, transactionId 6. Reassigning _argIndex
    // before each bind keeps that numbering explicit.
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (divisionNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, divisionNumber);
    }
    _argIndex = 3;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex = 4;
    if (transactionDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, transactionDate);
    }
    _argIndex = 5;
    if (terminalNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, terminalNumber);
    }
    _argIndex = 6;
    if (transactionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, transactionId);
    }
    // The guard runs before the query, so the blocking read is refused inside a suspending
    // transaction, just as the writes are.
    __db.assertNotSuspendingTransaction();
    // maybeCopy false reads results straight from the returned cursor, and no cancellation signal
    // is passed, so the query cannot be cancelled part way.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read. If the table lacks one
      // of these columns, the lookup throws here, before any Receipt is built.
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptLocation");
      final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptStoreName");
      final int _cursorIndexOfLoyaltyId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptLoyaltyId");
      final int _cursorIndexOfOptUpItems = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptOptUpItemCount");
      final int _cursorIndexOfTotalItems = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptTotalItemCount");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptDate");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptUserId");
      final int _cursorIndexOfDivisionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptDivisionNumber");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptStoreNumber");
      final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptTransactionDate");
      final int _cursorIndexOfTerminalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptTerminalNumber");
      final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptTransactionId");
      // _result is final and set on exactly one branch: a mapped Receipt when a row exists, null
      // otherwise.
      final Receipt _result;
      // moveToFirst is false on an empty result, which leads to the null return. Only the first
      // row is read, even if several rows carry the same key.
      if (_cursor.moveToFirst()) {
        final ReceiptId _tmpReceiptId;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpDivisionNumber;
        _tmpDivisionNumber = _cursor.getString(_cursorIndexOfDivisionNumber);
        final String _tmpStoreNumber;
        _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        final String _tmpTransactionDate;
        _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
        final String _tmpTerminalNumber;
        _tmpTerminalNumber = _cursor.getString(_cursorIndexOfTerminalNumber);
        final String _tmpTransactionId;
        _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
        // The six key columns are gathered first and wrapped in a ReceiptId. It is attached to the
        // Receipt after the other fields are set.
        _tmpReceiptId = new ReceiptId(_tmpUserId,_tmpDivisionNumber,_tmpStoreNumber,_tmpTransactionDate,_tmpTerminalNumber,_tmpTransactionId);
        _result = new Receipt();
        _result.location = _cursor.getString(_cursorIndexOfLocation);
        _result.storeName = _cursor.getString(_cursorIndexOfStoreName);
        _result.loyaltyId = _cursor.getString(_cursorIndexOfLoyaltyId);
        // The counts use primitive getters with no null check, unlike the date below, which is
        // tested for NULL first.
        _result.optUpItems = _cursor.getInt(_cursorIndexOfOptUpItems);
        _result.totalItems = _cursor.getInt(_cursorIndexOfTotalItems);
        final Long _tmp;
        // receiptDate may be NULL, so it is tested before reading. A NULL becomes a null Long
        // handed to Converters.fromTimestamp instead of a number read from an empty column.
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        // The stored number goes back through the converter that produced it on insert and update,
        // so a saved date reads back as the same value.
        _result.timestamp = Converters.fromTimestamp(_tmp);
        _result.receiptId = _tmpReceiptId;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool in finally, so both happen even
      // when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every receipt row in whatever order SQLite yields them, since the query has no ORDER
   * BY. An empty table gives an empty list, never null.
   */
  @Override
  public List<Receipt> getAllReceipts() {
    final String _sql = "select * from receipt";
    // Zero argument slots: the query has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Like findById, this reads on the calling thread and blocks it until every row has been
    // mapped.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The indexes are resolved once per call and reused for every row in the loop below.
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptLocation");
      final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptStoreName");
      final int _cursorIndexOfLoyaltyId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptLoyaltyId");
      final int _cursorIndexOfOptUpItems = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptOptUpItemCount");
      final int _cursorIndexOfTotalItems = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptTotalItemCount");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptDate");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptUserId");
      final int _cursorIndexOfDivisionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptDivisionNumber");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptStoreNumber");
      final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptTransactionDate");
      final int _cursorIndexOfTerminalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptTerminalNumber");
      final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptTransactionId");
      // getCount sizes the list up front, so adding one Receipt per row needs no further growth.
      final List<Receipt> _result = new ArrayList<Receipt>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // returns false after the last.
      while (_cursor.moveToNext()) {
        final Receipt _item;
        final ReceiptId _tmpReceiptId;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpDivisionNumber;
        _tmpDivisionNumber = _cursor.getString(_cursorIndexOfDivisionNumber);
        final String _tmpStoreNumber;
        _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        final String _tmpTransactionDate;
        _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
        final String _tmpTerminalNumber;
        _tmpTerminalNumber = _cursor.getString(_cursorIndexOfTerminalNumber);
        final String _tmpTransactionId;
        _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
        // Each row gets its own ReceiptId and Receipt. List entries share no objects, so changing
        // one entry leaves the others alone.
        _tmpReceiptId = new ReceiptId(_tmpUserId,_tmpDivisionNumber,_tmpStoreNumber,_tmpTransactionDate,_tmpTerminalNumber,_tmpTransactionId);
        _item = new Receipt();
        _item.location = _cursor.getString(_cursorIndexOfLocation);
        _item.storeName = _cursor.getString(_cursorIndexOfStoreName);
        _item.loyaltyId = _cursor.getString(_cursorIndexOfLoyaltyId);
        _item.optUpItems = _cursor.getInt(_cursorIndexOfOptUpItems);
        _item.totalItems = _cursor.getInt(_cursorIndexOfTotalItems);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        // Same date handling as findById: a NULL column reaches the converter as a null Long.
        _item.timestamp = Converters.fromTimestamp(_tmp);
        _item.receiptId = _tmpReceiptId;
        _result.add(_item);
      }
      // The list is fully built before return. The cursor is closed afterwards in finally, so the
      // caller never holds a live cursor.
      return _result;
    } finally {
      // Cursor close and statement release run whether the loop finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData holding one ReceiptWithPurchases per view row that has a product
   * description, newest receiptDate first. The query runs when the LiveData has an active
   * observer, not when this method returns, and it runs again whenever Room reports a change to
   * the data behind receipt_with_purchases.
   */
  @Override
  public LiveData<List<ReceiptWithPurchases>> getAllReceiptsWithPurchases() {
    // Rows whose productCficDescription is NULL are dropped in SQL, and order by receiptDate desc
    // puts the latest purchase first. There is no grouping, so a product bought on three receipts
    // appears three times.
    final String _sql = "select * from receipt_with_purchases where productCficDescription is not null order by receiptDate desc ";
    // The statement is taken from the pool once and kept for the life of the callable, because
    // every refresh runs the same query again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room maps the view name to the tables the view reads, so writes to those tables invalidate
    // this LiveData. The false argument means each refresh query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"receipt_with_purchases"}, false, new Callable<List<ReceiptWithPurchases>>() {
      // Runs on Room's query executor each time the data refreshes. It builds a new list on every
      // run and closes its cursor, but keeps the statement for the next run.
      @Override
      public List<ReceiptWithPurchases> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by name on each refresh. heart and the three receiptProduct
          // columns fill ReceiptWithPurchases directly, the receipt-prefixed columns feed the
          // nested Receipt, and the product-prefixed columns feed the nested Product and its
          // ScoreTransparency.
          final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptLocation");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptStoreName");
          final int _cursorIndexOfLoyaltyId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptLoyaltyId");
          final int _cursorIndexOfOptUpItems = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptOptUpItemCount");
          final int _cursorIndexOfTotalItems = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptTotalItemCount");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptDate");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptUserId");
          final int _cursorIndexOfDivisionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptDivisionNumber");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptStoreNumber");
          final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptTransactionDate");
          final int _cursorIndexOfTerminalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptTerminalNumber");
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptTransactionId");
          final int _cursorIndexOfUpc = CursorUtil.getColumnIndexOrThrow(_cursor, "productUpc");
          final int _cursorIndexOfCficDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productCficDescription");
          final int _cursorIndexOfCficSmallImage = CursorUtil.getColumnIndexOrThrow(_cursor, "productCficSmallImage");
          final int _cursorIndexOfCficImage = CursorUtil.getColumnIndexOrThrow(_cursor, "productCficImage");
          final int _cursorIndexOfItemSize = CursorUtil.getColumnIndexOrThrow(_cursor, "productItemSize");
          final int _cursorIndexOfItemMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "productItemMeasure");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "productCalories");
          final int _cursorIndexOfSatFat = CursorUtil.getColumnIndexOrThrow(_cursor, "productSatFat");
          final int _cursorIndexOfSatFatDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productSatFatDV");
          final int _cursorIndexOfSodium = CursorUtil.getColumnIndexOrThrow(_cursor, "productSodium");
          final int _cursorIndexOfSodiumDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productSodiumDV");
          final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "productSugar");
          final int _cursorIndexOfFiber = CursorUtil.getColumnIndexOrThrow(_cursor, "productFiber");
          final int _cursorIndexOfFiberDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productFiberDV");
          final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "productProtein");
          final int _cursorIndexOfCalsFromFat = CursorUtil.getColumnIndexOrThrow(_cursor, "productCalsFromFat");
          final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "productFat");
          final int _cursorIndexOfFatDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productFatDV");
          final int _cursorIndexOfTransFat = CursorUtil.getColumnIndexOrThrow(_cursor, "productTransFat");
          final int _cursorIndexOfCarbs = CursorUtil.getColumnIndexOrThrow(_cursor, "productCarbs");
          final int _cursorIndexOfCarbsDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productCarbsDV");
          final int _cursorIndexOfCholesterol = CursorUtil.getColumnIndexOrThrow(_cursor, "productCholesterol");
          final int _cursorIndexOfCholesterolDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productCholesterolDV");
          final int _cursorIndexOfPotassium = CursorUtil.getColumnIndexOrThrow(_cursor, "productPotassium");
          final int _cursorIndexOfPotassiumDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productPotassiumDV");
          final int _cursorIndexOfVitaminA = CursorUtil.getColumnIndexOrThrow(_cursor, "productVitaminA");
          final int _cursorIndexOfVitaminADV = CursorUtil.getColumnIndexOrThrow(_cursor, "productVitaminADV");
          final int _cursorIndexOfVitaminC = CursorUtil.getColumnIndexOrThrow(_cursor, "productVitaminC");
          final int _cursorIndexOfVitaminCDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productVitaminCDV");
          final int _cursorIndexOfCalcium = CursorUtil.getColumnIndexOrThrow(_cursor, "productCalcium");
          final int _cursorIndexOfCalciumDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productCalciumDV");
          final int _cursorIndexOfIron = CursorUtil.getColumnIndexOrThrow(_cursor, "productIron");
          final int _cursorIndexOfIronDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productIronDV");
          final int _cursorIndexOfVitaminD = CursorUtil.getColumnIndexOrThrow(_cursor, "productVitaminD");
          final int _cursorIndexOfVitaminDDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productVitaminDDV");
          final int _cursorIndexOfServings = CursorUtil.getColumnIndexOrThrow(_cursor, "productServings");
          final int _cursorIndexOfServingsDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "productServingsDesc");
          final int _cursorIndexOfServingSizeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "productServingSizeDesc");
          final int _cursorIndexOfPricePaid = CursorUtil.getColumnIndexOrThrow(_cursor, "productPricePaid");
          final int _cursorIndexOfPricePerServing = CursorUtil.getColumnIndexOrThrow(_cursor, "productPricePerServing");
          final int _cursorIndexOfHealthScore = CursorUtil.getColumnIndexOrThrow(_cursor, "productHealthScore");
          final int _cursorIndexOfMmmClass = CursorUtil.getColumnIndexOrThrow(_cursor, "productMmmClass");
          final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "productIngredients");
          // The Product field cacheTime is filled from the column named productCache, and
          // preferencesString from productPreferences two lines below. If either side is renamed,
          // this pairing must be kept.
          final int _cursorIndexOfCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "productCache");
          final int _cursorIndexOfAlternateCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "productAlternateCacheTime");
          final int _cursorIndexOfPreferencesString = CursorUtil.getColumnIndexOrThrow(_cursor, "productPreferences");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "productVersion");
          final int _cursorIndexOfSatFatPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "productSatFatPoints");
          final int _cursorIndexOfCaloriePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "productCaloriePoints");
          final int _cursorIndexOfSodiumPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "productSodiumPoints");
          final int _cursorIndexOfSugarPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "productSugarPoints");
          final int _cursorIndexOfFiberPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "productFiberPoints");
          final int _cursorIndexOfProteinPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "productProteinPoints");
          final int _cursorIndexOfFvnPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "productFvnPoints");
          final int _cursorIndexOfAddedSugarFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "productAddedSugarFlag");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductCount");
          final int _cursorIndexOfOmittedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductOmittedCount");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductWeight");
          // The list is sized from the cursor's row count, one entry per row.
          final List<ReceiptWithPurchases> _result = new ArrayList<ReceiptWithPurchases>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReceiptWithPurchases _item;
            final Receipt _tmpReceipt;
            // The nested Receipt is null only when all twelve receipt columns are NULL on this
            // row. One non-null column is enough to build it. For example, a row with only
            // receiptStoreName set gives a Receipt whose other string fields are null.
            if (_cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfStoreName) && _cursor.isNull(_cursorIndexOfLoyaltyId) && _cursor.isNull(_cursorIndexOfOptUpItems) && _cursor.isNull(_cursorIndexOfTotalItems) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfDivisionNumber) && _cursor.isNull(_cursorIndexOfStoreNumber) && _cursor.isNull(_cursorIndexOfTransactionDate) && _cursor.isNull(_cursorIndexOfTerminalNumber) && _cursor.isNull(_cursorIndexOfTransactionId)) {
              _tmpReceipt = null;
            } else {
              final ReceiptId _tmpReceiptId;
              final String _tmpUserId;
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              final String _tmpDivisionNumber;
              _tmpDivisionNumber = _cursor.getString(_cursorIndexOfDivisionNumber);
              final String _tmpStoreNumber;
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
              final String _tmpTransactionDate;
              _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
              final String _tmpTerminalNumber;
              _tmpTerminalNumber = _cursor.getString(_cursorIndexOfTerminalNumber);
              final String _tmpTransactionId;
              _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
              _tmpReceiptId = new ReceiptId(_tmpUserId,_tmpDivisionNumber,_tmpStoreNumber,_tmpTransactionDate,_tmpTerminalNumber,_tmpTransactionId);
              _tmpReceipt = new Receipt();
              _tmpReceipt.location = _cursor.getString(_cursorIndexOfLocation);
              _tmpReceipt.storeName = _cursor.getString(_cursorIndexOfStoreName);
              _tmpReceipt.loyaltyId = _cursor.getString(_cursorIndexOfLoyaltyId);
              _tmpReceipt.optUpItems = _cursor.getInt(_cursorIndexOfOptUpItems);
              _tmpReceipt.totalItems = _cursor.getInt(_cursorIndexOfTotalItems);
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              _tmpReceipt.timestamp = Converters.fromTimestamp(_tmp);
              _tmpReceipt.receiptId = _tmpReceiptId;
            }
            // _tmpProduct follows the same rule as the receipt: null only when every product
            // column is NULL.
            final Product _tmpProduct;
            // All 55 product columns, including the eight score columns, must be NULL for the
            // Product to be null. Because this query keeps only rows with a product description,
            // the test is never true here, and every item gets a Product.
            if (_cursor.isNull(_cursorIndexOfUpc) && _cursor.isNull(_cursorIndexOfCficDescription) && _cursor.isNull(_cursorIndexOfCficSmallImage) && _cursor.isNull(_cursorIndexOfCficImage) && _cursor.isNull(_cursorIndexOfItemSize) && _cursor.isNull(_cursorIndexOfItemMeasure) && _cursor.isNull(_cursorIndexOfCalories) && _cursor.isNull(_cursorIndexOfSatFat) && _cursor.isNull(_cursorIndexOfSatFatDV) && _cursor.isNull(_cursorIndexOfSodium) && _cursor.isNull(_cursorIndexOfSodiumDV) && _cursor.isNull(_cursorIndexOfSugar) && _cursor.isNull(_cursorIndexOfFiber) && _cursor.isNull(_cursorIndexOfFiberDV) && _cursor.isNull(_cursorIndexOfProtein) && _cursor.isNull(_cursorIndexOfCalsFromFat) && _cursor.isNull(_cursorIndexOfFat) && _cursor.isNull(_cursorIndexOfFatDV) && _cursor.isNull(_cursorIndexOfTransFat) && _cursor.isNull(_cursorIndexOfCarbs) && _cursor.isNull(_cursorIndexOfCarbsDV) && _cursor.isNull(_cursorIndexOfCholesterol) && _cursor.isNull(_cursorIndexOfCholesterolDV) && _cursor.isNull(_cursorIndexOfPotassium) && _cursor.isNull(_cursorIndexOfPotassiumDV) && _cursor.isNull(_cursorIndexOfVitaminA) && _cursor.isNull(_cursorIndexOfVitaminADV) && _cursor.isNull(_cursorIndexOfVitaminC) && _cursor.isNull(_cursorIndexOfVitaminCDV) && _cursor.isNull(_cursorIndexOfCalcium) && _cursor.isNull(_cursorIndexOfCalciumDV) && _cursor.isNull(_cursorIndexOfIron) && _cursor.isNull(_cursorIndexOfIronDV) && _cursor.isNull(_cursorIndexOfVitaminD) && _cursor.isNull(_cursorIndexOfVitaminDDV) && _cursor.isNull(_cursorIndexOfServings) && _cursor.isNull(_cursorIndexOfServingsDesc) && _cursor.isNull(_cursorIndexOfServingSizeDesc) && _cursor.isNull(_cursorIndexOfPricePaid) && _cursor.isNull(_cursorIndexOfPricePerServing) && _cursor.isNull(_cursorIndexOfHealthScore) && _cursor.isNull(_cursorIndexOfMmmClass) && _cursor.isNull(_cursorIndexOfIngredients) && _cursor.isNull(_cursorIndexOfCacheTime) && _cursor.isNull(_cursorIndexOfAlternateCacheTime) && _cursor.isNull(_cursorIndexOfPreferencesString) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfSatFatPoints) && _cursor.isNull(_cursorIndexOfCaloriePoints) && _cursor.isNull(_cursorIndexOfSodiumPoints) && _cursor.isNull(_cursorIndexOfSugarPoints) && _cursor.isNull(_cursorIndexOfFiberPoints) && _cursor.isNull(_cursorIndexOfProteinPoints) && _cursor.isNull(_cursorIndexOfFvnPoints) && _cursor.isNull(_cursorIndexOfAddedSugarFlag)) {
              _tmpProduct = null;
            } else {
              final ScoreTransparency _tmpScoreTransparency;
              // ScoreTransparency is built when at least one of its eight columns has a value.
              // When all eight are NULL, the product's scoreTransparency stays null.
              if (_cursor.isNull(_cursorIndexOfSatFatPoints) && _cursor.isNull(_cursorIndexOfCaloriePoints) && _cursor.isNull(_cursorIndexOfSodiumPoints) && _cursor.isNull(_cursorIndexOfSugarPoints) && _cursor.isNull(_cursorIndexOfFiberPoints) && _cursor.isNull(_cursorIndexOfProteinPoints) && _cursor.isNull(_cursorIndexOfFvnPoints) && _cursor.isNull(_cursorIndexOfAddedSugarFlag)) {
                _tmpScoreTransparency = null;
              } else {
                final int _tmpSatFatPoints;
                _tmpSatFatPoints = _cursor.getInt(_cursorIndexOfSatFatPoints);
                final int _tmpCaloriePoints;
                _tmpCaloriePoints = _cursor.getInt(_cursorIndexOfCaloriePoints);
                final int _tmpSodiumPoints;
                _tmpSodiumPoints = _cursor.getInt(_cursorIndexOfSodiumPoints);
                final int _tmpSugarPoints;
                _tmpSugarPoints = _cursor.getInt(_cursorIndexOfSugarPoints);
                final int _tmpFiberPoints;
                _tmpFiberPoints = _cursor.getInt(_cursorIndexOfFiberPoints);
                final int _tmpProteinPoints;
                _tmpProteinPoints = _cursor.getInt(_cursorIndexOfProteinPoints);
                // fvnPoints is the one point value that keeps NULL, read into a nullable Float.
                // The other six points use primitive getters.
                final Float _tmpFvnPoints;
                if (_cursor.isNull(_cursorIndexOfFvnPoints)) {
                  _tmpFvnPoints = null;
                } else {
                  _tmpFvnPoints = _cursor.getFloat(_cursorIndexOfFvnPoints);
                }
                final Boolean _tmpAddedSugarFlag;
                // The flag is stored as an integer and read into a nullable Integer, so NULL can
                // be told apart from 0.
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfAddedSugarFlag)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfAddedSugarFlag);
                }
                // NULL gives null, 0 gives false, and any other value, such as 1 or 2, gives true.
                _tmpAddedSugarFlag = _tmp_1 == null ? null : _tmp_1 != 0;
                _tmpScoreTransparency = new ScoreTransparency(_tmpSatFatPoints,_tmpCaloriePoints,_tmpSodiumPoints,_tmpSugarPoints,_tmpFiberPoints,_tmpProteinPoints,_tmpFvnPoints,_tmpAddedSugarFlag);
              }
              // Product fields are set directly after construction. scoreTransparency is attached
              // last, after every column read.
              _tmpProduct = new Product();
              _tmpProduct.upc = _cursor.getString(_cursorIndexOfUpc);
              _tmpProduct.cficDescription = _cursor.getString(_cursorIndexOfCficDescription);
              _tmpProduct.cficSmallImage = _cursor.getString(_cursorIndexOfCficSmallImage);
              _tmpProduct.cficImage = _cursor.getString(_cursorIndexOfCficImage);
              // Numeric nutrition and price fields are read with primitive getters and no null
              // check. Of the plain Product fields, only version keeps NULL.
              _tmpProduct.itemSize = _cursor.getFloat(_cursorIndexOfItemSize);
              _tmpProduct.itemMeasure = _cursor.getString(_cursorIndexOfItemMeasure);
              _tmpProduct.calories = _cursor.getFloat(_cursorIndexOfCalories);
              _tmpProduct.satFat = _cursor.getFloat(_cursorIndexOfSatFat);
              _tmpProduct.satFatDV = _cursor.getFloat(_cursorIndexOfSatFatDV);
              _tmpProduct.sodium = _cursor.getFloat(_cursorIndexOfSodium);
              _tmpProduct.sodiumDV = _cursor.getFloat(_cursorIndexOfSodiumDV);
              _tmpProduct.sugar = _cursor.getFloat(_cursorIndexOfSugar);
              _tmpProduct.fiber = _cursor.getFloat(_cursorIndexOfFiber);
              _tmpProduct.fiberDV = _cursor.getFloat(_cursorIndexOfFiberDV);
              _tmpProduct.protein = _cursor.getFloat(_cursorIndexOfProtein);
              _tmpProduct.calsFromFat = _cursor.getFloat(_cursorIndexOfCalsFromFat);
              _tmpProduct.fat = _cursor.getFloat(_cursorIndexOfFat);
              _tmpProduct.fatDV = _cursor.getFloat(_cursorIndexOfFatDV);
              _tmpProduct.transFat = _cursor.getFloat(_cursorIndexOfTransFat);
              _tmpProduct.carbs = _cursor.getFloat(_cursorIndexOfCarbs);
              _tmpProduct.carbsDV = _cursor.getFloat(_cursorIndexOfCarbsDV);
              _tmpProduct.cholesterol = _cursor.getFloat(_cursorIndexOfCholesterol);
              _tmpProduct.cholesterolDV = _cursor.getFloat(_cursorIndexOfCholesterolDV);
              _tmpProduct.potassium = _cursor.getFloat(_cursorIndexOfPotassium);
              _tmpProduct.potassiumDV = _cursor.getFloat(_cursorIndexOfPotassiumDV);
              _tmpProduct.vitaminA = _cursor.getFloat(_cursorIndexOfVitaminA);
              _tmpProduct.vitaminADV = _cursor.getFloat(_cursorIndexOfVitaminADV);
              _tmpProduct.vitaminC = _cursor.getFloat(_cursorIndexOfVitaminC);
              _tmpProduct.vitaminCDV = _cursor.getFloat(_cursorIndexOfVitaminCDV);
              _tmpProduct.calcium = _cursor.getFloat(_cursorIndexOfCalcium);
              _tmpProduct.calciumDV = _cursor.getFloat(_cursorIndexOfCalciumDV);
              _tmpProduct.iron = _cursor.getFloat(_cursorIndexOfIron);
              _tmpProduct.ironDV = _cursor.getFloat(_cursorIndexOfIronDV);
              _tmpProduct.vitaminD = _cursor.getFloat(_cursorIndexOfVitaminD);
              _tmpProduct.vitaminDDV = _cursor.getFloat(_cursorIndexOfVitaminDDV);
              _tmpProduct.servings = _cursor.getFloat(_cursorIndexOfServings);
              _tmpProduct.servingsDesc = _cursor.getString(_cursorIndexOfServingsDesc);
              _tmpProduct.servingSizeDesc = _cursor.getString(_cursorIndexOfServingSizeDesc);
              _tmpProduct.pricePaid = _cursor.getFloat(_cursorIndexOfPricePaid);
              _tmpProduct.pricePerServing = _cursor.getFloat(_cursorIndexOfPricePerServing);
              _tmpProduct.healthScore = _cursor.getFloat(_cursorIndexOfHealthScore);
              _tmpProduct.mmmClass = _cursor.getString(_cursorIndexOfMmmClass);
              _tmpProduct.ingredients = _cursor.getString(_cursorIndexOfIngredients);
              // Both cache times are read as long values with no null check.
              _tmpProduct.cacheTime = _cursor.getLong(_cursorIndexOfCacheTime);
              _tmpProduct.alternateCacheTime = _cursor.getLong(_cursorIndexOfAlternateCacheTime);
              _tmpProduct.preferencesString = _cursor.getString(_cursorIndexOfPreferencesString);
              // version is nullable, so a NULL column becomes null instead of a number.
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpProduct.version = null;
              } else {
                _tmpProduct.version = _cursor.getInt(_cursorIndexOfVersion);
              }
              _tmpProduct.scoreTransparency = _tmpScoreTransparency;
            }
            // The wrapper is created only after its nested objects, so every field can be assigned
            // in one place.
            _item = new ReceiptWithPurchases();
            // heart is stored as an integer and turned into a boolean, with any nonzero value
            // meaning true. Unlike the nullable flag above, it has no null branch.
            final boolean _tmpHeart;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHeart);
            _tmpHeart = _tmp_2 != 0;
            _item.heart = _tmpHeart;
            _item.count = _cursor.getInt(_cursorIndexOfCount);
            _item.omittedCount = _cursor.getInt(_cursorIndexOfOmittedCount);
            // weight keeps NULL as a null Double. count and omittedCount above are primitive ints
            // read with no null check.
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _item.weight = null;
            } else {
              _item.weight = _cursor.getDouble(_cursorIndexOfWeight);
            }
            // Receipt and product are attached last. Either may be null under the all-NULL rules
            // above, though the product is always set for this query.
            _item.receipt = _tmpReceipt;
            _item.product = _tmpProduct;
            _result.add(_item);
          }
          // A new list is returned on every refresh, and the LiveData passes it on to its
          // observers.
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays acquired because the next refresh
          // runs it again.
          _cursor.close();
        }
      }

      // Releases the pooled statement once the callable is garbage-collected, which happens after
      // the LiveData holding it is no longer reachable. Releasing inside call is not possible
      // because every refresh reuses the statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData with one row per product UPC in the given productMmmClass. Purchase and
   * omitted counts are summed across every receipt in that class, and rows are ordered by the
   * receiptDate on each grouped row, descending. Apart from the class filter, it matches
   * getUniqueListOfRecentPurchases.
   */
  @Override
  public LiveData<List<ReceiptWithPurchases>> getFilteredReceiptWithPurchases(
      String productMmmClass) {
    // The inner select filters by class and description. The outer select groups by productUpc and
    // sums receiptProductCount and receiptProductOmittedCount under their own names. For example,
    // a product bought on two receipts with counts 2 and 3 and omitted counts 0 and 1 becomes one
    // row with 5 and 1. Columns that are not summed come from one row of the group, as SQLite
    // allows for bare columns.
    final String _sql = "select *, sum(receiptProductCount) as receiptProductCount, sum(receiptProductOmittedCount) as receiptProductOmittedCount from (select * from receipt_with_purchases where productMmmClass = ? and productCficDescription is not null order by receiptDate asc) group by productUpc order by receiptDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null class binds NULL, and productMmmClass = NULL is never true, so the list is empty.
    if (productMmmClass == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productMmmClass);
    }
    // Refreshes on the same view invalidation as the unfiltered list. The bound class value stays
    // in the statement, so each refresh filters by the class given when the LiveData was created.
    return __db.getInvalidationTracker().createLiveData(new String[]{"receipt_with_purchases"}, false, new Callable<List<ReceiptWithPurchases>>() {
      // Each refresh reads the grouped result and builds a new list. The cursor is closed at the
      // end and the statement is kept.
      @Override
      public List<ReceiptWithPurchases> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Because the outer query starts with select *, the result holds every view column plus
          // the two summed aliases.
          final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptLocation");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptStoreName");
          final int _cursorIndexOfLoyaltyId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptLoyaltyId");
          final int _cursorIndexOfOptUpItems = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptOptUpItemCount");
          final int _cursorIndexOfTotalItems = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptTotalItemCount");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptDate");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptUserId");
          final int _cursorIndexOfDivisionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptDivisionNumber");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptStoreNumber");
          final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptTransactionDate");
          final int _cursorIndexOfTerminalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptTerminalNumber");
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptTransactionId");
          final int _cursorIndexOfUpc = CursorUtil.getColumnIndexOrThrow(_cursor, "productUpc");
          final int _cursorIndexOfCficDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productCficDescription");
          final int _cursorIndexOfCficSmallImage = CursorUtil.getColumnIndexOrThrow(_cursor, "productCficSmallImage");
          final int _cursorIndexOfCficImage = CursorUtil.getColumnIndexOrThrow(_cursor, "productCficImage");
          final int _cursorIndexOfItemSize = CursorUtil.getColumnIndexOrThrow(_cursor, "productItemSize");
          final int _cursorIndexOfItemMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "productItemMeasure");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "productCalories");
          final int _cursorIndexOfSatFat = CursorUtil.getColumnIndexOrThrow(_cursor, "productSatFat");
          final int _cursorIndexOfSatFatDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productSatFatDV");
          final int _cursorIndexOfSodium = CursorUtil.getColumnIndexOrThrow(_cursor, "productSodium");
          final int _cursorIndexOfSodiumDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productSodiumDV");
          final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "productSugar");
          final int _cursorIndexOfFiber = CursorUtil.getColumnIndexOrThrow(_cursor, "productFiber");
          final int _cursorIndexOfFiberDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productFiberDV");
          final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "productProtein");
          final int _cursorIndexOfCalsFromFat = CursorUtil.getColumnIndexOrThrow(_cursor, "productCalsFromFat");
          final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "productFat");
          final int _cursorIndexOfFatDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productFatDV");
          final int _cursorIndexOfTransFat = CursorUtil.getColumnIndexOrThrow(_cursor, "productTransFat");
          final int _cursorIndexOfCarbs = CursorUtil.getColumnIndexOrThrow(_cursor, "productCarbs");
          final int _cursorIndexOfCarbsDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productCarbsDV");
          final int _cursorIndexOfCholesterol = CursorUtil.getColumnIndexOrThrow(_cursor, "productCholesterol");
          final int _cursorIndexOfCholesterolDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productCholesterolDV");
          final int _cursorIndexOfPotassium = CursorUtil.getColumnIndexOrThrow(_cursor, "productPotassium");
          final int _cursorIndexOfPotassiumDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productPotassiumDV");
          final int _cursorIndexOfVitaminA = CursorUtil.getColumnIndexOrThrow(_cursor, "productVitaminA");
          final int _cursorIndexOfVitaminADV = CursorUtil.getColumnIndexOrThrow(_cursor, "productVitaminADV");
          final int _cursorIndexOfVitaminC = CursorUtil.getColumnIndexOrThrow(_cursor, "productVitaminC");
          final int _cursorIndexOfVitaminCDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productVitaminCDV");
          final int _cursorIndexOfCalcium = CursorUtil.getColumnIndexOrThrow(_cursor, "productCalcium");
          final int _cursorIndexOfCalciumDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productCalciumDV");
          final int _cursorIndexOfIron = CursorUtil.getColumnIndexOrThrow(_cursor, "productIron");
          final int _cursorIndexOfIronDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productIronDV");
          final int _cursorIndexOfVitaminD = CursorUtil.getColumnIndexOrThrow(_cursor, "productVitaminD");
          final int _cursorIndexOfVitaminDDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productVitaminDDV");
          final int _cursorIndexOfServings = CursorUtil.getColumnIndexOrThrow(_cursor, "productServings");
          final int _cursorIndexOfServingsDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "productServingsDesc");
          final int _cursorIndexOfServingSizeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "productServingSizeDesc");
          final int _cursorIndexOfPricePaid = CursorUtil.getColumnIndexOrThrow(_cursor, "productPricePaid");
          final int _cursorIndexOfPricePerServing = CursorUtil.getColumnIndexOrThrow(_cursor, "productPricePerServing");
          final int _cursorIndexOfHealthScore = CursorUtil.getColumnIndexOrThrow(_cursor, "productHealthScore");
          final int _cursorIndexOfMmmClass = CursorUtil.getColumnIndexOrThrow(_cursor, "productMmmClass");
          final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "productIngredients");
          final int _cursorIndexOfCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "productCache");
          final int _cursorIndexOfAlternateCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "productAlternateCacheTime");
          final int _cursorIndexOfPreferencesString = CursorUtil.getColumnIndexOrThrow(_cursor, "productPreferences");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "productVersion");
          final int _cursorIndexOfSatFatPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "productSatFatPoints");
          final int _cursorIndexOfCaloriePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "productCaloriePoints");
          final int _cursorIndexOfSodiumPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "productSodiumPoints");
          final int _cursorIndexOfSugarPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "productSugarPoints");
          final int _cursorIndexOfFiberPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "productFiberPoints");
          final int _cursorIndexOfProteinPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "productProteinPoints");
          final int _cursorIndexOfFvnPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "productFvnPoints");
          final int _cursorIndexOfAddedSugarFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "productAddedSugarFlag");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductCount");
          final int _cursorIndexOfOmittedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductOmittedCount");
          // The first pair of count lookups and the weight lookup match those of the ungrouped
          // list.
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductWeight");
          // The same two names are looked up a second time. The grouped result has a
          // receiptProductCount both from select * and from the summed alias, so two columns share
          // each name.
          final int _cursorIndexOfCount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductCount");
          final int _cursorIndexOfOmittedCount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductOmittedCount");
          // Grouping leaves one cursor row per distinct productUpc, so the list holds one entry
          // per product.
          final List<ReceiptWithPurchases> _result = new ArrayList<ReceiptWithPurchases>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReceiptWithPurchases _item;
            final Receipt _tmpReceipt;
            // The receipt-building rule is the same as in the ungrouped list. Here the receipt
            // values come from whichever row SQLite took for the group.
            if (_cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfStoreName) && _cursor.isNull(_cursorIndexOfLoyaltyId) && _cursor.isNull(_cursorIndexOfOptUpItems) && _cursor.isNull(_cursorIndexOfTotalItems) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfDivisionNumber) && _cursor.isNull(_cursorIndexOfStoreNumber) && _cursor.isNull(_cursorIndexOfTransactionDate) && _cursor.isNull(_cursorIndexOfTerminalNumber) && _cursor.isNull(_cursorIndexOfTransactionId)) {
              _tmpReceipt = null;
            } else {
              final ReceiptId _tmpReceiptId;
              final String _tmpUserId;
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              final String _tmpDivisionNumber;
              _tmpDivisionNumber = _cursor.getString(_cursorIndexOfDivisionNumber);
              final String _tmpStoreNumber;
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
              final String _tmpTransactionDate;
              _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
              final String _tmpTerminalNumber;
              _tmpTerminalNumber = _cursor.getString(_cursorIndexOfTerminalNumber);
              final String _tmpTransactionId;
              _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
              _tmpReceiptId = new ReceiptId(_tmpUserId,_tmpDivisionNumber,_tmpStoreNumber,_tmpTransactionDate,_tmpTerminalNumber,_tmpTransactionId);
              _tmpReceipt = new Receipt();
              _tmpReceipt.location = _cursor.getString(_cursorIndexOfLocation);
              _tmpReceipt.storeName = _cursor.getString(_cursorIndexOfStoreName);
              _tmpReceipt.loyaltyId = _cursor.getString(_cursorIndexOfLoyaltyId);
              _tmpReceipt.optUpItems = _cursor.getInt(_cursorIndexOfOptUpItems);
              _tmpReceipt.totalItems = _cursor.getInt(_cursorIndexOfTotalItems);
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              _tmpReceipt.timestamp = Converters.fromTimestamp(_tmp);
              _tmpReceipt.receiptId = _tmpReceiptId;
            }
            final Product _tmpProduct;
            // Every row that reaches grouping has a description, so each grouped row has one too.
            // The all-NULL test is therefore never true, and every item gets a Product.
            if (_cursor.isNull(_cursorIndexOfUpc) && _cursor.isNull(_cursorIndexOfCficDescription) && _cursor.isNull(_cursorIndexOfCficSmallImage) && _cursor.isNull(_cursorIndexOfCficImage) && _cursor.isNull(_cursorIndexOfItemSize) && _cursor.isNull(_cursorIndexOfItemMeasure) && _cursor.isNull(_cursorIndexOfCalories) && _cursor.isNull(_cursorIndexOfSatFat) && _cursor.isNull(_cursorIndexOfSatFatDV) && _cursor.isNull(_cursorIndexOfSodium) && _cursor.isNull(_cursorIndexOfSodiumDV) && _cursor.isNull(_cursorIndexOfSugar) && _cursor.isNull(_cursorIndexOfFiber) && _cursor.isNull(_cursorIndexOfFiberDV) && _cursor.isNull(_cursorIndexOfProtein) && _cursor.isNull(_cursorIndexOfCalsFromFat) && _cursor.isNull(_cursorIndexOfFat) && _cursor.isNull(_cursorIndexOfFatDV) && _cursor.isNull(_cursorIndexOfTransFat) && _cursor.isNull(_cursorIndexOfCarbs) && _cursor.isNull(_cursorIndexOfCarbsDV) && _cursor.isNull(_cursorIndexOfCholesterol) && _cursor.isNull(_cursorIndexOfCholesterolDV) && _cursor.isNull(_cursorIndexOfPotassium) && _cursor.isNull(_cursorIndexOfPotassiumDV) && _cursor.isNull(_cursorIndexOfVitaminA) && _cursor.isNull(_cursorIndexOfVitaminADV) && _cursor.isNull(_cursorIndexOfVitaminC) && _cursor.isNull(_cursorIndexOfVitaminCDV) && _cursor.isNull(_cursorIndexOfCalcium) && _cursor.isNull(_cursorIndexOfCalciumDV) && _cursor.isNull(_cursorIndexOfIron) && _cursor.isNull(_cursorIndexOfIronDV) && _cursor.isNull(_cursorIndexOfVitaminD) && _cursor.isNull(_cursorIndexOfVitaminDDV) && _cursor.isNull(_cursorIndexOfServings) && _cursor.isNull(_cursorIndexOfServingsDesc) && _cursor.isNull(_cursorIndexOfServingSizeDesc) && _cursor.isNull(_cursorIndexOfPricePaid) && _cursor.isNull(_cursorIndexOfPricePerServing) && _cursor.isNull(_cursorIndexOfHealthScore) && _cursor.isNull(_cursorIndexOfMmmClass) && _cursor.isNull(_cursorIndexOfIngredients) && _cursor.isNull(_cursorIndexOfCacheTime) && _cursor.isNull(_cursorIndexOfAlternateCacheTime) && _cursor.isNull(_cursorIndexOfPreferencesString) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfSatFatPoints) && _cursor.isNull(_cursorIndexOfCaloriePoints) && _cursor.isNull(_cursorIndexOfSodiumPoints) && _cursor.isNull(_cursorIndexOfSugarPoints) && _cursor.isNull(_cursorIndexOfFiberPoints) && _cursor.isNull(_cursorIndexOfProteinPoints) && _cursor.isNull(_cursorIndexOfFvnPoints) && _cursor.isNull(_cursorIndexOfAddedSugarFlag)) {
              _tmpProduct = null;
            } else {
              final ScoreTransparency _tmpScoreTransparency;
              // As in the unfiltered list, a ScoreTransparency exists only if one of its eight
              // columns is non-NULL on the chosen row.
              if (_cursor.isNull(_cursorIndexOfSatFatPoints) && _cursor.isNull(_cursorIndexOfCaloriePoints) && _cursor.isNull(_cursorIndexOfSodiumPoints) && _cursor.isNull(_cursorIndexOfSugarPoints) && _cursor.isNull(_cursorIndexOfFiberPoints) && _cursor.isNull(_cursorIndexOfProteinPoints) && _cursor.isNull(_cursorIndexOfFvnPoints) && _cursor.isNull(_cursorIndexOfAddedSugarFlag)) {
                _tmpScoreTransparency = null;
              } else {
                final int _tmpSatFatPoints;
                _tmpSatFatPoints = _cursor.getInt(_cursorIndexOfSatFatPoints);
                final int _tmpCaloriePoints;
                _tmpCaloriePoints = _cursor.getInt(_cursorIndexOfCaloriePoints);
                final int _tmpSodiumPoints;
                _tmpSodiumPoints = _cursor.getInt(_cursorIndexOfSodiumPoints);
                final int _tmpSugarPoints;
                _tmpSugarPoints = _cursor.getInt(_cursorIndexOfSugarPoints);
                final int _tmpFiberPoints;
                _tmpFiberPoints = _cursor.getInt(_cursorIndexOfFiberPoints);
                final int _tmpProteinPoints;
                _tmpProteinPoints = _cursor.getInt(_cursorIndexOfProteinPoints);
                // The nullable Float keeps a NULL fvnPoints distinct from 0.
                final Float _tmpFvnPoints;
                if (_cursor.isNull(_cursorIndexOfFvnPoints)) {
                  _tmpFvnPoints = null;
                } else {
                  _tmpFvnPoints = _cursor.getFloat(_cursorIndexOfFvnPoints);
                }
                final Boolean _tmpAddedSugarFlag;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfAddedSugarFlag)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfAddedSugarFlag);
                }
                // Stored 0 maps to false, any other integer to true, and NULL to null.
                _tmpAddedSugarFlag = _tmp_1 == null ? null : _tmp_1 != 0;
                _tmpScoreTransparency = new ScoreTransparency(_tmpSatFatPoints,_tmpCaloriePoints,_tmpSodiumPoints,_tmpSugarPoints,_tmpFiberPoints,_tmpProteinPoints,_tmpFvnPoints,_tmpAddedSugarFlag);
              }
              // Product fields describe the row SQLite chose for the group, while the item's
              // counts carry the group totals.
              _tmpProduct = new Product();
              _tmpProduct.upc = _cursor.getString(_cursorIndexOfUpc);
              _tmpProduct.cficDescription = _cursor.getString(_cursorIndexOfCficDescription);
              _tmpProduct.cficSmallImage = _cursor.getString(_cursorIndexOfCficSmallImage);
              _tmpProduct.cficImage = _cursor.getString(_cursorIndexOfCficImage);
              _tmpProduct.itemSize = _cursor.getFloat(_cursorIndexOfItemSize);
              _tmpProduct.itemMeasure = _cursor.getString(_cursorIndexOfItemMeasure);
              _tmpProduct.calories = _cursor.getFloat(_cursorIndexOfCalories);
              _tmpProduct.satFat = _cursor.getFloat(_cursorIndexOfSatFat);
              _tmpProduct.satFatDV = _cursor.getFloat(_cursorIndexOfSatFatDV);
              _tmpProduct.sodium = _cursor.getFloat(_cursorIndexOfSodium);
              _tmpProduct.sodiumDV = _cursor.getFloat(_cursorIndexOfSodiumDV);
              _tmpProduct.sugar = _cursor.getFloat(_cursorIndexOfSugar);
              _tmpProduct.fiber = _cursor.getFloat(_cursorIndexOfFiber);
              _tmpProduct.fiberDV = _cursor.getFloat(_cursorIndexOfFiberDV);
              _tmpProduct.protein = _cursor.getFloat(_cursorIndexOfProtein);
              _tmpProduct.calsFromFat = _cursor.getFloat(_cursorIndexOfCalsFromFat);
              _tmpProduct.fat = _cursor.getFloat(_cursorIndexOfFat);
              _tmpProduct.fatDV = _cursor.getFloat(_cursorIndexOfFatDV);
              _tmpProduct.transFat = _cursor.getFloat(_cursorIndexOfTransFat);
              _tmpProduct.carbs = _cursor.getFloat(_cursorIndexOfCarbs);
              _tmpProduct.carbsDV = _cursor.getFloat(_cursorIndexOfCarbsDV);
              _tmpProduct.cholesterol = _cursor.getFloat(_cursorIndexOfCholesterol);
              _tmpProduct.cholesterolDV = _cursor.getFloat(_cursorIndexOfCholesterolDV);
              _tmpProduct.potassium = _cursor.getFloat(_cursorIndexOfPotassium);
              _tmpProduct.potassiumDV = _cursor.getFloat(_cursorIndexOfPotassiumDV);
              _tmpProduct.vitaminA = _cursor.getFloat(_cursorIndexOfVitaminA);
              _tmpProduct.vitaminADV = _cursor.getFloat(_cursorIndexOfVitaminADV);
              _tmpProduct.vitaminC = _cursor.getFloat(_cursorIndexOfVitaminC);
              _tmpProduct.vitaminCDV = _cursor.getFloat(_cursorIndexOfVitaminCDV);
              _tmpProduct.calcium = _cursor.getFloat(_cursorIndexOfCalcium);
              _tmpProduct.calciumDV = _cursor.getFloat(_cursorIndexOfCalciumDV);
              _tmpProduct.iron = _cursor.getFloat(_cursorIndexOfIron);
              _tmpProduct.ironDV = _cursor.getFloat(_cursorIndexOfIronDV);
              _tmpProduct.vitaminD = _cursor.getFloat(_cursorIndexOfVitaminD);
              _tmpProduct.vitaminDDV = _cursor.getFloat(_cursorIndexOfVitaminDDV);
              _tmpProduct.servings = _cursor.getFloat(_cursorIndexOfServings);
              _tmpProduct.servingsDesc = _cursor.getString(_cursorIndexOfServingsDesc);
              _tmpProduct.servingSizeDesc = _cursor.getString(_cursorIndexOfServingSizeDesc);
              _tmpProduct.pricePaid = _cursor.getFloat(_cursorIndexOfPricePaid);
              _tmpProduct.pricePerServing = _cursor.getFloat(_cursorIndexOfPricePerServing);
              _tmpProduct.healthScore = _cursor.getFloat(_cursorIndexOfHealthScore);
              _tmpProduct.mmmClass = _cursor.getString(_cursorIndexOfMmmClass);
              _tmpProduct.ingredients = _cursor.getString(_cursorIndexOfIngredients);
              // cacheTime again reads the productCache column, matching the mapping in the
              // unfiltered list.
              _tmpProduct.cacheTime = _cursor.getLong(_cursorIndexOfCacheTime);
              _tmpProduct.alternateCacheTime = _cursor.getLong(_cursorIndexOfAlternateCacheTime);
              _tmpProduct.preferencesString = _cursor.getString(_cursorIndexOfPreferencesString);
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpProduct.version = null;
              } else {
                _tmpProduct.version = _cursor.getInt(_cursorIndexOfVersion);
              }
              _tmpProduct.scoreTransparency = _tmpScoreTransparency;
            }
            // heart and weight also come from the row SQLite chose for the group. Only the two
            // counts are group-wide totals.
            _item = new ReceiptWithPurchases();
            final boolean _tmpHeart;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHeart);
            _tmpHeart = _tmp_2 != 0;
            _item.heart = _tmpHeart;
            _item.count = _cursor.getInt(_cursorIndexOfCount);
            _item.omittedCount = _cursor.getInt(_cursorIndexOfOmittedCount);
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _item.weight = null;
            } else {
              _item.weight = _cursor.getDouble(_cursorIndexOfWeight);
            }
            // count and omittedCount are assigned a second time from the indexes looked up second.
            // These later values are the ones the item keeps.
            _item.count = _cursor.getInt(_cursorIndexOfCount_1);
            _item.omittedCount = _cursor.getInt(_cursorIndexOfOmittedCount_1);
            // Receipt and product are attached after both count assignments. Neither depends on
            // the counts.
            _item.receipt = _tmpReceipt;
            _item.product = _tmpProduct;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every refresh, while the statement stays with the callable.
          _cursor.close();
        }
      }

      // Returns the one-argument statement to the pool once the callable is collected. The bound
      // class value goes with it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData with one entry per product UPC across all receipts, each carrying purchase
   * and omitted counts summed over every receipt, ordered by receiptDate descending. It is
   * getFilteredReceiptWithPurchases without the class condition.
   */
  @Override
  public LiveData<List<ReceiptWithPurchases>> getUniqueListOfRecentPurchases() {
    // Grouping by productUpc collapses repeat purchases into one row. Rows with a NULL productUpc
    // form one group of their own, because GROUP BY treats NULLs as equal. The description filter
    // still drops any row without a description before grouping.
    final String _sql = "select *, sum(receiptProductCount) as receiptProductCount, sum(receiptProductOmittedCount) as receiptProductOmittedCount from (select * from receipt_with_purchases where productCficDescription is not null order by receiptDate asc) group by productUpc order by receiptDate desc";
    // No placeholders, so the pooled statement has zero argument slots and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Invalidated through the same view as the other two LiveData reads, so a write that changes
    // one list refreshes all three while they are observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"receipt_with_purchases"}, false, new Callable<List<ReceiptWithPurchases>>() {
      // Each refresh maps the grouped cursor into a new list, closes the cursor, and keeps the
      // statement for the next run.
      @Override
      public List<ReceiptWithPurchases> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The index lookups match the filtered list column for column, including the repeated
          // count names.
          final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptLocation");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptStoreName");
          final int _cursorIndexOfLoyaltyId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptLoyaltyId");
          final int _cursorIndexOfOptUpItems = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptOptUpItemCount");
          final int _cursorIndexOfTotalItems = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptTotalItemCount");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptDate");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptUserId");
          final int _cursorIndexOfDivisionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptDivisionNumber");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptStoreNumber");
          final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptTransactionDate");
          final int _cursorIndexOfTerminalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptTerminalNumber");
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptTransactionId");
          final int _cursorIndexOfUpc = CursorUtil.getColumnIndexOrThrow(_cursor, "productUpc");
          final int _cursorIndexOfCficDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productCficDescription");
          final int _cursorIndexOfCficSmallImage = CursorUtil.getColumnIndexOrThrow(_cursor, "productCficSmallImage");
          final int _cursorIndexOfCficImage = CursorUtil.getColumnIndexOrThrow(_cursor, "productCficImage");
          final int _cursorIndexOfItemSize = CursorUtil.getColumnIndexOrThrow(_cursor, "productItemSize");
          final int _cursorIndexOfItemMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "productItemMeasure");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "productCalories");
          final int _cursorIndexOfSatFat = CursorUtil.getColumnIndexOrThrow(_cursor, "productSatFat");
          final int _cursorIndexOfSatFatDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productSatFatDV");
          final int _cursorIndexOfSodium = CursorUtil.getColumnIndexOrThrow(_cursor, "productSodium");
          final int _cursorIndexOfSodiumDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productSodiumDV");
          final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "productSugar");
          final int _cursorIndexOfFiber = CursorUtil.getColumnIndexOrThrow(_cursor, "productFiber");
          final int _cursorIndexOfFiberDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productFiberDV");
          final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "productProtein");
          final int _cursorIndexOfCalsFromFat = CursorUtil.getColumnIndexOrThrow(_cursor, "productCalsFromFat");
          final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "productFat");
          final int _cursorIndexOfFatDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productFatDV");
          final int _cursorIndexOfTransFat = CursorUtil.getColumnIndexOrThrow(_cursor, "productTransFat");
          final int _cursorIndexOfCarbs = CursorUtil.getColumnIndexOrThrow(_cursor, "productCarbs");
          final int _cursorIndexOfCarbsDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productCarbsDV");
          final int _cursorIndexOfCholesterol = CursorUtil.getColumnIndexOrThrow(_cursor, "productCholesterol");
          final int _cursorIndexOfCholesterolDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productCholesterolDV");
          final int _cursorIndexOfPotassium = CursorUtil.getColumnIndexOrThrow(_cursor, "productPotassium");
          final int _cursorIndexOfPotassiumDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productPotassiumDV");
          final int _cursorIndexOfVitaminA = CursorUtil.getColumnIndexOrThrow(_cursor, "productVitaminA");
          final int _cursorIndexOfVitaminADV = CursorUtil.getColumnIndexOrThrow(_cursor, "productVitaminADV");
          final int _cursorIndexOfVitaminC = CursorUtil.getColumnIndexOrThrow(_cursor, "productVitaminC");
          final int _cursorIndexOfVitaminCDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productVitaminCDV");
          final int _cursorIndexOfCalcium = CursorUtil.getColumnIndexOrThrow(_cursor, "productCalcium");
          final int _cursorIndexOfCalciumDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productCalciumDV");
          final int _cursorIndexOfIron = CursorUtil.getColumnIndexOrThrow(_cursor, "productIron");
          final int _cursorIndexOfIronDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productIronDV");
          final int _cursorIndexOfVitaminD = CursorUtil.getColumnIndexOrThrow(_cursor, "productVitaminD");
          final int _cursorIndexOfVitaminDDV = CursorUtil.getColumnIndexOrThrow(_cursor, "productVitaminDDV");
          final int _cursorIndexOfServings = CursorUtil.getColumnIndexOrThrow(_cursor, "productServings");
          final int _cursorIndexOfServingsDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "productServingsDesc");
          final int _cursorIndexOfServingSizeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "productServingSizeDesc");
          final int _cursorIndexOfPricePaid = CursorUtil.getColumnIndexOrThrow(_cursor, "productPricePaid");
          final int _cursorIndexOfPricePerServing = CursorUtil.getColumnIndexOrThrow(_cursor, "productPricePerServing");
          final int _cursorIndexOfHealthScore = CursorUtil.getColumnIndexOrThrow(_cursor, "productHealthScore");
          final int _cursorIndexOfMmmClass = CursorUtil.getColumnIndexOrThrow(_cursor, "productMmmClass");
          final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "productIngredients");
          final int _cursorIndexOfCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "productCache");
          final int _cursorIndexOfAlternateCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "productAlternateCacheTime");
          final int _cursorIndexOfPreferencesString = CursorUtil.getColumnIndexOrThrow(_cursor, "productPreferences");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "productVersion");
          final int _cursorIndexOfSatFatPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "productSatFatPoints");
          final int _cursorIndexOfCaloriePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "productCaloriePoints");
          final int _cursorIndexOfSodiumPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "productSodiumPoints");
          final int _cursorIndexOfSugarPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "productSugarPoints");
          final int _cursorIndexOfFiberPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "productFiberPoints");
          final int _cursorIndexOfProteinPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "productProteinPoints");
          final int _cursorIndexOfFvnPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "productFvnPoints");
          final int _cursorIndexOfAddedSugarFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "productAddedSugarFlag");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductCount");
          final int _cursorIndexOfOmittedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductOmittedCount");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductWeight");
          // Second lookups of the two count names. A select * column and a summed alias share each
          // name in this result.
          final int _cursorIndexOfCount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductCount");
          final int _cursorIndexOfOmittedCount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductOmittedCount");
          // With grouping, the row count, and so the list capacity, equals the number of distinct
          // productUpc values that pass the description filter.
          final List<ReceiptWithPurchases> _result = new ArrayList<ReceiptWithPurchases>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReceiptWithPurchases _item;
            final Receipt _tmpReceipt;
            // The receipt on each item is taken from the row SQLite chose for the product's group.
            // It is not necessarily the receipt with the newest date.
            if (_cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfStoreName) && _cursor.isNull(_cursorIndexOfLoyaltyId) && _cursor.isNull(_cursorIndexOfOptUpItems) && _cursor.isNull(_cursorIndexOfTotalItems) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfDivisionNumber) && _cursor.isNull(_cursorIndexOfStoreNumber) && _cursor.isNull(_cursorIndexOfTransactionDate) && _cursor.isNull(_cursorIndexOfTerminalNumber) && _cursor.isNull(_cursorIndexOfTransactionId)) {
              _tmpReceipt = null;
            } else {
              final ReceiptId _tmpReceiptId;
              final String _tmpUserId;
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              final String _tmpDivisionNumber;
              _tmpDivisionNumber = _cursor.getString(_cursorIndexOfDivisionNumber);
              final String _tmpStoreNumber;
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
              final String _tmpTransactionDate;
              _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
              final String _tmpTerminalNumber;
              _tmpTerminalNumber = _cursor.getString(_cursorIndexOfTerminalNumber);
              final String _tmpTransactionId;
              _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
              _tmpReceiptId = new ReceiptId(_tmpUserId,_tmpDivisionNumber,_tmpStoreNumber,_tmpTransactionDate,_tmpTerminalNumber,_tmpTransactionId);
              _tmpReceipt = new Receipt();
              _tmpReceipt.location = _cursor.getString(_cursorIndexOfLocation);
              _tmpReceipt.storeName = _cursor.getString(_cursorIndexOfStoreName);
              _tmpReceipt.loyaltyId = _cursor.getString(_cursorIndexOfLoyaltyId);
              _tmpReceipt.optUpItems = _cursor.getInt(_cursorIndexOfOptUpItems);
              _tmpReceipt.totalItems = _cursor.getInt(_cursorIndexOfTotalItems);
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              _tmpReceipt.timestamp = Converters.fromTimestamp(_tmp);
              _tmpReceipt.receiptId = _tmpReceiptId;
            }
            final Product _tmpProduct;
            // Every grouped row keeps a non-null description, so this all-NULL test never passes,
            // and every item carries a Product.
            if (_cursor.isNull(_cursorIndexOfUpc) && _cursor.isNull(_cursorIndexOfCficDescription) && _cursor.isNull(_cursorIndexOfCficSmallImage) && _cursor.isNull(_cursorIndexOfCficImage) && _cursor.isNull(_cursorIndexOfItemSize) && _cursor.isNull(_cursorIndexOfItemMeasure) && _cursor.isNull(_cursorIndexOfCalories) && _cursor.isNull(_cursorIndexOfSatFat) && _cursor.isNull(_cursorIndexOfSatFatDV) && _cursor.isNull(_cursorIndexOfSodium) && _cursor.isNull(_cursorIndexOfSodiumDV) && _cursor.isNull(_cursorIndexOfSugar) && _cursor.isNull(_cursorIndexOfFiber) && _cursor.isNull(_cursorIndexOfFiberDV) && _cursor.isNull(_cursorIndexOfProtein) && _cursor.isNull(_cursorIndexOfCalsFromFat) && _cursor.isNull(_cursorIndexOfFat) && _cursor.isNull(_cursorIndexOfFatDV) && _cursor.isNull(_cursorIndexOfTransFat) && _cursor.isNull(_cursorIndexOfCarbs) && _cursor.isNull(_cursorIndexOfCarbsDV) && _cursor.isNull(_cursorIndexOfCholesterol) && _cursor.isNull(_cursorIndexOfCholesterolDV) && _cursor.isNull(_cursorIndexOfPotassium) && _cursor.isNull(_cursorIndexOfPotassiumDV) && _cursor.isNull(_cursorIndexOfVitaminA) && _cursor.isNull(_cursorIndexOfVitaminADV) && _cursor.isNull(_cursorIndexOfVitaminC) && _cursor.isNull(_cursorIndexOfVitaminCDV) && _cursor.isNull(_cursorIndexOfCalcium) && _cursor.isNull(_cursorIndexOfCalciumDV) && _cursor.isNull(_cursorIndexOfIron) && _cursor.isNull(_cursorIndexOfIronDV) && _cursor.isNull(_cursorIndexOfVitaminD) && _cursor.isNull(_cursorIndexOfVitaminDDV) && _cursor.isNull(_cursorIndexOfServings) && _cursor.isNull(_cursorIndexOfServingsDesc) && _cursor.isNull(_cursorIndexOfServingSizeDesc) && _cursor.isNull(_cursorIndexOfPricePaid) && _cursor.isNull(_cursorIndexOfPricePerServing) && _cursor.isNull(_cursorIndexOfHealthScore) && _cursor.isNull(_cursorIndexOfMmmClass) && _cursor.isNull(_cursorIndexOfIngredients) && _cursor.isNull(_cursorIndexOfCacheTime) && _cursor.isNull(_cursorIndexOfAlternateCacheTime) && _cursor.isNull(_cursorIndexOfPreferencesString) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfSatFatPoints) && _cursor.isNull(_cursorIndexOfCaloriePoints) && _cursor.isNull(_cursorIndexOfSodiumPoints) && _cursor.isNull(_cursorIndexOfSugarPoints) && _cursor.isNull(_cursorIndexOfFiberPoints) && _cursor.isNull(_cursorIndexOfProteinPoints) && _cursor.isNull(_cursorIndexOfFvnPoints) && _cursor.isNull(_cursorIndexOfAddedSugarFlag)) {
              _tmpProduct = null;
            } else {
              final ScoreTransparency _tmpScoreTransparency;
              // A product whose eight score columns are all NULL on the chosen row gets a null
              // scoreTransparency.
              if (_cursor.isNull(_cursorIndexOfSatFatPoints) && _cursor.isNull(_cursorIndexOfCaloriePoints) && _cursor.isNull(_cursorIndexOfSodiumPoints) && _cursor.isNull(_cursorIndexOfSugarPoints) && _cursor.isNull(_cursorIndexOfFiberPoints) && _cursor.isNull(_cursorIndexOfProteinPoints) && _cursor.isNull(_cursorIndexOfFvnPoints) && _cursor.isNull(_cursorIndexOfAddedSugarFlag)) {
                _tmpScoreTransparency = null;
              } else {
                final int _tmpSatFatPoints;
                _tmpSatFatPoints = _cursor.getInt(_cursorIndexOfSatFatPoints);
                final int _tmpCaloriePoints;
                _tmpCaloriePoints = _cursor.getInt(_cursorIndexOfCaloriePoints);
                final int _tmpSodiumPoints;
                _tmpSodiumPoints = _cursor.getInt(_cursorIndexOfSodiumPoints);
                final int _tmpSugarPoints;
                _tmpSugarPoints = _cursor.getInt(_cursorIndexOfSugarPoints);
                final int _tmpFiberPoints;
                _tmpFiberPoints = _cursor.getInt(_cursorIndexOfFiberPoints);
                final int _tmpProteinPoints;
                _tmpProteinPoints = _cursor.getInt(_cursorIndexOfProteinPoints);
                // fvnPoints stays nullable, unlike the six integer points read above it.
                final Float _tmpFvnPoints;
                if (_cursor.isNull(_cursorIndexOfFvnPoints)) {
                  _tmpFvnPoints = null;
                } else {
                  _tmpFvnPoints = _cursor.getFloat(_cursorIndexOfFvnPoints);
                }
                final Boolean _tmpAddedSugarFlag;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfAddedSugarFlag)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfAddedSugarFlag);
                }
                // Integer-to-Boolean mapping: NULL gives null, 0 gives false, any other value
                // gives true.
                _tmpAddedSugarFlag = _tmp_1 == null ? null : _tmp_1 != 0;
                _tmpScoreTransparency = new ScoreTransparency(_tmpSatFatPoints,_tmpCaloriePoints,_tmpSodiumPoints,_tmpSugarPoints,_tmpFiberPoints,_tmpProteinPoints,_tmpFvnPoints,_tmpAddedSugarFlag);
              }
              // As in the other two readers, Product fields are filled one by one after
              // construction.
              _tmpProduct = new Product();
              _tmpProduct.upc = _cursor.getString(_cursorIndexOfUpc);
              _tmpProduct.cficDescription = _cursor.getString(_cursorIndexOfCficDescription);
              _tmpProduct.cficSmallImage = _cursor.getString(_cursorIndexOfCficSmallImage);
              _tmpProduct.cficImage = _cursor.getString(_cursorIndexOfCficImage);
              _tmpProduct.itemSize = _cursor.getFloat(_cursorIndexOfItemSize);
              _tmpProduct.itemMeasure = _cursor.getString(_cursorIndexOfItemMeasure);
              _tmpProduct.calories = _cursor.getFloat(_cursorIndexOfCalories);
              _tmpProduct.satFat = _cursor.getFloat(_cursorIndexOfSatFat);
              _tmpProduct.satFatDV = _cursor.getFloat(_cursorIndexOfSatFatDV);
              _tmpProduct.sodium = _cursor.getFloat(_cursorIndexOfSodium);
              _tmpProduct.sodiumDV = _cursor.getFloat(_cursorIndexOfSodiumDV);
              _tmpProduct.sugar = _cursor.getFloat(_cursorIndexOfSugar);
              _tmpProduct.fiber = _cursor.getFloat(_cursorIndexOfFiber);
              _tmpProduct.fiberDV = _cursor.getFloat(_cursorIndexOfFiberDV);
              _tmpProduct.protein = _cursor.getFloat(_cursorIndexOfProtein);
              _tmpProduct.calsFromFat = _cursor.getFloat(_cursorIndexOfCalsFromFat);
              _tmpProduct.fat = _cursor.getFloat(_cursorIndexOfFat);
              _tmpProduct.fatDV = _cursor.getFloat(_cursorIndexOfFatDV);
              _tmpProduct.transFat = _cursor.getFloat(_cursorIndexOfTransFat);
              _tmpProduct.carbs = _cursor.getFloat(_cursorIndexOfCarbs);
              _tmpProduct.carbsDV = _cursor.getFloat(_cursorIndexOfCarbsDV);
              _tmpProduct.cholesterol = _cursor.getFloat(_cursorIndexOfCholesterol);
              _tmpProduct.cholesterolDV = _cursor.getFloat(_cursorIndexOfCholesterolDV);
              _tmpProduct.potassium = _cursor.getFloat(_cursorIndexOfPotassium);
              _tmpProduct.potassiumDV = _cursor.getFloat(_cursorIndexOfPotassiumDV);
              _tmpProduct.vitaminA = _cursor.getFloat(_cursorIndexOfVitaminA);
              _tmpProduct.vitaminADV = _cursor.getFloat(_cursorIndexOfVitaminADV);
              _tmpProduct.vitaminC = _cursor.getFloat(_cursorIndexOfVitaminC);
              _tmpProduct.vitaminCDV = _cursor.getFloat(_cursorIndexOfVitaminCDV);
              _tmpProduct.calcium = _cursor.getFloat(_cursorIndexOfCalcium);
              _tmpProduct.calciumDV = _cursor.getFloat(_cursorIndexOfCalciumDV);
              _tmpProduct.iron = _cursor.getFloat(_cursorIndexOfIron);
              _tmpProduct.ironDV = _cursor.getFloat(_cursorIndexOfIronDV);
              _tmpProduct.vitaminD = _cursor.getFloat(_cursorIndexOfVitaminD);
              _tmpProduct.vitaminDDV = _cursor.getFloat(_cursorIndexOfVitaminDDV);
              _tmpProduct.servings = _cursor.getFloat(_cursorIndexOfServings);
              _tmpProduct.servingsDesc = _cursor.getString(_cursorIndexOfServingsDesc);
              _tmpProduct.servingSizeDesc = _cursor.getString(_cursorIndexOfServingSizeDesc);
              _tmpProduct.pricePaid = _cursor.getFloat(_cursorIndexOfPricePaid);
              _tmpProduct.pricePerServing = _cursor.getFloat(_cursorIndexOfPricePerServing);
              _tmpProduct.healthScore = _cursor.getFloat(_cursorIndexOfHealthScore);
              _tmpProduct.mmmClass = _cursor.getString(_cursorIndexOfMmmClass);
              _tmpProduct.ingredients = _cursor.getString(_cursorIndexOfIngredients);
              // Read from the productCache column, as in the other two readers. Keep all three in
              // step if the column is renamed.
              _tmpProduct.cacheTime = _cursor.getLong(_cursorIndexOfCacheTime);
              _tmpProduct.alternateCacheTime = _cursor.getLong(_cursorIndexOfAlternateCacheTime);
              _tmpProduct.preferencesString = _cursor.getString(_cursorIndexOfPreferencesString);
              // version is the only plain Product field here that can come back null.
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpProduct.version = null;
              } else {
                _tmpProduct.version = _cursor.getInt(_cursorIndexOfVersion);
              }
              _tmpProduct.scoreTransparency = _tmpScoreTransparency;
            }
            // The heart, weight and count handling that follows matches the filtered list exactly.
            _item = new ReceiptWithPurchases();
            final boolean _tmpHeart;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHeart);
            _tmpHeart = _tmp_2 != 0;
            _item.heart = _tmpHeart;
            // These first reads are replaced two lines below by the reads through the second
            // indexes.
            _item.count = _cursor.getInt(_cursorIndexOfCount);
            _item.omittedCount = _cursor.getInt(_cursorIndexOfOmittedCount);
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _item.weight = null;
            } else {
              _item.weight = _cursor.getDouble(_cursorIndexOfWeight);
            }
            // The values assigned here are the ones the item keeps, and they come from the second
            // column found for each name.
            _item.count = _cursor.getInt(_cursorIndexOfCount_1);
            _item.omittedCount = _cursor.getInt(_cursorIndexOfOmittedCount_1);
            _item.receipt = _tmpReceipt;
            _item.product = _tmpProduct;
            _result.add(_item);
          }
          // Each refresh hands a new list to the LiveData's observers.
          return _result;
        } finally {
          // The cursor is closed after each refresh, and the statement stays for the next one.
          _cursor.close();
        }
      }

      // The zero-argument statement goes back to the pool only when the callable is collected,
      // after the LiveData is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
