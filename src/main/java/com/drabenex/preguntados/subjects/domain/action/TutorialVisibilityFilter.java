/*
 * Turns a subject list into one visibility answer from three flags fixed at construction, so each
 * instance serves a single tutorial check.
 */
package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.model.Subject;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class TutorialVisibilityFilter implements Function<List<? extends Subject>, Boolean> {

    final boolean shouldShow;

    final boolean toggleEnabled;

    final boolean correctAnswer;

    /**
     * The list is tested before the flags, and the && chain stops at the first false. An empty
     * list with all flags true still gives false, and any false flag gives false whatever the list
     * holds.
     */
    public final boolean matchesConditions(List<Subject> subjects) {
        Intrinsics.checkParameterIsNotNull(subjects, "subjects");
        return !subjects.isEmpty() &&
                shouldShow &&
                toggleEnabled &&
                correctAnswer;
    }

    public Boolean apply(List<? extends Subject> list) {
        return Boolean.valueOf(matchesConditions((List<Subject>) list));
    }

    TutorialVisibilityFilter(boolean shouldShow, boolean toggleEnabled, boolean correctAnswer) {
        this.shouldShow = shouldShow;
        this.toggleEnabled = toggleEnabled;
        this.correctAnswer = correctAnswer;
    }
}
