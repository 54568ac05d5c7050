/*
 * Loads and displays the minishop item assets through one of two routes, chosen by a feature
 * toggle that is cached on first read. With the toggle enabled, every call is forwarded to
 * DynamicAssetsModule for ITEMS. With it disabled, a local coroutine provider does the work, and
 * this object tracks progress in a shared PreloadStatus guarded by a mutex. The tracker passed to
 * preload is stored and later used by the status-marking methods, so preload has to be called
 * first.
 */
package com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets

import android.widget.ImageView
import com.drabenex.preguntados.dynamicassets.DynamicAssetsModule
import com.drabenex.preguntados.dynamicassets.Feature.Companion.ITEMS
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

object ItemsDynamicAssets {
    private val preloadFinishedFlow = MutableSharedFlow<Unit>()
    /**
     * Only the toggle-off route changes this value. A successful provider preload is the only way
     * it becomes FINISHED.
     */
    private var preloadStatus = PENDING
    private val preloadMutex = Mutex()

    /**
     * Every preload call replaces this. Reporting a status before the first preload throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var preloadTracker: MiniShopTracker

    private val miniShopItemsDynamicAssetProvider by lazy {
        createMiniShopItemsProvider()
    }
    /**
     * Cached on first access, so the route stays fixed even if the toggle changes afterwards.
     */
    private val multipleDynamicAssetsEnabled by lazy { readMultiplePreloadToggle() }

    private fun readMultiplePreloadToggle() =
        TogglesModule.getTogglesService().find(
            "is_dynamic_assets_multiple_preload_enabled",
            false,
        )
            .isEnabled()

    private fun createMiniShopItemsProvider() =
        DynamicAssetsModule.getCoroutineProvider(ITEMS)

    fun getMiniShopItemsProvider() = miniShopItemsDynamicAssetProvider

    val isMultipleDynamicAssetsEnabled get() = multipleDynamicAssetsEnabled

    private val isStatusFinished get() = preloadStatus == FINISHED

    val isPreloadFinished: Boolean
        get() = if (isMultipleDynamicAssetsEnabled) {
            DynamicAssetsModule.isPreloadFinished(ITEMS)
        } else {
            isStatusFinished
        }

    suspend fun preload(preloadTracker: MiniShopTracker) {
        this.preloadTracker = preloadTracker
        if (isMultipleDynamicAssetsEnabled) {
            DynamicAssetsModule.preload(ITEMS)
        } else {
            // After a successful load, this returns without switching to IO or taking the lock.
            // The check at 187 is still needed because a caller waiting on the mutex may find the
            // work already done.
            if (isStatusFinished) return
            withContext(Dispatchers.IO) {
                preloadMutex.withLock {
                if (isStatusFinished) return@withLock
                if (preloadStatus == IN_PROGRESS) {
                    // Another preload is running; wait until it signals completion
                    preloadFinishedFlow.first()
                } else {
                    preloadStatus = IN_PROGRESS
                    // A success stores FINISHED and an ordinary failure stores PENDING, and both
                    // are sent to the tracker, so failure allows a retry. A cancelled load goes
                    // back to PENDING silently and the exception is rethrown.
                    preloadStatus = try {
                        getMiniShopItemsProvider().preload()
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
     * The returned value becomes the new preloadStatus in the fold inside preload.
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
     * Chooses the route with the same toggle as preload, so images are read from the assets that
     * were actually preloaded.
     */
    fun showImage(
        imageView: ImageView,
        id: String,
        defaultDrawableResId: Int
    ) {
        if (isMultipleDynamicAssetsEnabled) {
            DynamicAssetsModule.showImage(
                ITEMS,
                imageView,
                id,
                defaultDrawableResId
            )
        } else {
            getMiniShopItemsProvider().showImage(imageView, id, defaultDrawableResId)
        }
    }

    /**
     * "items" is the tag that tells these tracking events apart from the featured-products ones.
     */
    private fun reportPreloadStatus(status: PreloadStatus) {
        preloadTracker.trackPreloadStatus(
            dynamicAssetsGameplay = "items",
            status = status
        )
    }
}
