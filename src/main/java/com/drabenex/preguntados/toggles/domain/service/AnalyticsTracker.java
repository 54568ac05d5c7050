/*
 * Reports toggle sets, and the completion of a toggle request with its start instant and source
 * label.
 */
package com.drabenex.preguntados.toggles.domain.service;

import com.drabenex.preguntados.toggles.domain.model.Toggles;

import org.joda.time.Instant;

public interface AnalyticsTracker {
    public void trackToggles(Toggles toggles);

    public void trackTogglesRequestCompleted(Instant instant, String source);
}
