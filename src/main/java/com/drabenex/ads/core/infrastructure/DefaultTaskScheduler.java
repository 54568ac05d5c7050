/*
 * Runs a task either at once or after a delay. A delay of zero or less invokes the task on the
 * caller's thread before schedule returns. A positive delay hands the task, wrapped in
 * TaskRunnable, to one scheduled executor that is static and shared by all instances. That
 * executor is created through a Kotlin lazy the first time a delayed task is scheduled.
 */
package com.drabenex.ads.core.infrastructure;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;
import kotlin.Unit;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class DefaultTaskScheduler implements TaskScheduler {

    private static final Lazy scheduledExecutor$delegate;

    @Deprecated
    public static final Companion Companion = new Companion();


    @Override
    public void schedule(long delay, TimeUnit timeUnit, kotlin.jvm.functions.Function0<Unit> task) {
        Intrinsics.checkParameterIsNotNull(timeUnit, "timeUnit");
        Intrinsics.checkParameterIsNotNull(task, "task");
        if (delay <= 0) {
            task.invoke();
        } else {
            // With one worker thread, delayed tasks from every instance run one at a time.
            DefaultTaskScheduler.Companion.scheduledExecutorOf(Companion).schedule(new TaskRunnable(task), delay, timeUnit);
        }
    }

    static {
        // LazyKt.lazy with no mode is synchronized, so concurrent first calls still build only one
        // executor.
        scheduledExecutor$delegate = LazyKt.lazy(ExecutorFactory.INSTANCE);
    }

    private final static class Companion {
        static final KProperty[] $$delegatedProperties = new KProperty[]{kotlin.jvm.internal.Reflection.property1(new PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DefaultTaskScheduler.Companion.class), "scheduledExecutor", "getScheduledExecutor()Ljava/util/concurrent/ScheduledExecutorService;"))};

        public static final ScheduledExecutorService scheduledExecutorOf(DefaultTaskScheduler.Companion companion) {
            return companion.getScheduledExecutor();
        }


        private final ScheduledExecutorService getScheduledExecutor() {
            Lazy delegate = scheduledExecutor$delegate;
            DefaultTaskScheduler.Companion companion = DefaultTaskScheduler.Companion;
            KProperty property = $$delegatedProperties[0];
            return (ScheduledExecutorService) delegate.getValue();
        }
    }
}
