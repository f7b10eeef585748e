package com.taltelin.mobile.healthyshopper.data.domain;

import java.util.Date;

/**
 * Paging data of a product list: the page sent, its size, how many pages there are and when the
 * list last changed.
 */
public class ProductResponseMetaData {
    private int pageNumber;
    private int pageSize;
    private int totalPages;
    private Date dateUpdated;

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public Date getDateUpdated() {
        return dateUpdated;
    }
}
