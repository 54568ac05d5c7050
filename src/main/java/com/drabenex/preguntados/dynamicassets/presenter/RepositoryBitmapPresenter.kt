/*
 * Produces bitmaps for callers that need the pixels rather than a view. A drawable resource is
 * decoded directly, while a URL is fetched from Glide's cache only and awaited synchronously.
 * Remote results are reported to TrackerService with glide_source set to glide_bitmap. Any
 * ExecutionException from the load yields the decoded default resource.
 */
package com.drabenex.preguntados.dynamicassets.presenter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.drabenex.preguntados.dynamicassets.infrastructure.TrackerService
import java.util.concurrent.ExecutionException

class RepositoryBitmapPresenter(
        private val trackerService: TrackerService, private val context: Context) : BitmapPresenter {

    override fun getDefaultBitmap(defaultRemoteImage: Int): Bitmap {
        // Decodes synchronously on the calling thread with default BitmapFactory options.
        return BitmapFactory.decodeResource(context.resources, defaultRemoteImage)
    }

    override suspend fun getRemoteBitmap(
            url: String, defaultRemoteImage: Int, imageId: String): Bitmap {
        return try {
            // submit().get() blocks the calling thread until Glide finishes. The suspend modifier
            // does not change threads, so the caller must run this off the main thread.
            Glide
                .with(context)
                .asBitmap()
                .load(url)
                .onlyRetrieveFromCache(true)
                .error(defaultRemoteImage)
                .listener(object : RequestListener<Bitmap> {
                    override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                    ): Boolean {
                        // Success is tracked only for a REMOTE source. Every other source goes to
                        // the empty onOtherSource.
                        dataSource?.let {
                            it.run {
                                when (it) {
                                    DataSource.REMOTE -> trackSuccess(imageId, url)
                                    else -> onOtherSource(dataSource = it)
                                }
                            }
                        }
                        return true
                    }

                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                    ): Boolean {
                        // The failure is tracked first; get() then throws an ExecutionException and
                        // the default bitmap is returned instead.
                        trackFailure(imageId, url)
                        return true
                    }
                })
                .submit()
                .get()
        } catch (e: ExecutionException) {
            // Only ExecutionException is caught, so an interrupt or cancellation raised by get()
            // reaches the caller.
            getDefaultBitmap(defaultRemoteImage)
        }
    }

    /**
     * Empty hook for non-remote sources; it does nothing and returns.
     */
    fun onOtherSource(dataSource: DataSource) {

    }

    /**
     * Sends the shared remote-load event with glide_source set to glide_bitmap, which tells these
     * reports apart from the view-based loaders' glide_load.
     */
    fun trackSuccess(resourceId: String, url: String) {
        trackerService.trackWithParams(
                "tec_dyn_load_from_remote",
                mapOf(
                        "glide_source" to "glide_bitmap",
                        "type" to "image",
                        "resource_id" to resourceId,
                        "url" to url,
                        "status" to "success"
                )
        )
    }

    /**
     * Sends the same event and fields as trackSuccess, with status set to fail.
     */
    fun trackFailure(resourceId: String, url: String) {
        trackerService.trackWithParams(
                "tec_dyn_load_from_remote",
                mapOf(
                        "glide_source" to "glide_bitmap",
                        "type" to "image",
                        "resource_id" to resourceId,
                        "url" to url,
                        "status" to "fail"
                )
        )
    }
}
