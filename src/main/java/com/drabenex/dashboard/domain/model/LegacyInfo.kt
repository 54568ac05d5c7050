/*
 * Pairs a remaining time with the millisecond timestamp at which it was received.
 */
package com.drabenex.dashboard.domain.model

data class LegacyInfo(val remainingTime: Long, val receivedTimeMillis: Long)
