/*
 * Holds at most 20 string pairs in a lazily created LruCache. On read it drops every entry once
 * more than 12 hours have passed since the last successful put.
 */
package com.zalviria.sdk;

import android.util.LruCache;

public final class ExpiringCache {

    private LruCache<String, String> cache;
    /**
     * Starts at construction, so a cache that is never written expires 12 hours after creation.
     * evictAll leaves it unchanged, so every get after expiry evicts again until the next put.
     */
    private long lastUpdated = System.currentTimeMillis();

    public ExpiringCache() {

    }

    public final String get(String url) {
        if (cache == null) {
            cache = new LruCache<>(20);
        }

        // entries are dropped once 12 hours have passed since the last put
        if (System.currentTimeMillis() > lastUpdated + 43200000L) {
            cache.evictAll();
        }

        return cache.get(url);
    }

    public final void put(String url, String metaData) {

        // Null keys or values are skipped and don't refresh lastUpdated; LruCache itself rejects
        // nulls.
        if (url != null && metaData != null) {
            if (cache == null) {
                cache = new LruCache<>(20);
            }

            cache.put(url, metaData);
            lastUpdated = System.currentTimeMillis();
        }
    }
}
