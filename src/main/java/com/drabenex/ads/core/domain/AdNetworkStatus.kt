/*
 * Holds a named ad network's state with an optional description.
 */
package com.drabenex.ads.core.domain

data class AdNetworkStatus(
    val name: String,
    val state: AdNetworkState,
    val description: String?
)
