package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.repository.QuestionSubjectsRepository;
import com.drabenex.preguntados.subjects.infrastructure.repository.SubjectsTutorialRepository;

import f.b.a0;
import f.b.j0.n;
import f.b.r;

import g.g0.d.m;

public final class ShowSubjectsTutorial {

    private final QuestionSubjectsRepository subjectsRepository;

    private final SubjectsTutorialRepository subjectsTutorialRepository;

    public ShowSubjectsTutorial(QuestionSubjectsRepository subjectsRepository, SubjectsTutorialRepository subjectsTutorialRepository) {
        m.b(subjectsRepository, "subjectsRepository");
        m.b(subjectsTutorialRepository, "subjectsTutorialRepository");
        this.subjectsRepository = subjectsRepository;
        this.subjectsTutorialRepository = subjectsTutorialRepository;
    }

    /**
     * The result is true only when the stored subject list is non-empty and all three flags are
     * true. An empty list always gives false.
     */
    private final a0<Boolean> shouldShowTutorial(boolean shouldShow, boolean toggleEnabled, boolean correctAnswer) {
        a0<Boolean> a1 = subjectsRepository.get()
                .e(ExtractSubjects.INSTANCE)
                .e(new TutorialVisibilityFilter(shouldShow, toggleEnabled, correctAnswer))
                .f();
        m.a(a1, "subjectsRepository.get()\u2026              .toSingle()");
        return a1;
    }

    /**
     * Each value from mustShowed is combined with the caller's toggle and answer flags. One result
     * is produced per emission, so the returned stream lasts as long as that source does.
     */
    public final r<Boolean> invoke(boolean toggleEnabled, boolean correctAnswer) {
        r<Boolean> r0 = subjectsTutorialRepository.mustShowed()
                .flatMapSingle(new n<Boolean, a0<? extends Boolean>>() {
                    @Override
                    public final a0<Boolean> apply(Boolean it) {
                        m.b(it, "it");
                        return ShowSubjectsTutorial.this.shouldShowTutorial(it, toggleEnabled, correctAnswer);
                    }
                });
        m.a(r0, "subjectsTutorialReposito\u2026Enabled, correctAnswer) }");
        return r0;
    }
}
