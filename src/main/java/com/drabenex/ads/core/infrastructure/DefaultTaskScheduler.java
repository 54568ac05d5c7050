package com.drabenex.ads.core.infrastructure;

import f.e0.d.m;
import f.e0.d.r;
import f.f_2;
import f.h_2;
import f.i0.g_2;
import f.x;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Every instance uses the same static executor.
 */
public final class DefaultTaskScheduler implements TaskScheduler {

    private static final f_2 scheduledExecutor$delegate;

    @Deprecated
    public static final Companion Companion = new Companion();


    @Override
    public void schedule(long delay, TimeUnit timeUnit, f.e0.c.a_2<x> task) {
        m.b(timeUnit, "timeUnit");
        m.b(task, "task");
        // A zero or negative delay runs the task at once on the caller's thread and bypasses the
        // executor.
        if (delay <= 0) {
            task.invoke();
        } else {
            // All delayed tasks share one single-thread executor, so a slow task holds back every
            // task due after it.
            DefaultTaskScheduler.Companion.scheduledExecutorOf(Companion).schedule(new TaskRunnable(task), delay, timeUnit);
        }
    }

    static {
        scheduledExecutor$delegate = h_2.a(ExecutorFactory.INSTANCE);
    }

    private final static class Companion {
        static final g_2[] $$delegatedProperties = new g_2[]{f.e0.d.x.a(new r(f.e0.d.x.a(DefaultTaskScheduler.Companion.class), "scheduledExecutor", "getScheduledExecutor()Ljava/util/concurrent/ScheduledExecutorService;"))};

        public static final ScheduledExecutorService scheduledExecutorOf(DefaultTaskScheduler.Companion companion) {
            return companion.getScheduledExecutor();
        }


        private final ScheduledExecutorService getScheduledExecutor() {
            f_2 delegate = scheduledExecutor$delegate;
            DefaultTaskScheduler.Companion companion = DefaultTaskScheduler.Companion;
            g_2 property = $$delegatedProperties[0];
            return (ScheduledExecutorService) delegate.getValue();
        }
    }
}
