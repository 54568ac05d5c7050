/*
 * Holds a banner's legacy action, target and timing values for the UI.
 */
package com.drabenex.dashboard.banner.presentation.model

data class UiLegacyInfo(
    val action: String,
    val target: String,
    val remainingTime: Long,
    val receivedTimeMillis: Long
)
