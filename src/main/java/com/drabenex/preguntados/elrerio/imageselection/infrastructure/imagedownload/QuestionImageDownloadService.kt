/*
 * Downloads a batch of question images in parallel and stores each bitmap in the ImageRepository,
 * reporting completion as one Completable.
 */
package com.drabenex.preguntados.elrerio.imageselection.infrastructure.imagedownload

import android.graphics.Bitmap

import com.drabenex.preguntados.elrerio.common.infrastructure.repository.ImageRepository
import com.drabenex.preguntados.elrerio.imageselection.core.domain.model.QuestionImage

import io.reactivex.rxjava3.core.Completable

class QuestionImageDownloadService(
    private val imageRepository: ImageRepository,
    private val imageDownloader: ImageDownloader
) {

    /**
     * merge subscribes to every download at once and completes after all of them finish. An empty
     * list completes immediately, and the first failed download ends the whole Completable with
     * that error.
     */
    fun downloadImages(questionImages: List<QuestionImage>): Completable =
        Completable.merge(toDownloadObservables(questionImages))

    // Each download stores its bitmap under the question id once it succeeds
    private fun toDownloadObservables(questionImages: List<QuestionImage>): List<Completable> =
        questionImages.map { questionImage ->
            imageDownloader.download(questionImage.imageUrl)
                .doOnSuccess { storeImage(questionImage.questionId, it) }
                .ignoreElement()
        }

    private fun storeImage(questionId: String, bitmap: Bitmap) {
        imageRepository.set(questionId, bitmap)
    }
}
