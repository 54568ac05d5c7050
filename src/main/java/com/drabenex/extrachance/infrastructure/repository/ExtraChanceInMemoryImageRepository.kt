/*
 * Keeps at most one bitmap, because every save clears the map first, so a get for an earlier id
 * returns null.
 */
package com.drabenex.extrachance.infrastructure.repository

import android.graphics.Bitmap

class ExtraChanceInMemoryImageRepository : ExtraChanceImageRepository {

    private val imagesById = mutableMapOf<Int, Bitmap>()

    override fun get(id: Int): Bitmap? {
        return imagesById[id]
    }

    override fun save(id: Int, image: Bitmap) {
        this.clean()
        imagesById[id] = image
    }

    /**
     * toInt keeps the low 32 bits, so 4294967297L is stored and read as id 1.
     */
    override fun get(id: Long) = get(id.toInt())
    override fun save(id: Long, image: Bitmap) = save(id.toInt(), image)

    override fun clean() {
        imagesById.clear()
    }
}
