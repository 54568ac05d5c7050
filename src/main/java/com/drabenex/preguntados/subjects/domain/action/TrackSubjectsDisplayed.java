/*
 * Reports that the subjects for a question were shown by passing the QuestionSubject to the
 * tracker; the call is made at once and returns nothing to wait on.
 */
package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.model.QuestionSubject;
import com.drabenex.preguntados.subjects.domain.services.SubjectsTracker;

public final class TrackSubjectsDisplayed {
    private final SubjectsTracker subjectTracker;

    public TrackSubjectsDisplayed(SubjectsTracker subjectTracker) {
        this.subjectTracker = subjectTracker;
    }

    public final void invoke(QuestionSubject questionSubject) {
        subjectTracker.sendMetricsByShow(questionSubject);
    }
}
