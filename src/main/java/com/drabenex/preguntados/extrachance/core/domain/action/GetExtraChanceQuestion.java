package com.drabenex.preguntados.extrachance.core.domain.action;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceQuestion;
import com.drabenex.preguntados.extrachance.core.repository.ExtraChanceRepository;

public final class GetExtraChanceQuestion {

    private final ExtraChanceRepository repository;

    public GetExtraChanceQuestion(ExtraChanceRepository repository) {
        this.repository = repository;
    }

    /**
     * Yields only the question of the stored extra chance, picked by the shared QuestionMapper.
     */
    public final k.a.m_2<ExtraChanceQuestion> invoke() {

       k.a.m_2 r = repository.get().y(QuestionMapper.INSTANCE);

        return r;
    }
}
