/*
 * Describes a sink for custom analytics events identified by a UserInfoKey, sent with or without
 * extra attributes.
 */
package com.drabenex.preguntados.analytics;

import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;

public interface AnalyticsTracker {
    void trackCustomEvent(UserInfoKey key);
    void trackCustomEvent(UserInfoKey key, UserInfoAttributes attributes);
}
