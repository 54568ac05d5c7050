/*
 * Contract for running a no-argument task after a given delay.
 */
package com.drabenex.ads.core.infrastructure;

import kotlin.Unit;

import java.util.concurrent.TimeUnit;

public interface TaskScheduler {

    void schedule(long delay, TimeUnit timeUnit, kotlin.jvm.functions.Function0<Unit> task);
}
