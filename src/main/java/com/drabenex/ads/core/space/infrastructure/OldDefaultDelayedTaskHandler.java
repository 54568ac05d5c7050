/*
 * Runs a task once after a delay on an Android Handler bound to the constructing thread's Looper,
 * posting a TimerTaskRunnable built from the task.
 */
package com.drabenex.ads.core.space.infrastructure;

import android.os.Handler;

import com.drabenex.ads.core.space.domain.DelayedTask;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class OldDefaultDelayedTaskHandler implements DelayedTask {
    private final Handler timer = new Handler();

    @Override
    public void start(long finishTimeoutMs, kotlin.jvm.functions.Function0<Unit> task) {
        Intrinsics.checkParameterIsNotNull(task, "task");
        this.timer.postDelayed(new TimerTaskRunnable(task), finishTimeoutMs);
    }

    @Override
    public void cancel() {
        // The null token removes every pending post on this Handler, so one cancel drops all tasks
        // started through this instance.
        this.timer.removeCallbacksAndMessages(null);
    }
}
