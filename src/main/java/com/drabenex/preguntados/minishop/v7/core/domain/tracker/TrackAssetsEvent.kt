/*
 * Bundles an asset result with a fetch time; extractDownloadTime gives null when there is no
 * result.
 */
package com.drabenex.preguntados.minishop.v7.core.domain.tracker

data class TrackAssetsEvent(
    val result: AssetResult?,
    val getMinishopTime: Long? = 0L
){
    fun extractDownloadTime(): Long? {
        return result?.downloadTime
    }
}
