/*
 * Prefetches banner, pill, game-mode and event images with Glide and exposes each download as an
 * RxJava Completable. Each downloadImage overload wraps a private loader. The loader builds a
 * bitmap request with the shared disk-caching options, attaches a listener that completes or fails
 * the emitter, and submits the request. The submitted FutureTarget is registered as the emitter's
 * cancellable, so disposing the Completable clears the Glide request on the main thread. The
 * bitmap itself is never handed back; callers only learn whether it landed in Glide's cache.
 */
package com.drabenex.placements.infrastructure.service

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.drabenex.placements.domain.model.Banner
import com.drabenex.placements.domain.model.Event
import com.drabenex.placements.domain.model.GameMode
import com.drabenex.placements.domain.service.ImageDownloader
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import android.os.Handler
import android.os.Looper

internal class GlideImageDownloader(private val context: Context) : ImageDownloader {

    /**
     * Built once on first use and then shared by every request this downloader makes.
     */
    private val requestOptions: RequestOptions by lazy { createRequestOptions() }

    /**
     * Nothing is requested until subscription, and each new subscription issues its own Glide
     * request.
     */
    override fun downloadImage(banner: Banner): Completable = Completable.create {
        loadBannerImage(banner, it)
    }

    /**
     * The string itself is the model handed to Glide, so it is loaded exactly as given.
     */
    override fun downloadImage(pill: String): Completable = Completable.create {
        loadPillImage(pill, it)
    }

    override fun downloadImage(gameMode: GameMode): Completable = Completable.create {
        loadGameModeImage(gameMode, it)
    }

    override fun downloadImage(event: Event): Completable = Completable.create {
        loadEventImage(event, it)
    }

    /**
     * Completion is driven only by the listener; the FutureTarget returned by submit is kept just
     * so it can be cleared on dispose.
     */
    private fun loadBannerImage(banner: Banner, emitter: CompletableEmitter) {
        Glide.with(context)
            .asBitmap()
            .load(banner.imageURL)
            .apply(requestOptions)
            .listener(
                createRequestListener(
                    resource = {
                        logDownloadSuccess("Download OK: ${banner.imageURL}")
                        emitter.onComplete()
                    },
                    error =  {
                        logDownloadFailure("Failed to download: ${banner.imageURL}")
                        emitter.onError(RuntimeException())
                    }
                )
            )
            .submit().also { clearOnDispose(it, emitter) }
    }

    private fun loadPillImage(pill: String, emitter: CompletableEmitter) {
        Glide.with(context)
            .asBitmap()
            .load(pill)
            .apply(requestOptions)
            .listener(
                createRequestListener(
                    resource = {
                        logDownloadSuccess("Download OK: $pill")
                        emitter.onComplete()
                    },
                    error =  {
                        logDownloadFailure("Failed to download: $pill")
                        emitter.onError(RuntimeException())
                    }
                )
            )
            .submit().also { clearOnDispose(it, emitter) }
    }

    /**
     * Log messages use the game mode's name rather than its URL; the request itself still loads
     * imageURL.
     */
    private fun loadGameModeImage(gameMode: GameMode, emitter: CompletableEmitter) {
        Glide.with(context)
            .asBitmap()
            .load(gameMode.imageURL)
            .apply(requestOptions)
            .listener(
                createRequestListener(
                    resource = {
                        logDownloadSuccess("Download OK: ${gameMode.name} image")
                        emitter.onComplete()
                    },
                    error =  {
                        logDownloadFailure("Failed to download: ${gameMode.name} image")
                        emitter.onError(RuntimeException())
                    }
                )
            )
            .submit().also { clearOnDispose(it, emitter) }
    }

    /**
     * Same flow as the game-mode loader, with the event's name in the log messages.
     */
    private fun loadEventImage(event: Event, emitter: CompletableEmitter) {
        Glide.with(context)
            .asBitmap()
            .load(event.imageURL)
            .apply(requestOptions)
            .listener(
                createRequestListener(
                    resource = {
                        logDownloadSuccess("Download OK: ${event.name} image")
                        emitter.onComplete()
                    },
                    error =  {
                        logDownloadFailure("Failed to download: ${event.name} image")
                        emitter.onError(RuntimeException())
                    }
                )
            )
            .submit().also { clearOnDispose(it, emitter) }
    }

    /**
     * Adapts two plain callbacks into a Glide listener. A failed load runs error, and a ready
     * bitmap runs resource.
     */
    private fun createRequestListener(
        resource: () -> Unit,
        error: () -> Unit
    ): RequestListener<Bitmap> {
        return object : RequestListener<Bitmap> {

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: com.bumptech.glide.request.target.Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                error.invoke()
                // Returning true marks the failure as handled, so Glide does not pass it on to the
                // target.
                return true
            }

            override fun onResourceReady(
                bitmap: Bitmap,
                model: Any,
                target: com.bumptech.glide.request.target.Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                resource.invoke()
                // Returning true likewise stops Glide from delivering the bitmap to the target;
                // only the emitter is notified.
                return true
            }
        }
    }

    /**
     * DiskCacheStrategy.ALL stores both the original data and the decoded resource on disk, so a
     * later load of the same URL can be served from cache.
     */
    private fun createRequestOptions(): RequestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)

    private fun clearOnDispose(target: FutureTarget<Bitmap>, emitter: CompletableEmitter) {
        // Runs when the subscriber disposes. The clear is posted to the main looper because
        // Glide's RequestManager.clear must run on the main thread, while disposal may happen on
        // any thread.
        emitter.setCancellable {
            Handler(Looper.getMainLooper()).post { Glide.with(context).clear(target) }
        }
    }

    private fun logDownloadSuccess(message: String) {
    }

    private fun logDownloadFailure(message: String) {
    }

}
