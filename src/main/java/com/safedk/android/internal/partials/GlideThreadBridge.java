/*
 * Routes thread launches made for the "com.bumptech.glide" package through a reporting step. Each
 * method first sends a thread report for that package through ThreadBridge, then performs the
 * original call unchanged.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;

public class GlideThreadBridge {

    public static void executorExecute(Executor executor, Runnable runnable) {
        Logger.d("GlideThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/GlideThreadBridge;->executorExecute(Ljava/util/concurrent/Executor;Ljava/lang/Runnable;)V");

        final String sdkName = "com.bumptech.glide";

        // The report goes out before the work is handed over, so it is recorded even if the
        // executor or thread then fails.
        ThreadBridge.sendThreadReport(sdkName);

        executor.execute(runnable);
    }

    public static void threadStart(Thread thread) {
        Logger.d("GlideThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/GlideThreadBridge;->threadStart(Ljava/lang/Thread;)V");

        final String sdkName = "com.bumptech.glide";

        ThreadBridge.sendThreadReport(sdkName);

        thread.start();
    }

}
