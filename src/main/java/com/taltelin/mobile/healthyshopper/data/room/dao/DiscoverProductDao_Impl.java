/*
 * Stores and reads rows of the discover_product table through Room for the discover feature, and
 * pairs them with full product rows. The constructor builds three statement adapters once; insert,
 * delete and update reuse them and run each batch inside one transaction. Reads either return a
 * list at once or wrap a query in LiveData, which the invalidation tracker re-runs when the
 * watched tables change. Each LiveData query keeps its statement until the callable is finalized.
 * Every write and the synchronous read first check that no suspending transaction is open.
 */
package com.taltelin.mobile.healthyshopper.data.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taltelin.mobile.healthyshopper.data.domain.ScoreTransparency;
import com.taltelin.mobile.healthyshopper.data.room.entities.DiscoverProduct;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds the database and the three write adapters for the life of the DAO, so each write call
 * reuses them instead of building new SQL.
 */
public final class DiscoverProductDao_Impl implements DiscoverProductDao {
  /**
   * Used for transactions, one-off queries, compiled statements and the invalidation tracker that
   * drives the LiveData results.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole row; a conflicting row is replaced rather than making the insert fail.
   */
  private final EntityInsertionAdapter<DiscoverProduct> __insertionAdapterOfDiscoverProduct;

  /**
   * Finds rows by category and UPC together, so one entity removes at most the rows with that
   * exact pair.
   */
  private final EntityDeletionOrUpdateAdapter<DiscoverProduct> __deletionAdapterOfDiscoverProduct;

  /**
   * Rewrites every column of the row matched by the entity's own category and UPC.
   */
  private final EntityDeletionOrUpdateAdapter<DiscoverProduct> __updateAdapterOfDiscoverProduct;

