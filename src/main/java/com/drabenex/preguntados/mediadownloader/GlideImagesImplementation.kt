/*
 * Sends image preloading for a game and media downloads for a question either to GlideImages or to
 * a legacy PreguntadosImagesDownloader, based on the is_glide_images_v2_enabled toggle, which
 * defaults to false. The lazy delegate reads the toggle once, on first use, so this object does
 * not see later changes to it.
 */
package com.drabenex.preguntados.mediadownloader

import android.content.Context
import com.drabenex.preguntados.datasource.dto.GameDTO
import com.drabenex.preguntados.datasource.dto.QuestionDTO
import com.drabenex.preguntados.toggles.TogglesModule

object GlideImagesImplementation {

    private val isV2Enabled by lazy {
        isV2EnabledToggle()
    }

    @JvmStatic
    @JvmOverloads
    fun preload(game: GameDTO, context: Context, legacyDownloader: PreguntadosImagesDownloader = GlideImagesDownloader(context)) {
        when {
            isV2Enabled -> GlideImages.preloadFrom(game, context)
            else -> legacyDownloader.preloadFrom(game)
        }
    }

    private fun isV2EnabledToggle(): Boolean = TogglesModule
            .getTogglesService()
            .find("is_glide_images_v2_enabled", false)
            .isEnabled

    fun download(question: QuestionDTO, context: Context, listener: IMediaDownloadListener, legacyDownloader: PreguntadosImagesDownloader) {
        when {
            isV2Enabled -> GlideImages.downloadFrom(question, context, listener)
            else -> legacyDownloader.downloadFrom(question, listener)
        }
    }

}
