/*
 * Runs a task once after a delay on an Android Handler bound to the constructing thread's Looper,
 * so an instance must be created on a thread that has one.
 */
package com.drabenex.ads.core.space.infrastructure;

import android.os.Handler;

import com.drabenex.ads.core.space.domain.DelayedTask;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class DefaultDelayedTaskHandler implements DelayedTask {
    private final Handler handler = new Handler();

    @Override
    public void start(long finishTimeoutMs, kotlin.jvm.functions.Function0<Unit> task) {
        Intrinsics.checkParameterIsNotNull(task, "task");
        this.handler.postDelayed(new TaskRunnable(task), finishTimeoutMs);
    }

    @Override
    public void cancel() {
        // The null token removes every pending post at once, so one cancel drops all tasks started
        // through this instance.
        this.handler.removeCallbacksAndMessages(null);
    }
}