  public DiscoverProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDiscoverProduct = new EntityInsertionAdapter<DiscoverProduct>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a product that already exists under the same key overwrites
        // its descriptions instead of throwing, so repeated inserts of one item leave a single
        // up-to-date row.
        return "INSERT OR REPLACE INTO `discover_product` (`discoverUpc`,`discoverCategory`,`discoverCommodityCode`,`discoverCommodityDesc`,`discoverSubCommodityCode`,`discoverSubCommodityDesc`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscoverProduct value) {
        // Positions 1 to 6 must follow the column order in the INSERT text; each nullable field
        // goes through bindNull so a missing value is stored as SQL NULL instead of passing null
        // to bindString.
        if (value.upc == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.upc);
        }
        if (value.category == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.category);
        }
        if (value.commodityCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.commodityCode);
        }
        if (value.commodityDescription == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.commodityDescription);
        }
        if (value.subCommodityCode == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.subCommodityCode);
        }
        if (value.subCommodityDescription == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.subCommodityDescription);
        }
      }
    };
    this.__deletionAdapterOfDiscoverProduct = new EntityDeletionOrUpdateAdapter<DiscoverProduct>(__db) {
      @Override
      public String createQuery() {
        // Both key columns must match, so the same UPC filed under another category is left in
        // place.
        return "DELETE FROM `discover_product` WHERE `discoverCategory` = ? AND `discoverUpc` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscoverProduct value) {
        // Category is bound first and UPC second here, the reverse of the insert order, because
        // that is the order of the placeholders in the WHERE clause.
        if (value.category == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.category);
        }
        if (value.upc == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.upc);
        }
      }
    };
    this.__updateAdapterOfDiscoverProduct = new EntityDeletionOrUpdateAdapter<DiscoverProduct>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement. The key columns in SET get the
        // same values as the WHERE clause, since both come from one object, so an update can
        // change descriptions but never move a row to a new key.
        return "UPDATE OR ABORT `discover_product` SET `discoverUpc` = ?,`discoverCategory` = ?,`discoverCommodityCode` = ?,`discoverCommodityDesc` = ?,`discoverSubCommodityCode` = ?,`discoverSubCommodityDesc` = ? WHERE `discoverCategory` = ? AND `discoverUpc` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscoverProduct value) {
        // Positions 1 to 6 fill the SET list in the same column order as the insert.
        if (value.upc == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.upc);
        }
        if (value.category == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.category);
        }
        if (value.commodityCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.commodityCode);
        }
        if (value.commodityDescription == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.commodityDescription);
        }
        if (value.subCommodityCode == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.subCommodityCode);
        }
        if (value.subCommodityDescription == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.subCommodityDescription);
        }
        // Positions 7 and 8 repeat category and UPC for the WHERE clause; when no row has that
        // pair, the update changes nothing and raises no error.
        if (value.category == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.category);
        }
        if (value.upc == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.upc);
        }
      }
    };
  }

  @Override
  public void insert(final DiscoverProduct... obj) {
    // Refuses this blocking call when made from inside a suspending transaction, before a new
    // transaction is opened.
    __db.assertNotSuspendingTransaction();
    // All entities go into one transaction: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the whole batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDiscoverProduct.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DiscoverProduct... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per entity; entities with no matching row are skipped without error,
      // and the affected-row count is discarded.
      __deletionAdapterOfDiscoverProduct.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DiscoverProduct... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Applies each entity in turn inside the one transaction, so a failed entity also undoes
      // those updated before it; the caller gets no count back.
      __updateAdapterOfDiscoverProduct.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DiscoverProduct> getAllDiscoverProducts() {
    // Reads the table once, without observing later changes.
    final String _sql = "select * from discover_product";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread; the false flag asks for no cancellation support.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the mapping keeps working if the table's column order
      // changes; a missing column throws.
      final int _cursorIndexOfUpc = CursorUtil.getColumnIndexOrThrow(_cursor, "discoverUpc");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "discoverCategory");
      final int _cursorIndexOfCommodityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "discoverCommodityCode");
      final int _cursorIndexOfCommodityDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "discoverCommodityDesc");
      final int _cursorIndexOfSubCommodityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "discoverSubCommodityCode");
      final int _cursorIndexOfSubCommodityDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "discoverSubCommodityDesc");
      // The cursor's row count sizes the list up front; an empty table returns an empty list,
      // never null.
      final List<DiscoverProduct> _result = new ArrayList<DiscoverProduct>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DiscoverProduct _item;
        _item = new DiscoverProduct();
        // getString yields null for a NULL column, so nullable fields come back as null.
        _item.upc = _cursor.getString(_cursorIndexOfUpc);
        _item.category = _cursor.getString(_cursorIndexOfCategory);
        _item.commodityCode = _cursor.getString(_cursorIndexOfCommodityCode);
        _item.commodityDescription = _cursor.getString(_cursorIndexOfCommodityDescription);
        _item.subCommodityCode = _cursor.getString(_cursorIndexOfSubCommodityCode);
        _item.subCommodityDescription = _cursor.getString(_cursorIndexOfSubCommodityDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to Room's pool even when mapping throws;
      // the statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<String>> getRandomProductUpcForCategory(final String category) {
    // The inner query shuffles the category's rows, and grouping by commodity code keeps one UPC
    // per code, taken from whichever row SQLite uses for the bare column. The groups are shuffled
    // again and cut to 15. For example, 40 products over 20 codes give 15 UPCs, while 8 codes give
    // only 8. Rows with a NULL code share one group.
    final String _sql = "select discoverUpc from (select * from discover_product where discoverCategory =? order by random()) group by discoverCommodityCode order by random() limit 15";
    // One argument slot, for the category.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    // The query re-runs whenever discover_product is invalidated, and because of random() each run
    // can return a different set of UPCs. The false flag means the query runs outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"discover_product"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // The query selects a single column, so index 0 is discoverUpc.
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
  public LiveData<List<Product>> getDiscoverProductsWithDetail(final String category,
      final List<String> upcs) {
    // Builds one placeholder per UPC. For three UPCs the text ends with "discoverUpc in (?,?,?)"
    // and four arguments are acquired, the first being the category.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("product.*");
    // With the left outer join, a discover row whose UPC has no product row still yields a result
    // row. Every product column is then NULL, so the mapped Product has a null upc and a null
    // scoreTransparency.
    _stringBuilder.append(" from discover_product left outer join product on discoverUpc = productUpc where discoverCategory =");
    _stringBuilder.append("?");
    _stringBuilder.append(" and discoverUpc in (");
    // A null upcs list throws here; an empty list produces "in ()", which SQLite accepts and which
    // matches no rows.
    final int _inputSize = upcs.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    // Index 1 holds the category, so UPCs fill positions 2 up to 1 + size in list order; null
    // entries are bound as NULL.
    _argIndex = 2;
    for (String _item : upcs) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Watches both tables, because the result changes when either the discover rows or the joined
    // product details change.
    return __db.getInvalidationTracker().createLiveData(new String[]{"discover_product","product"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are resolved by their product names, because the query selects product.* only.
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
          final int _cursorIndexOfFVPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "productFvnPoints");
          final int _cursorIndexOfAddedSugarsFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "productAddedSugarFlag");
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScoreTransparency _tmpScoreTransparency;
            // The score breakdown is left null only when all eight score columns are NULL; as soon
            // as any one holds a value, a ScoreTransparency is built from all eight.
            if (_cursor.isNull(_cursorIndexOfSatFatPoints) && _cursor.isNull(_cursorIndexOfCaloriePoints) && _cursor.isNull(_cursorIndexOfSodiumPoints) && _cursor.isNull(_cursorIndexOfSugarPoints) && _cursor.isNull(_cursorIndexOfFiberPoints) && _cursor.isNull(_cursorIndexOfProteinPoints) && _cursor.isNull(_cursorIndexOfFVPoints) && _cursor.isNull(_cursorIndexOfAddedSugarsFlag)) {
              _tmpScoreTransparency = null;
            } else {
              // These six points go into plain ints, so unlike the last two fields they cannot
              // carry null.
              final int _tmpSatFatPoints;
              _tmpSatFatPoints = _cursor.getInt(_cursorIndexOfSatFatPoints);
              final int _tmpCaloriesPoints;
              _tmpCaloriesPoints = _cursor.getInt(_cursorIndexOfCaloriePoints);
              final int _tmpSodiumPoints;
              _tmpSodiumPoints = _cursor.getInt(_cursorIndexOfSodiumPoints);
              final int _tmpSugarPoints;
              _tmpSugarPoints = _cursor.getInt(_cursorIndexOfSugarPoints);
              final int _tmpFiberPoints;
              _tmpFiberPoints = _cursor.getInt(_cursorIndexOfFiberPoints);
              final int _tmpProteinPoints;
              _tmpProteinPoints = _cursor.getInt(_cursorIndexOfProteinPoints);
              final Float _tmpFVPoints;
              // Fruit-and-vegetable points are nullable, so a NULL column stays null rather than
              // being read as a number.
              if (_cursor.isNull(_cursorIndexOfFVPoints)) {
                _tmpFVPoints = null;
              } else {
                _tmpFVPoints = _cursor.getFloat(_cursorIndexOfFVPoints);
              }
              final Boolean _tmpAddedSugarsFlag;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfAddedSugarsFlag)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfAddedSugarsFlag);
              }
              // The flag is stored as an integer: NULL gives null, 0 gives false, and any other
              // value, such as 1, gives true.
              _tmpAddedSugarsFlag = _tmp == null ? null : _tmp != 0;
              _tmpScoreTransparency = new ScoreTransparency(_tmpSatFatPoints,_tmpCaloriesPoints,_tmpSodiumPoints,_tmpSugarPoints,_tmpFiberPoints,_tmpProteinPoints,_tmpFVPoints,_tmpAddedSugarsFlag);
            }
            final Product _item;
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
            // The field is filled from the column named productCache.
            _item.cacheTime = _cursor.getLong(_cursorIndexOfCacheTime);
            _item.alternateCacheTime = _cursor.getLong(_cursorIndexOfAlternateCacheTime);
            _item.preferencesString = _cursor.getString(_cursorIndexOfPreferencesString);
            // Version is a nullable Integer, so a NULL column stays null instead of becoming 0.
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _item.version = null;
            } else {
              _item.version = _cursor.getInt(_cursorIndexOfVersion);
            }
            // The breakdown worked out at the start of the row is attached only after the scalar
            // fields are set.
            _item.scoreTransparency = _tmpScoreTransparency;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in the UPC query, the statement lives as long as the callable, which may run many
        // times.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteProducts(final List<String> productUpcs) {
    // Removes the given UPCs from every category, unlike delete, which needs category and UPC
    // together; the check comes before the statement is built.
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For two UPCs the statement reads "delete from discover_product where discoverUpc in (?,?)";
    // an empty list deletes nothing.
    _stringBuilder.append("delete from discover_product where discoverUpc in (");
    final int _inputSize = productUpcs.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled anew on each call, because its placeholder count depends on the
    // list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : productUpcs) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Values are bound before the transaction opens, so only the execution itself runs inside it.
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded, so the caller cannot tell how many UPCs matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
