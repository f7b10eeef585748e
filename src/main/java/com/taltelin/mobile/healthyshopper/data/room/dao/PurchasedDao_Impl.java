/*
 * Implements PurchasedDao on a Room database: it stores purchase rows holding a UPC and a date,
 * deletes them all, lists them newest first, and joins them with the product table to return
 * observable lists of purchased products, optionally filtered by mmmClass. The constructor
 * prepares an insertion adapter and a shared delete statement, and each write call reuses them
 * inside its own transaction. Reads look up cursor columns by name and copy them field by field
 * into Purchased or Product objects. The two LiveData queries use the same Product mapping, so a
 * column change has to be made in both.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taltelin.mobile.healthyshopper.data.domain.ScoreTransparency;
import com.taltelin.mobile.healthyshopper.data.room.Converters;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.entities.Purchased;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method works through the one RoomDatabase passed to the constructor, and the statement
 * helpers built there are kept for the life of the instance.
 */
public final class PurchasedDao_Impl implements PurchasedDao {
  /**
   * Database handle used for transactions, queries and the invalidation tracker that drives the
   * LiveData results.
   */
  private final RoomDatabase __db;

  /**
   * Binds a Purchased into the prepared INSERT; insert passes the whole varargs array to it in one
   * call.
   */
  private final EntityInsertionAdapter<Purchased> __insertionAdapterOfPurchased;

