/*
 * Splits the waterfall's networks into failed ones, unused ones and at most one successful one.
 */
package com.drabenex.ads.core.space.domain.tracking.waterfall

data class WaterfallResult(
    val failures: List<WaterfallNetwork>,
    val success: WaterfallNetwork?,
    val unused: List<WaterfallNetwork>
)
