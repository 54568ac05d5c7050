/*
 * Keeps decoded bitmaps in memory by string id, evicting the least recently used once the total
 * size passes maxSize.
 */
package com.drabenex.tools.imageloader;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

/**
 * Memory cache implementation based in a {@link LruCache}. All the implementation details are moved to the internal
 * cache.
 */
public class MemoryCacheV2 {

    private LruCache<String, Bitmap> cache;

    public MemoryCacheV2(int maxSize) {
        cache = new LruCache<String, Bitmap>(maxSize){
            @Override
            public int sizeOf(String key, Bitmap value) {
                // Sizes are in kilobytes, so maxSize is too: a 100x100 ARGB_8888 bitmap is 40000
                // bytes, counted as 39, and anything under 1024 bytes counts as 0.
                return value.getByteCount() / 1024;
            }
        };
    }

    public void clear() {
        try {
            cache.evictAll();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public Bitmap get(String id){
        try {
            return cache.get(id);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getSize(){
        return cache.size();
    }

    /**
     * A null id or bitmap makes LruCache throw; the catch prints it and stores nothing.
     */
    public void put(String id, Bitmap bitmap){
        try {
            cache.put(id, bitmap);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
