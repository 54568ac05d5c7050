/*
 * Keeps downloaded bitmaps in an in-memory map keyed by URL.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class InMemoryImageRepository implements ImageRepository {

    private final Map<String, Bitmap> imagesByUrl = new LinkedHashMap<>();

    @Override
    public Bitmap get(String imageUrl) {
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        // Returns null for a URL that was never set.
        return this.imagesByUrl.get(imageUrl);
    }

    @Override
    public void set(String imageUrl, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // A repeated URL replaces the earlier bitmap and keeps the key's original insertion
        // position in the LinkedHashMap.
        this.imagesByUrl.put(imageUrl, bitmap);
    }
}
