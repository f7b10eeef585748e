/*
 * Carries a page number and a total page count; toString writes JSON that the String constructor
 * reads back.
 */
package com.taltelin.mobile.healthyshopper.data.domain;

import com.google.gson.Gson;

/**
 * Paging position, serialized to and from JSON
 */

public class PageInfo {
    public int pageNumber;
    public int totalPages;
    public PageInfo() {

    }

    public PageInfo(int pageNumber, int totalPages) {
        this.pageNumber = pageNumber;
        this.totalPages = totalPages;
    }

    /**
     * Parses with Gson and copies both fields. A field missing from the JSON stays 0, so
     * {"pageNumber":2} gives page 2 of 0.
     */
    public PageInfo(String paginateInfo) {
        Gson gson = new Gson();
        final PageInfo info =  gson.fromJson(paginateInfo, PageInfo.class);

        this.pageNumber = info.pageNumber;
        this.totalPages = info.totalPages;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
