/*
 * Caches question bitmaps by question id in an LruCache sized to one eighth of the heap limit,
 * evicting the least recently used images once their total size passes that budget.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository;

import android.graphics.Bitmap;
import android.util.LruCache;

import kotlin.jvm.internal.Intrinsics;

public final class InMemoryQuestionImages implements InMemoryQuestionImagesContract {
    // Sizes are measured in kilobytes
    private final int maxMemory = ((int) (Runtime.getRuntime().maxMemory() / 1024));
    /**
     * For example, a 256 MB heap limit gives maxMemory 262144 KB and a cache of 32768 KB.
     */
    private final int cacheSize = (this.maxMemory / 8);
    private LruCache<Long, Bitmap> memoryCache = new LruCache<Long, Bitmap>(this.cacheSize) {
        @Override
        protected int sizeOf(Long questionId, Bitmap bitmap) {
            Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
            // Size is in KB to match the unit of cacheSize; integer division makes a bitmap under
            // 1 KB count as 0.
            return bitmap.getByteCount() / 1024;
        }
    };

    public final int getCacheSize() {
        return this.cacheSize;
    }

    @Override
    public int size() {
        // With sizeOf overridden, LruCache.size reports the summed sizes in kilobytes, not the
        // number of images.
        return this.memoryCache.size();
    }

    @Override
    public void clear() {
        this.memoryCache.evictAll();
    }

    @Override
    public Bitmap get(long questionId) {
        return this.memoryCache.get(Long.valueOf(questionId));
    }

    @Override
    public void remove(long questionId) {
        this.memoryCache.remove(Long.valueOf(questionId));
    }

    @Override
    public void set(long questionId, Bitmap value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.memoryCache.put(Long.valueOf(questionId), value);
    }
}
