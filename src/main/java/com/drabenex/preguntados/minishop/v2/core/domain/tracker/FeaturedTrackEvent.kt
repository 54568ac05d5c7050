/*
 * Pairs an optional asset result with the minishop fetch time so both can be reported with a
 * minishop display.
 */
package com.drabenex.preguntados.minishop.v2.core.domain.tracker

import com.drabenex.preguntados.minishop.v2.presentation.multiproduct.AssetResult

data class FeaturedTrackEvent(
    val result: AssetResult?,
    val getMinishopTime: Long
) {
    /**
     * Yields null when there is no result; otherwise it yields that result's downloadTime.
     */
    fun extractDownloadTime(): Long? = result?.downloadTime
}
