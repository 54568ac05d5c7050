/*
 * Caches bitmaps in an in-memory map; setting an id again replaces its earlier bitmap.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.repository

import android.graphics.Bitmap

class InMemoryImageRepository(
): ImageRepository {
    private val imagesByUrl = mutableMapOf<String, Bitmap>()


    override fun set(questionId: String, bitmap: Bitmap) {
        imagesByUrl[questionId] = bitmap
    }

    /**
     * Returns null for an id that was never set or has been removed by clear.
     */
    override fun get(questionId: String): Bitmap? {
        return imagesByUrl[questionId]
    }

    override fun clear() {
        imagesByUrl.clear()
    }
}
