/*
 * Decides whether rewarded ads are off for a placement by reading the user's tag. The part after
 * "-NO_REWARDED_ADS_" is split on underscores, and the placement must equal one piece exactly.
 * Example: tag "x-NO_REWARDED_ADS_a_b" gives pieces "a" and "b", so "a" is disabled.
 */
package com.drabenex.ads.infrastructure;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class NoRewardedAdsABTestServiceDefault implements NoRewardedAdsABTestService {

    public static final NoRewardedAdsABTestServiceDefault.Companion Companion = new NoRewardedAdsABTestServiceDefault.Companion(null);

    /**
     * Same text as the literal searched for in getTagWithoutNoRewardedFlag.
     */
    public static final String name = "-NO_REWARDED_ADS_";

    private final UserTagProvider userTagProvider;

    public NoRewardedAdsABTestServiceDefault(UserTagProvider userTagProvider) {
        Intrinsics.checkParameterIsNotNull(userTagProvider, "userTagProvider");
        this.userTagProvider = userTagProvider;
    }

    private final List<String> disabledPlacements() {
        // Limit 0 means no limit on pieces. Adjacent underscores give empty pieces, which stay in
        // the list.
        return StringsKt.split((CharSequence) getTagWithoutNoRewardedFlag(), new String[] {"_" }, false, 0);
    }

    private final String getUserTag() {
        return userTagProvider.getTag();
    }

    // Part of the tag after the flag, or the whole tag when the flag is missing
    private final String getTagWithoutNoRewardedFlag() {
        String userTag = getUserTag();
        // Example without the flag: tag "abc_def" is split whole, so rewardedDisabled("abc")
        // returns true.
        return StringsKt.substringAfter(userTag, "-NO_REWARDED_ADS_", userTag);
    }

    @Override
    public boolean rewardedDisabled(String placement) {
        Intrinsics.checkParameterIsNotNull(placement, "placement");
        // Exact, case-sensitive match against the pieces, recomputed from the current tag on each
        // call.
        return disabledPlacements().contains(placement);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
