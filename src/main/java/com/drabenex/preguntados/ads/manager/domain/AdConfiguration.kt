/*
 * Groups a ttl with ad units and capping rules, which default to empty.
 */
package com.drabenex.preguntados.ads.manager.domain

import com.drabenex.ads.core.domain.capping.domain.CappingRule

data class AdConfiguration(
    val ttl: Long,
    val adUnits: List<AdUnit>,
    val cappingRules: List<CappingRule> = emptyList()
)
