/*
 * Maps event names to UserInfoKey values by each key's name(), ignoring case, and answers lookups
 * for GetEventsToSampleAsKeys.
 */
package com.drabenex.preguntados.analytics.amplitude.core.domain;

import com.drabenex.useranalytics.UserInfoKey;

import java.util.Map;
import java.util.TreeMap;

public class SupportedEventsToSample {

    private Map<String,UserInfoKey> supportedEvents;

    public SupportedEventsToSample(UserInfoKey[] supportedKeys) {
        setSupportedKeys(supportedKeys);
    }

    public final void setSupportedKeys(UserInfoKey[] supportedKeys) {
        if (supportedKeys == null || supportedKeys.length == 0) {
            throw new IllegalArgumentException("At least one key is required");
        }
        // Keys whose names differ only in case collide, and the later one wins; the field changes
        // only after the loop finishes.
        Map<String, UserInfoKey> keys = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (UserInfoKey key : supportedKeys) {
            keys.put(key.name(), key);
        }
        this.supportedEvents = keys;
    }

    /**
     * Returns null for unknown names, and a null name throws from the case-insensitive comparator.
     */
    public UserInfoKey retrieveKeyForEvent(String eventName) {
        return supportedEvents.get(eventName);
    }
}
