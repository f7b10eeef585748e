package com.zalviria.sdk;

/**
 * The encodings a JsonFactory generator can write.
 */
public enum JsonEncoding {
    UTF8("UTF-8");

    private final String javaName;

    JsonEncoding(String javaName) {
        this.javaName = javaName;
    }

    public String getJavaName() {
        return javaName;
    }
}
