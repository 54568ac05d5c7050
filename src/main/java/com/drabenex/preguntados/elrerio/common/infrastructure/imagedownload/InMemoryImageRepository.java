package com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload;

import android.graphics.Bitmap;

import f.e0.d.m;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unbounded map cache. Entries stay until this instance is dropped.
 */
public final class InMemoryImageRepository implements ImageRepository {

    private final Map<String, Bitmap> imagesByUrl = new LinkedHashMap<>();

    @Override
    public Bitmap get(String imageUrl) {
        m.b(imageUrl, "imageUrl");
        // Returns null for a URL that was never stored.
        return this.imagesByUrl.get(imageUrl);
    }

    @Override
    public void set(String imageUrl, Bitmap bitmap) {
        m.b(imageUrl, "imageUrl");
        m.b(bitmap, "bitmap");
        // Storing the same URL again replaces the earlier bitmap.
        this.imagesByUrl.put(imageUrl, bitmap);
    }
}
