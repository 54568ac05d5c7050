/*
 * Preloads and shows the minishop item dynamic assets, picking one of two paths by a feature
 * toggle that is read once. When the toggle is on, preload, completion checks and image display
 * are passed to DynamicAssetsModule for MINISHOP_FEATURED_PRODUCTS. When it is off, they use a
 * coroutine provider and a PreloadStatus kept in this singleton, with a mutex so that only one
 * preload runs at a time. Call preload before markPreloadPending or markPreloadFinished, because
 * both report through the tracker that preload stores.
 */
package com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets

import android.widget.ImageView
import com.drabenex.preguntados.dynamicassets.DynamicAssetsModule
import com.drabenex.preguntados.dynamicassets.Feature.Companion.MINISHOP_FEATURED_PRODUCTS
import com.drabenex.preguntados.minishop.v7.infrastructure.tracker.MiniShopTracker
import com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets.PreloadStatus.FINISHED
import com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets.PreloadStatus.IN_PROGRESS
import com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets.PreloadStatus.PENDING
import com.drabenex.preguntados.toggles.TogglesModule
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object FeaturedProductDynamicAssets {
    private val preloadFinishedFlow = MutableSharedFlow<Unit>()
    /**
     * Only the toggle-off path uses this. It starts as PENDING and becomes FINISHED only after the
     * provider preload succeeds.
     */
    private var preloadStatus = PENDING
    private val preloadMutex = Mutex()

    /**
     * Each preload call overwrites this. If reportPreloadStatus runs before any preload, it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var preloadTracker: MiniShopTracker

    private val miniShopFeaturedDynamicAssetProvider by lazy {
        createMiniShopFeaturedProvider()
    }
    /**
     * The value is read on first access and then kept for the singleton's lifetime, so changing
     * the toggle later does not switch paths.
     */
    private val multipleDynamicAssetsEnabled by lazy { readMultiplePreloadToggle() }

    private fun readMultiplePreloadToggle() =
        TogglesModule.getTogglesService().find(
            "is_dynamic_assets_multiple_preload_enabled",
            false,
        )
            .isEnabled()

    private fun createMiniShopFeaturedProvider() =
        DynamicAssetsModule.getCoroutineProvider(MINISHOP_FEATURED_PRODUCTS)

    fun getMiniShopFeaturedProvider() = miniShopFeaturedDynamicAssetProvider

    val isMultipleDynamicAssetsEnabled get() = multipleDynamicAssetsEnabled

    private val isStatusFinished get() = preloadStatus == FINISHED

    val isPreloadFinished: Boolean
        get() = if (isMultipleDynamicAssetsEnabled) {
            DynamicAssetsModule.isPreloadFinished(MINISHOP_FEATURED_PRODUCTS)
        } else {
            isStatusFinished
        }

    suspend fun preload(preloadTracker: MiniShopTracker) {
        this.preloadTracker = preloadTracker
        if (isMultipleDynamicAssetsEnabled) {
            DynamicAssetsModule.preload(MINISHOP_FEATURED_PRODUCTS)
        } else {
            // This fast path skips the IO switch and the lock once loading is done. The check is
            // repeated under the lock because another caller may finish while this one waits.
            if (isStatusFinished) return
            withContext(Dispatchers.IO) {
                preloadMutex.withLock {
                if (isStatusFinished) return@withLock
                if (preloadStatus == IN_PROGRESS) {
                    // Another preload is running; wait until it signals completion
                    preloadFinishedFlow.first()
                } else {
                    preloadStatus = IN_PROGRESS
                    // The fold turns success into FINISHED and any other Throwable into PENDING,
                    // and both are reported, so a failed preload is retried on the next call.
                    // Cancellation resets the status to PENDING, rethrows, and reports nothing.
                    preloadStatus = try {
                        getMiniShopFeaturedProvider().preload()
                        Result.success(Unit)
                    } catch (e: CancellationException) {
                        preloadStatus = PENDING
                        throw e
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                        .fold(
                            onSuccess = { markPreloadFinished() },
                            onFailure = { markPreloadPending() }
                        )
                    preloadFinishedFlow.emit(Unit)
                }
                }
            }
        }
    }

    /**
     * Returns the status so that the fold in preload can assign it.
     */
    fun markPreloadPending(): PreloadStatus {
        val result = PENDING
        reportPreloadStatus(result)
        return result
    }

    fun markPreloadFinished(): PreloadStatus {
        val result = FINISHED
        reportPreloadStatus(result)
        return result
    }

    /**
     * Uses the same toggle check as preload, so the image comes from the source that was
     * preloaded.
     */
    fun showImage(
        imageView: ImageView,
        id: String,
        defaultDrawableResId: Int
    ) {
        if (isMultipleDynamicAssetsEnabled) {
            DynamicAssetsModule.showImage(
                MINISHOP_FEATURED_PRODUCTS,
                imageView,
                id,
                defaultDrawableResId
            )
        } else {
            getMiniShopFeaturedProvider().showImage(imageView, id, defaultDrawableResId)
        }
    }

    /**
     * The fixed tag marks these events as featured products, separate from the "items" tag.
     */
    private fun reportPreloadStatus(status: PreloadStatus) {
        preloadTracker.trackPreloadStatus(
            dynamicAssetsGameplay = "minishopfeaturedproducts",
            status = status
        )
    }
}
