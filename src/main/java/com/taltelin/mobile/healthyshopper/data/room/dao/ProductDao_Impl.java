/*
 * Stores and reads product rows through a Room database, converting between Product objects and
 * both the 55-column product table and the product_with_heart view. Writes run on the calling
 * thread inside a transaction: insert, deleteAll and deleteProducts. findByUpc and getAllProducts
 * also read synchronously on the calling thread. The other readers return LiveData whose Callable
 * reruns its query whenever the invalidation tracker reports a change to the named table or view.
 * Every reader looks up cursor columns by name, rebuilds the embedded ScoreTransparency from eight
 * columns, and treats an all-NULL group of columns as a null object. The column order in the
 * insert statement and the positional bindings in bind must stay in step.
 */
package com.taltelin.mobile.healthyshopper.data.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taltelin.mobile.healthyshopper.data.domain.ScoreTransparency;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.views.ProductWithHeart;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ProductDao on top of a single RoomDatabase and holds no product data of its own, so
 * every result is read fresh from SQLite. One instance can serve many calls, and it reuses its two
 * statement helpers across them.
 */
public final class ProductDao_Impl implements ProductDao {
  /**
   * Supplies transactions, cursor queries, statement compilation and the invalidation tracker that
   * the LiveData readers depend on. Every method in the class goes through this reference.
   */
  private final RoomDatabase __db;

  /**
   * Created once in the constructor. It inserts Product rows using the INSERT OR REPLACE text from
   * createQuery and the positional bind method below it.
   */
  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

