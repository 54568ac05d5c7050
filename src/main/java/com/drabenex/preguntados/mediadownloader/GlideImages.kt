package com.drabenex.preguntados.mediadownloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drabenex.preguntados.datasource.dto.GameDTO
import com.drabenex.preguntados.datasource.dto.QuestionDTO

/**
 * The second image loader (toggle is_glide_images_v2_enabled): each image question's picture is
 * loaded by Glide on its own request, at the resolution that PreguntadosUrlGenerator picks for the
 * display, so one load never clears another.
 */
object GlideImages {

    /**
     * Puts in Glide's cache the pictures of every image question of the game's spins: each spin
     * question, its backup and its power-up question.
     */
    fun preloadFrom(game: GameDTO, context: Context) {
        val urlGenerator = PreguntadosUrlGenerator(context)
        game.spinsData?.spins.orEmpty()
            .flatMap { it.questions.orEmpty() }
            .flatMap { listOf(it.question, it.backupQuestion, it.powerupQuestion) }
            .filter { it != null && it.haveMediaToDownload() }
            .forEach { Glide.with(context).asBitmap().load(urlGenerator.generateUrlFrom(it)).preload() }
    }

    /**
     * Loads the question's picture and reports it to the listener; a question without a picture
     * reports nothing.
     */
    fun downloadFrom(question: QuestionDTO, context: Context, listener: IMediaDownloadListener) {
        if (!question.haveMediaToDownload()) return
        listener.onMediaDownloadStarted()
        Glide.with(context).asBitmap().load(PreguntadosUrlGenerator(context).generateUrlFrom(question))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    listener.onImageDownloadSuccess(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    listener.onMediaDownloadFailure()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }
}
