/*
 * Decides whether to show the subjects tutorial by combining the stored tutorial flag, whether
 * stored question subjects exist, and two flags passed in by the caller.
 */
package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.repository.QuestionSubjectsRepository;
import com.drabenex.preguntados.subjects.infrastructure.repository.SubjectsTutorialRepository;

import io.reactivex.Observable;
import io.reactivex.Single;

public final class ShouldShowSubjectsTutorial {

    private final QuestionSubjectsRepository subjectsRepository;
    private final SubjectsTutorialRepository subjectsTutorialRepository;

    public ShouldShowSubjectsTutorial(QuestionSubjectsRepository subjectsRepository,
                                      SubjectsTutorialRepository subjectsTutorialRepository) {
        this.subjectsRepository = subjectsRepository;
        this.subjectsTutorialRepository = subjectsTutorialRepository;
    }

    /**
     * Emits true only when a stored QuestionSubject has at least one subject; an empty repository
     * makes toSingle fail, and that failure or any read error becomes false.
     */
    private final Single<Boolean> fetchSubjectsAvailable() {
        return subjectsRepository.get().map(SubjectsPresence.INSTANCE).toSingle().onErrorReturnItem(false);
    }

    public final Observable<Boolean> invoke(boolean toggleEnabled, boolean correctAnswer) {
        // zipWith pairs the items in order, and the subjects side emits once, so the result emits
        // at most one decision.
        Observable maybe = subjectsTutorialRepository.mustShowed()
                .zipWith(fetchSubjectsAvailable().toObservable(), new ShowTutorialCombiner(toggleEnabled, correctAnswer));
        return maybe;
    }
}
