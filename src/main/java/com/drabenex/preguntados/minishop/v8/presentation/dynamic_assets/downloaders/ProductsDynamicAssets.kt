/*
 * Preloads and displays the dynamic assets for Feature.PRODUCTS, either through
 * DynamicAssetsModule when a toggle read once is on, or through a local AssetsProvider with its
 * own PreloadStatus. On the local path, a synchronized block lets one caller at a time claim the
 * IN_PROGRESS state. That caller runs the provider on Dispatchers.IO and then emits on a replaying
 * flow. A caller that found a run already in progress suspends until that emission. Each outcome
 * is reported to the MiniShopTracker handed to preload.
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
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal object ProductsDynamicAssets {

    /**
     * This is assigned on every preload call; trackStatus depends on it, so preload must run
     * before any status is tracked.
     */
    private lateinit var preloadTracker: MiniShopTracker
    /**
     * With replay = 1 the last completion signal is kept, so a waiter that subscribes just after
     * emit still resumes instead of missing it.
     */
    private val preloadFinishedFlow = MutableSharedFlow<Unit>(replay = 1)
    private var preloadStatus = PreloadStatus.PENDING

    private val miniShopProductsDynamicAssetProvider by lazy { createProvider() }
    /**
     * Because this is lazy, the toggle is read once and the chosen path cannot change while the
     * object lives.
     */
    private val isMultipleDynamicAssetsEnabled by lazy { isMultiplePreloadEnabled() }

    fun isMultiplePreloadEnabled(): Boolean {
        return TogglesModule.getTogglesService().find(togglesKey, false).isEnabled
    }

    fun createProvider(): AssetsProvider =
        DynamicAssetsModule.getCoroutineProvider(Feature.PRODUCTS)

    private fun markPending(): PreloadStatus {
        val newStatus = PreloadStatus.PENDING
        trackStatus(newStatus)
        return newStatus
    }

    private fun markFinished(): PreloadStatus {
        val newStatus = PreloadStatus.FINISHED
        trackStatus(newStatus)
        return newStatus
    }

    private val provider get() = miniShopProductsDynamicAssetProvider

    private val isMultipleEnabled get() = isMultipleDynamicAssetsEnabled

    fun isPreloadFinished(): Boolean {
        return if (isMultipleEnabled) {
            DynamicAssetsModule.isPreloadFinished(Feature.PRODUCTS)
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
            DynamicAssetsModule.preload(Feature.PRODUCTS)
        } else if (!isPreloadFinished()) {
            withContext(Dispatchers.IO) {
                // The check and the claim happen together on the object monitor: of two concurrent
                // callers, the first sees PENDING and claims IN_PROGRESS, and the second sees
                // IN_PROGRESS and becomes a waiter.
                val isRunning = synchronized(this@ProductsDynamicAssets) {
                    val running = preloadStatus == PreloadStatus.IN_PROGRESS
                    if (!running) {
                        preloadStatus = PreloadStatus.IN_PROGRESS
                        // This clears the signal left by the previous run; without it, a waiter on
                        // this new run would resume at once from the old emission.
                        preloadFinishedFlow.resetReplayCache()
                    }
                    running
                }
                // Waiting happens outside the monitor, so the running caller can still enter
                // synchronized and is not held up by waiters.
                if (isRunning) {
                    // Another preload is running: wait until it signals completion
                    preloadFinishedFlow.first()
                } else {
                    preloadStatus = PreloadStatus.IN_PROGRESS
                    // On success the status becomes FINISHED and is tracked under "products", so
                    // later calls stop at the isPreloadFinished check.
                    preloadStatus = try {
                        provider.preloadWithResult()
                        markFinished()
                    } catch (e: CancellationException) {
                        preloadStatus = PreloadStatus.PENDING
                        throw e
                    } catch (e: Throwable) {
                        markPending()
                    }
                    // Wakes callers suspended in first(). The replayed signal also reaches a
                    // collector that subscribes after this point.
                    preloadFinishedFlow.emit(Unit)
                }
            }
        }
    }

    /**
     * This uses the same cached toggle as preload, so images come from the backend that was
     * preloaded.
     */
    fun showImage(imageView: ImageView, id: String, size: Int) {
        if (isMultipleEnabled) {
            DynamicAssetsModule.showImage(Feature.PRODUCTS, imageView, id, size)
        } else {
            provider.showImage(imageView, id, size)
        }
    }

    private const val togglesKey = "is_dynamic_assets_multiple_preload_enabled"
    private const val trackStatusName = "products"
}
