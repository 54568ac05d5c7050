/*
 * Bundles what ShouldShowVideoConfiguration reads: the video status source, the placement it is
 * queried for, and the extra chance whose iteration is checked.
 */
package com.drabenex.extrachance.core.domain.action

import com.drabenex.extrachance.core.domain.model.ExtraChance
import com.drabenex.extrachance.core.service.ExtraChancePlacement
import com.drabenex.extrachance.presentation.view.ExtraChanceVideoConfiguration

data class VideoConfiguration(
    val videoStatusChecker: ExtraChanceVideoConfiguration,
    val placement: ExtraChancePlacement,
    val extraChance: ExtraChance
)
