package com.taltelin.mobile.healthyshopper.data.domain;

import java.util.List;

/**
 * A basket sync: the items to add, to update and the UPCs to delete.
 */
public class BasketRequest {
    private List<BasketItem> adds;
    private List<BasketItem> updates;
    private List<String> deletes;

    public void setAdds(List<BasketItem> adds) {
        this.adds = adds;
    }

    public void setUpdates(List<BasketItem> updates) {
        this.updates = updates;
    }

    public void setDeletes(List<String> deletes) {
        this.deletes = deletes;
    }
}
