/*
 * Groups the ad slots with their capping rules, which default to an empty list.
 */
package com.drabenex.ads.core.domain

import com.drabenex.ads.core.domain.capping.domain.CappingRule

data class AdSpaces(
    val adSpaces: List<AdSpace>,
    val cappingRules: List<CappingRule> = emptyList()
)
