/*
 * Predicate over stored (key, value) pairs that accepts an entry when its key contains the given
 * ad type as a case-sensitive substring. Because repository keys join several sorted type names, a
 * key such as "bannerinterstitial" matches both "banner" and "interstitial".
 */
package com.drabenex.ads.core.domain.capping.domain;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.Pair;

final class AdTypeFilter extends Lambda implements Function1 {
    final String adType;

    public final boolean matchesAdType(Pair entry) {
        Intrinsics.checkExpressionValueIsNotNull(entry, "<name for destructuring parameter 0>");
        String key = (String) entry.getFirst();
        return StringsKt.contains((CharSequence) key, (CharSequence) adType, false);
    }

    @Override
    public Object invoke(Object p1) {
        return this.matchesAdType((Pair) p1);
    }

    AdTypeFilter(String adType) {
        super(1);
        this.adType = adType;
    }
}
