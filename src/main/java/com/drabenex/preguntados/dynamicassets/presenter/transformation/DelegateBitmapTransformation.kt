/*
 * Adapts a Transformation to Glide's BitmapTransformation. transform passes the bitmap straight to
 * the wrapped transformation and ignores the pool and the target size. Equality, hash and disk
 * cache key all come from one id built from the wrapped key.
 */
package com.drabenex.preguntados.dynamicassets.presenter.transformation

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.charset.Charset
import java.security.MessageDigest

class DelegateBitmapTransformation(private val transformation: Transformation) : BitmapTransformation() {

    /**
     * Two instances whose wrapped transformations share a key compare equal and share cached
     * results, so the key must differ whenever the output differs.
     */
    private val id = "$ID_PREFIX.${transformation.key}"

    override fun equals(other: Any?): Boolean = other is DelegateBitmapTransformation && id == other.id

    override fun hashCode(): Int = id.hashCode()

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        transformation.invoke(toTransform)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(id.toByteArray(Charset.forName("UTF-8")))
    }

    companion object {

        private const val ID_PREFIX = "com.drabenex.preguntados.dynamicassets.presenter.transformation.DelegateBitmapTransformation"
    }
}