  /**
   * Wraps the fixed text "delete from product" so that deleteAll can reuse one compiled statement
   * through acquire and release, instead of compiling it on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only stores the database and builds the two statement helpers. No SQL runs here; each helper
   * compiles its text when it is first used.
   */
  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // This anonymous adapter pairs the insert SQL with the code that copies one Product into the
    // statement's 55 parameters.
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // Lists 55 columns and 55 placeholders, and the Nth column receives the value bound at
        // position N in bind, so adding, removing or reordering a column means editing both
        // places. With OR REPLACE, a row that collides with an existing row on a unique or primary
        // key constraint replaces that row instead of making the insert fail.
        return "INSERT OR REPLACE INTO `product` (`productUpc`,`productCficDescription`,`productCficSmallImage`,`productCficImage`,`productItemSize`,`productItemMeasure`,`productCalories`,`productSatFat`,`productSatFatDV`,`productSodium`,`productSodiumDV`,`productSugar`,`productFiber`,`productFiberDV`,`productProtein`,`productCalsFromFat`,`productFat`,`productFatDV`,`productTransFat`,`productCarbs`,`productCarbsDV`,`productCholesterol`,`productCholesterolDV`,`productPotassium`,`productPotassiumDV`,`productVitaminA`,`productVitaminADV`,`productVitaminC`,`productVitaminCDV`,`productCalcium`,`productCalciumDV`,`productIron`,`productIronDV`,`productVitaminD`,`productVitaminDDV`,`productServings`,`productServingsDesc`,`productServingSizeDesc`,`productPricePaid`,`productPricePerServing`,`productHealthScore`,`productMmmClass`,`productIngredients`,`productCache`,`productAlternateCacheTime`,`productPreferences`,`productVersion`,`productSatFatPoints`,`productCaloriePoints`,`productSodiumPoints`,`productSugarPoints`,`productFiberPoints`,`productProteinPoints`,`productFvnPoints`,`productAddedSugarFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Writes all 55 positions for each Product, so no value from a previously inserted Product
      // can linger in the reused statement. The adapter calls it once per element before
      // executing.
      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // Each reference-typed field is checked first and a null goes through bindNull, so SQL
        // NULL is stored and bindString is never handed a null. The same pattern repeats for every
        // String column below.
        if (value.upc == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.upc);
        }
        if (value.cficDescription == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.cficDescription);
        }
        if (value.cficSmallImage == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.cficSmallImage);
        }
        if (value.cficImage == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.cficImage);
        }
        // Float fields are widened to double for bindDouble, and every reader narrows them back
        // with getFloat. Widening and narrowing are exact, so 0.1f reads back as 0.1f, although
        // the stored double is 0.10000000149011612, the float's binary value.
        stmt.bindDouble(5, value.itemSize);
        if (value.itemMeasure == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.itemMeasure);
        }
        // Positions 7 through 36 all hold primitive floats, so each of them always receives a
        // number and is never NULL after an insert through this adapter.
        stmt.bindDouble(7, value.calories);
        stmt.bindDouble(8, value.satFat);
        stmt.bindDouble(9, value.satFatDV);
        stmt.bindDouble(10, value.sodium);
        stmt.bindDouble(11, value.sodiumDV);
        stmt.bindDouble(12, value.sugar);
        stmt.bindDouble(13, value.fiber);
        stmt.bindDouble(14, value.fiberDV);
        stmt.bindDouble(15, value.protein);
        stmt.bindDouble(16, value.calsFromFat);
        stmt.bindDouble(17, value.fat);
        stmt.bindDouble(18, value.fatDV);
        stmt.bindDouble(19, value.transFat);
        stmt.bindDouble(20, value.carbs);
        stmt.bindDouble(21, value.carbsDV);
        stmt.bindDouble(22, value.cholesterol);
        stmt.bindDouble(23, value.cholesterolDV);
        stmt.bindDouble(24, value.potassium);
        stmt.bindDouble(25, value.potassiumDV);
        stmt.bindDouble(26, value.vitaminA);
        stmt.bindDouble(27, value.vitaminADV);
        stmt.bindDouble(28, value.vitaminC);
        stmt.bindDouble(29, value.vitaminCDV);
        stmt.bindDouble(30, value.calcium);
        stmt.bindDouble(31, value.calciumDV);
        stmt.bindDouble(32, value.iron);
        stmt.bindDouble(33, value.ironDV);
        stmt.bindDouble(34, value.vitaminD);
        stmt.bindDouble(35, value.vitaminDDV);
        // servings is the last float of the nutrient block. The two description strings that
        // follow, at positions 37 and 38, are nullable and keep NULL as null when read.
        stmt.bindDouble(36, value.servings);
        if (value.servingsDesc == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.servingsDesc);
        }
        if (value.servingSizeDesc == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.servingSizeDesc);
        }
        // Positions 39 to 41 are primitive floats. Position 41 holds healthScore, which
        // searchProduct uses to sort its results from highest to lowest.
        stmt.bindDouble(39, value.pricePaid);
        stmt.bindDouble(40, value.pricePerServing);
        stmt.bindDouble(41, value.healthScore);
        // mmmClass and ingredients are free strings stored as given. A null in either becomes
        // NULL, and readers return it as null rather than an empty string.
        if (value.mmmClass == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.mmmClass);
        }
        if (value.ingredients == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.ingredients);
        }
        // Both times are longs bound with bindLong, so values above 2147483647 keep their full
        // value. The column for cacheTime is named productCache, and every reader looks it up
        // under that name.
        stmt.bindLong(44, value.cacheTime);
        stmt.bindLong(45, value.alternateCacheTime);
        // preferencesString goes into the column named productPreferences. The readers copy it
        // back verbatim with getString and do not parse it.
        if (value.preferencesString == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.preferencesString);
        }
        // version is a boxed Integer. Null is stored as SQL NULL and read back as null rather than
        // 0, so an absent version and version 0 remain distinct.
        if (value.version == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindLong(47, value.version);
        }
        // The embedded ScoreTransparency is flattened into positions 48 to 55. Reading the field
        // once into a local keeps both branches working on the same object.
        final ScoreTransparency _tmpScoreTransparency = value.scoreTransparency;
        if (_tmpScoreTransparency != null) {
          // The six point counts are ints bound as longs. The widening loses nothing, and readers
          // take each one back with getInt.
          stmt.bindLong(48, _tmpScoreTransparency.getSatFatPoints());
          stmt.bindLong(49, _tmpScoreTransparency.getCaloriePoints());
          stmt.bindLong(50, _tmpScoreTransparency.getSodiumPoints());
          stmt.bindLong(51, _tmpScoreTransparency.getSugarPoints());
          stmt.bindLong(52, _tmpScoreTransparency.getFiberPoints());
          stmt.bindLong(53, _tmpScoreTransparency.getProteinPoints());
          // fvnPoints is a nullable Float, bound as a double when present. For example, 2.5f is
          // stored as 2.5 and read back as 2.5f, while null stays NULL.
          if (_tmpScoreTransparency.getFvnPoints() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindDouble(54, _tmpScoreTransparency.getFvnPoints());
          }
          final Integer _tmp;
          // The tri-state Boolean addedSugarFlag is turned into 1, 0 or null before binding. For
          // example, true is stored as 1 at position 55, and readers turn any non-zero integer
          // back into true.
          if (_tmpScoreTransparency.getAddedSugarFlag() == null) {
            _tmp = null;
          } else {
            _tmp = _tmpScoreTransparency.getAddedSugarFlag() ? 1 : 0;
          }
          if (_tmp == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindLong(55, _tmp);
          }
        } else {
          // A null ScoreTransparency puts NULL into all eight columns, and readers return a null
          // scoreTransparency exactly when all eight are NULL, so null survives a round trip. A
          // non-null object always fills its six int columns, so it never reads back as null, even
          // when fvnPoints and addedSugarFlag are both null.
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
        }
      }
    };
    // Shared between deleteAll calls. acquire hands out the compiled statement and release returns
    // it. If the statement is already in use when acquire is called, a separate copy is compiled
    // instead.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement has no WHERE clause and names only the product table, so it removes every
        // product row.
        final String _query = "delete from product";
        return _query;
      }
    };
  }

  /**
   * Inserts any number of products as one transaction. If any single insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back every row in the call.
   * Called with no arguments, it opens and commits a transaction that changes nothing.
   */
  @Override
  public void insert(Product... product) {
    // Room's guard against making this blocking call from inside a suspending transaction. It
    // throws instead of letting the call block the transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound and executed in array order. If two elements collide on a key, the
      // later one replaces the earlier inside the same transaction: insert(a, b) with a shared key
      // keeps b's values.
      __insertionAdapterOfProduct.insert(product);
      // Marking success must be the last step inside the try block. Anything that threw after this
      // line would still be committed by endTransaction.
      __db.setTransactionSuccessful();
    } finally {
      // Always closes the transaction, whether the inserts succeeded or threw. Without the success
      // mark, closing it discards every row written in this call.
      __db.endTransaction();
    }
  }

  /**
   * Empties the product table in one transaction. It returns nothing, so callers cannot tell how
   * many rows were removed.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally after the
    // transaction ends, so it goes back to the helper even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows it affected, and this method discards that
      // count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction. Releasing it earlier would let another caller reuse
      // the statement while it still belongs to an open transaction.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Looks up one product by UPC synchronously on the calling thread. It returns null when no row
   * matches and maps only the first row when several match.
   */
  @Override
  public Product findByUpc(String upc) {
    // select * makes the column set follow the table. The lookups by name below throw if a column
    // they expect is absent, instead of silently reading the wrong column.
    final String _sql = "select * from product where productUpc = ?";
    // Takes a pooled query object sized for one argument. It must go back to the pool, which the
    // finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null upc binds SQL NULL. Because "productUpc = NULL" is never true in SQL, findByUpc(null)
    // always returns null, even when rows with a NULL UPC exist.
    if (upc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, upc);
    }
    // The same guard as in insert: this synchronous read must not run inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The null argument means no cancellation signal, so the query runs until it finishes. The
    // resulting cursor is closed in finally whether the mapping succeeds or throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is resolved by name once, before any row is read, so the mapping does not
      // depend on the column order of the table.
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
      // cacheTime is fetched from productCache, the same column name that the insert statement
      // writes.
      final int _cursorIndexOfCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "productCache");
      final int _cursorIndexOfAlternateCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "productAlternateCacheTime");
      // The column named productPreferences fills the field preferencesString. The names differ,
      // so a search by field name will not find this column.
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
      // Declared final and assigned on exactly one branch below, so the method returns either a
      // fully mapped Product or null.
      final Product _result;
      // moveToFirst returns false on an empty cursor, which becomes a null result. When it returns
      // true, only the first row is mapped and any further rows are ignored.
      if(_cursor.moveToFirst()) {
        final ScoreTransparency _tmpScoreTransparency;
        // ScoreTransparency is null only when all eight of its columns are NULL. A single non-NULL
        // column, such as productSugarPoints = 3 with the rest NULL, leads to an object being
        // built, and the other int columns are then read with getInt without a NULL check.
        if (_cursor.isNull(_cursorIndexOfSatFatPoints) && _cursor.isNull(_cursorIndexOfCaloriePoints) && _cursor.isNull(_cursorIndexOfSodiumPoints) && _cursor.isNull(_cursorIndexOfSugarPoints) && _cursor.isNull(_cursorIndexOfFiberPoints) && _cursor.isNull(_cursorIndexOfProteinPoints) && _cursor.isNull(_cursorIndexOfFvnPoints) && _cursor.isNull(_cursorIndexOfAddedSugarFlag)) {
          _tmpScoreTransparency = null;
        } else {
          final int _tmpSatFatPoints;
          // Each of the six int counts is read with getInt directly. What getInt returns for a
          // NULL value is left to the Cursor implementation.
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
          // fvnPoints is checked for NULL before getFloat, so a missing value becomes null instead
          // of 0.0.
          final Float _tmpFvnPoints;
          if (_cursor.isNull(_cursorIndexOfFvnPoints)) {
            _tmpFvnPoints = null;
          } else {
            _tmpFvnPoints = _cursor.getFloat(_cursorIndexOfFvnPoints);
          }
          final Boolean _tmpAddedSugarFlag;
          // The flag passes through an Integer so that NULL, 0 and non-zero can be told apart.
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfAddedSugarFlag)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfAddedSugarFlag);
          }
          // Maps NULL to null, 0 to false and anything else to true. For example, a stored 1 gives
          // true, and a stored 2 also gives true.
          _tmpAddedSugarFlag = _tmp == null ? null : _tmp != 0;
          // The arguments follow the constructor order: satFat, calorie, sodium, sugar, fiber and
          // protein points, then fvnPoints, then addedSugarFlag. Swapping two int arguments would
          // still compile but would mix up the scores.
          _tmpScoreTransparency = new ScoreTransparency(_tmpSatFatPoints,_tmpCaloriePoints,_tmpSodiumPoints,_tmpSugarPoints,_tmpFiberPoints,_tmpProteinPoints,_tmpFvnPoints,_tmpAddedSugarFlag);
        }
        // Product is created with its no-argument constructor and then filled field by field,
        // which requires every mapped field to be accessible from this package.
        _result = new Product();
        _result.upc = _cursor.getString(_cursorIndexOfUpc);
        _result.cficDescription = _cursor.getString(_cursorIndexOfCficDescription);
        _result.cficSmallImage = _cursor.getString(_cursorIndexOfCficSmallImage);
        _result.cficImage = _cursor.getString(_cursorIndexOfCficImage);
        // getFloat reverses the widening that bind applied with bindDouble, so the value that was
        // written comes back unchanged.
        _result.itemSize = _cursor.getFloat(_cursorIndexOfItemSize);
        _result.itemMeasure = _cursor.getString(_cursorIndexOfItemMeasure);
        _result.calories = _cursor.getFloat(_cursorIndexOfCalories);
        _result.satFat = _cursor.getFloat(_cursorIndexOfSatFat);
        _result.satFatDV = _cursor.getFloat(_cursorIndexOfSatFatDV);
        _result.sodium = _cursor.getFloat(_cursorIndexOfSodium);
        _result.sodiumDV = _cursor.getFloat(_cursorIndexOfSodiumDV);
        _result.sugar = _cursor.getFloat(_cursorIndexOfSugar);
        _result.fiber = _cursor.getFloat(_cursorIndexOfFiber);
        _result.fiberDV = _cursor.getFloat(_cursorIndexOfFiberDV);
        _result.protein = _cursor.getFloat(_cursorIndexOfProtein);
        _result.calsFromFat = _cursor.getFloat(_cursorIndexOfCalsFromFat);
        _result.fat = _cursor.getFloat(_cursorIndexOfFat);
        _result.fatDV = _cursor.getFloat(_cursorIndexOfFatDV);
        _result.transFat = _cursor.getFloat(_cursorIndexOfTransFat);
        _result.carbs = _cursor.getFloat(_cursorIndexOfCarbs);
        _result.carbsDV = _cursor.getFloat(_cursorIndexOfCarbsDV);
        _result.cholesterol = _cursor.getFloat(_cursorIndexOfCholesterol);
        _result.cholesterolDV = _cursor.getFloat(_cursorIndexOfCholesterolDV);
        _result.potassium = _cursor.getFloat(_cursorIndexOfPotassium);
        _result.potassiumDV = _cursor.getFloat(_cursorIndexOfPotassiumDV);
        _result.vitaminA = _cursor.getFloat(_cursorIndexOfVitaminA);
        _result.vitaminADV = _cursor.getFloat(_cursorIndexOfVitaminADV);
        _result.vitaminC = _cursor.getFloat(_cursorIndexOfVitaminC);
        _result.vitaminCDV = _cursor.getFloat(_cursorIndexOfVitaminCDV);
        _result.calcium = _cursor.getFloat(_cursorIndexOfCalcium);
        _result.calciumDV = _cursor.getFloat(_cursorIndexOfCalciumDV);
        _result.iron = _cursor.getFloat(_cursorIndexOfIron);
        _result.ironDV = _cursor.getFloat(_cursorIndexOfIronDV);
        _result.vitaminD = _cursor.getFloat(_cursorIndexOfVitaminD);
        _result.vitaminDDV = _cursor.getFloat(_cursorIndexOfVitaminDDV);
        _result.servings = _cursor.getFloat(_cursorIndexOfServings);
        _result.servingsDesc = _cursor.getString(_cursorIndexOfServingsDesc);
        _result.servingSizeDesc = _cursor.getString(_cursorIndexOfServingSizeDesc);
        _result.pricePaid = _cursor.getFloat(_cursorIndexOfPricePaid);
        _result.pricePerServing = _cursor.getFloat(_cursorIndexOfPricePerServing);
        _result.healthScore = _cursor.getFloat(_cursorIndexOfHealthScore);
        _result.mmmClass = _cursor.getString(_cursorIndexOfMmmClass);
        _result.ingredients = _cursor.getString(_cursorIndexOfIngredients);
        // Both cache times are read with getLong, so values above the int range, such as
        // 3000000000, keep their value.
        _result.cacheTime = _cursor.getLong(_cursorIndexOfCacheTime);
        _result.alternateCacheTime = _cursor.getLong(_cursorIndexOfAlternateCacheTime);
        _result.preferencesString = _cursor.getString(_cursorIndexOfPreferencesString);
        // version is checked for NULL first, so a stored NULL gives null rather than the 0 that
        // getInt might return.
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _result.version = null;
        } else {
          _result.version = _cursor.getInt(_cursorIndexOfVersion);
        }
        // The embedded object was built from this same row before the Product was created, and it
        // is attached last.
        _result.scoreTransparency = _tmpScoreTransparency;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool. Both steps run on every exit,
      // including an exception thrown by getColumnIndexOrThrow.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable form of findByUpc. No query runs now. It runs on a background thread when the
   * LiveData becomes active, and again after each change to the product table while it is
   * observed.
   */
  @Override
  public LiveData<Product> scanProduct(String upc) {
    // Same SQL as findByUpc. The argument is bound once, here, and every rerun reuses it, so this
    // LiveData always watches the UPC it was created with.
    final String _sql = "select * from product where productUpc = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (upc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, upc);
    }
    // The array tells the invalidation tracker which tables to watch, and false means the query is
    // not wrapped in a transaction. Any write to product through insert, deleteAll or
    // deleteProducts triggers a rerun, even if it did not touch the watched row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"product"}, false, new Callable<Product>() {
      // Each run opens a new cursor over the shared query and maps at most one row. After the
      // product is deleted, observers receive null.
      @Override
      public Product call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The indexes are recomputed on every run rather than cached between runs, so each rerun
          // relies only on its own cursor.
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
          final Product _result;
          // As in findByUpc, an empty cursor gives null. Observers therefore receive null both
          // before the product exists and after deleteAll.
          if(_cursor.moveToFirst()) {
            final ScoreTransparency _tmpScoreTransparency;
            // For example, a product inserted with scoreTransparency set to null has NULL in all
            // eight columns, so this branch produces null again on read.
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
              _tmpAddedSugarFlag = _tmp == null ? null : _tmp != 0;
              // Built only when at least one of the eight columns had a value. The two nullable
              // fields carry null through when their columns are NULL.
              _tmpScoreTransparency = new ScoreTransparency(_tmpSatFatPoints,_tmpCaloriePoints,_tmpSodiumPoints,_tmpSugarPoints,_tmpFiberPoints,_tmpProteinPoints,_tmpFvnPoints,_tmpAddedSugarFlag);
            }
            // The row's values are copied field by field into a new Product on every run, so each
            // emission is a separate object from the one before.
            _result = new Product();
            _result.upc = _cursor.getString(_cursorIndexOfUpc);
            _result.cficDescription = _cursor.getString(_cursorIndexOfCficDescription);
            _result.cficSmallImage = _cursor.getString(_cursorIndexOfCficSmallImage);
            _result.cficImage = _cursor.getString(_cursorIndexOfCficImage);
            _result.itemSize = _cursor.getFloat(_cursorIndexOfItemSize);
            _result.itemMeasure = _cursor.getString(_cursorIndexOfItemMeasure);
            _result.calories = _cursor.getFloat(_cursorIndexOfCalories);
            _result.satFat = _cursor.getFloat(_cursorIndexOfSatFat);
            _result.satFatDV = _cursor.getFloat(_cursorIndexOfSatFatDV);
            _result.sodium = _cursor.getFloat(_cursorIndexOfSodium);
            _result.sodiumDV = _cursor.getFloat(_cursorIndexOfSodiumDV);
            _result.sugar = _cursor.getFloat(_cursorIndexOfSugar);
            _result.fiber = _cursor.getFloat(_cursorIndexOfFiber);
            _result.fiberDV = _cursor.getFloat(_cursorIndexOfFiberDV);
            _result.protein = _cursor.getFloat(_cursorIndexOfProtein);
            _result.calsFromFat = _cursor.getFloat(_cursorIndexOfCalsFromFat);
            _result.fat = _cursor.getFloat(_cursorIndexOfFat);
            _result.fatDV = _cursor.getFloat(_cursorIndexOfFatDV);
            _result.transFat = _cursor.getFloat(_cursorIndexOfTransFat);
            _result.carbs = _cursor.getFloat(_cursorIndexOfCarbs);
            _result.carbsDV = _cursor.getFloat(_cursorIndexOfCarbsDV);
            _result.cholesterol = _cursor.getFloat(_cursorIndexOfCholesterol);
            _result.cholesterolDV = _cursor.getFloat(_cursorIndexOfCholesterolDV);
            _result.potassium = _cursor.getFloat(_cursorIndexOfPotassium);
            _result.potassiumDV = _cursor.getFloat(_cursorIndexOfPotassiumDV);
            _result.vitaminA = _cursor.getFloat(_cursorIndexOfVitaminA);
            _result.vitaminADV = _cursor.getFloat(_cursorIndexOfVitaminADV);
            _result.vitaminC = _cursor.getFloat(_cursorIndexOfVitaminC);
            _result.vitaminCDV = _cursor.getFloat(_cursorIndexOfVitaminCDV);
            _result.calcium = _cursor.getFloat(_cursorIndexOfCalcium);
            _result.calciumDV = _cursor.getFloat(_cursorIndexOfCalciumDV);
            _result.iron = _cursor.getFloat(_cursorIndexOfIron);
            _result.ironDV = _cursor.getFloat(_cursorIndexOfIronDV);
            _result.vitaminD = _cursor.getFloat(_cursorIndexOfVitaminD);
            _result.vitaminDDV = _cursor.getFloat(_cursorIndexOfVitaminDDV);
            _result.servings = _cursor.getFloat(_cursorIndexOfServings);
            _result.servingsDesc = _cursor.getString(_cursorIndexOfServingsDesc);
            _result.servingSizeDesc = _cursor.getString(_cursorIndexOfServingSizeDesc);
            _result.pricePaid = _cursor.getFloat(_cursorIndexOfPricePaid);
            _result.pricePerServing = _cursor.getFloat(_cursorIndexOfPricePerServing);
            _result.healthScore = _cursor.getFloat(_cursorIndexOfHealthScore);
            _result.mmmClass = _cursor.getString(_cursorIndexOfMmmClass);
            _result.ingredients = _cursor.getString(_cursorIndexOfIngredients);
            _result.cacheTime = _cursor.getLong(_cursorIndexOfCacheTime);
            _result.alternateCacheTime = _cursor.getLong(_cursorIndexOfAlternateCacheTime);
            _result.preferencesString = _cursor.getString(_cursorIndexOfPreferencesString);
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _result.version = null;
            } else {
              _result.version = _cursor.getInt(_cursorIndexOfVersion);
            }
            _result.scoreTransparency = _tmpScoreTransparency;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The query stays acquired because later reruns
          // execute it again with the same binding.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is returned to the pool only when this Callable is garbage collected, which
        // ties its lifetime to the LiveData that holds the Callable.
        _statement.release();
      }
    });
  }

  /**
   * Full-text search over products, returned as LiveData of a list sorted by health score from
   * highest to lowest. A search with no matches yields an empty list, not null.
   */
  @Override
  public LiveData<List<Product>> searchProduct(String query) {
    // The join links each FTS row to its product row through rowid. MATCH treats the bound text as
    // a full-text query expression rather than a literal, so "oat" matches rows whose indexed text
    // contains the token oat. Rows with equal productHealthScore come back in no guaranteed order.
    final String _sql = "select product.* from product join product_fts on product.`rowid` = product_fts.`rowid` where product_fts match ? order by productHealthScore desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The search text is bound once. To search for different text, call the method again and
    // observe the new LiveData it returns.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Both product and product_fts are watched, so a change to either table reruns the search and
    // delivers a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"product","product_fts"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // The list is presized to the cursor's row count, so adding the mapped rows never has to
          // grow it.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row in the order the
          // cursor returns them, which here is the ORDER BY order.
          while(_cursor.moveToNext()) {
            final Product _item;
            final ScoreTransparency _tmpScoreTransparency;
            // For example, a row written by bind with a non-null ScoreTransparency whose
            // addedSugarFlag is null still has its six int columns filled. This test therefore
            // fails, and an object with a null flag is built.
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
              // The same null, false and true mapping as the single-row readers, applied to each
              // row in turn.
              _tmpAddedSugarFlag = _tmp == null ? null : _tmp != 0;
              _tmpScoreTransparency = new ScoreTransparency(_tmpSatFatPoints,_tmpCaloriePoints,_tmpSodiumPoints,_tmpSugarPoints,_tmpFiberPoints,_tmpProteinPoints,_tmpFvnPoints,_tmpAddedSugarFlag);
            }
            _item = new Product();
            _item.upc = _cursor.getString(_cursorIndexOfUpc);
            _item.cficDescription = _cursor.getString(_cursorIndexOfCficDescription);
            _item.cficSmallImage = _cursor.getString(_cursorIndexOfCficSmallImage);
            _item.cficImage = _cursor.getString(_cursorIndexOfCficImage);
            _item.itemSize = _cursor.getFloat(_cursorIndexOfItemSize);
            _item.itemMeasure = _cursor.getString(_cursorIndexOfItemMeasure);
            _item.calories = _cursor.getFloat(_cursorIndexOfCalories);
            _item.satFat = _cursor.getFloat(_cursorIndexOfSatFat);
            _item.satFatDV = _cursor.getFloat(_cursorIndexOfSatFatDV);
            _item.sodium = _cursor.getFloat(_cursorIndexOfSodium);
            _item.sodiumDV = _cursor.getFloat(_cursorIndexOfSodiumDV);
            _item.sugar = _cursor.getFloat(_cursorIndexOfSugar);
            _item.fiber = _cursor.getFloat(_cursorIndexOfFiber);
            _item.fiberDV = _cursor.getFloat(_cursorIndexOfFiberDV);
            _item.protein = _cursor.getFloat(_cursorIndexOfProtein);
            _item.calsFromFat = _cursor.getFloat(_cursorIndexOfCalsFromFat);
            _item.fat = _cursor.getFloat(_cursorIndexOfFat);
            _item.fatDV = _cursor.getFloat(_cursorIndexOfFatDV);
            _item.transFat = _cursor.getFloat(_cursorIndexOfTransFat);
            _item.carbs = _cursor.getFloat(_cursorIndexOfCarbs);
            _item.carbsDV = _cursor.getFloat(_cursorIndexOfCarbsDV);
            _item.cholesterol = _cursor.getFloat(_cursorIndexOfCholesterol);
            _item.cholesterolDV = _cursor.getFloat(_cursorIndexOfCholesterolDV);
            _item.potassium = _cursor.getFloat(_cursorIndexOfPotassium);
            _item.potassiumDV = _cursor.getFloat(_cursorIndexOfPotassiumDV);
            _item.vitaminA = _cursor.getFloat(_cursorIndexOfVitaminA);
            _item.vitaminADV = _cursor.getFloat(_cursorIndexOfVitaminADV);
            _item.vitaminC = _cursor.getFloat(_cursorIndexOfVitaminC);
            _item.vitaminCDV = _cursor.getFloat(_cursorIndexOfVitaminCDV);
            _item.calcium = _cursor.getFloat(_cursorIndexOfCalcium);
            _item.calciumDV = _cursor.getFloat(_cursorIndexOfCalciumDV);
            _item.iron = _cursor.getFloat(_cursorIndexOfIron);
            _item.ironDV = _cursor.getFloat(_cursorIndexOfIronDV);
            _item.vitaminD = _cursor.getFloat(_cursorIndexOfVitaminD);
            _item.vitaminDDV = _cursor.getFloat(_cursorIndexOfVitaminDDV);
            _item.servings = _cursor.getFloat(_cursorIndexOfServings);
            _item.servingsDesc = _cursor.getString(_cursorIndexOfServingsDesc);
            _item.servingSizeDesc = _cursor.getString(_cursorIndexOfServingSizeDesc);
            _item.pricePaid = _cursor.getFloat(_cursorIndexOfPricePaid);
            _item.pricePerServing = _cursor.getFloat(_cursorIndexOfPricePerServing);
            _item.healthScore = _cursor.getFloat(_cursorIndexOfHealthScore);
            _item.mmmClass = _cursor.getString(_cursorIndexOfMmmClass);
            _item.ingredients = _cursor.getString(_cursorIndexOfIngredients);
            _item.cacheTime = _cursor.getLong(_cursorIndexOfCacheTime);
            _item.alternateCacheTime = _cursor.getLong(_cursorIndexOfAlternateCacheTime);
            _item.preferencesString = _cursor.getString(_cursorIndexOfPreferencesString);
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _item.version = null;
            } else {
              _item.version = _cursor.getInt(_cursorIndexOfVersion);
            }
            _item.scoreTransparency = _tmpScoreTransparency;
            // Rows are appended in cursor order, which keeps the descending score sort in the list
            // that observers receive.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes only the cursor, because the pooled query is needed again for the next rerun
          // triggered by a change to either table.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in scanProduct, the query goes back to the pool only when this Callable is garbage
        // collected.
        _statement.release();
      }
    });
  }

  /**
   * Reads the whole product table synchronously on the calling thread and returns an empty list
   * when the table is empty. There is no ORDER BY, so the order of the list is whatever SQLite
   * returns.
   */
  @Override
  public List<Product> getAllProducts() {
    final String _sql = "select * from product";
    // The query has no arguments, yet the pooled query object still has to be released, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Guarded like findByUpc, because this read blocks the calling thread until every row has been
    // mapped.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // Sized from getCount before the loop. A large table is mapped into memory all at once, one
      // Product per row.
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        final ScoreTransparency _tmpScoreTransparency;
        // Each row gets its own ScoreTransparency decision, so a list can mix products that have
        // the object with products whose object is null.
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
          _tmpAddedSugarFlag = _tmp == null ? null : _tmp != 0;
          _tmpScoreTransparency = new ScoreTransparency(_tmpSatFatPoints,_tmpCaloriePoints,_tmpSodiumPoints,_tmpSugarPoints,_tmpFiberPoints,_tmpProteinPoints,_tmpFvnPoints,_tmpAddedSugarFlag);
        }
        _item = new Product();
        _item.upc = _cursor.getString(_cursorIndexOfUpc);
        _item.cficDescription = _cursor.getString(_cursorIndexOfCficDescription);
        _item.cficSmallImage = _cursor.getString(_cursorIndexOfCficSmallImage);
        _item.cficImage = _cursor.getString(_cursorIndexOfCficImage);
        _item.itemSize = _cursor.getFloat(_cursorIndexOfItemSize);
        _item.itemMeasure = _cursor.getString(_cursorIndexOfItemMeasure);
        _item.calories = _cursor.getFloat(_cursorIndexOfCalories);
        _item.satFat = _cursor.getFloat(_cursorIndexOfSatFat);
        _item.satFatDV = _cursor.getFloat(_cursorIndexOfSatFatDV);
        _item.sodium = _cursor.getFloat(_cursorIndexOfSodium);
        _item.sodiumDV = _cursor.getFloat(_cursorIndexOfSodiumDV);
        _item.sugar = _cursor.getFloat(_cursorIndexOfSugar);
        _item.fiber = _cursor.getFloat(_cursorIndexOfFiber);
        _item.fiberDV = _cursor.getFloat(_cursorIndexOfFiberDV);
        _item.protein = _cursor.getFloat(_cursorIndexOfProtein);
        _item.calsFromFat = _cursor.getFloat(_cursorIndexOfCalsFromFat);
        _item.fat = _cursor.getFloat(_cursorIndexOfFat);
        _item.fatDV = _cursor.getFloat(_cursorIndexOfFatDV);
        _item.transFat = _cursor.getFloat(_cursorIndexOfTransFat);
        _item.carbs = _cursor.getFloat(_cursorIndexOfCarbs);
        _item.carbsDV = _cursor.getFloat(_cursorIndexOfCarbsDV);
        _item.cholesterol = _cursor.getFloat(_cursorIndexOfCholesterol);
        _item.cholesterolDV = _cursor.getFloat(_cursorIndexOfCholesterolDV);
        _item.potassium = _cursor.getFloat(_cursorIndexOfPotassium);
        _item.potassiumDV = _cursor.getFloat(_cursorIndexOfPotassiumDV);
        _item.vitaminA = _cursor.getFloat(_cursorIndexOfVitaminA);
        _item.vitaminADV = _cursor.getFloat(_cursorIndexOfVitaminADV);
        _item.vitaminC = _cursor.getFloat(_cursorIndexOfVitaminC);
        _item.vitaminCDV = _cursor.getFloat(_cursorIndexOfVitaminCDV);
        _item.calcium = _cursor.getFloat(_cursorIndexOfCalcium);
        _item.calciumDV = _cursor.getFloat(_cursorIndexOfCalciumDV);
        _item.iron = _cursor.getFloat(_cursorIndexOfIron);
        _item.ironDV = _cursor.getFloat(_cursorIndexOfIronDV);
        _item.vitaminD = _cursor.getFloat(_cursorIndexOfVitaminD);
        _item.vitaminDDV = _cursor.getFloat(_cursorIndexOfVitaminDDV);
        _item.servings = _cursor.getFloat(_cursorIndexOfServings);
        _item.servingsDesc = _cursor.getString(_cursorIndexOfServingsDesc);
        _item.servingSizeDesc = _cursor.getString(_cursorIndexOfServingSizeDesc);
        _item.pricePaid = _cursor.getFloat(_cursorIndexOfPricePaid);
        _item.pricePerServing = _cursor.getFloat(_cursorIndexOfPricePerServing);
        _item.healthScore = _cursor.getFloat(_cursorIndexOfHealthScore);
        _item.mmmClass = _cursor.getString(_cursorIndexOfMmmClass);
        _item.ingredients = _cursor.getString(_cursorIndexOfIngredients);
        _item.cacheTime = _cursor.getLong(_cursorIndexOfCacheTime);
        _item.alternateCacheTime = _cursor.getLong(_cursorIndexOfAlternateCacheTime);
        _item.preferencesString = _cursor.getString(_cursorIndexOfPreferencesString);
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _item.version = null;
        } else {
          _item.version = _cursor.getInt(_cursorIndexOfVersion);
        }
        _item.scoreTransparency = _tmpScoreTransparency;
        // Every row becomes exactly one list element. The list length always equals the number of
        // rows the cursor returned.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released straight after the cursor closes, since this synchronous read never
      // runs again.
      _statement.release();
    }
  }

  /**
   * Observes one row of the product_with_heart view by UPC and pairs the product with a boolean
   * heart flag. The result is null when the view has no row for that UPC.
   */
  @Override
  public LiveData<ProductWithHeart> getProductWithHeart(String upc) {
    // The view must expose a column named heart plus every product column under its product-table
    // name. Otherwise getColumnIndexOrThrow fails on the first run.
    final String _sql = "select * from product_with_heart where productUpc = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (upc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, upc);
    }
    // The view name is what the invalidation tracker is given, so reruns follow whatever tables
    // the tracker associates with product_with_heart.
    return __db.getInvalidationTracker().createLiveData(new String[]{"product_with_heart"}, false, new Callable<ProductWithHeart>() {
      @Override
      public ProductWithHeart call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // heart is the view's own column. All the other names match columns of the product
          // table.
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
          final ProductWithHeart _result;
          if(_cursor.moveToFirst()) {
            final Product _tmpProduct;
            // The Product is null only when all 55 of its columns are NULL in this row, as in a
            // view row that has a heart value but no product data. A single non-NULL column, such
            // as productUpc, is enough for a Product to be built.
            if (_cursor.isNull(_cursorIndexOfUpc) && _cursor.isNull(_cursorIndexOfCficDescription) && _cursor.isNull(_cursorIndexOfCficSmallImage) && _cursor.isNull(_cursorIndexOfCficImage) && _cursor.isNull(_cursorIndexOfItemSize) && _cursor.isNull(_cursorIndexOfItemMeasure) && _cursor.isNull(_cursorIndexOfCalories) && _cursor.isNull(_cursorIndexOfSatFat) && _cursor.isNull(_cursorIndexOfSatFatDV) && _cursor.isNull(_cursorIndexOfSodium) && _cursor.isNull(_cursorIndexOfSodiumDV) && _cursor.isNull(_cursorIndexOfSugar) && _cursor.isNull(_cursorIndexOfFiber) && _cursor.isNull(_cursorIndexOfFiberDV) && _cursor.isNull(_cursorIndexOfProtein) && _cursor.isNull(_cursorIndexOfCalsFromFat) && _cursor.isNull(_cursorIndexOfFat) && _cursor.isNull(_cursorIndexOfFatDV) && _cursor.isNull(_cursorIndexOfTransFat) && _cursor.isNull(_cursorIndexOfCarbs) && _cursor.isNull(_cursorIndexOfCarbsDV) && _cursor.isNull(_cursorIndexOfCholesterol) && _cursor.isNull(_cursorIndexOfCholesterolDV) && _cursor.isNull(_cursorIndexOfPotassium) && _cursor.isNull(_cursorIndexOfPotassiumDV) && _cursor.isNull(_cursorIndexOfVitaminA) && _cursor.isNull(_cursorIndexOfVitaminADV) && _cursor.isNull(_cursorIndexOfVitaminC) && _cursor.isNull(_cursorIndexOfVitaminCDV) && _cursor.isNull(_cursorIndexOfCalcium) && _cursor.isNull(_cursorIndexOfCalciumDV) && _cursor.isNull(_cursorIndexOfIron) && _cursor.isNull(_cursorIndexOfIronDV) && _cursor.isNull(_cursorIndexOfVitaminD) && _cursor.isNull(_cursorIndexOfVitaminDDV) && _cursor.isNull(_cursorIndexOfServings) && _cursor.isNull(_cursorIndexOfServingsDesc) && _cursor.isNull(_cursorIndexOfServingSizeDesc) && _cursor.isNull(_cursorIndexOfPricePaid) && _cursor.isNull(_cursorIndexOfPricePerServing) && _cursor.isNull(_cursorIndexOfHealthScore) && _cursor.isNull(_cursorIndexOfMmmClass) && _cursor.isNull(_cursorIndexOfIngredients) && _cursor.isNull(_cursorIndexOfCacheTime) && _cursor.isNull(_cursorIndexOfAlternateCacheTime) && _cursor.isNull(_cursorIndexOfPreferencesString) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfSatFatPoints) && _cursor.isNull(_cursorIndexOfCaloriePoints) && _cursor.isNull(_cursorIndexOfSodiumPoints) && _cursor.isNull(_cursorIndexOfSugarPoints) && _cursor.isNull(_cursorIndexOfFiberPoints) && _cursor.isNull(_cursorIndexOfProteinPoints) && _cursor.isNull(_cursorIndexOfFvnPoints) && _cursor.isNull(_cursorIndexOfAddedSugarFlag)) {
              _tmpProduct = null;
            } else {
              final ScoreTransparency _tmpScoreTransparency;
              // Inside a non-null Product, the nested ScoreTransparency uses the same eight-column
              // all-NULL test as the readers of the product table.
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
                _tmpAddedSugarFlag = _tmp == null ? null : _tmp != 0;
                _tmpScoreTransparency = new ScoreTransparency(_tmpSatFatPoints,_tmpCaloriePoints,_tmpSodiumPoints,_tmpSugarPoints,_tmpFiberPoints,_tmpProteinPoints,_tmpFvnPoints,_tmpAddedSugarFlag);
              }
              // This Product mapping is the same field-by-field copy used by the product-table
              // readers. It runs only after the 55-column test has found some data.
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
            // The wrapper is built even when its product is null, so callers must handle a
            // non-null ProductWithHeart whose product is null.
            _result = new ProductWithHeart();
            final boolean _tmpHeart;
            final int _tmp_1;
            // heart is read with getInt without a NULL check, and any non-zero value means true: a
            // stored 1 gives true and a stored 0 gives false.
            _tmp_1 = _cursor.getInt(_cursorIndexOfHeart);
            _tmpHeart = _tmp_1 != 0;
            _result.heart = _tmpHeart;
            _result.product = _tmpProduct;
          } else {
            _result = null;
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

  /**
   * Observes view rows for a set of UPCs. The SQL text depends on how many UPCs are passed, so it
   * is assembled here at call time.
   */
  @Override
  public LiveData<List<ProductWithHeart>> getProductsWithHeart(List<String> upc) {
    // For the list [A, B, C], the text becomes "select * from product_with_heart where productUpc
    // in (?,?,?)", with appendPlaceholders writing the comma-separated question marks.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from product_with_heart where productUpc in (");
    // size() is read once, and the list is then iterated to bind. If the list changed between
    // these two steps, the number of placeholders and the number of bound values would disagree. A
    // null list throws here.
    final int _inputSize = upc.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The 0 counts the fixed arguments in the SQL, and there are none, so three UPCs give a query
    // acquired with three slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding starts at index 1 and follows list order, so the first UPC fills the first
    // placeholder. A null entry binds NULL, which IN never matches, so that entry yields no row.
    // Repeating a UPC in the list does not repeat its row.
    for (String _item : upc) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The values were bound once, so this LiveData keeps watching the UPCs the list held at call
    // time, and later edits to the list are not seen.
    return __db.getInvalidationTracker().createLiveData(new String[]{"product_with_heart"}, false, new Callable<List<ProductWithHeart>>() {
      @Override
      public List<ProductWithHeart> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // One entry per view row, in SQLite's order rather than the input order. UPCs with no
          // row in the view are simply absent from the list.
          final List<ProductWithHeart> _result = new ArrayList<ProductWithHeart>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductWithHeart _item;
            final Product _tmpProduct;
            // The same 55-column test as getProductWithHeart, applied to every row, so each
            // element's product can independently be null.
            if (_cursor.isNull(_cursorIndexOfUpc) && _cursor.isNull(_cursorIndexOfCficDescription) && _cursor.isNull(_cursorIndexOfCficSmallImage) && _cursor.isNull(_cursorIndexOfCficImage) && _cursor.isNull(_cursorIndexOfItemSize) && _cursor.isNull(_cursorIndexOfItemMeasure) && _cursor.isNull(_cursorIndexOfCalories) && _cursor.isNull(_cursorIndexOfSatFat) && _cursor.isNull(_cursorIndexOfSatFatDV) && _cursor.isNull(_cursorIndexOfSodium) && _cursor.isNull(_cursorIndexOfSodiumDV) && _cursor.isNull(_cursorIndexOfSugar) && _cursor.isNull(_cursorIndexOfFiber) && _cursor.isNull(_cursorIndexOfFiberDV) && _cursor.isNull(_cursorIndexOfProtein) && _cursor.isNull(_cursorIndexOfCalsFromFat) && _cursor.isNull(_cursorIndexOfFat) && _cursor.isNull(_cursorIndexOfFatDV) && _cursor.isNull(_cursorIndexOfTransFat) && _cursor.isNull(_cursorIndexOfCarbs) && _cursor.isNull(_cursorIndexOfCarbsDV) && _cursor.isNull(_cursorIndexOfCholesterol) && _cursor.isNull(_cursorIndexOfCholesterolDV) && _cursor.isNull(_cursorIndexOfPotassium) && _cursor.isNull(_cursorIndexOfPotassiumDV) && _cursor.isNull(_cursorIndexOfVitaminA) && _cursor.isNull(_cursorIndexOfVitaminADV) && _cursor.isNull(_cursorIndexOfVitaminC) && _cursor.isNull(_cursorIndexOfVitaminCDV) && _cursor.isNull(_cursorIndexOfCalcium) && _cursor.isNull(_cursorIndexOfCalciumDV) && _cursor.isNull(_cursorIndexOfIron) && _cursor.isNull(_cursorIndexOfIronDV) && _cursor.isNull(_cursorIndexOfVitaminD) && _cursor.isNull(_cursorIndexOfVitaminDDV) && _cursor.isNull(_cursorIndexOfServings) && _cursor.isNull(_cursorIndexOfServingsDesc) && _cursor.isNull(_cursorIndexOfServingSizeDesc) && _cursor.isNull(_cursorIndexOfPricePaid) && _cursor.isNull(_cursorIndexOfPricePerServing) && _cursor.isNull(_cursorIndexOfHealthScore) && _cursor.isNull(_cursorIndexOfMmmClass) && _cursor.isNull(_cursorIndexOfIngredients) && _cursor.isNull(_cursorIndexOfCacheTime) && _cursor.isNull(_cursorIndexOfAlternateCacheTime) && _cursor.isNull(_cursorIndexOfPreferencesString) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfSatFatPoints) && _cursor.isNull(_cursorIndexOfCaloriePoints) && _cursor.isNull(_cursorIndexOfSodiumPoints) && _cursor.isNull(_cursorIndexOfSugarPoints) && _cursor.isNull(_cursorIndexOfFiberPoints) && _cursor.isNull(_cursorIndexOfProteinPoints) && _cursor.isNull(_cursorIndexOfFvnPoints) && _cursor.isNull(_cursorIndexOfAddedSugarFlag)) {
              _tmpProduct = null;
            } else {
              final ScoreTransparency _tmpScoreTransparency;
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
                _tmpAddedSugarFlag = _tmp == null ? null : _tmp != 0;
                _tmpScoreTransparency = new ScoreTransparency(_tmpSatFatPoints,_tmpCaloriePoints,_tmpSodiumPoints,_tmpSugarPoints,_tmpFiberPoints,_tmpProteinPoints,_tmpFvnPoints,_tmpAddedSugarFlag);
              }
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
            // Each wrapper gets its heart flag from the same row as its product, so the two always
            // describe the same view row.
            _item = new ProductWithHeart();
            final boolean _tmpHeart;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHeart);
            _tmpHeart = _tmp_1 != 0;
            _item.heart = _tmpHeart;
            _item.product = _tmpProduct;
            _result.add(_item);
          }
          return _result;
        } finally {
          // As in the other LiveData readers, the cursor is closed on each run, and the bound UPCs
          // stay on the query for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when this Callable is garbage collected, so the query keeps its list of
        // bound UPCs until then.
        _statement.release();
      }
    });
  }

  /**
   * Observes every row of the view, with no filter or ordering. An empty view gives an empty list,
   * never null.
   */
  @Override
  public LiveData<List<ProductWithHeart>> getAllProductsWithHeart() {
    final String _sql = "select * from product_with_heart";
    // No arguments to bind, so the same query text and pooled object serve every rerun of this
    // LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"product_with_heart"}, false, new Callable<List<ProductWithHeart>>() {
      @Override
      public List<ProductWithHeart> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // Sized to the row count of each run, so the list size tracks the view as rows are added
          // or removed.
          final List<ProductWithHeart> _result = new ArrayList<ProductWithHeart>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductWithHeart _item;
            final Product _tmpProduct;
            // Rows with no product data still yield an element, whose product is null and whose
            // heart comes from the view.
            if (_cursor.isNull(_cursorIndexOfUpc) && _cursor.isNull(_cursorIndexOfCficDescription) && _cursor.isNull(_cursorIndexOfCficSmallImage) && _cursor.isNull(_cursorIndexOfCficImage) && _cursor.isNull(_cursorIndexOfItemSize) && _cursor.isNull(_cursorIndexOfItemMeasure) && _cursor.isNull(_cursorIndexOfCalories) && _cursor.isNull(_cursorIndexOfSatFat) && _cursor.isNull(_cursorIndexOfSatFatDV) && _cursor.isNull(_cursorIndexOfSodium) && _cursor.isNull(_cursorIndexOfSodiumDV) && _cursor.isNull(_cursorIndexOfSugar) && _cursor.isNull(_cursorIndexOfFiber) && _cursor.isNull(_cursorIndexOfFiberDV) && _cursor.isNull(_cursorIndexOfProtein) && _cursor.isNull(_cursorIndexOfCalsFromFat) && _cursor.isNull(_cursorIndexOfFat) && _cursor.isNull(_cursorIndexOfFatDV) && _cursor.isNull(_cursorIndexOfTransFat) && _cursor.isNull(_cursorIndexOfCarbs) && _cursor.isNull(_cursorIndexOfCarbsDV) && _cursor.isNull(_cursorIndexOfCholesterol) && _cursor.isNull(_cursorIndexOfCholesterolDV) && _cursor.isNull(_cursorIndexOfPotassium) && _cursor.isNull(_cursorIndexOfPotassiumDV) && _cursor.isNull(_cursorIndexOfVitaminA) && _cursor.isNull(_cursorIndexOfVitaminADV) && _cursor.isNull(_cursorIndexOfVitaminC) && _cursor.isNull(_cursorIndexOfVitaminCDV) && _cursor.isNull(_cursorIndexOfCalcium) && _cursor.isNull(_cursorIndexOfCalciumDV) && _cursor.isNull(_cursorIndexOfIron) && _cursor.isNull(_cursorIndexOfIronDV) && _cursor.isNull(_cursorIndexOfVitaminD) && _cursor.isNull(_cursorIndexOfVitaminDDV) && _cursor.isNull(_cursorIndexOfServings) && _cursor.isNull(_cursorIndexOfServingsDesc) && _cursor.isNull(_cursorIndexOfServingSizeDesc) && _cursor.isNull(_cursorIndexOfPricePaid) && _cursor.isNull(_cursorIndexOfPricePerServing) && _cursor.isNull(_cursorIndexOfHealthScore) && _cursor.isNull(_cursorIndexOfMmmClass) && _cursor.isNull(_cursorIndexOfIngredients) && _cursor.isNull(_cursorIndexOfCacheTime) && _cursor.isNull(_cursorIndexOfAlternateCacheTime) && _cursor.isNull(_cursorIndexOfPreferencesString) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfSatFatPoints) && _cursor.isNull(_cursorIndexOfCaloriePoints) && _cursor.isNull(_cursorIndexOfSodiumPoints) && _cursor.isNull(_cursorIndexOfSugarPoints) && _cursor.isNull(_cursorIndexOfFiberPoints) && _cursor.isNull(_cursorIndexOfProteinPoints) && _cursor.isNull(_cursorIndexOfFvnPoints) && _cursor.isNull(_cursorIndexOfAddedSugarFlag)) {
              _tmpProduct = null;
            } else {
              final ScoreTransparency _tmpScoreTransparency;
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
                _tmpAddedSugarFlag = _tmp == null ? null : _tmp != 0;
                _tmpScoreTransparency = new ScoreTransparency(_tmpSatFatPoints,_tmpCaloriePoints,_tmpSodiumPoints,_tmpSugarPoints,_tmpFiberPoints,_tmpProteinPoints,_tmpFvnPoints,_tmpAddedSugarFlag);
              }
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
            // The wrapper is filled with heart and product from the current cursor row before it
            // is appended.
            _item = new ProductWithHeart();
            final boolean _tmpHeart;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHeart);
            _tmpHeart = _tmp_1 != 0;
            _item.heart = _tmpHeart;
            _item.product = _tmpProduct;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As with the other observable queries, the pooled query object goes back only when this
        // Callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * Deletes, in one transaction, the products whose UPC appears in the list. UPCs with no matching
   * row are ignored, and a null entry matches nothing.
   */
  @Override
  public void deleteProducts(List<String> upcs) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For ["A", "B"], the final statement is "delete from product where productUpc in (?,?)".
    _stringBuilder.append("delete from product where productUpc in (");
    // A null list throws here, before any statement is compiled or any transaction is begun.
    final int _inputSize = upcs.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The placeholder count changes with the list size, so the statement is compiled fresh on
    // every call instead of held in a shared helper like deleteAll's.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Values are bound in list order starting at 1, matching the placeholders appended above one
    // for one.
    for (String _item : upcs) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Compiling and binding happen before the transaction, and only the execution is inside it. If
    // the execution throws, the transaction rolls back and every listed product stays in place.
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded here, so callers cannot tell whether any listed UPC
      // was actually present.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
