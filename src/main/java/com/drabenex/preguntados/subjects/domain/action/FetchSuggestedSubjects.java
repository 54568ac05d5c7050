/*
 * Loads the subjects suggested for one question from the service and saves them in the repository.
 * The repository entry pairs a Question, built from the id, category and language passed in, with
 * those subjects.
 */
package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.model.QuestionSubject;
import com.drabenex.preguntados.subjects.domain.model.Subject;
import com.drabenex.preguntados.subjects.domain.model.Question;
import com.drabenex.preguntados.subjects.domain.repository.QuestionSubjectsRepository;
import com.drabenex.preguntados.subjects.domain.services.SubjectService;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FetchSuggestedSubjects {

    private final SubjectService subjectService;

    private final QuestionSubjectsRepository subjectsRepository;

    public FetchSuggestedSubjects(SubjectService subjectService, QuestionSubjectsRepository subjectsRepository) {
        Intrinsics.checkParameterIsNotNull(subjectService, "subjectService");
        Intrinsics.checkParameterIsNotNull(subjectsRepository, "subjectsRepository");
        this.subjectService = subjectService;
        this.subjectsRepository = subjectsRepository;
    }

    /**
     * The write happens only after the service emits a subject list, once the result is subscribed
     * to. For example, invoke(7, "art", "en") stores a QuestionSubject for Question(7, "art",
     * "en") with the subjects returned for id 7. An error from getSubjects ends the chain, and put
     * is then not called. The Completable completes when the Completable from put completes.
     */
    public final Completable invoke(final int questionId, final String category, final String language) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(language, "language");
        Completable completable = subjectService.getSubjects(questionId).flatMapCompletable(new Function<List<? extends Subject>, Completable>() {
            @Override
            public Completable apply(List<? extends Subject> subjects) {
                // toList copies the emitted list into the stored entry.
                Intrinsics.checkParameterIsNotNull(subjects, "subjects");
                return subjectsRepository
                        .put(new QuestionSubject(new Question(questionId, category, language), CollectionsKt.toList(subjects)));
            }
        });
        // Throws at once if flatMapCompletable returned null, before the value is handed to the
        // caller.
        Intrinsics.checkExpressionValueIsNotNull(completable, "subjectService.getSubjec\u2026ist()))\n                }");
        return completable;
    }
}
