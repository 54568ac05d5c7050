/*
 * Lists the known ad servers plus a disabled value; isEquals compares a constant's name with a
 * string case-sensitively, so "admob" matches admob but "AdMob" does not.
 */
package com.drabenex.ads.core.config.domain;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public enum AdServer {
    admob,
    dfp,
    mopub,
    xmediator,
    test,
    aps_dfp,
    ironsource,
    appodeal,
    disabled;

    public final boolean isEquals(String adServerName) {
        Intrinsics.checkParameterIsNotNull(adServerName, "adServerName");
        return StringsKt.equals(name(), adServerName, false);
    }
}
