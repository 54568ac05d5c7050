package com.drabenex.ads.core.space.infrastructure;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs a delayed task handed to the Android Handler.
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
