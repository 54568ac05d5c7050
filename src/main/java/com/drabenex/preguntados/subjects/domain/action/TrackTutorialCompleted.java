/*
 * Reports that the subjects tutorial was completed by calling the tracker directly, with no Rx
 * wrapper and no result.
 */
package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.services.SubjectsTracker;

public final class TrackTutorialCompleted {

    private final SubjectsTracker subjectTracker;

    public TrackTutorialCompleted(SubjectsTracker subjectTracker) {
        this.subjectTracker = subjectTracker;
    }

    public final void invoke() {
        subjectTracker.sendMetricsByTutorialCompleted();
    }
}
