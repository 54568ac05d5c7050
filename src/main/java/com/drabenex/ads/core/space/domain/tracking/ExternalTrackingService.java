/*
 * Tracking service that can also receive user properties.
 */
package com.drabenex.ads.core.space.domain.tracking;

public interface ExternalTrackingService extends TrackingService {
    void setUserProperties(UserProperties userProperties);
}
