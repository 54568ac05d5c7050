/*
 * Package-private base holding a user id and a cache version, both fixed at construction and
 * readable by the cache subclasses.
 */
package com.drabenex.preguntados.utils.cache;

abstract class VersionableCache {

    private int mCacheVersion;
    private long mUserId;

    public VersionableCache(long userId, int cacheVersion){
        mUserId = userId;
        mCacheVersion = cacheVersion;
    }

    public int getCacheVersion() {
        return mCacheVersion;
    }

    public long getUserId() {
        return mUserId;
    }

}
