/*
 * Turns a Product's raw nutrient numbers and text into display strings for the nutrition label.
 * Amounts go through convertNegativeMeasure. Daily-value fractions are multiplied by 100 and go
 * through convertNegativePercent. Serving texts go through convertNullString. In both numeric
 * helpers a negative number becomes an empty string.
 */
package com.taltelin.mobile.healthyshopper.ui.details;

import com.taltelin.mobile.healthyshopper.data.room.entities.Product;

/**
 * This class just reformats the nutrition info from the model into the strings for the ui.
 */
public class NutritionLabelInfo {

    private Product mProduct;

    public NutritionLabelInfo(Product product){
        mProduct = product;
    }

    /**
     * Formats an already scaled percentage. Negative input gives "" and a value strictly between 0
     * and 1 gives "<1%". Anything else is rounded half up, so 0.4 gives "<1%", 0 gives "0%" and
     * 12.5 gives "13%".
     */
    private String convertNegativePercent(float value){
        String returnString = "";
        if(value < 0){
            //do nothing
        } else if(value > 0 && value < 1){
            returnString = "<1%";
        } else {
            returnString = Math.round(value) + "%";
        }

        return returnString;
    }

    /**
     * Negative amounts give "". Other values are rounded to a whole number and followed by the
     * unit, so 2.6 with "g" gives "3g". Calories pass "" to get a bare number.
     */
    private String convertNegativeMeasure(float value, String postfix){
        return (value < 0) ? "" : Math.round(value) + postfix;
    }

    /**
     * Null or empty text is replaced by "see package" so the serving lines are never blank.
     */
    private String convertNullString(String value){
        return (value == null || value.isEmpty()) ? "see package" : value;
    }

    public String getServingSize(){
        return convertNullString(mProduct.servingSizeDesc);
    }

    public String getServingsPerContainer(){
        return convertNullString(mProduct.servingsDesc);
    }

    public String getCalories(){
        return convertNegativeMeasure(mProduct.calories,"");
    }

    public String getCaloriesFromFat(){
        return convertNegativeMeasure(mProduct.calsFromFat, "");
    }


    public String getTotalFatDisplay(){
        return convertNegativeMeasure(mProduct.fat, "g");
    }

    public String getIngredientsDisplay(){
        // Returned as stored, without the "see package" fallback used for the serving texts.
        return mProduct.ingredients;
    }

    public String getTotalFatPercent(){
        // The daily-value fields are fractions, so a fatDV of 0.125 becomes 12.5 before formatting
        // and shows as "13%".
        return convertNegativePercent(mProduct.fatDV * 100);
    }

    public String getSaturatedFatDisplay(){
        return convertNegativeMeasure(mProduct.satFat, "g");
    }

    public String getSaturatedFatPercent(){
        return convertNegativePercent(mProduct.satFatDV * 100);
    }

    public String getTransFatDisplay(){
        return  convertNegativeMeasure(mProduct.transFat, "g");
    }
    public String getCholesterolDisplay(){
        return  convertNegativeMeasure(mProduct.cholesterol, "mg");
    }

    public String getCholesterolPercent(){
        return convertNegativePercent(mProduct.cholesterolDV * 100);
    }

    public String getSodiumDisplay(){
        return convertNegativeMeasure(mProduct.sodium, "mg");
    }

    public String getSodiumPercent(){
        return convertNegativePercent(mProduct.sodiumDV * 100);
    }

    public String getPotassiumDisplay(){
        return  convertNegativeMeasure(mProduct.potassium, "mg");
    }

    public String getPotassiumPercent(){
        return convertNegativePercent(mProduct.potassiumDV * 100);
    }

    public String getTotalCarbohydrateDisplay(){
        return convertNegativeMeasure(mProduct.carbs, "g");
    }

    public String getTotalCarbohydratePercent(){
        return convertNegativePercent(mProduct.carbsDV *100);
    }

    public String getDietaryFiberDisplay(){
        return convertNegativeMeasure(mProduct.fiber, "g");
    }

    public String getDietaryFiberPercent(){
        return convertNegativePercent(mProduct.fiberDV * 100);
    }
    public String getSugarDisplay(){
        return convertNegativeMeasure(mProduct.sugar, "g");
    }

    public String getProteinDisplay(){
        return convertNegativeMeasure(mProduct.protein, "g");
    }

    public String getVitaminAPercent(){
        return convertNegativePercent(mProduct.vitaminADV * 100);
    }

    public String getVitaminCPercent(){
        return convertNegativePercent(mProduct.vitaminCDV * 100);
    }
    public String getCalciumPercent(){
        return convertNegativePercent(mProduct.calciumDV * 100);
    }

    public String getIronPercent(){
        return convertNegativePercent(mProduct.ironDV * 100);
    }

    public String getVitaminDPercent(){
        return convertNegativePercent(mProduct.vitaminDDV * 100);
    }
}
