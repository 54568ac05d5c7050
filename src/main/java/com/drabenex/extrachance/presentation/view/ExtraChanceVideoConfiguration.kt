/*
 * Declares the one query the presenter uses to get a placement's rewarded-video AdStatus.
 */
package com.drabenex.extrachance.presentation.view

import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.extrachance.core.service.ExtraChancePlacement

interface ExtraChanceVideoConfiguration {
    fun getVideoRewardStatus(placement: ExtraChancePlacement): AdStatus
}
