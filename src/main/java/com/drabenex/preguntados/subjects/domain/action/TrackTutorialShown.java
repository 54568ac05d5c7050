/*
 * Reports that the subjects tutorial was shown, the counterpart to TrackTutorialCompleted, by
 * calling the tracker directly with no result.
 */
package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.services.SubjectsTracker;

public final class TrackTutorialShown {

    private final SubjectsTracker subjectTracker;

    public TrackTutorialShown(SubjectsTracker subjectTracker) {
        this.subjectTracker = subjectTracker;
    }

    public final void invoke() {
        subjectTracker.sendMetricsByTutorialShow();
    }
}
