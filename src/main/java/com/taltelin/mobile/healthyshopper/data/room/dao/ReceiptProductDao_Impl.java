/*
 * Maps ReceiptProduct objects to and from rows of the receipt_product table through Room's SQLite
 * layer. The constructor builds four reusable statement holders: insert, delete, update and
 * delete-all. Their bind methods copy an object's fields into numbered placeholders, and the write
 * methods run them inside a transaction that commits only if no exception escapes. The three read
 * methods bind their arguments into pooled queries, walk the cursor row by row and rebuild one
 * ReceiptId and ReceiptProduct per row. The delete and update statements identify a row by the six
 * receipt-id columns plus the UPC.
 */
package com.taltelin.mobile.healthyshopper.data.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taltelin.mobile.healthyshopper.data.room.entities.ReceiptId;
import com.taltelin.mobile.healthyshopper.data.room.entities.ReceiptProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method runs its SQL synchronously on the caller's thread and returns only when the
 * statement or query has finished.
 */
public final class ReceiptProductDao_Impl implements ReceiptProductDao {
  /**
   * Database shared by all adapters and methods for statement compilation, queries and
   * transactions.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole objects, binding all eleven columns.
   */
  private final EntityInsertionAdapter<ReceiptProduct> __insertionAdapterOfReceiptProduct;

  /**
   * Deletes by identity, binding only the seven key columns used in its WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<ReceiptProduct> __deletionAdapterOfReceiptProduct;

  /**
   * Rewrites all eleven columns of the row whose seven key columns match the same object.
   */
  private final EntityDeletionOrUpdateAdapter<ReceiptProduct> __updateAdapterOfReceiptProduct;

