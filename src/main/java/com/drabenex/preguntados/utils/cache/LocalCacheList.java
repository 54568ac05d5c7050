/*
 * Pairs a cached list with the user id and cache version kept by VersionableCache; unlike
 * LocalCache, setCacheData lets the list be swapped after construction.
 */
package com.drabenex.preguntados.utils.cache;

import java.util.List;

public class LocalCacheList<T> extends VersionableCache{

    private List<T> mCacheData;

    public LocalCacheList(long userId, int cacheVersion, List<T> cacheData){
        super(userId, cacheVersion);
        this.mCacheData = cacheData;
    }

    public List<T> getCacheData() {
        return mCacheData;
    }

    public void setCacheData(List<T> cacheData) {
        mCacheData = cacheData;
    }
}
