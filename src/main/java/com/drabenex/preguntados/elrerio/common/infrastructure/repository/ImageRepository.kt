/*
 * Contract for storing, reading and clearing bitmaps keyed by question id.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.repository

import android.graphics.Bitmap

interface ImageRepository {
    fun set(questionId: String, bitmap: Bitmap)
    fun get(questionId: String): Bitmap?
    fun clear()
}
