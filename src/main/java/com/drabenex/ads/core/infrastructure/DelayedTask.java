/*
 * Contract for running a task after a delay and cancelling runs still pending.
 */
package com.drabenex.ads.core.infrastructure;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface DelayedTask {

    void cancel();

    void start(long delay, Function0<Unit> task);
}
