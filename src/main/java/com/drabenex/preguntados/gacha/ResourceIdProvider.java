/*
 * Looks up Android resource ids by type and name through Resources.getIdentifier, caching found
 * ids in an LRU cache of up to 500 entries shared by every instance.
 */
package com.drabenex.preguntados.gacha;

import android.content.Context;
import android.content.res.Resources;

import androidx.collection.LruCache;

public class ResourceIdProvider {

    public final static String STRING = "string";
    /**
     * Static, so the first constructor call creates it and later instances reuse it.
     */
    private static LruCache<String, Integer> mIdsCache;

    private static final int sCacheEntriesSize = 500;

    public @interface ResourceType {
    }

    public ResourceIdProvider() {
        if (mIdsCache == null) {
            mIdsCache = new LruCache<>(sCacheEntriesSize);
        }
    }

    public final Integer resolveResourceId(Context context, String resourceName, String idName) {
        return context.getResources().getIdentifier(idName, resourceName, context.getPackageName());
    }

    public int getResourceId(Context context, @ResourceType String resourceName, String idName) throws Resources.NotFoundException {
        // The cache key joins the type and the name, so each type keeps its own ids.
        String key = resourceName + "/" + idName;
        Integer id = mIdsCache.get(key);
        if (id == null) {
            id = resolveResourceId(context, resourceName, idName);
            // getIdentifier returns 0 when nothing matches; such misses throw and are not cached,
            // so each retry queries resources again.
            if (id == 0)
                throw new Resources.NotFoundException("No existe el recurso para el tipo \"" + resourceName + "\" con nombre " + idName);
            mIdsCache.put(key, id);
        }
        return id;
    }

}
