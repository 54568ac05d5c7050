/*
 * Describes one waterfall failure, with an optional network error code and name.
 */
package com.drabenex.ads.core.space.domain.tracking.waterfall

data class WaterfallError(
    val name: WaterfallErrorName,
    val networkCode: Int? = null,
    val networkErrorName: String? = null
)
