/*
 * Pairs an optional asset result with a minishop time; extractDownloadTime yields null whenever
 * the result is absent.
 */
package com.drabenex.preguntados.minishop.core.domain.tracker

import com.drabenex.preguntados.minishop.presentation.multiproduct.AssetResult

data class FeaturedTrackEvent(
        val result: AssetResult?,
        val getMinishopTime: Long
) {

    fun extractDownloadTime(): Long? {
        return result?.downloadTime
    }
}
