/*
 * Loads and displays the remote assets of the double-product minishop. A toggle, read once,
 * chooses between two paths: the shared DynamicAssetsModule, or a feature-specific asset provider
 * whose preload is tracked locally. On the local path, preload runs under a mutex, records
 * PENDING, IN_PROGRESS or FINISHED in preloadStatus and signals completion through
 * preloadFinishedFlow. preload must run before markPending, markFinished or trackStatus, because
 * it sets the tracker they use. The show methods render a gradient, an image or a text through
 * whichever path the toggle picked.
 */
package com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drabenex.preguntados.dynamicassets.DynamicAssetsModule
import com.drabenex.preguntados.dynamicassets.Feature
import com.drabenex.preguntados.dynamicassets.infrastructure.AssetsProvider
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Gradient
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Text
import com.drabenex.preguntados.minishop.v7.infrastructure.tracker.MiniShopTracker
import com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets.dto.TextDTO
import com.drabenex.preguntados.toggles.TogglesModule
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object DoubleProductDynamicAssets : DynamicAssets {

    /**
     * Both values are computed on first use and then fixed for the life of the process, so a later
     * toggle change has no effect here.
     */
    private val miniShopAssetProviderLazy by lazy { miniShopAssetProvider() }
    private val isMultipleDynamicAssetsEnabledLazy by lazy { isMultiplePreloadToggleEnabled() }

    private fun isMultiplePreloadToggleEnabled() =
        TogglesModule.getTogglesService()
            .find("is_dynamic_assets_multiple_preload_enabled", false).isEnabled

    private fun miniShopAssetProvider() = DynamicAssetsModule.getCoroutineProvider(Feature.MINISHOP_DOUBLE_PRODUCT)

    private val miniShopAssetProvider: AssetsProvider get() = miniShopAssetProviderLazy

    private val isMultipleDynamicAssetsEnabled: Boolean get() = isMultipleDynamicAssetsEnabledLazy

    internal val preloadFinishedFlow = MutableSharedFlow<Unit>()
    /**
     * Written only while preloadMutex is held, but read without it by isPreloadStatusFinished.
     */
    internal var preloadStatus: PreloadStatus = PreloadStatus.PENDING
    private val preloadMutex = Mutex()
    private lateinit var preloadTracker: MiniShopTracker

    /**
     * Both return the status they report and send it to the tracker. Before the first preload call
     * the lateinit tracker is unset and this throws.
     */
    fun markPending() = PreloadStatus.PENDING.also { trackStatus(it) }
    fun markFinished() = PreloadStatus.FINISHED.also { trackStatus(it) }
    fun isPreloadStatusFinished() = preloadStatus == PreloadStatus.FINISHED

    /**
     * On the module path the module's own state answers. Otherwise the local status must be
     * FINISHED.
     */
    override fun isPreloadFinished() = if (isMultipleDynamicAssetsEnabled) {
        DynamicAssetsModule.isPreloadFinished(Feature.MINISHOP_DOUBLE_PRODUCT)
    } else {
        isPreloadStatusFinished()
    }

    fun trackStatus(status: PreloadStatus) {
        preloadTracker.trackPreloadStatus("minishop_double_product", status)
    }

    suspend fun preload(preloadTracker: MiniShopTracker) {
        // The tracker is replaced on every call, so later status reports go to the most recent
        // one.
        DoubleProductDynamicAssets.preloadTracker = preloadTracker
        if (isMultipleDynamicAssetsEnabled) {
            DynamicAssetsModule.preload(Feature.MINISHOP_DOUBLE_PRODUCT)
        } else preloadMutex.withLock {
            // Once a preload has succeeded, later calls return at once without touching the
            // provider.
            if (isPreloadStatusFinished()) return
            withContext(Dispatchers.IO) {
                // Concurrent callers queue on preloadMutex instead of starting a second preload.
                // The flow has no replay, so only callers already suspended receive
                // the signal.
                if (preloadStatus == PreloadStatus.IN_PROGRESS) {
                    preloadFinishedFlow.first()
                } else {
                    preloadStatus = PreloadStatus.IN_PROGRESS
                    // Cancellation is propagated; any other failure leaves the preload pending
                    val result = try {
                        miniShopAssetProvider.preload()
                        Result.success(Unit)
                    } catch (e: CancellationException) {
                        // Reset so that a later call retries instead of finding a stale
                        // IN_PROGRESS.
                        preloadStatus = PreloadStatus.PENDING
                        throw e
                    } catch (e: Throwable) {
                        Result.failure<Unit>(e)
                    }
                    // For example, if the provider throws an I/O error, the failure maps to
                    // markPending, the status returns to PENDING and the next preload call tries
                    // again. On success it becomes FINISHED.
                    preloadStatus = result
                        .fold(onSuccess = { markFinished() }, onFailure = { markPending() })
                    // With no collector suspended on the flow, this emit returns immediately and
                    // the signal is dropped.
                    preloadFinishedFlow.emit(Unit)
                }
            }
        }
    }

    override fun showGradient(view: View, id: String, colorTop: String, colorBottom: String) {
        // center and top both get colorTop, so the gradient blends two colors from top to bottom.
        val gradient = Gradient(id = id, color_bottom = colorBottom, color_center = colorTop, color_top = colorTop)
        if (isMultipleDynamicAssetsEnabled) {
            DynamicAssetsModule.showBackgroundGradient(
                Feature.MINISHOP_DOUBLE_PRODUCT,
                view,
                id,
                gradient
            )
        } else {
            // Both branches pass the same id and gradient, and only the rendering backend differs.
            miniShopAssetProvider.showBackgroundGradient(view, id, gradient)
        }
    }

    override fun showImage(imageView: ImageView, id: String, placeholder: Int) {

        if (isMultipleDynamicAssetsEnabled) {
            DynamicAssetsModule.showImage(Feature.MINISHOP_DOUBLE_PRODUCT, imageView, id, placeholder)
        } else {
            miniShopAssetProvider.showImage(imageView, id, placeholder)
        }
    }

    override fun showText(textView: TextView, id: String, defaultText: TextDTO) {
        // The fallback Text keeps defaultText's own id, while the id parameter is passed
        // separately as the asset key to look up.
        val text = Text(id = defaultText.id, text = defaultText.text)
        if (isMultipleDynamicAssetsEnabled) {
            DynamicAssetsModule.showText(Feature.MINISHOP_DOUBLE_PRODUCT, textView, id, text)
        } else {
            miniShopAssetProvider.showText(
                textView,
                id,
                text
            )
        }
    }
}
