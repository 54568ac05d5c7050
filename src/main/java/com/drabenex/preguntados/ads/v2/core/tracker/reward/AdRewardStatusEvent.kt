/*
 * Holds one reward-ad status report: where the ad is placed, what reward it grants, and its
 * status.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.reward

import com.drabenex.ads.AdPlacement
import com.drabenex.ads.core.space.domain.AdStatus

/**
 * status falls back to AdStatus.AVAILABLE when a caller leaves it out.
 */
class AdRewardStatusEvent(val adPlacement: AdPlacement,
                          val adRewardType: AdRewardType,
                          val status: AdStatus = AdStatus.AVAILABLE)
