/*
 * Keeps a list of classes, each an id with low and high bounds and a target percentage, and looks
 * them up by id. defaultProductMMMClassObject builds a fallback list of three such classes.
 */
package com.taltelin.mobile.healthyshopper.data.domain;

import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.util.ProductUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductMMMClass {

    @SerializedName("mmm_class")
    private List<MMMClass> mmmClasses = new ArrayList<>();

    //Get particular Product mmmClass Detail from Product mmmClass ID
    public MMMClass getMMMClassDetail(String productMMMClassId){
        // Compares ids ignoring case and returns the first match, or null when nothing matches or
        // the argument is null.
        for(MMMClass mmmc: mmmClasses)
            if(mmmc.id.equalsIgnoreCase(productMMMClassId))
                return mmmc;
        return null;
    }


    /**
     * The fields are set by the four-argument constructor or by deserialization through the no-arg
     * one, and there are no setters.
     */
    public static class MMMClass {
        private String id;
        private int low;
        private int high;
        @SerializedName("target_percentage")
        private int targetPercentage;

        public String getId() {
            return id;
        }

        public int getLow() {
            return low;
        }

        public int getHigh() {
            return high;
        }

        public int getTargetPercentage() {
            return targetPercentage;
        }

        public MMMClass(String id, int low, int high, int targetPercentage){
            this.id = id;
            this.low = low;
            this.high = high;
            this.targetPercentage = targetPercentage;
        }

        public MMMClass(){}
    }
    /**
     * Builds a new list on each call. The ranges 1–40, 41–70 and 71–100 cover 1 to 100 without
     * overlap, and the targets 10, 40 and 50 sum to 100. The ids are the lower-cased enum toString
     * values, which the lookup matches ignoring case anyway.
     */
    public static ProductMMMClass defaultProductMMMClassObject(){
        ProductMMMClass defaultMMMClass = new ProductMMMClass();
        //Default Minimize Class
         defaultMMMClass.mmmClasses.add(new MMMClass(ProductUtils.MMMEnum.MINIMIZE.toString().toLowerCase(),1,40,10));
        //Default Moderate Class
        defaultMMMClass.mmmClasses.add(new MMMClass(ProductUtils.MMMEnum.MODERATE.toString().toLowerCase(),41,70,40));
        //Default Maintain Class
        defaultMMMClass.mmmClasses.add(new MMMClass(ProductUtils.MMMEnum.MAINTAIN.toString().toLowerCase(),71,100,50));
        return defaultMMMClass;
    }
}
