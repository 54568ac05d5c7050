/*
 * In-memory AnalyticsTracker that records tracked events in a map instead of sending them
 * anywhere.
 */
package com.drabenex.preguntados.extrachance.infrastructure.analytics;

import com.drabenex.preguntados.analytics.AnalyticsTracker;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DummyAnalyticsTracker implements AnalyticsTracker {

    /**
     * LinkedHashMap keeps first-insertion order; tracking the same key again replaces its
     * attributes but leaves its position unchanged.
     */
    private final Map<UserInfoKey, UserInfoAttributes> eventMap = new LinkedHashMap<>();

    /**
     * Returns the live map, so later tracking calls show up in a map obtained earlier.
     */
    public final Map<UserInfoKey, UserInfoAttributes> getEvents() {
        return this.eventMap;
    }

    @Override
    public void trackCustomEvent(UserInfoKey userInfoKey) {
        // An event tracked without attributes is stored with a new, empty UserInfoAttributes.
        eventMap.put(userInfoKey, new UserInfoAttributes());
    }

    @Override
    public void trackCustomEvent(UserInfoKey userInfoKey, UserInfoAttributes attributes) {
        eventMap.put(userInfoKey, attributes);
    }
}
