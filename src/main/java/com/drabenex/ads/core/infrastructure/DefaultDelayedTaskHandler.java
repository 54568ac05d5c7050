package com.drabenex.ads.core.infrastructure;

import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultDelayedTaskHandler implements DelayedTask {

    /**
     * Handler() binds to the looper of the thread that builds this object. Tasks run on that
     * thread, and construction needs a looper.
     */
    private final Handler timer = new Handler();

    @Override 
    public void cancel() {
        // The handler is private to this instance, so this drops only the tasks posted by start().
        this.timer.removeCallbacksAndMessages(null);
    }

    @Override 
    public void start(long delay, Function0<Unit> task) {
        Intrinsics.checkParameterIsNotNull(task, "task");
        // The delay is in milliseconds, and each start runs the task once.
        this.timer.postDelayed(() -> task.invoke(), delay);
    }
}
