package com.taltelin.mobile.healthyshopper.data.domain;

import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of products, with its paging data when the server sends it.
 */
public class ProductWrapper {
    private List<Product> products = new ArrayList<>();
    @SerializedName("meta")
    private ProductResponseMetaData productResponseMetaData;

    public List<Product> getProducts() {
        return products;
    }

    public ProductResponseMetaData getProductResponseMetaData() {
        return productResponseMetaData;
    }
}
