// Stand-in for com.safedk.android.internal.partials.ThreadBridge (SafeDK SDK, not served): logs
// which SDK starts a thread.
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

public class ThreadBridge {

    public static void sendThreadReport(String sdkPackage) {
        Logger.d("SafeDKThreads", sdkPackage + " starts a thread on " + Thread.currentThread().getName());
    }
}