  /**
   * One DELETE statement that deleteAll borrows with acquire and must hand back with release after
   * each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the two statement helpers; no SQL runs until a DAO method is called.
   */
  public PurchasedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The three placeholders are filled in column order: _id, purchasedUpc, purchasedDate.
    this.__insertionAdapterOfPurchased = new EntityInsertionAdapter<Purchased>(__db) {
      @Override
      public String createQuery() {
        // nullif sends a rowId of 0 as NULL instead of an explicit key 0; OR ABORT makes a
        // constraint conflict throw rather than skip or replace the row.
        return "INSERT OR ABORT INTO `purchased` (`_id`,`purchasedUpc`,`purchasedDate`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Purchased value) {
        // The rowId is bound as a raw long; the nullif in the SQL turns 0 into NULL after binding.
        stmt.bindLong(1, value.rowId);
        // A null upc is stored as SQL NULL, not as an empty string.
        if (value.upc == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.upc);
        }
        // The date goes through Converters.dateToTimestamp before binding; a null Long result is
        // bound as NULL, so the column may hold NULL dates.
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(value.purchasedDate);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
      }
    };
    // The query text is fixed and has no parameters, so one compiled statement can be shared
    // across calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from purchased";
        return _query;
      }
    };
  }

  /**
   * All rows in the array go in as one transaction: if the second of three rows hits a constraint,
   * the exception skips setTransactionSuccessful and endTransaction rolls back the first as well.
   */
  @Override
  public void insert(final Purchased... purchased) {
    // Room's check that this blocking call isn't made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound and executed in array order; an empty array writes nothing and still
      // commits.
      __insertionAdapterOfPurchased.insert(purchased);
      // Only reached when every row was inserted; without it endTransaction would roll everything
      // back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, committing or rolling back depending on whether the
      // success flag was set.
      __db.endTransaction();
    }
  }

  /**
   * Removes every purchased row in one transaction; product rows are untouched.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction starts and returned in the finally block,
    // so the shared slot is freed even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count is not used; an empty table simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement stays borrowed until the transaction
      // is closed.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Runs synchronously on the calling thread and returns a fresh list; an empty table gives an
   * empty list, never null.
   */
  @Override
  public List<Purchased> getAllPurchased() {
    // In SQLite NULL sorts below every value, so rows with a NULL purchasedDate come last in this
    // descending order.
    final String _sql = "select * from purchased order by purchasedDate desc";
    // RoomSQLiteQuery.acquire takes the statement from Room's pool; the 0 means no arguments are
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read outside a transaction, one row at a time in the loop below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order that select * returns them in doesn't matter, but
      // a renamed or missing column makes this throw before any row is read.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUpc = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedUpc");
      final int _cursorIndexOfPurchasedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedDate");
      // The list is sized from the row count to avoid regrowth; for 5 rows it starts with capacity
      // 5.
      final List<Purchased> _result = new ArrayList<Purchased>(_cursor.getCount());
      // Each step builds one new Purchased, so the list holds independent objects in query order.
      while (_cursor.moveToNext()) {
        final Purchased _item;
        _item = new Purchased();
        _item.rowId = _cursor.getLong(_cursorIndexOfRowId);
        _item.upc = _cursor.getString(_cursorIndexOfUpc);
        final Long _tmp;
        // The date column is read as a nullable Long so NULL stays null rather than becoming a
        // number before conversion.
        if (_cursor.isNull(_cursorIndexOfPurchasedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfPurchasedDate);
        }
        // Converters.fromTimestamp turns the stored long back into the entity's date field, the
        // reverse of the conversion used when inserting.
        _item.purchasedDate = Converters.fromTimestamp(_tmp);
        _result.add(_item);
      }
      // The result is returned before the finally block runs, so the cursor and pooled statement
      // are freed after the list is complete.
      return _result;
    } finally {
      // Closing the cursor before releasing the statement frees the cursor's resources first and
      // then returns the query to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData that reruns the query whenever the product or purchased table changes,
   * instead of a one-time list.
   */
  @Override
  public LiveData<List<Product>> getPurchased() {
    // Inner join on UPC: a product with no purchase row is left out, a purchase whose UPC has no
    // product is left out, and a product bought twice appears twice. The query sets no order.
    final String _sql = "select product.* from product join purchased on productUpc = purchasedUpc";
    // Acquired once here and reused by every rerun of the callable below, so it cannot be released
    // after a single query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table names list tells the invalidation tracker which writes should trigger a requery;
    // false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"product","purchased"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        // Runs each time the LiveData is active and one of the watched tables has changed, not on
        // the thread that called getPurchased.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All Product columns are looked up by name once per run; a missing column throws and
          // the LiveData gets no new value for that run.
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
          // The column here is productCache, not productCacheTime; it fills the cacheTime field,
          // so both names must stay in step if either changes.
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
          // The column is productAddedSugarFlag while the field and variable use the plural
          // AddedSugars.
          final int _cursorIndexOfAddedSugarsFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "productAddedSugarFlag");
          // A fresh list is built on every run, so earlier emissions are never changed in place.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ScoreTransparency _tmpScoreTransparency;
            // ScoreTransparency is left null only when all eight of its columns are NULL; if even
            // one holds a value, the whole object is built.
            if (!(_cursor.isNull(_cursorIndexOfSatFatPoints) && _cursor.isNull(_cursorIndexOfCaloriePoints) && _cursor.isNull(_cursorIndexOfSodiumPoints) && _cursor.isNull(_cursorIndexOfSugarPoints) && _cursor.isNull(_cursorIndexOfFiberPoints) && _cursor.isNull(_cursorIndexOfProteinPoints) && _cursor.isNull(_cursorIndexOfFvnPoints) && _cursor.isNull(_cursorIndexOfAddedSugarsFlag))) {
              final int _tmpSatFatPoints;
              // The six point counts are read as primitive ints with no per-column null check,
              // unlike fvn points and the added-sugar flag below.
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
              // Fvn points are a nullable Float so a NULL column stays null inside an otherwise
              // built ScoreTransparency.
              final Float _tmpFvnPoints;
              if (_cursor.isNull(_cursorIndexOfFvnPoints)) {
                _tmpFvnPoints = null;
              } else {
                _tmpFvnPoints = _cursor.getFloat(_cursorIndexOfFvnPoints);
              }
              final Boolean _tmpAddedSugarsFlag;
              // The flag is stored as an integer and read first as a nullable Integer so NULL can
              // be told apart from 0.
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfAddedSugarsFlag)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfAddedSugarsFlag);
              }
              // Any nonzero integer means true: 0 gives false, 1 or 2 give true, NULL gives null.
              _tmpAddedSugarsFlag = _tmp == null ? null : _tmp != 0;
              // Arguments follow the constructor order: sat fat, calorie, sodium, sugar, fiber,
              // protein, fvn points, then the added-sugar flag.
              _tmpScoreTransparency = new ScoreTransparency(_tmpSatFatPoints,_tmpCaloriePoints,_tmpSodiumPoints,_tmpSugarPoints,_tmpFiberPoints,_tmpProteinPoints,_tmpFvnPoints,_tmpAddedSugarsFlag);
            } else {
              // With all eight columns NULL, the product carries no score breakdown at all rather
              // than an object full of zero or null values.
              _tmpScoreTransparency = null;
            }
            final Product _item_1;
            _item_1 = new Product();
            // The Product fields are then copied one by one in column order; text columns use
            // getString and numeric ones getFloat or getLong.
            _item_1.upc = _cursor.getString(_cursorIndexOfUpc);
            _item_1.cficDescription = _cursor.getString(_cursorIndexOfCficDescription);
            _item_1.cficSmallImage = _cursor.getString(_cursorIndexOfCficSmallImage);
            _item_1.cficImage = _cursor.getString(_cursorIndexOfCficImage);
            // The numeric fields from here on are read as primitives, so the Product has no
            // nullable nutrient or price values.
            _item_1.itemSize = _cursor.getFloat(_cursorIndexOfItemSize);
            _item_1.itemMeasure = _cursor.getString(_cursorIndexOfItemMeasure);
            _item_1.calories = _cursor.getFloat(_cursorIndexOfCalories);
            _item_1.satFat = _cursor.getFloat(_cursorIndexOfSatFat);
            _item_1.satFatDV = _cursor.getFloat(_cursorIndexOfSatFatDV);
            _item_1.sodium = _cursor.getFloat(_cursorIndexOfSodium);
            _item_1.sodiumDV = _cursor.getFloat(_cursorIndexOfSodiumDV);
            _item_1.sugar = _cursor.getFloat(_cursorIndexOfSugar);
            _item_1.fiber = _cursor.getFloat(_cursorIndexOfFiber);
            _item_1.fiberDV = _cursor.getFloat(_cursorIndexOfFiberDV);
            _item_1.protein = _cursor.getFloat(_cursorIndexOfProtein);
            _item_1.calsFromFat = _cursor.getFloat(_cursorIndexOfCalsFromFat);
            _item_1.fat = _cursor.getFloat(_cursorIndexOfFat);
            _item_1.fatDV = _cursor.getFloat(_cursorIndexOfFatDV);
            _item_1.transFat = _cursor.getFloat(_cursorIndexOfTransFat);
            _item_1.carbs = _cursor.getFloat(_cursorIndexOfCarbs);
            _item_1.carbsDV = _cursor.getFloat(_cursorIndexOfCarbsDV);
            _item_1.cholesterol = _cursor.getFloat(_cursorIndexOfCholesterol);
            _item_1.cholesterolDV = _cursor.getFloat(_cursorIndexOfCholesterolDV);
            _item_1.potassium = _cursor.getFloat(_cursorIndexOfPotassium);
            _item_1.potassiumDV = _cursor.getFloat(_cursorIndexOfPotassiumDV);
            _item_1.vitaminA = _cursor.getFloat(_cursorIndexOfVitaminA);
            _item_1.vitaminADV = _cursor.getFloat(_cursorIndexOfVitaminADV);
            _item_1.vitaminC = _cursor.getFloat(_cursorIndexOfVitaminC);
            _item_1.vitaminCDV = _cursor.getFloat(_cursorIndexOfVitaminCDV);
            _item_1.calcium = _cursor.getFloat(_cursorIndexOfCalcium);
            _item_1.calciumDV = _cursor.getFloat(_cursorIndexOfCalciumDV);
            _item_1.iron = _cursor.getFloat(_cursorIndexOfIron);
            _item_1.ironDV = _cursor.getFloat(_cursorIndexOfIronDV);
            _item_1.vitaminD = _cursor.getFloat(_cursorIndexOfVitaminD);
            _item_1.vitaminDDV = _cursor.getFloat(_cursorIndexOfVitaminDDV);
            _item_1.servings = _cursor.getFloat(_cursorIndexOfServings);
            _item_1.servingsDesc = _cursor.getString(_cursorIndexOfServingsDesc);
            _item_1.servingSizeDesc = _cursor.getString(_cursorIndexOfServingSizeDesc);
            _item_1.pricePaid = _cursor.getFloat(_cursorIndexOfPricePaid);
            _item_1.pricePerServing = _cursor.getFloat(_cursorIndexOfPricePerServing);
            _item_1.healthScore = _cursor.getFloat(_cursorIndexOfHealthScore);
            _item_1.mmmClass = _cursor.getString(_cursorIndexOfMmmClass);
            _item_1.ingredients = _cursor.getString(_cursorIndexOfIngredients);
            // Both cache times are read as longs from the productCache and
            // productAlternateCacheTime columns.
            _item_1.cacheTime = _cursor.getLong(_cursorIndexOfCacheTime);
            _item_1.alternateCacheTime = _cursor.getLong(_cursorIndexOfAlternateCacheTime);
            _item_1.preferencesString = _cursor.getString(_cursorIndexOfPreferencesString);
            // Version is the only Product field outside ScoreTransparency given an explicit null
            // check; NULL leaves it null instead of a number.
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _item_1.version = null;
            } else {
              _item_1.version = _cursor.getInt(_cursorIndexOfVersion);
            }
            // The score breakdown worked out above the Product's construction is attached here,
            // after all plain fields are set.
            _item_1.scoreTransparency = _tmpScoreTransparency;
            _result.add(_item_1);
          }
          // The returned list becomes the LiveData's new value; an empty join produces an empty
          // list.
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must survive for the next rerun.
          _cursor.close();
        }
      }

      // The pooled statement is returned only when this callable is garbage collected, which is
      // when the LiveData that holds it is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same join and mapping as getPurchased, limited to products whose productMmmClass equals the
   * argument.
   */
  @Override
  public LiveData<List<Product>> getPurchasedByMmmClass(final String mmmClass) {
    // Only the where clause differs from getPurchased, so the same products can appear more than
    // once if bought more than once.
    final String _sql = "select product.* from product join purchased on productUpc = purchasedUpc where productMmmClass = ?";
    // One argument slot is reserved; the 1 must match the number of ? placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The value is bound once when the LiveData is created, so every rerun uses the same filter. A
    // null argument binds NULL, and productMmmClass = NULL is never true in SQL, so the list is
    // always empty.
    if (mmmClass == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mmmClass);
    }
    // Watches the same two tables, so a change to a product of another class still triggers a
    // requery that may return the same list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"product","purchased"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        // Reuses the statement bound above on every run; the bound mmmClass stays in place between
        // runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // This column lookup and row mapping repeat getPurchased exactly; any schema change must
          // be applied to both copies.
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
          // Same productCache column name as in getPurchased, filling cacheTime.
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
          final int _cursorIndexOfAddedSugarsFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "productAddedSugarFlag");
          // New list per run, sized from the filtered row count.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ScoreTransparency _tmpScoreTransparency;
            // Same rule as in getPurchased: the ScoreTransparency stays null only when all eight
            // of its columns are NULL.
            if (!(_cursor.isNull(_cursorIndexOfSatFatPoints) && _cursor.isNull(_cursorIndexOfCaloriePoints) && _cursor.isNull(_cursorIndexOfSodiumPoints) && _cursor.isNull(_cursorIndexOfSugarPoints) && _cursor.isNull(_cursorIndexOfFiberPoints) && _cursor.isNull(_cursorIndexOfProteinPoints) && _cursor.isNull(_cursorIndexOfFvnPoints) && _cursor.isNull(_cursorIndexOfAddedSugarsFlag))) {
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
              // As in getPurchased, fvn points keep NULL as null while the six int points above
              // are read without a null check.
              final Float _tmpFvnPoints;
              if (_cursor.isNull(_cursorIndexOfFvnPoints)) {
                _tmpFvnPoints = null;
              } else {
                _tmpFvnPoints = _cursor.getFloat(_cursorIndexOfFvnPoints);
              }
              final Boolean _tmpAddedSugarsFlag;
              // Named _tmp_1 but plays the same role as _tmp in getPurchased: the nullable integer
              // form of the added-sugar flag.
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfAddedSugarsFlag)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfAddedSugarsFlag);
              }
              // 0 maps to false, any other integer to true, NULL to null.
              _tmpAddedSugarsFlag = _tmp_1 == null ? null : _tmp_1 != 0;
              _tmpScoreTransparency = new ScoreTransparency(_tmpSatFatPoints,_tmpCaloriePoints,_tmpSodiumPoints,_tmpSugarPoints,_tmpFiberPoints,_tmpProteinPoints,_tmpFvnPoints,_tmpAddedSugarsFlag);
            } else {
              // No score columns set, so no ScoreTransparency is attached to this product.
              _tmpScoreTransparency = null;
            }
            final Product _item_1;
            _item_1 = new Product();
            _item_1.upc = _cursor.getString(_cursorIndexOfUpc);
            _item_1.cficDescription = _cursor.getString(_cursorIndexOfCficDescription);
            _item_1.cficSmallImage = _cursor.getString(_cursorIndexOfCficSmallImage);
            _item_1.cficImage = _cursor.getString(_cursorIndexOfCficImage);
            _item_1.itemSize = _cursor.getFloat(_cursorIndexOfItemSize);
            _item_1.itemMeasure = _cursor.getString(_cursorIndexOfItemMeasure);
            _item_1.calories = _cursor.getFloat(_cursorIndexOfCalories);
            _item_1.satFat = _cursor.getFloat(_cursorIndexOfSatFat);
            _item_1.satFatDV = _cursor.getFloat(_cursorIndexOfSatFatDV);
            _item_1.sodium = _cursor.getFloat(_cursorIndexOfSodium);
            _item_1.sodiumDV = _cursor.getFloat(_cursorIndexOfSodiumDV);
            _item_1.sugar = _cursor.getFloat(_cursorIndexOfSugar);
            _item_1.fiber = _cursor.getFloat(_cursorIndexOfFiber);
            _item_1.fiberDV = _cursor.getFloat(_cursorIndexOfFiberDV);
            _item_1.protein = _cursor.getFloat(_cursorIndexOfProtein);
            _item_1.calsFromFat = _cursor.getFloat(_cursorIndexOfCalsFromFat);
            _item_1.fat = _cursor.getFloat(_cursorIndexOfFat);
            _item_1.fatDV = _cursor.getFloat(_cursorIndexOfFatDV);
            _item_1.transFat = _cursor.getFloat(_cursorIndexOfTransFat);
            _item_1.carbs = _cursor.getFloat(_cursorIndexOfCarbs);
            _item_1.carbsDV = _cursor.getFloat(_cursorIndexOfCarbsDV);
            _item_1.cholesterol = _cursor.getFloat(_cursorIndexOfCholesterol);
            _item_1.cholesterolDV = _cursor.getFloat(_cursorIndexOfCholesterolDV);
            _item_1.potassium = _cursor.getFloat(_cursorIndexOfPotassium);
            _item_1.potassiumDV = _cursor.getFloat(_cursorIndexOfPotassiumDV);
            _item_1.vitaminA = _cursor.getFloat(_cursorIndexOfVitaminA);
            _item_1.vitaminADV = _cursor.getFloat(_cursorIndexOfVitaminADV);
            _item_1.vitaminC = _cursor.getFloat(_cursorIndexOfVitaminC);
            _item_1.vitaminCDV = _cursor.getFloat(_cursorIndexOfVitaminCDV);
            _item_1.calcium = _cursor.getFloat(_cursorIndexOfCalcium);
            _item_1.calciumDV = _cursor.getFloat(_cursorIndexOfCalciumDV);
            _item_1.iron = _cursor.getFloat(_cursorIndexOfIron);
            _item_1.ironDV = _cursor.getFloat(_cursorIndexOfIronDV);
            _item_1.vitaminD = _cursor.getFloat(_cursorIndexOfVitaminD);
            _item_1.vitaminDDV = _cursor.getFloat(_cursorIndexOfVitaminDDV);
            _item_1.servings = _cursor.getFloat(_cursorIndexOfServings);
            _item_1.servingsDesc = _cursor.getString(_cursorIndexOfServingsDesc);
            _item_1.servingSizeDesc = _cursor.getString(_cursorIndexOfServingSizeDesc);
            _item_1.pricePaid = _cursor.getFloat(_cursorIndexOfPricePaid);
            _item_1.pricePerServing = _cursor.getFloat(_cursorIndexOfPricePerServing);
            _item_1.healthScore = _cursor.getFloat(_cursorIndexOfHealthScore);
            _item_1.mmmClass = _cursor.getString(_cursorIndexOfMmmClass);
            _item_1.ingredients = _cursor.getString(_cursorIndexOfIngredients);
            _item_1.cacheTime = _cursor.getLong(_cursorIndexOfCacheTime);
            _item_1.alternateCacheTime = _cursor.getLong(_cursorIndexOfAlternateCacheTime);
            _item_1.preferencesString = _cursor.getString(_cursorIndexOfPreferencesString);
            // Version keeps NULL as null, as in getPurchased.
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _item_1.version = null;
            } else {
              _item_1.version = _cursor.getInt(_cursorIndexOfVersion);
            }
            // The breakdown built above is attached after the plain fields, as in getPurchased.
            _item_1.scoreTransparency = _tmpScoreTransparency;
            _result.add(_item_1);
          }
          // Returns the filtered list as the LiveData's next value; no match gives an empty list.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the statement and its bound argument back to Room's pool once the callable is
      // collected, the same way getPurchased does.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
