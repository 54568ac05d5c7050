/*
 * Selects the cache key: configuration id, space name or server.
 */
package com.drabenex.ads.core.infrastructure;

public enum AdAdapterCachePolicy {
    ID,
    SPACE,
    SERVER
}
