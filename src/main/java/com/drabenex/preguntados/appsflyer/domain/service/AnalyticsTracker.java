/*
 * Contract that receives each session update event for tracking.
 */
package com.drabenex.preguntados.appsflyer.domain.service;

import com.drabenex.preguntados.appsflyer.domain.model.SessionUpdatedEvent;

public interface AnalyticsTracker {
    void trackSession(SessionUpdatedEvent sessionUpdatedEvent);
}
