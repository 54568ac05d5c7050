package com.amazon.gear.androidclientlib.util;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ThreadUtils {

    public static Future executeCallable(Callable c) {
        // At most three callables run at once; any further ones wait in the pool's queue.
        return taskExecutor.submit(c);
    }
    private static final ExecutorService taskExecutor =
        Executors.newFixedThreadPool(3);

    /**
     * Returns if the current thread is the main thread. This may be used to verify code is executing
     * on the main thread.
     */
    public static boolean isOnMainThread() {
        // Compares the main looper's thread with the caller, so it also works on threads that have
        // no Looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
