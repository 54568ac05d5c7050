package com.drabenex.ads.core.infrastructure;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs a task handed to the scheduled executor.
 */
final class TaskRunnable implements Runnable {
    private final Function0<Unit> task;

    TaskRunnable(Function0<Unit> task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.invoke();
    }
}
