/*
 * Stores the type of the last daily question play, which can be read back, overwritten or cleared.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.domain.repository;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionService;

public interface DailyQuestionPlayRepository {
    void clean();

    DailyQuestionService.Type find();

    void put(DailyQuestionService.Type type);
}
