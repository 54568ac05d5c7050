/*
 * Decides between the PRO and LITE versions by asking a supplied Kotlin boolean function each
 * time, so a change in paid status shows up on the next call.
 */
package com.drabenex.dashboard.banner.domain.service;

import com.drabenex.dashboard.banner.domain.model.Version;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class VersionService {
    private final Function0<Boolean> isPaidVersionProvider;

    public VersionService(Function0<Boolean> isPaidVersionProvider) {
        Intrinsics.checkParameterIsNotNull(isPaidVersionProvider, "isPaidVersionProvider");
        this.isPaidVersionProvider = isPaidVersionProvider;
    }

    public final Version findVersion() {
        // A true answer maps to PRO and false maps to LITE, and no result is kept between calls.
        return this.isPaidVersionProvider.invoke().booleanValue() ? Version.PRO : Version.LITE;
    }
}
