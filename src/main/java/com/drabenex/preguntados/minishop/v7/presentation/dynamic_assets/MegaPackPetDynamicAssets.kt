/*
 * Preloads and shows dynamic gradients, images and texts for the MINISHOP_MEGAPACK_PET feature,
 * switching between two paths by a toggle that is read once. When the toggle is on, every call is
 * delegated to DynamicAssetsModule with the feature. When it is off, the feature's provider is
 * called directly, and a mutex-guarded local status records whether the preload succeeded. Each
 * outcome is reported to the tracker from the last preload call, and failure or cancellation
 * leaves the status PENDING so the next preload retries.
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

internal object MegaPackPetDynamicAssets : DynamicAssets {
    /**
     * Replaced by every preload call; reportPreloadStatus depends on it, so a status can only be
     * tracked after preload has run.
     */
    private lateinit var preloadTracker: MiniShopTracker
    private val preloadFinishedFlow = MutableSharedFlow<Unit>()
    private val preloadMutex = Mutex()
    /**
     * Used only on the toggle-off path: PENDING, then IN_PROGRESS, then FINISHED, or back to
     * PENDING when the preload fails or is cancelled.
     */
    private var preloadStatus = PreloadStatus.PENDING
    /**
     * Created lazily, so the module is asked for this feature's provider only once per process.
     */
    private val miniShopProvider: AssetsProvider by lazy { createMegaPackPetProvider() }

    /**
     * Fixed at first access for the rest of the process; a missing toggle defaults to false, which
     * means the local path.
     */
    private val multipleDynamicAssetsEnabled by lazy { isMultiplePreloadToggleEnabled() }

    private fun getMiniShopDynamicAssetProvider() = miniShopProvider
    private fun isMultipleDynamicAssetsEnabled() = multipleDynamicAssetsEnabled

    private fun isMultiplePreloadToggleEnabled() =
        TogglesModule.getTogglesService().find("is_dynamic_assets_multiple_preload_enabled", false).isEnabled

    private fun hasFinishedPreload() = preloadStatus == PreloadStatus.FINISHED

    private fun createMegaPackPetProvider(): AssetsProvider {
        return DynamicAssetsModule.getCoroutineProvider(Feature.MINISHOP_MEGAPACK_PET)
    }

    /**
     * The module answers when the toggle is on; otherwise only a successful local preload returns
     * true.
     */
    override fun isPreloadFinished(): Boolean {
        return if (isMultipleDynamicAssetsEnabled()) {
            DynamicAssetsModule.isPreloadFinished(Feature.MINISHOP_MEGAPACK_PET)
        } else {
            return hasFinishedPreload()
        }
    }

    suspend fun preload(preloadTracker: MiniShopTracker) {
        this.preloadTracker = preloadTracker
        if (isMultipleDynamicAssetsEnabled()) {
            DynamicAssetsModule.preload(Feature.MINISHOP_MEGAPACK_PET)
        } else {
            // Skips the dispatcher switch once finished; the check runs again under the lock
            // because a concurrent caller may complete first.
            if (hasFinishedPreload()) return
            // Suspends the caller while the provider preload runs on the IO dispatcher.
            withContext(Dispatchers.IO) { preloadCoroutine() }
        }
    }

    /**
     * The expression body makes the lock block the function's result, which is why the early exit
     * uses return@withLock.
     */
    private suspend fun preloadCoroutine(): Unit = preloadMutex.withLock {
        if (hasFinishedPreload()) return@withLock
        if (preloadStatus == PreloadStatus.IN_PROGRESS) {
            // Another preload is running; wait until it signals completion.
            preloadFinishedFlow.first()
        } else {
            preloadStatus = PreloadStatus.IN_PROGRESS
            // For example, a first call moves PENDING to IN_PROGRESS; when the provider returns,
            // the fold stores FINISHED and reports it as "minishopmegapackpet".
            val result = try {
                Result.success(getMiniShopDynamicAssetProvider().preload())
            } catch (e: CancellationException) {
                // The status is reset so a cancellation does not block later attempts, and the
                // exception is rethrown so cancellation still propagates.
                preloadStatus = PreloadStatus.PENDING
                throw e
            } catch (e: Throwable) {
                // Any other error becomes a failed Result instead of escaping, so the caller
                // returns normally and only the tracker and isPreloadFinished reveal the failure.
                Result.failure(e)
            }
            // Both helpers report before they return their status, keeping the stored value and
            // the tracked value in step.
            preloadStatus = result.fold(
                onSuccess = { trackFinishedStatus() },
                onFailure = { trackPendingStatus() }
            )
            preloadFinishedFlow.emit(Unit)
        }
    }

    private fun reportPreloadStatus(status: PreloadStatus) {
        preloadTracker.trackPreloadStatus(
            "minishopmegapackpet",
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
        // Passes colorBottom before colorTop and repeats colorTop for the last slot.
        val gradient = Gradient(id, colorBottom, colorTop, colorTop)
        if (isMultipleDynamicAssetsEnabled()) {
            DynamicAssetsModule.showBackgroundGradient(Feature.MINISHOP_MEGAPACK_PET, view, id, gradient)
        } else {
            getMiniShopDynamicAssetProvider().showBackgroundGradient(view, id, gradient)
        }
    }

    override fun showImage(imageView: ImageView, id: String, placeholder: Int) {
        if (isMultipleDynamicAssetsEnabled()) {
            DynamicAssetsModule.showImage(Feature.MINISHOP_MEGAPACK_PET, imageView, id, placeholder)
        } else {
            getMiniShopDynamicAssetProvider().showImage(imageView, id, placeholder)
        }
    }

    override fun showText(textView: TextView, id: String, defaultText: TextDTO) {
        // The DTO's own id and text go into the module's Text type, while the id parameter selects
        // which asset is looked up.
        val text = Text(defaultText.id, defaultText.text)
        if (isMultipleDynamicAssetsEnabled()) {
            DynamicAssetsModule.showText(Feature.MINISHOP_MEGAPACK_PET, textView, id, text)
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
