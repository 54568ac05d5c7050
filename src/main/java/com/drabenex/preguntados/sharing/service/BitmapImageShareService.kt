/*
 * Shares an image with the text unchanged and no tracking link. It saves the bitmap to a file and
 * hands the path to ShareService with an empty replacement bundle.
 */
package com.drabenex.preguntados.sharing.service

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.drabenex.preguntados.sharing.ImageContent

class BitmapImageShareService(private val sharingImageSaver: SharingImageSaver,
    private val shareService: ShareService): ImageShareService {

    override fun share(text: String, image: Bitmap, placement: String, context: Context) {
        // Nothing is shared if save returns null.
        sharingImageSaver.save(image, context)?.let { path ->
            val imageContent = ImageContent(text, path, placement)
            shareService.shareImage(imageContent, Bundle())
        }
    }
}
