/*
 * Reports whether minishop assets finished preloading for a gameplay, sending the event
 * "tec_minishop_preload" with "gameplay" and a "status" of success or fail.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure.tracker

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.PreloadStatus

internal class MiniShopPreloadTracker(private val trackEvent: TrackEvent) : MiniShopTracker {

    override fun trackPreloadStatus(dynamicAssetsGameplay: String, status: PreloadStatus) {
        val map = mutableMapOf(
            Pair("gameplay", dynamicAssetsGameplay),
            Pair("status", status.statusLabel())
        )

        trackEvent(tag, map)
    }

    /**
     * Only FINISHED maps to "success". Every other PreloadStatus value reports "fail".
     */
    private fun PreloadStatus.statusLabel(): String {
        return when (this) {
            PreloadStatus.FINISHED -> "success"
            else -> "fail"
        }
    }

    companion object {
        private const val tag = "tec_minishop_preload"
    }
}
