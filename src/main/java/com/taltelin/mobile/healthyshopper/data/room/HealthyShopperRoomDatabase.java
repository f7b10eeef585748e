/*
 * Opens the app's single Room database and moves older on-device schemas forward through a chain
 * of eight migrations, each one ending at the version where the next one begins. getDatabase
 * builds one shared instance lazily and registers every migration, with destructive recreation for
 * any stored version the chain can't reach. Most steps drop and recreate tables, so receipts,
 * purchases and product rows are usually discarded. Hearts are carried across the first step, and
 * two later steps reseed product placeholders from the discover UPCs. Several steps also clear
 * stored sync timestamps in shared preferences. The receipt_with_purchases view is recreated when
 * its join columns or output change, and the full-text index is rebuilt after product is
 * recreated.
 */
package com.taltelin.mobile.healthyshopper.data.room;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.taltelin.mobile.healthyshopper.HealthyShopperApplication;
import com.taltelin.mobile.healthyshopper.data.room.dao.AlternateDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.DiscoverCategoryDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.DiscoverProductDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.HeartDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.ProductDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.PurchasedDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.ReceiptDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.ReceiptProductDao;
import com.taltelin.mobile.healthyshopper.data.room.entities.Heart;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract so that Room's generated subclass can supply the DAO getters at the bottom. Obtain it
 * only through getDatabase so that the whole app shares one instance.
 */
public abstract class HealthyShopperRoomDatabase extends RoomDatabase {
    /**
     * volatile is required for the double-checked locking below. Without it, another thread could
     * see a non-null reference before the built object is fully published.
     */
    private static volatile HealthyShopperRoomDatabase instance;

