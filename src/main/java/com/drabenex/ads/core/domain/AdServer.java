/*
 * Enumerates ad server names; isEquals rejects null input and compares the given name to the
 * constant's own name exactly, so the comparison is case-sensitive.
 */
package com.drabenex.ads.core.domain;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public enum AdServer {
    aps_dfp,
    admob,
    mopub,
    ironsource,
    appodeal,
    dfp,
    test,
    disabled;

    public final boolean isEquals(String adServerName) {
        Intrinsics.checkParameterIsNotNull(adServerName, "adServerName");
        return StringsKt.equals(name(), adServerName, false);
    }
}
