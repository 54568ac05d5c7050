/*
 * Function that builds a new single-thread scheduled executor each time it is invoked. It serves
 * as the lazy initializer in DefaultTaskScheduler.
 */
package com.drabenex.ads.core.infrastructure;

import kotlin.jvm.internal.Lambda;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

final class ExecutorFactory extends Lambda<ScheduledExecutorService> implements kotlin.jvm.functions.Function0<ScheduledExecutorService> {
    public static final ExecutorFactory INSTANCE = new ExecutorFactory();

    @Override
    public final ScheduledExecutorService invoke() {
        return Executors.newSingleThreadScheduledExecutor();
    }

    ExecutorFactory() {
        super(0);
    }
}
