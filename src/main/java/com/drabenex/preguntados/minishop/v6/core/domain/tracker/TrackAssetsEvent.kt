/*
 * Wraps an optional asset result and fetch time; the download time is null without a result.
 */
package com.drabenex.preguntados.minishop.v6.core.domain.tracker

data class TrackAssetsEvent(
    val result: AssetResult?,
    val getMinishopTime: Long? = 0L) {
    fun extractDownloadTime(): Long? {
        return result?.downloadTime
    }
}
