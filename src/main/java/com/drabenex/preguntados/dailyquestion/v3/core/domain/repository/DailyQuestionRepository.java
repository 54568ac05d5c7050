/*
 * Source of the daily-question Summary, delivered as a single RxJava value.
 */
package com.drabenex.preguntados.dailyquestion.v3.core.domain.repository;

import io.reactivex.Single;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.Summary;

public interface DailyQuestionRepository {

    Single<Summary> find();
}
