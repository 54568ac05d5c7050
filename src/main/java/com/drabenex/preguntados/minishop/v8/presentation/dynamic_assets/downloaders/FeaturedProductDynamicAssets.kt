/*
 * Preloads and displays the dynamic assets for Feature.MINISHOP_FEATURED_PRODUCTS, choosing a path
 * from a toggle read once. When the toggle is on, preload, the finished check and image display
 * all go to DynamicAssetsModule. When it is off, a local AssetsProvider does the work, and this
 * object keeps its own PreloadStatus, guarded by a Mutex on Dispatchers.IO. Each local outcome is
 * reported to the MiniShopTracker given to preload.
 */
package com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.downloaders

import android.widget.ImageView
import com.drabenex.preguntados.dynamicassets.DynamicAssetsModule
import com.drabenex.preguntados.dynamicassets.Feature
import com.drabenex.preguntados.dynamicassets.infrastructure.AssetsProvider
import com.drabenex.preguntados.minishop.v8.infrastructure.tracker.MiniShopTracker
import com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.PreloadStatus
import com.drabenex.preguntados.toggles.TogglesModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal object FeaturedProductDynamicAssets {

    /**
     * This is set on each preload call and read by trackStatus, so tracking before the first
     * preload would throw UninitializedPropertyAccessException.
     */
    private lateinit var preloadTracker: MiniShopTracker
    /**
     * It has no replay, so only collectors already suspended in first() receive the completion
     * signal.
     */
    private val preloadFinishedFlow = MutableSharedFlow<Unit>()
    private val preloadMutex = Mutex()
    /**
     * It is only consulted on the local path and moves from PENDING to IN_PROGRESS to FINISHED, or
     * back to PENDING after a failure or cancellation.
     */
    private var preloadStatus = PreloadStatus.PENDING

    private val miniShopFeaturedDynamicAssetProvider by lazy { createProvider() }
    /**
     * Because this is lazy, the toggle is read once and the chosen path stays fixed for the life
     * of the object, even if the toggle later changes.
     */
    private val isMultipleDynamicAssetsEnabled by lazy { isMultiplePreloadEnabled() }

    fun isMultiplePreloadEnabled(): Boolean {
        return TogglesModule.getTogglesService().find(togglesKey, false).isEnabled
    }

    fun createProvider(): AssetsProvider {
        return DynamicAssetsModule.getCoroutineProvider(Feature.MINISHOP_FEATURED_PRODUCTS)
    }

    /**
     * This is the failure outcome; it is tracked and then returned so preload can assign it, which
     * leaves the preload retryable.
     */
    private fun markPending(): PreloadStatus {
        val status = PreloadStatus.PENDING
        trackStatus(status)
        return status
    }

    private fun markFinished(): PreloadStatus {
        val status = PreloadStatus.FINISHED
        trackStatus(status)
        return status
    }

    private val provider get() = miniShopFeaturedDynamicAssetProvider

    private val isMultipleEnabled get() = isMultipleDynamicAssetsEnabled

    fun isPreloadFinished(): Boolean {
        return if (isMultipleEnabled) {
            DynamicAssetsModule.isPreloadFinished(Feature.MINISHOP_FEATURED_PRODUCTS)
        } else {
            preloadStatus == PreloadStatus.FINISHED
        }
    }

    private fun trackStatus(status: PreloadStatus) {
        preloadTracker.trackPreloadStatus(trackStatusName, status)
    }

    suspend fun preload(preloadTracker: MiniShopTracker) {
        this.preloadTracker = preloadTracker
        if (isMultipleEnabled) {
            DynamicAssetsModule.preload(Feature.MINISHOP_FEATURED_PRODUCTS)
        } else if (!isPreloadFinished()) {
            withContext(Dispatchers.IO) { preloadMutex.withLock {
                if (preloadStatus == PreloadStatus.FINISHED) return@withLock
                if (preloadStatus == PreloadStatus.IN_PROGRESS) {
                    // Another preload is running: wait until it signals completion
                    preloadFinishedFlow.first()
                } else {
                    preloadStatus = PreloadStatus.IN_PROGRESS
                    // For example, when a first call succeeds, the status becomes FINISHED and
                    // ("minishopfeaturedproducts", FINISHED) is tracked; a later call returns at
                    // the isPreloadFinished check without touching the provider.
                    preloadStatus = try {
                        provider.preload()
                        markFinished()
                    } catch (e: CancellationException) {
                        preloadStatus = PreloadStatus.PENDING
                        throw e
                    } catch (e: Throwable) {
                        markPending()
                    }
                    preloadFinishedFlow.emit(Unit)
                }
            } }
        }
    }

    /**
     * This routes to the same backend that preload used, because both read the same cached toggle.
     */
    fun showImage(imageView: ImageView, id: String, size: Int) {
        if (isMultipleEnabled) {
            DynamicAssetsModule.showImage(Feature.MINISHOP_FEATURED_PRODUCTS, imageView, id, size)
        } else {
            provider.showImage(imageView, id, size)
        }
    }

    private const val togglesKey = "is_dynamic_assets_multiple_preload_enabled"
    private const val trackStatusName = "minishopfeaturedproducts"
}
