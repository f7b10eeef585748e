/*
 * Defines the SQLite schema behind HealthyShopperRoomDatabase and hands out its data-access
 * objects. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create, drop, check
 * and reopen nine data tables and two views; one table is an FTS4 index over product, kept in sync
 * by four triggers. The open callback turns on foreign-key enforcement and starts the invalidation
 * tracker, which createInvalidationTracker builds with its view and shadow-table mappings.
 * clearAllTables empties the nine data tables in one transaction with foreign-key checks deferred
 * or switched off, then checkpoints and vacuums. Each DAO getter builds its implementation once
 * under the database lock and caches it in a volatile field.
 */
package com.taltelin.mobile.healthyshopper.data.room;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.FtsTableInfo;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.taltelin.mobile.healthyshopper.data.room.dao.AlternateDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.AlternateDao_Impl;
import com.taltelin.mobile.healthyshopper.data.room.dao.DiscoverCategoryDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.DiscoverCategoryDao_Impl;
import com.taltelin.mobile.healthyshopper.data.room.dao.DiscoverProductDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.DiscoverProductDao_Impl;
import com.taltelin.mobile.healthyshopper.data.room.dao.HeartDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.HeartDao_Impl;
import com.taltelin.mobile.healthyshopper.data.room.dao.ProductDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.ProductDao_Impl;
import com.taltelin.mobile.healthyshopper.data.room.dao.PurchasedDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.PurchasedDao_Impl;
import com.taltelin.mobile.healthyshopper.data.room.dao.ReceiptDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.ReceiptDao_Impl;
import com.taltelin.mobile.healthyshopper.data.room.dao.ReceiptProductDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.ReceiptProductDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database: the schema SQL, the validation expectations and the invalidation table lists
 * below all describe the same tables and views, so a change to one must be made in all three or
 * the open-time check in onValidateSchema will fail.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HealthyShopperRoomDatabase_Impl extends HealthyShopperRoomDatabase {
  // Lazily built DAO cache; volatile so that a thread taking the unlocked fast path in
  // getPurchasedDao sees a fully constructed instance published by another thread. The seven
  // fields below follow the same rule with their own getters.
  private volatile PurchasedDao _purchasedDao;

  private volatile HeartDao _heartDao;

  private volatile ProductDao _productDao;

  private volatile ReceiptProductDao _receiptProductDao;

  private volatile ReceiptDao _receiptDao;

  private volatile AlternateDao _alternateDao;

  private volatile DiscoverCategoryDao _discoverCategoryDao;

  private volatile DiscoverProductDao _discoverProductDao;

  // Builds the low-level SQLite helper. The returned helper owns the connection, and the
  // RoomOpenHelper callback decides on each open whether to create, migrate or validate the schema
  // before any DAO query runs.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The integer given to the Delegate is the schema version; RoomOpenHelper compares it with the
    // file's stored version to choose between onCreate and a migration, and the two hash strings
    // passed at the end are checked against room_master_table on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2020092500) {
      // Runs only for a fresh database file (or after a destructive migration), creating tables
      // before the views that select from them and before the triggers that reference product and
      // product_fts.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT makes SQLite hand out ever-rising _id values, so a row deleted from
        // purchased never has its id reused; purchasedUpc and purchasedDate may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchased` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `purchasedUpc` TEXT, `purchasedDate` INTEGER)");
        // heartUpc is the whole primary key, so a UPC appears at most once here; inserting the
        // same UPC twice conflicts instead of adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `heart` (`heartUpc` TEXT NOT NULL, `heartTimestamp` INTEGER, PRIMARY KEY(`heartUpc`))");
        // Numeric nutrition, price and score columns are REAL NOT NULL, so every product row must
        // carry a number for each, while the later points columns, productVersion and
        // productFvnPoints accept null. Column order and types must match the 55 entries built in
        // onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`productUpc` TEXT NOT NULL, `productCficDescription` TEXT, `productCficSmallImage` TEXT, `productCficImage` TEXT, `productItemSize` REAL NOT NULL, `productItemMeasure` TEXT, `productCalories` REAL NOT NULL, `productSatFat` REAL NOT NULL, `productSatFatDV` REAL NOT NULL, `productSodium` REAL NOT NULL, `productSodiumDV` REAL NOT NULL, `productSugar` REAL NOT NULL, `productFiber` REAL NOT NULL, `productFiberDV` REAL NOT NULL, `productProtein` REAL NOT NULL, `productCalsFromFat` REAL NOT NULL, `productFat` REAL NOT NULL, `productFatDV` REAL NOT NULL, `productTransFat` REAL NOT NULL, `productCarbs` REAL NOT NULL, `productCarbsDV` REAL NOT NULL, `productCholesterol` REAL NOT NULL, `productCholesterolDV` REAL NOT NULL, `productPotassium` REAL NOT NULL, `productPotassiumDV` REAL NOT NULL, `productVitaminA` REAL NOT NULL, `productVitaminADV` REAL NOT NULL, `productVitaminC` REAL NOT NULL, `productVitaminCDV` REAL NOT NULL, `productCalcium` REAL NOT NULL, `productCalciumDV` REAL NOT NULL, `productIron` REAL NOT NULL, `productIronDV` REAL NOT NULL, `productVitaminD` REAL NOT NULL, `productVitaminDDV` REAL NOT NULL, `productServings` REAL NOT NULL, `productServingsDesc` TEXT, `productServingSizeDesc` TEXT, `productPricePaid` REAL NOT NULL, `productPricePerServing` REAL NOT NULL, `productHealthScore` REAL NOT NULL, `productMmmClass` TEXT, `productIngredients` TEXT, `productCache` INTEGER NOT NULL, `productAlternateCacheTime` INTEGER NOT NULL, `productPreferences` TEXT, `productVersion` INTEGER, `productSatFatPoints` INTEGER, `productCaloriePoints` INTEGER, `productSodiumPoints` INTEGER, `productSugarPoints` INTEGER, `productFiberPoints` INTEGER, `productProteinPoints` INTEGER, `productFvnPoints` REAL, `productAddedSugarFlag` INTEGER, PRIMARY KEY(`productUpc`))");
        // The validation step expects exactly this unique index under this name on productUpc;
        // dropping or renaming it here without changing the expected Index makes the open fail.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_product_productUpc` ON `product` (`productUpc`)");
        // A receipt is identified by six text columns together; two receipts differing only in,
        // say, receiptTerminalNumber are distinct rows. The counts are NOT NULL integers, while
        // location, store name, loyalty id and date may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `receipt` (`receiptLocation` TEXT, `receiptStoreName` TEXT, `receiptLoyaltyId` TEXT, `receiptOptUpItemCount` INTEGER NOT NULL, `receiptTotalItemCount` INTEGER NOT NULL, `receiptDate` INTEGER, `receiptUserId` TEXT NOT NULL, `receiptDivisionNumber` TEXT NOT NULL, `receiptStoreNumber` TEXT NOT NULL, `receiptTransactionDate` TEXT NOT NULL, `receiptTerminalNumber` TEXT NOT NULL, `receiptTransactionId` TEXT NOT NULL, PRIMARY KEY(`receiptUserId`, `receiptDivisionNumber`, `receiptStoreNumber`, `receiptTransactionDate`, `receiptTerminalNumber`, `receiptTransactionId`))");
        // Each line item is keyed by its receipt's six key columns plus the UPC, so one receipt
        // holds a UPC once and repeated purchases go in receiptProductCount. Deleting a receipt
        // cascades to its line items; the product reference has no action, so with foreign keys on
        // a line item can only be inserted once its UPC exists in product.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `receipt_product` (`receiptProductUpc` TEXT NOT NULL, `receiptProductCount` INTEGER NOT NULL, `receiptProductOmittedCount` INTEGER NOT NULL, `receiptProductWeight` REAL, `receiptProductPrice` REAL, `receiptProductUserId` TEXT NOT NULL, `receiptProductDivisionNumber` TEXT NOT NULL, `receiptProductStoreNumber` TEXT NOT NULL, `receiptProductTransactionDate` TEXT NOT NULL, `receiptProductTerminalNumber` TEXT NOT NULL, `receiptProductTransactionId` TEXT NOT NULL, PRIMARY KEY(`receiptProductUserId`, `receiptProductDivisionNumber`, `receiptProductStoreNumber`, `receiptProductTransactionDate`, `receiptProductTerminalNumber`, `receiptProductTransactionId`, `receiptProductUpc`), FOREIGN KEY(`receiptProductUserId`, `receiptProductDivisionNumber`, `receiptProductStoreNumber`, `receiptProductTransactionDate`, `receiptProductTerminalNumber`, `receiptProductTransactionId`) REFERENCES `receipt`(`receiptUserId`, `receiptDivisionNumber`, `receiptStoreNumber`, `receiptTransactionDate`, `receiptTerminalNumber`, `receiptTransactionId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`receiptProductUpc`) REFERENCES `product`(`productUpc`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Keyed by (alternateToUpc, alternateUpc), so a given alternate is listed once per target
        // product; alternateToUpc must name an existing product row while foreign keys are
        // enforced.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alternate` (`alternateUpc` TEXT NOT NULL, `alternateDivision` TEXT NOT NULL, `alternateToUpc` TEXT NOT NULL, `alternateRank` INTEGER NOT NULL, PRIMARY KEY(`alternateToUpc`, `alternateUpc`), FOREIGN KEY(`alternateToUpc`) REFERENCES `product`(`productUpc`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // A single-column table whose name is the key that discover_product rows point at.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `discover_category` (`discoverCategoryName` TEXT NOT NULL, PRIMARY KEY(`discoverCategoryName`))");
        // Keyed by (discoverCategory, discoverUpc), so a UPC may sit in several categories;
        // deleting a category row removes all of its discover_product rows through the cascade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `discover_product` (`discoverUpc` TEXT NOT NULL, `discoverCategory` TEXT NOT NULL, `discoverCommodityCode` TEXT, `discoverCommodityDesc` TEXT, `discoverSubCommodityCode` TEXT, `discoverSubCommodityDesc` TEXT, PRIMARY KEY(`discoverCategory`, `discoverUpc`), FOREIGN KEY(`discoverCategory`) REFERENCES `discover_category`(`discoverCategoryName`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // External-content FTS4 table: it stores only the full-text index and reads productUpc and
        // productCficDescription from product by rowid, so its docid must equal the product row's
        // rowid, which the four triggers below maintain.
        _db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `product_fts` USING FTS4(`productUpc` TEXT NOT NULL, `productCficDescription` TEXT, content=`product`)");
        // Removes the old index entry before a product row changes; without it the index would
        // keep matching the old description text.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_product_fts_BEFORE_UPDATE BEFORE UPDATE ON `product` BEGIN DELETE FROM `product_fts` WHERE `docid`=OLD.`rowid`; END");
        // Removes the index entry before a product row goes away, while OLD.rowid and the old
        // content are still readable by the index.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_product_fts_BEFORE_DELETE BEFORE DELETE ON `product` BEGIN DELETE FROM `product_fts` WHERE `docid`=OLD.`rowid`; END");
        // Re-adds the entry after an update with the new values. Example: renaming product rowid 5
        // deletes docid 5 in the BEFORE trigger and inserts docid 5 with the new description here.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_product_fts_AFTER_UPDATE AFTER UPDATE ON `product` BEGIN INSERT INTO `product_fts`(`docid`, `productUpc`, `productCficDescription`) VALUES (NEW.`rowid`, NEW.`productUpc`, NEW.`productCficDescription`); END");
        // Indexes each newly inserted product under its rowid so it can be found by full-text
        // search at once.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_product_fts_AFTER_INSERT AFTER INSERT ON `product` BEGIN INSERT INTO `product_fts`(`docid`, `productUpc`, `productCficDescription`) VALUES (NEW.`rowid`, NEW.`productUpc`, NEW.`productCficDescription`); END");
        // One row per receipt_product line, joined to its receipt and product by left joins, so a
        // line whose receipt or product row is missing still appears with nulls there. The heart
        // column is 1 when the line's UPC is in heart, otherwise 0. The SQL text must stay
        // identical to the ViewInfo in onValidateSchema.
        _db.execSQL("CREATE VIEW `receipt_with_purchases` AS select exists(select heartUpc from heart where heartUpc = productUpc) as heart, receipt.*, product.*, receiptProductCount, receiptProductOmittedCount, receiptProductWeight from receipt_product left join receipt on receiptProductUserId = receiptUserId and receiptProductDivisionNumber = receiptDivisionNumber and receiptProductStoreNumber = receiptStoreNumber and receiptProductTransactionDate = receiptTransactionDate and receiptProductTerminalNumber = receiptTerminalNumber and receiptProductTransactionId = receiptTransactionId left join product on receiptProductUpc = productUpc");
        // Every product row with a 0 or 1 heart flag; heartUpc is unique, so the outer join cannot
        // duplicate a product row.
        _db.execSQL("CREATE VIEW `product_with_heart` AS select exists(select heartUpc from heart where heartUpc = productUpc) as heart, product.* from product left outer join heart on productUpc = heartUpc");
        // Holds the schema identity hash that RoomOpenHelper reads back on later opens to confirm
        // the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one hash row even if this runs again
        // after a destructive migration.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1af7cf2e12f026a3bfa918cbde3bcb5a')");
      }

      // Used when a destructive migration is allowed: drops every table and view, then tells
      // registered callbacks. Dropping product also drops its four FTS triggers, because SQLite
      // removes a table's triggers with the table.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `purchased`");
        _db.execSQL("DROP TABLE IF EXISTS `heart`");
        _db.execSQL("DROP TABLE IF EXISTS `product`");
        _db.execSQL("DROP TABLE IF EXISTS `receipt`");
        _db.execSQL("DROP TABLE IF EXISTS `receipt_product`");
        _db.execSQL("DROP TABLE IF EXISTS `alternate`");
        _db.execSQL("DROP TABLE IF EXISTS `discover_category`");
        _db.execSQL("DROP TABLE IF EXISTS `discover_product`");
        _db.execSQL("DROP TABLE IF EXISTS `product_fts`");
        _db.execSQL("DROP VIEW IF EXISTS `receipt_with_purchases`");
        _db.execSQL("DROP VIEW IF EXISTS `product_with_heart`");
        // mCallbacks is null when no callbacks were registered, so each notification loop guards
        // against it.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once after createAllTables on a new file, forwarding to each registered callback.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open after creation, migration or validation has succeeded.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in the base class field that transaction and query helpers use.
        mDatabase = _db;
        // SQLite leaves foreign-key enforcement off per connection by default; without this the
        // cascades on receipt and discover_category would not fire and bad references would be
        // accepted.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracker's bookkeeping on this connection so later writes to the tables
        // listed in createInvalidationTracker notify observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Drops the FTS sync triggers before migrations run, so that migration statements rewriting
      // product do not fire triggers against a product_fts that may be changing at the same time.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Re-creates the four triggers after migrations; the SQL must match createAllTables word for
      // word or fresh and migrated databases would keep the index in sync differently.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_product_fts_BEFORE_UPDATE BEFORE UPDATE ON `product` BEGIN DELETE FROM `product_fts` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_product_fts_BEFORE_DELETE BEFORE DELETE ON `product` BEGIN DELETE FROM `product_fts` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_product_fts_AFTER_UPDATE AFTER UPDATE ON `product` BEGIN INSERT INTO `product_fts`(`docid`, `productUpc`, `productCficDescription`) VALUES (NEW.`rowid`, NEW.`productUpc`, NEW.`productCficDescription`); END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_product_fts_AFTER_INSERT AFTER INSERT ON `product` BEGIN INSERT INTO `product_fts`(`docid`, `productUpc`, `productCficDescription`) VALUES (NEW.`rowid`, NEW.`productUpc`, NEW.`productCficDescription`); END");
      }

      // Checks the on-disk schema against what this class expects, one object at a time, and
      // returns at the first mismatch with the expected and found descriptions; RoomOpenHelper
      // refuses to open the database on a false result. Only when every table, the FTS table and
      // both views match does it report success.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives name, SQL type, NOT NULL flag, primary-key position (0 when not part
        // of the key) and a null default, so a column's type, nullability and key order are all
        // compared.
        final HashMap<String, TableInfo.Column> _columnsPurchased = new HashMap<String, TableInfo.Column>(3);
        // Position 1 marks _id as the only primary-key column, matching the INTEGER PRIMARY KEY in
        // createAllTables.
        _columnsPurchased.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchased.put("purchasedUpc", new TableInfo.Column("purchasedUpc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchased.put("purchasedDate", new TableInfo.Column("purchasedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchased = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchased = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchased = new TableInfo("purchased", _columnsPurchased, _foreignKeysPurchased, _indicesPurchased);
        // Reads the table's real columns, foreign keys and indices from the open database for
        // comparison.
        final TableInfo _existingPurchased = TableInfo.read(_db, "purchased");
        // equals compares columns, foreign keys and indices together, so any difference, such as a
        // column that became nullable, fails the check.
        if (! _infoPurchased.equals(_existingPurchased)) {
          // The message names the table and its entity class and shows both descriptions, which is
          // what appears when the open is rejected.
          return new RoomOpenHelper.ValidationResult(false, "purchased(com.taltelin.mobile.healthyshopper.data.room.entities.Purchased).\n"
                  + " Expected:\n" + _infoPurchased + "\n"
                  + " Found:\n" + _existingPurchased);
        }
        // heartUpc carries key position 1 and heartTimestamp 0, matching the single-column key in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsHeart = new HashMap<String, TableInfo.Column>(2);
        _columnsHeart.put("heartUpc", new TableInfo.Column("heartUpc", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeart.put("heartTimestamp", new TableInfo.Column("heartTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeart = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeart = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeart = new TableInfo("heart", _columnsHeart, _foreignKeysHeart, _indicesHeart);
        final TableInfo _existingHeart = TableInfo.read(_db, "heart");
        if (! _infoHeart.equals(_existingHeart)) {
          return new RoomOpenHelper.ValidationResult(false, "heart(com.taltelin.mobile.healthyshopper.data.room.entities.Heart).\n"
                  + " Expected:\n" + _infoHeart + "\n"
                  + " Found:\n" + _existingHeart);
        }
        // Capacity 55 equals the number of product columns listed below; each entry mirrors the
        // CREATE TABLE statement, so a column added to one must be added to the other.
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(55);
        _columnsProduct.put("productUpc", new TableInfo.Column("productUpc", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productCficDescription", new TableInfo.Column("productCficDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productCficSmallImage", new TableInfo.Column("productCficSmallImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productCficImage", new TableInfo.Column("productCficImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productItemSize", new TableInfo.Column("productItemSize", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productItemMeasure", new TableInfo.Column("productItemMeasure", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productCalories", new TableInfo.Column("productCalories", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productSatFat", new TableInfo.Column("productSatFat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productSatFatDV", new TableInfo.Column("productSatFatDV", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productSodium", new TableInfo.Column("productSodium", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productSodiumDV", new TableInfo.Column("productSodiumDV", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productSugar", new TableInfo.Column("productSugar", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productFiber", new TableInfo.Column("productFiber", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productFiberDV", new TableInfo.Column("productFiberDV", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productProtein", new TableInfo.Column("productProtein", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productCalsFromFat", new TableInfo.Column("productCalsFromFat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productFat", new TableInfo.Column("productFat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productFatDV", new TableInfo.Column("productFatDV", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productTransFat", new TableInfo.Column("productTransFat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productCarbs", new TableInfo.Column("productCarbs", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productCarbsDV", new TableInfo.Column("productCarbsDV", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productCholesterol", new TableInfo.Column("productCholesterol", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productCholesterolDV", new TableInfo.Column("productCholesterolDV", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productPotassium", new TableInfo.Column("productPotassium", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productPotassiumDV", new TableInfo.Column("productPotassiumDV", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productVitaminA", new TableInfo.Column("productVitaminA", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productVitaminADV", new TableInfo.Column("productVitaminADV", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productVitaminC", new TableInfo.Column("productVitaminC", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productVitaminCDV", new TableInfo.Column("productVitaminCDV", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productCalcium", new TableInfo.Column("productCalcium", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productCalciumDV", new TableInfo.Column("productCalciumDV", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productIron", new TableInfo.Column("productIron", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productIronDV", new TableInfo.Column("productIronDV", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productVitaminD", new TableInfo.Column("productVitaminD", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productVitaminDDV", new TableInfo.Column("productVitaminDDV", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productServings", new TableInfo.Column("productServings", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productServingsDesc", new TableInfo.Column("productServingsDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productServingSizeDesc", new TableInfo.Column("productServingSizeDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productPricePaid", new TableInfo.Column("productPricePaid", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productPricePerServing", new TableInfo.Column("productPricePerServing", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productHealthScore", new TableInfo.Column("productHealthScore", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productMmmClass", new TableInfo.Column("productMmmClass", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productIngredients", new TableInfo.Column("productIngredients", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productCache", new TableInfo.Column("productCache", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productAlternateCacheTime", new TableInfo.Column("productAlternateCacheTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productPreferences", new TableInfo.Column("productPreferences", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productVersion", new TableInfo.Column("productVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productSatFatPoints", new TableInfo.Column("productSatFatPoints", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productCaloriePoints", new TableInfo.Column("productCaloriePoints", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productSodiumPoints", new TableInfo.Column("productSodiumPoints", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productSugarPoints", new TableInfo.Column("productSugarPoints", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productFiberPoints", new TableInfo.Column("productFiberPoints", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productProteinPoints", new TableInfo.Column("productProteinPoints", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productFvnPoints", new TableInfo.Column("productFvnPoints", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productAddedSugarFlag", new TableInfo.Column("productAddedSugarFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        // The single expected index for product, matching the CREATE UNIQUE INDEX statement in
        // createAllTables.
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(1);
        // The true argument marks the index unique; a non-unique index of the same name would fail
        // equality.
        _indicesProduct.add(new TableInfo.Index("index_product_productUpc", true, Arrays.asList("productUpc")));
        final TableInfo _infoProduct = new TableInfo("product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(_db, "product");
        if (! _infoProduct.equals(_existingProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "product(com.taltelin.mobile.healthyshopper.data.room.entities.Product).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        // Twelve receipt columns, of which six carry key positions 1 to 6 in the order of the
        // PRIMARY KEY clause.
        final HashMap<String, TableInfo.Column> _columnsReceipt = new HashMap<String, TableInfo.Column>(12);
        _columnsReceipt.put("receiptLocation", new TableInfo.Column("receiptLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipt.put("receiptStoreName", new TableInfo.Column("receiptStoreName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipt.put("receiptLoyaltyId", new TableInfo.Column("receiptLoyaltyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipt.put("receiptOptUpItemCount", new TableInfo.Column("receiptOptUpItemCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipt.put("receiptTotalItemCount", new TableInfo.Column("receiptTotalItemCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipt.put("receiptDate", new TableInfo.Column("receiptDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key positions must follow the clause order: receiptUserId first through
        // receiptTransactionId sixth; swapping two positions would fail validation even with
        // identical columns.
        _columnsReceipt.put("receiptUserId", new TableInfo.Column("receiptUserId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipt.put("receiptDivisionNumber", new TableInfo.Column("receiptDivisionNumber", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipt.put("receiptStoreNumber", new TableInfo.Column("receiptStoreNumber", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipt.put("receiptTransactionDate", new TableInfo.Column("receiptTransactionDate", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipt.put("receiptTerminalNumber", new TableInfo.Column("receiptTerminalNumber", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipt.put("receiptTransactionId", new TableInfo.Column("receiptTransactionId", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReceipt = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReceipt = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReceipt = new TableInfo("receipt", _columnsReceipt, _foreignKeysReceipt, _indicesReceipt);
        final TableInfo _existingReceipt = TableInfo.read(_db, "receipt");
        if (! _infoReceipt.equals(_existingReceipt)) {
          return new RoomOpenHelper.ValidationResult(false, "receipt(com.taltelin.mobile.healthyshopper.data.room.entities.Receipt).\n"
                  + " Expected:\n" + _infoReceipt + "\n"
                  + " Found:\n" + _existingReceipt);
        }
        // Eleven columns; the six receipt key copies hold positions 1 to 6 and the UPC holds 7,
        // because the UPC is last in the composite key.
        final HashMap<String, TableInfo.Column> _columnsReceiptProduct = new HashMap<String, TableInfo.Column>(11);
        _columnsReceiptProduct.put("receiptProductUpc", new TableInfo.Column("receiptProductUpc", "TEXT", true, 7, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptProduct.put("receiptProductCount", new TableInfo.Column("receiptProductCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptProduct.put("receiptProductOmittedCount", new TableInfo.Column("receiptProductOmittedCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptProduct.put("receiptProductWeight", new TableInfo.Column("receiptProductWeight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptProduct.put("receiptProductPrice", new TableInfo.Column("receiptProductPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptProduct.put("receiptProductUserId", new TableInfo.Column("receiptProductUserId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptProduct.put("receiptProductDivisionNumber", new TableInfo.Column("receiptProductDivisionNumber", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptProduct.put("receiptProductStoreNumber", new TableInfo.Column("receiptProductStoreNumber", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptProduct.put("receiptProductTransactionDate", new TableInfo.Column("receiptProductTransactionDate", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptProduct.put("receiptProductTerminalNumber", new TableInfo.Column("receiptProductTerminalNumber", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptProduct.put("receiptProductTransactionId", new TableInfo.Column("receiptProductTransactionId", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        // Two foreign keys are expected: one to receipt over the six key columns, one to product
        // over the UPC.
        final HashSet<TableInfo.ForeignKey> _foreignKeysReceiptProduct = new HashSet<TableInfo.ForeignKey>(2);
        // Arguments are referenced table, on-delete action, on-update action, local columns and
        // referenced columns; CASCADE here matches ON DELETE CASCADE, and the column lists must
        // pair up in the same order.
        _foreignKeysReceiptProduct.add(new TableInfo.ForeignKey("receipt", "CASCADE", "NO ACTION",Arrays.asList("receiptProductUserId","receiptProductDivisionNumber","receiptProductStoreNumber","receiptProductTransactionDate","receiptProductTerminalNumber","receiptProductTransactionId"),Arrays.asList("receiptUserId","receiptDivisionNumber","receiptStoreNumber","receiptTransactionDate","receiptTerminalNumber","receiptTransactionId")));
        // Both actions are NO ACTION, so removing a product that still has line items is blocked
        // while enforcement is on.
        _foreignKeysReceiptProduct.add(new TableInfo.ForeignKey("product", "NO ACTION", "NO ACTION",Arrays.asList("receiptProductUpc"),Arrays.asList("productUpc")));
        final HashSet<TableInfo.Index> _indicesReceiptProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReceiptProduct = new TableInfo("receipt_product", _columnsReceiptProduct, _foreignKeysReceiptProduct, _indicesReceiptProduct);
        final TableInfo _existingReceiptProduct = TableInfo.read(_db, "receipt_product");
        if (! _infoReceiptProduct.equals(_existingReceiptProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "receipt_product(com.taltelin.mobile.healthyshopper.data.room.entities.ReceiptProduct).\n"
                  + " Expected:\n" + _infoReceiptProduct + "\n"
                  + " Found:\n" + _existingReceiptProduct);
        }
        // alternateToUpc holds key position 1 and alternateUpc position 2 because the key is
        // declared as (alternateToUpc, alternateUpc), not in column order.
        final HashMap<String, TableInfo.Column> _columnsAlternate = new HashMap<String, TableInfo.Column>(4);
        _columnsAlternate.put("alternateUpc", new TableInfo.Column("alternateUpc", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlternate.put("alternateDivision", new TableInfo.Column("alternateDivision", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlternate.put("alternateToUpc", new TableInfo.Column("alternateToUpc", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlternate.put("alternateRank", new TableInfo.Column("alternateRank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlternate = new HashSet<TableInfo.ForeignKey>(1);
        // Expected reference from alternateToUpc to product.productUpc with no actions on delete
        // or update.
        _foreignKeysAlternate.add(new TableInfo.ForeignKey("product", "NO ACTION", "NO ACTION",Arrays.asList("alternateToUpc"),Arrays.asList("productUpc")));
        final HashSet<TableInfo.Index> _indicesAlternate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlternate = new TableInfo("alternate", _columnsAlternate, _foreignKeysAlternate, _indicesAlternate);
        final TableInfo _existingAlternate = TableInfo.read(_db, "alternate");
        if (! _infoAlternate.equals(_existingAlternate)) {
          return new RoomOpenHelper.ValidationResult(false, "alternate(com.taltelin.mobile.healthyshopper.data.room.entities.Alternate).\n"
                  + " Expected:\n" + _infoAlternate + "\n"
                  + " Found:\n" + _existingAlternate);
        }
        // A one-column table whose only column is the whole key.
        final HashMap<String, TableInfo.Column> _columnsDiscoverCategory = new HashMap<String, TableInfo.Column>(1);
        _columnsDiscoverCategory.put("discoverCategoryName", new TableInfo.Column("discoverCategoryName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiscoverCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiscoverCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiscoverCategory = new TableInfo("discover_category", _columnsDiscoverCategory, _foreignKeysDiscoverCategory, _indicesDiscoverCategory);
        final TableInfo _existingDiscoverCategory = TableInfo.read(_db, "discover_category");
        if (! _infoDiscoverCategory.equals(_existingDiscoverCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "discover_category(com.taltelin.mobile.healthyshopper.data.room.entities.DiscoverCategory).\n"
                  + " Expected:\n" + _infoDiscoverCategory + "\n"
                  + " Found:\n" + _existingDiscoverCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsDiscoverProduct = new HashMap<String, TableInfo.Column>(6);
        // discoverCategory is key position 1 and discoverUpc position 2, matching PRIMARY
        // KEY(discoverCategory, discoverUpc).
        _columnsDiscoverProduct.put("discoverUpc", new TableInfo.Column("discoverUpc", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoverProduct.put("discoverCategory", new TableInfo.Column("discoverCategory", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoverProduct.put("discoverCommodityCode", new TableInfo.Column("discoverCommodityCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoverProduct.put("discoverCommodityDesc", new TableInfo.Column("discoverCommodityDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoverProduct.put("discoverSubCommodityCode", new TableInfo.Column("discoverSubCommodityCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoverProduct.put("discoverSubCommodityDesc", new TableInfo.Column("discoverSubCommodityDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiscoverProduct = new HashSet<TableInfo.ForeignKey>(1);
        // The CASCADE on-delete here must match ON DELETE CASCADE in createAllTables for
        // validation to pass.
        _foreignKeysDiscoverProduct.add(new TableInfo.ForeignKey("discover_category", "CASCADE", "NO ACTION",Arrays.asList("discoverCategory"),Arrays.asList("discoverCategoryName")));
        final HashSet<TableInfo.Index> _indicesDiscoverProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiscoverProduct = new TableInfo("discover_product", _columnsDiscoverProduct, _foreignKeysDiscoverProduct, _indicesDiscoverProduct);
        final TableInfo _existingDiscoverProduct = TableInfo.read(_db, "discover_product");
        if (! _infoDiscoverProduct.equals(_existingDiscoverProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "discover_product(com.taltelin.mobile.healthyshopper.data.room.entities.DiscoverProduct).\n"
                  + " Expected:\n" + _infoDiscoverProduct + "\n"
                  + " Found:\n" + _existingDiscoverProduct);
        }
        // FTS tables are checked by column names and by the options parsed from their CREATE
        // statement, not by column types.
        final HashSet<String> _columnsProductFts = new HashSet<String>(2);
        _columnsProductFts.add("productUpc");
        _columnsProductFts.add("productCficDescription");
        // The expected create SQL must equal the statement in createAllTables, including the
        // content=`product` option, or the FTS check fails.
        final FtsTableInfo _infoProductFts = new FtsTableInfo("product_fts", _columnsProductFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `product_fts` USING FTS4(`productUpc` TEXT NOT NULL, `productCficDescription` TEXT, content=`product`)");
        // Reads the FTS table's columns and options back from the database.
        final FtsTableInfo _existingProductFts = FtsTableInfo.read(_db, "product_fts");
        if (! _infoProductFts.equals(_existingProductFts)) {
          return new RoomOpenHelper.ValidationResult(false, "product_fts(com.taltelin.mobile.healthyshopper.data.room.entities.ProductFts).\n"
                  + " Expected:\n" + _infoProductFts + "\n"
                  + " Found:\n" + _existingProductFts);
        }
        // Views are checked by their stored SQL text, so the string here must match the CREATE
        // VIEW statement character for character.
        final ViewInfo _infoReceiptWithPurchases = new ViewInfo("receipt_with_purchases", "CREATE VIEW `receipt_with_purchases` AS select exists(select heartUpc from heart where heartUpc = productUpc) as heart, receipt.*, product.*, receiptProductCount, receiptProductOmittedCount, receiptProductWeight from receipt_product left join receipt on receiptProductUserId = receiptUserId and receiptProductDivisionNumber = receiptDivisionNumber and receiptProductStoreNumber = receiptStoreNumber and receiptProductTransactionDate = receiptTransactionDate and receiptProductTerminalNumber = receiptTerminalNumber and receiptProductTransactionId = receiptTransactionId left join product on receiptProductUpc = productUpc");
        final ViewInfo _existingReceiptWithPurchases = ViewInfo.read(_db, "receipt_with_purchases");
        if (! _infoReceiptWithPurchases.equals(_existingReceiptWithPurchases)) {
          return new RoomOpenHelper.ValidationResult(false, "receipt_with_purchases(com.taltelin.mobile.healthyshopper.data.room.views.ReceiptWithPurchases).\n"
                  + " Expected:\n" + _infoReceiptWithPurchases + "\n"
                  + " Found:\n" + _existingReceiptWithPurchases);
        }
        // Same text-based check for product_with_heart, against the statement in createAllTables.
        final ViewInfo _infoProductWithHeart = new ViewInfo("product_with_heart", "CREATE VIEW `product_with_heart` AS select exists(select heartUpc from heart where heartUpc = productUpc) as heart, product.* from product left outer join heart on productUpc = heartUpc");
        final ViewInfo _existingProductWithHeart = ViewInfo.read(_db, "product_with_heart");
        if (! _infoProductWithHeart.equals(_existingProductWithHeart)) {
          return new RoomOpenHelper.ValidationResult(false, "product_with_heart(com.taltelin.mobile.healthyshopper.data.room.views.ProductWithHeart).\n"
                  + " Expected:\n" + _infoProductWithHeart + "\n"
                  + " Found:\n" + _existingProductWithHeart);
        }
        // Reached only after all eleven checks above pass.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1af7cf2e12f026a3bfa918cbde3bcb5a", "5cb1baf587262a0ffff0a52d3e3fd294");
    // Builds the helper configuration from the database name and context supplied by Room,
    // attaching the callback above so schema handling runs on each open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration creates the actual helper; this class does not choose the
    // SQLite implementation itself.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tells the tracker which tables to watch and how derived objects map onto them, so observers of
  // a view or the FTS table are notified when the underlying tables change.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(1);
    // product_fts is treated as a shadow of product, so a write to product also counts as a change
    // to product_fts for observers.
    _shadowTablesMap.put("product_fts", "product");
    // Maps each view to the tables it reads; a change to any listed table invalidates queries on
    // that view.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(2);
    HashSet<String> _tablesReceiptWithPurchases = new HashSet<String>(4);
    // receipt_with_purchases reads heart, receipt_product, receipt and product, so a change to any
    // of the four invalidates it; for example hearting a product refreshes receipt lists.
    _tablesReceiptWithPurchases.add("heart");
    _tablesReceiptWithPurchases.add("receipt_product");
    _tablesReceiptWithPurchases.add("receipt");
    _tablesReceiptWithPurchases.add("product");
    _viewTables.put("receipt_with_purchases", _tablesReceiptWithPurchases);
    HashSet<String> _tablesProductWithHeart = new HashSet<String>(2);
    // product_with_heart depends on heart and product only.
    _tablesProductWithHeart.add("heart");
    _tablesProductWithHeart.add("product");
    _viewTables.put("product_with_heart", _tablesProductWithHeart);
    // The nine tables the tracker watches for changes; views are covered through the mapping
    // above.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "purchased","heart","product","receipt","receipt_product","alternate","discover_category","discover_product","product_fts");
  }

  // Empties the nine data tables while keeping the schema and room_master_table; must be called
  // off the main thread.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Foreign key checks are deferred where supported, otherwise switched off while clearing.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // All deletes run in one transaction so that either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Defers foreign-key checks to commit, so the deletes may run in any order as long as no
        // bad reference remains at the end. Example: product is emptied at step three while
        // receipt_product still points at it; by commit receipt_product is empty too, so the check
        // passes.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `purchased`");
      _db.execSQL("DELETE FROM `heart`");
      // Its BEFORE DELETE trigger also removes each row's product_fts entry as the rows go.
      _db.execSQL("DELETE FROM `product`");
      // With foreign keys on, this also cascades into receipt_product; the explicit delete two
      // lines down then clears any line item whose receipt row was already missing.
      _db.execSQL("DELETE FROM `receipt`");
      _db.execSQL("DELETE FROM `receipt_product`");
      _db.execSQL("DELETE FROM `alternate`");
      // Cascades into discover_product where enforcement is on; the next statement empties it
      // anyway.
      _db.execSQL("DELETE FROM `discover_category`");
      _db.execSQL("DELETE FROM `discover_product`");
      // Clears any index entries the triggers did not remove, so the FTS table ends empty.
      _db.execSQL("DELETE FROM `product_fts`");
      // Without this mark endTransaction rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Commits when setTransactionSuccessful was reached and rolls back otherwise, including when
      // a delete threw.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Restores enforcement that was turned off for pre-API 21 devices, even if the clearing
        // failed.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Forces a full write-ahead-log checkpoint so the deletions reach the main file; the cursor
      // is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller had already
      // opened one; otherwise it shrinks the file after the mass delete.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns the single PurchasedDao for this database, building it on first use.
  @Override
  public PurchasedDao getPurchasedDao() {
    // Fast path without locking once the field is set; later calls return the cached instance.
    if (_purchasedDao != null) {
      return _purchasedDao;
    } else {
      // Locks on the database object so two threads arriving together build only one
      // implementation.
      synchronized(this) {
        // Checked again inside the lock because another thread may have set the field between the
        // first check and acquiring the lock.
        if(_purchasedDao == null) {
          _purchasedDao = new PurchasedDao_Impl(this);
        }
        return _purchasedDao;
      }
    }
  }

  // Same double-checked, locked construction as getPurchasedDao, caching one HeartDao_Impl in
  // _heartDao for all later callers.
  @Override
  public HeartDao getHeartDao() {
    if (_heartDao != null) {
      return _heartDao;
    } else {
      synchronized(this) {
        if(_heartDao == null) {
          _heartDao = new HeartDao_Impl(this);
        }
        return _heartDao;
      }
    }
  }

  // Builds ProductDao_Impl at most once under the database lock and returns that same instance
  // afterwards.
  @Override
  public ProductDao getProductDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  // Lazily creates and caches the ReceiptProductDao, rechecking inside the lock so concurrent
  // first calls share one instance.
  @Override
  public ReceiptProductDao getReceiptProductDao() {
    if (_receiptProductDao != null) {
      return _receiptProductDao;
    } else {
      synchronized(this) {
        if(_receiptProductDao == null) {
          _receiptProductDao = new ReceiptProductDao_Impl(this);
        }
        return _receiptProductDao;
      }
    }
  }

  // Returns the cached ReceiptDao, constructing ReceiptDao_Impl once under the lock on the first
  // call.
  @Override
  public ReceiptDao getReceiptDao() {
    if (_receiptDao != null) {
      return _receiptDao;
    } else {
      synchronized(this) {
        if(_receiptDao == null) {
          _receiptDao = new ReceiptDao_Impl(this);
        }
        return _receiptDao;
      }
    }
  }

  // Double-checked creation of AlternateDao_Impl; the volatile field makes the unlocked read see a
  // finished instance.
  @Override
  public AlternateDao getAlternateDao() {
    if (_alternateDao != null) {
      return _alternateDao;
    } else {
      synchronized(this) {
        if(_alternateDao == null) {
          _alternateDao = new AlternateDao_Impl(this);
        }
        return _alternateDao;
      }
    }
  }

  // Caches one DiscoverCategoryDao_Impl per database object, built on first call under the lock.
  @Override
  public DiscoverCategoryDao getDiscoverCategoryDao() {
    if (_discoverCategoryDao != null) {
      return _discoverCategoryDao;
    } else {
      synchronized(this) {
        if(_discoverCategoryDao == null) {
          _discoverCategoryDao = new DiscoverCategoryDao_Impl(this);
        }
        return _discoverCategoryDao;
      }
    }
  }

  // Last of the lazy getters: builds DiscoverProductDao_Impl once and returns the same instance on
  // every later call.
  @Override
  public DiscoverProductDao getDiscoverProductDao() {
    if (_discoverProductDao != null) {
      return _discoverProductDao;
    } else {
      synchronized(this) {
        if(_discoverProductDao == null) {
          _discoverProductDao = new DiscoverProductDao_Impl(this);
        }
        return _discoverProductDao;
      }
    }
  }
}
