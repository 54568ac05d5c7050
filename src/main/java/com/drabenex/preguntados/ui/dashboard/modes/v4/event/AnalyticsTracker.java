/*
 * Reports that a features request ended, with its start time and source label.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v4.event;

import org.joda.time.Instant;

public interface AnalyticsTracker {

	void trackFeaturesRequestCompleted(Instant startTime, String fallback);
}
