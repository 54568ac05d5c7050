/*
 * Zip function for ShouldShowSubjectsTutorial that holds the caller's toggle and correct-answer
 * flags.
 */
package com.drabenex.preguntados.subjects.domain.action;

import io.reactivex.functions.BiFunction;

final class ShowTutorialCombiner<T1, T2, R> implements BiFunction {
    final boolean $toggleEnabled;
    final boolean $correctAnswer;

    ShowTutorialCombiner(boolean toggleEnabled, boolean correctAnswer) {
        $toggleEnabled = toggleEnabled;
        $correctAnswer = correctAnswer;
    }

    public final boolean shouldShowTutorial(Boolean shouldShow, Boolean subjectsAvailable) {
        // All four values must be true; for example, tutorial due, subjects present and toggle on
        // but a wrong answer gives false. A null Boolean throws when unboxed.
        return shouldShow && subjectsAvailable && $toggleEnabled && $correctAnswer;
    }

    @Override
    public Object apply(Object o, Object o1) {
        return shouldShowTutorial((Boolean) o, (Boolean) o1);
    }
}
