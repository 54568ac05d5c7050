/*
 * Groups a banner's action, target, remaining time and received-time millis into one value.
 */
package com.drabenex.dashboard.banner.domain.model

internal data class LegacyInfo(val action: String,
                      val target: String,
                      val remainingTime: Long,
                      val receivedTimeMillis: Long)
