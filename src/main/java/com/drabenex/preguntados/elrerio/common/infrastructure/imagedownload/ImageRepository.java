/*
 * Stores and looks up downloaded bitmaps, keyed by their image URL.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload;

import android.graphics.Bitmap;

public interface ImageRepository {
    Bitmap get(String imageUrl);

    void set(String imageUrl, Bitmap bitmap);
}
