/*
 * The contract for reporting the preload status of minishop dynamic assets.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure.tracker

import com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.PreloadStatus

interface MiniShopTracker {

    fun trackPreloadStatus(dynamicAssetsGameplay: String, status: PreloadStatus)
}
