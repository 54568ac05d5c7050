/*
 * Stores and fetches bitmaps keyed by an Int or a Long id; get returns null when nothing is
 * stored.
 */
package com.drabenex.extrachance.infrastructure.repository

import android.graphics.Bitmap

interface ExtraChanceImageRepository {

    operator fun get(id: Int): Bitmap?

    fun save(id: Int, image: Bitmap)
    fun save(id: Long, image: Bitmap)

    operator fun get(id: Long): Bitmap?

    fun clean()
}
