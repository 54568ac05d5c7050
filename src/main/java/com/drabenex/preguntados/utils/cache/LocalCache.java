/*
 * Pairs one cached value with the user id and cache version stored by VersionableCache; the value
 * has no setter.
 */
package com.drabenex.preguntados.utils.cache;

public class LocalCache<T> extends VersionableCache{

    private T mCacheData;

    public LocalCache(long userId, int cacheVersion, T cacheData){
        super(userId, cacheVersion);
        this.mCacheData = cacheData;
    }

    public T getCacheData() {
        return mCacheData;
    }
}
