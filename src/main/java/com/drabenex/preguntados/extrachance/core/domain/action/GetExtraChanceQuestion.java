/*
 * Reads the stored extra chance and maps it to its question through the shared QuestionMapper. The
 * result is empty whenever the repository's Maybe is empty.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceQuestion;
import com.drabenex.preguntados.extrachance.core.repository.ExtraChanceRepository;

public final class GetExtraChanceQuestion {

    private final ExtraChanceRepository repository;

    public GetExtraChanceQuestion(ExtraChanceRepository repository) {
        this.repository = repository;
    }

    public final io.reactivex.Maybe<ExtraChanceQuestion> invoke() {

       io.reactivex.Maybe r = repository.get().map(QuestionMapper.INSTANCE);

        return r;
    }
}
