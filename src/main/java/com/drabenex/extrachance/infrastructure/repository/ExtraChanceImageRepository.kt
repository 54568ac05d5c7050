package com.drabenex.extrachance.infrastructure.repository

import android.graphics.Bitmap

/**
 * Stores bitmaps by id, with Int and Long overloads of get and save.
 */
interface ExtraChanceImageRepository {

    fun get(id: Int): Bitmap?

    fun save(id: Int, image: Bitmap)
    fun save(id: Long, image: Bitmap)

    fun get(id: Long): Bitmap?

    fun clean()
}
