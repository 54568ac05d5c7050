/*
 * Loads and shows currency icon assets. A toggle is read once and then picks the path for every
 * call. When it is on, preload, status checks and images go to the shared DynamicAssetsModule for
 * CURRENCIES_ICONS. When it is off, this object drives its own provider: a mutex serializes
 * preload calls, preloadStatus records progress, and a shared flow signals the end of each
 * attempt. preload must run before markPending, markFinished or trackStatus, because it sets the
 * tracker they use.
 */
package com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.downloaders

import android.widget.ImageView
import com.drabenex.preguntados.dynamicassets.DynamicAssetsModule
import com.drabenex.preguntados.dynamicassets.Feature
import com.drabenex.preguntados.dynamicassets.infrastructure.AssetsProvider
import com.drabenex.preguntados.minishop.v8.infrastructure.tracker.MiniShopTracker
import com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.PreloadStatus
import com.drabenex.preguntados.toggles.TogglesModule
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object CurrenciesIconsDynamicAssets {

    private lateinit var preloadTracker: MiniShopTracker

    /**
     * Emits after each local preload attempt, whether it succeeded or failed; a caller that sees
     * IN_PROGRESS suspends until the next emission.
     */
    internal val preloadFinishedFlow = MutableSharedFlow<Unit>()

    private val preloadMutex = Mutex()

    /**
     * Only preload changes this. It is PENDING before any attempt or after a failed or cancelled
     * one, IN_PROGRESS while the provider runs, and FINISHED after success.
     */
    internal var preloadStatus: PreloadStatus = PreloadStatus.PENDING
        private set

    private val currenciesIconsDynamicAssetProvider by lazy { createCurrenciesIconsProvider() }
    /**
     * The toggle is read on first access only, so a later change to it does not switch paths while
     * this object lives.
     */
    private val multipleDynamicAssetsEnabled by lazy { readMultiplePreloadToggle() }

    private fun createCurrenciesIconsProvider(): AssetsProvider {
        return DynamicAssetsModule.getCoroutineProvider(Feature.CURRENCIES_ICONS)
    }

    private fun readMultiplePreloadToggle(): Boolean =
        TogglesModule.getTogglesService()
            .find("is_dynamic_assets_multiple_preload_enabled", false).isEnabled()

    /**
     * Reports PENDING and returns it, so preload can store it as the new status.
     */
    fun markPending() = PreloadStatus.PENDING.also {
        trackStatus(it)
    }

    fun markFinished() = PreloadStatus.FINISHED.also {
        trackStatus(it)
    }

    fun getCurrenciesIconsProvider(): AssetsProvider = currenciesIconsDynamicAssetProvider

    internal fun isMultipleDynamicAssetsEnabled(): Boolean = multipleDynamicAssetsEnabled

    /**
     * On the shared path the module answers, and the local preloadStatus is ignored.
     */
    fun isPreloadFinished() =
        if (isMultipleDynamicAssetsEnabled()) {
            DynamicAssetsModule.isPreloadFinished(Feature.CURRENCIES_ICONS)
        } else preloadStatus == PreloadStatus.FINISHED

    fun trackStatus(status: PreloadStatus) {
        preloadTracker.trackPreloadStatus("currencies_icons", status)
    }

    suspend fun preload(preloadTracker: MiniShopTracker) {
        this.preloadTracker = preloadTracker
        if (isMultipleDynamicAssetsEnabled()) {
            DynamicAssetsModule.preload(Feature.CURRENCIES_ICONS)
        } else preloadMutex.withLock {
            // Returning here skips both the work and the emit, so a finished preload is never
            // repeated.
            if (isPreloadFinished()) return

            withContext(Dispatchers.IO) {
                when (preloadStatus) {
                    // Another caller is already preloading; wait until it finishes.
                    PreloadStatus.IN_PROGRESS -> preloadFinishedFlow.first()
                    else -> {
                        preloadStatus = PreloadStatus.IN_PROGRESS
                        // Any other failure ends in markPending, which leaves the status PENDING
                        // so that a later call retries.
                        preloadStatus = runCatching {
                            getCurrenciesIconsProvider().preload()
                        }.onFailure {
                            // Cancellation is not counted as a failure. The status is reset
                            // without tracking and the exception is rethrown, so the coroutine
                            // stays cancelled and nothing is emitted.
                            if (it is CancellationException) {
                                preloadStatus = PreloadStatus.PENDING
                                throw it
                            }
                        }
                            .fold(
                                onSuccess = { markFinished() },
                                onFailure = { markPending() })
                        preloadFinishedFlow.emit(Unit)
                    }
                }
            }
        }
    }

    fun showImage(imageView: ImageView, id: String, defaultRes: Int) {
        if (isMultipleDynamicAssetsEnabled()) {
            DynamicAssetsModule.showImage(Feature.CURRENCIES_ICONS, imageView, id, defaultRes)
        } else {
            getCurrenciesIconsProvider().showImage(imageView, id, defaultRes)
        }
    }
}
