package com.drabenex.ads.interstitial.capping.domain.model

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration

/**
 * The configuration carried by the events that the pacing wrapper sends itself.
 */
data class WrapperAdSpaceConfiguration(
    override val extras: Map<String, String?>,
    override val id: String,
    override val server: String,
    override val type: String
) : AdAdapterConfiguration
