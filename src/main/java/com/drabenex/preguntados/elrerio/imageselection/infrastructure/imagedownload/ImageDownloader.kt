/*
 * Loads one image URL as a Bitmap through Glide and exposes it as an RxJava Single. download holds
 * off the work until something subscribes. performDownload starts the Glide request into a
 * CustomTarget, and emitResult passes the target's callback on to the emitter.
 */
package com.drabenex.preguntados.elrerio.imageselection.infrastructure.imagedownload

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload.ImageDownloadFailedException

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

class ImageDownloader(context: Context) {
    /**
     * Only the application context is kept, so Glide requests are tied to the application rather
     * than to an activity's lifecycle.
     */
    private val applicationContext = context.applicationContext

    /**
     * Each subscription starts its own Glide load; nothing runs until subscribe is called.
     */
    fun download(imageUrl: String): Single<Bitmap> =
        Single.create { subscribeDownload(imageUrl, it) }

    private fun subscribeDownload(imageUrl: String, singleEmitter: SingleEmitter<Bitmap>) {
        performDownload(imageUrl) {
            emitResult(singleEmitter, it)
        }
    }

    private fun performDownload(imageUrl: String, onResult: (Result<Bitmap>) -> Unit) {
        Glide.with(applicationContext)
            .asBitmap()
            .load(imageUrl)
            .into(object : CustomTarget<Bitmap>() {

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    onResult(Result.success(resource))
                }

                // Glide's own error is not passed on; every failure comes out as
                // ImageDownloadFailedException.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    onResult(Result.failure(ImageDownloadFailedException()))
                }

                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
    }

    private fun emitResult(
        singleEmitter: SingleEmitter<Bitmap>,
        outcome: Result<Bitmap>
    ) {
        outcome.onSuccess { singleEmitter.onSuccess(it) }
        outcome.onFailure { singleEmitter.onError(it) }
    }
}