  /**
   * Holds one compiled statement that deleteAll borrows with acquire and must hand back with
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ReceiptProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholder layout for this statement: 1 is the UPC, 2 and 3 are the counts, 4 is weight, 5
    // is price, and 6 to 11 are the receipt-id parts in column-list order.
    this.__insertionAdapterOfReceiptProduct = new EntityInsertionAdapter<ReceiptProduct>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that breaks a table constraint is skipped without an error.
        // Inserting a product that is already stored therefore leaves the stored count, weight and
        // price as they were instead of replacing them.
        return "INSERT OR IGNORE INTO `receipt_product` (`receiptProductUpc`,`receiptProductCount`,`receiptProductOmittedCount`,`receiptProductWeight`,`receiptProductPrice`,`receiptProductUserId`,`receiptProductDivisionNumber`,`receiptProductStoreNumber`,`receiptProductTransactionDate`,`receiptProductTerminalNumber`,`receiptProductTransactionId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceiptProduct value) {
        if (value.upc == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.upc);
        }
        // The two counts are bound with no null branch, unlike every other field here.
        stmt.bindLong(2, value.count);
        stmt.bindLong(3, value.omittedCount);
        if (value.weight == null) {
          stmt.bindNull(4);
        } else {
          // The weight is stored as a REAL, and the read methods restore it with getDouble.
          stmt.bindDouble(4, value.weight);
        }
        if (value.price == null) {
          stmt.bindNull(5);
        } else {
          // The price is bound as a double but read back with getFloat, so it only ever carries
          // float precision.
          stmt.bindDouble(5, value.price);
        }
        // A missing receiptId binds NULL into all six receipt-id columns instead of failing here.
        final ReceiptId _tmpReceiptId = value.receiptId;
        if (_tmpReceiptId != null) {
          if (_tmpReceiptId.userId == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpReceiptId.userId);
          }
          if (_tmpReceiptId.divisionNumber == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpReceiptId.divisionNumber);
          }
          if (_tmpReceiptId.storeNumber == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpReceiptId.storeNumber);
          }
          if (_tmpReceiptId.transactionDate == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpReceiptId.transactionDate);
          }
          if (_tmpReceiptId.terminalNumber == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpReceiptId.terminalNumber);
          }
          if (_tmpReceiptId.transactionId == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpReceiptId.transactionId);
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
      }
    };
    // Only the identity columns are bound; count, weight and price play no part in which row is
    // deleted.
    this.__deletionAdapterOfReceiptProduct = new EntityDeletionOrUpdateAdapter<ReceiptProduct>(__db) {
      @Override
      public String createQuery() {
        // Each part is compared with =, and in SQL a comparison with NULL is never true. An object
        // whose UPC or any receipt-id part is null therefore matches no row, and deleting it
        // removes nothing.
        return "DELETE FROM `receipt_product` WHERE `receiptProductUserId` = ? AND `receiptProductDivisionNumber` = ? AND `receiptProductStoreNumber` = ? AND `receiptProductTransactionDate` = ? AND `receiptProductTerminalNumber` = ? AND `receiptProductTransactionId` = ? AND `receiptProductUpc` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceiptProduct value) {
        // The UPC goes to placeholder 7 because it comes last in the WHERE clause. This order
        // differs from the insert layout, where it is first.
        if (value.upc == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.upc);
        }
        // The receipt-id parts fill placeholders 1 to 6 in the same order as the WHERE clause.
        final ReceiptId _tmpReceiptId = value.receiptId;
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
          stmt.bindNull(1);
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
      }
    };
    // The SET clause uses placeholders 1 to 11 and the WHERE clause uses 12 to 18, all filled from
    // the same object.
    this.__updateAdapterOfReceiptProduct = new EntityDeletionOrUpdateAdapter<ReceiptProduct>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation throws. That exception leaves update() before
        // setTransactionSuccessful, so every row already changed in the same call is rolled back.
        return "UPDATE OR ABORT `receipt_product` SET `receiptProductUpc` = ?,`receiptProductCount` = ?,`receiptProductOmittedCount` = ?,`receiptProductWeight` = ?,`receiptProductPrice` = ?,`receiptProductUserId` = ?,`receiptProductDivisionNumber` = ?,`receiptProductStoreNumber` = ?,`receiptProductTransactionDate` = ?,`receiptProductTerminalNumber` = ?,`receiptProductTransactionId` = ? WHERE `receiptProductUserId` = ? AND `receiptProductDivisionNumber` = ? AND `receiptProductStoreNumber` = ? AND `receiptProductTransactionDate` = ? AND `receiptProductTerminalNumber` = ? AND `receiptProductTransactionId` = ? AND `receiptProductUpc` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceiptProduct value) {
        // Placeholders 1 to 11 reuse the insert layout exactly.
        if (value.upc == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.upc);
        }
        stmt.bindLong(2, value.count);
        stmt.bindLong(3, value.omittedCount);
        if (value.weight == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.weight);
        }
        if (value.price == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.price);
        }
        final ReceiptId _tmpReceiptId = value.receiptId;
        if (_tmpReceiptId != null) {
          if (_tmpReceiptId.userId == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpReceiptId.userId);
          }
          if (_tmpReceiptId.divisionNumber == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpReceiptId.divisionNumber);
          }
          if (_tmpReceiptId.storeNumber == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpReceiptId.storeNumber);
          }
          if (_tmpReceiptId.transactionDate == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpReceiptId.transactionDate);
          }
          if (_tmpReceiptId.terminalNumber == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpReceiptId.terminalNumber);
          }
          if (_tmpReceiptId.transactionId == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpReceiptId.transactionId);
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
        // The WHERE values come from the same object as the SET values, so an update can only find
        // a row by the key the object holds now. Example: if a product's UPC is changed from A to
        // B in memory, the WHERE looks for B. The stored row with A is left untouched, and nothing
        // changes unless a B row already exists.
        if (value.upc == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.upc);
        }
        // The receipt id is read again into a separate local; it is the same object, so
        // placeholders 12 to 17 mirror 6 to 11.
        final ReceiptId _tmpReceiptId_1 = value.receiptId;
        if (_tmpReceiptId_1 != null) {
          if (_tmpReceiptId_1.userId == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpReceiptId_1.userId);
          }
          if (_tmpReceiptId_1.divisionNumber == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpReceiptId_1.divisionNumber);
          }
          if (_tmpReceiptId_1.storeNumber == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpReceiptId_1.storeNumber);
          }
          if (_tmpReceiptId_1.transactionDate == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpReceiptId_1.transactionDate);
          }
          if (_tmpReceiptId_1.terminalNumber == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpReceiptId_1.terminalNumber);
          }
          if (_tmpReceiptId_1.transactionId == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpReceiptId_1.transactionId);
          }
        } else {
          // A missing receiptId puts NULL into the WHERE clause, which matches no row, so nothing
          // is updated.
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "delete from receipt_product";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ReceiptProduct... products) {
    // Throws if called from inside one of Room's suspending transactions, where a blocking call
    // like this one is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All products are written in one transaction. If binding or executing any of them throws,
      // the rows inserted earlier in the same call are rolled back. Rows skipped by OR IGNORE do
      // not throw and do not stop the batch.
      __insertionAdapterOfReceiptProduct.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs even on failure; without the success mark set above, it rolls the
      // transaction back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReceiptProduct... products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The delete runs once for each element. The number of matched rows is discarded, so callers
      // cannot tell whether anything was removed.
      __deletionAdapterOfReceiptProduct.handleMultiple(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ReceiptProduct... products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count is discarded here as well; an object that matches no row changes nothing and
      // reports nothing.
      __updateAdapterOfReceiptProduct.handleMultiple(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts and returned in the finally
    // block after endTransaction, so it goes back to the holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every product of one receipt, matched on all six receipt-id parts at once. The result
   * is empty when nothing matches.
   */
  @Override
  public List<ReceiptProduct> getReceiptProductsByReceiptId(String userId, String divisionNumber,
      String storeNumber, String transactionDate, String terminalNumber, String transactionId) {
    final String _sql = "select * from receipt_product where receiptProductUserId = ? and receiptProductDivisionNumber = ? and receiptProductStoreNumber = ? and receiptProductTransactionDate = ? and receiptProductTerminalNumber = ? and receiptProductTransactionId = ?";
    // Borrows a pooled query sized for six arguments; it must be released once the cursor is done,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // Arguments are bound in the same order as the placeholders. A null argument binds NULL, and =
    // NULL never matches, so any null part yields an empty list.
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
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly, without copying and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once, before the loop, so the mapping does not depend
      // on the column order that select * produces. A missing column throws instead of yielding
      // misread data.
      final int _cursorIndexOfUpc = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductUpc");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductCount");
      final int _cursorIndexOfOmittedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductOmittedCount");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductWeight");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductPrice");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductUserId");
      final int _cursorIndexOfDivisionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductDivisionNumber");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductStoreNumber");
      final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductTransactionDate");
      final int _cursorIndexOfTerminalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductTerminalNumber");
      final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductTransactionId");
      // The list is pre-sized to the cursor's row count.
      final List<ReceiptProduct> _result = new ArrayList<ReceiptProduct>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpUpc;
        _tmpUpc = _cursor.getString(_cursorIndexOfUpc);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        final Float _tmpPrice;
        // The isNull check keeps a missing price as null instead of depending on what getFloat
        // returns for a NULL column.
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        }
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
        final ReceiptId _tmpReceiptId;
        // A new ReceiptId is built for every row, even when all rows belong to the same receipt.
        _tmpReceiptId = new ReceiptId(_tmpUserId,_tmpDivisionNumber,_tmpStoreNumber,_tmpTransactionDate,_tmpTerminalNumber,_tmpTransactionId);
        final ReceiptProduct _item;
        // The constructor takes only the receipt id, UPC, count and price, so the omitted count
        // and the weight are assigned to the object afterwards.
        _item = new ReceiptProduct(_tmpReceiptId,_tmpUpc,_tmpCount,_tmpPrice);
        final int _tmpOmittedCount;
        _tmpOmittedCount = _cursor.getInt(_cursorIndexOfOmittedCount);
        _item.omittedCount = _tmpOmittedCount;
        // A NULL weight stays null on the object, and a stored value comes back as a double.
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _item.weight = null;
        } else {
          _item.weight = _cursor.getDouble(_cursorIndexOfWeight);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the whole table. There is no ORDER BY, so callers must not rely on the row order.
   */
  @Override
  public List<ReceiptProduct> getAllReceiptProducts() {
    final String _sql = "select * from receipt_product";
    // A pooled query with zero arguments, released in the finally block like the others.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUpc = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductUpc");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductCount");
      final int _cursorIndexOfOmittedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductOmittedCount");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductWeight");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductPrice");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductUserId");
      final int _cursorIndexOfDivisionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductDivisionNumber");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductStoreNumber");
      final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductTransactionDate");
      final int _cursorIndexOfTerminalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductTerminalNumber");
      final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductTransactionId");
      final List<ReceiptProduct> _result = new ArrayList<ReceiptProduct>(_cursor.getCount());
      // Rows are mapped exactly as in getReceiptProductsByReceiptId. Adding or renaming a column
      // means changing all three read loops and all three bind methods together.
      while(_cursor.moveToNext()) {
        final String _tmpUpc;
        _tmpUpc = _cursor.getString(_cursorIndexOfUpc);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        final Float _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        }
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
        final ReceiptId _tmpReceiptId;
        _tmpReceiptId = new ReceiptId(_tmpUserId,_tmpDivisionNumber,_tmpStoreNumber,_tmpTransactionDate,_tmpTerminalNumber,_tmpTransactionId);
        final ReceiptProduct _item;
        _item = new ReceiptProduct(_tmpReceiptId,_tmpUpc,_tmpCount,_tmpPrice);
        final int _tmpOmittedCount;
        _tmpOmittedCount = _cursor.getInt(_cursorIndexOfOmittedCount);
        _item.omittedCount = _tmpOmittedCount;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _item.weight = null;
        } else {
          _item.weight = _cursor.getDouble(_cursorIndexOfWeight);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all products with the given UPC across all receipts. A null UPC binds NULL and so
   * returns an empty list.
   */
  @Override
  public List<ReceiptProduct> getReceiptProductsByUpc(String upc) {
    final String _sql = "select * from receipt_product where receiptProductUpc = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (upc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, upc);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUpc = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductUpc");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductCount");
      final int _cursorIndexOfOmittedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductOmittedCount");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductWeight");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductPrice");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductUserId");
      final int _cursorIndexOfDivisionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductDivisionNumber");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductStoreNumber");
      final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductTransactionDate");
      final int _cursorIndexOfTerminalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductTerminalNumber");
      final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptProductTransactionId");
      final List<ReceiptProduct> _result = new ArrayList<ReceiptProduct>(_cursor.getCount());
      // Same per-row mapping as the other two read methods.
      while(_cursor.moveToNext()) {
        final String _tmpUpc;
        _tmpUpc = _cursor.getString(_cursorIndexOfUpc);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        final Float _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        }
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
        final ReceiptId _tmpReceiptId;
        _tmpReceiptId = new ReceiptId(_tmpUserId,_tmpDivisionNumber,_tmpStoreNumber,_tmpTransactionDate,_tmpTerminalNumber,_tmpTransactionId);
        final ReceiptProduct _item;
        _item = new ReceiptProduct(_tmpReceiptId,_tmpUpc,_tmpCount,_tmpPrice);
        final int _tmpOmittedCount;
        _tmpOmittedCount = _cursor.getInt(_cursorIndexOfOmittedCount);
        _item.omittedCount = _tmpOmittedCount;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _item.weight = null;
        } else {
          _item.weight = _cursor.getDouble(_cursorIndexOfWeight);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every row whose UPC appears in the list, across all receipts. The delete runs in a
   * single transaction, so it removes all matches or none.
   */
  @Override
  public void deleteProductByUpc(List<String> upc) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from receipt_product where receiptProductUpc in (");
    // Calling size() on a null list throws a NullPointerException before any SQL runs.
    final int _inputSize = upc.size();
    // One placeholder is appended per element, so ["a","b","c"] produces in (?,?,?). An empty list
    // produces an empty IN list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text changes with the list length, so a fresh statement is compiled on every call
    // instead of being taken from a shared holder.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Elements are bound from placeholder 1 upward in list order. A null element binds NULL, which
    // never matches under IN, and a duplicate UPC simply matches the same rows twice.
    for (String _item : upc) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the execution is wrapped in the transaction; building and binding the statement happen
    // before it begins.
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded, so an unknown UPC removes nothing without any
      // signal.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
