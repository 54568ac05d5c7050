/*
 * Holds one fetched ads configuration. The in-memory cache takes its ttl as its own after every
 * get.
 */
package com.drabenex.ads.manager.domain

import com.drabenex.ads.core.capping.domain.CappingRule
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration

data class AdManagerConfiguration(
    val ttl: Long,
    val adSpaceConfigurations: List<AdSpaceConfiguration>,
    val cappingRules: List<CappingRule> = emptyList()
)
