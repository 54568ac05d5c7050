/*
 * Value object carrying the media source; create simply forwards to the constructor.
 */
package com.drabenex.gamescommon.appsflyer

data class AppsFlyerDto(val mediaSource: String) {
    companion object {
        fun create(
            mediaSource: String,
        ) = AppsFlyerDto(
            mediaSource = mediaSource
        )
    }
}
