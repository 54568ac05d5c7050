// Stand-in for the WebRTC class that the Amazon IVS broadcast SDK ships under com.amazonaws.ivs.webrtc (not served; the served org.webrtc builds are another package):
// ContextUtils, which keeps the application context.
package com.amazonaws.ivs.webrtc;

import android.content.Context;

public final class ContextUtils {
    private static Context applicationContext;

    private ContextUtils() {
    }

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
