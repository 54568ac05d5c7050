/*
 * Common contract for the image share services wrapped by ShareServiceAdapter.
 */
package com.drabenex.preguntados.sharing.service

import android.content.Context
import android.graphics.Bitmap

interface ImageShareService {
    fun share(text: String, image: Bitmap, placement: String, context: Context)
}