    public static HealthyShopperRoomDatabase getDatabase(Context context) {
        // The fast path skips the lock once the database is built. The second null check inside
        // the lock stops two threads that both saw null from each building a database.
        if (instance == null) {
            synchronized (HealthyShopperRoomDatabase.class) {
                if (instance == null) {
                    // The application context is used so that the singleton does not hold on to
                    // whatever context the caller passed. Migrations run when the database is
                    // first accessed, walking the chain from the stored version; a database at
                    // 2019031100 runs the last four migrations in the order listed.
                    // fallbackToDestructiveMigration makes Room drop and recreate every table when
                    // no path exists from the stored version, which loses all data, hearts
                    // included.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            HealthyShopperRoomDatabase.class, "healthyShopper.db")
                            .addMigrations(MIGRATION_FIRST_ROOM,
                                    MIGRATION_UPDATE_RECEIPT_ID,
                                    MIGRATION_ADD_FTS,
                                    MIGRATION_DUMP_PRODUCT_CACHE,
                                    MIGRATION_PRODUCT_ALTERNATE_CACHE,
                                    MIGRATION_PRODUCT_VERSION_ADDITION,
                                    ANALYTICS_FIXES_MIGRATION,
                                    MIGRATION_UPDATE_MANAGE_SCORE_CHANGES)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    /**
     * First step into the Room schema. Hearts are read before anything is dropped because the
     * heart table itself is dropped and recreated below. Every other table is recreated empty, so
     * old purchases, products, receipts, alternates and discover data are not kept. The old
     * database must have a heart table with heartUpc and heartTimestamp columns, or the read query
     * fails.
     */
    private static final Migration MIGRATION_FIRST_ROOM = new Migration(2018101001, 2018111400) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // need to get old heart data and then replace with new heart data
            List<Heart> hearts = getAllHearts(database);

            database.execSQL("DROP TABLE IF EXISTS `purchased`");

            // An autoincrement surrogate key lets the same UPC be recorded any number of times,
            // each time with its own date.
            database.execSQL("CREATE TABLE IF NOT EXISTS `purchased` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`purchasedUpc` TEXT, " +
                    "`purchasedDate` INTEGER)");

            database.execSQL("DROP TABLE IF EXISTS `heart`");

            // heartUpc is the primary key, so there is at most one heart per UPC; loadHearts
            // relies on this for its replace-on-conflict.
            database.execSQL("CREATE TABLE IF NOT EXISTS `heart` (`heartUpc` TEXT NOT NULL, " +
                    "`heartTimestamp` INTEGER, PRIMARY KEY(`heartUpc`))");

            database.execSQL("DROP TABLE IF EXISTS `product`");

            // The nutrient amounts, prices and health score are REAL NOT NULL, so every insert
            // must supply them. The points columns and productFvnPoints may be null.
            database.execSQL("CREATE TABLE IF NOT EXISTS `product` (`productUpc` TEXT NOT NULL, " +
                    "`productCficDescription` TEXT, `productCficSmallImage` TEXT, " +
                    "`productCficImage` TEXT, `productItemSize` REAL NOT NULL, " +
                    "`productItemMeasure` TEXT, `productCalories` REAL NOT NULL, " +
                    "`productSatFat` REAL NOT NULL, `productSatFatDV` REAL NOT NULL, " +
                    "`productSodium` REAL NOT NULL, `productSodiumDV` REAL NOT NULL, " +
                    "`productSugar` REAL NOT NULL, `productFiber` REAL NOT NULL, " +
                    "`productFiberDV` REAL NOT NULL, `productProtein` REAL NOT NULL, " +
                    "`productCalsFromFat` REAL NOT NULL, `productFat` REAL NOT NULL, " +
                    "`productFatDV` REAL NOT NULL, `productTransFat` REAL NOT NULL, " +
                    "`productCarbs` REAL NOT NULL, `productCarbsDV` REAL NOT NULL, " +
                    "`productCholesterol` REAL NOT NULL, `productCholesterolDV` REAL NOT NULL, " +
                    "`productPotassium` REAL NOT NULL, `productPotassiumDV` REAL NOT NULL, " +
                    "`productVitaminA` REAL NOT NULL, `productVitaminADV` REAL NOT NULL, " +
                    "`productVitaminC` REAL NOT NULL, `productVitaminCDV` REAL NOT NULL, " +
                    "`productCalcium` REAL NOT NULL, `productCalciumDV` REAL NOT NULL, " +
                    "`productIron` REAL NOT NULL, `productIronDV` REAL NOT NULL, " +
                    "`productVitaminD` REAL NOT NULL, `productVitaminDDV` REAL NOT NULL, " +
                    "`productServings` REAL NOT NULL, `productServingsDesc` TEXT, " +
                    "`productServingSizeDesc` TEXT, `productPricePaid` REAL NOT NULL, " +
                    "`productPricePerServing` REAL NOT NULL, `productHealthScore` REAL NOT NULL, " +
                    "`productMmmClass` TEXT, `productIngredients` TEXT, " +
                    "`productCache` INTEGER NOT NULL, `productPreferences` TEXT, " +
                    "`productSatFatPoints` INTEGER, `productCaloriePoints` INTEGER, " +
                    "`productSodiumPoints` INTEGER, `productSugarPoints` INTEGER, " +
                    "`productFiberPoints` INTEGER, `productProteinPoints` INTEGER, " +
                    "`productFvnPoints` REAL, `productAddedSugarFlag` INTEGER, " +
                    "PRIMARY KEY(`productUpc`))");

            // Created without IF NOT EXISTS. It cannot collide here because dropping product above
            // also removed any index on it.
            database.execSQL("CREATE UNIQUE INDEX `index_product_productUpc` " +
                    "ON `product` (`productUpc`)");

            database.execSQL("DROP TABLE IF EXISTS `receipt`");

            // Receipts are keyed by a single text receiptId, which receipt_product references.
            database.execSQL("CREATE TABLE IF NOT EXISTS `receipt` (`receiptId` TEXT NOT NULL, " +
                    "`receiptLocation` TEXT, `receiptStoreName` TEXT, " +
                    "`receiptStoreNumber` TEXT, `receiptLoyaltyId` TEXT, " +
                    "`receiptOptUpItemCount` INTEGER NOT NULL, " +
                    "`receiptTotalItemCount` INTEGER NOT NULL, " +
                    "`receiptDate` INTEGER, PRIMARY KEY(`receiptId`))");

            database.execSQL("DROP TABLE IF EXISTS `receipt_product`");

            // Each receipt line is keyed by receipt and UPC, so a UPC appears once per receipt
            // together with its count. Both references are declared ON DELETE CASCADE.
            database.execSQL("CREATE TABLE IF NOT EXISTS `receipt_product` (" +
                    "`receiptProductReceiptId` TEXT NOT NULL, " +
                    "`receiptProductUpc` TEXT NOT NULL, " +
                    "`receiptProductCount` INTEGER NOT NULL, " +
                    "`receiptProductPrice` REAL, " +
                    "PRIMARY KEY(`receiptProductReceiptId`, `receiptProductUpc`), " +
                    "FOREIGN KEY(`receiptProductReceiptId`) REFERENCES `receipt`(`receiptId`) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE , " +
                    "FOREIGN KEY(`receiptProductUpc`) REFERENCES `product`(`productUpc`) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE )");

            database.execSQL("DROP TABLE IF EXISTS `alternate`");

            // The key (alternateToUpc, alternateUpc) lets one product list many alternates but
            // each alternate only once. alternateRank is a plain column.
            database.execSQL("CREATE TABLE IF NOT EXISTS `alternate` (" +
                    "`alternateUpc` TEXT NOT NULL, `alternateDivision` TEXT NOT NULL, " +
                    "`alternateToUpc` TEXT NOT NULL, `alternateRank` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`alternateToUpc`, `alternateUpc`), " +
                    "FOREIGN KEY(`alternateToUpc`) REFERENCES `product`(`productUpc`) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE )");

            database.execSQL("DROP TABLE IF EXISTS `discover_category`");

            database.execSQL("CREATE TABLE IF NOT EXISTS `discover_category` " +
                    "(`discoverCategoryName` TEXT NOT NULL, PRIMARY KEY(`discoverCategoryName`))");

            database.execSQL("DROP TABLE IF EXISTS `discover_product`");

            // Keyed by category and UPC, so one UPC may appear in several categories.
            // getAllDiscoverProduct returns such a UPC once per category.
            database.execSQL("CREATE TABLE IF NOT EXISTS `discover_product` (" +
                    "`discoverUpc` TEXT NOT NULL, `discoverCategory` TEXT NOT NULL, " +
                    "`discoverCommodityCode` TEXT, `discoverCommodityDesc` TEXT, " +
                    "`discoverSubCommodityCode` TEXT, `discoverSubCommodityDesc` TEXT, " +
                    "PRIMARY KEY(`discoverCategory`, `discoverUpc`)," +
                    " FOREIGN KEY(`discoverCategory`) REFERENCES `discover_category`" +
                    "(`discoverCategoryName`) ON UPDATE NO ACTION ON DELETE CASCADE )");

            // The view starts from receipt_product, so it yields one row per receipt line with
            // that line's receipt and product columns. The left joins keep a line even when its
            // receipt or product row is missing; those columns are then null.
            database.execSQL("CREATE VIEW `receipt_with_purchases` AS " +
                    "select receipt.*, product.*, receiptProductCount " +
                    "from receipt_product left join receipt " +
                    "on receiptProductReceiptId = receiptId " +
                    "left join product on receiptProductUpc = productUpc");

            // exists() yields 1 when the UPC has a heart and 0 otherwise. Because heartUpc is the
            // heart key, the outer join matches at most one row and never duplicates a product.
            database.execSQL("CREATE VIEW `product_with_heart` AS " +
                    "select exists(select heartUpc from heart where heartUpc = productUpc) as heart, product.* " +
                    "from product left outer join heart on productUpc = heartUpc");

            // Runs only after every table exists again. The list was captured before the heart
            // table was dropped.
            loadHearts(hearts, database);
        }

        // Walks the cursor from the first row until it is past the last row. On an empty table,
        // moveToFirst leaves the cursor past the end, so the loop is skipped and an empty list is
        // returned.
        private List<Heart> getAllHearts(SupportSQLiteDatabase database) {
            final List<Heart> hearts = new ArrayList<>();

            final Cursor cursor = database.query("select heartUpc, heartTimestamp from heart");

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                final Heart heart = new Heart(cursor.getString(cursor.getColumnIndex("heartUpc")),
                        cursor.getLong(cursor.getColumnIndex("heartTimestamp")));

                hearts.add(heart);

                cursor.moveToNext();
            }

            cursor.close();

            return hearts;
        }

        private void loadHearts(List<Heart> hearts, SupportSQLiteDatabase database) {
            for (Heart heart : hearts) {
                // With CONFLICT_REPLACE, if the old table held the same heartUpc twice, the later
                // row overwrites the earlier one, leaving one heart for that UPC.
                database.insert("heart", SQLiteDatabase.CONFLICT_REPLACE, heart.toContentValues());
            }
        }
    };

    /**
     * Replaces the single receiptId key with a six-column composite key. Existing receipts and
     * their lines are dropped, not converted.
     */
    private static final Migration MIGRATION_UPDATE_RECEIPT_ID = new Migration(2018111400, 2019010700) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `receipt`");

            database.execSQL("CREATE TABLE IF NOT EXISTS `receipt` (`receiptLocation` TEXT, " +
                    "`receiptStoreName` TEXT, " +
                    "`receiptLoyaltyId` TEXT, " +
                    "`receiptOptUpItemCount` INTEGER NOT NULL, " +
                    "`receiptTotalItemCount` INTEGER NOT NULL, " +
                    "`receiptDate` INTEGER, " +

                    "`receiptUserId` TEXT NOT NULL, " +
                    "`receiptDivisionNumber` TEXT NOT NULL, " +
                    "`receiptStoreNumber` TEXT NOT NULL, " +
                    "`receiptTransactionDate` TEXT NOT NULL, " +
                    "`receiptTerminalNumber` TEXT NOT NULL, " +
                    "`receiptTransactionId` TEXT NOT NULL, " +

                    "PRIMARY KEY(`receiptUserId`," +
                    " `receiptDivisionNumber`," +
                    " `receiptStoreNumber`," +
                    " `receiptTransactionDate`," +
                    " `receiptTerminalNumber`," +
                    " `receiptTransactionId`))");

            database.execSQL("DROP TABLE IF EXISTS `receipt_product`");

            // The line table repeats the six receipt key columns, plus the UPC, as its key and
            // references receipt through all six columns. Its product reference is now declared ON
            // DELETE NO ACTION instead of cascade.
            database.execSQL("CREATE TABLE IF NOT EXISTS `receipt_product` (" +
                    "`receiptProductUpc` TEXT NOT NULL, " +
                    "`receiptProductCount` INTEGER NOT NULL, " +
                    "`receiptProductPrice` REAL, " +

                    "`receiptProductUserId` TEXT NOT NULL, " +
                    "`receiptProductDivisionNumber` TEXT NOT NULL, " +
                    "`receiptProductStoreNumber` TEXT NOT NULL, " +
                    "`receiptProductTransactionDate` TEXT NOT NULL, " +
                    "`receiptProductTerminalNumber` TEXT NOT NULL, " +
                    "`receiptProductTransactionId` TEXT NOT NULL, " +

                    "PRIMARY KEY(`receiptProductUserId`," +
                    " `receiptProductDivisionNumber`," +
                    " `receiptProductStoreNumber`," +
                    " `receiptProductTransactionDate`," +
                    " `receiptProductTerminalNumber`," +
                    " `receiptProductTransactionId`," +
                    " `receiptProductUpc`)," +
                    " FOREIGN KEY(`receiptProductUserId`," +
                    " `receiptProductDivisionNumber`," +
                    " `receiptProductStoreNumber`," +
                    " `receiptProductTransactionDate`," +
                    " `receiptProductTerminalNumber`," +
                    " `receiptProductTransactionId`)" +
                    " REFERENCES `receipt`(`receiptUserId`," +
                    " `receiptDivisionNumber`," +
                    " `receiptStoreNumber`," +
                    " `receiptTransactionDate`," +
                    " `receiptTerminalNumber`," +
                    " `receiptTransactionId`)" +
                    " ON UPDATE NO ACTION ON DELETE CASCADE ," +

                    " FOREIGN KEY(`receiptProductUpc`)" +
                    " REFERENCES `product`(`productUpc`)" +
                    " ON UPDATE NO ACTION ON DELETE NO ACTION )");

            // CREATE VIEW has no IF NOT EXISTS, so the old view must be dropped first or the
            // create fails. The old definition also joins on receiptProductReceiptId and
            // receiptId, which no longer exist.
            database.execSQL("DROP VIEW IF EXISTS `receipt_with_purchases`");

            // The join matches on all six key columns. For example, two receipts that share a
            // receiptTransactionId but differ in receiptStoreNumber each keep only their own
            // lines.
            database.execSQL("CREATE VIEW `receipt_with_purchases` AS " +
                    "select receipt.*, product.*, receiptProductCount " +
                    "from receipt_product left join receipt " +
                    "on receiptProductUserId = receiptUserId" +
                    " and receiptProductDivisionNumber = receiptDivisionNumber" +
                    " and receiptProductStoreNumber = receiptStoreNumber" +
                    " and receiptProductTransactionDate = receiptTransactionDate" +
                    " and receiptProductTerminalNumber = receiptTerminalNumber" +
                    " and receiptProductTransactionId = receiptTransactionId" +
                    " left join product on receiptProductUpc = productUpc");
        }
    };

    /**
     * Adds an FTS4 index over product's UPC and description. content=`product` makes it an
     * external-content table: it stores only the index and reads column values from product by
     * rowid, so it has to be kept in step by hand.
     */
    private static final Migration MIGRATION_ADD_FTS = new Migration(2019010700, 2019021100) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `product_fts`" +
                    " USING FTS4(`productUpc` TEXT NOT NULL," +
                    " `productCficDescription` TEXT," +
                    " content=`product`)");

            // rebuild fills the index from the rows already in product. Without it, existing
            // products stay unsearchable until they are next updated.
            database.execSQL("INSERT INTO product_fts(product_fts) VALUES ('rebuild')");

            // product has a text primary key, so docid mirrors its implicit integer rowid. The
            // BEFORE triggers remove the entry under the old rowid while the old values are still
            // readable, and the AFTER triggers add the new row. An update therefore deletes and
            // then reinserts, so a changed description replaces its old terms. The triggers have
            // no IF NOT EXISTS, so this step fails if they are already present.
            database.execSQL("CREATE TRIGGER product_bu BEFORE UPDATE on product BEGIN DELETE FROM product_fts where `docid` = old.`rowid`; END;");
            database.execSQL("CREATE TRIGGER product_bd BEFORE DELETE on product BEGIN DELETE FROM product_fts where `docid` = old.`rowid`; END;");
            database.execSQL("CREATE TRIGGER product_au AFTER UPDATE on product BEGIN INSERT INTO product_fts (`docid`, productUpc, productCficDescription) VALUES (new.`rowid`, new.productUpc, new.productCficDescription); END;");
            database.execSQL("CREATE TRIGGER product_ai AFTER INSERT on product BEGIN INSERT INTO product_fts (`docid`, productUpc, productCficDescription) VALUES (new.`rowid`, new.productUpc, new.productCficDescription); END;");
        }
    };

    /**
     * Empties product and clears the receipt, purchased and discover timestamps.
     */
    private static final Migration MIGRATION_DUMP_PRODUCT_CACHE = new Migration(2019021100, 2019031100) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // migrate receives only the database, so the application object is fetched statically
            // for the preference calls. These writes are not rolled back with the SQL.
            HealthyShopperApplication application = HealthyShopperApplication.getApplicationInstance();
            SharedPreferenceUtils.clearReceiptTimestamp(application);
            SharedPreferenceUtils.clearPurchasedTimestamp(application);
            SharedPreferenceUtils.clearDiscoverTimestamp(application);

            // product_bd fires for each deleted row, so product_fts is emptied too. SQLite does
            // not take its fast truncate path when the table has a delete trigger.
            database.execSQL("DELETE FROM product");

        }
    };

    /**
     * Recreates product with the new NOT NULL productAlternateCacheTime column, and recreates
     * alternate with its product reference now ON DELETE NO ACTION. Old rows in both tables are
     * discarded. The receipt and purchased timestamps are cleared, but the discover timestamp is
     * not.
     */
    private static final Migration MIGRATION_PRODUCT_ALTERNATE_CACHE = new Migration(2019031100, 2020010600) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            HealthyShopperApplication application = HealthyShopperApplication.getApplicationInstance();
            SharedPreferenceUtils.clearReceiptTimestamp(application);
            SharedPreferenceUtils.clearPurchasedTimestamp(application);

            // Dropping product also removes its index and its FTS triggers, which is why the
            // unique index below can be created without IF NOT EXISTS.
            database.execSQL("DROP TABLE IF EXISTS `product`");

            database.execSQL("CREATE TABLE IF NOT EXISTS `product` (`productUpc` TEXT NOT NULL, " +
                    "`productCficDescription` TEXT, `productCficSmallImage` TEXT, " +
                    "`productCficImage` TEXT, `productItemSize` REAL NOT NULL, " +
                    "`productItemMeasure` TEXT, `productCalories` REAL NOT NULL, " +
                    "`productSatFat` REAL NOT NULL, `productSatFatDV` REAL NOT NULL, " +
                    "`productSodium` REAL NOT NULL, `productSodiumDV` REAL NOT NULL, " +
                    "`productSugar` REAL NOT NULL, `productFiber` REAL NOT NULL, " +
                    "`productFiberDV` REAL NOT NULL, `productProtein` REAL NOT NULL, " +
                    "`productCalsFromFat` REAL NOT NULL, `productFat` REAL NOT NULL, " +
                    "`productFatDV` REAL NOT NULL, `productTransFat` REAL NOT NULL, " +
                    "`productCarbs` REAL NOT NULL, `productCarbsDV` REAL NOT NULL, " +
                    "`productCholesterol` REAL NOT NULL, `productCholesterolDV` REAL NOT NULL, " +
                    "`productPotassium` REAL NOT NULL, `productPotassiumDV` REAL NOT NULL, " +
                    "`productVitaminA` REAL NOT NULL, `productVitaminADV` REAL NOT NULL, " +
                    "`productVitaminC` REAL NOT NULL, `productVitaminCDV` REAL NOT NULL, " +
                    "`productCalcium` REAL NOT NULL, `productCalciumDV` REAL NOT NULL, " +
                    "`productIron` REAL NOT NULL, `productIronDV` REAL NOT NULL, " +
                    "`productVitaminD` REAL NOT NULL, `productVitaminDDV` REAL NOT NULL, " +
                    "`productServings` REAL NOT NULL, `productServingsDesc` TEXT, " +
                    "`productServingSizeDesc` TEXT, `productPricePaid` REAL NOT NULL, " +
                    "`productPricePerServing` REAL NOT NULL, `productHealthScore` REAL NOT NULL, " +
                    "`productMmmClass` TEXT, `productIngredients` TEXT, " +
                    "`productCache` INTEGER NOT NULL, `productAlternateCacheTime` INTEGER NOT NULL, `productPreferences` TEXT, " +
                    "`productSatFatPoints` INTEGER, `productCaloriePoints` INTEGER, " +
                    "`productSodiumPoints` INTEGER, `productSugarPoints` INTEGER, " +
                    "`productFiberPoints` INTEGER, `productProteinPoints` INTEGER, " +
                    "`productFvnPoints` REAL, `productAddedSugarFlag` INTEGER, " +
                    "PRIMARY KEY(`productUpc`))");

            database.execSQL("CREATE UNIQUE INDEX `index_product_productUpc` " +
                    "ON `product` (`productUpc`)");

            database.execSQL("DROP TABLE IF EXISTS `alternate`");

            database.execSQL("CREATE TABLE IF NOT EXISTS `alternate` (" +
                    "`alternateUpc` TEXT NOT NULL, `alternateDivision` TEXT NOT NULL, " +
                    "`alternateToUpc` TEXT NOT NULL, `alternateRank` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`alternateToUpc`, `alternateUpc`), " +
                    "FOREIGN KEY(`alternateToUpc`) REFERENCES `product`(`productUpc`) " +
                    "ON UPDATE NO ACTION ON DELETE NO ACTION )");

            // Reseeds product with one placeholder row per discover UPC, each built from new
            // Product(upc). A UPC listed under two categories comes back twice; the second insert
            // replaces the first, leaving one row.
            loadProducts(getAllDiscoverProduct(database), database);

            // product was recreated, so the search index is rebuilt from its new rows; the sync
            // triggers come back in onPostMigrate.
            database.execSQL("INSERT INTO product_fts(product_fts) VALUES ('rebuild')");
        }
    };

    /**
     * Empties receipts and receipt lines, recreates product with a nullable productVersion column,
     * and then reseeds product from the discover UPCs as the previous step does. alternate is left
     * as it is.
     */
    private static final Migration MIGRATION_PRODUCT_VERSION_ADDITION = new Migration(2020010600, 2020022500) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            HealthyShopperApplication application = HealthyShopperApplication.getApplicationInstance();
            SharedPreferenceUtils.clearReceiptTimestamp(application);
            SharedPreferenceUtils.clearPurchasedTimestamp(application);

            // Receipts are deleted first and then lines. The explicit second delete empties
            // receipt_product whether or not the cascade from receipt is enforced.
            database.execSQL("DELETE FROM receipt");
            database.execSQL("DELETE FROM receipt_product");

            database.execSQL("DROP TABLE IF EXISTS `product`");

            database.execSQL("CREATE TABLE IF NOT EXISTS `product` (`productUpc` TEXT NOT NULL, " +
                    "`productCficDescription` TEXT, `productCficSmallImage` TEXT, " +
                    "`productCficImage` TEXT, `productItemSize` REAL NOT NULL, " +
                    "`productItemMeasure` TEXT, `productCalories` REAL NOT NULL, " +
                    "`productSatFat` REAL NOT NULL, `productSatFatDV` REAL NOT NULL, " +
                    "`productSodium` REAL NOT NULL, `productSodiumDV` REAL NOT NULL, " +
                    "`productSugar` REAL NOT NULL, `productFiber` REAL NOT NULL, " +
                    "`productFiberDV` REAL NOT NULL, `productProtein` REAL NOT NULL, " +
                    "`productCalsFromFat` REAL NOT NULL, `productFat` REAL NOT NULL, " +
                    "`productFatDV` REAL NOT NULL, `productTransFat` REAL NOT NULL, " +
                    "`productCarbs` REAL NOT NULL, `productCarbsDV` REAL NOT NULL, " +
                    "`productCholesterol` REAL NOT NULL, `productCholesterolDV` REAL NOT NULL, " +
                    "`productPotassium` REAL NOT NULL, `productPotassiumDV` REAL NOT NULL, " +
                    "`productVitaminA` REAL NOT NULL, `productVitaminADV` REAL NOT NULL, " +
                    "`productVitaminC` REAL NOT NULL, `productVitaminCDV` REAL NOT NULL, " +
                    "`productCalcium` REAL NOT NULL, `productCalciumDV` REAL NOT NULL, " +
                    "`productIron` REAL NOT NULL, `productIronDV` REAL NOT NULL, " +
                    "`productVitaminD` REAL NOT NULL, `productVitaminDDV` REAL NOT NULL, " +
                    "`productServings` REAL NOT NULL, `productServingsDesc` TEXT, " +
                    "`productServingSizeDesc` TEXT, `productPricePaid` REAL NOT NULL, " +
                    "`productPricePerServing` REAL NOT NULL, `productHealthScore` REAL NOT NULL, " +
                    "`productMmmClass` TEXT, `productIngredients` TEXT, " +
                    "`productCache` INTEGER NOT NULL, `productAlternateCacheTime` INTEGER NOT NULL, `productPreferences` TEXT, " +
                    "`productVersion` INTEGER, `productSatFatPoints` INTEGER, `productCaloriePoints` INTEGER, " +
                    "`productSodiumPoints` INTEGER, `productSugarPoints` INTEGER, " +
                    "`productFiberPoints` INTEGER, `productProteinPoints` INTEGER, " +
                    "`productFvnPoints` REAL, `productAddedSugarFlag` INTEGER, " +
                    "PRIMARY KEY(`productUpc`))");

            database.execSQL("CREATE UNIQUE INDEX `index_product_productUpc` " +
                    "ON `product` (`productUpc`)");

            loadProducts(getAllDiscoverProduct(database), database);

            // product was recreated, so the search index is rebuilt from its new rows; the sync
            // triggers come back in onPostMigrate.
            database.execSQL("INSERT INTO product_fts(product_fts) VALUES ('rebuild')");
        }
    };

    /**
     * Only the view changes. Each line now carries a heart flag computed as in product_with_heart:
     * 1 when the line's UPC has a heart, and 0 otherwise. A line with no matching product has a
     * null productUpc, so its flag is 0.
     */
    private static final Migration ANALYTICS_FIXES_MIGRATION = new Migration(2020022500, 2020050100) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP VIEW IF EXISTS `receipt_with_purchases`");
            database.execSQL("CREATE VIEW `receipt_with_purchases` AS "
                    + "select exists(select heartUpc from heart where heartUpc = productUpc) as heart, receipt.*, product.*, receiptProductCount "
                    + "from receipt_product left join receipt "
                    + "on receiptProductUserId = receiptUserId"
                    + " and receiptProductDivisionNumber = receiptDivisionNumber"
                    + " and receiptProductStoreNumber = receiptStoreNumber"
                    + " and receiptProductTransactionDate = receiptTransactionDate"
                    + " and receiptProductTerminalNumber = receiptTerminalNumber"
                    + " and receiptProductTransactionId = receiptTransactionId"
                    + " left join product on receiptProductUpc = productUpc");
        }
    };

    /**
     * receipt is recreated with the same columns and key as in MIGRATION_UPDATE_RECEIPT_ID, so
     * here its only effect is to empty it. receipt_product gains a NOT NULL
     * receiptProductOmittedCount and a nullable receiptProductWeight, and its rows are discarded
     * as well. No preference timestamps are cleared in this step.
     */
    private static final Migration MIGRATION_UPDATE_MANAGE_SCORE_CHANGES = new Migration(2020050100, 2020092500) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `receipt`");

            database.execSQL("CREATE TABLE IF NOT EXISTS `receipt` (`receiptLocation` TEXT, " +
                    "`receiptStoreName` TEXT, " +
                    "`receiptLoyaltyId` TEXT, " +
                    "`receiptOptUpItemCount` INTEGER NOT NULL, " +
                    "`receiptTotalItemCount` INTEGER NOT NULL, " +
                    "`receiptDate` INTEGER, " +

                    "`receiptUserId` TEXT NOT NULL, " +
                    "`receiptDivisionNumber` TEXT NOT NULL, " +
                    "`receiptStoreNumber` TEXT NOT NULL, " +
                    "`receiptTransactionDate` TEXT NOT NULL, " +
                    "`receiptTerminalNumber` TEXT NOT NULL, " +
                    "`receiptTransactionId` TEXT NOT NULL, " +

                    "PRIMARY KEY(`receiptUserId`," +
                    " `receiptDivisionNumber`," +
                    " `receiptStoreNumber`," +
                    " `receiptTransactionDate`," +
                    " `receiptTerminalNumber`," +
                    " `receiptTransactionId`))");

            database.execSQL("DROP TABLE IF EXISTS `receipt_product`");

            database.execSQL("CREATE TABLE IF NOT EXISTS `receipt_product` (" +
                    "`receiptProductUpc` TEXT NOT NULL, " +
                    "`receiptProductCount` INTEGER NOT NULL, " +
                    "`receiptProductOmittedCount` INTEGER NOT NULL, " +
                    "`receiptProductWeight` REAL, " +
                    "`receiptProductPrice` REAL, " +

                    "`receiptProductUserId` TEXT NOT NULL, " +
                    "`receiptProductDivisionNumber` TEXT NOT NULL, " +
                    "`receiptProductStoreNumber` TEXT NOT NULL, " +
                    "`receiptProductTransactionDate` TEXT NOT NULL, " +
                    "`receiptProductTerminalNumber` TEXT NOT NULL, " +
                    "`receiptProductTransactionId` TEXT NOT NULL, " +

                    "PRIMARY KEY(`receiptProductUserId`," +
                    " `receiptProductDivisionNumber`," +
                    " `receiptProductStoreNumber`," +
                    " `receiptProductTransactionDate`," +
                    " `receiptProductTerminalNumber`," +
                    " `receiptProductTransactionId`," +
                    " `receiptProductUpc`)," +
                    " FOREIGN KEY(`receiptProductUserId`," +
                    " `receiptProductDivisionNumber`," +
                    " `receiptProductStoreNumber`," +
                    " `receiptProductTransactionDate`," +
                    " `receiptProductTerminalNumber`," +
                    " `receiptProductTransactionId`)" +
                    " REFERENCES `receipt`(`receiptUserId`," +
                    " `receiptDivisionNumber`," +
                    " `receiptStoreNumber`," +
                    " `receiptTransactionDate`," +
                    " `receiptTerminalNumber`," +
                    " `receiptTransactionId`)" +
                    " ON UPDATE NO ACTION ON DELETE CASCADE ," +

                    " FOREIGN KEY(`receiptProductUpc`)" +
                    " REFERENCES `product`(`productUpc`)" +
                    " ON UPDATE NO ACTION ON DELETE NO ACTION )");

            // Recreated so that the view also exposes the two new line columns next to the heart
            // flag.
            database.execSQL("DROP VIEW IF EXISTS `receipt_with_purchases`");
            database.execSQL("CREATE VIEW `receipt_with_purchases` AS "
                    + "select exists(select heartUpc from heart where heartUpc = productUpc) as heart, receipt.*, product.*, receiptProductCount, receiptProductOmittedCount, receiptProductWeight "
                    + "from receipt_product left join receipt "
                    + "on receiptProductUserId = receiptUserId"
                    + " and receiptProductDivisionNumber = receiptDivisionNumber"
                    + " and receiptProductStoreNumber = receiptStoreNumber"
                    + " and receiptProductTransactionDate = receiptTransactionDate"
                    + " and receiptProductTerminalNumber = receiptTerminalNumber"
                    + " and receiptProductTransactionId = receiptTransactionId"
                    + " left join product on receiptProductUpc = productUpc");
        }
    };

    /**
     * Reads every discover_product row but keeps only discoverUpc. Duplicates across categories
     * are kept, and an empty table gives an empty list because moveToFirst then leaves the cursor
     * past the end. Both callers run it after product is recreated; neither touches
     * discover_product.
     */
    private static List<String> getAllDiscoverProduct(SupportSQLiteDatabase database) {
        List<String> upcs = new ArrayList<>();

        Cursor cursor = database.query("select discover_product.* from discover_product");

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            upcs.add(cursor.getString(cursor.getColumnIndex("discoverUpc")));

            cursor.moveToNext();
        }

        cursor.close();

        return upcs;
    }

    /**
     * Runs one insert per UPC with CONFLICT_REPLACE, so repeated UPCs collapse into one row. In
     * both callers product was just dropped, which removed its triggers, so these rows reach
     * product_fts only through the rebuild that follows.
     */
    private static void loadProducts(List<String> upcs, SupportSQLiteDatabase database) {
        for (String upc : upcs) {
            database.insert("product", SQLiteDatabase.CONFLICT_REPLACE, Product.toContentValues(new Product(upc)));
        }
    }

    /**
     * DAO getters are abstract and supplied by Room's generated implementation. Callers reach them
     * through the instance from getDatabase.
     */
    public abstract HeartDao getHeartDao();

    public abstract PurchasedDao getPurchasedDao();

    public abstract ProductDao getProductDao();

    public abstract ReceiptDao getReceiptDao();

    public abstract ReceiptProductDao getReceiptProductDao();

    public abstract AlternateDao getAlternateDao();

    public abstract DiscoverCategoryDao getDiscoverCategoryDao();

    public abstract DiscoverProductDao getDiscoverProductDao();
}
