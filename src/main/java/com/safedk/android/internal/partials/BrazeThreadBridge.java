/*
 * Sends ThreadBridge.sendThreadReport for the com.appboy key before each thread start, executor
 * submission and AsyncTask execution, then always makes the real call; nothing here blocks work.
 */
package com.safedk.android.internal.partials;

import android.os.AsyncTask;

import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;

public class BrazeThreadBridge {

    public static void executorExecute(Executor executor, Runnable runnable) {
        Logger.d("BrazeThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/BrazeThreadBridge;->executorExecute(Ljava/util/concurrent/Executor;Ljava/lang/Runnable;)V");
        ThreadBridge.sendThreadReport("com.appboy");
        executor.execute(runnable);
    }

    public static void threadStart(Thread thread) {
        Logger.d("BrazeThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/BrazeThreadBridge;->threadStart(Ljava/lang/Thread;)V");
        ThreadBridge.sendThreadReport("com.appboy");
        thread.start();
    }

    /**
     * The report is sent before execute, so it goes out even if execute throws, for example on a
     * task that was already started.
     */
    public static AsyncTask<Object, Object, Object> asyncTaskExecute(AsyncTask asyncTask, Object... params) {
        Logger.d("BrazeThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/BrazeThreadBridge;->asyncTaskExecute(Landroid/os/AsyncTask;[Ljava/lang/Object;)Landroid/os/AsyncTask;");
        ThreadBridge.sendThreadReport("com.appboy");
        return asyncTask.execute(params);
    }
}
