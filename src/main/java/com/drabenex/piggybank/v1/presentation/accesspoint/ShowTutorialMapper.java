/*
 * Pairs the badge fixed at construction with each tutorial flag it receives, which gives
 * refreshBadge both of its arguments; a null flag throws instead of producing a pair.
 */
package com.drabenex.piggybank.v1.presentation.accesspoint;

import com.drabenex.piggybank.v1.core.AccessPointBadge;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;

final class ShowTutorialMapper implements Function<Boolean, Pair<AccessPointBadge, Boolean>> {
    final AccessPointBadge badge;

    @Override
    public final Pair<AccessPointBadge, Boolean> apply(Boolean showTutorial) {
        Intrinsics.checkParameterIsNotNull(showTutorial, "showTutorial");
        return TuplesKt.to(this.badge, showTutorial);
    }

    ShowTutorialMapper(AccessPointBadge accessPointBadge) {
        this.badge = accessPointBadge;
    }
}
