package com.drabenex.preguntados.dynamicassets.presenter.transformation

import android.graphics.Bitmap

/**
 * A change applied to a loaded bitmap; key names it in Glide's caches (DelegateBitmapTransformation).
 */
interface Transformation {
    val key: String

    operator fun invoke(bitmap: Bitmap): Bitmap
}
