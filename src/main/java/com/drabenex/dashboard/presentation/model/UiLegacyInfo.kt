/*
 * Pairs a remaining time with its receipt time in milliseconds.
 */
package com.drabenex.dashboard.presentation.model

data class UiLegacyInfo(
    val remainingTime: Long,
    val receivedTimeMillis: Long
)
