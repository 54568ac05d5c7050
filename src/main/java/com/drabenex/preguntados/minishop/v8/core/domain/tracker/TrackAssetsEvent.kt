/*
 * Wraps an optional asset result; extractDownloadTime returns null without one.
 */
package com.drabenex.preguntados.minishop.v8.core.domain.tracker

data class TrackAssetsEvent(val result: AssetResult?, val getMinishopTime: Long? = 0) {
    fun extractDownloadTime(): Long? = result?.downloadTime
}
