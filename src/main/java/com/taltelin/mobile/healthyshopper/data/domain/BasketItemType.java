package com.taltelin.mobile.healthyshopper.data.domain;

/**
 * Indicates the type of basket item
 */
public enum BasketItemType {
    /**
     * Reordering or inserting constants changes their ordinal() and values() order.
     */
    CurbSide,
    ShipToHome,
    Ineligible,
    SavedForLater
}
