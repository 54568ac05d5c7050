package com.drabenex.preguntados.dailyquestion.v4.core.action;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.Summary;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.repository.DailyQuestionRepository;

import k.a.c0;

/**
 * Reads the current daily question summary from the repository.
 */
public final class FindDailyQuestion {
    private final DailyQuestionRepository dailyQuestionRepository;

    public FindDailyQuestion(DailyQuestionRepository dailyQuestionRepository) {
        this.dailyQuestionRepository = dailyQuestionRepository;
    }

    public final c0<Summary> invoke() {
        return this.dailyQuestionRepository.find();
    }
}
