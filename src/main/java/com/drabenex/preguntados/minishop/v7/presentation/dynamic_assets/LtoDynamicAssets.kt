/*
 * Preloads and then shows dynamic gradients, images and texts for the MINISHOP_LTO feature, taking
 * one of two paths chosen by a toggle that is read once. With the toggle on, each call goes to
 * DynamicAssetsModule, keyed by the feature. With it off, the feature's provider is used directly
 * and this object keeps its own preload state under a mutex. That state is reported through the
 * tracker passed to preload, and it falls back to PENDING after a failure or cancellation so a
 * later call tries again.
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
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal object LtoDynamicAssets : DynamicAssets {
    /**
     * Overwritten on every preload call, so the latest caller's tracker wins; status reports read
     * it, so preload must run before anything is tracked.
     */
    private lateinit var preloadTracker: MiniShopTracker
    private val preloadFinishedFlow = MutableSharedFlow<Unit>()
    /**
     * Goes PENDING, then IN_PROGRESS, then FINISHED, or back to PENDING on failure or
     * cancellation; only the toggle-off path uses it.
     */
    private var preloadStatus = PreloadStatus.PENDING
    private val preloadMutex = Mutex()
    /**
     * Built on first use, so the module is asked for this feature's provider at most once per
     * process.
     */
    private val miniShopProvider: AssetsProvider by lazy { createMiniShopLtoProvider() }

    /**
     * Read once per process; a later change to the toggle is not seen. A missing toggle counts as
     * false, which selects the local path.
     */
    private val multipleDynamicAssetsEnabled by lazy { isMultiplePreloadToggleEnabled() }

    private fun getMiniShopDynamicAssetProvider() = miniShopProvider
    private fun isMultipleDynamicAssetsEnabled() = multipleDynamicAssetsEnabled

    private fun isMultiplePreloadToggleEnabled() =
        TogglesModule.getTogglesService().find("is_dynamic_assets_multiple_preload_enabled", false).isEnabled

    private fun hasFinishedPreload() = preloadStatus == PreloadStatus.FINISHED

    private fun createMiniShopLtoProvider(): AssetsProvider {
        return DynamicAssetsModule.getCoroutineProvider(Feature.MINISHOP_LTO)

    }

    /**
     * With the toggle on, the module's own record decides; with it off, only a successful local
     * preload counts.
     */
    override fun isPreloadFinished(): Boolean {
        return if (isMultipleDynamicAssetsEnabled()) {
            DynamicAssetsModule.isPreloadFinished(Feature.MINISHOP_LTO)
        } else {
            return hasFinishedPreload()
        }
    }

    suspend fun preload(preloadTracker: MiniShopTracker) {
        this.preloadTracker = preloadTracker
        if (isMultipleDynamicAssetsEnabled()) {
            DynamicAssetsModule.preload(Feature.MINISHOP_LTO)
        } else {
            // Quick exit that avoids the dispatcher switch; it is checked again under the lock,
            // since another caller may finish in between.
            if (hasFinishedPreload()) return
            // The caller suspends until the provider preload, run on the IO dispatcher, succeeds
            // or fails.
            withContext(Dispatchers.IO) { preloadCoroutine() }
        }
    }

    private suspend fun preloadCoroutine() {
        preloadMutex.withLock {
        if (hasFinishedPreload()) return
        if (preloadStatus == PreloadStatus.IN_PROGRESS) {
            // Another preload is running; wait until it signals completion.
            preloadFinishedFlow.first()
        } else {
            preloadStatus = PreloadStatus.IN_PROGRESS
            // For example, on a first call PENDING becomes IN_PROGRESS, the provider returns, the
            // fold yields FINISHED and reports it as "minishoplto", and later calls return at the
            // quick exit.
            val result = try {
                Result.success(getMiniShopDynamicAssetProvider().preload())
            } catch (e: CancellationException) {
                // Resetting keeps a cancelled preload from blocking retries, and rethrowing lets
                // the cancellation reach the caller.
                preloadStatus = PreloadStatus.PENDING
                throw e
            } catch (e: Throwable) {
                // Other errors are captured, not thrown, so preload returns normally and the
                // failure shows only through the tracker and isPreloadFinished.
                Result.failure(e)
            }
            // Each tracking helper reports the status and then returns it, so the stored and the
            // reported value match.
            preloadStatus = result.fold(
                onSuccess = { trackFinishedStatus() },
                onFailure = { trackPendingStatus() }
            )
            preloadFinishedFlow.emit(Unit)
        }
        }
    }

    private fun reportPreloadStatus(status: PreloadStatus) {
        preloadTracker.trackPreloadStatus(
            "minishoplto",
            status
        )
    }

    private fun trackPendingStatus(): PreloadStatus {
        return PreloadStatus.PENDING.also {
            reportPreloadStatus(it)
        }
    }

    override fun showGradient(
        view: View,
        id: String,
        colorTop: String,
        colorBottom: String
    ) {
        // colorBottom goes first, and colorTop fills both remaining slots.
        val gradient = Gradient(id, colorBottom, colorTop, colorTop)
        if (isMultipleDynamicAssetsEnabled()) {
            DynamicAssetsModule.showBackgroundGradient(Feature.MINISHOP_LTO, view, id, gradient)
        } else {
            getMiniShopDynamicAssetProvider().showBackgroundGradient(view, id, gradient)
        }
    }

    override fun showImage(imageView: ImageView, id: String, placeholder: Int) {
        if (isMultipleDynamicAssetsEnabled()) {
            DynamicAssetsModule.showImage(Feature.MINISHOP_LTO, imageView, id, placeholder)
        } else {
            getMiniShopDynamicAssetProvider().showImage(imageView, id, placeholder)
        }
    }

    override fun showText(textView: TextView, id: String, defaultText: TextDTO) {
        // Converts the DTO into the module's Text, keeping the DTO's own id; the separate id
        // argument is the one the asset is looked up by.
        val text = Text(defaultText.id, defaultText.text)
        if (isMultipleDynamicAssetsEnabled()) {
            DynamicAssetsModule.showText(Feature.MINISHOP_LTO, textView, id, text)
        } else {
            getMiniShopDynamicAssetProvider().showText(textView, id, text)
        }
    }

    private fun trackFinishedStatus(): PreloadStatus {
        return PreloadStatus.FINISHED.also {
            reportPreloadStatus(it)
        }
    }
}
