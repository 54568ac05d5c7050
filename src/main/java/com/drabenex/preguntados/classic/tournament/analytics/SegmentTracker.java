/*
 * Records a user's tournament segment; AmplitudeSegmentTracker writes it as a user attribute.
 */
package com.drabenex.preguntados.classic.tournament.analytics;

public interface SegmentTracker {

    void trackSegment(String segment);
}
