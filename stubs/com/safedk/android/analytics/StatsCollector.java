// Stand-in for com.safedk.android.analytics.StatsCollector (SafeDK SDK, not served): keeps the
// events in memory; nothing is sent.
package com.safedk.android.analytics;

import com.safedk.android.analytics.events.UserDataEvent;

import java.util.ArrayList;
import java.util.List;

public class StatsCollector {

    private static final StatsCollector instance = new StatsCollector();

    private final List<UserDataEvent> events = new ArrayList<>();

    public static StatsCollector getInstance() {
        return instance;
    }

    public synchronized void addEvent(UserDataEvent event) {
        events.add(event);
    }
}
