/*
 * Chooses which URLs to hand to the Glide configurator and skips any URL recorded in the
 * failed-URL repository. The failed list is read once per present call. The configurator then gets
 * the chosen URL, an optional fallback and the placeholder drawable.
 */
package com.drabenex.preguntados.avatar.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import com.drabenex.preguntados.avatar.infrastructure.repository.FailedUrlRepository
import com.drabenex.preguntados.avatar.presentation.provider.configurator.OptimizedGlideConfigurator

class AvatarImagePresenter(
    private val context: Context,
    private val failedUrlRepository: FailedUrlRepository,
    private val glideConfigurator: OptimizedGlideConfigurator
) : ImagePresenter {

    override fun present(url: String, fallbackUrl: String?, drawable: Drawable?) {
        val notLoadedImagesUrl = failedUrlRepository.get()
        // Skip urls that failed to load before
        when {
            // The primary URL failed before, so the fallback is loaded directly with no further
            // fallback; for example, with failed list [a], url a and fallback b, it loads b alone.
            notLoadedImagesUrl.contains(url) -> showFallbackImage(
                notLoadedImagesUrl,
                fallbackUrl,
                drawable
            )
            // Only the fallback failed, so the primary URL is loaded and the fallback is dropped.
            notLoadedImagesUrl.contains(fallbackUrl) -> showImage(url, null, drawable)
            else -> showImage(url, fallbackUrl, drawable)
        }
    }

    private fun showImage(url: String, fallbackUrl: String?, placeHolder: Drawable?) {
        glideConfigurator.showImage(context, url, fallbackUrl, placeHolder)
    }

    private fun showFallbackImage(
        notLoadedImagesUrls: List<String>,
        fallbackUrl: String?,
        placeHolder: Drawable?
    ) {
        // Both URLs are in the failed list, so neither is retried and an empty url is passed along
        // with the placeholder.
        if (notLoadedImagesUrls.contains(fallbackUrl)) {
            showImage("", null, placeHolder)
        } else {
            showImage(fallbackUrl ?: "", null, placeHolder)
        }
    }
}
