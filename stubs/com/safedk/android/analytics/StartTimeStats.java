// Stand-in for com.safedk.android.analytics.StartTimeStats (SafeDK SDK, not served): measures how
// long each instrumented call takes, in memory only; nothing is reported.
package com.safedk.android.analytics;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class StartTimeStats {

    public enum LaunchStatus {
        LauncherActivity
    }

    private static final StartTimeStats instance = new StartTimeStats();

    private final Map<String, Long> started = new HashMap<>();
    private final Map<String, Long> durations = new HashMap<>();
    private boolean launching;

    public static StartTimeStats getInstance() {
        return instance;
    }

    public synchronized void startMeasure(String sdkPackage, String signature) {
        started.put(signature, SystemClock.elapsedRealtime());
    }

    /** Adds the time since the matching startMeasure to the signature's total. */
    public synchronized void stopMeasure(String signature) {
        Long start = started.remove(signature);
        if (start != null) {
            Long total = durations.get(signature);
            durations.put(signature, (total == null ? 0L : total) + SystemClock.elapsedRealtime() - start);
        }
    }

    public synchronized void setLaunching(boolean launching, LaunchStatus status) {
        this.launching = launching;
    }
}
