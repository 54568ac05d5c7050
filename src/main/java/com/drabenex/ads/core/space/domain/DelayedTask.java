/*
 * Contract for scheduling a task after a delay given in milliseconds, and for cancelling it.
 */
package com.drabenex.ads.core.space.domain;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface DelayedTask {
    void start(long delayInMillis, Function0<Unit> task);
    void cancel();
}
