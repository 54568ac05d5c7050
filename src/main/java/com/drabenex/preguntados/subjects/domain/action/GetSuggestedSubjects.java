package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.model.Subject;
import com.drabenex.preguntados.subjects.domain.repository.SubjectsRepository;
import com.drabenex.preguntados.subjects.domain.services.SubjectService;

import f.b.b_2;
import f.b.j0.n;

import java.util.List;

public final class GetSuggestedSubjects {
    private final SubjectService subjectService;
    private final SubjectsRepository subjectsRepository;

    // Fetches the suggested subjects and stores them in the repository.
    public final b_2 invoke(final int limit) {
        // limit goes to the service unchanged, with no bounds check here. The repository receives
        // exactly the list the service delivered, including an empty one.
        b_2 completable = this.subjectService.getSubjects(limit).b(new n<List<Subject>, b_2>() {
            @Override
            public final b_2 apply(List<Subject> it) {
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
