/*
 * Metrics sink for subject interactions. Each per-subject event takes the question, the subject
 * and the subject's position. The show event takes a whole QuestionSubject, and the two tutorial
 * events take no arguments.
 */
package com.drabenex.preguntados.subjects.domain.services;

import com.drabenex.preguntados.subjects.domain.model.Question;
import com.drabenex.preguntados.subjects.domain.model.QuestionSubject;
import com.drabenex.preguntados.subjects.domain.model.Subject;

public interface SubjectsTracker {
    void sendMetricsByClickSubject(Question question, Subject subject, int position);

    void sendMetricsByDislikeSubject(Question question, Subject subject, int position);

    void sendMetricsByFollowSubject(Question question, Subject subject, int position);

    void sendMetricsByRemoveDislikedSubject(Question question, Subject subject, int position);

    void sendMetricsByShow(QuestionSubject questionSubject);

    void sendMetricsByTutorialCompleted();

    void sendMetricsByTutorialShow();

    void sendMetricsByUnFollowSubject(Question question, Subject subject, int position);
}
