/*
 * Contract taking a current time, a scheduled flag and a no-argument callback.
 */
package com.drabenex.ads.core.domain.capping.domain;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public interface ResetPolicy {
    void check(long now, boolean scheduled, Function0<Unit> callback);
}
