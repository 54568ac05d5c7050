/*
 * Passes the limit to a SubjectService and stores the subjects it returns in a SubjectsRepository,
 * exposing fetch and store as one Completable.
 */
package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.model.Subject;
import com.drabenex.preguntados.subjects.domain.repository.SubjectsRepository;
import com.drabenex.preguntados.subjects.domain.services.SubjectService;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import java.util.List;

public final class GetSuggestedSubjects {
    private final SubjectService subjectService;
    private final SubjectsRepository subjectsRepository;

    // Fetches the suggested subjects and stores them in the repository.
    public final Completable invoke(final int limit) {
        // flatMapCompletable hands each list the service emits to the repository's put. The result
        // completes only after the put completes, and an error from either the fetch or the put
        // ends it with that error.
        Completable completable = this.subjectService.getSubjects(limit).flatMapCompletable(new Function<List<Subject>, CompletableSource>() {
            @Override
            public final Completable apply(List<Subject> it) {
                return GetSuggestedSubjects.this.subjectsRepository.put(it);
            }
        });
        return completable;
    }

    public GetSuggestedSubjects(SubjectService subjectService, SubjectsRepository subjectsRepository) {
        super();
        this.subjectService = subjectService;
        this.subjectsRepository = subjectsRepository;
    }
}
