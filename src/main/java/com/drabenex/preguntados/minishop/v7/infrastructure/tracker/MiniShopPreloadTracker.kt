/*
 * Reports the outcome of a minishop asset preload for a gameplay as one analytics event named
 * tec_minishop_preload.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure.tracker

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets.PreloadStatus

internal class MiniShopPreloadTracker(private val trackEvent: TrackEvent) : MiniShopTracker {
    companion object {
        private const val tag = "tec_minishop_preload"
    }

    override fun trackPreloadStatus(dynamicAssetsGameplay: String, status: PreloadStatus) {
        trackEvent(tag, mutableMapOf("gameplay" to dynamicAssetsGameplay, "status" to status.statusLabel()))
    }

    /**
     * Only FINISHED is reported as "success"; every other PreloadStatus value is reported as
     * "fail".
     */
    private fun PreloadStatus.statusLabel() = if (this == PreloadStatus.FINISHED) "success" else "fail"
}
