/*
 * Drives image display for an asset id. A non-blank URL from the repository goes to the presenter
 * as a remote image; otherwise the placeholder is shown. Each outcome is tracked with the
 * tec_dyn_show_image event.
 */
package com.drabenex.preguntados.dynamicassets.core.actions

import com.drabenex.preguntados.dynamicassets.core.infrastructure.ImagesUrlRepository
import com.drabenex.preguntados.dynamicassets.infrastructure.TrackerService
import com.drabenex.preguntados.dynamicassets.presenter.ImagePresenter

class GetImageUrl(
    private val imagesUrlRepository: ImagesUrlRepository,
    private val trackerService: TrackerService,
    private val imagePresenter: ImagePresenter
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
     * Whitespace-only URLs count as missing through takeIf. Because trackImageShown returns Unit,
     * the let block never yields null, so run executes only when the URL is missing or blank.
     */
    operator fun invoke(id: String, placeholderDrawable: Int) {
        imagesUrlRepository[id]?.takeIf { it.isNotBlank() }?.let { url ->
            imagePresenter.showRemoteImage(url, placeholderDrawable, id)
            trackImageShown(id, url, true)
        } ?: run {
            imagePresenter.showDefaultImage(placeholderDrawable)
            trackImageShown(id, "none", false)
        }
    }
}
