/*
 * Product carries one scanned item's label data: its upc, description and image strings, size and
 * serving figures, nutrient amounts, prices, health score and a score breakdown. It moves that
 * data three ways. The Parcel constructor and writeToParcel copy it between Android components,
 * and they must read and write the same fields in exactly the same order. toContentValues flattens
 * it into a ContentValues row keyed by the column constants and splits the score breakdown into
 * separate point columns. equals and hashCode cover every field except version, and several fields
 * travel by only some of these paths, as noted on each field.
 */
package com.taltelin.mobile.healthyshopper.data.room.entities;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.taltelin.mobile.healthyshopper.data.domain.ScoreTransparency;
import com.taltelin.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class Product implements Parcelable {

    /**
     * Seven days in milliseconds: 1000 × 60 × 60 × 24 × 7 = 604,800,000; the L on 1000L makes the
     * whole product a long.
     */
    public static final long CACHE_TIME = 1000L * 60 * 60 * 24 * 7;

    /**
     * Name of the table; the constants after it are the column keys that toContentValues puts
     * values under.
     */
    public static final String TABLE = "product";
    /**
     * Column for the cacheTime field despite the name; toContentValues stores product.cacheTime
     * under this key.
     */
    public static final String PRODUCT_CACHE = "productCache";
    public static final String PRODUCT_ALTERNATE_CACHE_TIME = "productAlternateCacheTime";
    public static final String PRODUCT_UPC = "productUpc";
    public static final String PRODUCT_VERSION = "productVersion";
    public static final String PRODUCT_CFIC_DESCRIPTION = "productCficDescription";
    public static final String PRODUCT_CFIC_SMALL_IMAGE = "productCficSmallImage";
    public static final String PRODUCT_CFIC_IMAGE = "productCficImage";
    public static final String PRODUCT_ITEM_SIZE = "productItemSize";
    public static final String PRODUCT_ITEM_MEASURE = "productItemMeasure";
    public static final String PRODUCT_CALORIES = "productCalories";
    public static final String PRODUCT_SATFAT = "productSatFat";
    public static final String PRODUCT_SATFAT_DV = "productSatFatDV";
    public static final String PRODUCT_SODIUM = "productSodium";
    public static final String PRODUCT_SODIUM_DV = "productSodiumDV";
    public static final String PRODUCT_SUGAR = "productSugar";
    public static final String PRODUCT_FIBER = "productFiber";
    public static final String PRODUCT_FIBER_DV = "productFiberDV";
    public static final String PRODUCT_PROTEIN = "productProtein";
    public static final String PRODUCT_CALSFROMFAT = "productCalsFromFat";
    public static final String PRODUCT_FAT = "productFat";
    public static final String PRODUCT_TRANS_FAT = "productTransFat";
    public static final String PRODUCT_FAT_DV = "productFatDV";
    public static final String PRODUCT_CARBS = "productCarbs";
    public static final String PRODUCT_CARBS_DV = "productCarbsDV";
    public static final String PRODUCT_CHOLESTEROL = "productCholesterol";
    public static final String PRODUCT_CHOLESTEROL_DV = "productCholesterolDV";
    public static final String PRODUCT_POTASSIUM = "productPotassium";
    public static final String PRODUCT_POTASSIUM_DV = "productPotassiumDV";
    public static final String PRODUCT_VITAMINA = "productVitaminA";
    public static final String PRODUCT_VITAMINA_DV = "productVitaminADV";
    public static final String PRODUCT_VITAMINC = "productVitaminC";
    public static final String PRODUCT_VITAMINC_DV = "productVitaminCDV";
    public static final String PRODUCT_CALCIUM = "productCalcium";
    public static final String PRODUCT_CALCIUM_DV = "productCalciumDV";
    public static final String PRODUCT_IRON = "productIron";
    public static final String PRODUCT_IRON_DV = "productIronDV";
    public static final String PRODUCT_VITAMIND = "productVitaminD";
    public static final String PRODUCT_VITAMIND_DV = "productVitaminDDV";
    public static final String PRODUCT_SERVINGS = "productServings";
    public static final String PRODUCT_SERVINGS_DESC = "productServingsDesc";
    public static final String PRODUCT_SERVING_SIZE_DESC = "productServingSizeDesc";
    public static final String PRODUCT_PRICEPAID = "productPricePaid";
    public static final String PRODUCT_PRICEPERSERVING = "productPricePerServing";
    public static final String PRODUCT_HEALTHSCORE = "productHealthScore";
    public static final String PRODUCT_MMMCLASS = "productMmmClass";
    public static final String PRODUCT_INGREDIENTS = "productIngredients";
    /**
     * Column holding the preferences list joined into one string with a | separator by
     * StringUtils.convertListToBoundedString.
     */
    public static final String PRODUCT_PREFERENCES = "productPreferences";

    /**
     * The eight keys from here down are written only when scoreTransparency is non-null; each
     * takes one value from that object, and the added-sugar flag is stored as 1 or 0.
     */
    public static final String PRODUCT_SAT_FAT_POINTS = "productSatFatPoints";
    public static final String PRODUCT_CALORIES_POINTS = "productCaloriePoints";
    public static final String PRODUCT_SODIUM_POINTS = "productSodiumPoints";
    public static final String PRODUCT_SUGAR_POINTS = "productSugarPoints";
    public static final String PRODUCT_FIBER_POINTS = "productFiberPoints";
    public static final String PRODUCT_PROTEIN_POINTS = "productProteinPoints";
    public static final String PRODUCT_FRUITS_VEGS_NUTS_POINTS = "productFvnPoints";
    public static final String PRODUCT_ADDED_SUGAR_FLAG = "productAddedSugarFlag";

    /**
     * Key of the product; equals calls upc.equals, so a Product whose upc is null throws when it
     * is the receiver of equals, and the no-argument constructor leaves it null until set.
     */
    public String upc;

    public String cficDescription;

    public String cficSmallImage;

    public String cficImage;

    /**
     * Package size, read together with the unit text in itemMeasure.
     */
    public float itemSize;

    public String itemMeasure;

    public float calories;

    /**
     * Each nutrient with a DV twin keeps the amount and its daily-value figure as separate floats;
     * calories, sugar, protein, calsFromFat and transFat have no DV field.
     */
    public float satFat;

    public float satFatDV;

    public float sodium;

    public float sodiumDV;

    public float sugar;

    public float fiber;

    public float fiberDV;

    public float protein;

    public float calsFromFat;

    public float fat;

    public float fatDV;

    public float transFat;

    public float carbs;

    public float carbsDV;

    public float cholesterol;

    public float cholesterolDV;

    public float potassium;

    public float potassiumDV;

    public float vitaminA;

    public float vitaminADV;

    public float vitaminC;

    public float vitaminCDV;

    public float calcium;

    public float calciumDV;

    public float iron;

    public float ironDV;

    public float vitaminD;

    public float vitaminDDV;

    public float servings;

    public String servingsDesc;

    public String servingSizeDesc;

    public float pricePaid;

    public float pricePerServing;

    public float healthScore;

    public String mmmClass;

    public String ingredients;

    /**
     * Written to a parcel as one byte (1 for true, 0 for false) and compared in equals and
     * hashCode, but toContentValues gives it no column.
     */
    public boolean heart;

    /**
     * Left out of the parcel and of toContentValues but part of equals and hashCode, so it is null
     * on a product rebuilt from a parcel and equals then compares that null against the sender's
     * value.
     */
    public String preferencesString;

    /**
     * Parceled as a long and stored under the PRODUCT_CACHE column.
     */
    public long cacheTime;

    /**
     * Starts at 0 unless assigned; parceled right after cacheTime and stored under
     * PRODUCT_ALTERNATE_CACHE_TIME.
     */
    public long alternateCacheTime = 0;

    /**
     * Appears in toString, equals and hashCode but is neither parceled nor put into the content
     * values.
     */
    public Date lastPurchasedDate;

    /**
     * Parceled as a nested Parcelable; in toContentValues it is spread over the eight point
     * columns, and only when non-null.
     */
    public ScoreTransparency scoreTransparency;

    /**
     * Parceled as a string list and stored as one |-joined string.
     */
    public List<String> preferences;

    /**
     * Boxed, so it may be null; no method here touches it: it is outside the parcel, the content
     * values, equals, hashCode and toString.
     */
    public Integer version;

    /**
     * Leaves every field at its Java default: null strings and objects, 0 for floats and longs,
     * false for heart.
     */
    public Product() { }

    /**
     * Sets only the key; all other fields keep the same defaults as the no-argument constructor.
     */
    public Product(String upc) {
        this.upc = upc;
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them; a Parcel holds no field names, so
     * moving, adding or removing a read without the matching write shifts every later value into
     * the wrong field.
     */
    @SuppressWarnings("WeakerAccess")
    protected Product(Parcel in) {
        upc = in.readString();
        cficDescription = in.readString();
        cficSmallImage = in.readString();
        cficImage = in.readString();
        itemSize = in.readFloat();
        itemMeasure = in.readString();
        calories = in.readFloat();
        satFat = in.readFloat();
        satFatDV = in.readFloat();
        sodium = in.readFloat();
        sodiumDV = in.readFloat();
        sugar = in.readFloat();
        fiber = in.readFloat();
        fiberDV = in.readFloat();
        protein = in.readFloat();
        calsFromFat = in.readFloat();
        fat = in.readFloat();
        fatDV = in.readFloat();
        carbs = in.readFloat();
        carbsDV = in.readFloat();
        cholesterol = in.readFloat();
        cholesterolDV = in.readFloat();
        potassium = in.readFloat();
        potassiumDV = in.readFloat();
        vitaminA = in.readFloat();
        vitaminADV = in.readFloat();
        vitaminC = in.readFloat();
        vitaminCDV = in.readFloat();
        calcium = in.readFloat();
        calciumDV = in.readFloat();
        iron = in.readFloat();
        ironDV = in.readFloat();
        vitaminD = in.readFloat();
        vitaminDDV = in.readFloat();
        servings = in.readFloat();
        pricePaid = in.readFloat();
        pricePerServing = in.readFloat();
        healthScore = in.readFloat();
        mmmClass = in.readString();
        ingredients = in.readString();
        // Undoes the 1-or-0 byte written for heart; any non-zero byte reads as true.
        heart = in.readByte() != 0;
        cacheTime = in.readLong();
        alternateCacheTime = in.readLong();
        // ScoreTransparency's class loader is passed so the nested object can be rebuilt; a null
        // written by writeParcelable reads back as null.
        scoreTransparency = (ScoreTransparency) in.
                readParcelable(ScoreTransparency.class.getClassLoader());
        // These last four fields sit after scoreTransparency rather than in declaration order,
        // matching the tail of writeToParcel, so any new field has to go at the same position in
        // both methods.
        servingsDesc = in.readString();
        servingSizeDesc = in.readString();
        transFat = in.readFloat();
        // A fresh list is filled from the parcel, so after unparcelling preferences is never null,
        // even if the sender's list was.
        preferences = new ArrayList<>();
        in.readStringList(preferences);
    }

    @Override
    public String toString() {
        // Preferences are joined with | through StringUtils, the same form toContentValues stores.
        return "Product{" +
                "upc='" + upc + '\'' +
                ", cficDescription='" + cficDescription + '\'' +
                ", cficSmallImage='" + cficSmallImage + '\'' +
                ", cficImage='" + cficImage + '\'' +
                ", itemSize=" + itemSize +
                ", itemMeasure='" + itemMeasure + '\'' +
                ", calories=" + calories +
                ", satFat=" + satFat +
                ", satFatDV=" + satFatDV +
                ", sodium=" + sodium +
                ", sodiumDV=" + sodiumDV +
                ", sugar=" + sugar +
                ", fiber=" + fiber +
                ", fiberDV=" + fiberDV +
                ", protein=" + protein +
                ", calsFromFat=" + calsFromFat +
                ", fat=" + fat +
                ", fatDV=" + fatDV +
                ", transFat=" + transFat +
                ", carbs=" + carbs +
                ", carbsDV=" + carbsDV +
                ", cholesterol=" + cholesterol +
                ", cholesterolDV=" + cholesterolDV +
                ", potassium=" + potassium +
                ", potassiumDV=" + potassiumDV +
                ", vitaminA=" + vitaminA +
                ", vitaminADV=" + vitaminADV +
                ", vitaminC=" + vitaminC +
                ", vitaminCDV=" + vitaminCDV +
                ", calcium=" + calcium +
                ", calciumDV=" + calciumDV +
                ", iron=" + iron +
                ", ironDV=" + ironDV +
                ", vitaminD=" + vitaminD +
                ", vitaminDDV=" + vitaminDDV +
                ", servings=" + servings +
                ", servingsDesc='" + servingsDesc + '\'' +
                ", servingSizeDesc='" + servingSizeDesc + '\'' +
                ", pricePaid=" + pricePaid +
                ", pricePerServing=" + pricePerServing +
                ", healthScore=" + healthScore +
                ", mmmClass='" + mmmClass + '\'' +
                ", ingredients='" + ingredients + '\'' +
                ", heart=" + heart +
                ", cacheTime=" + cacheTime +
                ", alternateCacheTime=" + alternateCacheTime +
                ", lastPurchasedDate=" + lastPurchasedDate +
                ", scoreTransparency=" + scoreTransparency +
                ", preferences=" + StringUtils.convertListToBoundedString(preferences, "|") +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel written by this object carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format the Parcel constructor reads back, so reorder, add or
        // remove fields in both places together.
        dest.writeString(upc);
        dest.writeString(cficDescription);
        dest.writeString(cficSmallImage);
        dest.writeString(cficImage);
        dest.writeFloat(itemSize);
        dest.writeString(itemMeasure);
        dest.writeFloat(calories);
        dest.writeFloat(satFat);
        dest.writeFloat(satFatDV);
        dest.writeFloat(sodium);
        dest.writeFloat(sodiumDV);
        dest.writeFloat(sugar);
        dest.writeFloat(fiber);
        dest.writeFloat(fiberDV);
        dest.writeFloat(protein);
        dest.writeFloat(calsFromFat);
        dest.writeFloat(fat);
        dest.writeFloat(fatDV);
        dest.writeFloat(carbs);
        dest.writeFloat(carbsDV);
        dest.writeFloat(cholesterol);
        dest.writeFloat(cholesterolDV);
        dest.writeFloat(potassium);
        dest.writeFloat(potassiumDV);
        dest.writeFloat(vitaminA);
        dest.writeFloat(vitaminADV);
        dest.writeFloat(vitaminC);
        dest.writeFloat(vitaminCDV);
        dest.writeFloat(calcium);
        dest.writeFloat(calciumDV);
        dest.writeFloat(iron);
        dest.writeFloat(ironDV);
        dest.writeFloat(vitaminD);
        dest.writeFloat(vitaminDDV);
        dest.writeFloat(servings);
        dest.writeFloat(pricePaid);
        dest.writeFloat(pricePerServing);
        dest.writeFloat(healthScore);
        dest.writeString(mmmClass);
        dest.writeString(ingredients);
        // heart has no direct boolean write here, so it goes out as a byte: true becomes 1, false
        // 0.
        dest.writeByte((byte) (heart ? 1 : 0));
        dest.writeLong(cacheTime);
        dest.writeLong(alternateCacheTime);
        // Writes the nested ScoreTransparency, or a null marker when it is null.
        dest.writeParcelable(scoreTransparency,1);
        dest.writeString(servingsDesc);
        dest.writeString(servingSizeDesc);
        dest.writeFloat(transFat);
        // Pairs with the readStringList call at the end of the Parcel constructor.
        dest.writeStringList(preferences);
    }

    /**
     * Entry point the Parcelable framework uses to rebuild a Product by calling the Parcel
     * constructor, and to size arrays for bulk reads.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * Builds one row for the product table: each put copies a field under its column constant,
     * floats as Float and strings as they are, nulls included; heart, lastPurchasedDate,
     * preferencesString and version get no column.
     */
    public static ContentValues toContentValues(Product product) {
        ContentValues product_values = new ContentValues();
        product_values.put(
                PRODUCT_UPC,
                product.upc);
        product_values.put(
                PRODUCT_CFIC_DESCRIPTION,
                product.cficDescription);
        product_values.put(
                PRODUCT_CFIC_SMALL_IMAGE,
                product.cficSmallImage);
        product_values.put(
                PRODUCT_CFIC_IMAGE,
                product.cficImage);
        product_values.put(
                PRODUCT_ITEM_SIZE,
                product.itemSize);
        product_values.put(
                PRODUCT_ITEM_MEASURE,
                product.itemMeasure);
        product_values.put(
                PRODUCT_CALORIES,
                product.calories);
        product_values.put(
                PRODUCT_SATFAT,
                product.satFat);
        product_values.put(
                PRODUCT_SATFAT_DV,
                product.satFatDV);
        product_values.put(
                PRODUCT_SODIUM,
                product.sodium);
        product_values.put(
                PRODUCT_SODIUM_DV,
                product.sodiumDV);
        product_values.put(
                PRODUCT_SUGAR,
                product.sugar);
        product_values.put(
                PRODUCT_FIBER,
                product.fiber);
        product_values.put(
                PRODUCT_FIBER_DV,
                product.fiberDV);
        product_values.put(
                PRODUCT_PROTEIN,
                product.protein);
        product_values.put(
                PRODUCT_CALSFROMFAT,
                product.calsFromFat);
        product_values.put(
                PRODUCT_FAT,
                product.fat);
        product_values.put(
                PRODUCT_TRANS_FAT,
                product.transFat);
        product_values.put(
                PRODUCT_FAT_DV,
                product.fatDV);
        product_values.put(
                PRODUCT_CARBS,
                product.carbs);
        product_values.put(
                PRODUCT_CARBS_DV,
                product.carbsDV);
        product_values.put(
                PRODUCT_CHOLESTEROL,
                product.cholesterol);
        product_values.put(
                PRODUCT_CHOLESTEROL_DV,
                product.cholesterolDV);
        product_values.put(
                PRODUCT_POTASSIUM,
                product.potassium);
        product_values.put(
                PRODUCT_POTASSIUM_DV,
                product.potassiumDV);
        product_values.put(
                PRODUCT_VITAMINA,
                product.vitaminA);
        product_values.put(
                PRODUCT_VITAMINA_DV,
                product.vitaminADV);
        product_values.put(
                PRODUCT_VITAMINC,
                product.vitaminC);
        product_values.put(
                PRODUCT_VITAMINC_DV,
                product.vitaminCDV);
        product_values.put(
                PRODUCT_CALCIUM,
                product.calcium);
        product_values.put(
                PRODUCT_CALCIUM_DV,
                product.calciumDV);
        product_values.put(
                PRODUCT_IRON,
                product.iron);
        product_values.put(
                PRODUCT_IRON_DV,
                product.ironDV);
        product_values.put(
                PRODUCT_VITAMIND,
                product.vitaminD);
        product_values.put(
                PRODUCT_VITAMIND_DV,
                product.vitaminDDV);
        product_values.put(
                PRODUCT_SERVINGS,
                product.servings);
        product_values.put(
                PRODUCT_SERVINGS_DESC,
                product.servingsDesc);
        product_values.put(
                PRODUCT_SERVING_SIZE_DESC,
                product.servingSizeDesc);
        product_values.put(
                PRODUCT_PRICEPAID,
                product.pricePaid);
        product_values.put(
                PRODUCT_PRICEPERSERVING,
                product.pricePerServing);
        product_values.put(
                PRODUCT_HEALTHSCORE,
                product.healthScore);
        product_values.put(
                PRODUCT_MMMCLASS,
                product.mmmClass);
        product_values.put(
                PRODUCT_INGREDIENTS,
                product.ingredients);
        // cacheTime goes under PRODUCT_CACHE, not a key named after cache time.
        product_values.put(
                PRODUCT_CACHE,
                product.cacheTime);
        product_values.put(
                PRODUCT_ALTERNATE_CACHE_TIME,
                product.alternateCacheTime);
        // When scoreTransparency is null the eight point keys are not added at all, and keys
        // absent from a ContentValues are left out of an insert or update, so those columns keep
        // their default or existing values.
        if (product.scoreTransparency != null) {
            product_values.put(PRODUCT_SAT_FAT_POINTS, product.scoreTransparency.getSatFatPoints());
            product_values.put(PRODUCT_CALORIES_POINTS, product.scoreTransparency.getCaloriePoints());
            product_values.put(PRODUCT_SODIUM_POINTS, product.scoreTransparency.getSodiumPoints());
            product_values.put(PRODUCT_SUGAR_POINTS, product.scoreTransparency.getSugarPoints());
            product_values.put(PRODUCT_FIBER_POINTS, product.scoreTransparency.getFiberPoints());
            product_values.put(PRODUCT_PROTEIN_POINTS, product.scoreTransparency.getProteinPoints());
            product_values.put(PRODUCT_FRUITS_VEGS_NUTS_POINTS, product.scoreTransparency.getFvnPoints());
            // The boolean becomes an integer column value: true stores 1, false stores 0.
            product_values.put(PRODUCT_ADDED_SUGAR_FLAG,
                    product.scoreTransparency.getAddedSugarFlag() ? 1 : 0);
        }

        // The list is joined with | into one string; what a null or empty list becomes is up to
        // StringUtils.convertListToBoundedString.
        product_values.put(PRODUCT_PREFERENCES,
                StringUtils.convertListToBoundedString(product.preferences, "|"));
        return product_values;
    }

    /**
     * Compares every field except version; floats go through Float.compare, so NaN equals NaN and
     * 0.0f differs from -0.0f, which matches how the boxed Float values hash in hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class check rather than instanceof, so a subclass instance never equals a plain
        // Product.
        if (o == null || getClass() != o.getClass()) return false;
        Product product = (Product) o;
        // upc is dereferenced directly on this side, so it must be non-null; every other string or
        // object goes through Objects.equals and may be null on either side.
        return Float.compare(product.itemSize, itemSize) == 0 &&
                Float.compare(product.calories, calories) == 0 &&
                Float.compare(product.satFat, satFat) == 0 &&
                Float.compare(product.satFatDV, satFatDV) == 0 &&
                Float.compare(product.sodium, sodium) == 0 &&
                Float.compare(product.sodiumDV, sodiumDV) == 0 &&
                Float.compare(product.sugar, sugar) == 0 &&
                Float.compare(product.fiber, fiber) == 0 &&
                Float.compare(product.fiberDV, fiberDV) == 0 &&
                Float.compare(product.protein, protein) == 0 &&
                Float.compare(product.calsFromFat, calsFromFat) == 0 &&
                Float.compare(product.fat, fat) == 0 &&
                Float.compare(product.fatDV, fatDV) == 0 &&
                Float.compare(product.transFat, transFat) == 0 &&
                Float.compare(product.carbs, carbs) == 0 &&
                Float.compare(product.carbsDV, carbsDV) == 0 &&
                Float.compare(product.cholesterol, cholesterol) == 0 &&
                Float.compare(product.cholesterolDV, cholesterolDV) == 0 &&
                Float.compare(product.potassium, potassium) == 0 &&
                Float.compare(product.potassiumDV, potassiumDV) == 0 &&
                Float.compare(product.vitaminA, vitaminA) == 0 &&
                Float.compare(product.vitaminADV, vitaminADV) == 0 &&
                Float.compare(product.vitaminC, vitaminC) == 0 &&
                Float.compare(product.vitaminCDV, vitaminCDV) == 0 &&
                Float.compare(product.calcium, calcium) == 0 &&
                Float.compare(product.calciumDV, calciumDV) == 0 &&
                Float.compare(product.iron, iron) == 0 &&
                Float.compare(product.ironDV, ironDV) == 0 &&
                Float.compare(product.vitaminD, vitaminD) == 0 &&
                Float.compare(product.vitaminDDV, vitaminDDV) == 0 &&
                Float.compare(product.servings, servings) == 0 &&
                Float.compare(product.pricePaid, pricePaid) == 0 &&
                Float.compare(product.pricePerServing, pricePerServing) == 0 &&
                Float.compare(product.healthScore, healthScore) == 0 &&
                heart == product.heart &&
                cacheTime == product.cacheTime &&
                alternateCacheTime == product.alternateCacheTime &&
                upc.equals(product.upc) &&
                Objects.equals(cficDescription, product.cficDescription) &&
                Objects.equals(cficSmallImage, product.cficSmallImage) &&
                Objects.equals(cficImage, product.cficImage) &&
                Objects.equals(itemMeasure, product.itemMeasure) &&
                Objects.equals(servingsDesc, product.servingsDesc) &&
                Objects.equals(servingSizeDesc, product.servingSizeDesc) &&
                Objects.equals(mmmClass, product.mmmClass) &&
                Objects.equals(ingredients, product.ingredients) &&
                Objects.equals(scoreTransparency, product.scoreTransparency) &&
                Objects.equals(lastPurchasedDate, product.lastPurchasedDate) &&
                Objects.equals(preferences, product.preferences) &&
                Objects.equals(preferencesString, product.preferencesString);
    }

    /**
     * Hashes the same fields equals compares, so equal products share a hash; Objects.hash boxes
     * each float, and a null upc hashes without error here.
     */
    @Override
    public int hashCode() {
        return Objects.hash(upc, cficDescription, cficSmallImage, cficImage, itemSize, itemMeasure,
                calories, satFat, satFatDV, sodium, sodiumDV, sugar, fiber, fiberDV, protein,
                calsFromFat, fat, fatDV, transFat, carbs, carbsDV, cholesterol, cholesterolDV,
                potassium, potassiumDV, vitaminA, vitaminADV, vitaminC, vitaminCDV, calcium,
                calciumDV, iron, ironDV, vitaminD, vitaminDDV, servings, servingsDesc,
                servingSizeDesc, pricePaid, pricePerServing, healthScore, mmmClass, ingredients,
                heart, cacheTime, alternateCacheTime, scoreTransparency, lastPurchasedDate, preferences,
                preferencesString);
    }
}
