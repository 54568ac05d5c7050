package com.drabenex.preguntados.subjects.presentation.tooltip;

/**
 * The options of the rate-subject tooltip: what its follow and dislike buttons do for a subject id.
 */
public interface TooltipSubjectOptions {

    void dislike(long subjectId);

    void follow(long subjectId);
}
