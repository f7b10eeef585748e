/*
 * Stores and reads rows of the alternate table for the AlternateDao interface, over the
 * RoomDatabase passed to the constructor. Each row links a product UPC (alternateToUpc) to an
 * alternate product UPC (alternateUpc) within a division, with a rank. Every write method checks
 * that it is not inside a suspending transaction, then runs its statement in its own transaction,
 * which commits only if the statement finishes. The two fixed delete statements are kept in shared
 * fields and acquired and released on each call, while the list-based deletes build their SQL per
 * call. getAllAlternateEntry reads once; getAlternateForProduct returns LiveData that re-runs a
 * joined query whenever the heart, alternate or product table changes.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taltelin.mobile.healthyshopper.data.domain.ScoreTransparency;
import com.taltelin.mobile.healthyshopper.data.room.entities.Alternate;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.views.ProductWithHeart;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AlternateDao_Impl implements AlternateDao {
  /**
   * Database that every method queries and whose transactions wrap every write.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole Alternate objects; used only by insert.
   */
  private final EntityInsertionAdapter<Alternate> __insertionAdapterOfAlternate;

  /**
   * Deletes the row whose alternateToUpc and alternateUpc match the given object; other fields of
   * the object are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Alternate> __deletionAdapterOfAlternate;

  /**
   * Rewrites all four columns of the row found by the object's alternateToUpc and alternateUpc.
   */
  private final EntityDeletionOrUpdateAdapter<Alternate> __updateAdapterOfAlternate;

  /**
   * Reusable statement that empties the table, shared across calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement that removes every alternate listed for one product, shared across calls
   * through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAlternatesForProduct;

  public AlternateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlternate = new EntityInsertionAdapter<Alternate>(__db) {
      @Override
      public String createQuery() {
        // A new row that clashes with an existing key or unique constraint replaces the old row
        // instead of failing, so inserting the same pair twice leaves one row holding the latest
        // division and rank.
        return "INSERT OR REPLACE INTO `alternate` (`alternateUpc`,`alternateDivision`,`alternateToUpc`,`alternateRank`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alternate value) {
        // Null strings are bound as SQL NULL; rank is a primitive int and is always bound, so a
        // default object writes rank 0.
        if (value.upc == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.upc);
        }
        if (value.alternateDivision == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.alternateDivision);
        }
        if (value.alternateToUpc == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.alternateToUpc);
        }
        stmt.bindLong(4, value.rank);
      }
    };
    this.__deletionAdapterOfAlternate = new EntityDeletionOrUpdateAdapter<Alternate>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on the pair alternateToUpc and alternateUpc, so bind must fill
        // placeholder 1 with alternateToUpc and placeholder 2 with upc in that order.
        return "DELETE FROM `alternate` WHERE `alternateToUpc` = ? AND `alternateUpc` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alternate value) {
        // A null field binds NULL, and "= NULL" matches no row, so an object with a null key
        // deletes nothing.
        if (value.alternateToUpc == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.alternateToUpc);
        }
        if (value.upc == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.upc);
        }
      }
    };
    this.__updateAdapterOfAlternate = new EntityDeletionOrUpdateAdapter<Alternate>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement and, through the caller's
        // transaction, the whole update call. Because the WHERE values come from the same object
        // as the SET values, an update cannot move a row to a new key; an object whose key pair is
        // not in the table changes nothing.
        return "UPDATE OR ABORT `alternate` SET `alternateUpc` = ?,`alternateDivision` = ?,`alternateToUpc` = ?,`alternateRank` = ? WHERE `alternateToUpc` = ? AND `alternateUpc` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alternate value) {
        if (value.upc == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.upc);
        }
        if (value.alternateDivision == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.alternateDivision);
        }
        if (value.alternateToUpc == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.alternateToUpc);
        }
        stmt.bindLong(4, value.rank);
        // Placeholders 5 and 6 repeat the key values from placeholders 3 and 1 to locate the row
        // being rewritten.
        if (value.alternateToUpc == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.alternateToUpc);
        }
        if (value.upc == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.upc);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every alternate row for every product.
        final String _query = "delete from alternate";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAlternatesForProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses IS rather than =, so a null upc matches rows whose alternateToUpc is NULL instead
        // of matching nothing.
        final String _query = "delete from alternate where alternateToUpc is ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Alternate... alternate) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All given rows are written in one transaction, so if any row throws, none of them are
      // kept; an empty array commits an empty transaction.
      __insertionAdapterOfAlternate.insert(alternate);
      __db.setTransactionSuccessful();
    } finally {
      // Ending without setTransactionSuccessful rolls the transaction back, which is what happens
      // when the insert throws.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Alternate... alternate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per element; elements with no matching row are skipped without error,
      // and the count of deleted rows is discarded.
      __deletionAdapterOfAlternate.handleMultiple(alternate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Alternate... alternate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per element inside one transaction; the count of changed rows is
      // discarded.
      __updateAdapterOfAlternate.handleMultiple(alternate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared holder before the transaction and handed back in
    // finally, so a failing delete still returns it for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so the statement is not reused while its transaction
      // is still open.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAlternatesForProduct(final String upc) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlternatesForProduct.acquire();
    // The statement has a single placeholder, filled with upc or NULL.
    int _argIndex = 1;
    if (upc == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, upc);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAlternatesForProduct.release(_stmt);
    }
  }

  @Override
  public List<Alternate> getAllAlternateEntry() {
    // Reads the whole table with no ordering, so rows come back in whatever order SQLite returns
    // them.
    final String _sql = "select * from alternate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread; the cursor and pooled query are both released in
    // finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing from the result, so a table without these four
      // columns fails before any row is read.
      final int _cursorIndexOfUpc = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateUpc");
      final int _cursorIndexOfAlternateDivision = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateDivision");
      final int _cursorIndexOfAlternateToUpc = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateToUpc");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateRank");
      // Sized to the row count so the list does not grow while filling.
      final List<Alternate> _result = new ArrayList<Alternate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Alternate _item;
        _item = new Alternate();
        _item.upc = _cursor.getString(_cursorIndexOfUpc);
        _item.alternateDivision = _cursor.getString(_cursorIndexOfAlternateDivision);
        _item.alternateToUpc = _cursor.getString(_cursorIndexOfAlternateToUpc);
        // A NULL rank reads as 0 through getInt.
        _item.rank = _cursor.getInt(_cursorIndexOfRank);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ProductWithHeart>> getAlternateForProduct(final String upc,
      final String alternateDivision, final String minHealthScore) {
    // Lists the alternates for one product and division with their product rows and a heart flag
    // that is 1 when a heart row exists for the product and 0 otherwise. Rows pass if the health
    // score is at least the minimum or exactly 0.0; an alternate with no product row has a NULL
    // score, passes neither test and is dropped. Example with minimum "50": scores 72, 0.0 and 30
    // give 72 then 0.0, with 30 removed. Equal scores are ordered by alternateRank, so rank 1
    // precedes rank 3.
    final String _sql = "select exists(select heartUpc from heart where heartUpc = productUpc) as heart, product.* from alternate left outer join product on alternateUpc = productUpc  left outer join heart on alternateUpc = heartUpc  where alternateToUpc =? and alternateDivision =?  and (productHealthScore >=? or productHealthScore = 0.0 ) order by productHealthScore desc , alternateRank asc ";
    // Pooled query with three placeholders, filled in the order upc, division, minimum score.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (upc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, upc);
    }
    _argIndex = 2;
    if (alternateDivision == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, alternateDivision);
    }
    _argIndex = 3;
    if (minHealthScore == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The minimum score is bound as a string, and SQLite's type rules decide how it compares
      // with productHealthScore.
      _statement.bindString(_argIndex, minHealthScore);
    }
    // The LiveData re-runs the Callable whenever any of the three listed tables is invalidated by
    // a write through this database, so hearting a product or refreshing alternates updates
    // observers; the query runs on Room's query executor, not the caller's thread.
    return __db.getInvalidationTracker().createLiveData(new String[]{"heart","alternate","product"}, false, new Callable<List<ProductWithHeart>>() {
      @Override
      public List<ProductWithHeart> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The alias heart from the SELECT, holding 1 or 0.
          final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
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
          // Column names do not always match field names: productCache feeds cacheTime and
          // productPreferences feeds preferencesString.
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
          final List<ProductWithHeart> _result = new ArrayList<ProductWithHeart>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductWithHeart _item;
            final Product _tmpProduct;
            // True only when every product column is NULL, which is what the left join yields for
            // an alternate with no product row; the item is then kept with a null product.
            final boolean _tmpProduct_nullProduct = _cursor.isNull(_cursorIndexOfUpc) && _cursor.isNull(_cursorIndexOfCficDescription) && _cursor.isNull(_cursorIndexOfCficSmallImage) && _cursor.isNull(_cursorIndexOfCficImage) && _cursor.isNull(_cursorIndexOfItemSize) && _cursor.isNull(_cursorIndexOfItemMeasure) && _cursor.isNull(_cursorIndexOfCalories) && _cursor.isNull(_cursorIndexOfSatFat) && _cursor.isNull(_cursorIndexOfSatFatDV) && _cursor.isNull(_cursorIndexOfSodium) && _cursor.isNull(_cursorIndexOfSodiumDV) && _cursor.isNull(_cursorIndexOfSugar) && _cursor.isNull(_cursorIndexOfFiber) && _cursor.isNull(_cursorIndexOfFiberDV) && _cursor.isNull(_cursorIndexOfProtein) && _cursor.isNull(_cursorIndexOfCalsFromFat) && _cursor.isNull(_cursorIndexOfFat) && _cursor.isNull(_cursorIndexOfFatDV) && _cursor.isNull(_cursorIndexOfTransFat) && _cursor.isNull(_cursorIndexOfCarbs) && _cursor.isNull(_cursorIndexOfCarbsDV) && _cursor.isNull(_cursorIndexOfCholesterol) && _cursor.isNull(_cursorIndexOfCholesterolDV) && _cursor.isNull(_cursorIndexOfPotassium) && _cursor.isNull(_cursorIndexOfPotassiumDV) && _cursor.isNull(_cursorIndexOfVitaminA) && _cursor.isNull(_cursorIndexOfVitaminADV) && _cursor.isNull(_cursorIndexOfVitaminC) && _cursor.isNull(_cursorIndexOfVitaminCDV) && _cursor.isNull(_cursorIndexOfCalcium) && _cursor.isNull(_cursorIndexOfCalciumDV) && _cursor.isNull(_cursorIndexOfIron) && _cursor.isNull(_cursorIndexOfIronDV) && _cursor.isNull(_cursorIndexOfVitaminD) && _cursor.isNull(_cursorIndexOfVitaminDDV) && _cursor.isNull(_cursorIndexOfServings) && _cursor.isNull(_cursorIndexOfServingsDesc) && _cursor.isNull(_cursorIndexOfServingSizeDesc) && _cursor.isNull(_cursorIndexOfPricePaid) && _cursor.isNull(_cursorIndexOfPricePerServing) && _cursor.isNull(_cursorIndexOfHealthScore) && _cursor.isNull(_cursorIndexOfMmmClass) && _cursor.isNull(_cursorIndexOfIngredients) && _cursor.isNull(_cursorIndexOfCacheTime) && _cursor.isNull(_cursorIndexOfAlternateCacheTime) && _cursor.isNull(_cursorIndexOfPreferencesString) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfSatFatPoints) && _cursor.isNull(_cursorIndexOfCaloriePoints) && _cursor.isNull(_cursorIndexOfSodiumPoints) && _cursor.isNull(_cursorIndexOfSugarPoints) && _cursor.isNull(_cursorIndexOfFiberPoints) && _cursor.isNull(_cursorIndexOfProteinPoints) && _cursor.isNull(_cursorIndexOfFvnPoints) && _cursor.isNull(_cursorIndexOfAddedSugarFlag);
            if (_tmpProduct_nullProduct) {
              _tmpProduct = null;
            } else {
              final ScoreTransparency _tmpScoreTransparency;
              // Score details are null only when all eight of their columns are NULL; if any one
              // is set, the object is built and the other int points read NULL as 0.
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
                // Kept as a boxed Float so a NULL column stays null instead of becoming 0.
                final Float _tmpFvnPoints;
                if (_cursor.isNull(_cursorIndexOfFvnPoints)) {
                  _tmpFvnPoints = null;
                } else {
                  _tmpFvnPoints = _cursor.getFloat(_cursorIndexOfFvnPoints);
                }
                final Boolean _tmpAddedSugarFlag;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfAddedSugarFlag)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfAddedSugarFlag);
                }
                // Stored as an integer: NULL becomes null, 0 becomes false, any other value
                // becomes true.
                if (_tmp == null) {
                  _tmpAddedSugarFlag = null;
                } else {
                  _tmpAddedSugarFlag = _tmp != 0;
                }
                _tmpScoreTransparency = new ScoreTransparency(_tmpSatFatPoints,_tmpCaloriePoints,_tmpSodiumPoints,_tmpSugarPoints,_tmpFiberPoints,_tmpProteinPoints,_tmpFvnPoints,_tmpAddedSugarFlag);
              }
              _tmpProduct = new Product();
              _tmpProduct.upc = _cursor.getString(_cursorIndexOfUpc);
              _tmpProduct.cficDescription = _cursor.getString(_cursorIndexOfCficDescription);
              _tmpProduct.cficSmallImage = _cursor.getString(_cursorIndexOfCficSmallImage);
              _tmpProduct.cficImage = _cursor.getString(_cursorIndexOfCficImage);
              // Numeric product fields are primitives, so a NULL column reads as 0 here rather
              // than staying null.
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
              _tmpProduct.cacheTime = _cursor.getLong(_cursorIndexOfCacheTime);
              _tmpProduct.alternateCacheTime = _cursor.getLong(_cursorIndexOfAlternateCacheTime);
              _tmpProduct.preferencesString = _cursor.getString(_cursorIndexOfPreferencesString);
              // Version is boxed, so a NULL version is preserved as null.
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpProduct.version = null;
              } else {
                _tmpProduct.version = _cursor.getInt(_cursorIndexOfVersion);
              }
              _tmpProduct.scoreTransparency = _tmpScoreTransparency;
            }
            final boolean _tmpHeart;
            // Heart comes from the EXISTS expression, so it is never NULL and maps to true for 1
            // and false for 0.
            _tmpHeart = _cursor.getInt(_cursorIndexOfHeart) != 0;
            _item = new ProductWithHeart();
            _item.product = _tmpProduct;
            _item.heart = _tmpHeart;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the bound statement must outlive each run because
          // every invalidation re-runs it.
          _cursor.close();
        }
      }

      // The pooled statement is given back only when the Callable is finalized, since the LiveData
      // may re-run the same bound statement at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Removes rows where any listed UPC appears as an alternate, unlike deleteAlternatesForProducts,
   * which matches the product the alternates belong to.
   */
  @Override
  public void deleteAlternates(final List<String> upcs) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from alternate where alternateUpc in (");
    final int _inputSize = upcs.size();
    // Writes one placeholder per list element, so three UPCs give "in (?,?,?)"; an empty list
    // gives "in ()", which SQLite accepts and which matches no row. A null list throws at size
    // before anything runs.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled per call rather than shared, because the SQL text changes with the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : upcs) {
      // A null element binds NULL, which an IN test never matches, so that element deletes
      // nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      // Placeholders are numbered from 1 in list order, matching the count written above.
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every alternate listed for any of the given products, matching on alternateToUpc, the
   * same column deleteAlternatesForProduct uses for a single UPC.
   */
  @Override
  public void deleteAlternatesForProducts(final List<String> upcs) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from alternate where alternateToUpc in (");
    final int _inputSize = upcs.size();
    // One placeholder per element, so two UPCs give "in (?,?)"; an empty list deletes nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : upcs) {
      // A null element binds NULL, and unlike the single-product delete, which uses IS, the IN
      // test never matches rows whose alternateToUpc is NULL.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // The whole multi-row delete runs in one transaction, so a failure leaves every listed
      // product's alternates in place.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
