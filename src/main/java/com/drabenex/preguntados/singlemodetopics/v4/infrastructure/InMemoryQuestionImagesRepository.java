/*
 * Keeps question bitmaps in one process-wide LRU cache keyed by question id. The cache budget is
 * an eighth of the VM's maximum heap and is measured in kilobytes, so least recently used images
 * are evicted once the total exceeds it. The single INSTANCE offers add, find, remove, clear and
 * size over that shared cache.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.QuestionImagesRepository;

public final class InMemoryQuestionImagesRepository implements QuestionImagesRepository {

    public static final InMemoryQuestionImagesRepository INSTANCE = new InMemoryQuestionImagesRepository();

    private static final int cacheSize;
    private static final int maxMemory;

    static {
        // Heap limit in kilobytes; a 256 MiB limit gives 262144, so cacheSize becomes 32768.
        int i = (int) (Runtime.getRuntime().maxMemory() / 1024);
        maxMemory = i;
        cacheSize = i / 8;
    }

    /**
     * Must follow the static block, because static initializers run in source order; declared
     * earlier, the cache would be built while cacheSize is still 0, which LruCache rejects.
     */
    private static LruCache<Long, Bitmap> memoryCache = INSTANCE.createMemoryCache();

    private InMemoryQuestionImagesRepository() {
    }

    private final LruCache<Long, Bitmap> createMemoryCache() {
        return new LruCache<Long, Bitmap>(cacheSize) {
            protected int sizeOfBitmap(long questionId, Bitmap bitmap) {
                // Counts kilobytes to match cacheSize; integer division makes a bitmap under 1024
                // bytes weigh 0.
                return bitmap.getByteCount() / 1024;
            }

            @Override
            public int sizeOf(Long questionId, Bitmap bitmap) {
                return sizeOfBitmap(questionId.longValue(), bitmap);
            }
        };
    }

    public void add(long questionId, Bitmap value) {
        memoryCache.put(questionId, value);
    }

    public void clear() {
        memoryCache.evictAll();
    }

    public Bitmap find(long questionId) {
        return memoryCache.get(questionId);
    }

    public void remove(long questionId) {
        memoryCache.remove(questionId);
    }

    public int size() {
        return memoryCache.size();
    }
}
