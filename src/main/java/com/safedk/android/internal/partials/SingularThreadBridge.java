/*
 * Sends a thread report for the "net.singular.sdk" package through ThreadBridge, then starts the
 * given thread without ever blocking it.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

public class SingularThreadBridge {

    public static void threadStart(Thread thread) {
        Logger.d("SingularThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/SingularThreadBridge;->threadStart(Ljava/lang/Thread;)V");

        final String sdkName = "net.singular.sdk";

        ThreadBridge.sendThreadReport(sdkName);

        thread.start();
    }

}
