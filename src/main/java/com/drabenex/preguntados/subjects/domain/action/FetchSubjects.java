/*
 * Loads the subjects for one question and stores them, together with the question's id, category
 * and language, in the question subjects repository.
 */
package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.model.QuestionSubject;
import com.drabenex.preguntados.subjects.domain.repository.QuestionSubjectsRepository;
import com.drabenex.preguntados.subjects.domain.services.SubjectService;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public final class FetchSubjects {

    private final SubjectService subjectService;

    private final QuestionSubjectsRepository subjectsRepository;

    public FetchSubjects(SubjectService subjectService,
                         QuestionSubjectsRepository subjectsRepository) {
        this.subjectService = subjectService;
        this.subjectsRepository = subjectsRepository;
    }

    /**
     * An empty result and any error from the service both become the empty default list, so a
     * question with no subjects is still stored. For example, a failed call for question 42 stores
     * question 42 with an empty subject list. The put into the repository runs only after the
     * returned Completable is subscribed.
     */
    public final Completable invoke(int questionId, String category, String language) {
        Maybe<QuestionSubject> observable = subjectService.getSubjects(questionId)
                .defaultIfEmpty(FetchSubjectsKt.DEFAULT_SUBJECTS)
                .onErrorReturn(DefaultSubjectsOnError.INSTANCE)
                .map(new ToQuestionSubject<Object, QuestionSubject>(questionId, category, language));
        QuestionSubjectPutter questionSubjectPutter = new QuestionSubjectPutter(subjectsRepository);
        return observable.flatMapCompletable(questionSubjectPutter::invoke);
    }

}
