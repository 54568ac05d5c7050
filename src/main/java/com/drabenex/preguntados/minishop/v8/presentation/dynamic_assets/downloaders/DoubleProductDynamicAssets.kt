/*
 * Loads and shows the double-product mini shop assets (backgrounds, images and texts) as a
 * DynamicAssets implementation. A toggle is read once and then picks the path for every call. When
 * it is on, preload, status checks and each show call go to DynamicAssetsModule for
 * MINISHOP_DOUBLE_PRODUCT. When it is off, a dedicated provider is used: a mutex serializes
 * preload, preloadStatus records progress, and a shared flow signals the end of each attempt.
 * preload must run first, because it sets the tracker that markPending, markFinished and
 * trackStatus need.
 */
package com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.downloaders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drabenex.preguntados.dynamicassets.DynamicAssetsModule
import com.drabenex.preguntados.dynamicassets.Feature
import com.drabenex.preguntados.dynamicassets.infrastructure.AssetsProvider
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Gradient
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Text
import com.drabenex.preguntados.minishop.v8.infrastructure.tracker.MiniShopTracker
import com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.DynamicAssets
import com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.PreloadStatus
import com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.dto.TextDTO
import com.drabenex.preguntados.toggles.TogglesModule
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object DoubleProductDynamicAssets : DynamicAssets {

    private lateinit var preloadTracker: MiniShopTracker

    /**
     * Emits once per finished local attempt, success or failure, to wake callers waiting in the
     * IN_PROGRESS branch.
     */
    internal val preloadFinishedFlow = MutableSharedFlow<Unit>()

    private val preloadMutex = Mutex()

    /**
     * PENDING before any attempt and after a failure or cancellation, IN_PROGRESS while the
     * provider loads, FINISHED after success; only preload writes it.
     */
    internal var preloadStatus: PreloadStatus = PreloadStatus.PENDING
        private set

    private val miniShopDynamicAssetProvider by lazy { createMiniShopProvider() }
    /**
     * The toggle is read on first use and then kept, so every later call takes the same path.
     */
    private val multipleDynamicAssetsEnabled by lazy { readMultiplePreloadToggle() }

    private fun readMultiplePreloadToggle(): Boolean =
        TogglesModule.getTogglesService()
            .find("is_dynamic_assets_multiple_preload_enabled", false).isEnabled()

    private fun createMiniShopProvider(): AssetsProvider {
        return DynamicAssetsModule.getCoroutineProvider(Feature.MINISHOP_DOUBLE_PRODUCT)
    }

    /**
     * Tracks PENDING and returns it; preload stores that return value as the status after a failed
     * attempt.
     */
    fun markPending() = PreloadStatus.PENDING.also {
        trackStatus(it)
    }

    fun markFinished() = PreloadStatus.FINISHED.also {
        trackStatus(it)
    }

    fun getMiniShopProvider(): AssetsProvider = miniShopDynamicAssetProvider

    fun isMultipleDynamicAssetsEnabled(): Boolean = multipleDynamicAssetsEnabled

    fun trackStatus(status: PreloadStatus) {
        preloadTracker.trackPreloadStatus("minishop_double_product", status)
    }

    /**
     * When the toggle is on, the module's own state decides and the local preloadStatus is not
     * consulted.
     */
    override fun isPreloadFinished() =
        if (isMultipleDynamicAssetsEnabled()) {
            DynamicAssetsModule.isPreloadFinished(Feature.MINISHOP_DOUBLE_PRODUCT)
        } else preloadStatus == PreloadStatus.FINISHED

    suspend fun preload(preloadTracker: MiniShopTracker) {
        this.preloadTracker = preloadTracker

        if (isMultipleDynamicAssetsEnabled()) {
            DynamicAssetsModule.preload(Feature.MINISHOP_DOUBLE_PRODUCT)
        } else {
            preloadMutex.withLock {
            // This check runs while the lock is held, so a second caller arriving after success
            // returns here without touching the provider.
            if (isPreloadFinished()) return

            withContext(Dispatchers.IO) {
                when (preloadStatus) {
                    // Another caller is already preloading; wait until it finishes.
                    PreloadStatus.IN_PROGRESS -> preloadFinishedFlow.first()
                    else -> {
                        preloadStatus = PreloadStatus.IN_PROGRESS
                        // runCatching maps a successful provider preload to FINISHED and any
                        // ordinary exception to PENDING, and both outcomes are tracked.
                        preloadStatus = runCatching {
                            getMiniShopProvider().preload()
                        }.onFailure {
                            // A cancelled preload resets the status to PENDING and rethrows
                            // without tracking, so the cancellation still reaches the caller and
                            // no emit happens.
                            if (it is CancellationException) {
                                preloadStatus = PreloadStatus.PENDING
                                throw it
                            }
                        }
                            .fold(
                                onSuccess = { markFinished() },
                                onFailure = { markPending() })
                        // Runs after either outcome, so waiters resume on failure as well and can
                        // then check isPreloadFinished.
                        preloadFinishedFlow.emit(Unit)
                    }
                }
            }
            }
        }
    }

    override fun showGradient(
        view: View,
        id: String,
        colorTop: String,
        colorBottom: String,
    ) {
        // The bottom color goes before the top color, and the top color is passed twice. For
        // example, top "#FFFFFF" and bottom "#000000" give Gradient(id, "#000000", "#FFFFFF",
        // "#FFFFFF").
        val gradient = Gradient(
            id,
            colorBottom,
            colorTop,
            colorTop
        )
        // Both branches receive the same Gradient and id, so only the rendering backend differs.
        if (isMultipleDynamicAssetsEnabled()) {
            DynamicAssetsModule.showBackgroundGradient(
                Feature.MINISHOP_DOUBLE_PRODUCT,
                view,
                id,
                gradient
            )
        } else {
            getMiniShopProvider().showBackgroundGradient(view, id, gradient)
        }
    }

    override fun showImage(imageView: ImageView, id: String, defaultRes: Int) {
        if (isMultipleDynamicAssetsEnabled()) {
            DynamicAssetsModule.showImage(Feature.MINISHOP_DOUBLE_PRODUCT, imageView, id, defaultRes)
        } else {
            getMiniShopProvider().showImage(imageView, id, defaultRes)
        }
    }

    override fun showText(textView: TextView, id: String, defaultText: TextDTO) {
        // Only the DTO's id and text are carried into Text. The id parameter separately names the
        // asset slot and is passed alongside it.
        val text = Text(defaultText.id, defaultText.text)
        if (isMultipleDynamicAssetsEnabled()) {
            DynamicAssetsModule.showText(Feature.MINISHOP_DOUBLE_PRODUCT, textView, id, text)
        } else {
            getMiniShopProvider().showText(textView, id, text)
        }
    }
}
