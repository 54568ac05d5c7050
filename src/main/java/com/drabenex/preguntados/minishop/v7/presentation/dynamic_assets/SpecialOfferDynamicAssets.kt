/*
 * Loads and shows the special-offer assets along one of two paths, picked by a toggle. When the
 * toggle is on, every call is sent to the shared DynamicAssetsModule for the
 * MINISHOP_SPECIAL_OFFER feature. When it is off, a local provider is used, with its own status
 * machine. On that local path a mutex moves the status from PENDING to IN_PROGRESS, then to
 * FINISHED on success or back to PENDING on failure or cancellation. Each status change is
 * reported to the tracker, and every finished attempt emits on a shared flow. preload must run
 * before any status is reported, because it sets the tracker.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal object SpecialOfferDynamicAssets : DynamicAssets {

    /**
     * Built on first use, which only happens on the toggle-off path.
     */
    private val miniShopDynamicAssetProvider: AssetsProvider by lazy { createMiniShopAssetsProvider() }
    /**
     * Read once by lazy, so a later change to the toggle does not switch paths for the rest of the
     * process.
     */
    private val isMultipleDynamicAssetsEnabled: Boolean by lazy { isMultiplePreloadToggleEnabled() }
    /**
     * Only assigned in preload. If setPending or setFinished is called before that,
     * reportPreloadStatus throws UninitializedPropertyAccessException.
     */
    private lateinit var preloadTracker: MiniShopTracker
    /**
     * Has no replay, so only collectors that are already suspended on it receive an emission.
     */
    internal val preloadFinishedFlow = MutableSharedFlow<Unit>()
    private val preloadMutex = Mutex()
    internal var preloadStatus = PreloadStatus.PENDING
        private set

    /**
     * Returns the status it reported, so the fold can assign and report in one step.
     */
    internal fun setPending(): PreloadStatus {
        val status = PreloadStatus.PENDING
        reportPreloadStatus(status)
        return status
    }

    internal fun setFinished(): PreloadStatus {
        val status = PreloadStatus.FINISHED
        reportPreloadStatus(status)
        return status
    }

    override fun isPreloadFinished(): Boolean =
        if (isMultipleDynamicAssetsEnabled) {
            DynamicAssetsModule.isPreloadFinished(Feature.MINISHOP_SPECIAL_OFFER)
        } else {
            isPreloadStatusFinished()
        }

    private fun isMultiplePreloadToggleEnabled(): Boolean =
        TogglesModule.getTogglesService()
            .find("is_dynamic_assets_multiple_preload_enabled", false)
            .isEnabled()

    private fun isPreloadStatusFinished(): Boolean = preloadStatus == PreloadStatus.FINISHED

    private fun createMiniShopAssetsProvider(): AssetsProvider =
        DynamicAssetsModule.getCoroutineProvider(Feature.MINISHOP_SPECIAL_OFFER)

    /**
     * The tracker is replaced on every call, and later status reports go to the most recent one.
     */
    suspend fun preload(preloadTracker: MiniShopTracker) {
        SpecialOfferDynamicAssets.preloadTracker = preloadTracker
        if (isMultipleDynamicAssetsEnabled) {
            DynamicAssetsModule.preload(Feature.MINISHOP_SPECIAL_OFFER)
            return
        }

        // Fast exit before switching dispatcher or taking the lock.
        if (isPreloadStatusFinished()) return

        withContext(Dispatchers.IO) { preloadMutex.withLock {
            // Checked again under the lock, because another caller may have finished while this
            // one was waiting for it.
            if (isPreloadStatusFinished()) return@withLock
            if (preloadStatus == PreloadStatus.IN_PROGRESS) {
                // Another caller is already preloading; wait for it to finish
                preloadFinishedFlow.first()
            } else {
                preloadStatus = PreloadStatus.IN_PROGRESS
                val preloadResult = try {
                    miniShopDynamicAssetProvider.preload()
                    Result.success(Unit)
                } catch (e: CancellationException) {
                    preloadStatus = PreloadStatus.PENDING
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                // On success the status becomes FINISHED and is reported as
                // "minishop_special_offer". On failure it goes back to PENDING, so the next
                // preload call runs the provider again.
                preloadStatus = preloadResult.fold(
                    onSuccess = { setFinished() },
                    onFailure = { setPending() }
                )
                // Emitted after both success and failure, so any waiter resumes either way.
                preloadFinishedFlow.emit(Unit)
            }
        } }
    }

    override fun showGradient(view: View, id: String, colorTop: String, colorBottom: String) {
        // Gradient receives colorBottom first and then colorTop twice, which is a different order
        // from this method's parameters.
        val gradient = Gradient(id, colorBottom, colorTop, colorTop)
        if (isMultipleDynamicAssetsEnabled) {
            DynamicAssetsModule.showBackgroundGradient(Feature.MINISHOP_SPECIAL_OFFER, view, id, gradient)
        } else {
            miniShopDynamicAssetProvider.showBackgroundGradient(view, id, gradient)
        }
    }

    override fun showImage(imageView: ImageView, id: String, placeHolderResId: Int) {
        if (isMultipleDynamicAssetsEnabled) {
            DynamicAssetsModule.showImage(Feature.MINISHOP_SPECIAL_OFFER, imageView, id, placeHolderResId)
        } else {
            miniShopDynamicAssetProvider.showImage(imageView, id, placeHolderResId)
        }
    }

    override fun showText(textView: TextView, id: String, defaultText: TextDTO) {
        // The fallback Text takes the DTO's own id, not the id parameter used for the lookup.
        val infT = Text(defaultText.id, defaultText.text)
        if (isMultipleDynamicAssetsEnabled) {
            DynamicAssetsModule.showText(Feature.MINISHOP_SPECIAL_OFFER, textView, id, infT)
        } else {
            miniShopDynamicAssetProvider.showText(textView, id, infT)
        }
    }

    /**
     * The feature key is fixed. This needs preloadTracker to have been set by preload.
     */
    private fun reportPreloadStatus(status: PreloadStatus) = preloadTracker.trackPreloadStatus("minishop_special_offer", status)
}
