/*
 * Stores and reads favourited ("hearted") products in the Room database, as rows in the `heart`
 * table holding a UPC and a timestamp. Writes go through two statements built once in the
 * constructor and reused: an insert-or-replace adapter and a shared delete-all statement. They
 * always run inside a database transaction, so a failure part way rolls the whole call back.
 * One-shot reads release their query object in a finally block. LiveData reads instead keep their
 * query for as long as the callable lives, because the invalidation tracker re-runs that callable
 * each time a watched table changes. The favourite-products query joins `heart` with `product` and
 * maps every product column, including an optional nested score breakdown.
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
import com.taltelin.mobile.healthyshopper.data.room.Converters;
import com.taltelin.mobile.healthyshopper.data.room.entities.Heart;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class HeartDao_Impl implements HeartDao {
  /**
   * The database every statement, query and transaction in this class runs against; it is also
   * handed to the adapter and the shared statement.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused for every insert call; the bind override below fills its two
   * placeholders for each Heart.
   */
  private final EntityInsertionAdapter<Heart> __insertionAdapterOfHeart;

  /**
   * Holds one compiled delete-all statement that is borrowed with acquire and must be handed back
   * with release after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HeartDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHeart = new EntityInsertionAdapter<Heart>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a constraint conflict delete the existing row and insert the new one
        // instead of aborting, so inserting a matching Heart again overwrites its stored
        // timestamp.
        return "INSERT OR REPLACE INTO `heart` (`heartUpc`,`heartTimestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Heart value) {
        // Placeholder 1 is heartUpc; a null UPC is stored as SQL NULL rather than throwing.
        if (value.upc == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.upc);
        }
        // The date is turned into a Long by the converter before binding, and a null result is
        // stored as NULL in heartTimestamp.
        final Long _tmp = Converters.dateToTimestamp(value.date);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
      }
    };
    // Reusing one compiled statement avoids recompiling the fixed delete SQL on every call;
    // acquire and release in deleteAll manage the borrowing.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from heart";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Heart... hearts) {
    // All hearts are written in one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already written. An empty argument list
    // commits an empty transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHeart.insert(hearts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only in the finally
    // block after endTransaction. That way it is returned for reuse whether the delete succeeds or
    // throws.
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

  @Override
  public LiveData<List<String>> getAllHearted() {
    // Returns every hearted UPC, in no guaranteed order.
    final String _sql = "select heartUpc from heart";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches the `heart` table and re-runs call() whenever it changes, pushing the
    // new list to observers. The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"heart"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        // The cursor is read directly, not copied into memory first, and no cancellation signal is
        // passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Pre-sizing to the row count avoids growing the list while rows are added.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            final String _tmp;
            // A NULL heartUpc becomes a null entry in the list rather than being skipped.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _item = _tmp;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same query object serves every re-run of call(), so it can only be released once the
      // callable itself is no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same SQL as getAllHearted, but it runs once on the calling thread and returns a plain list
   * instead of an observable one.
   */
  @Override
  public List<String> getListOfAllFavorite() {
    final String _sql = "select heartUpc from heart";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _item = _tmp;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released right after the cursor closes, because nothing else holds it in this
      // one-shot path.
      _statement.release();
    }
  }

  @Override
  public Heart findByUpc(final String upc) {
    // Compared with =, so a null upc bound as NULL never matches, and the method returns null.
    final String _sql = "select * from heart where heartUpc = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (upc == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, upc);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name; a missing column throws instead of reading the
      // wrong field.
      final int _cursorIndexOfUpc = CursorUtil.getColumnIndexOrThrow(_cursor, "heartUpc");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartTimestamp");
      final Heart _result;
      // Only the first matching row is mapped, and no row yields null.
      if(_cursor.moveToFirst()) {
        _result = new Heart();
        _result.upc = _cursor.getString(_cursorIndexOfUpc);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        // A NULL heartTimestamp is passed to the converter as null and whatever it returns becomes
        // the date.
        _result.date = Converters.fromTimestamp(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Product>> getAllFavoriteProducts() {
    // The inner join returns only products that have a heart row, most recently hearted first. A
    // heart whose UPC has no product row is left out.
    final String _sql = "select product.* from product join heart on productUpc = heartUpc order by heartTimestamp desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both joined tables are watched, so adding a heart or updating a product's data both re-run
    // the query and refresh observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"product","heart"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each product field is found by column name once per run and the indexes are reused for
          // every row.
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
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item;
            final ScoreTransparency _tmpScoreTransparency;
            // The nested ScoreTransparency is left null only when all eight points columns are
            // NULL. If even one holds a value, the object is built, and the six integer points are
            // read with getInt without their own null check.
            if (_cursor.isNull(_cursorIndexOfSatFatPoints) && _cursor.isNull(_cursorIndexOfCaloriePoints) && _cursor.isNull(_cursorIndexOfSodiumPoints) && _cursor.isNull(_cursorIndexOfSugarPoints) && _cursor.isNull(_cursorIndexOfFiberPoints) && _cursor.isNull(_cursorIndexOfProteinPoints) && _cursor.isNull(_cursorIndexOfFvnPoints) && _cursor.isNull(_cursorIndexOfAddedSugarFlag)) {
              _tmpScoreTransparency = null;
            } else {
              final int _tmpSatFat;
              _tmpSatFat = _cursor.getInt(_cursorIndexOfSatFatPoints);
              final int _tmpCalories;
              _tmpCalories = _cursor.getInt(_cursorIndexOfCaloriePoints);
              final int _tmpSodium;
              _tmpSodium = _cursor.getInt(_cursorIndexOfSodiumPoints);
              final int _tmpSugar;
              _tmpSugar = _cursor.getInt(_cursorIndexOfSugarPoints);
              final int _tmpFiber;
              _tmpFiber = _cursor.getInt(_cursorIndexOfFiberPoints);
              final int _tmpProtein;
              _tmpProtein = _cursor.getInt(_cursorIndexOfProteinPoints);
              final Float _tmpFvn;
              // Fvn points stay nullable, so a NULL column is kept as null instead of becoming 0.
              if (_cursor.isNull(_cursorIndexOfFvnPoints)) {
                _tmpFvn = null;
              } else {
                _tmpFvn = _cursor.getFloat(_cursorIndexOfFvnPoints);
              }
              final Boolean _tmpAddedSugar;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfAddedSugarFlag)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfAddedSugarFlag);
              }
              // The flag is stored as an integer: NULL maps to null, 0 to false, and any other
              // value to true; for example 1 and 2 both become true.
              _tmpAddedSugar = _tmp == null ? null : _tmp != 0;
              _tmpScoreTransparency = new ScoreTransparency(_tmpSatFat,_tmpCalories,_tmpSodium,_tmpSugar,_tmpFiber,_tmpProtein,_tmpFvn,_tmpAddedSugar);
            }
            // Plain columns are copied field by field after the nested object is built. The nested
            // object is attached last.
            _item = new Product();
            final String _tmpUpc;
            _tmpUpc = _cursor.getString(_cursorIndexOfUpc);
            _item.upc = _tmpUpc;
            final String _tmpCficDescription;
            _tmpCficDescription = _cursor.getString(_cursorIndexOfCficDescription);
            _item.cficDescription = _tmpCficDescription;
            final String _tmpCficSmallImage;
            _tmpCficSmallImage = _cursor.getString(_cursorIndexOfCficSmallImage);
            _item.cficSmallImage = _tmpCficSmallImage;
            final String _tmpCficImage;
            _tmpCficImage = _cursor.getString(_cursorIndexOfCficImage);
            _item.cficImage = _tmpCficImage;
            final float _tmpItemSize;
            _tmpItemSize = _cursor.getFloat(_cursorIndexOfItemSize);
            _item.itemSize = _tmpItemSize;
            final String _tmpItemMeasure;
            _tmpItemMeasure = _cursor.getString(_cursorIndexOfItemMeasure);
            _item.itemMeasure = _tmpItemMeasure;
            final float _tmpCalories_1;
            _tmpCalories_1 = _cursor.getFloat(_cursorIndexOfCalories);
            _item.calories = _tmpCalories_1;
            final float _tmpSatFat_1;
            _tmpSatFat_1 = _cursor.getFloat(_cursorIndexOfSatFat);
            _item.satFat = _tmpSatFat_1;
            final float _tmpSatFatDV;
            _tmpSatFatDV = _cursor.getFloat(_cursorIndexOfSatFatDV);
            _item.satFatDV = _tmpSatFatDV;
            final float _tmpSodium_1;
            _tmpSodium_1 = _cursor.getFloat(_cursorIndexOfSodium);
            _item.sodium = _tmpSodium_1;
            final float _tmpSodiumDV;
            _tmpSodiumDV = _cursor.getFloat(_cursorIndexOfSodiumDV);
            _item.sodiumDV = _tmpSodiumDV;
            final float _tmpSugar_1;
            _tmpSugar_1 = _cursor.getFloat(_cursorIndexOfSugar);
            _item.sugar = _tmpSugar_1;
            final float _tmpFiber_1;
            _tmpFiber_1 = _cursor.getFloat(_cursorIndexOfFiber);
            _item.fiber = _tmpFiber_1;
            final float _tmpFiberDV;
            _tmpFiberDV = _cursor.getFloat(_cursorIndexOfFiberDV);
            _item.fiberDV = _tmpFiberDV;
            final float _tmpProtein_1;
            _tmpProtein_1 = _cursor.getFloat(_cursorIndexOfProtein);
            _item.protein = _tmpProtein_1;
            final float _tmpCalsFromFat;
            _tmpCalsFromFat = _cursor.getFloat(_cursorIndexOfCalsFromFat);
            _item.calsFromFat = _tmpCalsFromFat;
            final float _tmpFat;
            _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
            _item.fat = _tmpFat;
            final float _tmpFatDV;
            _tmpFatDV = _cursor.getFloat(_cursorIndexOfFatDV);
            _item.fatDV = _tmpFatDV;
            final float _tmpTransFat;
            _tmpTransFat = _cursor.getFloat(_cursorIndexOfTransFat);
            _item.transFat = _tmpTransFat;
            final float _tmpCarbs;
            _tmpCarbs = _cursor.getFloat(_cursorIndexOfCarbs);
            _item.carbs = _tmpCarbs;
            final float _tmpCarbsDV;
            _tmpCarbsDV = _cursor.getFloat(_cursorIndexOfCarbsDV);
            _item.carbsDV = _tmpCarbsDV;
            final float _tmpCholesterol;
            _tmpCholesterol = _cursor.getFloat(_cursorIndexOfCholesterol);
            _item.cholesterol = _tmpCholesterol;
            final float _tmpCholesterolDV;
            _tmpCholesterolDV = _cursor.getFloat(_cursorIndexOfCholesterolDV);
            _item.cholesterolDV = _tmpCholesterolDV;
            final float _tmpPotassium;
            _tmpPotassium = _cursor.getFloat(_cursorIndexOfPotassium);
            _item.potassium = _tmpPotassium;
            final float _tmpPotassiumDV;
            _tmpPotassiumDV = _cursor.getFloat(_cursorIndexOfPotassiumDV);
            _item.potassiumDV = _tmpPotassiumDV;
            final float _tmpVitaminA;
            _tmpVitaminA = _cursor.getFloat(_cursorIndexOfVitaminA);
            _item.vitaminA = _tmpVitaminA;
            final float _tmpVitaminADV;
            _tmpVitaminADV = _cursor.getFloat(_cursorIndexOfVitaminADV);
            _item.vitaminADV = _tmpVitaminADV;
            final float _tmpVitaminC;
            _tmpVitaminC = _cursor.getFloat(_cursorIndexOfVitaminC);
            _item.vitaminC = _tmpVitaminC;
            final float _tmpVitaminCDV;
            _tmpVitaminCDV = _cursor.getFloat(_cursorIndexOfVitaminCDV);
            _item.vitaminCDV = _tmpVitaminCDV;
            final float _tmpCalcium;
            _tmpCalcium = _cursor.getFloat(_cursorIndexOfCalcium);
            _item.calcium = _tmpCalcium;
            final float _tmpCalciumDV;
            _tmpCalciumDV = _cursor.getFloat(_cursorIndexOfCalciumDV);
            _item.calciumDV = _tmpCalciumDV;
            final float _tmpIron;
            _tmpIron = _cursor.getFloat(_cursorIndexOfIron);
            _item.iron = _tmpIron;
            final float _tmpIronDV;
            _tmpIronDV = _cursor.getFloat(_cursorIndexOfIronDV);
            _item.ironDV = _tmpIronDV;
            final float _tmpVitaminD;
            _tmpVitaminD = _cursor.getFloat(_cursorIndexOfVitaminD);
            _item.vitaminD = _tmpVitaminD;
            final float _tmpVitaminDDV;
            _tmpVitaminDDV = _cursor.getFloat(_cursorIndexOfVitaminDDV);
            _item.vitaminDDV = _tmpVitaminDDV;
            final float _tmpServings;
            _tmpServings = _cursor.getFloat(_cursorIndexOfServings);
            _item.servings = _tmpServings;
            final String _tmpServingsDesc;
            _tmpServingsDesc = _cursor.getString(_cursorIndexOfServingsDesc);
            _item.servingsDesc = _tmpServingsDesc;
            final String _tmpServingSizeDesc;
            _tmpServingSizeDesc = _cursor.getString(_cursorIndexOfServingSizeDesc);
            _item.servingSizeDesc = _tmpServingSizeDesc;
            final float _tmpPricePaid;
            _tmpPricePaid = _cursor.getFloat(_cursorIndexOfPricePaid);
            _item.pricePaid = _tmpPricePaid;
            final float _tmpPricePerServing;
            _tmpPricePerServing = _cursor.getFloat(_cursorIndexOfPricePerServing);
            _item.pricePerServing = _tmpPricePerServing;
            final float _tmpHealthScore;
            _tmpHealthScore = _cursor.getFloat(_cursorIndexOfHealthScore);
            _item.healthScore = _tmpHealthScore;
            final String _tmpMmmClass;
            _tmpMmmClass = _cursor.getString(_cursorIndexOfMmmClass);
            _item.mmmClass = _tmpMmmClass;
            final String _tmpIngredients;
            _tmpIngredients = _cursor.getString(_cursorIndexOfIngredients);
            _item.ingredients = _tmpIngredients;
            // Both cache times are read as longs with getLong, without a null check.
            final long _tmpCacheTime;
            _tmpCacheTime = _cursor.getLong(_cursorIndexOfCacheTime);
            _item.cacheTime = _tmpCacheTime;
            final long _tmpAlternateCacheTime;
            _tmpAlternateCacheTime = _cursor.getLong(_cursorIndexOfAlternateCacheTime);
            _item.alternateCacheTime = _tmpAlternateCacheTime;
            final String _tmpPreferencesString;
            _tmpPreferencesString = _cursor.getString(_cursorIndexOfPreferencesString);
            _item.preferencesString = _tmpPreferencesString;
            final Integer _tmpVersion;
            // Version is nullable, so NULL is kept as null rather than read as 0.
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            }
            _item.version = _tmpVersion;
            // The nested breakdown built above is attached here, and may be null.
            _item.scoreTransparency = _tmpScoreTransparency;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared query only when the callable is collected, since every invalidation
      // re-runs it with the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteByUpc(final List<String> upc) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from heart where heartUpc in (");
    // upc.size() is called directly, so a null list throws here before any SQL runs.
    final int _inputSize = upc.size();
    // An empty list gives an empty IN list, which SQLite treats as matching nothing, so no rows
    // are deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // SQLite placeholders are numbered from 1, and the UPCs are bound in list order.
    int _argIndex = 1;
    for (String _item : upc) {
      // A null element binds NULL, which never equals any heartUpc, so it removes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The delete runs in a transaction so every listed UPC is removed together or, on failure,
    // none are.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
