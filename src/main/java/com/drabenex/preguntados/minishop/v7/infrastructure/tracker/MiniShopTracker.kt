/*
 * Analytics contract for reporting a preload status together with the gameplay it belongs to.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure.tracker

import com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets.PreloadStatus

interface MiniShopTracker {
    fun trackPreloadStatus(dynamicAssetsGameplay: String, status: PreloadStatus)
}
