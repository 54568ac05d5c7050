/*
 * Contract that answers, for each placement, whether rewarded ads are switched off.
 */
package com.drabenex.ads.infrastructure;

public interface NoRewardedAdsABTestService {

    boolean rewardedDisabled(String placement);
}
