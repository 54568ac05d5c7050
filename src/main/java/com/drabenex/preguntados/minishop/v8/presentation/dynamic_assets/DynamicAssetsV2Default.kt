/*
 * Keeps per-skin preload state and forwards display calls to the coroutine provider that
 * DynamicAssetsModule returns for a skin. preload claims a lowercased skin, runs the provider's
 * preload on the IO dispatcher, stores FINISHED or PENDING, reports it to the tracker, then emits
 * on a shared flow that concurrent callers for that skin wait on.
 */
package com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drabenex.preguntados.dynamicassets.DynamicAssetsModule
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Gradient
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Text
import com.drabenex.preguntados.minishop.v8.infrastructure.tracker.MiniShopTracker
import com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.dto.TextDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

object DynamicAssetsV2Default : DynamicAssetsV2 {
    private lateinit var preloadTracker: MiniShopTracker
    private val preloadFinishedFlow: MutableSharedFlow<Unit> = MutableSharedFlow()

    /**
     * Keys are lowercased skins; a missing key means never preloaded, PENDING means the last
     * attempt failed or was cancelled and may be retried.
     */
    private val preloadStatus: MutableMap<String, PreloadStatus> =
        ConcurrentHashMap<String, PreloadStatus>()

    override fun isPreloadFinished(skin: String): Boolean {
        return preloadStatus[skin.lowercase()] == PreloadStatus.FINISHED
    }

    suspend fun preload(
        tracker: MiniShopTracker,
        skin: String,
    ) {
        this.preloadTracker = tracker
        val finalSkin = skin.lowercase()
        if (isPreloadFinished(finalSkin)) return
        withContext(Dispatchers.IO) {
            // put returns the previous status, so claiming the skin and spotting a running preload
            // are one atomic step. The emitted Unit names no skin, so a waiter resumes on the next
            // finish of any skin, including one after a failed run.
            if (preloadStatus.put(finalSkin, PreloadStatus.IN_PROGRESS) == PreloadStatus.IN_PROGRESS) {
                // Another preload of this skin is running: wait for the next finished signal,
                // unless it already finished before this caller subscribed
                preloadFinishedFlow
                    .onSubscription { if (preloadStatus[finalSkin] != PreloadStatus.IN_PROGRESS) emit(Unit) }
                    .first()
                return@withContext
            }

            preloadStatus[finalSkin] = PreloadStatus.IN_PROGRESS

            val preloaded = try {
                getProvider(finalSkin).preload()
                true
            } catch (e: CancellationException) {
                preloadStatus[finalSkin] = PreloadStatus.PENDING
                throw e
            } catch (e: Throwable) {
                false
            }
            preloadStatus[finalSkin] = if (preloaded) markFinished(finalSkin) else markPending(finalSkin)

            // Emitted only after the status is stored, so both a waiter's subscription check and
            // its resume see the final status.
            preloadFinishedFlow.emit(Unit)
        }
    }

    override fun showGradient(view: View, id: String, colorTop: String, colorBottom: String, skin: String) {
        // Gradient receives colorBottom first and colorTop in both remaining slots.
        getProvider(skin).showBackgroundGradient(
            view,
            id,
            Gradient(id, colorBottom, colorTop, colorTop)
        )
    }

    override fun showImage(imageView: ImageView, id: String, default: Int, skin: String) {
        getProvider(skin).showImage(imageView, id, default)
    }

    override fun showPattern(imageView: ImageView, id: String, default: Int, skin: String) {
        getProvider(skin).showPattern(imageView, id, default)
    }

    override fun showText(textView: TextView, id: String, defaultText: TextDTO, skin: String) {
        val newDefaultText = Text(defaultText.id, defaultText.text)
        getProvider(skin).showText(textView, id, newDefaultText)
    }

    /**
     * Both helpers return the enum after reporting it, so one assignment stores and tracks the
     * status; they need preload to have set preloadTracker first.
     */
    private fun markPending(skin: String) =
        PreloadStatus.PENDING.apply { trackStatus(this, skin) }

    private fun markFinished(skin: String) =
        PreloadStatus.FINISHED.apply { trackStatus(this, skin) }

    private fun getProvider(skin: String) = DynamicAssetsModule.getCoroutineProvider(skin)

    private fun trackStatus(preloadStatus: PreloadStatus, skin: String) {
        preloadTracker.trackPreloadStatus(skin, preloadStatus)
    }
}
