// Replacement for OkGo 2.x's CacheMode (not served by any registry): the cache modes that the app uses.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Never read or write the cache. */
    NO_CACHE,
    /** Ask the network; when the request fails, hand on the data kept under the cache key, if not expired. */
    REQUEST_FAILED_READ_CACHE
}
