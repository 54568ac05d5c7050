/*
 * Keeps the most recently played question type in a single field held only in memory. put replaces
 * it, find reads it, and clean clears it, so find returns null before any put and after clean.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.repository;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.repository.DailyQuestionPlayRepository;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionService;

import kotlin.jvm.internal.Intrinsics;

public final class InMemoryDailyQuestionPlayRepository implements DailyQuestionPlayRepository {

    private DailyQuestionService.Type lastPlayedType;

    @Override
    public void clean() {
        lastPlayedType = null;
    }

    @Override
    public DailyQuestionService.Type find() {
        return lastPlayedType;
    }

    @Override
    public void put(DailyQuestionService.Type playedType) {
        // A null type is rejected here, so after put succeeds find returns a non-null value until
        // clean runs.
        Intrinsics.checkParameterIsNotNull(playedType, "playedType");
        lastPlayedType = playedType;
    }
}
