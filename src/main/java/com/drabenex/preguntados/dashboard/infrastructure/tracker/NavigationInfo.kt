/*
 * Immutable source and destination pair, either of which may be null, with hasBadge defaulting to
 * false when omitted.
 */
package com.drabenex.preguntados.dashboard.infrastructure.tracker

data class NavigationInfo(val source: String?, val destination: String?, val hasBadge: Boolean = false)
