package com.taltelin.mobile.healthyshopper.ui.search.barcode.converter.model;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Class to keep the left and the right part of the barCode
 */
public class BarCodeItem {
    private String code;
    private String type;

    public BarCodeItem() {
    }

    public BarCodeItem(String code, String type) {
        this.code = code;
        this.type = type;
    }

    public BarCodeItem(BarCodeItem barCodeItem) {
        this.code = barCodeItem.getCode();
        this.type = barCodeItem.getType();
    }

    /**
     * Expects at least two elements, with the type at index 0 and the code at index 1. This is the
     * reverse of the two-string constructor's parameter order.
     */
    public BarCodeItem(String[] array) {
        String[] copiedArray = Arrays.copyOf(array, array.length);
        this.type = copiedArray[0];
        this.code = copiedArray[1];
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    /**
     * Given an input string like [type + separator + code], will generate a BarCodeItem
     *
     * @param input     the input string
     * @param separator the token between type and code
     * @return a new BarCodeItem
     */
    public static BarCodeItem createBarCodeItem(String input, String separator) {
        if (input == null || !input.contains(separator)) {
            throw new RuntimeException("Input should contain [symbology" + separator + "barcode]");
        }
        // The separator is quoted so regex characters are taken literally. The limit of 2 keeps
        // later separators inside the code: "X|12|3" with "|" gives type "X" and code "12|3".
        String[] parts = input.split(Pattern.quote(separator), 2);
        if (parts == null || parts.length != 2) {
            throw new RuntimeException("Input should contain [symbology" + separator + "barcode]");
        }
        return new BarCodeItem(parts);
    }

    @Override
    public String toString() {
        return "BarCodeItem{" +
                "code='" + code + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
