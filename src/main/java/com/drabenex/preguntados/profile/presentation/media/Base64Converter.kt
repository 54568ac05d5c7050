/*
 * Turns a bitmap into a single-line Base64 string. scaleDown first resizes it so its longer side
 * is 640 pixels, then the PNG bytes of that copy are encoded.
 */
package com.drabenex.preguntados.profile.presentation.media

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

object Base64Converter {

    private const val QUALITY_PERCENTAGE = 30
    private const val DESIRED_IMAGE_SIZE = 640

    @JvmStatic
    fun convert(imageBitmap: Bitmap): String =
        ByteArrayOutputStream()
            .also { scaleDown(imageBitmap).compress(Bitmap.CompressFormat.PNG, QUALITY_PERCENTAGE, it) }
            .toByteArray()
            .let { Base64.encodeToString(it, Base64.NO_WRAP) }

    // Scales the bitmap so that its longer side becomes DESIRED_IMAGE_SIZE.
    fun scaleDown(bitmap: Bitmap): Bitmap {
        val target = DESIRED_IMAGE_SIZE.toFloat()
        // When width and height are equal, height is used. For 1920x1080 the factor is 640/1920,
        // giving 640x360. A 320x240 bitmap is enlarged to 640x480.
        val size = if (bitmap.width > bitmap.height) bitmap.width else bitmap.height
        val scaleFactor = target / size

        return Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * scaleFactor).toInt(),
            (bitmap.height * scaleFactor).toInt(),
            false
        )
    }
}
