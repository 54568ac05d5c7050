/*
 * Pairs a network name with its state and an optional description.
 */
package com.drabenex.ads.core.space

data class AdNetworkStatus(
    val name: String,
    val state: AdNetworkState,
    val description: String?
)
