/*
 * Pre-downloads the images of an Assets set into Glide's cache, then resolves each image id to its
 * cached file path. populate starts one coroutine per image and waits for all of them. Each
 * download turns Glide's listener callbacks into a suspending call and sends a tracking event
 * tagged with the feature. getAssetsPaths reads only from the cache, so it finds paths only for
 * images that populate, or an earlier load, has already stored.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.repository

import android.annotation.SuppressLint
import android.content.Context
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.drabenex.errortracker.ErrorTracker
import com.drabenex.preguntados.dynamicassets.core.infrastructure.ImageCacheRepository
import com.drabenex.preguntados.dynamicassets.infrastructure.TrackerService
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Assets
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Image
import com.bumptech.glide.load.DataSource
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import com.bumptech.glide.load.engine.GlideException
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * CheckResult is suppressed because downloadImage throws away the target that submit() returns and
 * learns of completion through the listener instead.
 */
@SuppressLint("CheckResult")
class GlideCacheRepository(
    private val context: Context,
    private val trackerService: TrackerService,
    private val feature: String
) : ImageCacheRepository {

    override suspend fun populate(assets: Assets) {
        // coroutineScope returns only after every launched download has finished. If one download
        // resumes with an exception, the remaining downloads are cancelled and populate rethrows
        // it. With three images, three downloads run at the same time.
        coroutineScope {
            assets.images.forEach { image ->
                launch {
                    downloadImage(image)
                }
            }
        }
    }

    private suspend fun downloadImage(image: Image) {
        // Suspends until a listener callback resumes the continuation once.
        suspendCancellableCoroutine<Unit> { continuation ->
            Glide.with(context)
                .downloadOnly()
                .load(image.url)
                .listener(object : RequestListener<File> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<File>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The isActive check skips callbacks that arrive after the coroutine was
                        // cancelled or already resumed, because resuming a second time would
                        // throw.
                        if (continuation.isActive) {
                            trackFailedPreload(image)
                            ErrorTracker.track(Throwable(e))
                            // The Glide error, which may be null, becomes the cause of a new
                            // Throwable.
                            continuation.resumeWithException(Throwable(e))
                        }
                        return true
                    }

                    override fun onResourceReady(
                        resource: File,
                        model: Any,
                        target: Target<File>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (continuation.isActive) {
                            // A REMOTE fetch and a RESOURCE_DISK_CACHE hit are tracked under
                            // different event names. Any other source, such as MEMORY_CACHE or
                            // DATA_DISK_CACHE, is not tracked but still resumes successfully.
                            dataSource?.apply {
                                when (this) {
                                    DataSource.REMOTE -> trackRemotePreloadSuccess(image)
                                    DataSource.RESOURCE_DISK_CACHE -> trackCachePreload(image)
                                    else -> logUnknownSource(this)
                                }
                            }
                            continuation.resume(Unit)
                        }
                        return true
                    }
                })
                .submit()
        }
    }

    private fun logUnknownSource(dataSource: DataSource) {
        // Intentionally empty: other data sources are not tracked
    }

    private fun trackFailedPreload(image: Image) {
        // Uses the same event name as the remote success event; only the status parameter, failed
        // or success, tells them apart.
        trackerService.trackWithParams(
            "tec_dyn_preload_from_remote",
            getTrackParams(image, "failed")
        )
    }

    private fun trackRemotePreloadSuccess(image: Image) {
        trackerService.trackWithParams(
            "tec_dyn_preload_from_remote", getTrackParams(
                image,
                "success"
            )
        )
    }

    private fun trackCachePreload(image: Image) {
        trackerService.trackWithParams(
            "tec_dyn_preload_from_cache",
            getTrackParams(image, "success")
        )
    }

    /**
     * Builds the parameters for every tracking event: the repository's feature, the fixed type
     * image, the image id and the given status.
     */
    private fun getTrackParams(image: Image, status: String): Map<String, String> {
        return mapOf(
            "feature" to feature,
            "type" to "image",
            "resource_id" to image.id,
            "status" to status
        )
    }

    override fun getAssetsPaths(assets: Assets): Map<String, String> {
        // Looks up images one at a time on the calling thread; when two images share an id, the
        // path of the later one wins.
        return assets.images.associate { image -> image.id to getImagePath(image.url) }
    }

    private fun getImagePath(url: String): String {
        // onlyRetrieveFromCache keeps this request off the network, and submit().get() waits on
        // the calling thread for the cached File, whose absolute path is returned.
        return Glide.with(context).downloadOnly()
            .load(url)
            .onlyRetrieveFromCache(true)
            .listener(object : RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>,
                    isFirstResource: Boolean
                ): Boolean {
                    return true
                }

                override fun onResourceReady(
                    resource: File,
                    model: Any,
                    target: Target<File>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    return true
                }
            }).submit().get().absolutePath
    }

}
