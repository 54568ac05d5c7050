/*
 * Caches question bitmaps by long key in an LruCache capped at one eighth of the VM's maximum
 * heap, with sizes counted in kilobytes. Adding past the cap evicts the least recently used
 * bitmaps.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.repository;

import android.graphics.Bitmap;
import android.util.LruCache;

import kotlin.jvm.internal.Intrinsics;

public final class InMemoryQuestionImages implements InMemoryQuestionImagesContract {
    /**
     * Heap limit in kilobytes; for example, a 256 MB heap gives 262144, and cacheSize becomes
     * 32768.
     */
    private final int maxMemory = ((int) (Runtime.getRuntime().maxMemory() / ((long) 1024)));
    private final int cacheSize = (this.maxMemory / 8);
    private LruCache<Long, Bitmap> memoryCache = new LruCache<Long, Bitmap>(this.cacheSize) {
        // Entries are measured in kilobytes, like the cache size
        @Override
        protected int sizeOf(Long key, Bitmap bitmap) {
            Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
            // Integer division rounds down, so a bitmap under 1024 bytes counts as zero.
            return bitmap.getByteCount() / 1024;
        }
    };

    @Override
    public void clear() {
        this.memoryCache.evictAll();
    }

    @Override
    public Bitmap get(long key) {
        return this.memoryCache.get(Long.valueOf(key));
    }

    public final int getCacheSize() {
        return this.cacheSize;
    }

    public final int getMaxMemory() {
        return this.maxMemory;
    }

    @Override
    public void remove(long key) {
        this.memoryCache.remove(Long.valueOf(key));
    }

    @Override
    public void set(long key, Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap, "value");
        this.memoryCache.put(Long.valueOf(key), bitmap);
    }

    @Override
    public int size() {
        // Because sizeOf is overridden, LruCache.size returns the summed kilobytes of the cached
        // bitmaps, not the number of entries.
        return this.memoryCache.size();
    }
}
