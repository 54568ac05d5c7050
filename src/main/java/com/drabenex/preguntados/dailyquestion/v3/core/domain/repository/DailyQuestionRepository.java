package com.drabenex.preguntados.dailyquestion.v3.core.domain.repository;

import c.b.ae;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.Summary;

public interface DailyQuestionRepository {

    /**
     * Takes no user argument. ApiDailyQuestionRepository supplies the user id from its session
     * configuration.
     */
    ae<Summary> find();
}
