/*
 * Decides, as a stream of booleans, whether the subjects tutorial should be shown. Each flag from
 * the tutorial repository starts a read of the question subjects. TutorialVisibilityFilter then
 * reduces that subject list to one boolean, using the flag and the two caller values. Both
 * repositories are fixed at construction.
 */
package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.repository.QuestionSubjectsRepository;
import com.drabenex.preguntados.subjects.infrastructure.repository.SubjectsTutorialRepository;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class ShowSubjectsTutorial {

    private final QuestionSubjectsRepository subjectsRepository;

    private final SubjectsTutorialRepository subjectsTutorialRepository;

    public ShowSubjectsTutorial(QuestionSubjectsRepository subjectsRepository, SubjectsTutorialRepository subjectsTutorialRepository) {
        Intrinsics.checkParameterIsNotNull(subjectsRepository, "subjectsRepository");
        Intrinsics.checkParameterIsNotNull(subjectsTutorialRepository, "subjectsTutorialRepository");
        this.subjectsRepository = subjectsRepository;
        this.subjectsTutorialRepository = subjectsTutorialRepository;
    }

    /**
     * Yields true only when the subject list is non-empty and all three flags are true. If the
     * subjects source ends without a value, the result falls back to false.
     */
    private final Single<Boolean> shouldShowTutorial(boolean shouldShow, boolean toggleEnabled, boolean correctAnswer) {
        Single<Boolean> result = subjectsRepository.get()
                .map(ExtractSubjects.INSTANCE)
                .map(new TutorialVisibilityFilter(shouldShow, toggleEnabled, correctAnswer))
                .toSingle(false);
        Intrinsics.checkExpressionValueIsNotNull(result, "subjectsRepository.get()\u2026              .toSingle()");
        return result;
    }

    /**
     * Each value from mustShowed starts its own subjects read, so two emissions give two answers.
     * For example, true then false gives the lookup result and then false.
     */
    public final Observable<Boolean> invoke(boolean toggleEnabled, boolean correctAnswer) {
        Observable<Boolean> result = subjectsTutorialRepository.mustShowed()
                .flatMapSingle(new Function<Boolean, Single<? extends Boolean>>() {
                    @Override
                    public final Single<Boolean> apply(Boolean it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return ShowSubjectsTutorial.this.shouldShowTutorial(it, toggleEnabled, correctAnswer);
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(result, "subjectsTutorialReposito\u2026Enabled, correctAnswer) }");
        return result;
    }
}
