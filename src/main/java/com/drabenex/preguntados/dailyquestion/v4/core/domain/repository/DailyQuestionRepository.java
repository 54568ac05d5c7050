/*
 * Asynchronous source of the daily question Summary, delivered as a Single.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.domain.repository;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.Summary;

import io.reactivex.Single;
public interface DailyQuestionRepository {
    Single<Summary> find();
}
