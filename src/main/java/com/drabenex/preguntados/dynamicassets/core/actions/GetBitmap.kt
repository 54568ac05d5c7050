/*
 * Resolves a bitmap for an asset id by looking up its image URL and asking the presenter for
 * either the remote bitmap or the placeholder default. It then records a display tracking event.
 */
package com.drabenex.preguntados.dynamicassets.core.actions

import android.graphics.Bitmap

import com.drabenex.preguntados.dynamicassets.core.infrastructure.ImagesUrlRepository
import com.drabenex.preguntados.dynamicassets.infrastructure.TrackerService
import com.drabenex.preguntados.dynamicassets.presenter.BitmapPresenter

class GetBitmap(
    private val imagesUrlRepository: ImagesUrlRepository,
    private val trackerService: TrackerService,
    private val bitmapPresenter: BitmapPresenter
) {

    fun trackImageShown(id: String, url: String, remoteImage: Boolean) {
        trackerService.trackWithParams(
            "tec_dyn_show_image",
            mapOf(
                "id" to id,
                "url" to url,
                "remote_image" to remoteImage.toString()
            )
        )
    }

    /**
     * Null, empty or whitespace-only URLs fall back to the placeholder and are tracked with url
     * "none" and remote_image "false". Tracking runs only after the presenter call returns, so a
     * slow suspended load delays the event.
     */
    suspend operator fun invoke(id: String, placeholderDrawable: Int): Bitmap? {
        val url = imagesUrlRepository[id]
        return if(url.isNullOrBlank()) {
            val bitmap = bitmapPresenter.getDefaultBitmap(placeholderDrawable)
            trackImageShown(id, "none", false)
            bitmap
        } else {
            val bitmap = bitmapPresenter.getRemoteBitmap(url, placeholderDrawable, id)
            trackImageShown(id, url, true)
            bitmap
        }
    }
}
