/*
 * Holds a mutable width and height pair, with a shared DEFAULT of 230.2 by 22.0.
 */
package com.zalviria.sdk;

public final class PageSize {
    public static PageSize DEFAULT = new PageSize(230.2d, 22.0d);
    public double width;
    public double height;

    private PageSize(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
