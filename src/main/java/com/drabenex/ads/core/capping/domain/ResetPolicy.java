package com.drabenex.ads.core.capping.domain;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Reset check that takes the current time, an enabled flag and a callback to run on reset.
 */
public interface ResetPolicy {
   void check(long now, boolean enabled, Function0<Unit> onReset);
}
