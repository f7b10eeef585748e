package com.taltelin.mobile.healthyshopper.data.room.views;

import com.taltelin.mobile.healthyshopper.data.room.entities.Product;

/**
 * A product and whether the user hearted it (view product_with_heart).
 */
public class ProductWithHeart {
    public boolean heart;
    public Product product;
}
